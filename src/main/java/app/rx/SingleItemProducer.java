/*
 * Emits one value to one subscriber after both an offer and a positive request have arrived, in
 * either order. Whichever caller's compareAndSet moves the AtomicInteger state to 3 performs the
 * emission, so the value goes out at most once.
 */
package app.rx;

import gq.f_2;
import gq.j_2;

import hq.a_2;

import java.util.concurrent.atomic.AtomicInteger;

// States: 0 = nothing yet, 1 = value offered, 2 = requested, 3 = emitted.
public final class SingleItemProducer<T> extends AtomicInteger implements f_2 {
    T value;
    final j_2<? super T> subscriber;

    public SingleItemProducer(j_2<? super T> subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * Delivery is skipped while downstream.c() is true; a throw from e goes to a_2.f and ends the
     * call, and b() runs only if c() is still false after e.
     */
    private static <T> void emitValue(j_2<? super T> downstream, T v) {
        if (downstream.c()) {
            return;
        }
        try {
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

    public void offer(T v) {
        while (true) {
            int state = get();
            if (state != 0) {
                if (state == 2 && compareAndSet(2, 3)) {
                    emitValue(this.subscriber, v);
                }
                return;
            }
            // Written before the 0-to-1 CAS so that a requester seeing state 1 reads it; if l's
            // 0-to-2 wins the race, the loop retries and emits v itself.
            this.value = v;
            if (compareAndSet(0, 1)) {
                return;
            }
        }
    }

    @Override
    public void l(long n) {
        if (n < 0) {
            throw new IllegalArgumentException("n >= 0 required");
        } else if (n == 0) {
        } else {
            while (true) {
                int state = get();
                if (state != 0) {
                    if (state == 1 && compareAndSet(1, 3)) {
                        emitValue(this.subscriber, this.value);
                    }
                    return;
                } else if (compareAndSet(0, 2)) {
                    return;
                }
            }
        }
    }
}
