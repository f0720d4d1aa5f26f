/*
 * Routes several unrelated callbacks through one class: activity results, chip selection, fragment
 * results, pull-to-refresh and interpolation each cast target to the type that case expects. For
 * onActivityResult, kind picks the case and fixes both target's type and the result type: Boolean
 * for permission requests and ActivityResult for kind 8. A mismatched pair fails with
 * ClassCastException. The other callbacks ignore kind and each assume a single target type. On a
 * grant, the camera cases request a ProcessCameraProvider and register a CameraProviderListener
 * that runs on the main thread once the provider future completes.
 */
package app.task

import android.app.Activity
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.chip.ChipGroup
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.data.mock.NoteCategory
import com.solnotro.bigfontclear.ui.colorpicker.ColorPickerActivity
import com.solnotro.bigfontclear.ui.decibel.DecibelActivity
import com.solnotro.bigfontclear.ui.fontscale.FontScaleActivity
import com.solnotro.bigfontclear.ui.fontscale.FontScaleFragment
import com.solnotro.bigfontclear.ui.freeze.FreezeCaptureFragment
import com.solnotro.bigfontclear.ui.home.HomeFragment
import com.solnotro.bigfontclear.ui.magnifier.MagnifierFragment
import com.solnotro.bigfontclear.ui.mirror.MirrorActivity
import com.solnotro.bigfontclear.ui.more.MoreFragment
import com.solnotro.bigfontclear.ui.note.NoteListActivity
import com.solnotro.bigfontclear.ui.qrcode.QRCodeActivity
import com.solnotro.bigfontclear.ui.weather.WeatherFragment

