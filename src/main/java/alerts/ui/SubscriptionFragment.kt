/*
 * Shows a paged list of subscriptions and keeps its visibility, counts, empty state and loaders in
 * step with LiveData from a fragment-scoped list view model. Selection and filters live in an
 * activity-scoped view model. A load starts whenever the shared filters are handed to the list
 * view model, and pages come back as event-bus messages while the view exists. Row taps store the
 * subscription in the shared view model, and menu actions read it back to open the editor or to
 * confirm and run a delete. The filter and details bottom sheets are created on demand and kept
 * until the view is destroyed.
 */
package alerts.ui

import javax.inject.Inject

import analytics3.AnalyticsEvents2
import alerts.viewmodel.SubscriptionSelectionViewModel
import alerts.viewmodel.SubscriptionsListViewModel
import analytics3.AnalyticsEvents
import analytics3.ReportStrings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.SubscriptionAdapter
import app.common.ResultHolder
import app.databinding.FragmentSubscriptionsBinding
import app.di.AppComponentHolder
import app.extensions.hide
import app.extensions.registerEventBus
import app.extensions.setVisible
import app.extensions.show
import app.extensions.unregisterEventBus
import app.landing.LandingActionListener
import app.navigation2.AppNavigator
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.model.RequestSuccessDataResponse
import com.ixlevio.alertsAndSubscriptions.model.Subscription
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionListEvents
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.common.base.PaginatedResponse
import dialogs.ConfirmDialog
import dialogs.ConfirmationListener
import menu.ActionEventSource
import menu.MenuItemModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionsManager

class SubscriptionFragment : BaseFragment2() {

