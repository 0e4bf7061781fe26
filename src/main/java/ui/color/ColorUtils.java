/*
 * Color helpers that resolve theme attributes through b_2 and scale, test and blend ARGB colors
 * with x.a_2 calls.
 */
package ui.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import f5.b_2;

public class ColorUtils {

    public static int multiplyAlpha(int color, int alpha) {
        // The new alpha is the color's alpha times alpha over 255, using integer division: an
        // opaque color with alpha 128 gives 255 * 128 / 255 = 128.
        return x.a_2.j(color, (Color.alpha(color) * alpha) / 255);
    }

    public static int resolveColorAttr(Context context, int attributeResId, int defaultValue) {
        TypedValue value = b_2.a(context, attributeResId);
        // If no TypedValue comes back, defaultValue is returned; otherwise the raw data is
        // returned.
        return value != null ? value.data : defaultValue;
    }

    public static int resolveColorByName(Context context, int attributeResId, String label) {
        return b_2.d(context, attributeResId, label);
    }

    public static int resolveViewColor(View view, int attributeResId) {
        return b_2.e(view, attributeResId);
    }

    public static int resolveViewColorOr(View view, int attributeResId, int defaultValue) {
        return resolveColorAttr(view.getContext(), attributeResId, defaultValue);
    }

    public static boolean isLightColor(int color) {
        // Zero, which is fully transparent black, is never light; any other color counts as light
        // when x.a_2.c gives more than 0.5.
        if (color == 0) {
            return false;
        }
        return x.a_2.c(color) > 0.5d;
    }

    public static int blendColors(int backgroundColor, int overlayColor) {
        // The argument order flips here: the overlay is passed first to x.a_2.f.
        return x.a_2.f(overlayColor, backgroundColor);
    }

    public static int blendWithAlpha(int backgroundColor, int overlayColor, float alphaFraction) {
        int overlayAlpha = Color.alpha(overlayColor);
        // Only the overlay's alpha is scaled: alpha 200 with fraction 0.5 becomes round(100.0) =
        // 100 before the blend.
        return blendColors(backgroundColor, x.a_2.j(overlayColor, Math.round(overlayAlpha * alphaFraction)));
    }

    public static int blendViewColors(View view, int backgroundAttr, int overlayAttr, float alphaFraction) {
        return blendWithAlpha(resolveViewColor(view, backgroundAttr), resolveViewColor(view, overlayAttr), alphaFraction);
    }
}