// One shared callback object; kind tells which target a multi-case callback serves
class SwitchCallback<O>(val target: Any?, val kind: Int) :
        ActivityResultCallback<O>, ChipGroup.OnCheckedChangeListener, FragmentResultListener,
        SwipeRefreshLayout.OnRefreshListener,
        Interpolator {
        override fun onActivityResult(result: O) {
                when (kind) {
                        // Camera permission for the color picker. Nothing binds to the camera
                        // until the provider future finishes and the listener fires.
                        0 -> {
                                val granted = result as Boolean
                                val activity = target as ColorPickerActivity
                                if (granted) {
                                        val instance = ProcessCameraProvider.getInstance(activity)
                                        instance.addListener(
                                                CameraProviderListener(0, instance, activity),
                                                ContextCompat.getMainExecutor(activity)
                                        )
                                } else {
                                        Toast.makeText(activity, "需要相机权限才能使用取色器", Toast.LENGTH_SHORT).show()
                                }
                        }
                        // Microphone permission for the decibel meter; recording starts only after
                        // a grant.
                        1 -> {
                                val granted = result as Boolean
                                val activity = target as DecibelActivity
                                if (granted) {
                                        activity.startRecording()
                                } else {
                                        Toast.makeText(activity, "需要麦克风权限才能使用分贝仪", Toast.LENGTH_SHORT).show()
                                }
                        }
                        // Kinds 2 and 3 never read result. The current Settings.System.canWrite
                        // state decides, so the outcome is the same however the user returned.
                        2 -> {
                                val activity = target as FontScaleActivity
                                if (Settings.System.canWrite(activity)) {
                                        activity.applyFontScale()
                                } else {
                                        Toast.makeText(activity, R.string.font_scale_write_denied, Toast.LENGTH_LONG).show()
                                }
                        }
                        // Same check as kind 2, but through requireContext, so the fragment must
                        // still be attached when the result arrives.
                        3 -> {
                                val fragment = target as FontScaleFragment
                                if (Settings.System.canWrite(fragment.requireContext())) {
                                        fragment.applyFontScale()
                                } else {
                                        Toast.makeText(fragment.requireContext(), R.string.font_scale_write_denied, Toast.LENGTH_LONG).show()
                                }
                        }
                        // Same camera setup as kind 0, with a different first listener argument.
                        // On denial a hint view appears instead of a toast, which needs _binding
                        // to still be non-null.
                        4 -> {
                                val granted = result as Boolean
                                val fragment = target as FreezeCaptureFragment
                                if (granted) {
                                        val instance = ProcessCameraProvider.getInstance(fragment.requireContext())
                                        instance.addListener(
                                                CameraProviderListener(1, instance, fragment),
                                                ContextCompat.getMainExecutor(fragment.requireContext())
                                        )
                                } else {
                                        fragment._binding!!.permissionHint.visibility = View.VISIBLE
                                }
                        }
                        // Call permission: the contact is called only after a grant.
                        5 -> {
                                val granted = result as Boolean
                                val fragment = target as HomeFragment
                                if (granted) {
                                        fragment.callContact()
                                } else {
                                        Toast.makeText(fragment.requireContext(), R.string.permission_call_denied, Toast.LENGTH_SHORT).show()
                                }
                        }
                        // Denial both reveals the hint view and shows a long toast.
                        6 -> {
                                val granted = result as Boolean
                                val fragment = target as MagnifierFragment
                                if (granted) {
                                        fragment.startCamera()
                                } else {
                                        fragment._binding!!.permissionHint.visibility = View.VISIBLE
                                        Toast.makeText(fragment.requireContext(), R.string.permission_camera_denied, Toast.LENGTH_LONG).show()
                                }
                        }
                        // This listener takes the activity first. Denial closes the mirror screen,
                        // since it has nothing to show without the camera.
                        7 -> {
                                val granted = result as Boolean
                                val activity = target as MirrorActivity
                                if (granted) {
                                        val instance = ProcessCameraProvider.getInstance(activity)
                                        instance.addListener(
                                                CameraProviderListener(activity, instance),
                                                ContextCompat.getMainExecutor(activity)
                                        )
                                } else {
                                        Toast.makeText(activity, "需要相机权限才能使用镜子功能", Toast.LENGTH_SHORT).show()
                                        activity.finish()
                                }
                        }
                        // This is the only case that expects an ActivityResult. Any result code
                        // other than RESULT_OK, including a cancel, leaves the user info
                        // unchanged.
                        8 -> {
                                val activityResult = result as ActivityResult
                                if (activityResult.resultCode == Activity.RESULT_OK) {
                                        (target as MoreFragment).refreshUserInfo()
                                }
                        }
                        else -> {
                                // Kind 9 and any unlisted kind land here. The toast only reports
                                // the outcome, and this class starts nothing further for
                                // QRCodeActivity.
                                val granted = result as Boolean
                                Toast.makeText(
                                        target as QRCodeActivity,
                                        if (granted) "相机权限已获取" else "需要相机权限才能扫描二维码",
                                        Toast.LENGTH_SHORT
                                ).show()
                        }
                }
        }

        // ChipGroup.OnCheckedChangeListener
        override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
                // Any other id, including the -1 ChipGroup reports when no chip is checked, sets
                // categoryFilter to null.
                val category = when (checkedId) {
                        R.id.chip_medication -> NoteCategory.MEDICATION
                        R.id.chip_phone_step -> NoteCategory.PHONE_STEP
                        R.id.chip_life_bill -> NoteCategory.LIFE_BILL
                        else -> null
                }
                // The list is refreshed right after the filter is set, so it shows the new
                // category at once.
                val activity = target as NoteListActivity
                activity.categoryFilter = category
                activity.refreshList()
        }
        // SwipeRefreshLayout.OnRefreshListener
        override fun onRefresh() {
                (target as WeatherFragment).loadWeather()
        }

        // Interpolator
        override fun getInterpolation(input: Float): Float {
                // target must be a String here. Each call builds the interpolator anew before
                // evaluating it at input.
                return Transition.getInterpolator(-1, target as String).getInterpolation(input)
        }

        // FragmentResultListener
        override fun onFragmentResult(requestKey: String, result: Bundle) {
                (target as Function2<String, Bundle, Unit>).invoke(requestKey, result)
        }
}
