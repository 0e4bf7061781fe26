/*
 * A bottom-sheet form that collects a house number, address line, city, six-digit pin code and
 * state, then adds a new delivery address or updates an existing one through
 * AddDeliveryAddressViewModel. onCreateView inflates the binding. onViewCreated then creates the
 * view model, builds the state list, sets up the spinner, watchers and loader, and only afterwards
 * fills the form from the "edit_delivery_address" argument, because matching the saved state needs
 * the list. Every text change recomputes whether the save button is enabled. Saving validates the
 * form, builds a DeliveryAddressRequest and observes the view model's LiveData; the result either
 * shows an error toast or notifies the listener and dismisses the sheet.
 */
package deliveryaddress

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ui2.BottomSheetBaseFragment
import delivery.callback.DeliveryAddressCallback
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.widget.LocoTextInputEditText
import com.ixlevio.taltazo_new.model.CountryStateEnum
import com.ixlevio.taltazo_new.model.CountryStateModel
import com.ixlevio.taltazo_new.model.DeliveryAddressModel
import com.ixlevio.taltazo_new.viewmodels.AddDeliveryAddressViewModel
import app.common.ResultHolder
import app.databinding.AddDeliveryAddressBinding
import app.extensions.ViewUtils
import java.util.EnumSet
import request.DeliveryAddressRequest
import assetinput.ToastUtils

class AddDeliveryAddressFragment : BottomSheetBaseFragment() {

    private lateinit var addDeliveryAddressBinding: AddDeliveryAddressBinding
    private var stateList: List<CountryStateModel> = emptyList()
    /**
     * Index into stateList of the state read from the argument, or -1 when none matched. If
     * several names were equal, the last match would win.
     */
    private var selectedStateIndex: Int = -1
    /**
     * Address passed in for editing; a non-null id on it makes saveAddress update rather than add.
     */
    private var deliveryAddress: DeliveryAddressModel? = null
    private var addressRequest: DeliveryAddressRequest? = null
    private lateinit var viewModel: AddDeliveryAddressViewModel
    /**
     * May be null; results are still posted to the view model, but no callback runs.
     */
    private var listener: DeliveryAddressCallback? = null

    /**
     * Passed to ViewUtils.setButtonEnabled on every button-state refresh.
     */
    private val clickListener =
        View.OnClickListener { v -> onSaveClick(v) }

    companion object {
        /**
         * The argument is stored only for a non-null model, so a missing key means add mode and
         * handleArgs reads null.
         */
        fun newInstance(addressModel: DeliveryAddressModel?) =
            AddDeliveryAddressFragment().apply {
                arguments = Bundle().apply {
                    addressModel?.let {
                        putParcelable("edit_delivery_address", it)
                    }
                }
            }
    }

    fun setListener(listener: DeliveryAddressCallback?) {
        this.listener = listener
    }

    /**
     * Observes with viewLifecycleOwner, so the observer is dropped when the view is destroyed;
     * each save registers another observer.
     */
    private fun addAddress(request: DeliveryAddressRequest) {
        viewModel.addAddressLiveData(request).observe(
            viewLifecycleOwner
        ) { deliveryAddressResult ->
            onAddAddressResult(deliveryAddressResult)
        }
    }

    /**
     * The loader is hidden and the result posted to updateAddress before branching, so both error
     * and success reach the view model. Success reports through onAddressEdited, unlike the update
     * path.
     */
    private fun onAddAddressResult(deliveryAddressResult: ResultHolder<DeliveryAddressModel>) {
        viewModel.showLoader.postValue(false)
        viewModel.updateAddress.postValue(deliveryAddressResult)
        if (deliveryAddressResult.error != null) {
            ToastUtils.showToast(deliveryAddressResult.error?.message)
        } else {
            listener?.onAddressEdited(deliveryAddressResult.value)
            dismiss()
        }
    }

