/*
 * Runs the whole app under Robolectric. It starts FleetBackend, stores the app's server endpoint
 * so it points at that backend, then builds each activity the app asks to start and keeps the
 * activities on a stack. Each pass of runUntil idles the main looper and calls step(), which
 * builds newly requested activities, destroys finishing ones and hands their results to the
 * activity that started them. The helpers read the view tree of the top window, with a showing
 * dialog first, to find, tap, describe, check overlap or take a screenshot. A driver must be
 * stopped after use so its activities are destroyed and the backend shuts down.
 */
package com.ixlevio.start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponentHolder
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.newNavigation.landing.V3LandingNavigationActivity
import com.ixlevio.user.data.EnterOtpActivityLight
import com.ixlevio.user.login.SubLoginActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.FleetBackend
import java.io.File

/**
 * Runs the app as Android would under Robolectric: the backend stand-in on loopback, the pref
 * base_server_endpoint (ServerConfig) pointing at it, then the launcher; every activity the app starts is
 * built in turn, and results go back to the activity that asked for them.
 */
class AppDriver {

    /**
     * One built activity, the activity that started it and the request code it used, so its result
     * can be delivered to that parent when it finishes. The launcher start has a null parent and
     * request code -1.
     */
    private class Running(val controller: ActivityController<out Activity>, val parent: Activity?, val requestCode: Int)

    /**
     * Property initializers and init blocks run in declaration order, so the backend is already
     * running when the init block reads its baseUrl.
     */
    val backend = FleetBackend().start()
    /**
     * Kept in start order; the last element is the screen on top.
     */
    private val stack = ArrayList<Running>()

    init {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // the device is online: its active network reaches the internet
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        /**
         * The internet capability is attached to whichever network is active, so code that checks
         * connectivity through NetworkCapabilities sees an online device.
         */
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        /**
         * commit() writes synchronously, so the endpoint is stored before the component is rebuilt
         * on the next statement.
         */
        context.getSharedPreferences("loco_prefs", Context.MODE_PRIVATE).edit()
            .putString("base_server_endpoint", backend.baseUrl).commit()
        // the graph built in the Application's onCreate takes the endpoint from here on, as after a cluster switch
        AppComponentHolder.getInstance().rebuildComponent()
    }

    /**
     * Throws NoSuchElementException while the stack is empty, for example before launch. runUntil
     * tests its condition only on a non-empty stack, but it still reads top when it returns.
     */
    val top: Activity get() = stack.last().controller.get()

    /**
     * Starts the app from its launcher and logs in through the app's own phone login as the seeded user
     * (the stand-in's OTP is the number's last four digits, reversed); returns the landing screen.
     */
    fun loginAsSeededUser(phone: String = "9876543210", otp: String = phone.takeLast(4).reversed()): V3LandingNavigationActivity {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Location is granted here as well, so this login works without any test setup of its own.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        // The wait ends only when the country code reads "+91", not merely when the class is on
        // top, so the number is typed into a filled-in screen.
        val login = runUntil { it is SubLoginActivity && it.findViewById<TextView?>(R.id.country_code)?.text?.toString() == "+91" }
        login.findViewById<EditText>(R.id.et_number)!!.setText(phone)
        login.findViewById<View>(R.id.go)!!.performClick()
        // With the default phone "9876543210", the otp is "3210" reversed, which is "0123". No tap
        // follows the code, so the wait for the landing screen depends on the OTP screen acting on
        // the entered text alone.
        runUntil { it is EnterOtpActivityLight && it.findViewById<EditText?>(R.id.et_otp) != null }
            .findViewById<EditText>(R.id.et_otp)!!.setText(otp)
        // The landing screen gets 40 seconds, twice the default. The cast throws
        // ClassCastException if another screen is still on top when time runs out.
        return runUntil(40) { it is V3LandingNavigationActivity } as V3LandingNavigationActivity
    }

    /**
     * Starts a root activity: it has no parent and request code -1, so no activity receives its
     * result.
     */
    fun launch(intent: Intent): AppDriver = apply { start(intent, null, -1) }

    private fun start(intent: Intent, parent: Activity?, requestCode: Int) {
        // The class comes only from the intent's explicit component; an intent without one throws
        // at the !!.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // Robolectric's setup() runs create, start, post-create, resume and visible, so the
        // activity is on screen before it is pushed.
        stack.add(Running(Robolectric.buildActivity(cls, intent).setup(), parent, requestCode))
    }

