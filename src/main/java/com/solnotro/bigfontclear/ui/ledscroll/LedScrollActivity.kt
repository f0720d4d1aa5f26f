package com.solnotro.bigfontclear.ui.ledscroll

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.solnotro.bigfontclear.R

/**
 * LED banner: the text the user enters runs across the screen in large letters, right to left.
 */
class LedScrollActivity : AppCompatActivity() {
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var ledText: TextView

    // Moves the text 6 px left every 20 ms; once it has run off the left edge it comes back in from
    // the right.
    private val scroller = object : Runnable {
        override fun run() {
            val textWidth = ledText.paint.measureText(ledText.text.toString())
            ledText.scrollX = if (ledText.scrollX > textWidth) -ledText.width else ledText.scrollX + 6
            handler.postDelayed(this, 20)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_led_scroll)
        ledText = findViewById(R.id.tvLedText)
        ledText.setHorizontallyScrolling(true)
        val input = findViewById<EditText>(R.id.etLedInput)

        findViewById<ImageView>(R.id.ivLedBack).setOnClickListener { finish() }
        findViewById<Button>(R.id.btnLedStart).setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                ledText.text = text
                ledText.scrollX = -ledText.width
            }
        }
    }

    override fun onResume() {
        super.onResume()
        handler.post(scroller)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(scroller)
    }
}
