/*
 * Provides text-based lookups and taps for tests. views walks only shown views, dialogs collects
 * shown DialogFragments from the whole fragment tree, and find and tap search the activity's
 * window together with those dialogs. leavePaymentPage moves a WebView off a payment page by
 * reading the page and calling the view's client with the return link.
 */
package com.ixlevio.wallet

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** Finds what a user sees on a screen of the wallet and taltazo jobs, and taps it as a user would. */
object Screen {

    /**
     * Walks depth-first, adding each parent before its children; a view that is not shown is
     * dropped together with its whole subtree.
     */
    fun views(root: View): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The visible texts of [root] (an activity's window, a dialog's or a row's view). */
    fun texts(root: View): List<String> = views(root).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    /** The visible texts of the activity and of any dialog it shows. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView) +
        dialogs(activity).flatMap { d -> d.dialog?.window?.decorView?.let { texts(it) } ?: d.view?.let { texts(it) } ?: emptyList() }

    /**
     * A dialog fragment counts when it is added and its dialog is showing or absent. A null
     * isShowing is not equal to false, so a fragment without a Dialog is kept.
     */
    fun dialogs(activity: Activity): List<DialogFragment> =
        (activity as? FragmentActivity)?.supportFragmentManager?.let { all(it) }?.filterIsInstance<DialogFragment>()
            ?.filter { it.isAdded && it.dialog?.isShowing != false } ?: emptyList()

    /**
     * Lists every fragment followed by its nested children, descending only into fragments that
     * are added.
     */
    private fun all(fm: FragmentManager): List<androidx.fragment.app.Fragment> =
        fm.fragments.flatMap { listOf(it) + (if (it.isAdded) all(it.childFragmentManager) else emptyList()) }

    /** The view showing [text] exactly (or containing it when [exact] is false), on screen or in a shown dialog. */
    fun find(activity: Activity, text: String, exact: Boolean = true): View? {
        val roots = listOf(activity.window.decorView) + dialogs(activity).mapNotNull { it.dialog?.window?.decorView ?: it.view }
        // The roots are reversed, so the last shown dialog is searched first and the activity
        // last; for example, an "OK" in a dialog is found before an "OK" on the page behind it.
        return roots.asReversed().flatMap { views(it) }.filterIsInstance<TextView>()
            .firstOrNull { if (exact) it.text.toString() == text else it.text.toString().contains(text) }
    }

    /**
     * The payment gateway's page in the app's web page [web] returns to the app: the page is read from the stand-in and
     * its web view is sent on to the link the page returns to, as the page navigates there.
     */
    fun leavePaymentPage(web: Activity) {
        val page = java.net.URL(web.intent.getStringExtra("url")).readText()
        // Takes the first href in the page and turns &amp; back into &, so the query string
        // reaches the client as a link would carry it.
        val back = Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
        val view = views(web.window.decorView).filterIsInstance<android.webkit.WebView>().first()
        // Calls the WebView's client directly instead of loading the link, so the app's own URL
        // handling decides where to go.
        org.robolectric.Shadows.shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, back)
    }

    /** Taps the view showing [text], or the nearest parent that takes taps (a row, a card). */
    fun tap(activity: Activity, text: String, exact: Boolean = true) {
        var view: View = find(activity, text, exact) ?: error("no \"$text\" on screen: ${texts(activity)}")
        // Climbs to the nearest view with a click listener; for example, a TextView inside a row
        // gives way to the row. If no view has one, the top view is clicked.
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
    }
}
