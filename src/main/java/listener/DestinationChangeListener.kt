package listener

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.solnotro.bigfontclear.MainActivity

/**
 * Keeps the bottom bar's highlight on the tab that is shown, e.g. after Back returns to it.
 */
class DestinationChangeListener(val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val bar = activity.binding.bottomNavigationView
        if (bar.menu.findItem(destination.id) != null && bar.selectedItemId != destination.id) {
            bar.selectedItemId = destination.id
        }
    }
}
