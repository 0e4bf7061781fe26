/*
 * Turns touch events on a rotatable chart into rotation of that chart, with optional momentum
 * after the finger lifts. onTouch hands each event to the gesture detector r first. On down, it
 * stops any fling, clears the angle samples and records the start angle relative to the chart's
 * raw rotation. A move farther than i_2.e(8f) from the down point switches mode p from 0 to 6, and
 * later moves set the rotation from the current touch angle minus that start angle. On up, when
 * s.u() is true, the recent samples give an angular velocity that decelerate() applies step by
 * step.
 */
package chart.gesture;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

import chart.gesture.b_2;
import chart.gesture.c_2;
import z3.e_2;
import z3.i_2;

/**
 * Touch listener for rotatable charts. Does all the rotating and gesture-detecting.
 */

public class ChartTouchListener extends b_2<com.github.mikephil.charting.charts.d_2<?>> {
    private e_2 startPoint = e_2.c(0f, 0f);
    /**
     * Touch angle minus the chart's raw rotation at touch-down, so a drag keeps the chart's offset
     * to the finger instead of snapping the chart under it.
     */
    private float startAngle = 0f;
    /**
     * Time-stamped touch angles from the current gesture, oldest first; addSample drops entries
     * more than one second older than the newest but keeps at least two.
     */
    private ArrayList<VelocitySample> samples = new ArrayList<>();
    /**
     * Animation-clock time of the previous decelerate step, used to scale each step by the time
     * that has passed.
     */
    private long lastFrameTime = 0;

    /**
     * In degrees per second, and zero means no fling is running; a positive value moves the
     * rotation angle upward.
     */
    private float angularVelocity = 0f;

    public ChartTouchListener(com.github.mikephil.charting.charts.d_2<?> chart) {
        super(chart);
    }

    /**
     * Speed is the angle change from the first to the last sample over their time span. Direction
     * comes from the last sample against the latest earlier sample with a different angle.
     * Example: first at 350 at 0 ms, last at 10 at 200 ms. beforeLast is the first sample, and 10
     * >= 350 is false, but the gap of 340 is over 270, so the direction flips to clockwise. Since
     * 350 - 10 > 180, last becomes 370, and the speed is 20 / 0.2 = 100.
     */
    private float calculateVelocity() {
        if (samples.isEmpty()) return 0;

        VelocitySample first = samples.get(0);
        VelocitySample last = samples.get(samples.size() - 1);

        // find the most recent sample whose angle differs from the last one
        VelocitySample beforeLast = first;
        for (int i = samples.size() - 1; i >= 0; i--) {
            beforeLast = samples.get(i);
            if (beforeLast.angle != last.angle) {
                break;
            }
        }

        //calculate the time
        float timeOffsetIntoSeconds = (last.time - first.time) / 1000f;

        //avoid dividing by 0
        if (timeOffsetIntoSeconds == 0) timeOffsetIntoSeconds = 0.1f;

        boolean clockWise = last.angle >= beforeLast.angle;

        //if the angles are too far apart, the direction is reversed
        if (Math.abs(last.angle - beforeLast.angle) > 270) {
            // A jump of more than 270 degrees between neighbouring samples is read as crossing the
            // 0/360 mark, where the plain comparison gives the opposite direction.
            clockWise = !clockWise;
        }

        // correct for crossing the 0/360 degree mark
        if (last.angle - first.angle > 180) {
            // This changes the sample object stored in the list, not a copy.
            first.angle += 360f;
        } else if (first.angle - last.angle > 180) {
            last.angle += 360f;
        }

        //calculate the speed of the finger at the end of the gesture
        float speed = (last.angle - first.angle) / timeOffsetIntoSeconds;

        // The sign comes from the direction test and not from the subtraction, so the magnitude
        // spans the whole window while the direction follows the latest movement.
        return clockWise ? Math.abs(speed) : -Math.abs(speed);
    }

    private void clearSamples() {
        samples.clear();
    }