    private fun isFieldFilled(field: LocoTextInputEditText): Boolean {
        return !TextUtils.isEmpty(field.text)
    }

    private fun updateButtonState() {
        // Only the four text fields are checked; pin length and state are left to saveAddress. For
        // example, pin "56" with the other fields filled enables the button, but saving then shows
        // the invalid pin error.
        val shouldEnableButton: Boolean =
            if (isFieldFilled(addDeliveryAddressBinding.firstInput) &&
                isFieldFilled(addDeliveryAddressBinding.secondInput) &&
                isFieldFilled(addDeliveryAddressBinding.fourthInput) &&
                isFieldFilled(addDeliveryAddressBinding.thirdInput)
            ) {
                true
            } else
                false
        ViewUtils.setButtonEnabled(addDeliveryAddressBinding.button, shouldEnableButton, clickListener)
    }

    /**
     * The pin code is written back as text with toString, e.g. 560001 becomes "560001". The saved
     * state string is compared with the stateName of every entry in stateList.
     */
    private fun handleArgs(arguments: Bundle) {
        deliveryAddress = arguments.getParcelable("edit_delivery_address")
        deliveryAddress?.let {
            addDeliveryAddressBinding.firstInput.setText(it.house_number)
            addDeliveryAddressBinding.secondInput.setText(it.address_line_1)
            addDeliveryAddressBinding.thirdInput.setText(it.city)
            addDeliveryAddressBinding.fourthInput.setText(it.pincode.toString())
            val selectedState = it.state
            selectedState?.let { state ->
                for (i in stateList.indices) {
                    if (state == stateList[i].stateName) {
                        selectedStateIndex = i;
                    }
                }
            }
        }
        if (selectedStateIndex == -1) {
            addDeliveryAddressBinding.spinner.setPrompt(getString(R.string.select_state))
        } else {
            // Selects the matched entry; the second argument asks the spinner to animate the
            // change.
            addDeliveryAddressBinding.spinner.setSelection(selectedStateIndex, true)
        }
    }

    private fun setupStateSpinner() {
        // ArrayAdapter shows each CountryStateModel by its toString, and a spinner position equals
        // its index in stateList.
        val adapter =
            ArrayAdapter<CountryStateModel>(requireContext(), R.layout.spinner_view, stateList)
        addDeliveryAddressBinding.spinner.setAdapter(adapter)
    }

