/*
 * Keeps the buy flow's shared state in one ViewModel so the activity's fragments can read and
 * update it: the vehicle number, the chosen vehicle class, the application records and a flag for
 * opening vehicle details. It also shows a transaction status tray built from the response that
 * comes back after payment.
 */
package com.ixlevio.taltazo_new.viewmodels

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.payment.TransactionStatusFragment
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import com.ixlevio.taltazo_new.model.TaltazoApplicationResponse
import com.ixlevio.taltazo_new.model.TaltazoVehicleApplicationStatusModel
import com.ixlevio.taltazo_new.model.NPCIClassModel

/**
 * Holds buy-taltazo flow state shared between its fragments, so it outlives each fragment's view.
 */
class BuyTaltazoActivityViewModel : ViewModel(),LifecycleObserver {
    var taltazoVehicleNumber: String? = null
    var selectedVehicleClass: NPCIClassModel? = null
    var openVehicleDetailLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var taltazoApplication: TaltazoApplicationResponse? = null
    var taltazoVehicleApplication: TaltazoVehicleApplicationStatusModel ?= null
    /**
     * Keeps the most recently shown tray; each call of showPaymentFailedTray replaces it.
     */
    private var transactionStatusDialog: TransactionStatusFragment? = null
    /**
     * Reads the PgCheckStatusResponse that the caller put in the intent under "PG_RESPONSE_OBJ".
     * If there is none, nothing is shown; otherwise a new TransactionStatusFragment is created and
     * shown with the tag "transaction_dialog".
     */
    fun showPaymentFailedTray(intent: Intent, supportFragmentManager: FragmentManager) {
        val response: PgCheckStatusResponse? = intent.getParcelableExtra("PG_RESPONSE_OBJ")
        response?.let {
            transactionStatusDialog = TransactionStatusFragment(it, "buy_taltazo_status_tray")
            transactionStatusDialog?.show(
                supportFragmentManager,
                "transaction_dialog"
            )
        }
    }

}
