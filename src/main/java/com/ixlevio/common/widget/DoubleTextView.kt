/*
 * Inflates a two-line layout into this LinearLayout and sets each line's text, text appearance and
 * view id from XML attributes, with defaults. The upTextView and downTextView fields keep the
 * found views, and the setters below work through them after construction.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.ixlevio.R
import java.util.Random

class DoubleTextView : LinearLayout {

    lateinit var mContext: Context
    var layout: LinearLayout? = null
    var upTextView: TextView? = null
    var downTextView: TextView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        val linf = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, inflate returns the root, so layout refers to this view
        // itself.
        layout = linf.inflate(R.layout.custom_double_text, this, true) as LinearLayout

        upTextView = layout?.findViewById(R.id.text_up)
        downTextView = layout?.findViewById(R.id.text_down)
        val attribute = context.obtainStyledAttributes(attrs, R.styleable.DoubleTextView)

        val upTextString: String?
        val downTextString: String?

        val upText = attribute.getResourceId(R.styleable.DoubleTextView_doubleTextViewEUpText, 0)
        val downText = attribute.getResourceId(R.styleable.DoubleTextView_doubleTextViewADownText, 0)
        // A resource id of 0 means the attribute is unset; the text then becomes null and is shown
        // as an empty string below.
        upTextString = if (upText != 0) context.getString(upText) else null
        downTextString = if (downText != 0) context.getString(downText) else null

        val upTextStyle = attribute.getResourceId(
            R.styleable.DoubleTextView_doubleTextViewDUpTextStyle,
            R.style.ListOtherLightInfo
        )
        val downTextStyle = attribute.getResourceId(
            R.styleable.DoubleTextView_doubleTextViewCDownTextStyle,
            R.style.ListOtherLightInfo
        )

        // Without an id attribute, each view gets a random integer as its id.
        val idForUpTextView = attribute.getResourceId(
            R.styleable.DoubleTextView_doubleTextViewFIdForUpTextView,
            Random().nextInt()
        )
        val idForDownTextView = attribute.getResourceId(
            R.styleable.DoubleTextView_doubleTextViewBIdForDownTextView,
            Random().nextInt()
        )

        upTextView?.let {
            TextViewCompat.setTextAppearance(it, upTextStyle)
            it.text = upTextString.orEmpty()
            // Ids are replaced after findViewById, so R.id.text_up and R.id.text_down no longer
            // find these views; the fields still hold them.
            it.id = idForUpTextView
        }

        downTextView?.let {
            TextViewCompat.setTextAppearance(it, downTextStyle)
            it.text = downTextString.orEmpty()
            it.id = idForDownTextView
        }
        // The TypedArray must be recycled once all attributes are read and must not be used after.
        attribute.recycle()
    }

    fun setTopText(text: String?) {
        upTextView?.text = text
    }

    fun setDownText(text: String?) {
        downTextView?.text = text

    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; the same applies to setDownTextVisibility.
     */
    fun setTopTextVisibility(visibility: Int) {
        upTextView?.visibility = visibility
    }
    fun setDownTextVisibility(visibility: Int) {
        downTextView?.visibility = visibility
    }

}
