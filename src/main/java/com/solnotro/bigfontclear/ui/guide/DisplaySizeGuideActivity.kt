/*
 * Screen that lists guide steps for changing the display size, shows a count text and opens the
 * system display settings from a button. Steps come from GuideStepRepository, and done ids come
 * from GuideTextFormatter. Ticking a step stores its done state through GuideTextFormatter and
 * then rebuilds the count text. Because the store comes first, the count is formatted after the
 * change is saved.
 */
package com.solnotro.bigfontclear.ui.guide

import guidedata.GuideStepRepository
import guidedata.GuideTextFormatter

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.ActivityDisplaySizeGuideBinding

class DisplaySizeGuideActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDisplaySizeGuideBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDisplaySizeGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val root: View = binding.root
        // The title bar icon sits under one of two view ids
        val titleIcon: ImageView =
            root.findViewById<ImageView>(R.id.ivGuideIcon) ?: root.findViewById<ImageView>(R.id.ivTitleIcon)
        titleIcon.visibility = View.VISIBLE
        titleIcon.setImageResource(R.drawable.ic_guide_display_size)

        val steps = GuideStepRepository.loadSteps(this)
        binding.countText.text = GuideTextFormatter.formatCount(this, steps.size)
        // Uses the standard settings intent action to open the system Display settings screen.
        binding.actionButton.setOnClickListener { startActivity(Intent(Settings.ACTION_DISPLAY_SETTINGS)) }
        // Steps are laid out side by side and scroll horizontally, in list order.
        binding.stepList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The done ids are read once when the adapter is built. Later changes go through
        // setStepDone in the callback, not into that set.
        binding.stepList.adapter = DisplayGuideStepAdapter(steps, GuideTextFormatter.loadDoneIds(this)) { id, checked ->
            GuideTextFormatter.setStepDone(this, id, checked)
            binding.countText.text = GuideTextFormatter.formatCount(this, steps.size)
        }
    }
}
