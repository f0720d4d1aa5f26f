/*
 * Handles the calculator's non-digit keys, chosen by index. Operator keys go through the
 * activity's appendInput. Equals evaluates the expression and shows the value, or an error text,
 * in the preview. The other keys edit the shared expression buffer and then refresh the display.
 * The startNewInput and replaceLastChar flags are shared with DigitClickListener.startOperand and
 * with appendInput, which decide from them whether the next key extends the expression, replaces
 * its last operator or starts over.
 */
package listeners

import android.view.HapticFeedbackConstants
import android.view.View
import com.solnotro.bigfontclear.ui.calculator.CalculatorActivity

/**
 * The calculator's other keys: 0 delete, 1 equals, 2..5 + - × ÷, 6 clear, 7 "(", 8 ")", 9 ".".
 */
class ActionClickListener(
    @JvmField val activity: CalculatorActivity,
    @JvmField val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val expression = activity.expression
        when (index) {
            2 -> activity.appendInput("+", v)
            3 -> activity.appendInput("-", v)
            4 -> activity.appendInput("×", v)
            5 -> activity.appendInput("÷", v)
            1 -> {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // An empty expression is not evaluated and leaves the result and both flags
                // unchanged.
                if (expression.isEmpty()) return
                // Cleared first, so a failed evaluation leaves no earlier result behind.
                activity.result = null
                // ArithmeticException must be caught before RuntimeException, its superclass, or
                // division by zero would show the general error text.
                val text = try {
                    val value = CalculatorActivity.evaluate(expression.toString())
                    activity.result = value
                    CalculatorActivity.formatDecimal(value)
                } catch (e: ArithmeticException) {
                    "不能除以0"
                } catch (e: RuntimeException) {
                    "算式有误"
                }
                // The next digit starts a new expression; the next operator continues from the result.
                activity.startNewInput = true
                activity.replaceLastChar = false
                activity.binding.textPreview.text = text
            }
            else -> {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                when (index) {
                    0 -> {
                        // Delete on an empty expression does nothing. Clearing startNewInput means
                        // a digit pressed after "=" and then delete extends what remains instead
                        // of wiping it.
                        if (expression.isNotEmpty()) expression.deleteCharAt(expression.length - 1)
                        activity.startNewInput = false
                    }
                    6 -> {
                        expression.setLength(0)
                        activity.result = null
                        activity.startNewInput = true
                    }
                    7 -> {
                        DigitClickListener.startOperand(activity)
                        expression.append("(")
                    }
                    // ")" skips startOperand, so after "=" it continues the expression on screen.
                    8 -> expression.append(")")
                    else -> {
                        DigitClickListener.startOperand(activity)
                        // One dot per number; a bare dot becomes "0.".
                        val operand = activity.getLastOperand()
                        // A last operand that already holds a dot, such as "3.1", is left
                        // unchanged; an empty one gets "0.".
                        if (!operand.contains('.')) expression.append(if (operand.isEmpty()) "0." else ".")
                    }
                }
                // An operator left at the end is replaced by the next operator key.
                activity.replaceLastChar = expression.isNotEmpty() && CalculatorActivity.isOperator(expression.last())
                activity.updateDisplay()
            }
        }
    }
}
