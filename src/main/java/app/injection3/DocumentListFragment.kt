/*
 * Shows the documents tab of the home screen: a filterable, sortable, searchable list of documents
 * taken from the DocumentDataManager singleton, or an empty state with numbered steps, a banner
 * and a video when there are none. Data arrives through main-thread DocumentEvent messages. The
 * first initAdapter call per view builds the adapter, filter tabs and search, and later calls only
 * push new items through refreshAdapter. Filter tabs 1 to 5 pick an entity filter and search hint,
 * and indices 0 to 2 pick a sort order. The empty flag lives in the companion object, so it is
 * shared by every instance.
 */
package app.injection3

import app.documents2.DocumentAdapter
import app.landing.LandingBaseAnalytics
import android.annotation.SuppressLint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixlevio.R
import com.ixlevio.common.controller.SearchController
import com.ixlevio.documents.models.Document
import assetinput.ToastUtils
import app.user.UserSession
import app.filtertabs.FilterTabBar as CustomTabsBar
import app.databinding.DocumentListBinding
import app.databinding.StepViewBinding
import app.di.AppComponentHolder
import app.extensions.collapseSearch
import app.extensions.loadImageWithListener
import app.extensions.makeGone
import app.extensions.makeVisible
import app.extensions.registerEventBus
import app.extensions.resetSearch
import app.extensions.showIf
import app.extensions.toAnalyticsName
import app.extensions.unregisterEventBus
import utils.FeatureFlags
import filters.ConsignerFilter
import filters.DriverFilter
import filters.FilterView
import filters.OtherFilter
import filters.UserFilter
import filters.VehicleFilter
import landing.tab.BaseLandingNavigationActivity as HomeNavigator
import landing.tab.TabVisibility
import com.ixlevio.common.base.BaseFragmentActivity
import app.listeners.DocumentNavigationListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import landing.pager.LandingTabListener
import app.common.ProgressView
import app.navigation2.AppNavigator
import app.network.Result
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionsManager
import reminders.ReminderBundleBuilder
import app.documents.DocumentDataManager
import app.documents.DocumentEvent
import app.documents.EntityTypeLabels
import documents.DocumentsFragment as DocumentSortingDialog
import documents.ExpiryDateSortOption
import documents.LastModifiedSortOption
import documents.NameSortOption
import app.callbacks.PageChangeListener
import app.callbacks.TabAware
import video.VideoFragment
import app.documents.viewmodels.DocumentEmptyStateViewModel

/**
 * The root view gets a plain touch listener without performClick handling, which is the case this
 * lint suppression covers.
 */
