package app.tts

import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.util.ChineseTtsManager

/**
 * Posted to the main thread when text cannot be spoken at once. Mode 4: the text waits for the
 * engine that is still being built, so the screen already shows it as being read (a stop clears
 * pendingText). Other modes (5 engine failed, 6 engine not built) report speech as unavailable.
 */
class TtsManagerRunnable(
    private val manager: ChineseTtsManager,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            4 -> manager.onStart?.invoke()
            else -> manager.onError?.invoke(manager.context.getString(R.string.ocr_speak_tts_unavailable))
        }
    }
}
