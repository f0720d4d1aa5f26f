/*
 * Dispatches callbacks that take one argument, choosing the work by an integer tag. Most tags
 * update a screen or open another one, while tag 0 fills the type and value elements of a
 * descriptor for this package's PolymorphicSerializer. A TagHandler is built with a target and a
 * tag and then called with the argument. A tag with no branch does nothing.
 */
package app.actions

import android.content.Intent
import android.widget.Toast
import androidx.camera.core.ZoomState
import freezereading.SavedReadingFrame
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import lanvatia.MoreToolItem
import app.notes.NoteResult
import tools.ToolItem
import com.solnotro.bigfontclear.data.model.SeniorArticle
import com.solnotro.bigfontclear.ui.article.ArticleReadingActivity
import com.solnotro.bigfontclear.ui.article.SeniorClassroomActivity
import com.solnotro.bigfontclear.ui.calculator.CalculatorActivity
import com.solnotro.bigfontclear.ui.colorpicker.ColorPickerActivity
import com.solnotro.bigfontclear.ui.decibel.DecibelActivity
import com.solnotro.bigfontclear.ui.emergency.EmergencyContactActivity
import com.solnotro.bigfontclear.ui.flashlight.FlashlightActivity
import com.solnotro.bigfontclear.ui.freeze.FreezeCaptureFragment
import com.solnotro.bigfontclear.ui.guide.DisplaySizeGuideActivity
import com.solnotro.bigfontclear.ui.home.HomeFragment
import com.solnotro.bigfontclear.ui.home.RuiheHomeFragment
import com.solnotro.bigfontclear.ui.ledscroll.LedScrollActivity
import com.solnotro.bigfontclear.ui.magnifier.MagnifierActivity
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeFilter
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeReadingActivity
import com.solnotro.bigfontclear.ui.mirror.MirrorActivity
import com.solnotro.bigfontclear.ui.more.MoreFragment
import com.solnotro.bigfontclear.ui.note.NoteEditActivity
import com.solnotro.bigfontclear.ui.note.NoteListActivity
import com.solnotro.bigfontclear.ui.note.NoteReviewActivity
import com.solnotro.bigfontclear.ui.qrcode.QRCodeActivity
import com.solnotro.bigfontclear.ui.ruler.RulerActivity
import com.solnotro.bigfontclear.ui.timer.TimerActivity
import com.solnotro.bigfontclear.ui.weather.CityPickerFragment
import com.solnotro.bigfontclear.util.ChineseTtsManager

