/*
 * Keeps tag registrations in insertion order, resolves a tag or an intent to a Selection, and lets
 * the Selection create and place the fragment. Lookups are cheap: select and find only read the
 * map, commit reuses a fragment already in the FragmentManager under the tag or else calls the
 * factory, and show replaces the container's content in a transaction. An unknown tag falls back
 * to the default tag, and an IllegalStateException follows when that one is unregistered too.
 */
package navigation

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Hosts one of several fragments in a container. Each fragment is registered under a tag with a
 * title and a factory; a launch intent picks the fragment whose tag it carries as an extra
 * (the first registered one it carries), and an intent carrying none gets [defaultTag].
 */
class FragmentSwitcher(val fragmentManager: FragmentManager, private val defaultTag: String) {

    internal class Entry(val titleResId: Int, val factory: () -> Fragment)

    /**
     * LinkedHashMap keeps registration order, which decides the winning tag when an intent carries
     * several of them.
     */
    private val entries = LinkedHashMap<String, Entry>()

    /** Registers (or replaces) the fragment under [tag]. */
    fun register(tag: String, titleRes: Int, factory: () -> Fragment) {
        /**
         * Registering an existing tag again replaces its entry but keeps the tag's original place
         * in the order.
         */
        entries[tag] = Entry(titleRes, factory)
    }

    fun add(tag: String, titleRes: Int, factory: () -> Fragment) = register(tag, titleRes, factory)
    fun addTab(tag: String, titleRes: Int, factory: () -> Fragment) = register(tag, titleRes, factory)
    fun addFragment(tag: String, titleRes: Int, factory: () -> Fragment) = register(tag, titleRes, factory)

    /** The registered fragment whose tag the intent carries as an extra, else the default one. */
    fun select(intent: Intent?): Selection {
        // With tags a then b registered, an intent carrying extras b and a picks a; a null intent,
        // or one with none of them, picks defaultTag.
        val tag = entries.keys.firstOrNull { intent?.hasExtra(it) == true } ?: defaultTag
        return select(tag)
    }

    /**
     * getValue cannot fail here, because select only returns tags that are present in entries.
     */
    fun forIntent(intent: Intent?): SwitchResult = select(intent).let { SwitchResult(it.tag, entries.getValue(it.tag)) }

    /** The fragment under [tag]; an unregistered tag falls back to the default one. */
    fun select(tag: String?): Selection = find(tag) ?: find(defaultTag)
        ?: throw IllegalStateException("No fragment registered under $tag or $defaultTag")

    fun forTag(tag: String?): SwitchResult = select(tag).let { SwitchResult(it.tag, entries.getValue(it.tag)) }

    /** The fragment under [tag], or null when none is registered under it. */
    fun find(tag: String?): Selection? = tag?.let { entries[it] }?.let { Selection(tag, it) }

    fun findTab(tag: String?): Selection? = find(tag)

    /** The fragment under [tag], created now; an unregistered tag falls back to the default one. */
    fun getItem(tag: String?): Selection? = select(tag).commit()

    /** One registered fragment, ready to be shown in a container. */
    open inner class Selection internal constructor(val tag: String, private val entry: Entry) {

        // Null until commit or show runs, and only commit sets it, through the private setter;
        // each Selection is an inner object and uses the switcher's fragmentManager.
        var fragment: Fragment? = null
            private set

        val titleResId: Int
            get() = entry.titleResId

        /** The tag names the report a report screen shows. */
        val reportType: String
            get() = tag

        fun getTitle(): Int = titleResId

        /** Creates the fragment now (the one already added under the tag, if any). */
        fun commit(): Selection {
            // Only the first call fills it; later calls keep it, so one Selection always shows the
            // same fragment instance.
            if (fragment == null) fragment = fragmentManager.findFragmentByTag(tag) ?: entry.factory()
            return this
        }

        /** Puts the fragment in the container, on the back stack when [addToBackStack]. */
        @JvmOverloads
        fun show(containerId: Int, addToBackStack: Boolean = true) {
            commit()
            // commit has just run, so fragment is non-null and the assertion holds.
            val transaction = fragmentManager.beginTransaction().replace(containerId, fragment!!, tag)
            // The back stack entry is named by the tag; without it, Back does not undo the
            // replace.
            if (addToBackStack) transaction.addToBackStack(tag)
            // commit schedules the transaction; calling it after the host has saved its state
            // throws IllegalStateException.
            transaction.commit()
        }

        fun attach(containerId: Int, addToBackStack: Boolean) = show(containerId, addToBackStack)
        fun attachTo(containerId: Int, addToBackStack: Boolean) = show(containerId, addToBackStack)
        fun setVisible(containerId: Int, addToBackStack: Boolean) = show(containerId, addToBackStack)
        fun select(containerId: Int, addToBackStack: Boolean) = show(containerId, addToBackStack)
    }

    /** The selection a deeplink or launch intent resolves to. */
    inner class SwitchResult internal constructor(tag: String, entry: Entry) : Selection(tag, entry)
}
