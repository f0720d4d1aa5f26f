package seenview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.solnotro.bigfontclear.R

/**
 * Fills the page chrome the tab pages share: the page background, and the header found by the ids
 * seenHeader, seenHeaderImage, seenHeaderTitle and seenHeaderSubtitle (res/values/ids_seenview.xml).
 * A page without one of these views just skips it.
 */
object SeenViewHelper {

    fun applyBackground(page: View, @DrawableRes imageRes: Int) {
        page.setBackgroundResource(imageRes)
    }

    fun bindHeader(page: View, @DrawableRes imageRes: Int, @StringRes titleRes: Int, @StringRes subtitleRes: Int) {
        page.findViewById<ImageView>(R.id.seenHeaderImage)?.setImageResource(imageRes)
        setHeaderTexts(page, titleRes, subtitleRes)
    }

    /** Header without an image: it takes the height heightRes instead. */
    fun setupHeader(page: View, @DimenRes heightRes: Int, @StringRes titleRes: Int, @StringRes subtitleRes: Int) {
        page.findViewById<View>(R.id.seenHeader)?.let {
            it.layoutParams.height = page.resources.getDimensionPixelSize(heightRes)
        }
        setHeaderTexts(page, titleRes, subtitleRes)
    }

    fun applyPadding(page: View, @DimenRes paddingRes: Int) {
        val padding = page.resources.getDimensionPixelSize(paddingRes)
        page.setPadding(padding, page.paddingTop, padding, padding)
    }

    /**
     * The window title (read out by screen readers) becomes the header title of the fragment's
     * page; it runs again whenever the page's view is made, e.g. on returning to its tab.
     */
    fun attachToFragment(fragment: Fragment, page: View) {
        page.findViewById<TextView>(R.id.seenHeaderTitle)?.let { fragment.requireActivity().title = it.text }
    }

    private fun setHeaderTexts(page: View, @StringRes titleRes: Int, @StringRes subtitleRes: Int) {
        page.findViewById<TextView>(R.id.seenHeaderTitle)?.setText(titleRes)
        page.findViewById<TextView>(R.id.seenHeaderSubtitle)?.setText(subtitleRes)
    }
}
