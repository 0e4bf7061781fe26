/*
 * Shows the result of a payment-gateway status check in a bottom sheet and logs analytics about
 * it. The two-argument constructor stores the response and source. onCreateView inflates the
 * binding and calls setupViews, which injects the navigator, draws the layout that matches the
 * status code and wires the support and passbook clicks. updateStatusView sets lastEventValue, and
 * both the click events and the screen event report it, so they carry null until a known status
 * has been drawn. onStart stamps the time that onStop uses to report how long the sheet was
 * visible.
 */
package app.payment

import analytics3.AnalyticsTracker
import analytics3.EventProperties
import analytics3.ReportStrings
import analytics3.AnalyticsEvents2
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixlevio.common.base.BaseBottomSheetFragment
import com.ixlevio.R
import com.ixlevio.common.manager.RatingManager
import com.ixlevio.dashboard.moneyrequest.PgEvents
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import app.databinding.TransactionStatusBinding
import app.di.AppComponentHolder
import javax.inject.Inject
import app.navigation2.AppNavigator
import app.ui.DateFormatter
import org.greenrobot.eventbus.EventBus

/**
 * Shows the outcome of one payment-gateway transaction; behaviour and analytics keys switch on
 * whether source is "buy_taltazo_status_tray".
 */
class TransactionStatusFragment : BaseBottomSheetFragment {

    /**
     * Null when the no-argument constructor is used, in which case setupViews draws no status.
     */
    private var response: PgCheckStatusResponse? = null

    private lateinit var transactionStatusBinding: TransactionStatusBinding

    private var source: String?= null
    private var startTimeMillis : Long = 0
    /**
     * Set by updateStatusView to the processing, success or failed value from PgEvents, and stays
     * null if no known status was drawn.
     */
    private var lastEventValue: String? = null
    @Inject lateinit var activityNavigator: AppNavigator

    constructor()

    constructor(response: PgCheckStatusResponse?, source: String?){
        this.response= response
        this.source= source


    }

    override fun onDestroy() {
        super.onDestroy()
        if(source == "buy_taltazo_status_tray") {
            // Only the TaltaZo tray posts this on destroy, so its banner and campaign data are
            // refetched once the status screen closes.
            EventBus.getDefault().post(TaltazoManagerNotifier("fetch_taltazo_banner_and_campaign_data"))
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        transactionStatusBinding = TransactionStatusBinding.inflate(inflater)
        setView(transactionStatusBinding.root)
        setupViews()
        return view
    }

    override fun setupViews(){
        // Injection runs here rather than in a lifecycle hook, so activityNavigator is usable only
        // after setupViews has run.
        AppComponentHolder.getInstance().getComponent().inject(this)
        // The single-argument setTextAppearance exists only from API 23, so older devices use the
        // overload that takes a context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            transactionStatusBinding.dateText.setTextAppearance(R.style.ProcessingTextLarge)
        } else {
            @Suppress("DEPRECATION")
            transactionStatusBinding.dateText.setTextAppearance(context, R.style.ProcessingTextLarge)
        }
        response?.status?.let {
            // A status outside the four codes leaves the views unset.
            updateStatusView(it)
        }
        transactionStatusBinding.actionText.setOnClickListener(this::onSupportClicked)

        transactionStatusBinding.primaryIcon.setOnClickListener(this::onPassbookClicked)
    }

    private fun onSupportClicked(view: View) {
        logClickEvent(ReportStrings.supportClickEvent(), lastEventValue)
        // The support number comes from the response, and the click event carries the status value
        // last drawn.
        activityNavigator.dialPhone(requireContext(), response?.pgSupportPhone)
    }

    private fun onPassbookClicked(view: View) {
        // The passbook click sends a null value rather than the status.
        logClickEvent(ReportStrings.passbookClickEvent(), null)
        dismiss()
        // The screen is recorded under "YES_PASSBOOK" before RatingManager decides whether to
        // prompt, using the activity that is still reachable after dismiss.
        RatingManager.recordScreen("YES_PASSBOOK")
        RatingManager.showRatingIfEligible(activity, "YES_PASSBOOK")
    }

    /**
     * The property key depends on source; the TaltaZo tray logs under its own key.
     */
    private fun logClickEvent(eventName: String, value: String?) {
        var sourceKey = ReportStrings.pgStatusKey()
        if(source == "buy_taltazo_status_tray") {
            sourceKey = ReportStrings.taltazoStatusKey()
        }
        // Click events go only to the FLURRY service, while the screen event goes through
        // AnalyticsEvents2 with the session id.
        AnalyticsTracker.logEvent(
            eventName,
            EventProperties()
                .putString(sourceKey, value),
            AnalyticsTracker.AnalyticsService.FLURRY
        )
    }

