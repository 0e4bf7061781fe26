/*
 * Hosts the card settings screen. Creation is reported to the cached region through
 * onCardRequestSent, the binding is inflated, and layout setup goes to the base class. A
 * CardSettingController is built on the binding, given the child fragment manager, and observes
 * the fragment's lifecycle. onDestroyView releases the controller and clears both references.
 * Unlike the passbook screen, destroying the view leaves the dependency component in place.
 */
package app.cards.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import app.databinding.CardSettingBinding
import app.di.AppComponentHolder
import com.ixlevio.R
import com.ixlevio.cards.controller.CardSettingController
import com.ixlevio.common.base.BaseFragment3

class CardSettingFragment : BaseFragment3() {

    /**
     * Nullable because onDestroyView clears it. It holds a value only between onCreateView and
     * onDestroyView.
     */
    private var binding: CardSettingBinding? = null
    private var controller: CardSettingController? = null

    companion object CardSettingFragmentCompanion {
        fun newInstance(): CardSettingFragment {
            return CardSettingFragment()
        }
    }

    override fun getBindingRootView(): View? =
            binding?.root

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        AppComponentHolder
                .getInstance()
                .cachedRegion
                .onCardRequestSent(this)
        binding = CardSettingBinding.inflate(inflater)
        setHasOptionsMenu(false)
        return setupUI(inflater, container, R.layout.fragment_card_setting)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        controller?.release()
        binding = null
        controller = null
    }

    override fun initSearch(searchView: SearchView) {
        //no use to search at this time
    }

    override fun setupController(view: View) {
        val controller = CardSettingController(binding)
        // the notifying-mobile dialog is shown from this page
        controller.fragmentManager = childFragmentManager
        lifecycle.addObserver(controller)
        this.controller = controller
    }

    override fun onMenuItemActionExpand() {
    }

    override fun onMenuItemActionCollapse() {
    }

    /**
     * No screen name is given for this screen.
     */
    override fun getScreenName(): String? {
        return null
    }

}
