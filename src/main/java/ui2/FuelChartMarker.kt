/*
 * Draws a MPAndroidChart marker for a fuel chart: a white box with a primary-coloured outline and
 * a pointer toward the highlighted point, with the inflated layout's text inside. refreshContent
 * fills in the value text from the entry and the time text from eventTimestamps.
 * getOffsetForDrawingAtPoint decides whether the box sits below or above the point and how far it
 * shifts left. draw repeats the same position tests to decide where the pointer goes, so both must
 * change together.
 */
package ui2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.widget.TextView
import com.ixlevio.R
import app.dateformat.DateFormats
import java.util.concurrent.TimeUnit
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import app.ui.ColorUtils
import com.github.mikephil.charting.utils.MPPointF

/**
 * eventTimestamps is looked up with the highlighted Entry as key; entries missing from the map get
 * no time text.
 */
class FuelChartMarker(
    context: Context,
    private val eventTimestamps: Map<Entry, Long>
) :
    MarkerView(context, R.layout.layout_fuel_chart_marker) {

    private companion object {
        /**
         * MARK_HEIGHT is both the pointer's length and the gap between point and box;
         * INDICATOR_HALF_WITDTH is half the base of the centred pointer.
         */
        const val MARK_HEIGHT = 15f
        const val INDICATOR_HALF_WITDTH = 7f
    }

    private var selectedIndex: Int = 0
    /**
     * Starts at -1 so the first refresh with a dataset index of 0 or more triggers an invalidate.
     */
    private var lastInvalidatedIndex: Int = -1

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val strokePaint = Paint()
        strokePaint.strokeWidth = 4f
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.color = ColorUtils.getPrimaryColor()

        val fillPaint = Paint()
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = Color.WHITE

        val chartView = chartView
        val width = this.width.toFloat()
        val height = this.height.toFloat()

        // Offset sets where the box sits relative to the point; the path branches below must pick
        // the same cases as getOffsetForDrawingAtPoint.
        val offset = getOffsetForDrawingAtPoint(posX, posY)

        val saveId = canvas.save()
        val path = Path()

        // Near the top of the chart the box hangs below the point with the pointer on its top
        // edge; otherwise the box sits above with the pointer on its bottom edge. For example,
        // with a box height of 60 and posY 50, 50 < 75, so the box goes below.
        if (posY < height + MARK_HEIGHT) {

            path.moveTo(0f, 0f)

            // Right edge: with a chart width of 800 and a box width of 200, posX 650 > 600, so the
            // box shifts left by its full width and the pointer sits at its right corner.
            if (posX > chartView.getWidth() - width) {
                path.lineTo(width - MARK_HEIGHT, 0f)
                path.lineTo(width, -MARK_HEIGHT)
                path.lineTo(width, 0f)
            } else {
                // Past half the box width the pointer is centred, matching the -width/2 offset;
                // closer to the left edge the pointer sits at the box's left corner.
                if (posX > width / 2) {
                    path.lineTo(width / 2 - INDICATOR_HALF_WITDTH, 0f)
                    path.lineTo(width / 2, -MARK_HEIGHT)
                    path.lineTo(width / 2 + INDICATOR_HALF_WITDTH, 0f)
                } else {
                    path.lineTo(0f, -MARK_HEIGHT)
                    path.lineTo(MARK_HEIGHT, 0f)
                }
            }

            path.lineTo(0f + width, 0f)
            path.lineTo(0f + width, 0f + height)
            path.lineTo(0f, 0f + height)
            path.lineTo(0f, 0f)
            // The path is built with the box's top-left at 0,0 and then moved by the same offset
            // used for the text, so outline and content line up.
            path.offset(posX + offset.x, posY + offset.y)
        } else {
            path.moveTo(0f, 0f)
            path.lineTo(0f + width, 0f)
            path.lineTo(0f + width, 0f + height)

            if (posX > chartView.getWidth() - width) {
                path.lineTo(width, 0f + height + MARK_HEIGHT)
                path.lineTo(width - MARK_HEIGHT, 0f + height)
                path.lineTo(0f, 0f + height)
            } else {
                if (posX > width / 2) {
                    path.lineTo(width / 2 + INDICATOR_HALF_WITDTH, 0f + height)
                    path.lineTo(width / 2, 0f + height + MARK_HEIGHT)
                    path.lineTo(width / 2 - INDICATOR_HALF_WITDTH, 0f + height)
                    path.lineTo(0f, 0f + height)
                } else {
                    path.lineTo(0f + MARK_HEIGHT, 0f + height)
                    path.lineTo(0f, 0f + height + MARK_HEIGHT)
                    path.lineTo(0f, 0f + height)
                }
            }
            path.lineTo(0f, 0f)
            path.offset(posX + offset.x, posY + offset.y)
        }

        // The fill goes down before the stroke so the outline stays visible on top of the white.
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, strokePaint)
        canvas.translate(posX + offset.x, posY + offset.y)

        // This is View.draw(Canvas) on the marker itself, not a call back into draw(canvas, posX,
        // posY); the translate above puts the layout's text inside the box.
        draw(canvas)

        // Restoring undoes the translate so later chart drawing is not shifted.
        canvas.restoreToCount(saveId)
    }

    // Shows the value and the time of the highlighted entry
    override fun refreshContent(entry: Entry?, highlight: Highlight) {
        // The tracked index is the dataset index, not the entry's position.
        selectedIndex = highlight.getDataSetIndex()
        if (entry != null) {
            val yValue = entry.getY()
            val marker = StringBuilder()
            // The entry's data object and y value are joined, for example "<data> : 42.5", and the
            // result is then formatted through the fuel_in_l string.
            marker.append("${entry.getData()} : $yValue")
            val markerText = context.getString(R.string.fuel_in_l, marker.toString())
            val fuelEventTime = eventTimestamps.get(entry)
            val fuelEventValueText = findViewById<TextView>(R.id.fuel_event_value_tv)
            fuelEventValueText.text = markerText

            if (fuelEventTime != null) {
                val fuelEventTimeText = findViewById<TextView>(R.id.fuel_event_timing_tv)
                fuelEventTimeText?.let {
                    it.text = DateFormats.timeFormat().format(TimeUnit.MILLISECONDS.toMicros(fuelEventTime))
                }
            }

            // The chart is invalidated only when a different dataset becomes highlighted, not on
            // every refresh within the same one.
            if (lastInvalidatedIndex != selectedIndex) {
                chartView.invalidate()
                lastInvalidatedIndex = selectedIndex
            }
        }
        // Lets MarkerView measure and lay out the view after the text has changed.
        super.refreshContent(entry, highlight)
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // Mutates MarkerView's own offset object and returns it rather than allocating a new
        // point.
        val offset = offset
        val chartView = chartView
        val width = this.width.toFloat()
        val height = this.height.toFloat()
        if (posY <= height + MARK_HEIGHT) {
            offset.y = MARK_HEIGHT
        } else {
            // Moves the box above the point with 4 extra pixels of clearance; for example, a
            // height of 60 gives a y offset of -79.
            offset.y = -height - MARK_HEIGHT - 4
        }
        // With a chart width of 800 and a box width of 200: posX 700 gives -200, posX 300 gives
        // -100, and posX 80 gives 0.
        if (posX > chartView.width - width) {
            offset.x = -width
        } else {
            offset.x = 0f
            if (posX > width / 2) {
                offset.x = -width / 2
            }
        }
        return offset
    }

}
