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

        // Density is recomputed before the offset is reset. Width is 0 before layout, which makes
        // the offset 0 then.
        binding.chipOne.setOnClickListener {
            binding.rulerView.cmMode = true
            binding.rulerView.updatePixelsPerCm()
            // Moves the zero mark half a view width left of the left edge.
            binding.rulerView.offsetX = -binding.rulerView.width / 2f
        }

        binding.chipTwo.setOnClickListener {
            binding.rulerView.cmMode = false
            binding.rulerView.updatePixelsPerCm()
            binding.rulerView.offsetX = -binding.rulerView.width / 2f
        }
    }
}
