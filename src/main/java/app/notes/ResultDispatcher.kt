package app.notes

import android.location.LocationManager
import com.solnotro.bigfontclear.data.mock.StudyNote
import com.solnotro.bigfontclear.ui.knowledgeguide.KnowledgeGuideFragment
import java.util.Locale

/**
 * Delivers a result to its callback; [mode] selects the kind of result:
 * 0 = review result (request id built from the note id), 1 = result with a ready request id,
 * otherwise the location providers are handed to [KnowledgeGuideFragment].
 */
class ResultDispatcher private constructor(
    private val mode: Int,
    private val first: Any,
    private val second: Any,
    private val callback: Function1<*, *>
) : Runnable {

    /**
     * For mode 2, first holds the providers and second the LocationManager.
     */
    constructor(
        providers: ArrayList<String>,
        locationManager: LocationManager,
        callback: Function1<*, *>
    ) : this(2, providers, locationManager, callback)

    constructor(
        callback: (NoteResult<StudyNote>) -> Any?,
        note: StudyNote,
        text: String,
        mode: Int
    ) : this(mode, note, text, callback)

    /**
     * first and second are cast back by mode, so a mismatched pair throws ClassCastException on
     * the thread that runs this.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (mode) {
            0 -> {
                // Mode 0 takes the note id as second: "ab12cd34…" gives "REV-AB12CD".
                val requestId = "REV-" + (second as String).take(6).uppercase(Locale.ROOT)
                (callback as (NoteResult<StudyNote>) -> Unit)(NoteResult.Success(first as StudyNote, requestId))
            }
            1 -> {
                (callback as (NoteResult<StudyNote>) -> Unit)(NoteResult.Success(first as StudyNote, second as String))
            }
            else -> KnowledgeGuideFragment.resolveLocation(
                first as ArrayList<String>,
                second as LocationManager,
                callback
            )
        }
    }

}
