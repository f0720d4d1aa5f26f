package home

import android.content.Intent
import android.view.View
import com.solnotro.bigfontclear.ui.emergency.EmergencyContactActivity
import com.solnotro.bigfontclear.ui.home.HomeFragment

/**
 * A long press on the call card opens the emergency contacts, where the default one is chosen.
 */
class HomeCardLongClickListener(val fragment: HomeFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        fragment.startActivity(Intent(fragment.requireContext(), EmergencyContactActivity::class.java))
        return true
    }
}
