/*
 * Taps each of the twelve tools in the toolbox's three grids and checks which screen each one
 * starts. MainScreen.launch().go(...) supplies the fragment, and startedClass() supplies the class
 * name compared after each tap.
 */
package com.solnotro.bigfontclear.ui.toolbox

import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.calculator.CalculatorActivity
import com.solnotro.bigfontclear.ui.colorpicker.ColorPickerActivity
import com.solnotro.bigfontclear.ui.decibel.DecibelActivity
import com.solnotro.bigfontclear.ui.flashlight.FlashlightActivity
import com.solnotro.bigfontclear.ui.fontscale.FontScaleActivity
import com.solnotro.bigfontclear.ui.home.MainScreen
import com.solnotro.bigfontclear.ui.home.MainScreen.go
import com.solnotro.bigfontclear.ui.home.MainScreen.startedClass
import com.solnotro.bigfontclear.ui.ledscroll.LedScrollActivity
import com.solnotro.bigfontclear.ui.magnifier.MagnifierActivity
import com.solnotro.bigfontclear.ui.mirror.MirrorActivity
import com.solnotro.bigfontclear.ui.note.NoteListActivity
import com.solnotro.bigfontclear.ui.qrcode.QRCodeActivity
import com.solnotro.bigfontclear.ui.ruler.RulerActivity
import com.solnotro.bigfontclear.ui.timer.TimerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ToolboxFragmentTest {
    @Test
    fun everyGridToolOpensItsScreen() {
        // The h1200dp height gives the grids room to lay out every item.
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder,
        // and the !! would turn that into a failure.
        val b = (MainScreen.launch().go(R.id.toolboxFragment) as ToolboxFragment).requireView()
        // Each grid id maps to its tools in adapter order. mapOf keeps insertion order, so the
        // grids are visited One, Three, Two.
        val grids = mapOf(
            R.id.recyclerViewOne to listOf(MagnifierActivity::class, MirrorActivity::class, FontScaleActivity::class, FlashlightActivity::class),
            R.id.recyclerViewThree to listOf(CalculatorActivity::class, RulerActivity::class, TimerActivity::class, DecibelActivity::class),
            R.id.recyclerViewTwo to listOf(LedScrollActivity::class, QRCodeActivity::class, ColorPickerActivity::class, NoteListActivity::class),
        )
        for ((grid, screens) in grids) {
            val list = b.findViewById<androidx.recyclerview.widget.RecyclerView>(grid)
            screens.forEachIndexed { i, screen ->
                list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
                // startedClass() is checked right after each tap, so each position must start
                // exactly its listed activity.
                assertEquals(screen.java.name, startedClass())
            }
        }
    }
}
