/*
 * Shows the add-money screen for a wallet. It loads payment-gateway preferences, shows the
 * balance, bank and UPI details, and checks an entered rupee amount before opening the
 * payment-mode flow. Results come back as EventBus events, which the fragment receives only
 * between onStart and onStop; receivePgPreferences and receivePgNotification act on them by
 * message string. The loaded preferences are kept in pgPreferencesResponse and reused by the
 * proceed button, the error handler and the screen-view analytics. Views switch between loader,
 * warning and input states through setShowLoader, setWarningText and showPgSection.
 */
package com.ixlevio.dashboard.moneyrequest.fragment

import javax.inject.Inject

import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus
import com.google.gson.Gson
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment3
import com.ixlevio.dashboard.moneyrequest.PgEvents
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.AddMoneySuccessResponse
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.LoadMoneyRequestViewModel
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgAddMoneyNoEntityResponse
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgResponseNew
import com.ixlevio.notification.NotificationEvent
import app.databinding.AccountDetailsBinding
import app.databinding.FragmentLoadMoneyRequestBinding
import app.di.AppComponentHolder
import events2.MessageEvent
import app.extensions.hide
import app.extensions.show
import app.navigation2.AppNavigator
import app.network.NetworkUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.payment.AddMoneyResultCode
import app.payment.PgPayableDialog
import app.payment.TransactionStatusFragment
import app.ui.CurrencyFormatter
import app.ui.KeyboardHelper
import assetinput.ToastUtils

class LoadMoneyRequestFragment : BaseFragment3() {
    companion object {
        /**
         * Puts walletType under WALLET_TYPE. The status response goes under PG_RESPONSE_OBJ only
         * when it is non-null.
         */
        fun newInstance(
            title: String?,
            walletType: Int,
            pgCheckStatusResponse: PgCheckStatusResponse?,
        ): LoadMoneyRequestFragment {
            val bundle = Bundle()
            val loadMoneyRequestFragment = LoadMoneyRequestFragment()
            bundle.putInt(WALLET_TYPE, walletType)
            // setupController reads this same literal key, and shows a transaction status dialog
            // only when the parcelable is present.
            pgCheckStatusResponse?.let { bundle.putParcelable("PG_RESPONSE_OBJ", it) }
            loadMoneyRequestFragment.arguments = bundle
            return loadMoneyRequestFragment
        }

        /**
         * Bundle key shared by onViewCreated and setupController, which read the wallet type in
         * two different ways.
         */
        private const val WALLET_TYPE = "wallet_type"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Injection runs before any view or listener exists, so activityNavigator is set before
        // the proceed or share handlers can use it.
        AppComponentHolder.getInstance().getAppComponent().inject(this)
        binding = FragmentLoadMoneyRequestBinding.inflate(inflater, container, false)
        // The account detail views sit inside mainCl, so a second binding over that subtree lets
        // inflateViewWithData reach them.
        accountDetailsBinding = AccountDetailsBinding.bind(binding.mainCl)
        return setupUI(inflater, container, R.layout.fragment_load_money_request)
    }

    @Inject
    lateinit var activityNavigator: AppNavigator
    /**
     * Assigned in onViewCreated. Until then every safe call on it does nothing.
     */
    private var loadMoneyRequestViewModel: LoadMoneyRequestViewModel? = null
    /**
     * Set in onStart. logScreenEvent subtracts it to report how long the screen was visible.
     */
    private var screenStartTime: Long = 0
    /**
     * Stays null until a YES_WALLET_PG_PREF_SUCCESS event arrives. While it is null, the proceed
     * button never navigates and logScreenEvent reports pgStatus as -1.
     */
    var pgPreferencesResponse: PgResponseNew? = null
    /**
     * Pending-transaction flag sent with screen events. It is recomputed from
     * lastTxnDetails.processing on resume and set to true on LAST_TXN_IN_PROGRESS.
     */
    private var transactionStatus: Boolean = false
    private lateinit var binding: FragmentLoadMoneyRequestBinding
    private lateinit var accountDetailsBinding: AccountDetailsBinding
    /**
     * Kept so that a later PG notification can dismiss the dialog opened in setupController.
     */
    private var transactionStatusDialog: TransactionStatusFragment? = null
    override fun getScreenName(): String? {
        return null
    }
    /**
     * True while an amount error is on screen. The next text change clears the error and resets
     * the flag, so the message goes away as soon as the user edits.
     */
    private var errorShown = false

