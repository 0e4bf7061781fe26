/*
 * Recolors text-editing chrome: the cursor, the selection handles and the TextInputLayout hint.
 * Cursor and handles use public setters on Android Q and later; on older releases they reach into
 * the private mEditor object through reflection. Both reflective paths fall back to the TextView
 * itself when mEditor cannot be found, then store copies tinted by tintDrawableCompat. The hint
 * helper always uses reflection. Reflection failures are caught and dropped, so a failed lookup
 * stops the recolor without throwing to the caller.
 */
package app.extensions

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.RotateDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Build
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.ui.AppConfig
import com.google.android.material.textfield.TextInputLayout
import java.lang.reflect.Field
import kotlin.math.sqrt

fun TextView.setCursorColor(@ColorInt color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val customCursor = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(color, color))
        // The cursor is a solid rectangle 2 dp wide and as tall as the text size in pixels,
        // truncated; for example, a text size of 42.7 px gives a 42 px tall cursor.
        customCursor.setSize(AppConfig.dpToPx(2.0f).toInt(), this.getTextSize().toInt())
        setTextCursorDrawable(customCursor)
    } else {
        // older platforms only expose the cursor drawable through hidden fields
        var editor: Any? = null
        var mEditorField: Field? = null
        // A missing mEditor field is ignored and the field stays null, so the code below treats
        // the TextView itself as the holder of the cursor drawable.
        try {
            mEditorField = TextView::class.java.getDeclaredField("mEditor")
            mEditorField.isAccessible = true
        } catch (t: Throwable) {
        }
        try {
            if (mEditorField != null) editor = mEditorField.get(this)
            if (editor == null) editor = this
            val cls: Class<*> = if (mEditorField == null) TextView::class.java else (editor?.javaClass ?: TextView::class.java)
            // The resource id is always read from TextView, whichever class holds the drawable.
            // The base drawable is loaded from that id before tinting, and if the load fails the
            // method returns with nothing changed.
            val drawableResField = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            drawableResField.isAccessible = true
            val drawableResId = drawableResField.getInt(this)
            val drawable = ContextCompat.getDrawable(this.getContext(), drawableResId) ?: return
            val tintedDrawable = tintDrawableCompat(drawable, color)
            // From P the holder keeps a single cursor drawable; below P it keeps a two-slot array,
            // and both slots get the same tinted drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val mDrawableForCursor = cls.getDeclaredField("mDrawableForCursor")
                mDrawableForCursor.isAccessible = true
                mDrawableForCursor.set(editor, tintedDrawable)
            } else {
                val mCursorDrawable = cls.getDeclaredField("mCursorDrawable")
                mCursorDrawable.isAccessible = true
                mCursorDrawable.set(editor, arrayOf<Drawable?>(tintedDrawable, tintedDrawable))
            }
        } catch (t: Throwable) {
            StringBuilder().append("setCursorDrawableColor ").append(t)
        }
    }
}

