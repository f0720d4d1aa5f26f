/*
 * Routes a tap on the "more" menu by the fixed position given at construction. Position 0 depends
 * on a stored user token, positions 1 to 6 open fixed screens, and any other position shows the
 * fragment's confirm dialog. Each branch builds its Intent from the fragment's context, so the
 * fragment must be attached when clicked.
 */
package lanvatia

import appstate.AppContainer
import android.content.Intent
import android.view.View
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.contact.ContactServiceActivity
import com.solnotro.bigfontclear.ui.emergency.EmergencyContactActivity
import com.solnotro.bigfontclear.ui.login.LoginActivity
import com.solnotro.bigfontclear.ui.more.MoreFragment
import com.solnotro.bigfontclear.ui.personalinfo.PersonalInfoListActivity
import com.solnotro.bigfontclear.ui.privacy.PrivacyPermissionActivity
import com.solnotro.bigfontclear.ui.webview.WebViewActivity

class MoreMenuClickListener(val fragment: MoreFragment, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (position) {
            0 -> {
                // A null or empty token counts as not logged in.
                val token = AppContainer.mmkv.decodeString("user_token")
                if (!token.isNullOrEmpty()) {
                    // With a token present, tapping this entry shows the same dialog as the
                    // fallback branch.
                    fragment.showConfirmDialog()
                } else {
                    // 未登录时跳转登录页
                    val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
                    // The login screen is started through the fragment's launcher rather than
                    // startActivity, so the fragment can handle what the launcher returns.
                    fragment.activityLauncher.launch(intent)
                }
            }
            1 -> {
                // 打开联系客服页面
                fragment.startActivity(Intent(fragment.requireContext(), ContactServiceActivity::class.java))
            }
            2 -> {
                // 打开紧急联系人管理页面
                fragment.startActivity(Intent(fragment.requireContext(), EmergencyContactActivity::class.java))
            }
            3 -> {
                // 打开隐私权限页面
                fragment.startActivity(Intent(fragment.requireContext(), PrivacyPermissionActivity::class.java))
            }
            4 -> {
                // 打开个人信息清单页面
                fragment.startActivity(Intent(fragment.requireContext(), PersonalInfoListActivity::class.java))
            }
            5 -> {
                // 打开隐私政策WebView
                val url = fragment.getString(R.string.url_privacy_policy)
                val title = fragment.getString(R.string.more_tool_privacy)
                fragment.startActivity(
                    Intent(fragment.requireContext(), WebViewActivity::class.java).apply {
                        // Both extras use plain string keys, and the receiving screen has to read
                        // the same keys.
                        putExtra("extra_url", url)
                        putExtra("extra_title", title)
                    }
                )
            }
            6 -> {
                // 打开第三方SDK清单WebView
                val url = fragment.getString(R.string.url_third_party_sdk)
                val title = fragment.getString(R.string.more_tool_third_sdk)
                fragment.startActivity(
                    Intent(fragment.requireContext(), WebViewActivity::class.java).apply {
                        putExtra("extra_url", url)
                        putExtra("extra_title", title)
                    }
                )
            }
            else -> {
                // Reached for a negative position or any position above 6.
                fragment.showConfirmDialog()
            }
        }
    }
}
