/*
 * Configures an AutoCompleteTextView whose suggestions show at any text length. When
 * showOnEmptyFocus is set from XML, gaining focus with empty text lists all suggestions. The
 * cursor and selection handles take the app's primary color.
 */
package com.ixlevio.common.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.ixlevio.R
import app.extensions.setCursorColor
import app.extensions.setSelectHandlesColor
import app.ui.ColorUtils

class LocoAutoCompleteTextView : AppCompatAutoCompleteTextView {

    /** Whether all suggestions are shown when focused with empty text **/
    private var showOnEmptyFocus = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.LocoAutoCompleteTextView, 0, 0
        )
        // Read before the focus calls below, so any focus change they cause already sees the
        // configured value.
        showOnEmptyFocus = a.getBoolean(R.styleable.LocoAutoCompleteTextView_locoAutoCompleteTextViewAShowOnEmptyFocus, false)
        a.recycle()
        val primaryColor = ColorUtils.getPrimaryColor()
        setSelectHandlesColor(primaryColor)
        setCursorColor(primaryColor)
        // Request focus after setting the cursor color to update it
        requestFocus()
        clearFocus()
    }

    override fun enoughToFilter(): Boolean {
        // Returning true lets filtering run with zero or more characters, so empty text can still
        // show suggestions.
        return true
    }


    fun showAllSuggestions() {
        // Filtering with an empty string makes the adapter's filter return its full list.
        performFiltering("", 0)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            // filter is null when no filterable adapter is set; nothing is filtered then. Inside
            // run, text and performFiltering refer to this view, not to the Filter.
            filter?.run {
                if (text.isEmpty() && showOnEmptyFocus) {
                    showAllSuggestions()
                } else {
                    performFiltering(text, 0)
                }
            }
        }
    }
}
