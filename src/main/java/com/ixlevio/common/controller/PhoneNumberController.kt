/*
 * Drives a phone number widget: it loads the list of countries, lets the user pick a calling code
 * from a dialog, fills in an initial number and checks what the user types with libphonenumber.
 * The countries come first from the preference store and then from CountryCodesLoader, whose
 * result arrives as a CountryCodesEvent on EventBus. The handler for that event saves the list,
 * hides phoneLayout, sets the initial or default country and decides whether the picker can be
 * opened. The controller must be added as a lifecycle observer: ON_CREATE registers it on the bus
 * and rebinds a restored picker, and ON_DESTROY unregisters it and dismisses the picker. Typing is
 * checked 1.5 seconds after the last change, and validatePhoneNumber(Boolean) gives the final
 * result together with the chosen country.
 */
package com.ixlevio.common.controller

import javax.inject.Inject

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.callbacks.ResultCallback
import com.google.gson.Gson
import com.ixlevio.R
import com.ixlevio.common.eventbus.CountryCodesEvent
import com.ixlevio.common.model.CountryCodesModel
import app.common.CountryCodesLoader
import app.databinding.PhoneNumberWidgetBinding
import app.di.AppComponentHolder
import dialog2.CountryCodeDialogFragment
import app.extensions.ViewUtils
import dagger.Lazy
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.prefs.PreferenceStore
import app.ui.AppConfig
import assetinput.ToastUtils

