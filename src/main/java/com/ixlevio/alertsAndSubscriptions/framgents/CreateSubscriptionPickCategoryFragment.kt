/*
 * Shows a searchable list of alert categories as the first step of creating a subscription, and
 * moves to the details step once a category is picked. The view is built in onCreateView, and
 * initViews2 then shows the loader and starts observing the filter list. When the list arrives it
 * is given an adapter, and search is wired to that adapter. The picked category is kept in a view
 * model scoped to the create-subscription navigation graph, so later screens of that graph see the
 * same selection, while the filter list uses this fragment's own store.
 */
package com.ixlevio.alertsAndSubscriptions.framgents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.SubscriptionAlertsAdapter
import app.common.ProgressView
import app.databinding.CreateSubscriptionPickCategoryBinding
import app.extensions.setVisibilityAnimated
import app.extensions.setVisible
import assetinput.ToastUtils
import alerts.viewmodel.CreateSubscriptionNavViewModel
import alerts.viewmodel.SubscriptionFilterViewModel
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionAlertFilter
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.common.controller.SearchController

class CreateSubscriptionPickCategoryFragment : BaseNavigationFragment(), ProgressView {

    // Back stack entry of the create-subscription graph, so the selection is shared across its screens
    private val navGraphEntry by lazy { findNavController().getBackStackEntry(R.id.nav_graph_create_subscription) }

    /**
     * Scoped to the graph's back stack entry rather than to this fragment, so the chosen alert
     * filter is shared with the following screens of the create-subscription graph.
     */
    private val selectionViewModel by createViewModelLazy(
        CreateSubscriptionNavViewModel::class,
        storeProducer = { navGraphEntry.viewModelStore },
        factoryProducer = { navGraphEntry.defaultViewModelProviderFactory },
    )

    private val subscriptionListViewModel by createViewModelLazy(
        SubscriptionFilterViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
    )

    /**
     * Nullable because the view can be destroyed while the fragment lives on; onDestroyView clears
     * it, and every use goes through ?. so late callbacks touch nothing.
     */
    private var binding: CreateSubscriptionPickCategoryBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = CreateSubscriptionPickCategoryBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun initViews2() {
        observeFilterList()

        // The title is read from the CreateSubscriptionFragment two levels up, as the parent of
        // the NavHostFragment; if either cast fails, the title passed is null.
        setToolbarTitle(
            (requireParentFragment() as? NavHostFragment)?.requireParentFragment()
                .let { it as? CreateSubscriptionFragment }
                ?.getHeaderTitle()
        )
    }

    private fun observeFilterList() {
        setProgressVisible(true)
        val liveData = subscriptionListViewModel.getFilterList()
        // Observe only if nothing observes the list yet
        if (!liveData.hasObservers()) {
            // Tied to viewLifecycleOwner, so observation stops with the view. A result carrying a
            // filter list renders it; a null list or value shows the error message instead.
            liveData.observe(viewLifecycleOwner) { filterResult ->
                filterResult.value?.alertFilterDataList?.let {
                    showAlertFilters(it)
                } ?: run {
                    ToastUtils.showMessage(filterResult.error?.message)
                }
            }
        }
    }

    private fun showAlertFilters(list: List<SubscriptionAlertFilter>) {
        binding?.recyclerViewAlerts?.layoutManager = LinearLayoutManager(requireContext())
        val adapter = SubscriptionAlertsAdapter(
            alertsList = list.toMutableList(),
            showLoaderListener = this,
            alertClickCallBack = { alert ->
                if (alert != selectionViewModel.alertFilter) {
                    selectionViewModel.reset()
                }
                selectionViewModel.alertFilter = alert
                navigateToEnterDetails()
            },
        )
        binding?.recyclerViewAlerts?.adapter = adapter
        setupSearch(adapter)
    }

    private fun setupSearch(adapter: SubscriptionAlertsAdapter) {
        binding?.searchView?.setVisible()
        val searchController = SearchController<SubscriptionAlertFilter> {
            it?.let {
                adapter.setUpdatesEnabled(true)
                adapter.setSearchQuery(it)
            }
        }
        with(searchController) {
            bindSearchView(binding?.searchView)
            // Starts each setup with an empty query before the hint is applied.
            clearQuery()
            setSearchHint(getString(R.string.search_alert_categories))
        }
        // Registered on the view lifecycle, so the controller follows the view rather than the
        // fragment.
        viewLifecycleOwner.lifecycle.addObserver(searchController)
    }

    private fun navigateToEnterDetails() {
        (requireParentFragment() as? NavHostFragment)?.requireParentFragment()
            .let { it as? CreateSubscriptionFragment }
            ?.resetStepper()
        findNavController().navigate(R.id.action_createSubscriptionPickCategoryFragment_to_createSubscriptionEnterDetailsFragment)
    }

    override fun setProgressVisible(visible: Boolean) {
        // The loader and the content alternate: true shows the loader and hides the list and
        // search, while false does the reverse.
        binding?.loaderLayout?.setVisibilityAnimated(visible)
        binding?.recyclerViewAlerts?.setVisibilityAnimated(visible.not())
        binding?.searchView?.setVisibilityAnimated(visible.not())
    }

    override fun provideScreenName(): String = "Create subscription pick category"
}
