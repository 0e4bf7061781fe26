/*
 * Public entry points for font loading. b fetches a family result for a request, and a builds a
 * typeface from font entries at style 0. c wraps the caller's callback and handler in d0.a_2 and
 * routes the request to e_2. The nested classes carry the data: a_2 pairs a status code with font
 * entries, and b_2 holds one font's uri, ttc index, weight, italic flag and result code.
 */
package d0;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;

import f0.h_2;

public class f_2 {
    public static a_2 b(Context context, CancellationSignal cancellationSignal,
                        d_2 request) throws PackageManager.NameNotFoundException {
        return d0.c_2.d(context, request, cancellationSignal);
    }

    public static Typeface a(Context context, CancellationSignal cancellationSignal, b_2[] fonts) {
        return x.e_2.b(context, cancellationSignal, fonts, 0 /* style */);
    }

    /**
     * A blocking fetch goes to e_2.e with the given timeout, where -1 loads on the calling thread.
     * A non-blocking fetch goes to e_2.d with no executor, so e_2 uses its shared one and the
     * method returns null unless the typeface is already cached.
     */
    public static Typeface c(final Context context, final d_2 request, final int style,
                             final boolean isBlockingFetch, final int timeout,
                             final Handler handler, final c_2 callback) {

        final d0.a_2 callbackHandler = new d0.a_2(callback, handler);

        if (isBlockingFetch) {
            return e_2.e(context, request, callbackHandler,
                    style, timeout);
        } else {
            return e_2.d(context, request, style, null, callbackHandler);
        }
    }

    public static class c_2 {
        public void b(final Typeface typeface) {
            throw null;
        }


        public void a(int reason) {
            throw null;
        }
    }

    /**
     * The status code is read by e_2.b, where 0 lets the font list decide the result and 1 maps to
     * -2.
     */
    public static class a_2 {
        private final int a;
        private final b_2[] b;

        @Deprecated
        public a_2(int statusCode, b_2[] fonts) {
            this.a = statusCode;
            this.b = fonts;
        }

        static a_2 a(int statusCode, b_2[] fonts) {
            return new a_2(statusCode, fonts);
        }

        public int c() {
            return a;
        }

        public b_2[] b() {
            return b;
        }
    }

    /**
     * One font entry. Its uri is passed through h_2.g before it is stored.
     */
    public static class b_2 {
        private final Uri a;
        private final int b;
        private final int c;
        private final boolean d;
        private final int e;

        @Deprecated
        public b_2(Uri uri, int ttcIndex,
                   int weight, boolean italic,
                   int resultCode) {
            this.a = h_2.g(uri);
            this.b = ttcIndex;
            this.c = weight;
            this.d = italic;
            this.e = resultCode;
        }

        static b_2 a(Uri uri, int ttcIndex,
                     int weightValue, boolean italicValue,
                     int resultCode) {
            return new b_2(uri, ttcIndex, weightValue, italicValue, resultCode);
        }

        public Uri d() {
            return a;
        }

        public int c() {
            return b;
        }

        public int e() {
            return c;
        }

        public boolean f() {
            return d;
        }

        /**
         * The per-font code that e_2.b checks: any nonzero value fails the whole family.
         */
        public int b() {
            return e;
        }
    }
}
