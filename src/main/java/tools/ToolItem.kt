package tools

import androidx.annotation.DrawableRes

/**
 * One tile of a tool grid; id is the key the click handler maps to a screen.
 */
data class ToolItem(
    @DrawableRes val iconRes: Int,
    val label: String,
    val id: String,
)
