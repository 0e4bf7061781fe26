package dashboard2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.DashboardBinding
import app.deeplink.DeeplinkLauncher
import app.extensions.loadImage
import app.landing.LandingBaseAnalytics
import app.user.UserSession
import com.ixlevio.landing.dashboard.wallet.WalletCardController
import dashboard.DashboardViewModel
import dashboard.prisavel.DashboardCardsView

/**
 * Home tab: the first banner (its deeplink opens on tap), the wallet cards and the dynamic
 * dashboard cards, loaded by DashboardViewModel; pull to refresh loads them again.
 */
class DashboardFragment : LandingBaseAnalytics() {

    private var binding: DashboardBinding? = null
    private val viewModel by viewModels<DashboardViewModel>()
    private var walletCardController: WalletCardController? = null
    private var dashboardCardsView: DashboardCardsView? = null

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
        walletCardController = WalletCardController(cards, viewLifecycleOwner.lifecycle)
        dashboardCardsView = DashboardCardsView(cards)
        binding?.dashboardCardsLoader?.visibility = View.VISIBLE
        viewModel.getDataReadyFlag().observe(viewLifecycleOwner) { ready ->
            if (ready == true) showDashboard()
        }
        viewModel.fetchDashboardDynamicCards()
    }

    private fun showDashboard() {
        stopRefreshing()
        binding?.dashboardCardsLoader?.visibility = View.GONE
        dashboardCardsView?.bindAssets(viewModel.getDynamicCards())
        val banner = viewModel.getBanners()?.firstOrNull()
        binding?.bannerCard?.visibility = if (banner?.imagePath != null) View.VISIBLE else View.GONE
        if (banner?.imagePath != null) {
            binding?.bannerImage?.loadImage(banner.imagePath)
            binding?.bannerCard?.setOnClickListener {
                DeeplinkLauncher(requireContext()).openLink(banner.deepLink)
            }
        }
    }

    override fun onRefresh() {
        viewModel.refreshDashboard()
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = binding?.swipeContainer

    override fun onDestroyView() {
        dashboardCardsView?.release()
        dashboardCardsView = null
        walletCardController = null
        binding = null
        super.onDestroyView()
    }

    override fun analyticsScreenName(): String = "App_Home_DashboardTab_click"

    override fun getScreenName(): String? = null

    companion object {
        @JvmStatic
        fun newInstance(): DashboardFragment = DashboardFragment()

        /** The home tab is shown to every user whose session is not restricted. */
        fun isDashTabEnabled(): Boolean = !UserSession.isRestricted()
    }
}
