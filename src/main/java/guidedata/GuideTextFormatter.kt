package guidedata

import android.content.Context
import com.solnotro.bigfontclear.R

/**
 * The ticked guide steps, kept as a set of step ids in prefs display_size_guide/done_ids, and the
 * "n/total" text made from them.
 */
object GuideTextFormatter {
    fun loadDoneIds(context: Context): Set<String> =
        context.getSharedPreferences("display_size_guide", Context.MODE_PRIVATE)
            .getStringSet("done_ids", emptySet()) ?: emptySet()

    fun setStepDone(context: Context, id: String, checked: Boolean) {
        val ids = if (checked) loadDoneIds(context) + id else loadDoneIds(context) - id
        context.getSharedPreferences("display_size_guide", Context.MODE_PRIVATE)
            .edit().putStringSet("done_ids", ids).apply()
    }

    fun formatCount(context: Context, total: Int): String =
        context.getString(R.string.magnifier_guide_done_count_fmt, loadDoneIds(context).size, total)
}
