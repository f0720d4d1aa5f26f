/*
 * Handles clicks on the flashlight screen. One action code goes back, and any other code flips the
 * torch through the activity's camera manager, then flips the activity's torchOn flag and asks it
 * to redraw. When cameraId is null, no torch call is made, but the flag and UI still flip.
 */
package flashlight

import android.hardware.camera2.CameraAccessException
import android.view.View
import android.widget.Toast
import com.solnotro.bigfontclear.ui.flashlight.FlashlightActivity

class FlashlightClickListener(
    private val activity: FlashlightActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            ACTION_BACK -> activity.onBackPressedDispatcher.onBackPressed()
            // Any other action toggles the torch
            else -> try {
                if (activity.torchOn) {
                    activity.cameraId?.let { id ->
                        activity.cameraManager.setTorchMode(id, false)
                    }
                    activity.torchOn = false
                } else {
                    activity.cameraId?.let { id ->
                        activity.cameraManager.setTorchMode(id, true)
                    }
                    activity.torchOn = true
                }
                activity.updateTorchUi()
            } catch (e: CameraAccessException) {
                // A CameraAccessException from setTorchMode skips the flag flip and the UI
                // refresh, so the state stays as it was and only a short toast appears.
                Toast.makeText(activity, "\u65e0\u6cd5\u63a7\u5236\u95ea\u5149\u706f", Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        /**
         * Only 0 is named, so every other value passed as action toggles the torch.
         */
        private const val ACTION_BACK: Int = 0
    }
}