    /** Lets the app run (main looper and its background work) until [done] holds or [seconds] pass. */
    fun runUntil(seconds: Int = 20, done: (Activity) -> Boolean = { false }): Activity {
        // The deadline is wall-clock time: the default of 20 seconds gives now + 20000 ms.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            // The main looper is idled first so that start requests and finish() calls from posted
            // work are visible to step() in the same pass.
            shadowOf(Looper.getMainLooper()).idle()
            step()
            // On a timeout the loop simply ends, and the current top is returned without being
            // checked, so callers must assert on the result.
            if (stack.isNotEmpty() && done(top)) break
            // The pause gives the backend and any work off the main looper time to progress
            // between passes.
            Thread.sleep(50)
        }
        return top
    }

    /** Lets the app run until the same activity has stayed on screen for [quiet] seconds (at most [seconds]). */
    fun runUntilSettled(seconds: Int = 30, quiet: Int = 3): Activity {
        // The lambda captures shown and since, so they persist across runUntil passes and record
        // which activity was last seen and when it appeared.
        var shown: Activity? = null
        var since = System.currentTimeMillis()
        return runUntil(seconds) {
            // Activities are compared by identity, so a new instance of the same class restarts
            // the quiet period. Example with quiet 3: an activity first seen at t=10 s satisfies
            // the condition on the first pass after t=13 s, but if another activity replaces it at
            // t=12 s, the count restarts from 12.
            if (it !== shown) { shown = it; since = System.currentTimeMillis() }
            System.currentTimeMillis() - since > quiet * 1000L
        }
    }

    /**
     * Each pass takes at most one new start request from the top activity, then tears down
     * finishing activities and delivers their results.
     */
    private fun step() {
        // Robolectric logs each start once in each of its two app-wide lists: take it once, for the activity on top
        val caller = top
        // a permission request shows the system's prompt, no activity of the app: the test answers it (lastRequestedPermission)
        shadowOf(caller).nextStartedActivityForResult?.let { shadowOf(caller).nextStartedActivity
            // Both queues are drained so the same start is never taken twice. A plain
            // startActivity arrives here with request code -1. Every start except a permission
            // prompt is built with the caller as its parent.
            if (it.intent.action != "android.content.pm.action.REQUEST_PERMISSIONS") start(it.intent, caller, it.requestCode) }
        // The loop iterates over a copy because entries are removed inside it.
        for (running in stack.toList()) {
            val activity = running.controller.get()
            // The last activity on the stack is never torn down, even while finishing, so top
            // always has an activity to return.
            if (!activity.isFinishing || stack.size == 1) continue
            // resultCode and resultIntent are the values the activity passed to setResult before
            // finishing.
            val shadow = shadowOf(activity)
            running.controller.pause().stop().destroy()
            stack.remove(running)
            // The finished activity's own intent lets receiveResult match it to the parent's
            // pending request code. A root activity has no parent, so its result is dropped.
            running.parent?.let { shadowOf(it).receiveResult(activity.intent, shadow.resultCode, shadow.resultIntent) }
        }
    }

    fun stop() {
        // Activities are destroyed in reverse start order, children before parents. runCatching
        // keeps one failing teardown from skipping the rest and the backend stop.
        stack.asReversed().forEach { runCatching { it.controller.pause().stop().destroy() } }
        backend.stop()
    }

    /** [v] and every view under it. */
    fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The window of a dialog on screen, if any, then the activity's. */
    fun roots(): List<View> = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView) + top.window.decorView

    /** The texts of the shown text views, a dialog's first. */
    fun shownTexts(): List<String> = roots().flatMap(::views).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /**
     * Fails when two shown views with content under [root] (a text, a hint, an image, a check box; a dialog's window
     * first) overlap on screen.
     */
    fun assertNoOverlap(root: View = roots().first()) {
        // A view counts only if it shows content: a compound button always, a text view with
        // non-blank text, an edit text with a hint, or an image view with a drawable. Views whose
        // visible rect is missing or empty are dropped, so fully clipped views are never compared.
        val shown = views(root).filter { v ->
            v.isShown && when (v) {
                is CompoundButton -> true
                is TextView -> v.text.isNotBlank() || (v is EditText && !v.hint.isNullOrBlank())
                is ImageView -> v.drawable != null
                else -> false
            }
        }.mapNotNull { v -> Rect().takeIf { v.getGlobalVisibleRect(it) && !it.isEmpty }?.let { v to it } }
        // Builds a label for the failure message: the view's id entry name, or its class name when
        // the id has no resource entry, plus its text when non-blank.
        val name = { v: View -> runCatching { v.resources.getResourceEntryName(v.id) }.getOrElse { v.javaClass.simpleName } +
            ((v as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: "") }
        // Each unordered pair is checked once: for 4 views, i=0 pairs with 1 to 3, i=1 with 2 and
        // 3, and i=2 with 3, giving 6 checks. Rect.intersects needs a positive overlap area, so
        // views that only share an edge pass.
        val pairs = shown.indices.flatMap { i -> (i + 1 until shown.size).map { shown[i] to shown[it] } }
            .filter { (a, b) -> Rect.intersects(a.second, b.second) }
            .map { (a, b) -> "${name(a.first)} ${a.second} / ${name(b.first)} ${b.second}" }
        // Every overlapping pair is listed in a single error rather than failing on the first one
        // found.
        if (pairs.isNotEmpty()) throw AssertionError("shown views overlap:\n" + pairs.joinToString("\n"))
    }

    /**
     * Answers the app's file chooser, shown with its "file" choice: the app's own file provider serves [name] (holding
     * [text]) as the picked file; the app settles.
     */
    fun pickFile(name: String, text: String) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The provider registered under this authority is created from its manifest entry, so the
        // content URI handed to the app below can be opened through it.
        val info = context.packageManager.resolveContentProvider("com.mtracker1.provider", android.content.pm.PackageManager.GET_META_DATA)!!
        Robolectric.buildContentProvider(com.ixlevio.common.files.CacheFileProvider::class.java).create(info)
        // The file is written under cacheDir/attachments, creating the directory first, and the
        // content URI is built for that path.
        val file = File(context.cacheDir, "attachments/$name").apply { parentFile!!.mkdirs(); writeText(text) }
        // first throws if no shown view has the file choice's id, that is, if the chooser is not
        // open.
        roots().flatMap(::views).first { it.id == R.id.file_ll && it.isShown }.performClick()
        // The pick request is read here and the plain-start queue is drained too, so step() never
        // tries to start the picker itself.
        val pick = shadowOf(top).nextStartedActivityForResult
        shadowOf(top).nextStartedActivity
        // The result goes to the top activity with the original request intent, so it matches the
        // request code the app used.
        shadowOf(top).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(androidx.core.content.FileProvider.getUriForFile(context, "com.mtracker1.provider", file)))
        runUntilSettled()
    }

    /** Taps the shown view reading [text] (or the nearest parent that takes taps) and lets the app settle. */
    fun clickText(text: String) {
        // The text must match exactly, and the first shown match wins, with dialog windows
        // searched before the activity's window.
        val view = roots().flatMap(::views).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
        var target: View? = view
        // Walks up the parents to the first clickable view; if none is clickable, the text view
        // itself is clicked.
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: view).performClick()
        runUntilSettled()
    }

    /** Logs in as the seeded user, opens the landing's More tab and taps its entry reading [entry]; the screen shown. */
    fun openFromMoreTab(entry: String): Activity {
        val landing = loginAsSeededUser()
        runUntilSettled()
        // The tab is found by its tag, not its label, across every TabLayout in the landing
        // window; first throws if no tab has that tag.
        views(landing.window.decorView).filterIsInstance<TabLayout>().flatMap { t -> (0 until t.tabCount).mapNotNull { t.getTabAt(it) } }
            .first { it.tag == "more_tab" }.view.performClick()
        runUntilSettled()
        clickText(entry)
        return top
    }

    /** The activity on screen, its fragments and the texts a user sees. */
    fun describe(): String {
        val activity = top
        val lines = mutableListOf("activity: ${activity.javaClass.name}")
        // The fragment tree is printed only for a FragmentActivity, with two more spaces of indent
        // for each nesting level.
        if (activity is FragmentActivity) fragments(activity.supportFragmentManager.fragments, lines, "  ")
        lines.add("texts:")
        texts(activity.window.decorView, lines)
        return lines.joinToString("\n")
    }

    private fun fragments(list: List<Fragment>, lines: MutableList<String>, indent: String) {
        // Only visible fragments are listed, and the recursion goes only into their child
        // fragments.
        for (fragment in list.filter { it.isVisible }) {
            lines.add("${indent}fragment: ${fragment.javaClass.name}")
            fragments(fragment.childFragmentManager.fragments, lines, "$indent  ")
        }
    }

    private fun texts(view: View, lines: MutableList<String>) {
        // A view that is not VISIBLE hides its whole subtree. Because the walk starts at the decor
        // view, a hidden ancestor already stops the recursion.
        if (view.visibility != View.VISIBLE) return
        // Non-blank text is used first, otherwise the hint. Nothing is added when both are blank
        // or null.
        if (view is TextView) (view.text?.toString() ?: "").ifBlank { view.hint?.toString() }?.takeIf { it.isNotBlank() }
            ?.let { lines.add("  ${view.javaClass.simpleName}: $it") }
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), lines)
    }

    /** Draws the screen (480x800) into a PNG. */
    fun screenshot(file: File): File {
        val decor = top.window.decorView
        // The decor view is measured and laid out at exactly 480x800 whatever the device
        // configuration, so every screenshot has the same size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 480, 800)
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // Parent directories are created, so target/screenshots does not need to exist beforehand.
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
