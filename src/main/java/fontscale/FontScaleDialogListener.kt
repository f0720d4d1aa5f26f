/*
 * Answers dialog button presses for several screens, choosing by action code how to cast the
 * untyped target. A font-scale activity or fragment opens the system page for this app's
 * write-settings permission through its own settingsLauncher. The more-screen fragment instead
 * logs the user out. The cast is unchecked, so the action code must match the target's real type
 * or a ClassCastException is thrown. Codes other than the three constants do nothing.
 */
package fontscale

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import appstate.AppContainer
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.fontscale.FontScaleActivity
import com.solnotro.bigfontclear.ui.fontscale.FontScaleFragment
import com.solnotro.bigfontclear.ui.more.MoreFragment

class FontScaleDialogListener(
    private val target: Any,
    private val action: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            ACTION_GRANT_WRITE -> {
                val activity = target as FontScaleActivity
                // The package: URI sends the settings page straight to this app's entry.
                val intent =
                    Intent(
                        Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:${activity.packageName}"),
                    )
                try {
                    activity.settingsLauncher.launch(intent)
                } catch (e: Exception) {
                    Toast.makeText(
                        activity,
                        e.message ?: "\u65e0\u6cd5\u8df3\u8f6c\u6388\u6743\u9875",
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }

            ACTION_GRANT_WRITE_FRAGMENT -> {
                // Same flow as the activity case, but the package name and toast context come from
                // requireContext(), which throws if the fragment is not attached.
                val fragment = target as FontScaleFragment
                val intent =
                    Intent(
                        Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:${fragment.requireContext().packageName}"),
                    )
                try {
                    fragment.settingsLauncher.launch(intent)
                } catch (e: Exception) {
                    Toast
                        .makeText(
                            fragment.requireContext(),
                            e.message ?: "\u65e0\u6cd5\u8df3\u8f6c\u6388\u6743\u9875",
                            Toast.LENGTH_SHORT,
                        ).show()
                }
            }

            ACTION_LOGOUT -> {
                val fragment = target as MoreFragment
                // The token is removed, while the other profile fields are overwritten with 0 or
                // empty strings. refreshUserInfo runs afterwards, so it sees the cleared values.
                AppContainer.mmkv.removeValueForKey("user_token")
                AppContainer.mmkv.encode("user_id", 0)
                AppContainer.mmkv.encode("user_phone", "")
                AppContainer.mmkv.encode("user_nickname", "")
                AppContainer.mmkv.encode("user_avatar", "")
                fragment.refreshUserInfo()
                Toast
                    .makeText(
                        fragment.requireContext(),
                        R.string.already_logout,
                        Toast.LENGTH_SHORT,
                    ).show()
            }
        }
    }

    companion object {
        private const val ACTION_GRANT_WRITE: Int = 0
        private const val ACTION_GRANT_WRITE_FRAGMENT: Int = 1
        private const val ACTION_LOGOUT: Int = 2
    }
}
