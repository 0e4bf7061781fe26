/*
 * Shows either a card list or an empty-state child fragment inside fragment_container, depending
 * on whether TaltaZoDataManager holds any data. When the view is created, initData checks that
 * both the TaltaZoDataManager and the PrepaidCardDataManager are initialised. If they are not, it
 * shows a loader and soft-initialises both. The two "initialised" bus events then call initData
 * again. Update events replace or refresh the child once the fragment is started. The
 * taltazoFragment and emptyStateFragment fields record the last child added, so the public methods
 * can forward calls to it. Bus registration is tied to onCreateView and onDestroyView.
 */
package app.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.databinding.CardsFragmentBinding
import app.extensions.capitalize
import app.extensions.hide
import app.extensions.registerEventBus
import app.extensions.show
import app.extensions.unregisterEventBus
import app.landing.LandingBaseAnalytics
import cardlist.CardListFragment
import com.ixlevio.R
import com.ixlevio.common.eventbus.BusEvent
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.common.manager.data.PrepaidCardDataManager
import com.ixlevio.common.manager.data.WalletManagerHolder
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import com.ixlevio.initlializer.notify.PrepaidCardManagerNotifier
import landing.tab.TabVisibility
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CardsFragment : LandingBaseAnalytics(), TabVisibility {

    private var binding: CardsFragmentBinding? = null
    private var taltazoFragment: CardListFragment? = null
    private var emptyStateFragment: LansaLioStateFragment? = null

    /**
     * Only TaltaZoDataManager data decides the child; prepaid card data has no effect on the
     * choice.
     */
    private fun updateContent() {
        if (isDataEmpty()) {
            addEmptyStateFragment()
        } else {
            addTaltazoFragment()
        }
    }

    /**
     * A null dataList counts as empty, as does an empty one.
     */
    private fun isDataEmpty() = TaltaZoDataManager.getInstance().dataList.isNullOrEmpty()

    /**
     * Until both managers are ready, this only starts them. Each later initialised event calls it
     * again, and the call that finds both ready hides the loader and places the child.
     */
    private fun initData() {
        if (isDataInitialised()) {
            binding?.llLoader?.let { hide(it) }
            updateContent()
        } else {
            binding?.llLoader?.let { show(it) }
            TaltaZoDataManager.getInstance().softInit()
            PrepaidCardDataManager.getInstance().softInit()
        }
    }

    /**
     * Replacing in the same container removes whichever child was there before, so only one child
     * is shown at a time.
     */
    private fun addTaltazoFragment() {
        val fragment = CardListFragment.newInstance()
        val childFragmentTransaction = childFragmentManager.beginTransaction()
        childFragmentTransaction.replace(R.id.fragment_container, fragment)
        childFragmentTransaction.commit()
        taltazoFragment = fragment
    }

    private fun addEmptyStateFragment() {
        val fragment = LansaLioStateFragment.createInstance()
        val childFragmentTransaction = childFragmentManager.beginTransaction()
        childFragmentTransaction.replace(R.id.fragment_container, fragment)
        childFragmentTransaction.commit()
        emptyStateFragment = fragment
        // Clearing this makes the next non-empty update add a new list instead of calling refresh
        // on a list that has been removed.
        taltazoFragment = null
    }

    private fun isDataInitialised(): Boolean {
        return TaltaZoDataManager.getInstance().isInitialised
                && PrepaidCardDataManager.getInstance().isInitialised
    }

    /**
     * Reads the last child from childFragmentManager instead of the field. It returns null when
     * isSafe fails, when there are no children, or when the last child is not a CardListFragment.
     */
    fun findTaltazoFragment(): CardListFragment? {
         if(isSafe()) {
            val fragments = childFragmentManager.fragments.ifEmpty { null }
            if (fragments?.last() is CardListFragment)
                return fragments.last() as? CardListFragment
        }
        return null
    }

    /**
     * Returns -1 when no list child is tracked.
     */
    fun getTaltazoPosition() = taltazoFragment?.getTaltazoFilterState() ?: -1

    /**
     * This call is dropped if it arrives before the list child is added.
     */
    fun setTaltazoCallback(callback: (hasCtaData: Boolean) -> Unit) {
        taltazoFragment?.setTaltazoCallback(callback)
    }

    fun scrollToTaltazo(i: Int) {
        taltazoFragment?.setFilterState(i)
    }

    /**
     * Likewise dropped when no empty-state child has been added.
     */
    fun setEmptyStateCallback(callback: (hasCtaData: Boolean) -> Unit) {
        emptyStateFragment?.checkHasCtaData(callback)
    }

    /**
     * Returns false when no list child is present, so the caller handles the back press.
     */
    override fun handleBackPress() = findTaltazoFragment()?.handleBackPress() ?: false

    override fun getSwipeRefreshLayout() = binding?.swipeContainer

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView, so the subscriptions last only as
        // long as the view.
        registerEventBus()
        val viewBinding = CardsFragmentBinding.inflate(layoutInflater, viewGroup, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        taltazoFragment = null
        binding = null
        super.onDestroyView()
        unregisterEventBus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(dataManagerEvent: BusEvent) {
        // Handles all four update messages the same way; other messages are ignored.
        when (dataManagerEvent.message) {
            "notify_single_prepaid_card_updated_success",
            "notify_single_taltazo_updated_success",
            "notify_taltazo_batch_updated_success",
            "notify_prepaid_card_batch_updated_success"
            -> {
                // Waits until the fragment is at least started, so child transactions are not
                // committed while it is stopped.
                lifecycleScope.launchWhenStarted {
                    onPrimaryAction()
                    if (isDataEmpty()) {
                        addEmptyStateFragment()
                        taltazoFragment = null
                    } else if (taltazoFragment == null) {
                        addTaltazoFragment()
                        emptyStateFragment = null
                    } else {
                        taltazoFragment?.refresh()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFasTagsFetched(taltazoManagerNotifier: TaltazoManagerNotifier) {
        if (taltazoManagerNotifier.message == "notify_fastags_initialised") {
            initData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrepaidCardsEvent(prepaidCardManagerNotifier: PrepaidCardManagerNotifier) {
        if (prepaidCardManagerNotifier.message == "notify_prepaid_cards_initialised") {
            initData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    override fun onRefresh() {
        // Pull-to-refresh uses hardInit on three managers, while initData uses softInit on two.
        TaltaZoDataManager.getInstance().hardInit()
        PrepaidCardDataManager.getInstance().hardInit()
        WalletManagerHolder.getInstance().hardInit()
    }

    /**
     * Inserts the capitalize result between "App_Home_" and "Tab_click". The static isTaltazoTab
     * flag picks which string resource is used.
     */
    override fun analyticsScreenName(): String =
        String.format(
            "App_Home_%1\$sTab_click",
            capitalize(getString(
                if (CardListFragment.isTaltazoTab) R.string.fastags else R.string.landing_cards_title
            ))
        )

    override fun getScreenName(): String? = null

    companion object {
        fun newInstance(): CardsFragment {
            return CardsFragment()
        }
    }
}
