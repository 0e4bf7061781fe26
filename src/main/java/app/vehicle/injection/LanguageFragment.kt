/*
 * Lets the user pick the app language, and its flow depends on the "source" argument. On view
 * creation it records the device language, loads the list through LanguageViewModel and builds a
 * LanguageAdapter with that language preselected. Choosing a row applies the language at once
 * through DeviceUtils.setLanguage. The callback then enables Continue only if the code differs
 * from the starting one. From "onboarding", the choice is saved and navigation follows right away.
 * From "profile" or "change_language_dialog", Continue saves, resets permissions and waits for a
 * bus message that restarts the app. Other sources destroy the managers and open the landing
 * screen. handleClose reverts a language preview that was never confirmed.
 */
package app.vehicle.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.EventTracker
import app.databinding.FragmentLanguageBinding
import app.di.AppComponentHolder
import app.error.MessageEvent
import app.common.ResultHolder
import app.extensions.registerEventBus
import app.extensions.setEnabledWithAlpha
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.unregisterEventBus
import app.navigation2.AppNavigator
import app.ui.DeviceUtils
import app.ui.OnboardingRouter
import com.ixlevio.R
import com.ixlevio.common.base.BaseActivity
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.common.manager.AppInitialiser
import com.ixlevio.language.model.LanguageResponseModel
import preferences.PreferenceManager
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionsManager

class LanguageFragment : BaseFragment2() {
    companion object {
        /**
         * Every branch below reads the "source" key to choose between the onboarding, profile,
         * dialog and login flows.
         */
        fun newInstance(source: String) = LanguageFragment().apply {
            arguments = Bundle().apply { putString("source", source) }
        }
    }

    private val viewModel by viewModels<LanguageViewModel>()

    @Inject
    lateinit var activityNavigator: AppNavigator
    private lateinit var languageAdapter: LanguageAdapter
    private lateinit var languageLocale: String
    private var currentLocale: String? = null
    private var languageName: String? = null
    private var languageSelected: Boolean = false
    private var analytics: PreferenceManager? = null
    private var binding: FragmentLanguageBinding? = null

    init {
        // Injection happens at construction so that activityNavigator is set before any lifecycle
        // callback or bus event uses it.
        AppComponentHolder.instance.appComponent.inject(this)
    }

    override fun getScreenName(): String {
        return LanguageFragment::class.java.getSimpleName()
    }

    override fun setViewId(): Int {
        return 0
    }

    override fun setupComponents() {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLanguageBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics = PreferenceManager.getInstance()
        currentLocale = DeviceUtils.loadLanguage(context)
        // Seeding the view model with the device language makes getSelectedLanguage preselect it
        // and gives buttonEnabled its baseline for comparison.
        viewModel.selectedLanguageCode = currentLocale
        (requireActivity() as? BaseActivity)?.setToolbarTitle(getString(R.string.select_language_title))
        binding?.titleTv?.text = getString(R.string.Select_your_language)


        loadLanguages()
        observeButtonState()

        // Onboarding hides the bottom bar with Continue, because picking a row navigates by
        // itself.
        if(arguments?.getString("source").equals("onboarding")){
            binding?.titleTv?.setVisible()
            binding?.bottomLayout?.coordinatorLayout?.setGone()
        }

    }

    /**
     * Only "permission_update_on_language_change" is handled, once: hides the loader, destroys all
     * managers and starts the app again from the splash, which builds them anew.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedPermissionEvent(languageEventBus: MessageEvent) {
        when (languageEventBus.message) {
            "permission_update_on_language_change" -> {
                // Handled once: the managers that the restart builds post it again.
                unregisterEventBus()
                binding?.loaderLayout?.llLoader?.setGone()
                AppInitialiser.getInstance().destroyAllManagers()
                activityNavigator.restartSplash(requireActivity())
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The fragment is registered only between onStart and onStop, so the restart message is
        // handled only while the screen is visible.
        registerEventBus()
    }

    override fun onStop() {
        super.onStop()
        unregisterEventBus()
    }

    fun loadLanguages() {
        binding?.loaderLayout?.llLoader?.setVisible()

        // The getter calls fetchLanguages on every read, so one instance is kept for both
        // hasObservers and observe.
        val languagesLiveData: LiveData<ResultHolder<List<LanguageResponseModel>>> = viewModel.languagesLiveData
        val owner = viewLifecycleOwner
        val observer = Observer<ResultHolder<List<LanguageResponseModel>>> { result ->
            result.value?.let {
                // This runs only for a result with a non-null value, so a null value leaves the
                // loader showing.
                binding?.loaderLayout?.llLoader?.setGone()
                viewModel.languages = it
                setupLanguageList()
            }
        }
        // Observe only once, even if the view is recreated
        if (!languagesLiveData.hasObservers()) {
            languagesLiveData.observe(owner, observer)
        }
    }

    /**----------------------------------------------------------------------------
    Setup Language List
    --------------------------------------------------------------------------------*/

