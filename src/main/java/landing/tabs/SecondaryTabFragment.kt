/*
 * Hosts one secondary landing tab in a full-screen container. The tag and title travel in the
 * arguments bundle, the view model turns the tag into a tab fragment, and a LocoFragmentController
 * built on the child fragment manager places that fragment in the container. initViews2 creates
 * the controller before loading, while updateTab reloads from new arguments with whatever
 * controller already exists. Back press and view destruction both drop the controller, so a later
 * initViews2 builds a fresh one.
 */
package landing.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.databinding.FragmentSecondaryLandingBinding
import com.ixlevio.R
import com.ixlevio.common.base.BaseActivity
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.common.controller.LocoFragmentController
import landing.tab.LandingTabListItem
import landing.tab.TabSelectionListener
import landing.tab.TabVisibility
import landing.viewmodel.V3LandingNavigationActivityViewModel

class SecondaryTabFragment : BaseNavigationFragment(), TabVisibility {
    /**
     * Non-null only between onCreateView and onDestroyView; reads go through safe calls, so
     * outside that window they yield null.
     */
    private var binding: FragmentSecondaryLandingBinding? = null
    private val viewModel by activityViewModels<V3LandingNavigationActivityViewModel>()
    private var fragmentController: LocoFragmentController? = null


    /**
     * releaseSecondaryTab runs first because it still needs the arguments and view model to find
     * the tab fragment; then this fragment is detached and the controller is dropped, and true
     * reports the press as handled.
     */
    override fun handleBackPress(): Boolean {
        releaseSecondaryTab()
        fragmentController?.detachFragment(supportFragmentManager, this)
        fragmentController = null
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentSecondaryLandingBinding.inflate(layoutInflater)
        // A clickable root consumes touches so they do not fall through to views behind this
        // container.
        binding?.root?.isClickable = true
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val activity = requireActivity()
        if (activity is TabSelectionListener) {
            activity.onTabUnselected(null)
        }

        fragmentController = null
        binding = null
        (requireActivity() as? BaseActivity)?.setToolbarVisible(false)
    }


    override fun initViews2() {
        ensureFragmentController()
        initViews()
    }

    private fun initViews() {
        updateToolbar()
        loadSecondaryTab()
    }

    private fun ensureFragmentController() {
        // Keeps one controller per view lifetime, so repeated initViews2 calls don't register
        // extra lifecycle observers.
        if (fragmentController != null) return
        fragmentController = LocoFragmentController(childFragmentManager).also {
            lifecycle.addObserver(it)
        }
    }

    /**
     * Loads the secondary tab fragment for the current tag and notifies the activity.
     */
    private fun loadSecondaryTab() {
        val tag = requireArguments().getString(SECONDARY_TAB_TAG)
        // When the tag argument is missing, toString turns the null into the text "null", and that
        // text is what gets looked up.
        val tabFragment = viewModel.getTabFragment(tag.toString())
        tabFragment?.let {
            // When the controller is null this safe call skips the replace, but the activity below
            // is still told the tab was selected.
            fragmentController?.replaceFragment(
                fragment = it,
                id = R.id.landing_secondary_tabs_fragment_container,
                tag = tag,
                addToBackStack = true
            )
            val activity = requireActivity()
            if (activity is TabSelectionListener) {
                activity.whenTabSelected(null, tag, it)
            }
        }
    }
    /**
     * Updates the toolbar title for the secondary tab.
     */
    private fun updateToolbar() {
        (requireActivity() as? BaseActivity)?.let {
            val titleStr = requireArguments().getString(SECONDARY_TAB_TITLE)
            titleStr?.let { title ->
                it.setToolbar(binding?.toolbarBinding?.toolbar, title, true)
            }

        }

    }

    /**
     * Notifies the tab fragment for the current tag
     * that the secondary tab is being released.
     */
    private fun releaseSecondaryTab() {
        val tag = requireArguments().getString(SECONDARY_TAB_TAG)
        val fragment = viewModel.getTabFragment(tag.toString())
        fragment?.onPrimaryAction()

    }

    override fun provideScreenName(): String = ""

    fun updateTab(tab: LandingTabListItem?) {
        // A null tab stores null under both keys, so the toolbar step is skipped and the lookup
        // uses "null"; initViews runs without ensureFragmentController here.
        arguments = bundleOf(
            SECONDARY_TAB_TAG to tab?.tabTag,
            SECONDARY_TAB_TITLE to tab?.tabTitle
        )
        initViews()
    }

    companion object Factory {
        private const val SECONDARY_TAB_TAG = "secondary_tab_tag"
        private const val SECONDARY_TAB_TITLE = "secondary_tab_title"
        /**
         * The two keys are private, so this factory and updateTab are the only writers of what the
         * load, toolbar and release steps read back.
         */
        fun newInstance(tabTag: String, tabTitle: String): SecondaryTabFragment {
            return SecondaryTabFragment().apply {
                arguments = Bundle().apply {
                    putString(SECONDARY_TAB_TAG, tabTag)
                    putString(SECONDARY_TAB_TITLE, tabTitle)
                }
            }
        }
    }
}
