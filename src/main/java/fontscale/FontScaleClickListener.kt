/*
 * Routes button clicks on the font-scale screen by action code. One code asks the activity to
 * check write permission, and two codes step the activity's scale by 0.1 within its min and max.
 * Any other code goes back. A step that changes the scale stores it in the activity, refreshes the
 * UI and saves it to shared preferences under font_user_scale.
 */
package fontscale

import android.content.Context
import android.view.View
import com.solnotro.bigfontclear.ui.fontscale.FontScaleActivity

/**
 * 统一处理字号页点击事件
 */
class FontScaleClickListener(
    private val activity: FontScaleActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            ACTION_WRITE -> activity.checkWritePermission()
            ACTION_ZOOM_IN -> {
                val oldZoom = activity.scale
                var newZoom = oldZoom + 0.1f
                // Clamping keeps the step inside the range: with scale 1.95 and max 2.0, the sum
                // 2.05 becomes 2.0.
                if (newZoom > activity.maxScale) {
                    newZoom = activity.maxScale
                }
                // At the limit the clamp gives back the old value, so a press there refreshes and
                // writes nothing.
                if (newZoom == oldZoom) {
                    return
                }

                activity.scale = newZoom
                activity.refreshUi()

                // apply() writes asynchronously. Every font-scale listener here writes this same
                // file and key.
                activity
                    .getSharedPreferences("zoomhelper_prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putFloat("font_user_scale", activity.scale)
                    .apply()
            }
            ACTION_ZOOM_OUT -> {
                val oldZoom = activity.scale
                var newZoom = oldZoom - 0.1f
                if (newZoom < activity.minScale) {
                    newZoom = activity.minScale
                }
                if (newZoom == oldZoom) {
                    return
                }

                activity.scale = newZoom
                activity.refreshUi()

                activity
                    .getSharedPreferences("zoomhelper_prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putFloat("font_user_scale", activity.scale)
                    .apply()
            }
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {
        private const val ACTION_ZOOM_OUT: Int = 0
        private const val ACTION_ZOOM_IN: Int = 1
        private const val ACTION_WRITE: Int = 2
    }
}
