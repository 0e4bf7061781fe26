/*
 * Picks colors, the status bar look, the action bar up icon and SearchView styling according to
 * UserSession.isNewUi(), reading color resources through ContextCompat. The four color getters are
 * plain lookups. setupStatusBar and resetStatusBar both add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS so
 * the window paints the status bar color they set. styleSearchView removes the stock SearchView
 * decorations and then applies setSearchTextStyle.
 */
@file:JvmName("ThemeExtensions")

package app.extensions

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.TextViewCompat
import app.color.toStatusBarColor
import app.ui.ColorUtils
import app.user.UserSession
import com.ixlevio.R

fun Activity.getScreenBackgroundColor(): Int {
    return ContextCompat.getColor(
        this,
        if (UserSession.isNewUi()) {
            R.color.grey_01
        } else {
            R.color.dark_1
        }
    )
}

fun Context.getSecondaryTextColor(): Int {
    return ContextCompat.getColor(
        this,
        if (UserSession.isNewUi()) {
            R.color.grey_03
        } else {
            R.color.dark_4
        }
    )
}

fun Context.getSurfaceColor(): Int {
    return ContextCompat.getColor(
        this,
        if (UserSession.isNewUi()) {
            R.color.grey_02
        } else {
            R.color.white
        }
    )
}

fun Context.getBackgroundColor(): Int {
    return ContextCompat.getColor(
        this,
        if (UserSession.isNewUi()) {
            R.color.grey_01
        } else {
            R.color.white
        }
    )
}

fun SearchView.styleSearchView(searchHint: String) {
    // A maximum width of Integer.MAX_VALUE lets the SearchView stretch across the whole toolbar,
    // and not iconifying keeps the text field open from the start.
    this.maxWidth = Integer.MAX_VALUE
    this.setIconifiedByDefault(false)
    this.textDirection = View.TEXT_DIRECTION_LOCALE
    this.queryHint = searchHint
    setSearchTextStyle()
    // The plate background is cleared and the magnifier drawable removed, which leaves only the
    // text field and the custom close icon visible.
    this.findViewById<View>(R.id.search_plate)?.background = null
    this.findViewById<ImageView>(R.id.search_mag_icon).setImageDrawable(null)
    val closeButton = this.findViewById<AppCompatImageView>(R.id.search_close_btn)
    closeButton.setImageDrawable(
        ContextCompat.getDrawable(
            closeButton.context,
            R.drawable.ic_search_close_black
        )
    )
    // The text size is set after setSearchTextStyle, so this 12sp overrides the size in the style
    // it applies.
    val textView: AutoCompleteTextView =
        this.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
    textView.setBackgroundColor(ContextCompat.getColor(textView.context, R.color.transparent))
    textView.textSize = 12f
    textView.setCursorColor(ColorUtils.getPrimaryColor())
}

fun setupStatusBar(activity: Activity?) {
    // A null activity makes this a no-op.
    val window = activity?.window ?: return
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    if (UserSession.isNewUi()) {
        window.statusBarColor = ColorUtils.getTextColorOnTheme()
        // In the new UI the status bar takes the theme text color and its icons are drawn dark;
        // the old UI passes the same color through toStatusBarColor and leaves the icon appearance
        // unchanged.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
            true
    } else {
        window.statusBarColor = ColorUtils.getTextColorOnTheme().toStatusBarColor()
    }
}

fun resetStatusBar(activity: Activity?) {
    val window = activity?.window ?: return
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = activity.getScreenBackgroundColor()
    // The status bar icons are set to light whatever UI is active, undoing the dark icons set by
    // setupStatusBar.
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
}

fun ActionBar?.setActionBarUpIcon(isForBackOnly: Boolean) {
    // A back-only bar always gets the white arrow; otherwise the new UI uses ic_arrow_left. A null
    // ActionBar does nothing.
    this?.setHomeAsUpIndicator(
        if (isForBackOnly) {
            R.drawable.ic_back_arrow_white
        } else {
            if (UserSession.isNewUi()) {
                R.drawable.ic_arrow_left
            } else {
                R.drawable.ic_back_arrow_white
            }
        }
    )
}

fun setActionBarColor(activity: AppCompatActivity?) {
    // The action bar background is set to the theme text color, the same color setupStatusBar
    // uses.
    activity?.supportActionBar?.setBackgroundDrawable(ColorDrawable(ColorUtils.getTextColorOnTheme()))
}

fun SearchView.setSearchTextStyle() {
    val searchText = getSearchEditText()
    searchText.textDirection = View.TEXT_DIRECTION_LOCALE
    // The new UI applies the 12sp regular style in grey_03; the old UI applies the 16sp style in
    // dark_3.
    if (UserSession.isNewUi()) {
        TextViewCompat.setTextAppearance(searchText, R.style.v3SmallTextRegular12sp4sp)
        searchText.setTextColor(ContextCompat.getColor(searchText.context, R.color.grey_03))
    } else {
        TextViewCompat.setTextAppearance(searchText, R.style.V2Normal16sp)
        searchText.setTextColor(ContextCompat.getColor(searchText.context, R.color.dark_3))
    }
}
