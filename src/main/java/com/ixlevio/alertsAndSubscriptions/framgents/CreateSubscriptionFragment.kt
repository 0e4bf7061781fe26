/*
 * Runs a create-or-edit subscription flow inside a nested NavHostFragment and keeps a step
 * indicator in line with it. All screens share a CreateSubscriptionNavViewModel that is scoped to
 * the nested graph's back-stack entry. initViews2 sets the order of setup: the graph is built
 * first, then the view model is fetched from it, seeded from the arguments, and used to build the
 * stepper. The NotificationView members map onto that view model and onto navigation. Submitting
 * goes through createOrUpdateSubscription; on success it shows a toast, posts a list-refresh event
 * and finishes the activity.
 */
package com.ixlevio.alertsAndSubscriptions.framgents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.model.AlertFilterType
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionAlertFilter
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionListEvents
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.common.selectRecipient.SelectRecipientsFragment
import app.databinding.FragmentCreateSubscriptionBinding
import app.extensions.ViewUtils
import injection.Notification
import injection.NotificationView
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import stepper.StepItem as StepperStep
import utils.FeatureFlags
import assetinput.ToastUtils
import alerts.viewmodel.CreateSubscriptionNavViewModel

class CreateSubscriptionFragment : BaseNavigationFragment(), NotificationView {


    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view lifecycle;
     * that is why every access uses ?.
     */
    private var binding: FragmentCreateSubscriptionBinding? = null


    /**
     * Lazy, so the first read must come after the child NavHostFragment with this id exists; the
     * cast throws if it is absent.
     */
    private val navController: NavController by lazy {
        val navHostFragment = childFragmentManager.findFragmentById(
            R.id.nav_host_create_subscription
        ) as NavHostFragment
        navHostFragment.navController
    }

    /**
     * Assigned only in initNavViewModel; reading it before initViews2 has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navNavViewModel: CreateSubscriptionNavViewModel




    /**
     * Picks one of three cases in priority order. A parcelable filter under "key_alert_name" means
     * create with a preset filter; otherwise a positive subscription id means edit; otherwise it
     * is a plain create. Example: with id 42 and no filter, selectedAlertId becomes 42, the filter
     * is built from the other arguments, alertActive is set and the edit title is shown.
     */
    private fun applyAlertArguments() {

        val seededFilter = requireArguments().getParcelable<SubscriptionAlertFilter>(
            "key_alert_name"
        )
        if (seededFilter != null) {
            navNavViewModel.alertFilter = seededFilter
            setToolbarTitle(getString(R.string.create_new_subscription))
            return
        }

        // seeding an existing subscription
        val subscriptionId = requireArguments().getLong("key_subscription_id")
        // getLong returns 0 for a missing key, so a missing id and a zero id both fall into plain
        // create mode.
        if (subscriptionId <= 0L) {
            setToolbarTitle(getString(R.string.create_new_subscription))
            return
        }

        navNavViewModel.selectedAlertId = subscriptionId
        navNavViewModel.alertFilter =
            SubscriptionAlertFilter(
                alertId = requireArguments().getLong("key_alert_id"),
                alertKind = requireArguments().getString("key_subscription_kind"),
                alertName = requireArguments().getString("key_subscription_name")
            )
        // alertActive marks edit mode; the stepper, the header title, message and the success
        // toast all branch on it.
        navNavViewModel.alertActive = true
        setToolbarTitle(getString(R.string.edit_subscription))
    }

    /**
     * Destinations that resolve the view model through this same entry share one instance.
     * getBackStackEntry throws unless the graph is already set, which is why setupNavGraph must
     * run first.
     */
    private fun initNavViewModel() {
        val filterEntry = navController.getBackStackEntry(R.id.nav_graph_create_subscription)
        navNavViewModel = ViewModelProvider(filterEntry)[CreateSubscriptionNavViewModel::class.java]
    }