fun TextView.setSelectHandlesColor(@ColorInt color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Each handle is a square handleWidth on a side, with corner radius half that width, so
        // three round corners and one square corner form a teardrop shape.
        val handleWidth = AppConfig.dpToPx(22.0f).toInt()
        val radius = handleWidth.toFloat() / 2.0f
        val inset = AppConfig.dpToPx(10.0f).toInt()
        // left handle
        var leftHandle = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(color, color))
        leftHandle.setSize(handleWidth, handleWidth)
        // Radius pairs run top-left, top-right, bottom-right, bottom-left. The left handle keeps
        // its top-right corner square and the right handle its top-left. The InsetDrawables pad
        // left, right and bottom but not the top.
        leftHandle.cornerRadii = floatArrayOf(radius, radius, 0.0f, 0.0f, radius, radius, radius, radius)
        setTextSelectHandleLeft(InsetDrawable(leftHandle, inset, 0, inset, inset))
        // right handle
        var rightHandle = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(color, color))
        rightHandle.setSize(handleWidth, handleWidth)
        rightHandle.cornerRadii = floatArrayOf(0.0f, 0.0f, radius, radius, radius, radius, radius, radius)
        setTextSelectHandleRight(InsetDrawable(rightHandle, inset, 0, inset, inset))
        // middle handle, rotated so its point faces up
        val middle = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(color, color))
        middle.setSize(handleWidth, handleWidth)
        middle.cornerRadii = floatArrayOf(0.0f, 0.0f, radius, radius, radius, radius, radius, radius)
        // Padding each side by (√2 − 1)·radius makes the wrapper about √2 times the handle width,
        // which is the square's diagonal, so the 45° rotation fits. For example, a 66 px handle
        // has radius 33 and gets an inset of 13 px.
        val middleInset = (sqrt(2.0f) * radius - radius).toInt()
        val insetDrawable = InsetDrawable(middle, middleInset, middleInset, middleInset, middleInset)
        val rotateDrawable = RotateDrawable().apply {
            drawable = insetDrawable
            toDegrees = 45.0f
            // Level 10000 is the top of the level range, so the rotation reaches the full 45° of
            // toDegrees.
            setLevel(10000)
        }
        setTextSelectHandle(rotateDrawable)
    } else {
        var editorField: Field? = null
        try {
            editorField = TextView::class.java.getDeclaredField("mEditor")
            if (!editorField.isAccessible) editorField.isAccessible = true
        } catch (t: Throwable) {
        }

        // The catch sits outside the loop, so a failure on one handle leaves every later handle
        // untinted.
        try {
            val editor = if (editorField == null) this else editorField.get(this)
            val cls = if (editorField == null) TextView::class.java else editor.javaClass

            val handleNames = arrayOf("mSelectHandleLeft", "mSelectHandleRight", "mSelectHandleCenter")
            val fallbackResNames = arrayOf("mTextSelectHandleLeftRes", "mTextSelectHandleRightRes", "mTextSelectHandleRes")

            // Index i pairs each handle field with the TextView resource-id field that is used
            // when that handle has no drawable yet; both arrays run in the order left, right,
            // center.
            for (i in 0 until handleNames.size) {
                val handleField = cls.getDeclaredField(handleNames[i])
                handleField.isAccessible = true
                val current = handleField.get(editor) as? Drawable
                var drawable = current
                if (drawable == null) {
                    val resField = TextView::class.java.getDeclaredField(fallbackResNames[i])
                    resField.isAccessible = true
                    val resId = resField.getInt(this)
                    drawable = ContextCompat.getDrawable(this.getContext(), resId)
                }
                // A handle with neither a loaded drawable nor a loadable resource is left
                // unchanged.
                if (drawable != null) {
                    val tintedDrawable = tintDrawableCompat(drawable, color)
                    handleField.set(editor, tintedDrawable)
                }
            }
        } catch (e: Exception) {
            StringBuilder().append("setHandlesColor ").append(e)
        }
    }
}

fun TextInputLayout.setUpperHintColor(@ColorInt stableColor: Int, @ColorInt floatingColor: Int) {
    try {
        // F0, E0 and x0 are looked up by these exact names on TextInputLayout. If any of them is
        // absent, the exception is caught and the remaining steps are skipped.
        val collapsedTextColorField = TextInputLayout::class.java.getDeclaredField("F0")
        collapsedTextColorField.isAccessible = true
        // A single empty state set matches every view state, so each ColorStateList always yields
        // its one color.
        val emptyStates = arrayOf<IntArray>(intArrayOf())
        val stableColors = intArrayOf(stableColor)
        val mCollapsedTextColor = ColorStateList(emptyStates, stableColors)
        collapsedTextColorField.set(this, mCollapsedTextColor)

        val expandedTextColorField = TextInputLayout::class.java.getDeclaredField("E0")
        expandedTextColorField.isAccessible = true
        val floatingColors = intArrayOf(floatingColor)
        val mExpandedTextColor = ColorStateList(emptyStates, floatingColors)
        expandedTextColorField.set(this, mExpandedTextColor)

        val updateLabelStateMethod = TextInputLayout::class.java.getDeclaredMethod("x0", Boolean::class.javaPrimitiveType)
        updateLabelStateMethod.isAccessible = true
        updateLabelStateMethod.invoke(this, true)
    } catch (e: Exception) {
        StringBuilder().append("setUpperHintColor Exception ").append(e)
    }
}

/**
 * Vector drawables are tinted in place and returned as is; other drawables are wrapped for tinting
 * and the tinted wrapper is returned.
 */
fun tintDrawableCompat(drawable: Drawable, @ColorInt color: Int): Drawable {
    // The when has no else branch, so any drawable that is not a vector drawable falls through to
    // the wrap-and-tint path.
    when (drawable) {
        is VectorDrawableCompat -> return drawable.apply { setTintList(ColorStateList.valueOf(color)) }
        is VectorDrawable -> return drawable.apply { setTintList(ColorStateList.valueOf(color)) }
    }
    val wrapped = DrawableCompat.wrap(drawable)
    DrawableCompat.setTint(wrapped, color)
    return wrapped
}