@SuppressLint("ClickableViewAccessibility")
class DocumentListFragment : LandingBaseAnalytics(), TabAware, LandingTabListener, PageChangeListener,
    TabVisibility {

    /**
     * Null outside the view lifecycle; nearly every access goes through a safe call, so callbacks
     * arriving after onDestroyView do nothing.
     */
    private var binding: DocumentListBinding? = null
    /**
     * Built in setFilters only once the actionable tabs have loaded, so refreshAdapter may still
     * find it null and skip its tab update.
     */
    private var filterAdapter: FilterView? = null
    /**
     * Assigned inside the setFilters coroutine; reading it before then throws, since it is
     * lateinit.
     */
    private lateinit var mCustomTabsBar: CustomTabsBar
    /**
     * Last index given to applySortOrder, normally 0 to 2, and passed to the sorting dialog
     * together with tabName.
     */
    private var selectedTab = 0
    /**
     * Entity key of the current filter tab; it starts as vehicle, which matches tab 1, the tab
     * setFilters selects first.
     */
    private var tabName = VEHICLE

    @Inject
    lateinit var activityNavigator: AppNavigator
    /**
     * Its being non-null is what makes initAdapter refresh instead of building the adapter,
     * filters and search again.
     */
    private var documentAdapter: DocumentAdapter? = null
    private val viewModel: DocumentEmptyStateViewModel by viewModels()

    private var videoFragment: VideoFragment? = null
    /**
     * Kept so observerDocumentEmptyStateSharedFlow starts no second collector while an earlier one
     * is still active.
     */
    private var emptyStateJob: Job? = null
    /**
     * Any touch on the root reports interaction to the activity; returning false leaves the event
     * to normal handling.
     */
    private val touchListener: View.OnTouchListener by lazy {
        View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) openDrawer()
            false
        }
    }

    @Inject
    lateinit var mainDispatcher: MainCoroutineDispatcher

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher
    init {
        // Injection runs at construction, before onCreateView, so the navigator and both
        // dispatchers are set before any lifecycle callback uses them.
        AppComponentHolder.getInstance().getDocumentsComponent().inject(this)
    }

    private var searchController: SearchController<Document>? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DocumentListBinding.inflate(inflater)
        setHasOptionsMenu(true)
        // Registration here pairs with unregistration in onDestroyView, so DocumentEvent handling
        // lasts exactly as long as the view.
        registerEventBus()

        return setupUI(inflater, container, R.layout.fragment_document_list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterEventBus()
        // Nulling these lets the next view start over: a null documentAdapter sends initAdapter
        // down its build path again.
        binding = null
        searchController = null
        filterAdapter = null
        videoFragment = null
        documentAdapter = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The list uses the search view from its own binding, so the menu's search action is
        // hidden.
        menu.findItem(R.id.action_search)?.isVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
    }

    private fun setupClickListeners() {
        requireView().setOnTouchListener(touchListener)
        binding?.emptyState?.stepsContainer?.setOnClickListener {
            openDrawer()
        }
        binding?.emptyState?.bannerImage?.setOnClickListener {
            openDrawer()
        }
        binding?.apply {
            sortIcon?.setOnClickListener {
                DocumentSortingDialog.newInstance(tabName, selectedTab)
                    .show(childFragmentManager, "document_sorting_dialog_tag")
            }
        }
    }

    /**
     * Runs only when isSafe() passes, and a host that is not a BaseFragmentActivity is skipped by
     * the safe cast.
     */
    private fun openDrawer() {
        if (isSafe()) {
            (requireActivity() as? BaseFragmentActivity)?.onScreenInteraction()
        }
    }

    private fun notifyEmptyStateChanged() {
        if (isSafe()) {
            (requireActivity() as? BaseFragmentActivity)?.onEmptyStateChanged()
        }
    }

    override fun onRefresh() {
        // Only the count is requested here; the list itself changes when a DocumentEvent arrives.
        DocumentDataManager.getInstance().fetchDocumentCount()
    }

    override fun onTabSelected(tab: Int) {
        openDrawer()
        // Search is turned off and the query cleared before the filter changes, so the new tab
        // starts from its whole filtered list; an index outside 1 to 5 stops after this.
        documentAdapter?.setSearchActive(false)
        searchController?.clearQuery()
        // Each index sets key, hint and filter together; for example, selecting 3 sets tabName to
        // company and applies ConsignerFilter.
        when (tab) {
            1 -> {
                tabName = VEHICLE
                searchController?.setSearchHint(getString(R.string.search_vehicle_dash))
                documentAdapter?.applyFilter(VehicleFilter())
            }

            2 -> {
                tabName = DRIVER
                searchController?.setSearchHint(getString(R.string.search_driver_dash))
                documentAdapter?.applyFilter(DriverFilter())
            }

            3 -> {
                tabName = CONSIGNER
                searchController?.setSearchHint(getString(R.string.search_consigner_dash))
                documentAdapter?.applyFilter(ConsignerFilter())
            }

            4 -> {
                tabName = USER
                searchController?.setSearchHint(getString(R.string.search_user_dash))
                documentAdapter?.applyFilter(UserFilter())
            }
            5 -> {
                tabName = OTHERS
                searchController?.setSearchHint(getString(R.string.search_other_dash))
                documentAdapter?.applyFilter(OtherFilter())
            }
        }
    }

    /**
     * doc_list_fetched goes through initAdapter and builds or refreshes everything, while
     * refresh_document_list only pushes the manager's current list into the existing adapter;
     * other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getDocumentEvent(event: DocumentEvent) {
        when (event.message) {
            "doc_list_fetched" -> {
                refreshDocumentList()
            }

            "refresh_document_list" -> {
                refreshAdapter(DocumentDataManager.getInstance().getDataList())
            }
        }
    }

    override fun onCurrentTabSelected() {
        // Waits until the fragment is started. If the manager has neither finished nor begun
        // loading, a load starts; otherwise the list is built or refreshed from what it already
        // holds. Either way the search is reset and collapsed.
        lifecycleScope.launchWhenStarted {
            if (DocumentDataManager.getInstance().isInitialised.not() &&
                DocumentDataManager.getInstance().isInitialising.not()
            ) {
                loadDocuments()
            } else {
                refreshDocumentList()
            }

            binding?.searchView?.resetSearch()
            binding?.apply {
                searchView?.collapseSearch()
            }
        }
    }

    override fun onTabReselected(index: Int) {}

    override fun onPageChanged(index: Int) {
        // The page index is used directly as a sort index.
        applySortOrder(index)
    }

    /**
     * Returns false in every case, including after asking the activity to navigate back.
     */
    override fun handleBackPress(): Boolean {
        if (isSafe()) {
            (requireActivity() as? HomeNavigator)?.navigateBack()
        }
        return false
    }

    /**
     * The index is stored even when it is outside 0 to 2; in that case the current sorter stays
     * unchanged. Each sorter is paired with false.
     */
    fun applySortOrder(order: Int) {
        selectedTab = order
        when (order) {
            0 -> documentAdapter?.setSorterAsync(Pair(LastModifiedSortOption(), false))
            1 -> documentAdapter?.setSorterAsync(Pair(ExpiryDateSortOption(), false))
            2 -> documentAdapter?.setSorterAsync(Pair(NameSortOption(), false))
        }
    }

    /**
     * Callers pass the document id as index, which goes in as document_id. Document fields go in
     * as strings and are null when the document was not found.
     */
    private fun buildNavigationArgs(document: Document?, index: Int) =
        Bundle().apply {

            putString("document_type_id", document?.documentTypeId?.toString())
            putString("entity_value", document?.name)
            putString("entity_heading", EntityTypeLabels.getNameLabel(document?.entityType))
            putString("template_name", document?.documentTypeName)
            putString("entity_type", document?.entityType)
            putString("entity_id", document?.entityId?.toString())
            putString("document_id", index.toString())
            putInt("nav_graph_res", R.navigation.nav_graph_document_templates)
            putString("open_details_type", "show_document")
            putString("entry_source", "dashboard_document_list")
        }

    override fun getScreenClass() = "Home"

    override fun getScreenName() = SCREEN_NAME

    override fun analyticsScreenName(): String =
        String.format("App_Home_%1\$sTab_click", getString(R.string.documents_title).toAnalyticsName())

    /**
     * Shows the loader and clears the view model's cached documents; nothing here fills the list,
     * which happens later through refreshDocumentList.
     */
    private fun loadDocuments() {
        binding?.llLoader?.makeVisible()
        viewModel.clearCachedDocuments()
    }

    private fun refreshDocumentList() {
        binding?.llLoader?.makeGone()
        stopRefreshing()
        initAdapter()
    }

    /**
     * The first call for a view sets the empty state, builds the adapter from the manager's list,
     * attaches it, and then sets up filters and search. The adapter callbacks toggle the loader,
     * swap the no-documents container with the list on the lifecycle scope, and open a document or
     * its reminder.
     */
    fun initAdapter() {
        val dataList = DocumentDataManager.getInstance().getDataList()
        documentAdapter?.let {
            refreshAdapter(dataList)
        } ?: run {
            setEmptyState(dataList.isEmpty())
            documentAdapter = DocumentAdapter(
                dataList,
                object : ProgressView {
                    override fun setProgressVisible(isLoading: Boolean) {
                        binding?.llLoader?.showIf(isLoading)
                    }
                },
                { isEmpty: Boolean ->
                    lifecycleScope.launch {
                        binding?.noDocuments?.container?.showIf(isEmpty)
                        binding?.list?.showIf(!isEmpty)
                    }
                },
                object : DocumentNavigationListener {
                    override fun onProgressUpdated(documentId: Int?, isReminder: Boolean?, isActive: Boolean?) {
                        val document = DocumentDataManager.getInstance().getDocumentById(documentId.toString())
                        openDrawer()
                        val navigator = activityNavigator
                        val context = requireContext()
                        var bundle: Bundle? = null
                        // Reminder taps build reminder arguments even when the document lookup
                        // found nothing. Other taps need a non-null id, and with neither the
                        // navigator receives a null bundle.
                        if (isReminder == true) {
                            bundle = ReminderBundleBuilder.build(
                                document?.name,
                                EntityTypeLabels.getNameLabel(document?.entityType),
                                document?.documentTypeName,
                                documentId.toString(),
                                document?.reminder?.id?.toString(),
                                document?.expiryDate,
                                document?.reminder?.overDueDate,
                                isActive
                            )
                            bundle.putInt("nav_graph_res", R.navigation.nav_graph_document_templates)
                            bundle.putString("entry_source", "source_document_reminder")
                        } else if (documentId != null) {
                            bundle = buildNavigationArgs(document, documentId)
                        }
                        navigator.openDocumentNavigation(context, bundle)
                    }

                    override fun onEventRecorded(
                        first: String?,
                        second: String?,
                        startTime: Long?,
                        endTime: Long?,
                        enabled: Boolean?
                    ) {
                    }
                }
            )
            // Filters and search are set up only after documentAdapter is assigned, because
            // onTabSelected and the search callback act on it through safe calls and would
            // otherwise do nothing.
            binding?.list?.layoutManager = LinearLayoutManager(binding?.root?.context)
            binding?.list?.adapter = documentAdapter
            documentAdapter?.setUpdatesEnabled(true)
            setFilters()
            setupSearch()
        }
    }

    /**
     * Updates the empty flag and views at once, reloads the tab list on the IO dispatcher, and
     * hands it to FilterView on the main dispatcher if FilterView exists yet.
     */
    private fun refreshAdapter(list: List<Document>) {
        setEmptyState(list.isEmpty())
        lifecycleScope.launch(ioDispatcher) {
            val tabs = viewModel.getActionableTabs()
            withContext(mainDispatcher) {
                filterAdapter?.updateTabs(tabs)
            }
        }
        // Search mode stays on while the new data goes in, so the list is searched within the
        // selected tab's filtered items (all of them while the query is empty) rather than within
        // the full data set.
        documentAdapter?.setSearchActive(true)
        documentAdapter?.setPendingItems(list)
    }

    private fun setFilters() {
        // Waits for the created state, builds the tab bar in the binding's container, loads the
        // actionable tabs on IO, and builds FilterView on main with this fragment as listener
        // before selecting tab 1. The container is forced non-null here.
        lifecycleScope.launchWhenCreated {
            if (isSafe()) {
                mCustomTabsBar = CustomTabsBar(requireContext(), binding?.tabsBar?.tabsContainer!!)
                withContext(ioDispatcher) {
                    val tabs = viewModel.getActionableTabs()
                    withContext(mainDispatcher) {
                        filterAdapter = FilterView(tabs, mCustomTabsBar, this@DocumentListFragment)
                        filterAdapter?.selectTab(1)
                    }
                }
            }
        }
    }

    private fun setEmptyState(isEmpty: Boolean) {
        // The shared flag is written before the activity is notified, so anything reading
        // getEmptyStateFlag during that call already sees the new value.
        emptyState = isEmpty
        notifyEmptyStateChanged()
        updateEmptyStateView()
    }

    private fun updateEmptyStateView() {
        // A null flag counts as not empty, so the empty-state root stays hidden until
        // setEmptyState first runs.
        binding?.emptyState?.root?.showIf(emptyState == true)
        if (emptyState == true) {
            showEmptyState()
        } else {
            videoFragment = null
        }
    }

    /**
     * Each time the empty state is shown, it shows the loader, makes sure one collector is running
     * and asks for a reload; the collector hides the loader on its next emission.
     */
    private fun showEmptyState() {
        binding?.llLoader?.makeVisible()
        observerDocumentEmptyStateSharedFlow()
        viewModel.reloadDocuments()
        binding?.emptyState?.let { emptyStateBinding ->
            val steps = emptyStateBinding.stepsContainer
            // Steps are added only once
            if (steps.childCount > 1) return
            // Each step is numbered with the child count at the moment it is added, so a container
            // that already holds one child gets steps 1 to 4. The first step has no upper
            // separator and the last has no lower one.
            steps.addView(createStepView(steps.childCount, getString(R.string.select_the_document_type), false, true))
            steps.addView(createStepView(steps.childCount, getString(R.string.add_or_select_entity)))
            steps.addView(createStepView(steps.childCount, getString(R.string.add_document_details)))
            steps.addView(
                createStepView(steps.childCount, getString(R.string.get_expiry_and_other_reminders), true, false)
            )
        }
    }

    private fun observerDocumentEmptyStateSharedFlow() {
        // Collection runs only while started. Success loads the banner and video, ServerFailure
        // toasts its text, and RandomFailure toasts a string resource.
        if (emptyStateJob?.isActive == true) return
        emptyStateJob = lifecycleScope.launchWhenStarted {
            viewModel.getDocumentEmptyStates().collect { value ->
                binding?.llLoader?.makeGone()
                when (value) {
                    is Result.Success -> {
                        val data = value.value
                        loadBanner(data.bannerUrl)
                        showVideo(data.videoUrl, data.startMs)
                    }

                    is Result.ServerFailure -> {
                        ToastUtils.showToast(value.message)
                    }

                    is Result.RandomFailure -> {
                        // A null message resource shows no toast at all.
                        value.message?.let { ToastUtils.showToastRes(it) }
                    }
                }
            }
        }
    }

    private fun loadBanner(bannerUrl: String?) {
        // A null or blank URL hides the banner without starting a load.
        if (bannerUrl.isNullOrBlank()) {
            binding?.emptyState?.bannerImage?.makeGone()
        } else {
            binding?.emptyState?.bannerImage?.loadImageWithListener(
                bannerUrl,
                R.drawable.ic_banner_placeholder,
                object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding?.emptyState?.bannerImage?.makeVisible()
                        // Returning false lets Glide put the loaded image into the view as usual.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding?.emptyState?.bannerImage?.makeGone()
                        // Returning true marks the failure as handled, so Glide does not pass it
                        // on to the target; the banner stays hidden.
                        return true
                    }
                }
            )
        }
    }

    private fun createStepView(
        stepNumber: Int,
        stepText: String,
        hasTop: Boolean = true,
        hasBottom: Boolean = true
    ): View {
        val stepViewBinding = StepViewBinding.inflate(layoutInflater).apply {
            upperSeparator.showIf(hasTop)
            lowerSeparator.showIf(hasBottom)
            this.stepNumber.text = stepNumber.toString()
            this.stepText.text = stepText
        }

        return stepViewBinding.root
    }


    private fun showVideo(videoUrl: String?, startMs: Int?) {
        // The card appears whenever a URL exists, but the fragment is created only if a start
        // position is also given. Each call replaces any earlier video in the container.
        binding?.emptyState?.videoCard?.showIf(videoUrl != null)
        if (videoUrl != null && startMs != null) {
            videoFragment = VideoFragment.newInstance(videoUrl, startMs, "document_screen_video")
            videoFragment?.let { videoFrag ->
                childFragmentManager.beginTransaction()
                    .replace(R.id.loco_document_video_view_fragment_container, videoFrag)
                    .commit()

                attachVideoScrollListener(videoFrag)
            }
        }
    }

    /**
     * Keeps the video informed, on every scroll, whether its container lies within the visible
     * part of the content card.
     */
    private fun attachVideoScrollListener(video: VideoFragment) {
        val scrollBounds = Rect()
        val point = Point()

        val card = binding?.emptyState?.contentCard ?: return
        // Only checks that the video section exists; without it nothing is registered.
        binding?.emptyState?.videoSection ?: return

        // Tells the video whether its container is still visible while scrolling
        val scrollChangeListener = ViewTreeObserver.OnScrollChangedListener {
            // scrollBounds is first filled with the card's hit rect and then overwritten by
            // getChildVisibleRect with the container's visible part; a missing content card counts
            // as not visible.
            card.getHitRect(scrollBounds)
            binding?.emptyState?.videoContainer?.let { videoContainer ->
                val isVisible =
                    binding?.emptyState?.contentCard?.getChildVisibleRect(videoContainer, scrollBounds, point)
                        ?: false
                video.setVisibleOnScreen(isVisible)
            }
        }

        // If the card is not attached yet, registration waits for attachment, and that one-shot
        // listener removes itself first.
        if (ViewCompat.isAttachedToWindow(card)) {
            card.viewTreeObserver?.addOnScrollChangedListener(scrollChangeListener)
        } else {
            card.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    card.removeOnAttachStateChangeListener(this)
                    card.viewTreeObserver?.addOnScrollChangedListener(scrollChangeListener)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }

        if (!ViewCompat.isAttachedToWindow(card)) {
            card.viewTreeObserver?.removeOnScrollChangedListener(scrollChangeListener)
        } else {
            // While the card is attached, detaching removes both the scroll listener and this
            // attach listener.
            card.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // No action required
                }

                override fun onViewDetachedFromWindow(v: View) {
                    card.removeOnAttachStateChangeListener(this)
                    card.viewTreeObserver?.removeOnScrollChangedListener(scrollChangeListener)
                }
            })
        }
    }

    companion object {
        const val SCREEN_NAME = "App_DOCUMENTS_Mainpage"
        /**
         * Static, so every instance and outside callers share one value through getEmptyStateFlag;
         * it is null until setEmptyState first runs.
         */
        private var emptyState: Boolean? = null
        const val VEHICLE = "vehicle"
        const val DRIVER = "driver"
        /**
         * The consigner tab's key is company, not consigner.
         */
        const val CONSIGNER = "company"
        const val USER = "user"
        const val OTHERS = "others"

        /**
         * All three must hold: the user is not restricted, the documents permission is exactly
         * true (missing permissions fail), and the manage_documents_v2 flag is enabled.
         */
        fun isDocumentsEnabled() =
            UserSession.isRestrictedUser().not() &&
                PermissionsManager.getInstance().navigationTabsPermissions?.documents == true &&
                FeatureFlags.getInstance().isEnabled("manage_documents_v2")

        fun getEmptyStateFlag() = emptyState

        fun createFragment() =
            DocumentListFragment()
    }

    /**
     * Any query, including an empty one, turns search on and passes the text to the adapter. The
     * controller follows the view lifecycle, and its hint starts as vehicle to match tab 1.
     */
    private fun setupSearch() {
        val controller = SearchController<Document>(
            { query: String ->
                query?.let {
                    documentAdapter?.setSearchActive(true)
                    documentAdapter?.setSearchQuery(query)
                }
            }
        )
        controller.bindSearchView(binding?.searchView)
        controller.setSearchHint(getString(R.string.search_vehicle_dash))
        viewLifecycleOwner.lifecycle.addObserver(controller)
        searchController = controller
    }

    /**
     * Both overrides return null after onDestroyView, because they read the cleared binding.
     */
    override fun getBindingRootView(): View? {
        return binding?.root
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return binding?.swipeRefresh
    }
}
