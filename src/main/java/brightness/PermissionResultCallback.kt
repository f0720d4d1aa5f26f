package brightness

import android.Manifest
import android.widget.Toast
import com.solnotro.bigfontclear.ui.mirror.MirrorActivity

/**
 * A button of the mirror's camera permission dialog: mode 0 asks for the camera permission, any
 * other mode gives up and closes the mirror, since it cannot work without the camera.
 */
class PermissionResultCallback(val activity: MirrorActivity, val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) {
            activity.permissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            Toast.makeText(activity, "需要相机权限才能使用镜子功能", Toast.LENGTH_SHORT).show()
            activity.finish()
        }
    }
}
