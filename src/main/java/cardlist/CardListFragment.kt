/*
 * Builds the cards tab in code: a tab strip, a hidden balance line, and the list with a centred
 * loader. A TaltaZoListController drives them and gets this fragment as its wallet listener. Each
 * tab carries its adapter type as its tag. Selecting a tab calls selectType, which hides the
 * balance and switches the controller's adapter, and onWalletSelected shows the balance again
 * later. The fragment stays on the event bus while its view exists. It gives the host the selected
 * type, a way to select a tab, refresh, and back handling.
 */
package cardlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.CurrencyFormatter
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.fuel.TaltaZoListController
import com.ixlevio.fuel.TaltazoConfirmDialog
import events.TaltazoDialogEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.ixlevio.landing.cardfragment.viewModels.CardListFragmentViewModel
import com.ixlevio.landing.dashboard.model.wallet.Wallet
import app.taltazo.request.WalletListener
import landing.common.fragment.LandingBaseFragment
import permissions.PermissionsManager

/**
 * The cards tab list: one tab each for prepaid cards (adapter type 9) and taltazo tags (type 7),
 * shown when the user may read them, the selected wallet's balance above the list, and the
 * taltazo banner campaign check for the host.
 */
class CardListFragment : LandingBaseFragment(), WalletListener {

    private val viewModel by viewModels<CardListFragmentViewModel>()
    private var listController: TaltaZoListController? = null
    private var walletBalance: TextView? = null
    private var tabLayout: TabLayout? = null
    /**
     * -1 until a tab is selected, and refresh does nothing while it stays -1.
     */
    private var selectedType = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = inflater.context
        val tabs = TabLayout(context)
        val balance = TextView(context).apply { visibility = View.GONE }
        val recyclerView = RecyclerView(context)
        val loader = ProgressBar(context)
        val listHolder = FrameLayout(context).apply {
            addView(recyclerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(loader, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        }
        walletBalance = balance
        tabLayout = tabs
        listController = TaltaZoListController(recyclerView, null, loader, this) { }
        // A tab appears only for a readable list. With neither permission there are no tabs, and
        // no adapter is ever selected.
        if (isPrepaidVisible()) tabs.addTab(tabs.newTab().setText(R.string.prepaid).setTag(9))
        if (isTaltazoVisible()) tabs.addTab(tabs.newTab().setText(R.string.taltazo_text).setTag(7))
        // A single tab is hidden, but its list is still selected and shown below.
        tabs.visibility = if (tabs.tabCount > 1) View.VISIBLE else View.GONE
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = selectType(tab.tag as Int)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The first tab was selected automatically when it was added, before the listener existed,
        // so its type is applied here by hand.
        tabs.getTabAt(0)?.let { selectType(it.tag as Int) }
        // EventBus throws on a second registration, so the check skips registering when this
        // fragment is already subscribed.
        EventBus.getDefault().takeIf { !it.isRegistered(this) }?.register(this)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(balance, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(listHolder, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    /** The taltazo banner campaign the backend offers rides in the taltazo list. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle, so updates stop once the view is destroyed. A null
        // result passes a null banner on.
        viewModel.fetchTaltazoBannerCampaignData().observe(viewLifecycleOwner) { result ->
            viewModel.taltazoBannerData = result?.value?.banner
            listController?.taltaZoAdapter?.setBanner(result?.value?.banner)
        }
    }

    private fun selectType(type: Int) {
        selectedType = type
        walletBalance?.visibility = View.GONE
        listController?.selectAdapter(type)
    }

    override fun onDestroyView() {
        // The bus subscription and the view references are dropped together, so no event or wallet
        // update reaches a destroyed view.
        EventBus.getDefault().unregister(this)
        listController?.unregister()
        listController = null
        walletBalance = null
        tabLayout = null
        super.onDestroyView()
    }

    override fun onWalletSelected(wallet: Wallet) {
        walletBalance?.apply {
            // A wallet with no balance is shown as zero.
            text = CurrencyFormatter.format(wallet.balance ?: 0.0)
            visibility = View.VISIBLE
        }
    }

    override fun onWalletRemoved(wallet: Wallet) {
        walletBalance?.visibility = View.GONE
    }

    /** A dispatched taltazo's "Confirm receipt" (its row posts the event) asks to confirm it on its vehicle. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaltazoDialogEvent(event: TaltazoDialogEvent) {
        if (event.message == "open_attach_taltazo_dialog") {
            (event.`object` as? String)?.let { TaltazoConfirmDialog.newInstance(it).show(childFragmentManager, "taltazo_confirm_dialog") }
        }
    }

    /** Adapter type of the selected tab (9 prepaid, 7 taltazo), -1 before any is selected. */
    fun getTaltazoFilterState(): Int = selectedType

    /** Selects the tab of this adapter type (9 prepaid, 7 taltazo); other values change nothing. */
    fun setFilterState(type: Int) {
        // Before the view exists there is no tab strip, so nothing happens.
        val tabs = tabLayout ?: return
        for (i in 0 until tabs.tabCount) {
            val tab = tabs.getTabAt(i)
            // Selecting a different tab fires the listener and therefore selectType; the current
            // tab is only reselected, which does nothing. For example, 7 with only a prepaid tab
            // selects nothing.
            if (tab?.tag == type) tab.select()
        }
    }

    /** Shows the selected list again with the managers' current data. */
    fun refresh() {
        if (selectedType != -1) listController?.selectAdapter(selectedType)
    }

    /** Back first leaves an open search; false when there is none. */
    fun handleBackPress(): Boolean {
        if (listController?.isSearchActive != true) return false
        listController?.clearSearch()
        return true
    }

    /** Tells the caller whether a taltazo banner campaign is on offer. */
    fun setTaltazoCallback(callback: (hasCtaData: Boolean) -> Unit) {
        // Observed with the fragment's own lifecycle, so the callback can run even when no view
        // exists. It receives true exactly when the result holds a banner.
        viewModel.fetchTaltazoBannerCampaignData().observe(this) { result ->
            callback(result?.value?.banner != null)
        }
    }

    override fun getScreenName(): String? = null

    companion object {
        @JvmStatic
        fun newInstance(): CardListFragment = CardListFragment()

        /**
         * A missing permissions object counts as not readable, and so does a null flag.
         */
        fun isFastagsAccessible(): Boolean =
            PermissionsManager.getFastagsPermissions()?.isReadable == true

        fun isPrepaidVisible(): Boolean =
            PermissionsManager.getPrepaidCardsPermissions()?.isReadable == true

        /**
         * Taltazo visibility is the fastags permission alone. With prepaid unreadable and fastags
         * readable, isTaltazoTab is true; with both readable it is false.
         */
        fun isTaltazoVisible(): Boolean = isFastagsAccessible()

        fun isPrepaidWalletVisible(): Boolean = isPrepaidVisible()

        /** Balance (prepaid) cards lead the cards tab whenever the user may read them. */
        fun isBalanceCardAllowed(): Boolean = isPrepaidVisible()

        /** The cards tab is the taltazo tab when only taltazo tags are readable. */
        val isTaltazoTab: Boolean
            get() = !isBalanceCardAllowed() && isFastagsAccessible()
    }
}
