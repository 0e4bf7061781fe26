/*
 * Holds the settings, with their defaults, that the base menu reads in its constructor. Sentinel
 * values mean "leave as is": -1 for animationStyleRes and selectedPosition, and 0 for menuWidth,
 * menuHeight and dividerHeight. Null is the sentinel for the listeners, the lifecycle owner and
 * the divider drawable.
 */
package com.ixlevio.common.customviews.powermenu;

import menu.DismissListener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class PowerMenuConfig {

    protected boolean showBackground = true;
    protected Context context;
    protected LifecycleOwner lifecycleOwner = null;
    protected View.OnClickListener backgroundClickListener = null;
    protected DismissListener dismissListener = null;
    protected PowerMenuPosition animationType = PowerMenuPosition.DROP_DOWN;
    protected int animationStyleRes = -1;
    protected float cornerRadius = 5.0f;
    protected float cardElevation = 5.0f;
    protected int menuWidth = 0;
    protected int menuHeight = 0;
    protected int dividerHeight = 0;
    protected Drawable dividerDrawable = null;
    protected int backgroundColor = Color.BLACK;
    /**
     * Alpha of the dimming background view, from 0 to 1.
     */
    protected float backgroundAlpha = .6f;
    protected int selectedPosition = -1;
    protected boolean clippingEnabled = true;
    protected boolean dismissOnItemClick = false;
}
