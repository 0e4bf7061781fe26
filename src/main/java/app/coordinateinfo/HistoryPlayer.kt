/*
 * Plays back a recorded track of PolyLineData points by moving a map marker one segment at a time
 * with a ValueAnimator. On construction the player takes the marker from the MapPanel, injects
 * MapUtils and builds, without starting, a segment between the first two points. Each segment's
 * update listener moves the marker by linear interpolation and pans the camera when the segment
 * end is off screen. While the panel reports playing, the end listener chains the next pair; at
 * the last point it puts the marker back on the first point and resets the panel.
 * endCoordinateIndex is the shared cursor and is reported to the panel through setState.
 */
package app.coordinateinfo

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.di.AppComponentHolder
import app.ui.MapUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class HistoryPlayer(
    map: GoogleMap?,
    private val movements: ArrayList<PolyLineData>,
    private val historyPlayerInterface: MapPanel
) {

    companion object {
        /**
         * Takes animatedFraction, not the animated value, as the weight. Fraction 0.25 with
         * latitudes 10 to 20 gives 0.75*10 + 0.25*20 = 12.5, whatever order the values were given
         * to ofFloat.
         */
        private fun updateMarkerPosition(
            startLng: Double,
            endLng: Double,
            startLat: Double,
            endLat: Double,
            historyPlayer: HistoryPlayer,
            animation: ValueAnimator,
            endCoordinateRef: Ref.ObjectRef<PolyLineData>
        ) {
            val f1 = animation.animatedFraction.toDouble()
            val f2 = (1 - animation.animatedFraction).toDouble()
            val position = LatLng(
                f2.times(startLat) + f1.times(endLat),
                f2.times(startLng) + f1.times(endLng)
            )
            historyPlayer.marker?.position = position


            val result = endCoordinateRef.element
            val location = LatLng(
                endLat,
                endLng
            )

            // The camera moves only when the segment end is off screen. It keeps the current zoom,
            // or uses defaultMapZoom when the map or camera position is null.
            if (!historyPlayer.mapUtils.isVisible(
                    location,
                    historyPlayer.map
                )
            ) {
                val cameraPosition = historyPlayer.map?.getCameraPosition()
                val zoomLevel: Float = if (historyPlayer.map != null && cameraPosition != null) {
                    cameraPosition.zoom
                } else {
                    historyPlayer.mapUtils.defaultMapZoom
                }
                historyPlayer.mapUtils.animateCameraTo(
                    location,
                    historyPlayer.map,
                    zoomLevel
                )
            }
        }

        /**
         * Public entry point called by each animator's update listener. It forwards to the private
         * method.
         */
        fun updateMarker(
            startLng: Double,
            endLng: Double,
            startLat: Double,
            endLat: Double,
            historyPlayer: HistoryPlayer,
            endCoordinateRef: Ref.ObjectRef<PolyLineData>,
            animation: ValueAnimator
        ) {
            updateMarkerPosition(
                startLng,
                endLng,
                startLat,
                endLat,
                historyPlayer,
                animation,
                endCoordinateRef
            )
        }
    }

    /**
     * Caps how many leading segments estimateTotalDistance averages.
     */
    private val sampleLimit = 11
    /**
     * Index in movements of the current segment's end point. It starts at 1, so the first segment
     * runs from point 0 to point 1.
     */
    private var endCoordinateIndex = 1
    /**
     * Cleared by release, after which calculateDuration keeps its default and camera moves get a
     * null map.
     */
    var map: GoogleMap? = map
        private set
    var marker: Marker? = null
        private set

    @Inject
    lateinit var mapUtils: MapUtils
    private var startIndex = 0

    private var animator: ValueAnimator? = null
    private var startCoordinate: PolyLineData? = null
    private var endCoordinate: PolyLineData? = null
    private var totalDistance: Double? = null
    /**
     * Set by release and checked first in onAnimationEnd, so a finished segment does not chain
     * another one.
     */
    private var released = false

    /**
     * With fewer than two movements no animator is built, and start() does nothing. totalDistance
     * is assigned after animateBetween, so the first segment's calculateDuration sees null and
     * uses 3000 ms.
     */
    init {
        this.marker = historyPlayerInterface.getMarker()
        if (movements.size > startIndex) {
            this.startCoordinate = movements[startIndex]
        }
        if (movements.size > endCoordinateIndex) {
            this.endCoordinate = movements[endCoordinateIndex]
        }
        AppComponentHolder.getInstance().getAppComponent().inject(this)
        val start = startCoordinate
        val end = endCoordinate
        if (start != null && end != null)
            animateBetween(start, end, null)

        totalDistance = estimateTotalDistance(movements)
    }

    /**
     * Spherical law of cosines gives the central angle, which is turned into degrees and scaled by
     * 69.09. Two equator points 1 degree of longitude apart give acos(cos 1°) = 1°, so the result
     * is 69.09.
     */
    private fun calculateDistance(startLat: Double, startLng: Double, endLat: Double, endLng: Double): Double {
        val radLat1 = Math.toRadians(startLat)
        val radLat2 = Math.toRadians(endLat)
        val theta = startLng - endLng
        val radTheta = Math.toRadians(theta)

        var dist = Math.sin(radLat1) * Math.sin(radLat2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radTheta)

        // rounding can push the cosine slightly above 1 for identical points
        dist = Math.acos(dist.coerceAtMost(1.0))
        dist = Math.toDegrees(dist)

        return dist * 69.09
    }

    private fun estimateTotalDistance(array: ArrayList<PolyLineData>): Double {
        // estimate calculation only, averages a sample of the first segments
        if (array.isEmpty()) return 0.0
        // More than 11 points gives 11 segments. Fewer than 11 gives size - 1, every segment, so 5
        // points give 4. Exactly 11 points give 1 segment.
        val limit = if (array.size > sampleLimit) {
            sampleLimit
        } else if (array.isNotEmpty() && array.size < sampleLimit) {
            array.size - 1
        } else {
            1
        }

        var sum = 0.0

        for (i in 0 until limit) {
            // A segment with a null coordinate adds nothing but still counts in the divisor below.
            if (array[i].latitude != null && array[i].longitude != null && array[i + 1].latitude != null && array[i + 1].longitude != null) {
                val startLat = array[i].latitude!!.toDouble()
                val startLng = array[i].longitude!!.toDouble()
                val endLat = array[i + 1].latitude!!.toDouble()
                val endLng = array[i + 1].longitude!!.toDouble()
                val distance = calculateDistance(startLat, startLng, endLat, endLng)
                sum += distance
            }
        }
        // The average segment length times 0.01 becomes the pace divisor in calculateDuration.
        sum /= limit
        sum *= 0.01
        return sum
    }

    fun animateBetween(startCoordinateSrc: PolyLineData, endCoordinateSrc: PolyLineData, pos: Int?) {
        val startRef = Ref.ObjectRef<PolyLineData>()
        startRef.element = startCoordinateSrc
        val endRef = Ref.ObjectRef<PolyLineData>()
        endRef.element = endCoordinateSrc

        val startLat = startRef.element!!.latitude?.toDouble() ?: return
        val startLng = startRef.element!!.longitude?.toDouble() ?: return
        val endLat = endRef.element!!.latitude?.toDouble() ?: return
        val endLng = endRef.element!!.longitude?.toDouble() ?: return
        // A non-null pos jumps the cursor. With null, the index already set, for example by the
        // end listener's increment, is kept.
        if (pos != null) {
            endCoordinateIndex = pos
        }
        historyPlayerInterface.setState(endCoordinateIndex)

        // These animated values are never read; updateMarker uses only the fraction.
        animator = ValueAnimator.ofFloat(endLat.toFloat(), startLat.toFloat())

        animator?.duration =
            calculateDuration(startLat, startLng, endLat, endLng).toLong()
        // Linear timing keeps the marker at a constant speed along the segment.
        animator?.interpolator = LinearInterpolator()


        animator?.addUpdateListener { animation ->
            updateMarker(
                startLng,
                endLng,
                startLat,
                endLat,
                this,
                endRef,
                animation
            )
        }
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                when {
                    released -> {
                        release()
                    }
                    // Example: 4 points at index 1 move the cursor to 2 and animate point 1 to
                    // point 2. cancelAnimation clears the finished animator so animateBetween can
                    // install the next one, and start() runs it.
                    historyPlayerInterface.isPlaying() && movements.size > endCoordinateIndex + 1 -> {
                        cancelAnimation()
                        endCoordinateIndex += 1
                        startRef.element = movements[endCoordinateIndex - 1]
                        endRef.element = movements[endCoordinateIndex]
                        animateBetween(startRef.element!!, endRef.element!!, null)
                        start()
                    }
                    // At the last point (index = size - 1), the marker goes back to the first
                    // point and the map is centred there. When not playing and not at the last
                    // point, no branch matches and playback stays stopped.
                    movements.size == endCoordinateIndex + 1 -> {
                        if (movements[0].latitude != null && movements[0].longitude != null) {
                            val currentLocation = LatLng(movements[0].latitude!!.toDouble(), movements[0].longitude!!.toDouble())
                            marker?.position = currentLocation
                            marker?.getPosition()?.let {
                                mapUtils.zerothLayerSetMapCenter(it, map)
                            }
                        }
                        historyPlayerInterface.reset()
                        cancelAnimation()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animator?.addPauseListener(object : Animator.AnimatorPauseListener {
            override fun onAnimationResume(animation: Animator) {

            }

            // Moving the refs to the next pair means the update listener closure is not affected,
            // because it captured the doubles. The end handler takes its pair from movements.
            override fun onAnimationPause(animation: Animator) {
                // Only the refs move to the next pair. The current segment's coordinates were
                // captured as doubles and stay unchanged.
                if (movements.size > endCoordinateIndex + 1) {
                    startRef.element = movements[endCoordinateIndex]
                    endRef.element = movements[endCoordinateIndex + 1]
                }
            }

        })
    }

    /**
     * Starts at 3000 ms. When totalDistance is positive and a camera position exists, it uses
     * segment distance × zoom ÷ (totalDistance × getState value). For example, 0.5 × 10 ÷ (0.02 ×
     * 2) = 125 ms.
     */
    fun calculateDuration(startLat: Double, startLng: Double, endLat: Double, endLng: Double): Double {
        var duration = 3000.0
        val speed = historyPlayerInterface.getState()
        totalDistance?.let {
            if (map?.cameraPosition != null && it > 0) {
                val cameraPosition = map?.cameraPosition
                val coordinateDistance = calculateDistance(startLat, startLng, endLat, endLng)
                val distance = coordinateDistance * (cameraPosition?.zoom!!)
                duration = distance / (it * speed)
            }
        }
        return duration
    }

    /**
     * Null when no animator exists, as after cancelAnimation or release or before any segment was
     * built.
     */
    fun isPaused(): Boolean? {
        return animator?.isPaused
    }

    fun isRunning(): Boolean? {
        return animator?.isRunning
    }

    fun pause() {
        animator?.pause()
    }

    fun resume() {
        animator?.resume()
    }

    fun start() {
        animator?.start()
    }

    /**
     * Clearing the field turns later pause, resume and start calls into no-ops until
     * animateBetween builds a new animator.
     */
    fun cancelAnimation() {
        animator?.let {
            it.cancel()
            animator = null
        }
    }

    /**
     * released is set before cancelling so that an end callback fired by cancel() on a running
     * animator takes the released branch.
     */
    fun release() {
        released = true
        cancelAnimation()
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        map = null
        animator = null
    }
}
