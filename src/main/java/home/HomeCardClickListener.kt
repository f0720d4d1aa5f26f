package home

import android.view.View
import com.solnotro.bigfontclear.MainActivity
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.home.HomeFragment

/**
 * The home cards and the footer; index says which one was tapped (see fragment_home).
 */
class HomeCardClickListener(val fragment: HomeFragment, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> fragment.onCallClick()
            1 -> fragment.openScene("medicine")
            2 -> fragment.openScene("newspaper")
            3 -> navigate(R.id.fontScaleFragment)
            4 -> navigate(R.id.healthManagementFragment)
            5 -> navigate(R.id.displayGuideFragment)
            6 -> navigate(R.id.ruiheHomeFragment)
            else -> navigate(R.id.toolboxFragment)
        }
    }

    private fun navigate(destinationId: Int) {
        (fragment.activity as? MainActivity)?.navigateTo(destinationId)
    }
}
