// Stand-in for Play Core in-app update (com.google.android.play:core), which no registry serves here.
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;
}
