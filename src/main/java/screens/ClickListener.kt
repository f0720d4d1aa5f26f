package screens

import android.content.Intent
import android.view.View
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.login.SplashActivity
import com.solnotro.bigfontclear.ui.webview.WebViewActivity

/**
 * Clicks on the splash screen and its privacy dialog: 0 skips the countdown, 1 declines the
 * privacy terms and leaves, 2 opens the privacy policy, 3 the list of third-party SDKs.
 */
class ClickListener(val activity: SplashActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Finishing the countdown at once takes the same guarded path as its end.
                activity.countDownTimer.cancel()
                activity.countDownTimer.onFinish()
            }
            1 -> activity.finish()
            2 -> openPage(R.string.url_privacy_policy, R.string.more_tool_privacy)
            else -> openPage(R.string.url_third_party_sdk, R.string.more_tool_third_sdk)
        }
    }

    private fun openPage(urlRes: Int, titleRes: Int) {
        activity.startActivity(Intent(activity, WebViewActivity::class.java).apply {
            putExtra("extra_url", activity.getString(urlRes))
            putExtra("extra_title", activity.getString(titleRes))
        })
    }
}
