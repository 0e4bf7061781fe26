/*
 * Image span that draws its drawable vertically centred against the text's font metrics, while
 * keeping the line height of the text. getSize and draw both take the drawable from a weakly held
 * cache and reload it from ImageSpan once it has been collected.
 */
package app.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

class VerticalCenterImageSpan(context: Context, resourceId: Int) :
    ImageSpan(context, resourceId) {
    private var cacheDrawable: WeakReference<Drawable>? = null

    private fun loadDrawable(): Drawable? {
        var result = cacheDrawable?.get()
        if (result == null) {
            result = getDrawable()
            cacheDrawable = WeakReference(result)
        }
        return result
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = loadDrawable()
        canvas.save()
        drawable?.let {
            // Aligns the drawable's bottom with the line bottom, then shifts it by half the gap
            // between image height and text height. For example, bottom 100, bounds.bottom 40,
            // intrinsicHeight 40, descent 8 and ascent -22 give 60 + 5 = 65.
            val transY =
                bottom - drawable.bounds.bottom + (drawable.intrinsicHeight - paint.fontMetricsInt.descent + paint.fontMetricsInt.ascent) / 2
            canvas.translate(x, transY.toFloat())
            it.draw(canvas)
            canvas.restore()
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        startPosition: Int,
        endPosition: Int,
        metrics: Paint.FontMetricsInt?,
    ): Int {
        val drawable = loadDrawable()
        val rect = drawable?.bounds
        // Copying the paint's metrics keeps the image from enlarging the line.
        metrics?.let {
            val fmPaint = paint.fontMetricsInt
            metrics.ascent = fmPaint.ascent
            metrics.descent = fmPaint.descent
            metrics.top = fmPaint.top
            metrics.bottom = fmPaint.bottom
        }
        // Width is the drawable's right bound, or 0 when there is no drawable.
        return rect?.right ?: 0
    }
}
