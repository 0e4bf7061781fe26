// Stand-in for the Leonids particle system (com.plattysoft.leonids), which no registry serves here.
// Only the members the app calls: each particle is an ImageView of the drawable, added to the parent and moved from
// the emitter point with a speed and angle picked in the set ranges, the set acceleration and rotation, and removed
// after timeToLive. emit() keeps emitting while the parent is attached, at most maxParticles alive at once; cancel()
// stops the emitting and removes the particles still alive.
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem {
    private final ViewGroup parentView;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final Random random = new Random();

    private float speedMin;
    private float speedMax;
    private int minAngle;
    private int maxAngle;
    private float rotationSpeed;
    private float acceleration;
    private int accelerationAngle;
    private int alive;
    private boolean cancelled;
    private final List<Animator> running = new ArrayList<>();

    public ParticleSystem(ViewGroup parentView, int maxParticles, Drawable drawable, long timeToLive) {
        this.parentView = parentView;
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
    }

    /** Speed in pixels per millisecond, angles in degrees (0 = right, 90 = down). */
    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    /** Pixels per square millisecond, in the direction of angle (degrees). */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    public void emit(final int emitterX, final int emitterY, int particlesPerSecond) {
        final long interval = 1000L / Math.max(1, particlesPerSecond);
        parentView.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled || !parentView.isAttachedToWindow()) {
                    return;
                }
                if (alive < maxParticles && drawable != null) {
                    launch(emitterX, emitterY);
                }
                parentView.postDelayed(this, interval);
            }
        });
    }

    private void launch(final int x, final int y) {
        final ImageView particle = new ImageView(parentView.getContext());
        Drawable.ConstantState state = drawable.getConstantState();
        particle.setImageDrawable(state != null ? state.newDrawable() : drawable);
        parentView.addView(particle, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        alive++;

        double angle = Math.toRadians(minAngle + random.nextInt(Math.max(1, maxAngle - minAngle + 1)));
        float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
        final float vx = (float) (speed * Math.cos(angle));
        final float vy = (float) (speed * Math.sin(angle));
        double accAngle = Math.toRadians(accelerationAngle);
        final float ax = (float) (acceleration * Math.cos(accAngle));
        final float ay = (float) (acceleration * Math.sin(accAngle));

        ValueAnimator animator = ValueAnimator.ofFloat(0f, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            particle.setTranslationX(x + vx * t + ax * t * t / 2 - particle.getWidth() / 2f);
            particle.setTranslationY(y + vy * t + ay * t * t / 2 - particle.getHeight() / 2f);
            particle.setRotation(rotationSpeed * t / 1000f);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parentView.removeView(particle);
                alive--;
                running.remove(animation);
            }
        });
        running.add(animator);
        animator.start();
    }

    /** Stops emitting and removes the particles still alive. */
    public void cancel() {
        cancelled = true;
        for (Animator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
    }
}
