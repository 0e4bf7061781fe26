/*
 * Holds no state: the payment preference fetch is handed to the injected repository and its answer
 * is not received here, the copy goes straight to the system clipboard, and the visit event is
 * built only from the caller's arguments. Injection runs in init, so the repository is set before
 * any method can run.
 */
package com.ixlevio.dashboard.moneyrequest.fragment.viewmodel

import analytics3.AnalyticsEvents
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.ViewModel
import app.di.AppComponentHolder
import app.payment.PgStatus
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.dashboard.moneyrequest.PgEvents
import dashboard.service.DashboardRepository
import javax.inject.Inject

/**
 * The add money screen of the YES wallet: loads the payment preferences (answered on the bus as
 * YES_WALLET_PG_PREF_SUCCESS / _FAILED), copies account details and reports the screen visit.
 */
class LoadMoneyRequestViewModel : ViewModel() {

    @Inject
    lateinit var dashboardRepository: DashboardRepository

    init {
        // Must run before getPgPreferences, because the lateinit repository throws on first access
        // if it was never injected.
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    fun getPgPreferences() {
        dashboardRepository.fetchYesWalletPgPref()
    }

    /**
     * Puts text on the clipboard, labelled with the id of the view it was copied from.
     */
    fun copyText(text: String?, viewId: Int) {
        // Null or empty text copies nothing and shows no toast.
        if (text.isNullOrEmpty()) return
        val context = LocoApplication.getInstance()
        // If the service is not a ClipboardManager, the method returns without copying and shows
        // no toast.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        // The label is the view id written in decimal, e.g. 42 gives "42".
        clipboard.setPrimaryClip(ClipData.newPlainText(viewId.toString(), text))
        ToastUtils.showToast(R.string.copied_to_clipboard)
    }

    /**
     * Reports the visit with the gateway state, whether a transaction was processing, whether
     * there was a last transaction at all, and the time spent in milliseconds.
     */
    fun sendScreenViewEvent(pgStatus: Int, transactionProcessing: Boolean, noLastTransaction: Boolean, timeSpent: Long) {
        // Any code outside these three, e.g. a new status number, is reported as blocked.
        val status = when (pgStatus) {
            PgStatus.PG_DISABLED.enumvalue -> PgEvents.VALUE_DISABLED
            PgStatus.PG_ENABLED.enumvalue -> PgEvents.VALUE_ENABLED
            PgStatus.PG_PROCESSING.enumvalue -> PgEvents.VALUE_TRANSACTION_PROCESSING
            else -> PgEvents.VALUE_BLOCKED
        }
        // Order matters: with no last transaction the value is null, even when
        // transactionProcessing is true.
        val value = when {
            noLastTransaction -> null
            transactionProcessing -> PgEvents.VALUE_PROCESSING
            else -> PgEvents.VALUE_SUCCESS
        }
        AnalyticsTracker.logEvent(
            AnalyticsEvents.SCREEN_VISIT,
            EventProperties()
                .putString(AnalyticsEvents.sourceKey, "Add Money")
                .putString(AnalyticsEvents.actionKey, status)
                .putString(AnalyticsEvents.valueKey, value)
                .putLong(AnalyticsEvents.TIME_SPENT, timeSpent),
            AnalyticsTracker.AnalyticsService.FLURRY
        )
    }
}
