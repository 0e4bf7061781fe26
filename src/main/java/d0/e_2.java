/*
 * Loads a typeface for a request and style, using a static map keyed by the request's d() text
 * plus the style. c is the synchronous worker: on a cache miss it fetches the family result,
 * reduces it to one code, builds the typeface and stores it only on success. d is the asynchronous
 * path: under lock c, concurrent callers with the same key are queued in d, so only the first
 * submits a fetch and every queued callback gets that single result. e is the blocking path: it
 * runs c on the caller's thread when the timeout is -1 and otherwise hands the work to g_2.c with
 * executor b and the timeout.
 */
package d0;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

class e_2 {
    static final p.a_2<String, Typeface> a =
            new p.a_2<>(16);

    private static final ExecutorService b = g_2.a(
            "fonts-androidx", 10, 10000);
    static final Object c = new Object();
    // guarded by c
    static final androidx.collection.f_2<String, ArrayList<f0.a_2<e_3>>> d =
            new androidx.collection.f_2<>();


    /**
     * Joins request.d() and the style with a hyphen, so each style of one request gets its own
     * cache and pending-queue key.
     */
    private static String a(d_2 request, int style) {
        return request.d() + "-" + style;
    }

    /**
     * Status 0 with a non-empty font list gives 0 unless a font carries a nonzero code. The first
     * such code decides: a negative one becomes -3 and a positive one is returned as is. For
     * example, codes {0, 2, -5} give 2. Status 1 gives -2 and any other nonzero status gives -3.
     */
    @SuppressLint("WrongConstant")
    private static int b(f_2.a_2 familyResult) {
        if (familyResult.c() != 0) {
            if (familyResult.c() != 1) {
                return -3;
            }
            return -2;
        }
        // an empty font list counts as code 1
        int resultCode = 1;
        f_2.b_2[] fonts = familyResult.b();
        if (fonts != null && fonts.length != 0) {
            resultCode = 0;
            for (f_2.b_2 font : fonts) {
                if (font.b() != 0) {
                    return font.b() < 0 ? -3
                            : font.b();
                }
            }
        }
        return resultCode;
    }

    /**
     * Result holder: the typeface constructor always pairs a typeface with code 0, and the int
     * constructor leaves the typeface null.
     */
    static final class e_3 {
        final Typeface a;
        final int b;
        @SuppressLint("WrongConstant")
        e_3(int resultCode) {
            this.a = null;
            this.b = resultCode;
        }


        @SuppressLint("WrongConstant")
        boolean a() {
            return this.b == 0;
        }

        @SuppressLint("WrongConstant")
        e_3(Typeface typeface) {
            this.a = typeface;
            this.b = 0;
        }
    }

    /**
     * A cache hit returns at once without fetching.
     */
    static e_3 c(String cacheKey, Context context, d_2 request, int style) {
        final p.a_2<String, Typeface> cache = a;
        Typeface cachedTypeface = cache.d(cacheKey);
        if (cachedTypeface != null) {
            return new e_3(cachedTypeface);
        }

        f_2.a_2 familyResult;
        try {
            familyResult = c_2.d(context, request, null);
        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException from the fetch is reported as code -1 rather than thrown.
            return new e_3(-1);
        }

        int resultCode = b(familyResult);
        if (resultCode != 0) {
            return new e_3(resultCode);
        }

        final Typeface builtTypeface = x.e_2.b(context, null, familyResult.b(), style);
        if (builtTypeface == null) {
            return new e_3(-3);
        }
        // Only a successfully built typeface is stored, so every failure code is worked out again
        // on the next call.
        cache.f(cacheKey, builtTypeface);
        return new e_3(builtTypeface);
    }

