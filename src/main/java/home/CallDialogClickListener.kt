package home

import android.Manifest
import com.solnotro.bigfontclear.ui.home.HomeFragment

/**
 * The call-permission dialog's buttons: 0 and 2 ask for CALL_PHONE, 1 and 3 (cancel) do nothing
 * more than close the dialog.
 */
class CallDialogClickListener(val fragment: HomeFragment, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0, 2 -> fragment.requestPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
        }
    }
}
