/*
 * Shows a full-screen progress view while it polls a payment-status service and reacts to the
 * results, which arrive as EventBus MessageEvents. On view creation it injects its dependencies,
 * then sends a first check chosen from the arguments. Each success event whose response has
 * stopHittingApi equal to false schedules the same check again after three seconds. Any other
 * success response opens the response's deep link and finishes the activity. The fragment
 * registers on the bus in onStart and unregisters in onDetach, and onStop logs the back-press flag
 * and timings taken from startTime and resumeTimeMillis.
 */
package com.ixlevio.dashboard.moneyrequest.fragment

import javax.inject.Inject

import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusBody
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import app.databinding.CheckingStatusLayoutBinding
import app.di.AppComponentHolder
import events2.MessageEvent
import app.extensions.ViewUtils
import app.extensions.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.navigation2.AppNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import dashboard.service.DashboardRepository
import assetinput.ToastUtils

/**
 * Screen that polls a payment-status endpoint and reacts to EventBus results. Which check runs is
 * picked from the arguments: taltazo invoice id first, then transaction id, then the UPI triple.
 */
class CheckPaymentLoadingFragment : BaseFragment2() {
    companion object {
        const val TRANSACTION_ID = "transactionId"
        const val TALTAZO_INVOICE_ID = "taltazoInvoiceId"
        const val PG_RESPONSE_OBJ = "PG_RESPONSE_OBJ"
        const val INTENT_RESPONSE = "INTENT_RESPONSE"
        const val AMOUNT = "PG_AMOUNT"
        const val UNIQUE_ID = "UNIQUE_ID"
        /**
         * Stores the id under TALTAZO_INVOICE_ID, not TRANSACTION_ID, so onFragmentViewInflated
         * sends it to checkTaltazoPaymentStatus.
         */
        fun newInstance(transactionId: String?): CheckPaymentLoadingFragment {
            val fragment = CheckPaymentLoadingFragment()
            val bundle = Bundle()
            bundle.putString(TALTAZO_INVOICE_ID, transactionId)
            fragment.arguments = bundle
            return fragment
        }
        fun newInstance(
            transactionId: String?,
            uniqueId: String?,
            amount: Int?,
            intentResponse: String?
        ): CheckPaymentLoadingFragment {
            val fragment = CheckPaymentLoadingFragment()
            val bundle = Bundle()
            // At most one kind of check is stored, and a non-blank transactionId wins over the UPI
            // values. For example, transactionId "" with uniqueId "u1", amount 100 and
            // intentResponse "x" stores only the three UPI keys. If neither case holds, the bundle
            // stays empty and no first check is sent.
            when {
                !transactionId.isNullOrBlank() -> {
                    bundle.putString(TRANSACTION_ID, transactionId)
                }
                isValidRequest(uniqueId, amount, intentResponse) -> {
                    bundle.putString(UNIQUE_ID, uniqueId)
                    bundle.putString(INTENT_RESPONSE, intentResponse)
                    // The !! cannot throw here, because isValidRequest has already rejected a null
                    // amount.
                    bundle.putInt(AMOUNT, amount!!)
                }

                else -> {}
            }
            fragment.arguments = bundle
            return fragment
        }
        private fun isValidRequest(
            uniqueId: String?,
            amount: Int?,
            intentResponse: String?
        ): Boolean {
            // intentResponse only has to be non-null and may be empty, while uniqueId must also be
            // non-blank.
            return intentResponse != null && amount != null &&
                    !uniqueId.isNullOrBlank()
        }
    }

    /**
     * Only a CHECK_PG_STATUS_BACK_PRESSED event sets this to true, and each terminal result resets
     * it to false. onStop therefore reports whether a back press came after the last terminal
     * result.
     */
    var isBackPressed = false
    var startTime: Long = 0
    var screenTime: Long = 0
    /**
     * Reset in every onStart, so resumeTimeKey covers the time since the most recent start, not
     * since the first check.
     */
    private var resumeTimeMillis: Long = 0
    var intentResponse: String? = null
    var amount: Int? = null
    var uniqueId: String? = null
    private var binding: CheckingStatusLayoutBinding? = null
    @Inject
    lateinit var httpService: DashboardRepository
    /**
     * Pause, in milliseconds, between one status result and the next poll.
     */
    val THREE_SECONDS: Long = 3000

