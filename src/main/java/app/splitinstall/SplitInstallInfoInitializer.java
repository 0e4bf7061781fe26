/*
 * Constructs an f_2 labelled "SplitInstallInfoProvider" once at class load; the constructor only
 * reads the context's package name.
 */
package app.splitinstall;

import android.content.Context;

import s5.f_2;

public final class SplitInstallInfoInitializer {
    public SplitInstallInfoInitializer(Context context) {
        context.getPackageName();
    }

    static {
        new f_2("SplitInstallInfoProvider");
    }
}