    /**
     * INITIATED (0) and DELAYED (9) share the processing layout, while SUCCEEDED (3) and FAILED
     * (6) each have their own. For example, status 9 shows the orange processing icon and sets
     * lastEventValue to the processing value. In every branch dateText gets the status label and
     * amountText gets the formatted transaction time.
     */
    private fun updateStatusView( status:Int){
        if(status == TransactionStatus.INITIATED.enumValue || status ==TransactionStatus.DELAYED.enumValue){
            transactionStatusBinding.run {
                secondaryIcon.setImageResource(R.drawable.ic_processing_orange)
                dateText.text = getString(R.string.transaction_processing)
                titleText.text = getString(R.string.txn_delayed_amount_txt, response?.amount?.toString())
                amountText.text = DateFormatter.formatEpoch(response?.txnEpoch?.toString())
                var updatedText = getString(R.string.txn_proc_msg)
                if(source == "buy_taltazo_status_tray") {
                    // The tray variant names both the amount and the vehicle number.
                    updatedText = getString(R.string.taltazo_payment_processing, response?.amount?.toString(), response?.vehicle_number)
                }
                detailText.text = updatedText
                // The transaction id is filled into the txn_id_text template.
                statusText.text = String.format(
                    getString(R.string.txn_id_text), response?.txnId
                )
                lastEventValue = PgEvents.VALUE_PROCESSING

            }
        }
        else if(status ==TransactionStatus.SUCCEEDED.enumValue){
            transactionStatusBinding.run {
                secondaryIcon.setImageResource(R.drawable.ic_green_fill_tick)
                dateText.text = getString(R.string.transaction_success)
                if(source == "buy_taltazo_status_tray") {
                    titleText.text = getString(R.string.taltazo_payment_success, response?.amount?.toString(), response?.vehicle_number)
                }
                else {
                    titleText.text =
                        getString(R.string.txn_success_amount_text, response?.amount?.toString())
                }
                amountText.text = DateFormatter.formatEpoch(response?.txnEpoch?.toString())
                // On success the detail line is hidden instead of being given text.
                detailText.visibility= View.GONE
                statusText.text = String.format(
                    getString(R.string.txn_id_text), response?.txnId
                )
                // Only the success and failure branches recolour the label, so the processing
                // label keeps the colour from the text appearance applied in setupViews.
                dateText.setTextColor(resources.getColor(R.color.successtextgreen))
                lastEventValue = PgEvents.VALUE_SUCCESS
            }
        }
        else if(status ==TransactionStatus.FAILED.enumValue){
            transactionStatusBinding.run {
                secondaryIcon.setImageResource(R.drawable.ic_failure_large)
                dateText.text = getString(R.string.transaction_failed)
                if(source == "buy_taltazo_status_tray") {
                    // The tray failure text shows only the amount, without the vehicle number.
                    titleText.text = getString(R.string.taltazo_payment_failed, response?.amount?.toString())
                }
                else {
                    titleText.text =
                        getString(R.string.txn_failed_amt_text, response?.amount?.toString())
                }
                amountText.text = DateFormatter.formatEpoch(response?.txnEpoch?.toString())
                detailText.text=getString(R.string.txn_fail_msg)
                statusText.text = String.format(
                    getString(R.string.txn_id_text), response?.txnId
                )
                dateText.setTextColor(resources.getColor(R.color.errortext_red))
                lastEventValue = PgEvents.VALUE_FAILED

            }
        }
    }

    // The view is inflated through the binding in onCreateView.
    override fun getLayoutId(): Int {
        return 0
    }

    companion object {

    }
    override fun onStart() {
        super.onStart()
        // This is reset on every onStart, so the reported time covers only the latest visible
        // period. For example, a start at 1000 ms and a stop at 4500 ms logs 3500.
        startTimeMillis = System.currentTimeMillis()
    }

    private fun logScreenEvent() {
        var sourceKey = ReportStrings.pgStatusKey()
        if(source == "buy_taltazo_status_tray") {
            sourceKey = ReportStrings.taltazoStatusKey()
        }
        // The event is sent with AnalyticsTracker.sessionId as it stands before the lines below
        // overwrite it.
        AnalyticsEvents2.logEventWithSuperProperties(
            ReportStrings.statusTrayEvent(),
            AnalyticsTracker.sessionId,
            EventProperties()
                .putString(
                    sourceKey,
                    lastEventValue
                )
                .putLong(ReportStrings.timeSpentKey(), System.currentTimeMillis() - startTimeMillis)
        )
        // The session id is replaced after the event is sent, so later events are tagged with this
        // tray's name, either the payment-gateway name or the Taltazo name.
        var sessionId = "PG Transaction Status Tray"
        if(source == "buy_taltazo_status_tray") {
            sessionId = "Taltazo Transaction Status Tray"
        }
        AnalyticsTracker.sessionId = sessionId

    }

    override fun onStop() {
        super.onStop()
        // The screen event is logged on every stop, so a sheet that is stopped and started again
        // logs once for each visible period.
        logScreenEvent()
    }
}