    private fun setupStepper() {
        val stepperList = arrayListOf(
            StepperStep(1, getString(R.string.enter_details)),
            StepperStep(2, getString(R.string.select_recipients)),
        )

        // if active, skip the category selection step
        // or if user came with params
        if (!navNavViewModel.alertActive && navNavViewModel.alertFilter == null) {
            stepperList.add(0, StepperStep(0, getString(R.string.pick_category)))
        }

        binding?.stepperProgressView?.setList(stepperList)
    }

    private fun observeSoundName() {
        val soundName = navNavViewModel.notificationSound
        // The guard stops repeated calls from adding more observers. Each sound name is passed on
        // only if the recipients screen is the one currently shown.
        if (!soundName.hasObservers()) {
            soundName.observe(viewLifecycleOwner) {
                findRecipientsFragment()?.setSoundName(it)
            }
        }
    }

    private fun saveSelectRecipientsData() {
        // The save is deferred until this fragment's lifecycle is at least STARTED.
        lifecycleScope.launchWhenStarted {
            findRecipientsFragment()?.saveData()
        }
    }

    private fun setupNavGraph() {
        // These are the same tests applyAlertArguments uses, but made on the raw arguments,
        // because the view model cannot exist before the graph is set.
        val isEditMode = requireArguments().getLong("key_subscription_id") > 0L
        val isFilterSeeded = (requireArguments().getParcelable<SubscriptionAlertFilter>("key_alert_name")) != null

        val startDestination =
            if (isEditMode || isFilterSeeded)
                R.id.createSubscriptionEnterDetailsFragment
        else
            R.id.createSubscriptionPickCategoryFragment

        val navGraph = navController.navInflater.inflate(R.navigation.nav_graph_create_subscription)
        navGraph.setStartDestination(startDestination)

        // The host's arguments become the start destination's arguments, so the first screen sees
        // the same keys.
        navController.setGraph(navGraph, requireArguments())
    }

    private fun findRecipientsFragment(): SelectRecipientsFragment? {
        val navHostFragment = childFragmentManager.findFragmentById(R.id.nav_host_create_subscription) as NavHostFragment
        // Only the first fragment in the nested host is checked, so this returns null on any other
        // screen and callers then do nothing.
        return navHostFragment.childFragmentManager.fragments.firstOrNull() as? SelectRecipientsFragment
    }

    override fun setProgressVisible(visible: Boolean) {
        // The flag is stored in webNotificationEnabled, which isAllDestroyed returns.
        navNavViewModel.webNotificationEnabled = visible
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and does not attach the view to
        // container.
        binding = FragmentCreateSubscriptionBinding.inflate(layoutInflater)
        return binding?.root
    }

    fun setBindingLoading(isLoading: Boolean) {
        binding?.subscriptionsLoader?.root?.let {
            ViewUtils.setVisible(it, isLoading)
        }
    }

    fun setStepperVisible(isVisible: Boolean) {
        binding?.stepperProgressView?.let {
            ViewUtils.setVisible(it, isVisible)
        }
    }

    fun resetStepper() {
        // Moves the stepper forward one step.
        binding?.stepperProgressView?.goToNextStep()
    }


    override val title: String? get() = null

    fun getHeaderTitle(): String {
        return if (navNavViewModel.alertActive)
            getString(R.string.edit_subscription)
        else
            getString(R.string.create_new_subscription)
    }

    /**
     * The getter has side effects: each read shows the stepper and resets the toolbar title before
     * it returns the stored recipient list.
     */
    override var notifications: ArrayList<Notification>?
        get() {
            setStepperVisible(true)
            setToolbarTitle(getHeaderTitle())
            return navNavViewModel.recipientList
        }
        set(notifications) {
            navNavViewModel.recipientList = notifications
        }

