/*
 * Static forwarder: each of its six methods passes its arguments unchanged to the same-named
 * method of w1_2, returning the result where there is one; b and d add a trailing int and Object.
 */
package kotlinx.coroutines;

import java.util.concurrent.CancellationException;

public final class v1_2 {
    public static final y_2 a(s1_2 job) {
        return w1_2.a(job);
    }

    public static y_2 b(s1_2 job, int mask, Object marker) {
        return w1_2.b(job, mask, marker);
    }

    public static final void c(ao.g_2 context, CancellationException e) {
        w1_2.c(context, e);
    }

    public static void d(ao.g_2 context, CancellationException e, int mask, Object marker) {
        w1_2.d(context, e, mask, marker);
    }

    public static final void e(ao.g_2 context) {
        w1_2.e(context);
    }

    public static final void f(s1_2 job) {
        w1_2.f(job);
    }
}
