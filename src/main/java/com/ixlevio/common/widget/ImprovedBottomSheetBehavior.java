/*
 * Subclasses the Material BottomSheetBehavior so layouts can name it in layout_behavior and
 * screens can fetch it, typed, with from(view). from checks the view's CoordinatorLayout params
 * and the behaviour attached to them. It fails fast with IllegalArgumentException rather than
 * returning the wrong type. addCallback forwards to addBottomSheetCallback, so several callbacks
 * can be registered and each receives the sheet's events.
 */
package com.ixlevio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom sheet behaviour of the map screens: a BottomSheetBehavior that the screens look up
 * with from(view) and give their own callback through addCallback.
 */
public class ImprovedBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public ImprovedBottomSheetBehavior() {
        super();
    }

    /**
     * CoordinatorLayout calls this two-argument constructor when a layout's layout_behavior names
     * this class.
     */
    public ImprovedBottomSheetBehavior(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The behaviour of a child of a CoordinatorLayout whose layout_behavior names this class.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <V extends View> ImprovedBottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof ImprovedBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ImprovedBottomSheetBehavior");
        }
        // The cast is unchecked because V is erased; the instanceof test above proves only the raw
        // class.
        return (ImprovedBottomSheetBehavior<V>) behavior;
    }

    public void addCallback(@NonNull BottomSheetCallback callback) {
        addBottomSheetCallback(callback);
    }

    /**
     * Callback on the sheet's state changes and slides.
     */
    public abstract static class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    }
}
