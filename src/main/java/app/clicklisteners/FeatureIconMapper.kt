/*
 * Maps an article id to the drawable used as its feature icon, with a generic book icon for any id
 * not listed, the empty string included.
 */
package app.clicklisteners

import androidx.annotation.DrawableRes
import com.solnotro.bigfontclear.R

object FeatureIconMapper {
    /**
     * JvmStatic lets Java call getFeatureIcon on the object directly, without going through its
     * instance.
     */
    @JvmStatic
    @DrawableRes
    fun getFeatureIcon(articleId: String): Int {
        // The ids must match exactly, including case.
        return when (articleId) {
            "wechat_basic" -> R.drawable.ic_wechat_basic
            "magnifier_use" -> R.drawable.ic_magnifier_basic
            "call_notify" -> R.drawable.ic_call_notify
            "font_system" -> R.drawable.ic_font_system
            "album_backup" -> R.drawable.ic_album_backup
            "photo_clear" -> R.drawable.ic_photo_clear
            "fraud_guard" -> R.drawable.ic_fraud_guard
            else -> R.drawable.ic_book_open
        }
    }
}
