// Stand-in for Play Core in-app update (com.google.android.play:core), which no registry serves here.
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int UNKNOWN = 0;
    public static final int DOWNLOADED = 11;
}