class PhoneNumberController(
    private val fragmentManager: FragmentManager,
    val phoneNumber: String?,
    val countryCode: String?,
    @StringRes
    hintText: Int,
    val phoneNumberBinding: PhoneNumberWidgetBinding?
) : LifecycleObserver {
    @Inject
    lateinit var sharedPref: Lazy<PreferenceStore>
    @Inject
    lateinit var countryCodeApiService: CountryCodesLoader

    /**
     * Built on first parse rather than at construction.
     */
    private val phoneNumberUtilLazy: kotlin.Lazy<PhoneNumberUtil> = lazy {
        PhoneNumberUtilProvider()
    }
    private val phoneNumberUtil: PhoneNumberUtil
        get() = phoneNumberUtilLazy.value
    private var countryCodes: List<CountryCodesModel>? = null

    /**
     * Runs after the fields above it and before those below; among those it only sets
     * countryCodes, so the later null initializers of selectedCountryCode, textChangeJob and the
     * listener overwrite nothing it set.
     */
    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
        phoneNumberBinding?.phoneInputLayout?.hint = phoneNumberBinding?.root?.context?.getString(hintText)
        loadCountryCodes()
        addTextChangeListener()
    }

    private var phoneValidationListener: ResultCallback<Boolean>? = null
    /**
     * Any exception from parsing counts as invalid. The region comes from the selected country, so
     * with none selected the number only parses if it carries its own + prefix.
     */
    private fun validatePhoneNumber(number: String?): Boolean = try {
        val nm = phoneNumberUtil.parse(number, selectedCountryCode?.country_code)
        phoneNumberUtil.isValidNumber(nm)
    } catch (e: Exception) {
        false
    }

    /**
     * readCountryCodesFromPref reads the same key back as JSON with Gson, so the two must agree on
     * the stored format.
     */
    private fun saveCountryCodesToPref(countryCodes: List<CountryCodesModel>) =
        sharedPref.get().putObject(countryCodes, "KEY_COUNTRY_CODES")

    private var textChangeJob: Job? = null

    constructor(
        fragmentManager: FragmentManager,
        phoneNumber: String?,
        countryCode: String?,
        @StringRes
        hintText: Int,
        phoneNumberBinding: PhoneNumberWidgetBinding?,
        listener: ResultCallback<Boolean>
    ) : this(fragmentManager, phoneNumber, countryCode, hintText, phoneNumberBinding) {
        this.phoneValidationListener = listener
    }

    private var selectedCountryCode: CountryCodesModel? = null
    private var countryCodeDialog: CountryCodeDialogFragment? = null

    /**
     * One tag per phone field (its root view's id), so that a picker the system restores goes back
     * to the field that opened it, on a screen with two phone fields too.
     */
    private val countryCodeDialogTag = "country code selector ${phoneNumberBinding?.root?.id}"
    /**
     * Kept in a field so that the same instance goes both to a new picker and to one restored in
     * attachRestoredCountryCodeDialog.
     */
    private val countrySelectionListener = object : CountryCodeDialogFragment.CountrySelectionListener {
        override fun onCountrySelected(model: CountryCodesModel?) {
            setSelectedCountry(model)
        }
    }

    /**
     * A null model clears the calling code text, and the title is then looked up with a null code.
     */
    private fun setSelectedCountry(model: CountryCodesModel?) {
        selectedCountryCode = model
        phoneNumberBinding?.countryCode?.text = selectedCountryCode?.calling_code
        phoneNumberBinding?.titleText?.text =
            AppConfig.getCountryTitle(selectedCountryCode?.country_code)
    }

    private fun refreshCountryCodeView() {
        // A null list counts as 0. With zero or one country there is nothing to choose, so the row
        // ignores clicks, hides the icon and drops its underline: a list of 1 takes this branch, a
        // list of 2 the other.
        if ((countryCodes?.size ?: 0) < 2) {
            phoneNumberBinding?.countryLayout?.setOnClickListener { ignoreClick(it) }
            phoneNumberBinding?.phoneIcon?.let { ViewUtils.hide(it) }
            phoneNumberBinding?.countryLayout?.background = null
        } else {
            phoneNumberBinding?.countryLayout?.setOnClickListener { onCountryCodeClick(it) }
            phoneNumberBinding?.phoneIcon?.let { ViewUtils.show(it) }
            phoneNumberBinding?.countryLayout?.background =
                phoneNumberBinding?.root?.context?.let { ContextCompat.getDrawable(it, R.drawable.bottom_line) }
        }
    }

    private fun ignoreClick(view: View) {
        // Perform no action
    }

    private fun onCountryCodeClick(view: View) {
        showCountryCodeSelector()
    }

    /**
     * A blank number returns early and leaves the selection as it is, which is null on first load.
     */
    private fun parseAndSetNumber(phoneNumber: String?, countryCode: String?) {
        if (phoneNumber.isNullOrBlank()) return
        try {
            val nm = phoneNumberUtil.parse(phoneNumber, countryCode)
            phoneNumberBinding?.phoneEdit?.setText(nm.nationalNumber.toString())
            val localCountry = nm.countryCode.toString()
            // The parsed country code is matched with or without a leading +, so +44 7911 123456
            // gives 7911123456 in the field and looks for 44 or +44; if no entry matches, the
            // selection becomes null.
            val selectedCountryCodeModel = countryCodes?.find { it.calling_code == localCountry || it.calling_code == "+$localCountry" }
            setSelectedCountry(selectedCountryCodeModel)
        } catch (e: Exception) {
            // When parsing throws, the first country in the list is used.
            setSelectedCountry(countryCodes?.get(0))
        }
    }

    private fun addTextChangeListener() {
        phoneNumberBinding?.phoneEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Each change cancels the pending check and schedules a new one only while the field
            // has focus, so the check runs once, 1500 ms after the last change. Text set in code
            // while the field is unfocused, as in parseAndSetNumber, shows no error.
            override fun onTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {
                textChangeJob?.cancel()
                // The job runs in a new main-thread scope that the lifecycle does not cancel; only
                // textChangeJob can stop it.
                if (phoneNumberBinding?.phoneEdit?.isFocused == true) textChangeJob = CoroutineScope(Dispatchers.Main).launch {
                    delay(1500)
                    val isValidNumber = validatePhoneNumber(p0?.toString())
                    ViewUtils.setVisible(phoneNumberBinding.errorText, !isValidNumber, true)
                    phoneValidationListener?.onResponse(isValidNumber)
                }
            }

            override fun afterTextChanged(p0: Editable?) {
                // Perform no action
            }
        })
    }

    private fun showCountryCodeSelector() {
        // Each click builds a new picker from the current selection and list; the tag lets
        // attachRestoredCountryCodeDialog find it after recreation.
        countryCodeDialog = CountryCodeDialogFragment.newInstance(
            selectedCountryCode,
            countryCodes,
            countrySelectionListener
        )
        countryCodeDialog?.show(fragmentManager, countryCodeDialogTag)
    }

    // Clears the phone number input
    fun clearPhoneNumber() {
        phoneNumberBinding?.phoneEdit?.setText(null)
        // setText can itself schedule a check when the field is focused, so cancelling afterwards
        // drops it, and the error is hidden so that an empty field shows none.
        textChangeJob?.cancel()
        phoneNumberBinding?.errorText?.let { ViewUtils.hide(it) }
    }

    private fun showInvalidNumberError() {
        ToastUtils.showToast(phoneNumberBinding?.root?.context?.getString(R.string.enter_valid_number))
    }

    private fun readCountryCodesFromPref(): List<CountryCodesModel>? {
        val json = sharedPref.get().getString("KEY_COUNTRY_CODES", "")
        // A blank stored value means nothing is cached yet; null then leaves countryCodes unset
        // until the event arrives.
        if (json.isNullOrBlank()) return null

        return Gson().fromJson(json, Array<CountryCodesModel>::class.java).toList()
    }

    private fun loadCountryCodes() {
        countryCodes = readCountryCodesFromPref()
        // phoneLayout stays visible until a non-null list arrives in onReceiveCountryCodes, which
        // is where the result of the fetch comes back.
        phoneNumberBinding?.phoneLayout?.let { ViewUtils.show(it) }
        countryCodeApiService.fetchCountryCodes()
    }

    @Suppress("unused")
    @Subscribe
    fun onReceiveCountryCodes(countryCodesEventBus: CountryCodesEvent) {
        // EventBus calls this on the posting thread by default, so the view work is moved to the
        // main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            val countryCodesList: List<CountryCodesModel>? = countryCodesEventBus.countryCodes
            if (countryCodesList == null)
                // A null list leaves the cached list and selection as they are, and phoneLayout
                // stays visible only if nothing was cached. The initial number is applied only
                // when a non-null list arrives.
                phoneNumberBinding?.phoneLayout?.let { ViewUtils.setVisible(it, countryCodes.isNullOrEmpty()) }
            else {
                saveCountryCodesToPref(countryCodesList)
                countryCodes = countryCodesList
                phoneNumberBinding?.phoneLayout?.let { ViewUtils.hide(it) }
                // With no initial number the first country becomes the default; an empty list
                // leaves the selection null.
                if (phoneNumber != null)
                    parseAndSetNumber(phoneNumber, countryCode) else
                    setSelectedCountry(countryCodesList.firstOrNull())
            }
            // Runs in both branches, so after a null result the cached list still decides whether
            // the picker can be opened.
            refreshCountryCodeView()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    /**
     * A picker that the system restored with a recreated screen reports to this controller, not to
     * the one destroyed with the old screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun attachRestoredCountryCodeDialog() {
        // Null when no picker was restored, so there is nothing to rebind.
        countryCodeDialog = fragmentManager.findFragmentByTag(countryCodeDialogTag) as? CountryCodeDialogFragment
        countryCodeDialog?.listener = countrySelectionListener
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
        try {
            // dismiss can throw, for instance once state is saved, so its failure is ignored
            // during teardown.
            countryCodeDialog?.dismiss()
        } catch (ignored: Exception) {
            // Failures while dismissing the dialog are ignored
        }
    }

    /**
     * Returns whether the number is valid, the country and the raw text as typed; every failure
     * returns false, a null country and empty text, and shows a toast. An empty field passes only
     * when isEmptyNumberValid is set, and even then a country must be selected. With the flag
     * false, an empty field goes to parse, fails there and shows the toast.
     */
    fun validatePhoneNumber(isEmptyNumberValid: Boolean): Triple<Boolean, CountryCodesModel?, String> {
        val country = selectedCountryCode ?: run {
            showInvalidNumberError() // Handle the invalid number error
            return Triple(false, null, "")
        }

        val input = phoneNumberBinding?.phoneEdit?.text.toString()
        if (input.isEmpty() && isEmptyNumberValid) return Triple(true, country, "")

        return try {
            val nm = phoneNumberUtil.parse(input, country.country_code)
            if (phoneNumberUtil.isValidNumber(nm)) Triple(true, country, input) else {
                showInvalidNumberError() // Handle the invalid number error
                Triple(false, null, "")
            }
        } catch (ignored: Exception) {
            showInvalidNumberError() // Handle the invalid number error
            Triple(false, null, "")
        }
    }
}
