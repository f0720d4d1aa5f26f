/*
 * Runs an Android calculator screen that builds an arithmetic expression as text and evaluates it
 * exactly with BigDecimal. onCreate inflates the layout, looks up every view by id, assembles the
 * binding by hand, and attaches listeners that receive either a digit string or an integer action
 * code. Typed text flows through appendInput into the shared expression buffer. There, result,
 * replaceLastChar and startNewInput decide whether text replaces the last character, extends the
 * buffer or starts from the previous result. Evaluation is static: evaluate removes parentheses
 * one pair per recursion, and evaluateFlat applies × and ÷ before + and - on the tokens from
 * parseExpression.
 */
package com.solnotro.bigfontclear.ui.calculator

import listeners.ActionClickListener
import listeners.DigitClickListener

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings

import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.ActivityCalculatorBinding

import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext

class CalculatorActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCalculatorBinding

    var expression = StringBuilder()
    /**
     * Last evaluated value, or null when there is none; appendInput ignores input while this is
     * null and the expression is empty.
     */
    var result: BigDecimal? = null
    /**
     * When true, appendInput deletes the final character before appending. appendInput sets it
     * after every accepted call, so the next call overwrites what was just added.
     */
    var replaceLastChar = false
    var startNewInput = true

    companion object {
        /**
         * Used both as BigDecimal zero and as the length that empties a StringBuilder.
         */
        const val ZERO = 0

        @JvmStatic
        fun isOperator(c: Char): Boolean =
            c == '+' || c == '-' || c == '×' || c == '÷'

        /**
         * 将表达式解析为 BigDecimal 和运算符列表，全程无 Double 转换 → 无精度丢失。
         */
        @JvmStatic
        fun parseExpression(expr: String): ArrayList<Any> {
            val tokens = ArrayList<Any>()
            val current = StringBuilder()
            // 规范化：开头或运算符后面的 '-' 转义为 '~'，避免被当作减号
            val sb = StringBuilder()
            // Starts true so a leading '-' counts as a sign; "5--2" normalises to "5-~2", giving
            // tokens [5, "-", -2].
            var prevIsOperator = true
            for (c in expr) {
                if (c == '-' && prevIsOperator) {
                    sb.append('~')
                } else {
                    sb.append(c)
                }
                prevIsOperator = isOperator(c)
            }
            val normalized = sb.toString()
            for (c in normalized) {
                if (isOperator(c)) {
                    if (current.isNotEmpty()) {
                        val numStr = current.toString()
                        // A sign with no digits, as in "3×-", yields "-" here and is taken as 0
                        // instead of failing BigDecimal parsing.
                        tokens.add(if (numStr == "-") BigDecimal(ZERO) else BigDecimal(numStr))
                        current.setLength(ZERO)
                    }
                    // Operators are stored as one-character strings, so adjacent operators such as
                    // "3+×" leave two strings in a row, and evaluateFlat's casts then throw.
                    tokens.add(c.toString())
                } else {
                    // '~' 转回 '-' 用于 BigDecimal 解析
                    current.append(if (c == '~') '-' else c)
                }
            }
            if (current.isNotEmpty()) {
                val numStr = current.toString()
                tokens.add(if (numStr == "-") BigDecimal(ZERO) else BigDecimal(numStr))
            }
            return tokens
        }

        /**
         * 格式化 BigDecimal 结果，去掉尾部多余的零，如 1.50 → "1.5"
         */
        @JvmStatic
        fun formatDecimal(bd: BigDecimal): String {
            // Zero gets scale 0 directly, so inputs such as 0.000 print as "0".
            val stripped = if (bd.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else bd.stripTrailingZeros()
            // stripTrailingZeros can leave a negative scale, e.g. 1500 becomes 1.5E+3; resetting
            // to scale 0 keeps the digits exact.
            val final = if (stripped.scale() < 0) stripped.setScale(0) else stripped
            return final.toPlainString()
        }

        /**
         * 计算表达式：先算最内层括号，再按先乘除后加减计算。除以 0 抛出 ArithmeticException，
         * 算式不完整（如 "3+"、"()"）抛出其他 RuntimeException。
         */
        @JvmStatic
        fun evaluate(expr: String): BigDecimal {
            // The first ')' and the last '(' before it form an innermost pair: in "2×(3+(4-1))"
            // this selects "4-1".
            val close = expr.indexOf(')')
            val open = expr.lastIndexOf('(', if (close < 0) expr.length else close)
            if (open < 0 && close < 0) return evaluateFlat(expr)
            // A ')' with nothing open before it throws IllegalArgumentException.
            require(open >= 0) { "unmatched )" }
            // A "(" left open closes at the end; "2(3)" and "(3)2" multiply.
            val end = if (close < 0) expr.length else close
            var before = expr.substring(0, open)
            var after = expr.substring(minOf(end + 1, expr.length))
            // Implicit multiplication: "2(3)" becomes "2×3", and a ')' followed by a digit gets
            // "×" before it as well.
            if (before.isNotEmpty() && !isOperator(before.last()) && before.last() != '(') before += "×"
            if (after.isNotEmpty() && !isOperator(after.first()) && after.first() != ')') after = "×$after"
            // The inner value is written back as text and the whole string is evaluated again.
            // "5-(1-3)" becomes "5--2", which parseExpression reads as 5 minus -2, giving 7. "()"
            // reaches evaluateFlat with "" and throws at terms[0].
            return evaluate(before + formatDecimal(evaluateFlat(expr.substring(open + 1, end))) + after)
        }

        private fun evaluateFlat(expr: String): BigDecimal {
            val tokens = parseExpression(expr)
            // × and ÷ first: each folds into the number before it
            val terms = ArrayList<Any>()
            var i = 0
            while (i < tokens.size) {
                val op = tokens[i]
                if (op == "×" || op == "÷") {
                    // A leading "×" finds terms empty, and a trailing one runs past the token
                    // list; both throw.
                    val a = terms.removeAt(terms.size - 1) as BigDecimal
                    val b = tokens[i + 1] as BigDecimal
                    // Division is rounded to 16 significant digits, so 1÷3 gives
                    // 0.3333333333333333; a zero divisor throws ArithmeticException.
                    terms.add(if (op == "×") a.multiply(b) else a.divide(b, MathContext.DECIMAL64))
                    i += 2
                } else {
                    terms.add(op)
                    i++
                }
            }
            // Terms now alternate number, '+' or '-', number, and fold left to right: "2+3×4-1"
            // becomes [2, +, 12, -, 1], giving 13.
            var acc = terms[0] as BigDecimal
            for (j in 1 until terms.size step 2) {
                val b = terms[j + 1] as BigDecimal
                acc = if (terms[j] == "+") acc.add(b) else acc.subtract(b)
            }
            return acc
        }
    }

    /**
     * Scans back to the nearest operator or '(': "12+3.5" gives "3.5", "5-" gives "". A ')' does
     * not stop the scan, so "(2)" gives "2)".
     */
    fun getLastOperand(): String {
        if (expression.isEmpty()) return ""
        val operand = StringBuilder()
        for (i in expression.length - 1 downTo 0) {
            val c = expression[i]
            if (isOperator(c) || c == '(') {
                break
            }
            operand.insert(0, c)
        }
        return operand.toString()
    }

    fun appendInput(text: String, view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        if (expression.isEmpty() && result == null) {
            return
        }

        if (replaceLastChar) {
            expression.deleteCharAt(expression.length - 1)
            expression.append(text)
        } else if (startNewInput) {
            // After an evaluation, new text continues from the formatted result, e.g. 12 then "+"
            // gives "12+"; with no result it is appended.
            result?.let {
                expression = StringBuilder(formatDecimal(it)).apply { append(text) }
                startNewInput = false
            } ?: expression.append(text)
        } else {
            expression.append(text)
        }
        replaceLastChar = true
        updateDisplay()
    }

    fun updateDisplay() {
        // Typing clears any preview, and an empty expression still shows "0".
        binding.textPreview.text = ""
        val exprText = if (expression.isEmpty()) "0" else expression.toString()
        binding.textExpression.text = exprText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root must be a LinearLayout for the cast below.
        val view = layoutInflater.inflate(R.layout.activity_calculator, null, false)

        // Looks up a required child view, failing with the view's resource name when it is absent
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val button0: Button = requireView(R.id.button0)
        val button1: Button = requireView(R.id.button1)
        val button2: Button = requireView(R.id.button2)
        val button3: Button = requireView(R.id.button3)
        val button4: Button = requireView(R.id.button4)
        val button5: Button = requireView(R.id.button5)
        val button6: Button = requireView(R.id.button6)
        val button7: Button = requireView(R.id.button7)
        val button8: Button = requireView(R.id.button8)
        val button9: Button = requireView(R.id.button9)
        val buttonRightParen: Button = requireView(R.id.buttonRightParen)
        val buttonClear: Button = requireView(R.id.buttonClear)
        val buttonAdd: Button = requireView(R.id.buttonAdd)
        val buttonLeftParen: Button = requireView(R.id.buttonLeftParen)
        val buttonMultiply: Button = requireView(R.id.buttonMultiply)
        val buttonDivide: Button = requireView(R.id.buttonDivide)
        val buttonEquals: Button = requireView(R.id.buttonEquals)
        val buttonSubtract: Button = requireView(R.id.buttonSubtract)
        val buttonDot: Button = requireView(R.id.buttonDot)
        val buttonDelete: ImageView = requireView(R.id.buttonDelete)
        val textPreview: TextView = requireView(R.id.textPreview)
        val textExpression: TextView = requireView(R.id.textExpression)

        val layout = view as LinearLayout
        // Arguments are positional and must follow the binding constructor's parameter order
        // exactly.
        binding = ActivityCalculatorBinding(
            layout,
            button0, button1, button2, button3,
            button4, button5, button6, button7,
            button8, button9, buttonRightParen, buttonClear,
            buttonAdd, buttonLeftParen, buttonMultiply, buttonDivide,
            buttonEquals, buttonSubtract, buttonDot, buttonDelete,
            textPreview, textExpression
        )
        // The binding is complete before the content is set and before any listener is attached.
        setContentView(layout)

        // Action buttons are told apart only by this integer code: delete is 0, equals 1, and the
        // rest use 2 through 9 below.
        binding.buttonDelete.setOnClickListener(ActionClickListener(this, 0))

        mapOf(
            binding.button0 to "0", binding.button1 to "1", binding.button2 to "2",
            binding.button3 to "3", binding.button4 to "4", binding.button5 to "5",
            binding.button6 to "6", binding.button7 to "7", binding.button8 to "8",
            binding.button9 to "9"
        ).forEach { (button, text) ->
            button.setOnClickListener(DigitClickListener(this, text, button))
        }

        binding.buttonAdd.setOnClickListener(ActionClickListener(this, 2))
        binding.buttonSubtract.setOnClickListener(ActionClickListener(this, 3))
        binding.buttonMultiply.setOnClickListener(ActionClickListener(this, 4))
        binding.buttonDivide.setOnClickListener(ActionClickListener(this, 5))
        binding.buttonClear.setOnClickListener(ActionClickListener(this, 6))
        binding.buttonLeftParen.setOnClickListener(ActionClickListener(this, 7))
        binding.buttonRightParen.setOnClickListener(ActionClickListener(this, 8))
        binding.buttonDot.setOnClickListener(ActionClickListener(this, 9))
        binding.buttonEquals.setOnClickListener(ActionClickListener(this, 1))
    }
}