    private fun logScreenEvent() {
        // Measured from the first status request. A request at 10_000 ms and a stop at 25_000 ms
        // gives 15_000.
        screenTime = System.currentTimeMillis() - startTime

        AnalyticsEvents2.logEventWithProperties(
            AnalyticsEvents.pgTransactionEvent,
            (
                EventProperties()
                    .putBoolean(
                        AnalyticsEvents.backPressedKey,
                        isBackPressed
                    )
                ).putLong(
                AnalyticsEvents.screenTimeKey,
                screenTime
            ).putString(
                AnalyticsEvents.sessionIdKey,
                AnalyticsTracker.sessionId
            ).putLong(
                AnalyticsEvents.resumeTimeKey,
                System.currentTimeMillis() - resumeTimeMillis
            )
        )
        // Overwrites the shared session id after it has been logged, so events logged later carry
        // this label instead.
        AnalyticsTracker.sessionId = "PG Transaction Loader"
    }

    override fun getScreenName(): String {
        return CheckPaymentLoadingFragment::class.java.simpleName
    }

    fun initViews() {
        // The window is reached through appCompatActivity, so nothing happens while there is no
        // host activity. The toolbar is hidden only when the host is a DashboardActivity.
        appCompatActivity?.window?.let {
            ViewUtils.setupFullScreen(it)
        }

        appCompatActivity?.actionBar?.hide()
        appCompatActivity?.supportActionBar?.hide()
        (activity as? DashboardActivity)?.hideToolbar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must be set before onFragmentViewInflated runs, because that method shows the
        // progressBar through it.
        binding = CheckingStatusLayoutBinding.inflate(inflater, container, false)
        initViews()
        // this view replaces the base class's, so its injection and first status check run here
        setupComponents()
        // The order matters: httpService is lateinit, so the first check would throw
        // UninitializedPropertyAccessException if setupComponents had not injected it.
        onFragmentViewInflated()
        return binding?.root
    }

