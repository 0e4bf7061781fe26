/*
 * Hosts the card passbook screen. It reports the opening to the cached region and hands the
 * content to a CardPassbookController built on the fragment's binding. The controller observes the
 * fragment's lifecycle. onDestroyView clears the dependency component, releases the controller and
 * drops both references, so a recreated view gets a new binding and controller.
 */
package app.cards.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import app.databinding.FragmentCardPassbookBinding
import app.di.AppComponentHolder
import com.ixlevio.R
import com.ixlevio.cards.passbook.CardPassbookController
import com.ixlevio.common.base.BaseFragment3

class CardPassbookFragment : BaseFragment3() {

    /**
     * Nullable because onDestroyView clears it. It holds a value only between onCreateView and
     * onDestroyView.
     */
    private var binding: FragmentCardPassbookBinding? = null
    private var controller: CardPassbookController? = null

    companion object CardPassbookFragmentCompanion {
        fun newInstance(): CardPassbookFragment {
            return CardPassbookFragment()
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
                .onCardPassbookOpened(this)
        setHasOptionsMenu(false)
        binding = FragmentCardPassbookBinding.inflate(inflater)
        return setupUI(inflater, container, R.layout.fragment_card_passbook)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppComponentHolder
                .getInstance()
                .clearComponent()
        controller?.release()
        binding = null
        controller = null
    }

    override fun initSearch(searchView: SearchView) {
        //no use to search at this time
    }

    override fun setupController(view: View) {
        // The controller is registered on the fragment's own lifecycle, not the view lifecycle. It
        // is kept in the field so onDestroyView can release it.
        val controller = CardPassbookController(binding)
        lifecycle.addObserver(controller)
        this.controller = controller
    }

    override fun onMenuItemActionExpand() {
    }

    override fun onMenuItemActionCollapse() {
    }

    override fun getScreenName(): String? {
        return null
    }
}
