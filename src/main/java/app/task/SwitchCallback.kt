package app.task

import android.app.Activity
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart
import androidx.camera.core.CameraX
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.internal.YuvToJpegProcessor
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.content.ContextCompat
import androidx.core.os.CancellationSignal
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.SpecialEffectsController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.chip.ChipGroup
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.common.util.concurrent.ListenableFuture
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
class SwitchCallback(val target: Any?, val kind: Int) :
        ActivityResultCallback<Any?>, ChipGroup.OnCheckedChangeListener, CallbackToFutureAdapter.Resolver<Any?>,
        Function<Any?, Any?>, Interpolator, FragmentResultListener, CancellationSignal.OnCancelListener,
        NavigationBarView.OnItemSelectedListener,
        SwipeRefreshLayout.OnRefreshListener,
        AccessibilityViewCommand,
        CanvasCompat.CanvasOperation {
        /**
         * kind chooses how result and target are cast. Kinds 2, 3 and 8 expect an ActivityResult.
         * Every other kind expects a Boolean. A kind paired with the wrong target or result type
         * throws ClassCastException.
         */
        override fun onActivityResult(result: Any?) {
                when (kind) {
                        0 -> {
                                val granted = result as Boolean
                                val activity = target as ColorPickerActivity
                                if (granted) {
                                        // getInstance returns a future. The listener binds the
                                        // camera once it completes, on the main thread.
                                        val instance = ProcessCameraProvider.getInstance(activity)
                                        instance.addListener(
                                                CameraProviderListener(0, instance, activity),
                                                ContextCompat.getMainExecutor(activity)
                                        )
                                } else {
                                        Toast.makeText(activity, "需要相机权限才能使用取色器", Toast.LENGTH_SHORT).show()
                                }
                        }
                        1 -> {
                                val granted = result as Boolean
                                val activity = target as DecibelActivity
                                if (granted) {
                                        activity.startRecording()
                                } else {
                                        Toast.makeText(activity, "需要麦克风权限才能使用分贝仪", Toast.LENGTH_SHORT).show()
                                }
                        }
                        2 -> {
                                val activityResult = result as ActivityResult
                                val activity = target as FontScaleActivity
                                // The result itself is never read. Whether write-settings access
                                // was granted is checked directly.
                                if (Settings.System.canWrite(activity)) {
                                        activity.applyFontScale()
                                } else {
                                        Toast.makeText(activity, 2131886304, Toast.LENGTH_LONG).show()
                                }
                        }
                        3 -> {
                                val activityResult = result as ActivityResult
                                val fragment = target as FontScaleFragment
                                // requireContext throws if the fragment is no longer attached when
                                // the result arrives.
                                if (Settings.System.canWrite(fragment.requireContext())) {
                                        fragment.applyFontScale()
                                } else {
                                        Toast.makeText(fragment.requireContext(), 2131886304, Toast.LENGTH_LONG).show()
                                }
                        }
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
                                        // _binding!! throws if the fragment's view was destroyed
                                        // before the permission result arrived.
                                        fragment._binding!!.permissionHint.visibility = View.VISIBLE
                                }
                        }
                        5 -> {
                                val granted = result as Boolean
                                val fragment = target as HomeFragment
                                if (granted) {
                                        fragment.onPermissionGranted()
                                } else {
                                        Toast.makeText(fragment.requireContext(), 2131886644, Toast.LENGTH_SHORT).show()
                                }
                        }
                        6 -> {
                                val granted = result as Boolean
                                val fragment = target as MagnifierFragment
                                if (granted) {
                                        fragment.startCamera()
                                } else {
                                        fragment._binding!!.permissionHint.visibility = View.VISIBLE
                                        Toast.makeText(fragment.requireContext(), 2131886642, Toast.LENGTH_LONG).show()
                                }
                        }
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
                                        // Without the camera the mirror screen cannot work, so
                                        // denial closes it.
                                        activity.finish()
                                }
                        }
                        8 -> {
                                val activityResult = result as ActivityResult
                                // Any result code other than RESULT_OK leaves the list as it is.
                                if (activityResult.resultCode == Activity.RESULT_OK) {
                                        (target as MoreFragment).refresh()
                                }
                        }
                        else -> {
                                // Every kind not listed above ends up here, so a mistyped kind is
                                // treated as a QR code permission result.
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
                // selectedCategory to null.
                val category = when (checkedId) {
                        2131231021 -> NoteCategory.MEDICATION
                        2131231022 -> NoteCategory.PHONE_STEP
                        2131231019 -> NoteCategory.LIFE_BILL
                        else -> null
                }
                // The notes are reloaded on every check change, even when the category did not
                // change.
                val activity = target as NoteListActivity
                activity.selectedCategory = category
                activity.loadNotes()
        }
        // AccessibilityViewCommand
        override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
                // target must be a BottomSheetDragHandleView whatever kind is set.
                return BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, arguments)
        }

        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
                // Kinds 11 to 15 pick a target type. Every other kind, including ones meant for
                // other interfaces, is cast to YuvToJpegProcessor.
                return when (kind) {
                        11 -> WaitForRepeatingRequestStart.b(target as WaitForRepeatingRequestStart, completer)
                        12 -> CameraRepository.b(target as CameraRepository, completer)
                        13 -> DeferrableSurface.a(target as DeferrableSurface, completer)
                        14 -> LiveDataObservable.a(target as LiveDataObservable, completer)
                        15 -> Futures.a(target as ListenableFuture<*>, completer)
                        else -> YuvToJpegProcessor.a(target as YuvToJpegProcessor, completer)
                }
        }

        // CancellationSignal.OnCancelListener
        override fun onCancel() {
                // target must be a SpecialEffectsController.Operation; kind is ignored here.
                SpecialEffectsController.Operation.a(target as SpecialEffectsController.Operation)
        }

        // SwipeRefreshLayout.OnRefreshListener
        override fun onRefresh() {
                (target as WeatherFragment).loadWeather()
        }

        // Function
        override fun apply(input: Any?): Any? {
                // target must be a Context and input a CameraX, or the casts throw.
                return ProcessCameraProvider.d(target as android.content.Context, input as CameraX)
        }

        // Interpolator
        override fun getInterpolation(input: Float): Float {
                // target must be a String for this object to act as an Interpolator.
                return Transition.d(target as String, input)
        }

        // FragmentResultListener
        override fun onFragmentResult(requestKey: String, result: Bundle) {
                // Generic type arguments are erased, so this cast does not check the lambda's
                // parameter types. A mismatch only fails when the lambda runs.
                FragmentKt.a(target as Function2<String, Bundle, Unit>, requestKey, result)
        }

        // CanvasCompat.CanvasOperation
        override fun run(canvas: android.graphics.Canvas) {
                // Only 24 selects MaskableFrameLayout. Every other kind is cast to NavigationView.
                when (kind) {
                        24 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
                        else -> NavigationView.a(target as NavigationView, canvas)
                }
        }

        // NavigationBarView.OnItemSelectedListener
        override fun onNavigationItemSelected(item: android.view.MenuItem): Boolean {
                // target must be a NavController; the returned Boolean goes straight back to the
                // navigation bar.
                return androidx.navigation.ui.NavigationUI.e(target as androidx.navigation.NavController, item)
        }
}
