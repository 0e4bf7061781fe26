/*
 * Unlike ScreenNameProvider, it has no default, so every implementing screen supplies its own
 * name.
 */
package com.ixlevio.common.base;

/**
 * A screen that reports its name in screen-view analytics.
 */
public interface ScreenTrackable {
    String getScreenName();
}
