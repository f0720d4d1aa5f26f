/*
 * Fragment counterpart of the activity click listener. Two action codes step the fragment's scale
 * by 0.1 within its min and max, and any other code runs the write-permission check rather than
 * going back. Each real change updates the fragment, refreshes its UI and saves the scale to the
 * same preferences file and key.
 */
package fontscale

import android.content.Context
import android.view.View
import com.solnotro.bigfontclear.ui.fontscale.FontScaleFragment

/**
 * 统一处理字号页点击事件
 */
class FontScaleFragmentClickListener(
    private val fragment: FontScaleFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            ACTION_ZOOM_IN -> {
                val oldZoom = fragment.scale
                var newZoom = oldZoom + 0.1f
                if (newZoom > fragment.maxScale) {
                    newZoom = fragment.maxScale
                }
                // When the scale already sits at the limit, the clamp returns it unchanged and the
                // press does nothing.
                if (newZoom == oldZoom) {
                    return
                }

                fragment.scale = newZoom
                fragment.refreshUi()

                // requireContext() throws if the fragment is detached, so a click arriving after
                // detachment fails here.
                fragment.requireContext()
                    .getSharedPreferences("zoomhelper_prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putFloat("font_user_scale", fragment.scale)
                    .apply()
            }
            ACTION_ZOOM_OUT -> {
                val oldZoom = fragment.scale
                var newZoom = oldZoom - 0.1f
                if (newZoom < fragment.minScale) {
                    newZoom = fragment.minScale
                }
                if (newZoom == oldZoom) {
                    return
                }

                fragment.scale = newZoom
                fragment.refreshUi()

                fragment.requireContext()
                    .getSharedPreferences("zoomhelper_prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putFloat("font_user_scale", fragment.scale)
                    .apply()
            }
            else -> fragment.checkWritePermission()
        }
    }

    companion object {
        /**
         * Unlike in the activity listener, 2 is not named here, so it and every other code fall
         * through to the permission check.
         */
        private const val ACTION_ZOOM_OUT: Int = 0
        private const val ACTION_ZOOM_IN: Int = 1
    }
}
