/*
 * Emits a value fixed at construction to one subscriber on the first positive request. The
 * AtomicBoolean flips from false to true only once, so later or concurrent requests emit nothing;
 * a request of zero is ignored and a negative one throws.
 */
package app.rx;

import gq.f_2;
import gq.j_2;

import hq.a_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleItemSubscription<T> extends AtomicBoolean implements f_2 {
    final j_2<? super T> subscriber;
    final T value;

    public SingleItemSubscription(j_2<? super T> subscriber, T value) {
        this.subscriber = subscriber;
        this.value = value;
    }

    @Override
    public void l(long n) {
        if (n < 0) {
            throw new IllegalArgumentException("n >= 0 required");
        } else if (n != 0 && compareAndSet(false, true)) {
            j_2<? super T> downstream = this.subscriber;
            if (downstream.c()) {
                return;
            }
            T v = this.value;
            try {
                // A throw from e is handed to a_2.f, and b() is then skipped.
                downstream.e(v);
            } catch (Throwable e) {
                a_2.f(e, downstream, v);
                return;
            }
            if (downstream.c()) {
                return;
            }
            downstream.b();
        }
    }
}
