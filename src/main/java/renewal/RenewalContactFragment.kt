/*
 * Collects a contact name and phone number for a renewal request and keeps the host's proceed
 * button enabled only while the name is non-empty and the phone is verified. Saved details are
 * read back from PreferenceStore when the view is set up. The host then calls validateAndSave,
 * which saves them again and returns them. The order matters: onCreate injects the store,
 * onCreateView binds the layout, and onActivityCreated wires the watcher and restores the values.
 */
package renewal

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FragmentRenewalContactBinding
import app.di.AppComponentHolder
import app.prefs.PreferenceStore
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.controller.PhoneNumberController
import views.RenewalView
import javax.inject.Inject
import dagger.Lazy

class RenewalContactFragment : Fragment() {

    @Inject
    lateinit var sharedPref: Lazy<PreferenceStore>

    /**
     * Set only between onCreateView and onDestroyView; every access goes through ?. so calls
     * outside that window do nothing.
     */
    private var binding: FragmentRenewalContactBinding? = null

    /**
     * The fragment may be hosted directly or one level deeper, so the grandparent is tried when
     * the direct parent is not a RenewalView.
     */
    private val parentInterface by lazy {
        try {
            parentFragment as RenewalView
        } catch (e: Exception) {
            // Hosted one level deeper: the interface is on the grandparent
            parentFragment?.parentFragment as RenewalView
        }
    }

    /**
     * Both flags start false and are combined in updateSubmitState; each is changed only by its
     * own listener.
     */
    private var nameFilled = false

    private var phoneVerified = false

    private var phoneNumberController: PhoneNumberController? = null

    private fun addNameWatcher() {
        binding?.nameEdit?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // A null editable counts as empty. A whitespace-only name counts as filled here,
                // although validateAndSave rejects it as blank.
                nameFilled = editable?.isNotEmpty() ?: false
                updateSubmitState()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun updateSubmitState() {
        // Both flags are required, e.g. name "A" with an unverified phone gives false, so proceed
        // stays disabled.
        parentInterface.setProceedEnabled(nameFilled && phoneVerified)
    }

    private fun restoreContactDetails() {
        // Reads the keys that validateAndSave writes; on a first visit all three are null.
        val name = sharedPref.get().getString("RENEWAL_CONTACT_NAME", null)
        val countryCode = sharedPref.get().getString("RENEWAL_CONTACT_COUNTRY_CODE", null)
        val number = sharedPref.get().getString("RENEWAL_CONTACT_PHONE_NUMBER", null)
        binding?.nameEdit?.setText(name)
        // Puts the cursor after the restored text; a null name gives position 0.
        binding?.nameEdit?.setSelection(name?.length ?: 0)
        // The controller starts from the saved number and country code, reports verification
        // through the callback and is added as a lifecycle observer.
        phoneNumberController = PhoneNumberController(
            childFragmentManager, number, countryCode, R.string.phone_number_title,
            binding?.phoneNumberWidget
        ) {
            phoneVerified = it
            updateSubmitState()
        }.also { lifecycle.addObserver(it) }
    }

    /**
     * Returns name, country code and number, or null when the name is blank or the controller
     * reports the phone as invalid.
     */
    fun validateAndSave(): Triple<String, String, String>? {
        val name = binding?.nameEdit?.text.toString()
        if (name.isBlank()) {
            ToastUtils.showToast(getString(R.string.username_cannot_be_empty))
            return null
        }
        // If phoneNumberController is still null, the let block is skipped and these empty strings
        // are what gets saved.
        var countryCode: String? = ""
        var number: String? = ""
        // The first element of the result is the validity flag, the second carries country_code
        // and the third is the number.
        phoneNumberController?.validatePhoneNumber(false)?.let {
            if (it.first) {
                countryCode = it.second?.country_code
                number = it.third
            } else return null
        }
        sharedPref.get().putString("RENEWAL_CONTACT_NAME", name)
        sharedPref.get().putString("RENEWAL_CONTACT_COUNTRY_CODE", countryCode!!)
        sharedPref.get().putString("RENEWAL_CONTACT_PHONE_NUMBER", number!!)
        return Triple(name, countryCode, number)
    }

    /**
     * The watcher is added before the restore, so setText on the saved name fires afterTextChanged
     * and nameFilled reflects the restored value.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        parentInterface.setPrimaryButtonText(getString(R.string.request_for_renewal))
        parentInterface.setProceedEnabled(false)
        addNameWatcher()
        restoreContactDetails()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onActivityCreated reads sharedPref.
        AppComponentHolder.instance.appComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRenewalContactBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object Factory {
        fun newInstance(): RenewalContactFragment {
            return RenewalContactFragment()
        }
    }
}
