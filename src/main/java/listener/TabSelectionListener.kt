package listener

import android.view.MenuItem
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationBarView
import com.solnotro.bigfontclear.MainActivity
import com.solnotro.bigfontclear.R

/**
 * Bottom-bar taps open their tab, and the main content is padded clear of the system bars.
 */
class TabSelectionListener(val activity: MainActivity) :
    NavigationBarView.OnItemSelectedListener, OnApplyWindowInsetsListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // navigateTo and the destination listener set the selection after the destination is
        // already shown; navigating again would replace it and drop its arguments.
        if (navHost.navController.currentDestination?.id != item.itemId) {
            activity.navigateTo(item.itemId)
        }
        return true
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}
