/*
 * Shows a list of country codes in a dialog that is not full screen and cannot be cancelled by an
 * outside touch or by back. It hands the chosen country to a listener and then closes. The binding
 * is inflated in onCreate because the base onCreateDialog builds its dialog from
 * inflateContentView, which here returns the binding's root. newInstance puts the current and
 * available countries in companion fields shared by all instances, so each call changes what any
 * instance reads when it builds its list.
 */
package dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DialogCountryCodeBinding
import com.ixlevio.R
import com.ixlevio.common.adapter.CountryCodeAdapter
import com.ixlevio.common.model.CountryCodesModel

class CountryCodeDialogFragment : BaseDialogFragment() {

    lateinit var binding: DialogCountryCodeBinding

    /**
     * Held by this instance only: a dialog that the system recreates gets it again from the host
     * that shows it.
     */
    var listener: CountrySelectionListener? = null

    companion object {
        /**
         * Private, and replaced only by newInstance, so both keep the last passed values after the
         * dialog closes.
         */
        private var countryCode: CountryCodesModel? = null
        private var countryCodes: List<CountryCodesModel>? = null

        /**
         * The returned fragment carries no arguments bundle; its countries live only in the
         * companion fields.
         */
        fun newInstance(
            countryCode: CountryCodesModel?,
            countryCodes: List<CountryCodesModel>?,
            countrySelectionListener: CountrySelectionListener,
        ): CountryCodeDialogFragment {
            // Only the listener is stored on the instance; the countries go to the shared fields
            // just below.
            val fragment = CountryCodeDialogFragment()
            this.countryCode = countryCode
            this.countryCodes = countryCodes
            fragment.listener = countrySelectionListener
            return fragment
        }
    }

    private fun setupRecyclerView() {
        binding.countryCodesRecycler.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets a wrapper listener, so a selection reaches the outer listener if one is
        // set and always closes the dialog. A null model is forwarded as is.
        binding.countryCodesRecycler.adapter = CountryCodeAdapter(
            countryCode,
            countryCodes,
            object : CountrySelectionListener {
                override fun onCountrySelected(model: CountryCodesModel?) {
                    listener?.onCountrySelected(model)

                    dismiss()
                }
            }
        )
    }

    private fun setupClickListeners() {
        binding.cancelTv.setOnClickListener {
            dismiss()
        }
    }

    interface CountrySelectionListener {
        fun onCountrySelected(model: CountryCodesModel?)
    }

    override fun inflateContentView(): View? {
        return binding.root
    }

    /**
     * Inflated before super.onCreate, so the binding exists by the time the base onCreateDialog
     * asks inflateContentView for a view and onCreateView wires the list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DialogCountryCodeBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Click handling and the adapter are attached on every view creation, and each time the
        // adapter reads the current companion lists.
        setupClickListeners()
        setupRecyclerView()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_country_code
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }
}
