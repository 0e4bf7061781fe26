/*
 * Lets the user choose how to pay a money request of a given amount. The amount and UPI address
 * come in as fragment arguments, and the view model loads convenience-fee data for that amount.
 * The fee response fills one list of enabled payment methods and one of disabled methods, and may
 * show a warning banner. Tapping a method stores its position and undims the pay button. Pressing
 * pay starts a UPI payment for position 0 or opens a web view otherwise, and the UPI outcome
 * returns through onActivityResult, which opens the payment status screen or shows a failure
 * toast.
 */
package com.ixlevio.dashboard.moneyrequest.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SelectPaymentModeBinding
import app.extensions.ViewUtils
import app.navigation2.AppNavigator
import app.payment.AddMoneyLimitWarning
import app.ui.AppConfig
import app.network.NetworkUtils
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment3
import com.ixlevio.dashboard.moneyrequest.adapter.PaymentModeAdapter
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.ConvenienceFeeResponse
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.SelectPaymentModeViewModel

class SelectPaymentModeFragment : BaseFragment3() {
    var paymentModeAdapter: PaymentModeAdapter? = null
    /**
     * Stays null only when the fragment has no arguments; then no fee request is made and pay
     * shows the amount toast.
     */
    var txnAmount: Long? = 0L
    /**
     * -1 means no method is chosen yet, and the pay click does nothing until a tap sets it.
     */
    var selectedPosition: Int = -1
    /**
     * Only dims the pay button; whether pay acts is decided by selectedPosition, not by this
     * alpha.
     */
    val DISABLE_ALPHA_VALUE: Float = 0.3f
    val ENABLE_ALPHA_VALUE: Float = 1.0f
    private lateinit var binding: SelectPaymentModeBinding
    private lateinit var viewModel: SelectPaymentModeViewModel

