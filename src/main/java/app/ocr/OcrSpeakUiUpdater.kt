/*
 * Updates the speech state on the OCR-speak screen. Mode 0 marks speaking as started and shows the
 * progress views. Any other mode marks speaking as finished, fills progress to 100 and shows the
 * done text. Both paths end by refreshing the action button.
 */
package app.ocr

import android.view.View
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.ocr.OcrSpeakActivity

class OcrSpeakUiUpdater(
    private val activity: OcrSpeakActivity,
    private val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> {
                activity.speaking = true
                activity.binding.progressSpeak.setVisibility(View.VISIBLE)
                activity.binding.tvSpeakStatus.setVisibility(View.VISIBLE)
                activity.updateActionButton()
            }
            else -> {
                activity.speaking = false
                // The progress views stay visible here; only their value and the status text
                // change.
                activity.binding.progressSpeak.setProgress(100)
                activity.binding.tvSpeakStatus.setText(activity.getString(R.string.ocr_speak_done))
                activity.updateActionButton()
            }
        }
    }
}
