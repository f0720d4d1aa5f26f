/*
 * Drives CalculatorActivity by clicking its binding's buttons and reads back the expression and
 * preview TextViews. Together the tests cover operator precedence, parentheses, decimals, implied
 * multiplication before a parenthesis and continuing from a result. They also cover the
 * division-by-zero and malformed-expression messages, and the editing rules for delete, clear, dot
 * and a replaced operator.
 */
package com.solnotro.bigfontclear.ui.calculator

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalculatorActivityTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test starts from a
     * freshly set-up activity.
     */
    private val activity = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()
    private val b = activity.binding

    /** Taps the keys: digits, + - × ÷ ( ) . =, C for clear and < for delete. */
    private fun press(keys: String) = keys.forEach { k ->
        val digits = listOf(b.button0, b.button1, b.button2, b.button3, b.button4, b.button5, b.button6, b.button7, b.button8, b.button9)
        // digits[k - '0'] turns a digit Char into its index, for example '7' - '0' = 7; any key
        // not listed, such as '<', falls to delete.
        when (k) {
            in '0'..'9' -> digits[k - '0']
            '+' -> b.buttonAdd
            '-' -> b.buttonSubtract
            '×' -> b.buttonMultiply
            '÷' -> b.buttonDivide
            '(' -> b.buttonLeftParen
            ')' -> b.buttonRightParen
            '.' -> b.buttonDot
            '=' -> b.buttonEquals
            'C' -> b.buttonClear
            else -> b.buttonDelete
        }.performClick()
    }

    private fun shown() = b.textExpression.text.toString() to b.textPreview.text.toString()

    @Test
    fun precedenceParenthesesAndDecimals() {
        press("12+3×(4-1)=")
        assertEquals("12+3×(4-1)" to "21", shown())
        press("7÷2=")
        assertEquals("7÷2" to "3.5", shown())
        // an operator continues from the result
        press("×2=")
        assertEquals("3.5×2" to "7", shown())
        // 2(3-5) is evaluated as 2×(3-5) = 2×(-2) = -4, while the expression line keeps the form
        // as it was typed.
        press("2(3-5)=")
        assertEquals("2(3-5)" to "-4", shown())
    }

    @Test
    fun divisionByZeroAndIncompleteExpressionsShowTheirErrors() {
        press("5÷(2-2)=")
        assertEquals("不能除以0", shown().second)
        press("3+=")
        assertEquals("算式有误", shown().second)
    }

    @Test
    fun deleteClearDotAndOperatorReplacement() {
        // An operator on the empty display is ignored and leaves 0; an operator typed straight
        // after another replaces it, so 3+× becomes 3×.
        press("+")
        assertEquals("0", shown().first)
        press("3+×")
        assertEquals("3×", shown().first)
        // Two deletes take 3× back to 0; the dot then gives 0., 5 gives 0.5, and a second dot in
        // the same number is ignored.
        press("<<.5.")
        assertEquals("0.5", shown().first)
        press("<")
        assertEquals("0.", shown().first)
        press("C")
        assertEquals("0" to "", shown())
    }
}
