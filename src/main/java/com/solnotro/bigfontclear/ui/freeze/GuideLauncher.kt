package com.solnotro.bigfontclear.ui.freeze

import app.clicklisteners.ActionClickListener
import guidedata.GuideTextFormatter

/**
 * The actions of the display-guide tab.
 */
object GuideLauncher {
    // The system display settings, with the hint toast (ActionClickListener kind 3).
    fun openDisplaySettings(fragment: DisplayGuideTabFragment) =
        ActionClickListener(fragment, 3).onClick(fragment.requireView())

    // Stores the tick and redraws the done count beside the list.
    fun onStepChecked(fragment: DisplayGuideTabFragment, id: String, checked: Boolean) {
        GuideTextFormatter.setStepDone(fragment.requireContext(), id, checked)
        val binding = fragment.binding ?: return
        binding.guideCountText.text =
            GuideTextFormatter.formatCount(fragment.requireContext(), binding.guideStepList.adapter?.itemCount ?: 0)
    }
}
