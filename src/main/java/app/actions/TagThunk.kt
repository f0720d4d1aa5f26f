/*
 * Runs parameterless actions chosen by an integer tag and returns each action's result, or Unit
 * for side-effect-only tags. Tag 0 is the lazy initializer behind
 * PolymorphicSerializer.descriptor. It builds an open polymorphic descriptor and passes TagHandler
 * tag 0 as the builder that adds the elements. Other tags set up the offline TTS engine, refresh
 * the weather, create a saved-state controller, open a permission screen, decode the frozen image
 * or return an iterator. An unknown tag returns the target unchanged.
 */
package app.actions

import android.graphics.BitmapFactory
import android.util.Log
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import com.k2fsa.sherpa.onnx.OfflineTts
import com.k2fsa.sherpa.onnx.OfflineTtsConfig
import com.k2fsa.sherpa.onnx.OfflineTtsModelConfig
import com.k2fsa.sherpa.onnx.OfflineTtsVitsModelConfig
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeReadingActivity
import com.solnotro.bigfontclear.ui.privacy.PrivacyPermissionActivity
import com.solnotro.bigfontclear.ui.weather.WeatherFragment
import com.solnotro.bigfontclear.util.ChineseTtsManager
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** Parameterless action whose work is chosen by [tag] and applied to [target]. */
@OptIn(InternalSerializationApi::class)
class TagThunk(
    val target: Any?,
    val tag: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (tag) {
        13 -> {
            val engine = target as ChineseTtsManager
            // Any Exception during setup is caught, so the caller always gets Unit and learns the
            // outcome from the engine's flags.
            try {
                val modelConfig = OfflineTtsModelConfig(
                    vits = OfflineTtsVitsModelConfig(
                        model = "vits-piper-zh_CN-xiao_ya-medium-int8/zh_CN-xiao_ya-medium.onnx",
                        lexicon = "vits-piper-zh_CN-xiao_ya-medium-int8/lexicon.txt",
                        tokens = "vits-piper-zh_CN-xiao_ya-medium-int8/tokens.txt",
                        dataDir = "vits-piper-zh_CN-xiao_ya-medium-int8",
                        noiseScale = 0.667f,
                        noiseScaleW = 0.8f,
                        lengthScale = 1.0f
                    ),
                    numThreads = 2,
                    debug = false,
                    provider = "cpu"
                )
                val config = OfflineTtsConfig(
                    model = modelConfig,
                    ruleFsts = "vits-piper-zh_CN-xiao_ya-medium-int8/date.fst,vits-piper-zh_CN-xiao_ya-medium-int8/number.fst,vits-piper-zh_CN-xiao_ya-medium-int8/phone.fst",
                    maxNumSentences = 1,
                    silenceScale = 0.2f
                )
                // The model files are loaded through the engine context's asset manager, so the
                // paths above are asset-relative.
                engine.sherpaEngine = OfflineTts(assetManager = engine.context.assets, config = config)
                // isInitialized is set only after the engine object exists. The queue is then
                // drained on the main handler.
                engine.isInitialized = true
                Log.d("ChineseTtsManager", "init: Sherpa-ONNX TTS 引擎初始化成功")
                engine.mainHandler.post { engine.processQueue() }
            } catch (e: Exception) {
                Log.e("ChineseTtsManager", "init: 初始化异常: ${e.message}", e)
                // On failure isInitFailed is set and the failure handler is posted to the main
                // thread.
                engine.isInitFailed = true
                engine.mainHandler.post { engine.handleTtsFailure(e) }
            }
            Unit
        }
        12 -> { (target as WeatherFragment).refreshWeather(); Unit }
        // Returns a new controller bound to the owner that is passed in as target.
        11 -> SavedStateRegistryController.create(target as SavedStateRegistryOwner)
        5 -> {
            val activity = target as PrivacyPermissionActivity
            // Only the first permission entry is opened. An empty PERMISSIONS list would throw
            // here.
            val item = PrivacyPermissionActivity.PERMISSIONS[0]
            activity.startActivity(item.intent)
            Unit
        }
        4 -> {
            val activity = target as FreezeReadingActivity
            val imagePath = activity.intent.getStringExtra("freeze_image_path")
            // Returns the decoded Bitmap, or null when the file at that path cannot be decoded.
            BitmapFactory.decodeFile(imagePath)
        }
        // Tags 3 and 2 return a fresh iterator over an Iterable or an array.
        3 -> (target as Iterable<*>).iterator()
        2 -> (target as Array<*>).iterator()
        0 -> {
            // Descriptor of a polymorphic serializer.
            val serializer = target as PolymorphicSerializer<*>
            // The descriptor's elements come from TagHandler(serializer, 0), which adds "type" and
            // "value".
            buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN, builder = TagHandler(serializer, 0))
        }
        else -> target
    }
}
