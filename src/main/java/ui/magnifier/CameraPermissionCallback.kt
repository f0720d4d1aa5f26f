/*
 * A no-argument callback for the camera permission flow. Mode 0 requests the camera permission
 * through the fragment's launcher, and any other mode shows the permission hint and a long toast.
 */
package ui.magnifier

import android.Manifest
import android.view.View
import android.widget.Toast
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.magnifier.MagnifierFragment

class CameraPermissionCallback(val fragment: MagnifierFragment, val mode: Int) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                fragment.permissionLauncher.launch(Manifest.permission.CAMERA)
            }
            else -> {
                // The fragment's view binding must exist at this point, or this line throws.
                val binding = fragment.binding!!
                binding.permissionHint.visibility = View.VISIBLE
                Toast.makeText(fragment.requireContext(), R.string.permission_camera_denied, Toast.LENGTH_LONG).show()
            }
        }
    }
}
