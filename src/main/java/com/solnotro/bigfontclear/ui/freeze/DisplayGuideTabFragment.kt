/*
 * Shows the display-size guide tab. On view creation it loads the guide steps, fills a horizontal
 * step list whose check callbacks go to GuideLauncher, and wires the action button to open display
 * settings. The count text is set twice: first from the number of steps, then replaced on every
 * resume by the number of done ids read from SharedPreferences.
 */
package com.solnotro.bigfontclear.ui.freeze

import guidedata.GuideStepRepository
import guidedata.GuideTextFormatter
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.FragmentDisplayGuideBinding
import com.solnotro.bigfontclear.ui.guide.DisplayGuideStepAdapter

class DisplayGuideTabFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access depends on
     * being inside that window.
     */
    var binding: FragmentDisplayGuideBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDisplayGuideBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated, so this text replaces the step-count text set there.
        // For example, a stored set of two ids is formatted with the arguments 2 and 3.
        binding!!.guideCountText.text = run {
            val context = requireContext()
            val prefs: SharedPreferences =
                context.getSharedPreferences("display_size_guide", Context.MODE_PRIVATE)
            // A missing key falls back to the empty set, which gives a count of 0.
            val doneIds = prefs.getStringSet("done_ids", emptySet()) ?: emptySet()
            context.getString(
                R.string.magnifier_guide_done_count_fmt,
                doneIds.toSet().size,
                3
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val steps = GuideStepRepository.loadSteps(requireContext())
        binding!!.guideCountText.text = GuideTextFormatter.formatCount(requireContext(), steps.size)
        binding!!.guideActionButton.setOnClickListener {
            GuideLauncher.openDisplaySettings(this@DisplayGuideTabFragment)
        }

        // 步骤列表：横向 RecyclerView
        binding!!.guideStepList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding!!.guideStepList.adapter = DisplayGuideStepAdapter(
            steps,
            GuideTextFormatter.loadDoneIds(requireContext()),
            { id, checked -> GuideLauncher.onStepChecked(this@DisplayGuideTabFragment, id, checked) }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep the destroyed view tree.
        binding = null
    }
}