/** One-argument action whose work is chosen by [tag] and applied to [target]. */
@OptIn(InternalSerializationApi::class)
class TagHandler(
    val target: Any?,
    val tag: Int,
) : (Any?) -> Unit {
    /**
     * Each tag casts target and arg to fixed types, so a mismatch throws ClassCastException.
     */
    override fun invoke(arg: Any?) { when (tag) {
        // The progress value is passed to the main handler, so onProgress runs on that thread. If
        // onProgress is null, nothing is called.
        18 -> { val engine = target as ChineseTtsManager; val progress = arg as Int; engine.mainHandler.post { engine.onProgress?.invoke(progress) }; Unit }
        // The locating flag and status are set before updateLocatedCity and refreshDistrictList
        // run, so both calls see the finished state.
        17 -> { val fragment = target as CityPickerFragment; val status = arg as String; fragment.locating = false; fragment.locationStatus = status; fragment.updateLocatedCity(); fragment.refreshDistrictList(); Unit }
        13 -> {
            val result = arg as NoteResult<*>
            val activity = target as NoteReviewActivity
            // Views are touched only while the activity is neither finishing nor destroyed. A late
            // result for a closed screen is dropped.
            if (!activity.isFinishing && !activity.isDestroyed) {
                val binding = activity.binding
                // Both buttons are enabled again for either outcome. Only Success moves to the
                // next note.
                binding.btnRemembered.isEnabled = true
                binding.btnReview.isEnabled = true
                when (result) {
                    is NoteResult.Success -> { activity.currentIndex++; activity.updateViews() }
                    is NoteResult.Error -> { Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show() }
                }
            }
            Unit
        }
        12 -> {
            val result = arg as NoteResult<*>
            val activity = target as NoteEditActivity
            if (!activity.isFinishing && !activity.isDestroyed) {
                // isSaved is reset and the save control is enabled again before the outcome is
                // handled, so a failed save can be retried.
                activity.isSaved = false
                activity.binding.labelOne.isEnabled = true
                when (result) {
                    is NoteResult.Success -> {
                        Toast.makeText(activity, "已模拟同步保存 (${result.requestId})", Toast.LENGTH_SHORT).show()
                        // On success a toast shows the request id and then the editor closes.
                        activity.finish()
                    }
                    is NoteResult.Error -> Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show()
                }
            }
            Unit
        }
        11 -> {
            // Tag 11 serves the more-tools list.
            val item = arg as MoreToolItem
            val fragment = target as MoreFragment
            // id must match one of these strings exactly. Any other id does nothing.
            when (item.id) {
                "notes" -> fragment.startActivity(Intent(fragment.requireContext(), NoteListActivity::class.java))
                "ruler" -> fragment.startActivity(Intent(fragment.requireContext(), RulerActivity::class.java))
                "calculator" -> fragment.startActivity(Intent(fragment.requireContext(), CalculatorActivity::class.java))
                "flashlight" -> fragment.startActivity(Intent(fragment.requireContext(), FlashlightActivity::class.java))
                "timer" -> fragment.startActivity(Intent(fragment.requireContext(), TimerActivity::class.java))
                "color" -> fragment.startActivity(Intent(fragment.requireContext(), ColorPickerActivity::class.java))
                "mirror" -> fragment.startActivity(Intent(fragment.requireContext(), MirrorActivity::class.java))
                "qrcode" -> fragment.startActivity(Intent(fragment.requireContext(), QRCodeActivity::class.java))
                "decibel" -> fragment.startActivity(Intent(fragment.requireContext(), DecibelActivity::class.java))
                "display" -> fragment.startActivity(Intent(fragment.requireContext(), DisplaySizeGuideActivity::class.java))
                "led" -> fragment.startActivity(Intent(fragment.requireContext(), LedScrollActivity::class.java))
                "emergency" -> fragment.startActivity(Intent(fragment.requireContext(), EmergencyContactActivity::class.java))
            }
            Unit
        }
        // The filter is stored before refreshImages, so the refresh uses the new filter.
        10 -> {
            val filter = arg as FreezeFilter
            val activity = target as FreezeReadingActivity
            activity.filter = filter
            activity.refreshImages()
            Unit
        }
        8 -> {
            val frame = arg as SavedReadingFrame
            val fragment = target as RuiheHomeFragment
            // The image path is sent under "freeze_image_path", the same key that TagThunk tag 4
            // reads back from the FreezeReadingActivity intent.
            fragment.startActivity(Intent(fragment.requireContext(), FreezeReadingActivity::class.java).apply {
                putExtra("freeze_image_path", frame.imagePath)
                putExtra("freeze_frame_id", frame.id)
            })
            Unit
        }
        7 -> {
            val tool = arg as ToolItem
            val fragment = target as HomeFragment
            // Only these three ids open a screen from the home tools. Any other id does nothing.
            when (tool.id) {
                "magnifier" -> fragment.startActivity(Intent(fragment.requireContext(), MagnifierActivity::class.java))
                "calculator" -> fragment.startActivity(Intent(fragment.requireContext(), CalculatorActivity::class.java))
                "mirror" -> fragment.startActivity(Intent(fragment.requireContext(), MirrorActivity::class.java))
            }
            Unit
        }
        6 -> {
            val state = arg as ZoomState
            val fragment = target as FreezeCaptureFragment
            // The zoom limits are saved first, because applyZoom and the progress math below read
            // them.
            fragment.minZoom = state.minZoomRatio
            fragment.maxZoom = state.maxZoomRatio
            val pending = fragment.initialZoom
            // A pending initial zoom is used once. It is set to null before being applied, so
            // later zoom updates take the seek-bar path.
            if (pending != null) {
                fragment.initialZoom = null
                fragment.applyZoom(pending)
            } else {
                val currentRatio = state.zoomRatio
                val range = fragment.maxZoom - fragment.minZoom
                // The ratio is mapped to 0–100 within the range. For example, min 1, max 5 and
                // current 2 give (2 − 1) / 4 × 100 = 25. A range of zero gives 0, which avoids a
                // division by zero.
                val progressVal = if (range > 0f) ((currentRatio - fragment.minZoom) / range * 100).toInt() else 0
                // binding is force-unwrapped here, so this throws if the fragment's binding is
                // null.
                fragment.binding!!.zoomSeekBar.setProgress(progressVal)
                fragment.updateZoomLabel(currentRatio)
            }
            Unit
        }
        1 -> {
            val article = arg as SeniorArticle
            val activity = target as SeniorClassroomActivity
            // The reading screen gets only the article id under "article_id".
            val intent = Intent(activity, ArticleReadingActivity::class.java)
            intent.putExtra("article_id", article.id)
            activity.startActivity(intent)
            Unit
        }
        0 -> {
            // Elements of a polymorphic descriptor: the type name and the contextual value.
            val builder = arg as ClassSerialDescriptorBuilder
            builder.element("type", String.serializer().descriptor)
            // target is this package's PolymorphicSerializer, and its baseClass name goes into the
            // contextual value's serial name.
            val serializer = target as PolymorphicSerializer<*>
            builder.element(
                "value",
                buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">", SerialKind.CONTEXTUAL)
            )
            // The serializer's annotations, which start as an empty list, are copied onto the
            // descriptor.
            builder.annotations = serializer.annotations
            Unit
        }
    } }
}