    override fun getBindingRootView(): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, so a true set by LAST_TXN_IN_PROGRESS is replaced by the
        // stored preference value.
        transactionStatus = pgPreferencesResponse?.lastTxnDetails?.processing ?: false
        // Undoes the lock set by the click handler before it opens payment mode, so the user can
        // try again after coming back.
        binding.proceedMoneyButton.isClickable = true
    }

    override fun onStart() {
        // Restarted on each start, so each onStop logs only the latest visible interval.
        screenStartTime = System.currentTimeMillis()
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader stays up until a preferences event hides it.
        setShowLoader(true)
        loadMoneyRequestViewModel =
            ViewModelProvider(this).get(LoadMoneyRequestViewModel::class.java)
        // get returns Any?, and the boxed Int compares equal to 2. Any other wallet type skips all
        // of the input setup below.
        val walletType = arguments?.get(WALLET_TYPE)
        if (walletType == 2) {
            loadMoneyRequestViewModel?.getPgPreferences()
            binding.proceedMoneyButton.setOnClickListener {
                // The rupee prefix is stripped before every check, so a field holding only the
                // prefix counts as blank.
                if (binding.enterAmountEt.text.toString().replace(getString(R.string.rupee), "")
                        .isBlank()
                ) {
                    binding.enterAmountLayout.error = getString(R.string.amount_cannot_be_blank)
                    PgEvents.sendLoadMoneyClick(
                        AddMoneyResultCode.NO_AMOUNT_ENTERED.enumvalue, ""
                    )
                    errorShown = true
                    return@setOnClickListener
                } else {
                    // Text that does not parse becomes 0.0 and is rejected as zero. The range is 0
                    // < amount ≤ 100000, so 100000 passes and 100000.5 is rejected.
                    val amount =
                        if ((binding.enterAmountEt.text.toString()
                                .replace(getString(R.string.rupee), "").toDoubleOrNull() ?: 0.0) <= 0
                        ) {
                            binding.enterAmountLayout.error =
                                getString(R.string.amount_not_between_1_and_lakh)
                            PgEvents.sendLoadMoneyClick(
                                AddMoneyResultCode.AMOUNT_ZERO.enumvalue, "0"
                            )
                            errorShown = true
                            return@setOnClickListener
                        } else if (binding.enterAmountEt.text.toString()
                                .replace(getString(R.string.rupee), "").toDouble() > 100000
                        ) {
                            // Amounts above the limit show the same message as zero amounts and
                            // are logged with the AMOUNT_ZERO code and amount "0".
                            binding.enterAmountLayout.error =
                                getString(R.string.amount_not_between_1_and_lakh)
                            PgEvents.sendLoadMoneyClick(
                                AddMoneyResultCode.AMOUNT_ZERO.enumvalue, "0"
                            )
                            errorShown = true
                            return@setOnClickListener
                        } else {
                            binding.enterAmountEt.text.toString()
                                .replace(getString(R.string.rupee), "").toDouble()
                        }
                    if (NetworkUtils.isConnected()) {
                        // Navigation needs loaded preferences with at least one account entry.
                        // Otherwise the tap does nothing visible.
                        if (!pgPreferencesResponse?.accountDetails.isNullOrEmpty()) {
                            // toLong truncates the amount, so 250.75 becomes 250. The UPI address
                            // comes from the first account entry, or is empty if absent.
                            activityNavigator.openPaymentMode(
                                requireActivity(),
                                amount.toLong(),
                                pgPreferencesResponse?.accountDetails?.get(0)?.content?.upiAddress
                                    ?: ""
                            )
                            // Blocks repeat taps until onResume or an add-money result event makes
                            // the button clickable again.
                            binding.proceedMoneyButton.isClickable = false
                            KeyboardHelper.hideKeyboard(view, context)
                        }
                    } else {
                        ToastUtils.showToast(R.string.no_internet)
                    }
                }
            }
            // The field starts with the rupee prefix, and the caret is placed after it so typed
            // digits follow it.
            binding.enterAmountEt.setText(getString(R.string.rupee))
            binding.enterAmountEt.text?.let {
                Selection.setSelection(
                    binding.enterAmountEt.text,
                    it.length
                )
            }

            binding.enterAmountEt.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // Any edit that removes the prefix resets the field to the prefix alone and
                    // discards what was typed. The setText call re-enters this watcher, but the
                    // new text starts with the prefix, so it does not loop.
                    if (s.toString().startsWith(getString(R.string.rupee)).not()) {
                        binding.enterAmountEt.setText(getString(R.string.rupee))
                        binding.enterAmountEt.text?.let {
                            Selection.setSelection(
                                it,
                                it.length
                            )
                        }
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Runs on every keystroke but only acts once after an error.
                    if (errorShown) {
                        binding.enterAmountLayout.error = null
                        errorShown = false
                    }
                }
            }
            )
        }
    }

    /**
     * Delivered on the main thread, so the view changes below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePgNotification(event: NotificationEvent) {
        // Other messages are ignored.
        if (event.message == "NOTIFICATION_PG_RECEIVED") {
            transactionStatusDialog?.dismiss()
            hide(binding.warningRl)
            hide(binding.addMoneyDividerLayout)
            hide(binding.addMoneyCl)
            setShowLoader(true)
            // The refreshed preferences are shown when YES_WALLET_PG_PREF_SUCCESS reaches
            // receivePgPreferences, which hides the loader again.
            loadMoneyRequestViewModel?.getPgPreferences()
        }
    }

    /**
     * Fragment tag used when showing PgPayableDialog.
     */
    private val CONVINIENCE_FEE_DIALOG = "convinience_fee_dialog"

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePgPreferences(event: MessageEvent) {
        // Unknown messages match no branch and change nothing.
        when (event.message) {
            "PG_ADD_MONEY_SUCCESS" -> {
                hide(binding.progressLoader)
                // Every add-money result re-enables the proceed button that the click handler
                // disabled.
                binding.proceedMoneyButton.isClickable = true
                // The event payload is turned into a string and parsed as JSON.
                val response =
                    Gson().fromJson<AddMoneySuccessResponse>(event.`object`.toString()
                        , AddMoneySuccessResponse::class.java)
                // The amount comes from the input field at the time of the event, not from the
                // response. If context is null it stays null.
                response.transactionAmount =
                    context?.getString(R.string.rupee)
                        ?.let { binding.enterAmountEt.text.toString().replace(it, "").toDouble() }
                PgEvents.sendLoadMoneyClick(
                    AddMoneyResultCode.ADD_MONEY_SUCCESS.enumvalue,
                    response.transactionAmount?.toString()
                )
                val paymentCBSuccessDialog = PgPayableDialog(response)
                // When fragmentManager is null the dialog is skipped.
                fragmentManager?.let { paymentCBSuccessDialog.show(it, CONVINIENCE_FEE_DIALOG) }
            }

            "PG_ADD_MONEY_FAILED" -> {
                hide(binding.progressLoader)
                binding.proceedMoneyButton.isClickable = true
                // Here the payload is expected to be a String message, unlike the JSON payloads
                // above.
                val response: String = event.`object` as String
                ToastUtils.showToast(response)
            }

            "PG_ADD_MONEY_NO_ENTITY" -> {
                hide(binding.progressLoader)
                binding.proceedMoneyButton.isClickable = true
                val response: PgAddMoneyNoEntityResponse =
                    Gson().fromJson<PgAddMoneyNoEntityResponse>(event.`object`.toString(), PgAddMoneyNoEntityResponse::class.java)
                inflateError(response)
            }

            "YES_WALLET_PG_PREF_SUCCESS" -> {
                // Hides the loader and shows the account section before filling it in.
                setShowLoader(false)
                val response: PgResponseNew = event.`object` as PgResponseNew
                // Stored before the UI is filled so the proceed button, inflateError and analytics
                // can use it.
                pgPreferencesResponse = response
                response.let {
                    inflateViewWithData(it)
                }
            }

            "YES_WALLET_PG_PREF_FAILED" -> {
                // Hides both the loader and the details, leaving only the toast as feedback.
                hide(binding.progressLoader)
                hide(binding.accountDetailsLl.root)
                val response: String = event.`object` as String
                ToastUtils.showToast(response)
            }
        }
    }

    /**
     * Maps the response error code to a message on the amount field. A code not listed here sets
     * no message but is still logged, and the error flag is still set.
     */
    private fun inflateError(response: PgAddMoneyNoEntityResponse) {
        when (response.errorEnum) {
            AddMoneyResultCode.OWN_ACCOUNT_HAVING_LESS_BALANCE.enumvalue -> {
                binding.enterAmountLayout.error =
                    getString(R.string.pg_txn_high_failure_error)
            }

            AddMoneyResultCode.DAILY_LIMIT_EXCEEDED.enumvalue -> {
                // maxAmount is put into the message. ALREADY_EXCEEDED_TODAYS_LIMIT uses the same
                // resource.
                binding.enterAmountLayout.error =
                    getString(
                        com.ixlevio.R.string.remaining_transaction_limit_for_today,
                        response.maxAmount?.toString()
                    )
            }

            AddMoneyResultCode.PER_TXN_LIMIT_EXCEEDED.enumvalue -> {
                binding.enterAmountLayout.error =
                    getString(
                        com.ixlevio.R.string.transaction_cannot_exceed,
                        response.maxAmount?.toString()
                    )
            }

            AddMoneyResultCode.NOT_ENABLED_FOR_USER.enumvalue -> {
                binding.enterAmountLayout.error =
                    getString(com.ixlevio.R.string.not_enabled_for_this_user)
            }

            AddMoneyResultCode.LAST_TXN_IN_PROGRESS.enumvalue -> {
                // The event is logged before the flag is set, so it carries the earlier
                // transaction status.
                logScreenEvent()
                transactionStatus = true
                // The pending amount comes from the stored preferences, not from this error
                // response.
                val amount = pgPreferencesResponse?.lastTxnDetails?.amount
                setWarningText(getString(com.ixlevio.R.string.transaction_pending, amount.toString()))
            }

            AddMoneyResultCode.ALREADY_EXCEEDED_TODAYS_LIMIT.enumvalue -> {
                binding.enterAmountLayout.error =
                    response.maxAmount.toString().let {
                        getString(
                            com.ixlevio.R.string.remaining_transaction_limit_for_today,
                            it
                        )
                    }
            }
        }
        // The logged amount is the raw field text, including the rupee prefix.
        response.errorEnum?.let {
            PgEvents.sendLoadMoneyClick(
                it,
                binding.enterAmountEt.text.toString()
            )
        }
        // Set even when no message was shown, as with LAST_TXN_IN_PROGRESS. The next edit then
        // just sets the error to null.
        errorShown = true
    }

    /**
     * Sets the warning or input state, the balance and each account detail. Every non-blank detail
     * is also added to guidelinesText for copy-all and share.
     */
    private fun inflateViewWithData(response: PgResponseNew) {
        // show processing txn
        if (response.lastTxnDetails?.processing == true) {
            setWarningText(
                getString(
                    com.ixlevio.R.string.transaction_pending,
                    response.lastTxnDetails?.amount.toString()
                )
            )
        }
        // show all modes disabled error
        if (response.allModesDisabled == true) {
            // When all modes are disabled, this text replaces any pending-transaction warning set
            // just above. Both paths hide the amount input.
            setWarningText(getString(com.ixlevio.R.string.disabled_payment_gateway))
        } else {
            showPgSection()
            // With a pending transaction the input controls stay hidden from setWarningText, and
            // only the PG section is shown.
            if (response.lastTxnDetails?.processing != true) {
                show(binding.addMoneyHeadingTv)
                show(binding.enterAmountLayout)
                show(binding.proceedMoneyButton)
                show(binding.orRl)
            }
        }
        // set balance
        var guidelinesText = ""

        // Index 1 holds the bank details and index 0 the UPI details, so a one-entry list shows no
        // bank fields.
        val bankAccount = response.accountDetails?.getOrNull(1)?.content
        val upiAccount = response.accountDetails?.firstOrNull()?.content

        // The balance is updated only when present. Otherwise the label keeps its layout text.
        response.yapAccountBalance?.let {
            binding.accountBalanceValueTv.text =
                String.format(getString(R.string.price_format), CurrencyFormatter.formatAmount(it))
        }

        bankAccount?.apply {

            // A value is shown and added to guidelinesText only when it is non-blank, but its copy
            // listener is set for any non-null value, blank ones included.
            accountName?.let { accountName ->
                if (!accountName.isNullOrBlank()) {
                    accountDetailsBinding.accountNameTv.text = accountName
                    // Each detail adds a "label : value" line. Copy-all and share use the combined
                    // text.
                    guidelinesText +=
                        " ${accountDetailsBinding.accountNameLabelTv.text} : ${accountName} \n"
                }
                accountDetailsBinding.accountNameCopyIv.setOnClickListener {
                    loadMoneyRequestViewModel?.copyText(
                        accountName,
                        accountDetailsBinding.accountNameTv.id
                    )
                }
            }

            accountNumber?.let { accountNumber ->
                if (!accountNumber.isNullOrBlank()) {
                    accountDetailsBinding.accountNumberTv.text = accountNumber
                    guidelinesText +=
                        " ${accountDetailsBinding.accountNumberLabelTv.text} : ${accountNumber} \n"
                }
                accountDetailsBinding.accountNumberCopyIv.setOnClickListener {
                    loadMoneyRequestViewModel?.copyText(
                        accountNumber,
                        accountDetailsBinding.accountNumberTv.id
                    )
                }
            }

            accountType?.let { accountType ->
                if (!accountType.isNullOrBlank()) {
                    accountDetailsBinding.accountTypeTv.text = accountType
                    guidelinesText +=
                        "${accountDetailsBinding.accountTypeLabelTv.text} : ${accountType}\n"
                }
                accountDetailsBinding.accountTypeCopyIv.setOnClickListener {
                    loadMoneyRequestViewModel?.copyText(
                        accountType,
                        accountDetailsBinding.accountTypeTv.id
                    )
                }
            }

            bankName?.let { bankName ->
                if (!bankName.isNullOrBlank()) {
                    accountDetailsBinding.bankNameTv.text = bankName
                    guidelinesText +=
                        "${accountDetailsBinding.bankNameLabelTv.text} : ${bankName}\n"
                }
                accountDetailsBinding.bankNameCopyIv.setOnClickListener {
                    loadMoneyRequestViewModel?.copyText(bankName, accountDetailsBinding.bankNameTv.id)
                }
            }
        }

        // This uses plain let, so it runs even when bankAccount is null. The IFSC copy listener is
        // always set, with a null value in that case.
        bankAccount?.ifscCode.let { ifscCode ->
            if (!ifscCode.isNullOrBlank()) {
                accountDetailsBinding.ifscTv.text = ifscCode
                guidelinesText += "${accountDetailsBinding.ifscLabelTv.text} : ${ifscCode}\n"
            }
            accountDetailsBinding.ifscCopyIv.setOnClickListener {
                loadMoneyRequestViewModel?.copyText(ifscCode, accountDetailsBinding.ifscTv.id)
            }
        }

        val upiAddress = upiAccount?.upiAddress
        val upiTitle = response.accountDetails?.firstOrNull()?.title
        // The UPI block needs a non-empty title. When the address is null nothing is added, and
        // the copy listener passes null.
        if (!upiTitle.isNullOrEmpty()) {
            accountDetailsBinding.upiDetailsTitleTv.text = upiTitle
            if (upiAddress != null) {
                accountDetailsBinding.upiAddressTv.text = upiAddress
                guidelinesText += "${accountDetailsBinding.upiLabelTv.text} : ${upiAddress}\n"
            }
            accountDetailsBinding.upiCopyIv.setOnClickListener {
                loadMoneyRequestViewModel?.copyText(upiAddress, accountDetailsBinding.upiAddressTv.id)
            }
        } else {
            // Without a title the whole UPI section is hidden.
            hide(accountDetailsBinding.upiDetailsTitleTv)
            hide(accountDetailsBinding.upiCl)
            hide(accountDetailsBinding.upiDivider)
        }
        // Both lambdas capture the variable rather than its current value. They read it when
        // clicked, so they see the full text after every append above.
        accountDetailsBinding.copyAllIv.setOnClickListener {
            loadMoneyRequestViewModel?.copyText(guidelinesText, accountDetailsBinding.copyAllIv.id)
        }
        accountDetailsBinding.shareIv.setOnClickListener {
            share(guidelinesText)
        }
    }

    /**
     * Reports elapsed time since onStart. For example, started at 1000 ms and logged at 6500 ms
     * sends 5500.
     */
    private fun logScreenEvent() {
        loadMoneyRequestViewModel?.sendScreenViewEvent(
            pgPreferencesResponse?.pgStatus ?: -1,
            transactionStatus,
            pgPreferencesResponse?.lastTxnDetails == null,
            (System.currentTimeMillis() - screenStartTime)
        )
    }

    override fun onStop() {
        super.onStop()
        // Logged before unregistering, so the event reflects the state when the screen stops.
        logScreenEvent()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The loader and the account details section are shown one at a time, never together.
     */
    private fun setShowLoader(show: Boolean) {
        if (show) {
            show(binding.progressLoader)
            hide(binding.accountDetailsLl.root)
        } else {
            hide(binding.progressLoader)
            show(binding.accountDetailsLl.root)
        }
    }

    /**
     * Pending or disabled state: the PG section and warning are shown, and the amount input and
     * proceed button are hidden.
     */
    private fun setWarningText(text: String) {
        show(binding.warningRl)
        binding.warningTv.text = text
        showPgSection()
        hide(binding.addMoneyHeadingTv)
        hide(binding.enterAmountLayout)
        hide(binding.proceedMoneyButton)
        hide(binding.orRl)
    }

    /**
     * Unlike setWarningText, this leaves the input controls as they are.
     */
    private fun setWarningTextOnly(text: String) {
        show(binding.warningRl)
        binding.warningTv.text = text
    }

    /**
     * The share subject is a format string filled with the app name.
     */
    private fun share(guidelinesText: String) {
        activityNavigator.shareText(
            requireActivity(),
            guidelinesText,
            String.format(getString(R.string.share_ixlevio_details), getString(R.string.app_name))
        )
    }

    /**
     * Shows the wallet, balance and add-money containers but not the input controls, which callers
     * toggle separately.
     */
    private fun showPgSection() {
        show(binding.walletIv)
        show(binding.accountBalanceTextTv)
        show(binding.accountBalanceValueTv)
        show(binding.addMoneyCl)
        show(binding.addMoneyDividerLayout)
    }

    override fun setupController(view: View) {
        super.setupController(view)
        // getInt returns 0 when the key is missing. Null arguments give null. Both cases take the
        // load-money title.
        val walletType = arguments?.getInt(WALLET_TYPE)
        if (walletType == 2) {
            setTitle(getString(R.string.add_money))
        } else {
            setTitle(getString(R.string.load_money_title))
        }
        if (arguments != null) {
            val pgCheckStatusResponse =
                arguments?.getParcelable<PgCheckStatusResponse>("PG_RESPONSE_OBJ")
            if (pgCheckStatusResponse != null) {
                // Kept in a field so receivePgNotification can dismiss it when a PG notification
                // arrives.
                transactionStatusDialog = TransactionStatusFragment(pgCheckStatusResponse, null)
                fragmentManager?.let { transactionStatusDialog?.show(it, "transaction_dialog") }
            }
        }
    }

    /**
     * This screen has no search or menu actions, so these overrides are empty.
     */
    override fun initSearch(searchItem: SearchView) {}

    override fun onMenuItemActionExpand() {
    }

    override fun onMenuItemActionCollapse() {
    }
}
