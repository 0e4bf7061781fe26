/*
 * Static facade: each method passes its arguments unchanged and in order to the static method of
 * the same name in a sibling class, and returns that result with no logic of its own. Names ending
 * in 0 go to q_2, except K0, L0 and M0, which go to s_2. H, I, J, Q, T, U, Y and Z also go to q_2;
 * f and h go to i_2, i to n_2, j and l to o_2, a to h_2, and all the rest to p_2. Many methods end
 * with an int and an Object argument, which are forwarded as given.
 */
package kotlin.text;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;

import jo.w_2;

/**
 * Extending s_2 makes s_2's static members reachable through g_2 as well, but the same-named
 * statics declared here hide them.
 */
public final class g_2 extends s_2 {
    public static String A(String text, String first, String second, boolean flag) {
        return p_2.A(text, first, second, flag);
    }

    public static String A0(String text, char ch, String other) {
        return q_2.A0(text, ch, other);
    }

    public static boolean B(String text, String other, int index, boolean flag) {
        return p_2.B(text, other, index, flag);
    }

    public static String B0(String text, char ch, String other, int mask, Object marker) {
        return q_2.B0(text, ch, other, mask, marker);
    }

    public static boolean C(String text, String other, boolean flag) {
        return p_2.C(text, other, flag);
    }

    public static boolean D(String text, String other, int index, boolean flag, int mask, Object marker) {
        return p_2.D(text, other, index, flag, mask, marker);
    }

    public static boolean E(String text, String other, boolean flag, int mask, Object marker) {
        return p_2.E(text, other, flag, mask, marker);
    }

    public static String E0(String text, char ch, String other, int mask, Object marker) {
        return q_2.E0(text, ch, other, mask, marker);
    }

    public static String F0(String text, String first, String second, int mask, Object marker) {
        return q_2.F0(text, first, second, mask, marker);
    }

    public static boolean H(CharSequence text, CharSequence other, boolean flag) {
        return q_2.H(text, other, flag);
    }

    public static String H0(String text, char ch, String other, int mask, Object marker) {
        return q_2.H0(text, ch, other, mask, marker);
    }

    public static boolean I(CharSequence text, char ch, boolean flag, int mask, Object marker) {
        return q_2.I(text, ch, flag, mask, marker);
    }

    public static CharSequence I0(CharSequence text) {
        return q_2.I0(text);
    }

    public static boolean J(CharSequence text, CharSequence other, boolean flag, int mask, Object marker) {
        return q_2.J(text, other, flag, mask, marker);
    }

    public static CharSequence J0(CharSequence text) {
        return q_2.J0(text);
    }

    /**
     * Naming s_2 here reaches the hidden parent method; an unqualified K0 call would resolve to
     * this method and recurse until the stack overflows.
     */
    public static String K0(String text, int count) {
        return s_2.K0(text, count);
    }

    public static char L0(CharSequence text) {
        return s_2.L0(text);
    }

    public static String M0(String text, int count) {
        return s_2.M0(text, count);
    }

    public static int Q(CharSequence text, String other, int index, boolean flag) {
        return q_2.Q(text, other, index, flag);
    }

    public static int T(CharSequence text, char ch, int index, boolean flag, int mask, Object marker) {
        return q_2.T(text, ch, index, flag, mask, marker);
    }

    public static int U(CharSequence text, String other, int index, boolean flag, int mask, Object marker) {
        return q_2.U(text, other, index, flag, mask, marker);
    }

    public static int Y(CharSequence text, char ch, int index, boolean flag, int mask, Object marker) {
        return q_2.Y(text, ch, index, flag, mask, marker);
    }

    public static int Z(CharSequence text, String other, int index, boolean flag, int mask, Object marker) {
        return q_2.Z(text, other, index, flag, mask, marker);
    }

    /**
     * The only method here that declares a checked exception: an IOException thrown by h_2.a
     * reaches the caller unchanged, so callers must catch or declare it. T is inferred from
     * element, and transform must accept T or a supertype.
     */
    public static <T> void a(Appendable appendable, T element, io.l_2<? super T, ? extends CharSequence> transform)
            throws IOException {
        h_2.a(appendable, element, transform);
    }

    public static String f(String text) {
        return i_2.f(text);
    }

    public static String h(String text, String other, int mask, Object marker) {
        return i_2.h(text, other, mask, marker);
    }

    /**
     * i, j and l return a boxed Float, Integer and Long, so unboxing a null result into a
     * primitive throws NullPointerException.
     */
    public static Float i(String text) {
        return n_2.i(text);
    }

    public static String i0(String text, CharSequence other) {
        return q_2.i0(text, other);
    }

    public static Integer j(String text) {
        return o_2.j(text);
    }

    public static String j0(String text, CharSequence other) {
        return q_2.j0(text, other);
    }

    public static String k0(String text, CharSequence other) {
        return q_2.k0(text, other);
    }

    public static Long l(String text) {
        return o_2.l(text);
    }

    public static boolean o(String text, String other, boolean flag, int mask, Object marker) {
        return p_2.o(text, other, flag, mask, marker);
    }

    public static boolean p(String text, String other, boolean flag) {
        return p_2.p(text, other, flag);
    }

    public static boolean q(String text, String other, boolean flag, int mask, Object marker) {
        return p_2.q(text, other, flag, mask, marker);
    }

    /**
     * Builds no comparator itself; the Comparator<String> comes entirely from p_2.r, given the w_2
     * value.
     */
    public static Comparator<String> r(w_2 value) {
        return p_2.r(value);
    }

    /**
     * r0 and s0 return a raw List, so assigning the result to a typed List compiles only with an
     * unchecked warning.
     */
    public static List r0(CharSequence text, char[] chars, boolean flag, int count, int mask, Object marker) {
        return q_2.r0(text, chars, flag, count, mask, marker);
    }

    public static boolean s(CharSequence text) {
        return p_2.s(text);
    }

    public static List s0(CharSequence text, String[] strings, boolean flag, int count, int mask, Object marker) {
        return q_2.s0(text, strings, flag, count, mask, marker);
    }

    /**
     * The arguments are forwarded in exactly the order received, so the three ints must be
     * supplied as index, otherIndex, then length.
     */
    public static boolean u(String text, int index, String other, int otherIndex, int length, boolean flag, int mask,
            Object marker) {
        return p_2.u(text, index, other, otherIndex, length, flag, mask, marker);
    }

    public static String v(CharSequence text, int count) {
        return p_2.v(text, count);
    }

    public static String y(String text, char ch, char otherChar, boolean flag, int mask, Object marker) {
        return p_2.y(text, ch, otherChar, flag, mask, marker);
    }

    public static String z(String text, String first, String second, boolean flag, int mask, Object marker) {
        return p_2.z(text, first, second, flag, mask, marker);
    }

    /**
     * z0 forwards to q_2 while z forwards to p_2; the trailing 0 decides the target, so check the
     * suffix when adding a method.
     */
    public static String z0(String text, String first, String second, int mask, Object marker) {
        return q_2.z0(text, first, second, mask, marker);
    }
}
