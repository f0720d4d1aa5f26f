package listeners

import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Button
import com.solnotro.bigfontclear.ui.calculator.CalculatorActivity

/**
 * A digit key of the calculator: appends [digit]; after a result it starts a new expression.
 */
class DigitClickListener(
    @JvmField val activity: CalculatorActivity,
    @JvmField val digit: String,
    @JvmField val button: Button
) : View.OnClickListener {
    override fun onClick(v: View?) {
        button.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        startOperand(activity)
        activity.expression.append(digit)
        activity.replaceLastChar = false
        activity.updateDisplay()
    }

    companion object {
        /** Clears the expression when the last key was "=" (or nothing yet), so a new one begins. */
        @JvmStatic
        fun startOperand(activity: CalculatorActivity) {
            if (activity.startNewInput) {
                activity.expression.setLength(0)
                activity.result = null
                activity.startNewInput = false
            }
        }
    }
}