    /**
     * Hides the stepper and opens the search screen set up for multi-selecting active users, then
     * queues a save of the current recipient data.
     */
    override fun clearNotifications() {
        setStepperVisible(false)
        val bundle = Bundle()
        bundle.putString("display_name", getString(R.string.users))
        bundle.putString("autocomplete_id", "active_users")
        bundle.putSerializable("filter_type", AlertFilterType.USERS_ENTITY)
        bundle.putBoolean("is_multi_select", true)
        bundle.putString("filtering_id", "active_users")
        navController.navigate(
            R.id.action_subscriptionSelectRecipientsFragment_to_alertFilterSearchFragment,
            bundle
        )
        saveSelectRecipientsData()
    }

    override val message: String get() =
        if (navNavViewModel.alertActive)
            getString(R.string.save_text)
        else
            getString(R.string.create_subscription)

    /**
     * The loader stays visible until the result LiveData emits. The observer is added only when
     * that LiveData has none, so resubmitting with the same LiveData does not stack observers.
     */
    override fun showNotifications(notifications: ArrayList<Notification>) {
        setBindingLoading(true)

        lifecycleScope.launch {
            val subscriptionResult = navNavViewModel.createOrUpdateSubscription()
            if (!subscriptionResult.hasObservers()) {
                subscriptionResult.observe(viewLifecycleOwner) {
                    val data = it.getValue()
                    if (data != null) {
                        val message = if (navNavViewModel.alertActive)
                            R.string.subscription_update_message
                        else
                            R.string.subscription_created_message
                        ToastUtils.show(getString(message, navNavViewModel.alertFilter?.alertName))
                        EventBus.getDefault()
                            .post(SubscriptionListEvents("refresh_subscriptions_list"))
                        // Finishing the activity ends the whole flow; the refresh event posted
                        // just before is meant for any subscriber that shows the subscription
                        // list.
                        requireActivity().finish()
                    }
                    // Data and error are checked independently, and the loader is hidden in either
                    // case.
                    it.getError()?.message?.let {
                        ToastUtils.show(it)
                    }

                    setBindingLoading(false)
                }
            }

        }

    }

    override val enableSound: Boolean get() = true


    /**
     * The alert name and sound name may be stored as null values, while the alert kind is added
     * only when it is present.
     */
    override fun arguments(): Bundle {
        val bundle = Bundle()
        bundle.putString("key_alert_name", navNavViewModel.alertFilter?.alertName)
        bundle.putString("key_sound_name", navNavViewModel.notificationSound.value)
        navNavViewModel.alertFilter?.alertKind?.let {
            bundle.putString("SELECTED_ALERT_KIND", it)
        }
        return bundle
    }



    override val isAllDestroyed: Boolean get() {
         return navNavViewModel.webNotificationEnabled
    }

    /**
     * Returns the feature flag's state rather than the state of any request.
     */
    override fun isLoading(): Boolean = FeatureFlags.HANDLE_STEPPER_WITH_X.isEnabled()

    override fun initViews2() {
        // before anything else, setup the navGraph
        setupNavGraph()

        // Each later step depends on the earlier ones: seeding needs the view model, and the
        // stepper needs the seeded state.
        initNavViewModel()

        applyAlertArguments()

        setupStepper()

        observeSoundName()
    }

    override fun navigateUpOrFinish() {
        // Save all the data that has been set in the SelectRecipientsFragment
        saveSelectRecipientsData()

        // When the stepper is hidden, as after clearNotifications opens the search screen, a plain
        // navigateUp returns to the previous screen.
        val isStepperVisible = binding?.stepperProgressView?.isVisible == true

        if (isStepperVisible)
            goToPreviousStep()
        else
            navController.navigateUp()
    }

    /**
     * Away from the first step, the stepper and the navigation move back together; on step 0 the
     * base class's navigateUpOrFinish decides what happens.
     */
    private fun goToPreviousStep() {
        val isFirstStep = binding?.stepperProgressView?.currentStep == 0
        if (!isFirstStep) {
            binding?.stepperProgressView?.goToPreviousStep()
            navController.navigateUp()
            return
        }

        super.navigateUpOrFinish()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun provideScreenName(): String = "Create subscription host fragment"
}