    private fun setupViewModel() {
        // Scoped to this fragment and created by AndroidViewModelFactory with the LocoApplication
        // instance.
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(LocoApplication.getInstance())
        ).get(
            AddDeliveryAddressViewModel::class.java
        )
    }

    private fun observeLoadingScreen() {
        viewModel.showLoader.observe(viewLifecycleOwner, Observer { showLoader ->
            addDeliveryAddressBinding.loaderView?.root?.let { ViewUtils.setVisible(it, showLoader) }
        })
    }

    /**
     * EnumSet.allOf iterates in ordinal order and each model's id is its ordinal, so list index
     * equals ordinal. For example, the third constant gets ordinal 2 at index 2.
     */
    private fun buildStateList(): List<CountryStateModel> {
        val stateList = arrayListOf<CountryStateModel>()
        for (state in EnumSet.allOf(CountryStateEnum::class.java)) {
            stateList.add(
                CountryStateModel(
                    state.ordinal,
                    state.stateName
                )
            )
        }
        return stateList
    }

    private fun onSaveClick(view: View) {
        saveAddress()
    }

    /**
     * Pin length must be exactly 6 before anything else; the error is shown on lastInputLayout and
     * nothing is sent. The pin text is parsed with toInt only after that check.
     */
    private fun saveAddress() {
        if (addDeliveryAddressBinding.fourthInput.length() != 6) {
            addDeliveryAddressBinding.lastInputLayout.error = getString(R.string.invalid_pin_code)

        } else if (addDeliveryAddressBinding.spinner.selectedItemPosition == -1) {
            ToastUtils.showToast(getString(R.string.please_select_state))
        } else {
            val city = addDeliveryAddressBinding.thirdInput.text.toString()
            val houseNo = addDeliveryAddressBinding.firstInput.text.toString()
            val address = addDeliveryAddressBinding.secondInput.text.toString()
            val pin = addDeliveryAddressBinding.fourthInput.text.toString().toInt()
            // The spinner position is sent as the state; by buildStateList it equals the enum
            // ordinal.
            val state = addDeliveryAddressBinding.spinner.selectedItemPosition
            val request = DeliveryAddressRequest(city, state, pin, houseNo, address)
            addressRequest = request
            // An address with an id already exists and is updated, otherwise a new one is added
            if (deliveryAddress?.id != null)
                // The elvis return covers the second read of the nullable id; if it were null
                // here, no request would be sent.
                updateAddress(
                    request, deliveryAddress?.id ?: return
                )
            else addAddress(request)
        }
    }

    /**
     * updateButtonState runs before the watchers are added, so the button starts disabled for an
     * empty form. The later setText calls in handleArgs fire these watchers and re-evaluate it.
     */
    private fun initViews() {
        observeLoadingScreen()
        setupClickListeners()
        setupStateSpinner()
        updateButtonState()
        addTextWatchers()
    }

    private fun setupClickListeners() {
        addDeliveryAddressBinding.apply {
            // The icon closes the sheet without saving.
            iconView.setOnClickListener { onCancelClick(it) }
        }
    }

    private fun onCancelClick(it: View) {
        dismiss()
    }

    /**
     * All four watchers do their work in onTextChanged; before/after callbacks are empty.
     */
    private fun addTextWatchers() {
        addDeliveryAddressBinding.apply {
            firstInput.addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    updateButtonState()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {

                }
            })

            secondInput.addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    updateButtonState()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
            thirdInput.addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    updateButtonState()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {

                }
            })

            fourthInput.addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Clears the invalid pin message as soon as the pin is edited; the next save
                    // sets it again if the length is still wrong.
                    addDeliveryAddressBinding.lastInputLayout.isErrorEnabled = false
                    updateButtonState()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        }
    }

    /**
     * Same flow as addAddress, but the request is sent together with the existing address id.
     */
    private fun updateAddress(request: DeliveryAddressRequest, id: Int) {
        viewModel.updateAddressLiveData(request, id).observe(viewLifecycleOwner, Observer { deliveryAddressModel ->
            onUpdateAddressResult(deliveryAddressModel)
        })
    }

    /**
     * Mirrors onAddAddressResult, except that success calls onAddressSelected instead of
     * onAddressEdited.
     */
    private fun onUpdateAddressResult(deliveryAddressModel: ResultHolder<DeliveryAddressModel>) {
        viewModel.showLoader.postValue(false)
        viewModel.updateAddress.postValue(deliveryAddressModel)

        if (deliveryAddressModel.error != null) {
            ToastUtils.showToast(deliveryAddressModel.error?.message)
        } else {
            listener?.onAddressSelected(deliveryAddressModel.value)
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent. The root is stored in view and setupWindow runs before it is
        // returned.
        addDeliveryAddressBinding = AddDeliveryAddressBinding.inflate(inflater)
        view = addDeliveryAddressBinding.root
        setupWindow()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        // Must precede initViews, which gives this list to the spinner adapter, and handleArgs,
        // which searches it.
        stateList = buildStateList()
        initViews()
        arguments?.let {
            handleArgs(it)
        }
    }

    /**
     * The bottom sheet dialog uses this style.
     */
    override fun getTheme(): Int {
        return R.style.LocoBottomSheetDialogTheme
    }

    /**
     * The layout comes from the binding in onCreateView, not from this id.
     */
    override fun getLayoutId(): Int {
        return 0
    }
}