    companion object {
        const val UPI_REQUESTCODE = 67
        const val KEY_APPROVAL_REF_ID = "ApprovalRefNo"
        const val DATA_AMOUNT = "data_amount"
        const val KEY_UPI_ADDRESS = "KEY_UPI_ADDRESS"
        /**
         * Lives in the companion object, so every instance shares it and each onActivityCreated
         * overwrites it.
         */
        var payeeAddress: String? = ""
        val payeeName = "Yes Bank Taltazo"
        val transactionNote = "Taltazo recharge"
        val RESPONSE = "response"
        val STATUS = "Status"

        /**
         * Builds the fragment with the arguments that onActivityCreated reads back under
         * DATA_AMOUNT and KEY_UPI_ADDRESS.
         */
        fun newInstance(data: Long, upiAddress: String): SelectPaymentModeFragment {
            val fragment = SelectPaymentModeFragment()
            val args = Bundle()
            args.putLong(DATA_AMOUNT, data)
            args.putString(KEY_UPI_ADDRESS, upiAddress)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both the enabled and disabled adapters receive this listener. It always moves the highlight
     * on the adapter bound to enableMethodlist and redraws it.
     */
    val itemClickListener: ItemSelectListener = object : ItemSelectListener {
        override fun onItemClick(convenienceFeeResponse: ConvenienceFeeResponse.PaymentMethods.Enabled.Method, position: Int) {
            selectedPosition = position
            binding.txtPay.alpha = ENABLE_ALPHA_VALUE
            val adapter = binding.enableMethodlist.adapter as PaymentModeAdapter
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
        }
    }

    override fun getScreenName(): String = javaClass.name

    override fun getBindingRootView(): View = binding.root

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SelectPaymentModeBinding.inflate(inflater, container, false)
        return setupUI(inflater, container, R.layout.select_payment_mode_fragment)
    }

    override fun onActivityCreated(savedInstance: Bundle?) {
        super.onActivityCreated(savedInstance)
        viewModel = ViewModelProvider(this).get(SelectPaymentModeViewModel::class.java)
        // When arguments exist but lack the key, getLong yields 0, not null.
        txnAmount = arguments?.getLong(DATA_AMOUNT)
        payeeAddress = arguments?.getString(KEY_UPI_ADDRESS)
        txnAmount?.let {
            viewModel.getConvenienceFeeData(it)
            binding.amountAndConvienceFee.text = getString(R.string.amount_txn_fees, it.toString())
        }
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.convenienceFeeLiveData.observe(viewLifecycleOwner) {
            onConvenienceFeeLoaded(it)
        }
        setTitle(getString(R.string.select_payment_mode))
        binding.txtPay.alpha = DISABLE_ALPHA_VALUE
    }

    /**
     * Runs on every emission, rebuilding both adapters and replacing the pay click listener each
     * time.
     */
    private fun onConvenienceFeeLoaded(response: ConvenienceFeeResponse) {
        // Shows mainCl and hides progressLoader, revealing the loaded content.
        showLoader()
        response.paymentMethods?.enabled?.methods?.let {
            setupPaymentModeList(binding.enableMethodlist, it, true)
        }
        // The disabled amount as text is filled into most of the warning strings below.
        val disableAmount = response.paymentMethods?.disabled?.amount?.toString()
        response.paymentMethods?.disabled?.let {
            it.methods?.let { method ->
                if (method.isEmpty()|| disableAmount.isNullOrEmpty()) {
                    ViewUtils.hide(binding.errorMsgTv)
                } else {
                    ViewUtils.show(binding.errorMsgTv)
                    when (it.errorCode) {
                        AddMoneyLimitWarning.DAILY_LIMIT_WILL_BE_EXCEEDED.enumvalue -> {
                            val text =
                                String.format(getString(R.string.exhausted_daily_transaction_limit),disableAmount)
                            setWarningText(text)
                        }
                        AddMoneyLimitWarning.PER_TXN_LIMIT_WILL_BE_EXCEEDED.enumvalue -> {
                            val text =getString(R.string.transaction_cannot_exceed,disableAmount)
                            setWarningText(text)
                        }
                        AddMoneyLimitWarning.OWN_ACCOUNT_HAVING_LESS_BALANCE.enumvalue -> {
                            val text =getString(R.string.pg_disabled_technical_reasons)
                            setWarningText(text)
                        }
                        AddMoneyLimitWarning.ALREADY_EXCEEDED_TODAYS_LIMIT.enumvalue -> {
                            val warningMessage = String.format(getString(R.string.daily_limit_exhausted),disableAmount)
                            setWarningText(warningMessage)
                        }
                        AddMoneyLimitWarning.LAST_TXN_IN_PROGRESS.enumvalue -> {
                            val warningMessage = getString(R.string.transaction_pending,disableAmount)
                            setWarningText(warningMessage)
                        }
                    }

                }
                // The disabled list is built even when the banner is hidden, and it is passed
                // isEnabled = false.
                setupPaymentModeList(binding.disableMethodlist, method, false)
            }
        }

        // Set here so the click captures this response's requestUrl.
        binding.txtPay.setOnClickListener {
            if (selectedPosition != -1) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    txnAmount?.let { amount ->
                        if (selectedPosition == 0) {
                            if (!payeeAddress.isNullOrBlank()) {
                                AppNavigator().openUpiPayment(
                                    requireActivity(),
                                    amount.toString(),
                                    payeeAddress,
                                    payeeName,
                                    transactionNote
                                )
                            } else {
                                ToastUtils.showToast(R.string.invalid_upi)
                            }
                        } else {
                            AppNavigator().openWebViewWithAmount(requireContext(), response.requestUrl,
                                getString(R.string.payment_txt),
                                amount.toDouble()
                            )
                        }

                    } ?: run {
                        // Reached only when txnAmount is null.
                        ToastUtils.showToastMessage(getString(R.string.amount_not_between_1_and_lakh))
                    }
                } else {
                    ToastUtils.showToast(R.string.no_internet)
                }
            }
        }
    }

    private fun setWarningText(text: String?) {
        binding.errorMsgTv.text =text
    }

    private fun setupPaymentModeList(
        recyclerView: RecyclerView?,
        methods: List<ConvenienceFeeResponse.PaymentMethods.Enabled.Method>,
        isEnabled: Boolean
    ) {
        // A new adapter is built per list, and the field keeps whichever was built last.
        paymentModeAdapter = PaymentModeAdapter(methods, itemClickListener, isEnabled)
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = paymentModeAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A response such as "Status=SUCCESS&ApprovalRefNo=42" becomes {Status=SUCCESS,
        // ApprovalRefNo=42}. A segment without '=' maps to the pair "" to "". With duplicate keys
        // the later one wins, and "k=a=b" keeps only "a".
        val response = data?.getStringExtra(RESPONSE) ?: ""
        val dataMap: Map<String, String> = if (response.isNotEmpty()) {
            response.split("&").associate {
                if (it.contains('=')) {
                    val parts = it.split("=")
                    parts[0] to parts[1]
                } else "" to ""
            }
        } else mapOf()

        // A FAILURE status, in any letter case, shows the toast whatever the request or result
        // code.
        if (dataMap.containsKey(STATUS) && dataMap[STATUS].equals("FAILURE", ignoreCase = true)) {
            ToastUtils.showToastMessage(getString(R.string.payment_failed))
        } else {
            // The status screen opens only for the UPI request code with RESULT_OK, and only when
            // txnAmount is not -1.
            if (txnAmount != -1L && requestCode == UPI_REQUESTCODE && resultCode == Activity.RESULT_OK) {
                val approvalRefId = dataMap[KEY_APPROVAL_REF_ID]
                // A missing or empty approval reference is replaced by a generated reference id.
                val referenceId = if (approvalRefId?.isEmpty() != false) AppConfig.generateReferenceId() else approvalRefId
                // The raw response string is forwarded alongside the reference and the amount as
                // an Int.
                AppNavigator().openPaymentStatusWithAmount(
                    requireContext(),
                    referenceId,
                    txnAmount?.toInt(),
                    response
                )
            }
        }
        // Debug summary of the result; it is built but not written anywhere.
        "onActivityResult: resultCode: $resultCode , requestCode $requestCode + intentResponse $response"
    }

    private fun showLoader() {
        ViewUtils.show(binding.mainCl)
        ViewUtils.hide(binding.progressLoader)
    }

    /**
     * This screen has no search, so the search view is left unused.
     */
    override fun initSearch(searchView: SearchView?) {}
}
