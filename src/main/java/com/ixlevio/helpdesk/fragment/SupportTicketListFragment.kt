/*
 * Shows a paged support-ticket list that can be searched and filtered by tabs, and opens a
 * ticket's detail or the create-ticket screen. initViews2 wires the RecyclerView, swipe refresh,
 * search box and filter tabs to SupportTicketListFragmentViewModel. That view model's LiveData
 * (progressVisible, loadingMore, empty, countLiveData) decide which of the loader, list, empty
 * view and search bar are visible. Typing, tab selection, swiping and a pending flag on the
 * nav-graph-scoped IssueSelectionViewModel can each lead to viewModel.refresh(). The binding and
 * tab objects belong to the view and are cleared in onDestroyView, while the adapter is kept in
 * the view model.
 */
package com.ixlevio.helpdesk.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.helpdesk.models.SupportTicket
import app.databinding.SupportTicketListBinding
import ui.tabs.ActionableTabAdapter
import helpdesk.ContactUsDialogFragment
import app.adapters.SupportTicketAdapter
import app.helpdesk.tabs.SupportTicketTabs
import app.helpdesk.IssueSelectionViewModel
import app.helpdesk.SupportTicketListFragmentViewModel
import dialogs2.AutoDismissToastDialog
import app.filtertabs.FilterTabBar
import app.filtertabs.TabListener
import app.extensions.getSearchEditText as getEditText
import app.extensions.hide
import app.extensions.setVisible
import app.extensions.setupSearchView as setup
import app.ui.ColorUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class SupportTicketListFragment :
    BaseNavigationFragment(),
    TabListener {

    /**
     * Set in onCreateView and nulled in onDestroyView, so every access uses safe calls and does
     * nothing once the view is gone.
     */
    private var binding: SupportTicketListBinding? = null

    private val viewModel: SupportTicketListFragmentViewModel by viewModels()
    /**
     * Scoped to the helpdesk nav graph, so its pending flag outlives this fragment and is read in
     * onViewCreated.
     */
    private val issueSelectionViewModel: IssueSelectionViewModel by navGraphViewModels(R.id.nav_graph_helpdesk)

    /**
     * One lazily created instance, so the isAdded check in onOptionsItemSelected can stop it being
     * shown twice.
     */
    private val contactUsDialog: ContactUsDialogFragment by lazy {
        ContactUsDialogFragment.newInstance()
    }
    /**
     * Returns the adapter already stored in viewModel.ticketList, creating and storing one only
     * when none exists. A tapped ticket opens the detail screen with its number and id, and a null
     * id is sent as 0.
     */
    private fun getSupportTicketAdapter(): SupportTicketAdapter =
        viewModel.ticketList.takeIf {
            it != null
        } ?: SupportTicketAdapter { ticket: SupportTicket ->

            navigateTo(R.id.action_supportTicketListFragment_to_supportTicketFragment, Bundle().apply {
                putString("ticket_name",
                    ticket.ticketNumber)
                putInt("ticket_id",
                    ticket.id ?: 0)
            })
        }.also { viewModel.ticketList = it }

    private fun setupRecyclerView() {
        // The view model's scroll listener is given the same layout manager the list uses.
        val layoutManager = LinearLayoutManager(binding?.root?.context,
            RecyclerView.VERTICAL,
            false)
        binding?.supportTicketListRv?.apply {
            this.layoutManager = layoutManager
            adapter = getSupportTicketAdapter()
            addOnScrollListener(viewModel.createScrollListener(layoutManager))
        }
    }

    private fun observeRefresh() {
        // Any change, true or false, stops the swipe spinner; observeTicketsLoading observes this
        // same LiveData.
        viewModel.progressVisible.observe(viewLifecycleOwner) {
            binding?.swipeRefresh?.isRefreshing = false
        }
    }

    private fun observeTicketsLoading() {
        // While loading, the loader is shown and the list hidden. The empty view is hidden on
        // every change, and search and tabs come back once loading ends.
        viewModel.progressVisible.observe(viewLifecycleOwner) { isLoading ->
            binding?.supportListLlLoader?.setVisible(isLoading)
            binding?.supportTicketListRv?.setVisible(!isLoading)
            binding?.noData?.root?.hide()
            if (!isLoading)
                setSearchVisible(true)
        }
    }

    private fun observeProgress() {
        val progressLiveData = viewModel.loadingMore
        // Registers only if the LiveData has no observer yet, so a repeated call does not add a
        // second one.
        if (!progressLiveData.hasObservers()) {
            progressLiveData.observe(viewLifecycleOwner) {
                binding?.loadMoreProgress?.setVisible(it)
            }
        }
    }

    private fun observeEmpty() {
        val emptyLiveData = viewModel.empty
        if (!emptyLiveData.hasObservers()) {
            emptyLiveData.observe(viewLifecycleOwner) {
                // The empty state is applied only on the last page. noTickets is true when the
                // total count is null or at most 0, e.g. a null count becomes 0, which selects the
                // "no ticket added yet" variant.
                if (viewModel.isLastPage) {
                    binding?.supportListLlLoader?.hide()
                    setEmptyState(it,
                        (viewModel.countLiveData.value?.all ?: 0) <= 0)
                }
            }
        }
    }

    private fun observeCounts() {
        val countLiveData = viewModel.countLiveData
        if (!countLiveData.hasObservers()) {
            // Rebuilds the tabs with counts; if the tab adapter does not exist yet, the update is
            // skipped.
            countLiveData.observe(viewLifecycleOwner) { ticketCounts ->
                actionableTabAdapter?.tabsBar = SupportTicketTabs.buildTabs(ticketCounts)
            }
        }
    }

    override fun initViews2() {
        setToolbarTitle(getString(R.string.helpdesk_title))
        setupRecyclerView()
        setupClickListeners()
        observeTicketsLoading()
        setupSwipeRefresh()
        observeEmpty()
        observeRefresh()
        observeProgress()
        // setFilterTabs only schedules its work until the lifecycle is STARTED, so the tab adapter
        // may still be null when observeCounts registers next.
        setFilterTabs()
        setupSearch()
        observeCounts()
    }

    private fun refreshIfNotLoading() {
        // Ignored while a load is running. Search and tabs stay hidden until the loading observer
        // shows them again.
        if (viewModel.progressVisible.value == true) {
            return
        }
        setSearchVisible(false)
        viewModel.refresh()
    }

    private fun setupClickListeners() {
        binding?.createTicketButton?.setOnClickListener {

            // Goes to the same destination as a ticket tap, but with an entry source instead of
            // ticket arguments.
            val args = Bundle().apply {
                putString("entry_source", "source_landing_activity")
            }

            navigateTo(R.id.action_supportTicketListFragment_to_supportTicketFragment, args)
        }
    }

    override fun getScreenClass(): String = "Home"

    override fun provideScreenName(): String = "App_HELPDESK_Mainpage"

    private var filterTabBar: FilterTabBar? = null
    private var actionableTabAdapter: ActionableTabAdapter? = null

    override fun setViewId(): Int = R.layout.fragment_support_ticket_list_fragment

    /**
     * The pending debounce job from the search box; cancelled on each new keystroke.
     */
    private var searchJob: Job? = null

    private fun setFilterTabs() {
        lifecycleScope.launchWhenStarted {
            filterTabBar = binding?.llFilters?.let { FilterTabBar(requireContext(), it) }
            actionableTabAdapter = filterTabBar?.let { tabBar ->
                ActionableTabAdapter(SupportTicketTabs.buildTabs(), tabBar, this@SupportTicketListFragment)
            }
            // Selects the stored filter, or -1 when there is none; onTabSelected maps -1 back to a
            // null filter.
            actionableTabAdapter?.selectTab(viewModel.filterId ?: -1)
        }
    }

    private fun setupSearch() {
        binding?.ticketSearchView?.setup()
        binding?.ticketSearchView?.getEditText()?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Debounce: each change cancels the previous job and waits 500 ms. Typing "abc"
                // quickly gives one refresh with "abc". The query is always stored, but it
                // refreshes only while the field has focus.
                searchJob?.cancel()
                searchJob = lifecycleScope.launchWhenStarted {
                    delay(500L)
                    viewModel.searchQuery = s.toString()
                    if (binding?.ticketSearchView?.getEditText()?.hasFocus() == true) 
                    {
                        viewModel.refresh()
                        setSearchVisible(true)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
    }

    private fun setupSwipeRefresh() {
        binding?.swipeRefresh?.setOnRefreshListener {
            onSwipeRefresh()
        }
    }

    private fun onSwipeRefresh() {
        // Swipe refresh works only on the last page; otherwise the spinner is stopped at once.
        if (!viewModel.isLastPage) {
            binding?.swipeRefresh?.isRefreshing = false
        } else {
            binding?.swipeRefresh?.isRefreshing = true
            refreshIfNotLoading()
        }
    }

    private fun setEmptyState(isEmpty: Boolean, noTickets: Boolean) {
        // The list is visible exactly when the empty view is not.
        val isListVisible = !isEmpty
        binding?.run {
            supportTicketListRv.setVisible(isListVisible)
            // Search stays hidden when the list is empty and there are no tickets at all, and is
            // shown only if the filter tabs are visible. An empty search result with existing
            // tickets keeps it, so the query can be changed.
            ticketSearchView.setVisible(!(isEmpty && noTickets)
                && ticketFilterTabs.visibility == View.VISIBLE)
            noData.root.setVisible(isEmpty)
            if (noTickets) {
                noData.noDataIcon.setImageResource(R.drawable.ic_not_ticket_found)
                noData.noDataHeading.text = getString(R.string.no_ticket_added_yet)
            } else {
                noData.noDataIcon.setImageResource(R.drawable.ic_no_search_result_found)
                noData.noDataHeading.text = getText(R.string.no_tickets_found)
            }
        }
    }

    private fun setSearchVisible(isVisible: Boolean) {
        binding?.run {
            // Search and filter tabs are always shown or hidden together.
            ticketSearchView?.setVisible(isVisible)
            ticketFilterTabs?.setVisible(isVisible)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SupportTicketListBinding.inflate(inflater)
        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching unregisters the RecyclerView from the adapter that the view model keeps, so
        // that adapter no longer points to the destroyed view.
        binding?.supportTicketListRv?.adapter = null
        binding = null
        filterTabBar = null
        actionableTabAdapter = null
        searchJob = null
    }


    override fun onTabSelected(tab: FilterTabBar.Tab) {
        // Tab id -1 means no filter. The same id is also written to pageIndex before reloading.
        viewModel.filterId = if (tab.id == -1) null else tab.id
        viewModel.pageIndex = tab.id
        viewModel.refresh()
        setSearchVisible(true)
    }

    override fun onTabReselected(tab: FilterTabBar.Tab) {

    }

    override fun onTabUnselected(tab: FilterTabBar.Tab) {
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // All three items are hidden after inflating; the remaining icons are then tinted.
        menuInflater.inflate(R.menu.menu_helpdesk, menu)
        menu.findItem(R.id.action_contact_us)?.isVisible = false
        menu.findItem(R.id.verify_driver)?.isVisible = false
        menu.findItem(R.id.action_search)?.isVisible = false
        ColorUtils.tintMenuIcons(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_contact_us) {
            if (!contactUsDialog.isAdded) {
                contactUsDialog.show(supportFragmentManager,
                    "Support ticket Fragment")
            }
        }
        // Every item is reported as handled.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When a ticket was just created, shows a success dialog and reloads. It hides search
        // until loading ends, then clears the flag so this happens only once.
        if (issueSelectionViewModel.pending) {
            AutoDismissToastDialog.newInstance("success",
                getString(R.string.ticket_created_success_message))
                .show(childFragmentManager,
                    "Auto Dismiss Toast Dialog")
            viewModel.refresh()
            setSearchVisible(false)
            issueSelectionViewModel.pending = false
        }
    }
}