    /**
     * Returns a typeface only on a cache hit, after also handing it to the callback. Otherwise it
     * returns null and the result arrives later through callback.b.
     */
    static Typeface d(final Context context, final d_2 request, final int style, Executor executor, final a_2 callback) {
        final String id = a(request, style);

        Typeface cachedTypeface = e_2.a.d(id);
        if (cachedTypeface != null) {
            callback.b(new e_3(cachedTypeface));
            return cachedTypeface;
        }

        // Every queued caller gets this wrapper, which turns a null result into code -3 before
        // calling the callback.
        final f0.a_2<e_3> reply = new f0.a_2<e_3>() {
            @Override
            public void a(e_3 typefaceResult) {
                if (typefaceResult == null) {
                    typefaceResult = new e_3(-3);
                }
                callback.b(typefaceResult);
            }
        };

        // If a list already exists for this id, a fetch is in flight, so the reply is only added
        // to that list. Otherwise this caller creates the list and goes on to submit the fetch.
        synchronized (e_2.c) {
            androidx.collection.f_2<String, ArrayList<f0.a_2<e_3>>> pendingReplies =
                    e_2.d;
            ArrayList<f0.a_2<e_3>> pendingReply = pendingReplies.get(id);
            if (pendingReply != null) {
                pendingReply.add(reply);
                return null;
            }

            pendingReply = new ArrayList<>();
            pendingReply.add(reply);
            pendingReplies.put(id, pendingReply);
        }
        // Any Throwable from c becomes code -3, so queued callers still get a result.
        Callable<e_3> fetcher = new Callable<e_3>() {
            @Override
            public e_3 call() {
                try {
                    return e_2.c(id, context, request, style);
                } catch (Throwable t) {
                    return new e_3(-3);
                }
            }
        };

        // A null executor falls back to the shared executor b.
        final Executor finalExecutor = executor == null ? e_2.b : executor;

        g_2.b(finalExecutor, fetcher, new f0.a_2<e_3>() {
            @Override
            public void a(final e_3 typeface) {

                final ArrayList<f0.a_2<e_3>> replies;
                // The list for this id is taken and removed under the lock, so a later request for
                // the same id starts a new fetch. If no list is found, nothing is delivered.
                synchronized (e_2.c) {
                    androidx.collection.f_2<String, ArrayList<f0.a_2<e_3>>> pendingReplies =
                            e_2.d;
                    replies = pendingReplies.get(id);
                    if (replies == null) {
                        return;
                    }
                    pendingReplies.remove(id);
                }

                // Callbacks run after the lock is released, so a callback never runs while c is
                // held.
                for (int i = 0; i < replies.size(); i++) {
                    replies.get(i).a(typeface);
                }
            }
        });
        return null;
    }

    /**
     * Returns the typeface, or null on failure, and also passes the result to the callback in
     * every branch.
     */
    static Typeface e(final Context context, final d_2 request,
                      final a_2 callback, final int style, final int timeoutInMillis) {

        final String id = a(request, style);


        Typeface cachedTypeface = e_2.a.d(id);
        if (cachedTypeface != null) {
            callback.b(new e_3(cachedTypeface));
            return cachedTypeface;
        }


        // -1 means no timeout: load on the calling thread
        if (timeoutInMillis == -1) {
            e_3 resultNoWait = c(id, context, request, style);
            callback.b(resultNoWait);
            return resultNoWait.a;
        }

        Callable<e_3> fetcher = new Callable<e_3>() {
            @Override
            public e_3 call() {
                return e_2.c(id, context, request, style);
            }
        };

        try {
            // keeps the InterruptedException handler reachable
            if (false) {
                throw (InterruptedException) null;
            }
            // The fetch goes through g_2.c with executor b and timeoutInMillis. Its result is both
            // returned and passed to the callback.
            e_3 typefaceResult = g_2.c(e_2.b, fetcher, timeoutInMillis);
            callback.b(typefaceResult);
            return typefaceResult.a;
        } catch (InterruptedException e) {
            callback.b(new e_3(-3));
            return null;
        }

    }
}
