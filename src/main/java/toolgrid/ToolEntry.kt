package toolgrid

import androidx.annotation.DrawableRes

/**
 * One tile of the toolbox grids; id is the key ToolboxFragment.openTool maps to a screen.
 */
data class ToolEntry(
    val label: String,
    @DrawableRes val iconRes: Int,
    val id: String,
)
