/*
 * Hosts a RulerView and two chips that switch it between a centimetre scale and an inch scale,
 * while the image view closes the activity. Each chip sets cmMode, recomputes the density and then
 * puts the scale's 0 mark back at the left edge.
 */
package com.solnotro.bigfontclear.ui.ruler

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.solnotro.bigfontclear.databinding.ActivityRulerBinding

class RulerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRulerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRulerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.imageView.setOnClickListener {
            finish()
        }

        // Density is recomputed before the offset is reset, so the 0 mark is back at the left edge.
        binding.chipOne.setOnClickListener {
            binding.rulerView.cmMode = true
            binding.rulerView.updatePixelsPerCm()
            binding.rulerView.offsetX = 0f
        }

        // Same order as the first chip, but with cmMode false, so the view labels whole inches
        // instead of centimetres.
        binding.chipTwo.setOnClickListener {
            binding.rulerView.cmMode = false
            binding.rulerView.updatePixelsPerCm()
            binding.rulerView.offsetX = 0f
        }
    }
}
