package guidedata

import android.content.Context
import com.google.gson.Gson
import com.solnotro.bigfontclear.ui.guide.DisplayGuideFile
import com.solnotro.bigfontclear.ui.guide.DisplayGuideStep

/**
 * The display-size guide steps, read from the app's assets file display_size_guide.json.
 */
object GuideStepRepository {
    fun loadSteps(context: Context): List<DisplayGuideStep> =
        context.assets.open("display_size_guide.json").reader().use {
            Gson().fromJson(it, DisplayGuideFile::class.java).steps ?: emptyList()
        }
}
