package dashboard2

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.DashboardBinding
import app.navigation2.AppNavigator
import asset.AssetModel
import event.FastagDialogEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.deeplink.DeeplinkLauncher
import app.extensions.loadImage
import app.fuel2.FuelWidgetController
import app.landing.LandingBaseAnalytics
import app.user.UserSession
import com.ixlevio.common.manager.data.WalletManagerHolder
import com.ixlevio.landing.dashboard.wallet.WalletCardController
import dashboard.DashboardViewModel
import dashboard.prisavel.DashboardCardsView
import dashboard.prisavel.PrisaVelController
import video.VideoFragment

/**
 * Home tab: the first banner (its deeplink opens on tap), the wallet cards and the dynamic
 * dashboard cards, loaded by DashboardViewModel; pull to refresh loads them again.
 */
class DashboardFragment : LandingBaseAnalytics() {

    private var binding: DashboardBinding? = null
    private val viewModel by viewModels<DashboardViewModel>()
    private var walletCardController: WalletCardController? = null
    private var dashboardCardsView: DashboardCardsView? = null
    private var fuelWidgetController: FuelWidgetController? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DashboardBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cards = binding?.dashboardCards ?: return
        dashboardCardsView = DashboardCardsView(cards)
        // the asset locator card: finds the vehicles nearest to a place
        PrisaVelController(view.findViewById(com.ixlevio.R.id.asset_locator_card), requireActivity())
        // the fuel price card: today's price and the days before, by state
        fuelWidgetController = FuelWidgetController(cards)
        binding?.dashboardCardsLoader?.visibility = View.VISIBLE
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        WalletManagerHolder.getInstance().softInit()
        viewModel.getDataReadyFlag().observe(viewLifecycleOwner) { ready ->
            if (ready == true) showDashboard()
        }
        viewModel.fetchDashboardDynamicCards()
        // the active in-app campaign, kept by InAppNotifManager for the screens it names
        viewModel.getInAppNotifications()
    }

    private fun showDashboard() {
        stopRefreshing()
        binding?.dashboardCardsLoader?.visibility = View.GONE
        dashboardCardsView?.bindAssets(viewModel.getDynamicCards())
        // the wallet cards once the wallets have loaded; each card updates itself on a refresh
        val cards = binding?.dashboardCards
        if (walletCardController == null && cards != null && WalletManagerHolder.getInstance().dataList.isNotEmpty()) {
            walletCardController = WalletCardController(cards, viewLifecycleOwner.lifecycle).apply {
                showYesCard()
                showPrepaidCard()
            }
        }
        showProductCards()
        showBenefitsCard()
        val banner = viewModel.getBanners()?.firstOrNull()
        binding?.bannerCard?.visibility = if (banner?.imagePath != null) View.VISIBLE else View.GONE
        if (banner?.imagePath != null) {
            binding?.bannerImage?.loadImage(banner.imagePath)
            binding?.bannerCard?.setOnClickListener {
                DeeplinkLauncher(requireContext()).openLink(banner.deepLink)
            }
        }
    }

    /** The product (marketplace) cards, each with its title, text and call to action. */
    private fun showProductCards() {
        val cards = binding?.dashboardCards ?: return
        cards.findViewWithTag<View>(PRODUCT_CARDS_TAG)?.let { cards.removeView(it) }
        val productCards = viewModel.getMarketPlaceCards()?.filterNotNull().orEmpty()
        if (productCards.isEmpty()) return
        cards.addView(LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            tag = PRODUCT_CARDS_TAG
            setPadding(32, 24, 32, 24)
            productCards.forEach { card ->
                addView(TextView(context).apply { text = card.marketPlaceCardTitle; setTypeface(typeface, Typeface.BOLD) })
                addView(TextView(context).apply { text = card.marketPlaceCardSubTitle })
                card.marketPlaceCardCta?.takeIf { it.ctaTitle != null }?.let { cta ->
                    addView(Button(context).apply {
                        text = cta.ctaTitle
                        setOnClickListener { DeeplinkLauncher(requireContext()).openLink(cta.ctaActionLink) }
                    })
                }
            }
        })
    }

    /** The benefits card: its title, the video (full screen on its button) and the benefits it lists. */
    private fun showBenefitsCard() {
        val cards = binding?.dashboardCards ?: return
        val benefits = viewModel.getBenefitsCard() ?: return
        if (cards.findViewWithTag<View>(BENEFITS_CARD_TAG) != null) return
        // a fixed id: the video fragment restored with a recreated view is replaced, not left behind
        val videoContainerId = com.ixlevio.R.id.video_container
        cards.addView(LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            tag = BENEFITS_CARD_TAG
            setPadding(32, 24, 32, 24)
            addView(TextView(context).apply { text = benefits.infoCardTitle; setTypeface(typeface, Typeface.BOLD) })
            addView(FrameLayout(context).apply { id = videoContainerId })
            benefits.infoCardBenefitsList.orEmpty().forEach { benefit ->
                addView(TextView(context).apply { text = benefit.title; setTypeface(typeface, Typeface.BOLD) })
                addView(TextView(context).apply { text = benefit.text })
            }
        })
        benefits.infoCardVideoUrl?.let { url ->
            childFragmentManager.beginTransaction()
                .replace(videoContainerId, VideoFragment.newInstance(url, benefits.videoCoverImageFrameMs ?: 0, "dashboard_benefits_video"))
                .commit()
        }
    }

    override fun onRefresh() {
        WalletManagerHolder.getInstance().hardInit()
        viewModel.refreshDashboard()
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = binding?.swipeContainer

    /** A dashboard card tapped: its performance summary opens. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardClicked(event: FastagDialogEvent) {
        if (event.message == "open_dashboard_pref_detail_fragment") {
            (event.`object` as? AssetModel)?.let { AppNavigator().openPerformance(requireActivity(), it) }
        }
    }

    /** A wallet card's passbook row: the wallet's passbook opens (1 prepaid, 2 YES wallet). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletPassbookRequested(event: events.TaltazoDialogEvent) {
        if (event.message == "open_wallet_passbook") (event.`object` as? Int)?.let { AppNavigator().openWalletPassbook(requireActivity(), it) }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        dashboardCardsView?.release()
        dashboardCardsView = null
        fuelWidgetController?.release()
        fuelWidgetController = null
        walletCardController = null
        binding = null
        super.onDestroyView()
    }

    override fun analyticsScreenName(): String = "App_Home_DashboardTab_click"

    override fun getScreenName(): String? = null

    companion object {
        private const val PRODUCT_CARDS_TAG = "dashboard_product_cards"
        private const val BENEFITS_CARD_TAG = "dashboard_benefits_card"

        @JvmStatic
        fun newInstance(): DashboardFragment = DashboardFragment()

        /** The home tab is shown to every user whose session is not restricted. */
        fun isDashTabEnabled(): Boolean = !UserSession.isRestricted()
    }
}