    init {
        // Injection runs at construction, so activityNavigator is set before any lifecycle
        // callback or menu action can use it.
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every access uses safe calls, so
     * callbacks that arrive after the view is gone do nothing.
     */
    private var binding: FragmentSubscriptionsBinding? = null
    private var filterDialog: SubscriptionFilterBottomSheet? = null
    private var detailsSheet: SubscriptionDetailsBottomSheet? = null

    private val listViewModel: SubscriptionsListViewModel by viewModels()

    /**
     * Creates the sheet once per view and shows it only when it is not already added, so repeated
     * taps cannot add a second copy under the same tag.
     */
    private fun showDetailsSheet() {
        if (detailsSheet == null) {
            detailsSheet = SubscriptionDetailsBottomSheet.newInstance()
        }

        val isAdded = detailsSheet?.isAdded ?: false

        if (isAdded) {
            return
        }

        detailsSheet?.show(
            childFragmentManager,
            "SUBSCRIPTION_DETAILS_BOTTOM_SHEET_DIALOG"
        )
    }

    /**
     * Activity scope means every fragment of the activity that asks for this type gets this same
     * instance and sees the same selection and filters.
     */
    private val sharedViewModel: SubscriptionSelectionViewModel
            by activityViewModels()

    /**
     * Uses the subscription last stored in the shared view model, not the row the menu came from.
     * refreshList runs for every item, including ids that match neither branch. Ids are compared
     * ignoring case, and an unmatched id still calls logPairEvent, with a null event.
     */
    private val eventListener =
        ActionEventSource<MenuItemModel> { _, item ->
            val subscription = sharedViewModel.getSelectedSubscription().value

            listViewModel.refreshList()

            val screenEvent = when {

                "SUBSCRIPTION_EDIT".equals(item.id, ignoreCase = true) -> {

                    activityNavigator.openSubscription(
                        requireContext(),
                        subscription?.subscriptionId,
                        subscription?.alertName,
                        subscription?.alertKind,
                        subscription?.alertId
                    )

                    ReportStrings.subscriptionEditEvent()
                }

                "SUBSCRIPTION_DELETE".equals(item.id, ignoreCase = true) -> {

                    // The confirmation is shown only when both name and id are non-null; otherwise
                    // nothing appears, but the delete event is still logged.
                    subscription?.alertName
                        ?.let { name ->
                            subscription?.subscriptionId
                                ?.let { id ->
                                    confirmDelete(
                                        name,
                                        id
                                    )
                                }
                        }

                    ReportStrings.subscriptionDeleteEvent()
                }

                else -> null
            }

            AnalyticsEvents2.logPairEvent(
                screenName,
                screenEvent
            )
        }

    override fun setupComponents() {
    }

    override fun setViewId(): Int =
        R.layout.fragment_subscriptions

    @Inject
    lateinit var activityNavigator: AppNavigator

    override fun getScreenName(): String =
        "Subscription fragment"

    companion object {

        /**
         * False both when getSubscription returns null and when it is not readable.
         */
        val isEnabled: Boolean
            get() = PermissionsManager.getSubscription()?.isReadable ?: false
    }

    /**
     * On success, the current shared filters are re-sent, which starts a fresh load, and a toast
     * with the title is shown. An error message gets its own toast, so a result carrying both
     * shows two toasts. The delete loader is hidden in every case.
     */
    private fun handleDeleteResult(
        subscriptionTitle: String,
        result: ResultHolder<RequestSuccessDataResponse>
    ) {
        if (result.value != null) {
            listViewModel.setSelectedAlertFilters(
                sharedViewModel.selectedFilters
            )

            ToastUtils.show(
                getString(
                    R.string.deleted_message,
                    subscriptionTitle
                )
            )
        }

        result.error?.message?.let { message ->
            ToastUtils.show(message)
        }

        binding?.deleteLoader?.root?.hide()
    }

    /**
     * The adapter is cached in the view model, which outlives the view, so a recreated view reuses
     * the same adapter and its loaded rows instead of starting empty. Its callbacks reach this
     * fragment, so the cache is dropped in onDestroy and a recreated fragment builds its own.
     */
    private fun getSubscriptionAdapter(listener: ActionEventSource<MenuItemModel>): SubscriptionAdapter =
        listViewModel.loader ?: SubscriptionAdapter(
            { subscription ->
                sharedViewModel.selectSubscription(subscription)
            },
            { subscription ->

                sharedViewModel.selectSubscription(subscription)
                showDetailsSheet()
            },

            listener
        ).also { adapter ->

            listViewModel.loader = adapter
        }

    /**
     * The same layoutManager instance is set on the list and passed to createScrollListener.
     */
    private fun setupRecyclerView() {
        val layoutManager =
            LinearLayoutManager(
                binding?.root?.context,
                RecyclerView.VERTICAL,
                false
            )

        // The adapter is set before the observers in onViewCreated are attached, so updates that
        // arrive later land in a list that already has its adapter.
        binding?.recyclerView?.layoutManager = layoutManager

        binding?.recyclerView?.adapter =
            getSubscriptionAdapter(eventListener)

        binding?.recyclerView?.addOnScrollListener(
            listViewModel.createScrollListener(layoutManager)
        )
    }

    private fun observeHideRequest() {
        // Shares dataLoaded with observeLayoutVisibility. A true value also calls onPrimaryAction,
        // but only when the parent fragment implements LandingActionListener.
        listViewModel.dataLoaded.observe(viewLifecycleOwner, ::onHideRequested)
    }

    private fun onHideRequested(hide: Boolean) {
        if (hide) {
            (parentFragment as? LandingActionListener)?.onPrimaryAction()
        }
    }

    private fun observeLayoutVisibility() {
        listViewModel.dataLoaded.observe(viewLifecycleOwner, ::updateLayoutVisibility)
    }

    /**
     * Content is shown for true and hidden for false.
     */
    private fun updateLayoutVisibility(isVisible: Boolean) {
        binding?.contentLayout?.let { containerLayout ->
            containerLayout.setVisible(isVisible)
        }
    }

    private fun observeLoading() {
        val loading = listViewModel.progressVisible
        // Attach only when nothing observes this data yet
        if (!loading.hasObservers()) {
            loading.observe(viewLifecycleOwner, ::setLoadingVisible)
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        binding?.progressBar?.let {
            it.setVisible(visible)
        }
    }

    /**
     * Like observeLoading, this attaches only when nothing observes yet. The observer goes away
     * with the view lifecycle, so a recreated view attaches again.
     */
    private fun observeEmptyState() {
        val emptyState = listViewModel.empty
        if (!emptyState.hasObservers()) {
            emptyState.observe(viewLifecycleOwner, ::onEmptyStateChanged)
        }
    }

    private fun onEmptyStateChanged(isEmptyState: Boolean) {
        updateEmptyState(isEmptyState)
    }

    private fun observeCount() {
        val selectedCount = listViewModel.selectedCount
        if (!selectedCount.hasObservers()) {
            selectedCount.observe(viewLifecycleOwner, ::onCountChanged)
        }
    }

    /**
     * A count of 0 hides the badge, but its text is still set to "0".
     */
    private fun onCountChanged(count: Int) {
        binding?.filterCountText?.let { countText ->
            countText.setVisible(count > 0)
        }
        binding?.filterCountText?.text = count.toString()
    }

    private fun observeReload() {
        val reload = sharedViewModel.isLoading
        if (!reload.hasObservers()) {
            reload.observe(viewLifecycleOwner, ::onReloadRequested)
        }
    }

    /**
     * Null and false are ignored. After reloading, the flag is set back to false, so a new
     * observer that receives the latest value does not reload a second time.
     */
    private fun onReloadRequested(shouldReload: Boolean?) {
        if (shouldReload == true) {
            listViewModel.setSelectedAlertFilters(sharedViewModel.selectedFilters)
            sharedViewModel.setLoading(false)
        }
    }

    private fun observeTotal() {
        val total = listViewModel.count
        if (!total.hasObservers()) {
            total.observe(viewLifecycleOwner, ::onTotalChanged)
        }
    }

    private fun onTotalChanged(count: Int) {
        binding?.totalCountText?.let {
            it.text = count.toString()
        }
    }

    /**
     * Follows the same lazy create-then-show-once rule as showDetailsSheet, under its own tag.
     */
    private fun showFilterDialog() {
        if (filterDialog == null) {
            filterDialog = SubscriptionFilterBottomSheet.newInstance()
        }

        val isAdded = filterDialog?.isAdded ?: false

        if (isAdded) {
            return
        }

        filterDialog?.show(
            childFragmentManager,
            "SUBSCRIPTION_FILTER_DIALOG"
        )
    }

    private fun setupFilterButton() {
        binding?.filterButton?.let {
            it.setOnClickListener { view ->
                onFilterClicked(view)
            }
        }
    }

    private fun onFilterClicked(view: View) {
        showFilterDialog()
    }

    /**
     * Confirming deletes the subscription with the given title and id; cancelling does nothing.
     */
    private fun confirmDelete(
        title: String,
        subscriptionId: Long
    ) {
        ConfirmDialog(
            requireContext(),
            "",
            getString(
                R.string.delete_subscription_confirmation_title
            ),
            getString(R.string.yes_delete),
            getString(R.string.cancel_text),
            object : ConfirmationListener {

                override fun onConfirm() {
                    performDelete(
                        title,
                        subscriptionId
                    )
                }

                override fun onCancel() {}
            }
        )
    }

    /**
     * The icon is set on every call. With filters active, the filter-specific wording is used and
     * the header is shown even when the list is empty. Without filters, the header is shown only
     * when there are rows.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        binding?.emptyLayout?.root?.let {
            it.setVisible(isEmpty)
        }

        binding?.recyclerView?.let {
            it.setVisible(!isEmpty)
        }

        binding?.emptyLayout?.icon?.setImageResource(R.drawable.ic_bell_add)

        if (listViewModel.selectedAlertFilters.size > 0) {
            binding?.emptyLayout?.heading?.text = getString(R.string.no_subscription_applied_filter_heading)
            binding?.emptyLayout?.subheading?.text = getString(R.string.no_subscription_applied_filter_subheading)

            binding?.headerLayout?.show()
        } else {
            binding?.emptyLayout?.heading?.text = getString(R.string.no_subscription_occured)
            binding?.emptyLayout?.subheading?.text = getString(R.string.add_new_subscription)

            binding?.headerLayout?.setVisible(!isEmpty)
        }
    }

    /**
     * The loader appears before the request. The result observer is bound to the fragment
     * lifecycle rather than the view's, and it is attached only when the returned LiveData has no
     * observers.
     */
    private fun performDelete(
        subscriptionTitle: String,
        subscriptionId: Long
    ) {
        binding?.deleteLoader?.root?.show()

        val deleteResult = listViewModel.deleteSubscription(subscriptionId)
        if (!deleteResult.hasObservers()) {
            deleteResult.observe(this, { result ->
                handleDeleteResult(subscriptionTitle, result)
            })
        }
    }

    /**
     * Skips only when dataLoaded is explicitly false. A null value, before any load, still applies
     * the filters.
     */
    fun refreshSubscriptions() {
        if (listViewModel.dataLoaded.value == false) return
        listViewModel.setSelectedAlertFilters(sharedViewModel.selectedFilters)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSubscriptionsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Dropping the sheets makes the next view create fresh ones instead of showing instances tied
     * to the old view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with registerEventBus() in onViewCreated, so bus events stop once the view and
        // binding are gone.
        unregisterEventBus()
        filterDialog = null
        detailsSheet = null
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        listViewModel.loader = null
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the view model and toasts are touched there.
     * The message string picks the branch, and any other message is ignored. The success payload
     * is cast without a check. The failure payload is a safe cast, so a non-String payload reaches
     * showError as null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriptionListEventReceived(event: SubscriptionListEvents) {
        when (event.message) {
            "subscriptions_list_received_success" -> {
                val paginatedResponse = event.`object` as PaginatedResponse<Subscription>
                // isFirstCall is passed along with the page rows for the list view model to use.
                listViewModel.onSubscriptionsLoaded(
                    paginatedResponse.responseList,
                    paginatedResponse.isFirstCall
                )
            }

            "subscriptions_list_received_failed" -> {
                ToastUtils.showError(event.`object` as? String)
            }

            "refresh_subscriptions_list" -> {
                // Reloads through the same path as a filter change, using the current shared
                // filters.
                listViewModel.setSelectedAlertFilters(sharedViewModel.selectedFilters)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before anything else, so bus messages from the load started below can be
        // received. It pairs with unregisterEventBus in onDestroyView.
        registerEventBus()
        setupFilterButton()
        setupRecyclerView()
        observeReload()
        observeLayoutVisibility()
        observeEmptyState()
        observeHideRequest()
        observeLoading()
        observeTotal()
        // The load starts after most observers are attached, so loading, empty-state and total
        // updates from it reach the UI. observeCount is attached afterwards and gets the latest
        // count when it starts observing.
        listViewModel.setSelectedAlertFilters(sharedViewModel.selectedFilters)
        observeCount()
    }
}
