/*
 * Immutable holder that pairs an item id with a string and a drawable resource id.
 */
package lanvatia

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MoreToolItem(
    val id: String,                // 标识ID
    @StringRes val labelRes: Int,  // 显示文字
    @DrawableRes val iconRes: Int, // 图标资源
)
