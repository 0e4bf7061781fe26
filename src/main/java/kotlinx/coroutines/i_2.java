/*
 * Static forwarder whose five methods each pass their arguments unchanged to the same-named method
 * of j_2 and return its result.
 */
package kotlinx.coroutines;

public final class i_2 {
    public static final <T> t0_2<T> a(l0_2 scope, ao.g_2 context, n0_2 start,
            io.p_2<? super l0_2, ? super ao.d_2<? super T>, ? extends Object> block) {
        return j_2.a(scope, context, start, block);
    }

    /**
     * b and d are the raw-typed counterparts of a and c, adding a trailing int and Object that
     * reach j_2 as given; because they are raw, the compiler does not check the block's generic
     * types.
     */
    public static t0_2 b(l0_2 scope, ao.g_2 context, n0_2 start, io.p_2 block, int mask, Object marker) {
        return j_2.b(scope, context, start, block, mask, marker);
    }

    public static final s1_2 c(l0_2 scope, ao.g_2 context, n0_2 start,
            io.p_2<? super l0_2, ? super ao.d_2<? super xn.q_2>, ? extends Object> block) {
        return j_2.c(scope, context, start, block);
    }

    public static s1_2 d(l0_2 scope, ao.g_2 context, n0_2 start, io.p_2 block, int mask, Object marker) {
        return j_2.d(scope, context, start, block, mask, marker);
    }

    public static final <T> Object e(ao.g_2 context,
            io.p_2<? super l0_2, ? super ao.d_2<? super T>, ? extends Object> block,
            ao.d_2<? super T> continuation) {
        return j_2.e(context, block, continuation);
    }
}
