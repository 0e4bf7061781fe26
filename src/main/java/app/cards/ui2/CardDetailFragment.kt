/*
 * Shows one card's details in a fragment that receives the card id in its arguments under
 * "card_id". onCreateView reads the id, reports the alert through the region looked up for that
 * id, inflates the binding and hands layout setup to the base class. The CardDetailViewHolder
 * controller is built from that binding and is destroyed with the view. A MessageEvent carrying
 * "reinit_card_detail_component" rebuilds the dependency component, which is also cleared on
 * detach.
 */
package app.cards.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import org.greenrobot.eventbus.EventBus
import app.databinding.FragmentCardDetailBinding
import app.di.AppComponentHolder
import com.ixlevio.common.eventbus.MessageEvent
import cards.detail.CardDetailViewHolder
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment3
import com.ixlevio.common.manager.data.PrepaidCardDataManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CardDetailFragment : BaseFragment3() {
    private lateinit var binding: FragmentCardDetailBinding
    private var controller:CardDetailViewHolder? = null
    private var cardId: Long? = null
    /**
     * Stores the card id in the arguments; onCreateView reads cardId only from there.
     */
    companion object CardDetailFragmentCompanion{
        fun newInstance(cardId: Long): CardDetailFragment {
            val cardAnalyticsFragment = CardDetailFragment()
            val args = Bundle()
            args.putLong("card_id", cardId)
            cardAnalyticsFragment.arguments = args
            return cardAnalyticsFragment
        }
    }
    private fun reinitComponent() {
        AppComponentHolder.getInstance().clearComponent()
        setupComponent()
    }

    override fun getBindingRootView(): View =
        binding.root

    override fun getScreenName(): String {
        // The name is "Card_card_item_Prepaid" only when the stored data has cardType 2. A null
        // id, missing data or any other type all give "Card_card_item_Fuel".
        val data = cardId?.let { PrepaidCardDataManager.getInstance().getDataById(it) }
        return if (data?.cardType == 2) "Card_card_item_Prepaid" else "Card_card_item_Fuel"
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Bundle.getLong returns 0 when the key is absent, so cardId is null only when the
        // fragment has no arguments at all.
        cardId = arguments?.getLong("card_id")
        AppComponentHolder.getInstance().getRegion(this, cardId).onCardAlertShown(this)
        binding = FragmentCardDetailBinding.inflate(inflater)
        return setupUI(inflater, container, R.layout.fragment_card_detail_1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        controller?.let {
            it.onDestroy()
        }
        // The isRegistered check means unregister is called only when this fragment is actually
        // subscribed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
        AppComponentHolder.getInstance().clearComponent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReinitComponent(event: MessageEvent) {
        // Every MessageEvent reaches this subscriber on the main thread, but only this exact
        // message rebuilds the component.
        if (event.message == "reinit_card_detail_component") {
            reinitComponent()
        }
    }

    override fun initSearch(searchView: SearchView) {
        //nothing to search in card detail view
    }

    override fun setupController(view: View) {
        controller = CardDetailViewHolder(requireContext(), binding)
    }

    override fun onMenuItemActionExpand() {

    }

    override fun onMenuItemActionCollapse() {

    }
}
