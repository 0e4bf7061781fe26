/*
 * Image view that takes its image and background from custom XML attributes and chooses between
 * two sets of resource ids by the session's isNewUi flag. The init block reads all four ids once,
 * then applyResources applies the pair the flag selects; the choice is made only at construction,
 * so a later change of the flag leaves an existing view as it is.
 */
package com.ixlevio.common.newWidgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.user.UserSession
import com.ixlevio.R

open class LocoImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var srcResId = -1
    private var srcRtlResId = -1
    private var bgResId = -1
    private var bgRtlResId = -1

    init {
        // -1 marks an attribute left unset.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LocoImageView)
        srcResId = typedArray.getResourceId(R.styleable.LocoImageView_locoImageViewBSrc, -1)
        srcRtlResId = typedArray.getResourceId(R.styleable.LocoImageView_locoImageViewDSrcRtl, -1)
        bgResId = typedArray.getResourceId(R.styleable.LocoImageView_locoImageViewABg, -1)
        bgRtlResId = typedArray.getResourceId(R.styleable.LocoImageView_locoImageViewCBgRtl, -1)
        typedArray.recycle()

        applyResources()
    }

    /**
     * Sets the image and background only when the chosen id is not -1; under the new UI only the
     * Rtl-named ids are used, with no fallback to the plain ones, so a view that sets only the
     * plain attribute shows neither there.
     */
    private fun applyResources() {
        val src = getCurrentSrc()
        if (src != -1) setImageResource(src)

        val bg = getCurrentBgSrc()
        if (bg != -1) background = ContextCompat.getDrawable(context, bg)
    }

    private fun getCurrentBgSrc(): Int {
        return if (UserSession.PREFS.isNewUi()) bgRtlResId else bgResId
    }

    private fun getCurrentSrc(): Int {
        return if (UserSession.PREFS.isNewUi()) srcRtlResId else srcResId
    }
}
