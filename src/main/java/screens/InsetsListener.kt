package screens

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.solnotro.bigfontclear.ui.login.SplashActivity

/**
 * Window insets of the splash views (0: the root keeps its content below the status bar, 1: the
 * container above the navigation bar) and the onboarding result (2: the splash screen starts).
 */
class InsetsListener(val activity: SplashActivity, val kind: Int) :
    OnApplyWindowInsetsListener, ActivityResultCallback<ActivityResult> {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        if (kind == 0) {
            v.setPadding(bars.left, bars.top, bars.right, v.paddingBottom)
        } else {
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bars.bottom)
        }
        return insets
    }

    override fun onActivityResult(result: ActivityResult) {
        // Onboarding reports RESULT_OK however it was left; anything else means it never finished.
        if (result.resultCode == Activity.RESULT_OK) activity.setupSplashUi() else activity.finish()
    }
}
