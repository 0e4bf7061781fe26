package app.payment

import android.content.Intent
import app.extensions.getStringRes
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse

object PgStatusParser {
    /**
     * Returns null only when parsing threw. Otherwise it returns a response whose fields may each
     * be null.
     */
    fun parse(intent: Intent): PgCheckStatusResponse? {
        val context = LocoApplication.getInstance()
        return try {
            // The unnamed null and true fill the second and fifth constructor parameters. This
            // compiles only because every named argument sits at its own position, so reordering
            // the arguments breaks the call.
            PgCheckStatusResponse(
                amount = intent.data?.getQueryParameter(context.getString(R.string.amount_small_text))?.toDouble(),
                null,
                pgSupportPhone = intent.data?.getQueryParameter("pg_support_phone"),
                status = intent.data?.getQueryParameter("status")?.toInt(),
                true,
                txnEpoch = intent.data?.getQueryParameter("txn_epoch")?.toLong(),
                txnId = intent.data?.getQueryParameter("txn_id"),
                vehicle_number = intent.data?.getQueryParameter("vehicle_number"),
                fromNotification = intent.data?.getBooleanQueryParameter("from_notification", false),
                pgRequestId = intent.data?.getQueryParameter("request_id")
            )
        } catch (e: Exception) {
            ToastUtils.showToast(R.string.some_err_occ)
            // Passes the unparsed strings, so the message shows exactly what arrived, including
            // null for absent keys.
            logParseError(
                amount = intent.data?.getQueryParameter(context.getString(R.string.amount_small_text)),
                status = intent.data?.getQueryParameter("status"),
                txnEpoch = intent.data?.getQueryParameter("txn_epoch"),
                e = e
            )
            null
        }
    }

    /**
     * Fills the exception_logger_format resource with the exception text followed by the three raw
     * values, each preceded by its key name.
     */
    private fun logParseError(amount: String?, status: String?, txnEpoch: String?, e: Exception) {
        String.format(
            getStringRes(R.string.exception_logger_format),
            e.toString(),
            getStringRes(R.string.amount_small_text),
            amount,
            "status",
            status,
            "txn_epoch",
            txnEpoch
        )
    }
}