    private fun setupLanguageList() {
        // getSelectedLanguage matches selectedLanguageCode, so the device language row starts
        // checked, or none is checked if that code is absent.
        languageAdapter = LanguageAdapter(viewModel.languages,viewModel.getSelectedLanguage()) { selectedLanguage ->
            onLanguageSelected(selectedLanguage)
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.adapter = languageAdapter
        if(arguments?.getString("source").equals("onboarding")){
            // During onboarding no row shows as checked, even after a tap.
            languageAdapter.disableSelection(true)
        }
    }

    private fun onContinue() {
        EventTracker.logIdEvent(
            "Select Language", languageLocale
        )
        analytics?.putString(
            "user_language_name",
            languageName
        )
        // Marks the choice as confirmed so that handleClose will not restore the old locale.
        languageSelected = true
        // For these sources the loader stays visible until onReceivedPermissionEvent restarts the
        // app. Any other source, such as "login", tears down the managers and opens the landing
        // screen, clearing the task.
        if (requireArguments().getString("source") == "profile" || requireArguments().getString("source") == "change_language_dialog") {
            viewModel.saveSelectedLanguage()
            PermissionsManager.getInstance().resetState()
            binding?.loaderLayout?.llLoader?.setVisible()
        }else {
            AppInitialiser.getInstance().destroyAllManagers()
            activityNavigator.openLandingClearTask(requireActivity())
        }
    }

    fun onLanguageSelected(languageItem: LanguageResponseModel) {
        // A null code leaves languageLocale at its previous value.
        languageItem.languageCode?.let {
            languageLocale = it
        }
        languageName = languageItem.languageName
        binding?.loaderLayout?.llLoader?.setVisible()

        // Set language and update UI
        DeviceUtils.setLanguage(requireContext(), languageLocale) {
            // The callback may arrive after the fragment is detached, and requireContext or
            // requireActivity would throw then.
            if (!isAdded) return@setLanguage
            binding?.loaderLayout?.llLoader?.setGone()
            // For example, starting on "en" and picking "fr" enables Continue, and picking "en"
            // again disables it.
            viewModel.buttonEnabled.value = viewModel.selectedLanguageCode != languageItem.languageCode
            binding?.titleTv?.text = requireContext().getString(R.string.Select_your_language)

            if (arguments?.getString("source") == "onboarding") {
                viewModel.saveSelectedLanguage()
                analytics?.putString(
                    "user_language_name",
                    languageName
                )
                // If the onboarding router does not navigate, the app falls back to the splash
                // screen and clears the task.
                if (!OnboardingRouter.navigateOnboarding(requireActivity())) {
                    AppNavigator.openSplashClearTask(requireActivity())
                }
            } else {
                (requireActivity() as? BaseActivity)?.setToolbarTitle(
                    requireContext().getString(R.string.select_language_title)
                )
                binding?.bottomLayout?.continueButton?.text = requireContext().getString(R.string.save_caps)
            }
        }
    }

    private fun observeButtonState() {
        // The observer is tied to the activity rather than the view, so the null-safe binding
        // calls cover updates that arrive after the view is destroyed.
        viewModel.buttonEnabled.observe(requireActivity()) {
            binding?.bottomLayout?.continueButton?.setEnabledWithAlpha(
                it,
                continueClickListener)
        }
    }

    /**
     * Passed to setEnabledWithAlpha on every buttonEnabled change.
     */
    private val continueClickListener = View.OnClickListener {
       onContinue()
    }


    /**
     * Called from outside this class. If nothing was confirmed and the source is profile, login or
     * the dialog, it reapplies the locale captured in onViewCreated. Onboarding is excluded
     * because it saves as soon as a row is picked.
     */
    fun handleClose() {
        if (!languageSelected) {
            if(requireArguments().getString("source") == "profile" || requireArguments().getString("source") == "login"|| requireArguments().getString("source") == "change_language_dialog") {
                context?.let { currentLocale?.let { it1 -> DeviceUtils.setLanguage(it, it1) } }
            }
        }
    }

}
