/*
 * Maps a touch on the photo to a pixel of the activity's captured bitmap and passes that color to
 * activity.showColor. It undoes fit-center letterboxing: it finds the drawn image's size and
 * offset inside the view, ignores touches in the empty bands, and scales the rest into bitmap
 * coordinates.
 */
package app.task

import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.solnotro.bigfontclear.ui.colorpicker.ColorPickerActivity

class ColorTouchListener(val activity: ColorPickerActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Only press and drag sample a color; every path returns true, so the view keeps receiving
        // the rest of the gesture.
        if (event.action != MotionEvent.ACTION_DOWN && event.action != MotionEvent.ACTION_MOVE) return true

        val x = event.x
        val y = event.y

        val bmp = activity.bitmap
        if (bmp == null) {
            Toast.makeText(activity, "请先拍照", Toast.LENGTH_SHORT)
                .show()
            return true
        }

        // 考虑 ImageView scaleType=fitCenter 时的实际图片区域
        val imgW = activity.binding.ivPhoto.width.toFloat()
        val imgH = activity.binding.ivPhoto.height.toFloat()
        if (imgW <= 0f || imgH <= 0f) return true

        val bmpW = bmp.width.toFloat()
        val bmpH = bmp.height.toFloat()
        val bmpRatio = bmpW / bmpH
        val imgRatio = imgW / imgH

        val actualW: Float
        val actualH: Float
        val offsetX: Float
        val offsetY: Float

        // Example: a 4000x3000 bitmap (ratio 1.33) in a 1080x1920 view (ratio 0.5625) is
        // relatively wider, so it fills the width at 1080 by 810, with offsetY = (1920 - 810) / 2
        // = 555.
        if (bmpRatio > imgRatio) {
            actualW = imgW
            actualH = imgW / bmpRatio
            offsetX = 0f
            offsetY = (imgH - actualH) / 2
        } else {
            actualH = imgH
            actualW = imgH * bmpRatio
            offsetX = (imgW - actualW) / 2
            offsetY = 0f
        }

        if (x < offsetX || x > offsetX + actualW || y < offsetY || y > offsetY + actualH) {
            return true
        }

        // Continuing the example, a touch at (540, 960) gives bmpX 2000 and bmpY 1500. The clamp
        // stops a touch exactly on the right or bottom edge from indexing one past the bitmap.
        val bmpX = ((x - offsetX) / actualW * bmpW).toInt().coerceIn(0, bmp.width - 1)
        val bmpY = ((y - offsetY) / actualH * bmpH).toInt().coerceIn(0, bmp.height - 1)

        try {
            val color = bmp.getPixel(bmpX, bmpY)
            activity.showColor(color)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }
}