    private void addSample(float x, float y) {
        long dataTime = AnimationUtils.currentAnimationTimeMillis();
        float angle = s.E(x, y);

        samples.add(new VelocitySample(dataTime, angle));

        // drop samples older than one second, keeping at least two
        int i = samples.size();
        // i tracks the list size; removal stops when two samples remain or when the oldest is
        // within one second of the new one.
        while (i - 2 > 0 && dataTime - samples.get(0).time > 1000) {
            samples.remove(0);
            i--;
        }
    }

    /**
     * Runs one momentum step. Velocity is first scaled by the chart's friction coefficient, then
     * the rotation moves by velocity times the seconds since the previous step. Example: 100 with
     * coefficient 0.9 and 16 ms gives 90 * 0.016 = 1.44 degrees. Below 0.001 the fling stops;
     * otherwise i_2.z(s) is called again, as on release.
     */
    public void decelerate() {
        if (angularVelocity == 0f) {
            return;
        }

        long timeOffsetInMillis = AnimationUtils.currentAnimationTimeMillis();
        angularVelocity *= s.getDragDecelerationFrictionCoef();

        float timeOffsetInSeconds = (timeOffsetInMillis - lastFrameTime) / 1000f;
        float timeOffset = angularVelocity * timeOffsetInSeconds;

        s.setRotationAngle(s.getRotationAngle() + timeOffset);

        lastFrameTime = timeOffsetInMillis;

        if (Math.abs(angularVelocity) >= 0.001) {
            i_2.z(s);
        } else {
            stopDeceleration();
        }
    }

    public void saveStartAngle(float x, float y) {
        startAngle = s.E(x, y) - s.getRawRotationAngle();
    }

    @Override
    public void onLongPress(MotionEvent me) {
        o = b_2.a_2.LONG_PRESS;
        c_2 l = s.getOnChartGestureListener();

        if (l != null) {
            l.d(me);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        this.o = b_2.a_2.SINGLE_TAP;
        c_2 l = s.getOnChartGestureListener();

        if (l != null) {
            l.c(e);
        }

        // A tap selects a value only when s.w() is true, but the gesture listener is told of the
        // tap either way.
        if (!s.w()) {
            return false;
        }

        e(s.m(e.getX(), e.getY()), e);
        return true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Let the gesture detector handle the event.
        if (r.onTouchEvent(event))
            return true;

        // When s.I() is false the event is still consumed, but nothing rotates.
        if (!s.I()) {
            return true;
        }

        final float x = event.getX();
        final float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                j(event);
                // A new touch cancels any running fling before fresh samples are taken.
                stopDeceleration();
                clearSamples();

                if (s.u())
                    addSample(x, y);

                saveStartAngle(x, y);

                startPoint.c = x;
                startPoint.d = y;

                break;
            case MotionEvent.ACTION_MOVE:
                if (s.u())
                    addSample(x, y);

                // Rotation starts only after the finger moves past the i_2.e(8f) threshold, so
                // small jitter during a tap does not turn the chart.
                if (p == 0) {
                    float dragDistance = (float) b_2.a(x, startPoint.c, y,
                            startPoint.d);
                    if (dragDistance > i_2.e(8f)) {
                        o = b_2.a_2.ROTATE;
                        p = 6;
                        s.i();
                    }
                } else if (p == 6) {
                    updateRotation(x, y);
                    s.invalidate();
                }

                d(event);
                break;
            case MotionEvent.ACTION_UP:
                if (s.u()) {
                    // Stopping first and then adding the release point makes the velocity include
                    // the final finger position.
                    stopDeceleration();
                    addSample(x, y);

                    angularVelocity = calculateVelocity();
                    if (angularVelocity != 0) {
                        // Set before the first decelerate step, so that step measures its time
                        // from the release.
                        lastFrameTime = AnimationUtils.currentAnimationTimeMillis();
                        i_2.z(s);
                    }
                }

                s.l();

                // Resetting the mode means the next gesture must cross the drag threshold again
                // before it rotates.
                p = 0;

                d(event);
                break;
        }
        return true;
    }

    public void stopDeceleration() {
        angularVelocity = 0f;
    }

    public void updateRotation(float x, float y) {
        s.setRotationAngle(s.E(x, y) - startAngle);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    private class VelocitySample {
        public long time;
        public float angle;

        public VelocitySample(long time, float angle) {
            this.time = time;
            this.angle = angle;
        }
    }
}
