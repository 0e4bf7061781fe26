/*
 * Shows a dialog that lists the fees from an add-money response and the transaction amount, and
 * lets the user close it or go on to pay. onCreateDialog inflates the binding, then fills the fee
 * list, amount text and button listeners. onStart stamps a start time and onStop logs a
 * screen-view event with the time elapsed. Paying opens the response's request URL in a web view,
 * along with the amount. Each button logs a click event tagged with this screen's name and then
 * dismisses the dialog.
 */
package app.payment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import app.databinding.ConvenienceFeeDialogBinding
import app.navigation2.AppNavigator
import com.ixlevio.R
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.AddMoneySuccessResponse
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.AddMoneySuccessResponse.FeeDetail
import dialog2.BaseDialogFragment

/**
 * With a null response the fee list is never set up and the amount is formatted from a null value.
 */
class PgPayableDialog(private val response: AddMoneySuccessResponse? = null) : BaseDialogFragment() {
    private lateinit var binding: ConvenienceFeeDialogBinding
    /**
     * Epoch milliseconds set in onStart and read in onStop, so each start/stop pair measures one
     * visible span: a start at 10000 and a stop at 13500 logs 3500.
     */
    private var startTimeMillis: Long = 0


    private val closeClickListener = View.OnClickListener {
        onCloseClicked(it)
    }

    private fun onCloseClicked(view: View) {
        logEvent(AnalyticsEvents.closeClickedEvent())
        dismiss()
    }

    /**
     * Both arguments are nullable. A null RecyclerView gets nothing attached, and a null fee list
     * still gets an adapter that shows zero rows.
     */
    private fun setupFeeList(feeList: RecyclerView?, fees: List<FeeDetail>?) {
        val adapter = FeeDetailAdapter(feeDetails = fees)
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        feeList?.layoutManager = layoutManager
        feeList?.adapter = adapter
    }

    private fun bindAmountText() {
        binding.txnAmountText.text = String.format(
            getString(R.string.trans_amt_title_txt),
            getString(R.string.rupee),
            response?.transactionAmount?.toString()
        )
    }

    private fun bindButtons() {
        binding.closeIcon.setOnClickListener(closeClickListener)
        binding.addMoneyButton.setOnClickListener { onPayClicked(it) }
    }

    private fun onPayClicked(view: View) {
        logEvent(AnalyticsEvents.payClickedEvent())
        // Without a request URL no web view opens, but the dialog is still dismissed below.
        response?.requestUrl?.let {
            AppNavigator().openWebViewWithAmount(requireContext(), it, getString(R.string.payment_txt), response.transactionAmount)
        }
        dismiss()
    }

    private fun logScreenEvent() {
        val timeInApp = System.currentTimeMillis() - startTimeMillis
        val properties: EventProperties = EventProperties()
            .putLong(AnalyticsEvents.timeSpentKey(),  timeInApp)
        // The screen-view event carries the session id as it was before this call. The next line
        // then overwrites it, so the following screen-view event is logged with this pop-up's
        // name.
        AnalyticsEvents2.logEventWithSuperProperties(
            AnalyticsEvents.screenViewEvent(),
            AnalyticsTracker.sessionId,
            properties
        )
        AnalyticsTracker.sessionId = "PG payable amount pop up"
    }

    /**
     * Tags the event with the pop-up's screen name and sends it only to the FLURRY service.
     */
    fun logEvent(eventName: String) {
        val properties = EventProperties()
            .putString(AnalyticsEvents.screenNameKey(), "PG payable amount pop up")
        AnalyticsTracker.logEvent(
            eventName,
            properties,
            AnalyticsTracker.AnalyticsService.FLURRY
        )
    }

    override fun getLayoutResId() = R.layout.dialog_convinience_fee

    override fun isFullScreen() = false

    override fun isCancelableOnTouchOutside() = false

    override fun onStart() {
        super.onStart()
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        logScreenEvent()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        // A throwaway LinearLayout is passed as parent, with attachToRoot false. It lets the
        // root's layout params resolve without attaching the view anywhere.
        binding = ConvenienceFeeDialogBinding.inflate(inflater, LinearLayout(activity), false)
        val dialog = Dialog(binding.root.context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(binding.root)
        // The window fills the screen width and wraps its height to the content.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The fee list is set up only when a response exists. The amount text and buttons are
        // bound either way.
        response?.let { setupFeeList(binding.feeList, it.feeDetails) }
        bindAmountText()
        bindButtons()
        return dialog
    }

}
