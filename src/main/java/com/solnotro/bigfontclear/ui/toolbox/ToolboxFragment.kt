/*
 * Builds the toolbox screen from three fixed lists of ToolEntry, each shown in its own four-column
 * grid through ToolGridAdapter. Every grid sends taps to openTool, which turns the tapped key into
 * an explicit Intent for a tool activity and starts it. The lists and adapters are built in
 * onViewCreated, after onCreateView has set binding. binding is cleared in onDestroyView, so view
 * access is only valid between those two callbacks.
 */
package com.solnotro.bigfontclear.ui.toolbox

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import toolgrid.ToolEntry
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.FragmentToolboxBinding
import com.solnotro.bigfontclear.ui.calculator.CalculatorActivity
import com.solnotro.bigfontclear.ui.colorpicker.ColorPickerActivity
import com.solnotro.bigfontclear.ui.decibel.DecibelActivity
import com.solnotro.bigfontclear.ui.flashlight.FlashlightActivity
import com.solnotro.bigfontclear.ui.fontscale.FontScaleActivity
import com.solnotro.bigfontclear.ui.ledscroll.LedScrollActivity
import com.solnotro.bigfontclear.ui.magnifier.MagnifierActivity
import com.solnotro.bigfontclear.ui.magnifier.ToolMagnifierActivity
import com.solnotro.bigfontclear.ui.mirror.MirrorActivity
import com.solnotro.bigfontclear.ui.note.NoteListActivity
import com.solnotro.bigfontclear.ui.qrcode.QRCodeActivity
import com.solnotro.bigfontclear.ui.ruler.RulerActivity
import com.solnotro.bigfontclear.ui.timer.TimerActivity

class ToolboxFragment : Fragment() {

    /**
     * The binding is nullable so it can be dropped when the view is destroyed while the fragment
     * instance lives on; each !! assumes a view currently exists.
     */
    private var binding: FragmentToolboxBinding? = null

    /**
     * These lists are only assigned in onViewCreated; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var commonTools: List<ToolEntry>
    private lateinit var lifeTools: List<ToolEntry>
    private lateinit var funTools: List<ToolEntry>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentToolboxBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Labels are resolved with getString, which needs the fragment to be attached. The key
        // strings in these entries match branches in openTool.
        commonTools = listOf(
            ToolEntry(getString(R.string.tool_magnifier), R.mipmap.ic_tool_magnifier, "magnifier"),
            ToolEntry(getString(R.string.tool_mirror), R.mipmap.ic_tool_mirror, "mirror"),
            ToolEntry(getString(R.string.tool_font_scale), R.drawable.ic_tool_font_scale, "font_scale"),
            ToolEntry(getString(R.string.tool_flashlight), R.drawable.ic_tool_flashlight, "flashlight")
        )

        lifeTools = listOf(
            ToolEntry(getString(R.string.tool_calculator), R.mipmap.ic_tool_calculator, "calculator"),
            ToolEntry(getString(R.string.tool_ruler), R.drawable.ic_tool_ruler, "ruler"),
            ToolEntry(getString(R.string.tool_timer), R.drawable.ic_tool_timer, "timer"),
            ToolEntry(getString(R.string.tool_decibel), R.drawable.ic_tool_decibel, "decibel")
        )

        funTools = listOf(
            ToolEntry(getString(R.string.tool_led_scroll), R.mipmap.ic_tool_led_scroll, "led_scroll"),
            ToolEntry(getString(R.string.tool_qrcode), R.drawable.ic_tool_qrcode, "qrcode"),
            ToolEntry(getString(R.string.tool_colorpicker), R.drawable.ic_tool_colorpicker, "colorpicker"),
            ToolEntry(getString(R.string.tool_note), R.drawable.ic_tool_note, "note")
        )

        binding!!.recyclerViewOne.apply {
            // With a span count of 4 and four entries in each list, each grid lays out as a single
            // row of four cells.
            layoutManager = androidx.recyclerview.widget.GridLayoutManager(requireContext(), 4)
            adapter = ToolGridAdapter(commonTools, ::openTool)
        }
        // recyclerViewThree gets lifeTools and recyclerViewTwo gets funTools, so the lists do not
        // follow the view names' numeric order.
        binding!!.recyclerViewThree.apply {
            layoutManager = androidx.recyclerview.widget.GridLayoutManager(requireContext(), 4)
            adapter = ToolGridAdapter(lifeTools, ::openTool)
        }
        binding!!.recyclerViewTwo.apply {
            layoutManager = androidx.recyclerview.widget.GridLayoutManager(requireContext(), 4)
            adapter = ToolGridAdapter(funTools, ::openTool)
        }
    }

    /** Starts the activity for the given tool key; unknown keys are ignored. */
    fun openTool(toolName: String) {
        // Each branch builds an explicit Intent for one activity class. requireContext throws
        // IllegalStateException if a tap arrives while the fragment is detached. The else branch
        // returns before startActivity.
        val intent = when (toolName) {
            "magnifier" -> Intent(requireContext(), MagnifierActivity::class.java)
            "mirror" -> Intent(requireContext(), MirrorActivity::class.java)
            "flashlight" -> Intent(requireContext(), FlashlightActivity::class.java)
            "led_scroll" -> Intent(requireContext(), LedScrollActivity::class.java)
            "font_scale" -> Intent(requireContext(), FontScaleActivity::class.java)
            "calculator" -> Intent(requireContext(), CalculatorActivity::class.java)
            "ruler" -> Intent(requireContext(), RulerActivity::class.java)
            "timer" -> Intent(requireContext(), TimerActivity::class.java)
            "tool_magnifier" -> Intent(requireContext(), ToolMagnifierActivity::class.java)
            "decibel" -> Intent(requireContext(), DecibelActivity::class.java)
            "colorpicker" -> Intent(requireContext(), ColorPickerActivity::class.java)
            "qrcode" -> Intent(requireContext(), QRCodeActivity::class.java)
            "note" -> Intent(requireContext(), NoteListActivity::class.java)
            else -> return
        }
        // This is reached only when a branch matched, so intent is never null here.
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the destroyed view hierarchy be collected. The binding!!
        // calls would then throw until onCreateView runs again.
        binding = null
    }
}
