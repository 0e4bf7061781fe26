/*
 * Supplies the pages of a card tab pager: a passbook page always, plus a settings page only when
 * the prepaid-card permissions report writable. The tab titles are built once at construction and
 * set the page count. Page fragments are created on first request, then cached and reused.
 * Construction order matters, because the first init block runs before the second, and the second
 * reads the injected context.
 */
package app.passbook3

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.cards.ui2.CardPassbookFragment
import app.cards.ui2.CardSettingFragment
import app.di.AppComponentHolder
import app.extensions.toUpperCaseLocale
import com.ixlevio.R
import permissions.PermissionsManager
import javax.inject.Inject

class CardHistory(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {
    @Inject
    lateinit var context: Context

    init {
        AppComponentHolder.getInstance().getCachedRegion().onCardHistoryOpened(this)
    }

    private val tabTitles: MutableList<String> = ArrayList()
    private var passbookFragment : CardPassbookFragment? = null
    private var settingsFragment : CardSettingFragment? = null

    /**
     * This reads the lateinit context and throws if it is still unset here. A null permissions
     * result counts as not writable, which leaves one tab.
     */
    init {
        tabTitles.add(context.getString(R.string.passbook))
        if (PermissionsManager.getPrepaidCardsPermissions()?.isWritable == true) {
            tabTitles.add(context.getString(R.string.settings).toUpperCaseLocale())
        }
    }

    override fun getCount(): Int = tabTitles.size

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                if (passbookFragment == null) {
                    passbookFragment = CardPassbookFragment.newInstance()
                }
                passbookFragment!!
            }
            1 -> {
                if(settingsFragment == null){
                    settingsFragment = CardSettingFragment.newInstance()
                }
                settingsFragment!!
            }
            else -> {
                passbookFragment!!
            }
        }
    }



    override fun getPageTitle(position: Int): CharSequence? {
        return tabTitles[position]
    }

}
