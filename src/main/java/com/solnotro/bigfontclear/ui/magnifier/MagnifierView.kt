/*
 * Shows a bitmap centred in the view at an adjustable scale and brightness, with a draggable
 * circular lens that redraws the same image enlarged around the lens centre. setImage copies the
 * bitmap, and the image rectangle is recomputed from it whenever the image, scale or view size
 * changes. onDraw only reads that rectangle, so scale changes must go through setScale for the
 * lens to line up. A drag starts only when a press lands inside the lens, and brightness is
 * applied through one colour filter shared by the main image and the lens.
 */
package com.solnotro.bigfontclear.ui.magnifier

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class MagnifierView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Kept as passed in; only workingBitmap is ever drawn.
     */
    var sourceImage: Bitmap? = null
    var workingBitmap: Bitmap? = null  // 可编辑副本
    private var centerX = 0f
    private var centerY = 0f
    /**
     * Multiplier from bitmap pixels to view pixels for the main image, used by updateImageRect and
     * by the lens size in onDraw.
     */
    private var scale = 1f
    private var brightness = 0f
    private var dragging = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Lens radius in view pixels, used for drawing, for hit-testing a drag and for the off-image
     * cutoff in onDraw.
     */
    private val radius = 150f
    var magnification = 2.5f
        set(value) {
            // Values outside 1.5 to 5 are clamped, so setting 8 stores 5 and setting 1 stores 1.5.
            field = value.coerceIn(1.5f, 5f)
            invalidate()
        }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val imageRect = RectF()
    /**
     * Reused on each brightness change; the filter built from it goes on imagePaint, which draws
     * both the main image and the lens.
     */
    private val colorMatrix = android.graphics.ColorMatrix()

    init {
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = 8f
        borderPaint.color = Color.WHITE
        shadowPaint.color = Color.argb(80, 0, 0, 0)
        // Installs the identity filter (brightness 0) so the first draw is unmodified.
        updateColorFilter()
    }

    /** 缩放因子（>1 放大，<1 缩小），从 1.0 开始 */
    fun setScale(s: Float) {
        scale = s
        // The rectangle must be recomputed here because onDraw never derives it from scale itself.
        updateImageRect()
        invalidate()
    }

    /** 亮度：-1.0 ~ 1.0，0 为原始 */
    fun setBrightness(b: Float) {
        brightness = b.coerceIn(-1f, 1f)
        updateColorFilter()
        invalidate()
    }

    /**
     * Centres the bitmap at its scaled size: a 400x300 bitmap at scale 2 in a 1000x800 view gives
     * a rectangle from (100,100) to (900,700). It does nothing until a bitmap is set and the view
     * has a size, which is why both setImage and onSizeChanged call it. The rectangle may extend
     * past the view when the scaled image is larger.
     */
    private fun updateImageRect() {
        val bmp = workingBitmap ?: return
        val vw = width.toFloat(); val vh = height.toFloat()
        if (vw == 0f || vh == 0f) return
        val sw = bmp.width * scale; val sh = bmp.height * scale
        val x = (vw - sw) / 2f; val y = (vh - sh) / 2f
        imageRect.set(x, y, x + sw, y + sh)
    }

    private fun updateColorFilter() {
        // Brightness becomes an offset added to red, green and blue on the 0–255 channel scale
        // with alpha untouched: 0.5 adds 50 to each channel and -1 subtracts 100.
        val b = brightness * 100f
        colorMatrix.reset()
        colorMatrix.set(floatArrayOf(
            1f, 0f, 0f, 0f, b,
            0f, 1f, 0f, 0f, b,
            0f, 0f, 1f, 0f, b,
            0f, 0f, 0f, 1f, 0f
        ))
        imagePaint.colorFilter = ColorMatrixColorFilter(colorMatrix)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bmp = workingBitmap ?: return

        // 绘制主图
        canvas.save()
        // The rectangle stays empty until updateImageRect has run with a bitmap and a non-zero
        // view size.
        if (imageRect.width() > 0f && imageRect.height() > 0f) {
            canvas.drawBitmap(bmp, null, imageRect, imagePaint)
        }
        canvas.restore()

        // Skips the lens once its centre is more than one radius outside the image on any side.
        if (centerX < imageRect.left - radius || centerX > imageRect.right + radius ||
            centerY < imageRect.top - radius || centerY > imageRect.bottom + radius) return

        // 放大镜
        canvas.save()
        val clipPath = Path()
        clipPath.addCircle(centerX, centerY, radius, Path.Direction.CW)
        canvas.clipPath(clipPath)

        // Both offsets reduce to the centre's distance from the image's top-left corner times
        // magnification, so the point under the lens centre stays in place: centre x 300, image
        // left 100 and magnification 2.5 give left = 300 - 200 * 2.5 = -200.
        val localX = centerX - imageRect.left
        val localY = (centerY - imageRect.top) / scale
        // The enlarged copy is the displayed size times magnification; the circular clip hides
        // everything outside the lens.
        val magW = bmp.width * scale * magnification
        val magH = bmp.height * scale * magnification
        val left = centerX - localX / scale * scale * magnification
        val top = centerY - localY * scale * magnification
        canvas.drawBitmap(bmp, null, RectF(left, top, left + magW, top + magH), imagePaint)
        canvas.restore()

        // Drawn after restore so the border is not cut in half by the clip.
        canvas.drawCircle(centerX, centerY, radius, borderPaint)

        val cp = Paint().apply { color = Color.WHITE; strokeWidth = 2f; style = Paint.Style.STROKE; alpha = 150 }
        canvas.drawLine(centerX - 20, centerY, centerX + 20, centerY, cp)
        canvas.drawLine(centerX, centerY - 20, centerX, centerY + 20, cp)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Recentres the lens on every size change and recomputes the rectangle that setImage could
        // not compute if it ran before layout.
        if (w > 0 && h > 0) { centerX = w / 2f; centerY = h / 2f; updateImageRect() }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val dx = event.x - centerX; val dy = event.y - centerY
                // Returning true only for a press inside the circle is what keeps the following
                // move events coming to this view; presses elsewhere go to the default handling.
                if (dx * dx + dy * dy <= radius * radius) {
                    dragging = true
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    // Clamping keeps the lens centre within the view's bounds.
                    centerX = event.x.coerceIn(0f, width.toFloat())
                    centerY = event.y.coerceIn(0f, height.toFloat())
                    invalidate(); return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> { dragging = false }
        }
        return super.onTouchEvent(event)
    }

    fun setImage(bmp: Bitmap) {
        sourceImage = bmp
        // The drawn bitmap is a mutable ARGB_8888 copy. The lens resets to the middle, which is
        // (0,0) if the view has no size yet, until onSizeChanged moves it.
        workingBitmap = bmp.copy(Bitmap.Config.ARGB_8888, true)
        centerX = width / 2f; centerY = height / 2f
        updateImageRect()
        invalidate()
    }
}