    override fun onDetach() {
        super.onDetach()
        // Because registration happens in onStart and removal only here, the fragment still
        // receives results after onStop, until it is detached.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Events are delivered on the main thread, so toasts, navigation and finish run on the UI
     * thread. Success messages must carry a PgCheckStatusResponse and failure messages a String,
     * or the cast throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        when (messageEvent.message) {
            "CHECK_TALTAZO_PAYMENT_STATUS_SUCCESS" -> {
                val invoiceId: String?
                val taltazoCheckStatusResponse: PgCheckStatusResponse =
                    messageEvent.`object` as PgCheckStatusResponse
                // Only an explicit false keeps polling. A null stopHittingApi takes the else
                // branch and opens the deep link.
                if (taltazoCheckStatusResponse.stopHittingApi == false) {
                    invoiceId = arguments?.getString(TALTAZO_INVOICE_ID)
                    if (invoiceId != null) {
                        // The progress bar is shown on Main, and the delayed request runs on
                        // Default. Its result returns as another MessageEvent, so the loop
                        // continues until a response stops it.
                        CoroutineScope(Dispatchers.Default).launch {
                            CoroutineScope(Dispatchers.Main).launch {
                                binding?.progressBar?.show()
                            }
                            // Waits before polling the payment status again
                            delay(THREE_SECONDS)
                            // Re-reads the invoice id from the arguments, so every round polls the
                            // same invoice.
                            httpService.checkTaltazoPaymentStatus(invoiceId)
                        }
                    }
                } else {
                    isBackPressed = false
                    AppNavigator()
                        .startDownload(
                            context,
                            taltazoCheckStatusResponse.deepLink
                        )
                    activity?.finish()
                }
                taltazoCheckStatusResponse.toString()
            }

            "CHECK_TALTAZO_PAYMENT_STATUS_FAILED" -> {
                // A failure shows the message as a toast and closes the activity, with no retry.
                isBackPressed = false
                val message = messageEvent.`object` as String
                ToastUtils.showToast(message)
                this.activity?.finish()
            }

            "CHECK_PG_UPI_STATUS_SUCCESS" -> {
                val checkStatusResponse: PgCheckStatusResponse =
                    messageEvent.`object` as PgCheckStatusResponse
                // This check uses the fields filled in onFragmentViewInflated rather than the
                // arguments. If those fields fail validation, the response is handled like a stop.
                if (checkStatusResponse.stopHittingApi == false &&
                    isValidRequest(uniqueId, amount, intentResponse)
                ) {
                    CoroutineScope(Dispatchers.Default).launch {
                        // Waits before polling the payment status again
                        delay(THREE_SECONDS)
                        httpService.checkPgUpiStatus(
                            uniqueId!!,
                            PgCheckStatusBody(amount!!, intentResponse!!)
                        )
                    }
                } else {
                    isBackPressed = false
                    AppNavigator()
                        .startDownload(context, checkStatusResponse.deepLink, false)
                    this.activity?.finish()
                }
                checkStatusResponse.toString()
            }

            "CHECK_PG_STATUS_SUCCESS" -> {
                val checkStatusResponse: PgCheckStatusResponse =
                    messageEvent.`object` as PgCheckStatusResponse
                if (checkStatusResponse.stopHittingApi == false) {
                    // The id comes from the arguments again. If it is missing, polling ends
                    // silently and the screen stays open.
                    val txnId: String? = arguments?.getString(TRANSACTION_ID)
                    if (txnId != null) {
                        CoroutineScope(Dispatchers.Default).launch {
                            CoroutineScope(Dispatchers.Main).launch {
                                binding?.progressBar?.show()
                            }
                            // Waits before polling the payment status again
                            delay(THREE_SECONDS)
                            httpService.checkPgStatus(txnId)
                        }
                    }
                } else {
                    isBackPressed = false
                    AppNavigator()
                        .startDownload(
                            context,
                            checkStatusResponse.deepLink
                        )
                    activity?.finish()
                }
                checkStatusResponse.toString()
            }

            "CHECK_PG_STATUS_FAILED" -> {
                isBackPressed = false
                val message = messageEvent.`object` as String
                ToastUtils.showToast(message)
                this.activity?.finish()
            }

            "CHECK_PG_STATUS_BACK_PRESSED" -> {
                // Only the flag is recorded; polling and the pending requests carry on.
                isBackPressed = true
            }
        }
    }

    override fun onFragmentViewInflated() {
        val transactionId: String? = arguments?.getString(TRANSACTION_ID)
        val invoiceId: String? = arguments?.getString(TALTAZO_INVOICE_ID)
        binding?.progressBar?.show()
        when {
            // Precedence is invoice id, then transaction id, then the UPI values, matching what
            // the two newInstance builders store.
            !invoiceId.isNullOrBlank() -> {
                httpService.checkTaltazoPaymentStatus(invoiceId)
            }

            !transactionId.isNullOrBlank() -> {
                httpService.checkPgStatus(transactionId)
            }

            else -> {
                intentResponse = arguments?.getString(INTENT_RESPONSE)
                // Bundle.getInt returns 0 when AMOUNT is absent, so amount is non-null whenever
                // arguments exist, and validity then rests on uniqueId and intentResponse.
                amount = arguments?.getInt(AMOUNT)
                uniqueId = arguments?.getString(UNIQUE_ID)
                if (isValidRequest(uniqueId, amount, intentResponse))
                    httpService.checkPgUpiStatus(
                        uniqueId!!,
                        PgCheckStatusBody(amount!!, intentResponse!!)
                    )
            }
        }
        // Set after the first request is dispatched, even when no request was sent because the UPI
        // values were invalid.
        startTime = System.currentTimeMillis()
    }

    override fun onStart() {
        super.onStart()
        // Registration is guarded because onStart runs again after each stop while the fragment is
        // still registered.
        resumeTimeMillis = System.currentTimeMillis()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so a fragment that is stopped twice logs two events.
        logScreenEvent()
    }

    override fun setViewId(): Int {
        return R.layout.pg_checking_status_layout
    }

    /**
     * Fills httpService from the app component and must run before any status check.
     */
    override fun setupComponents() {
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }
}
