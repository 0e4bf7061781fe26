package com.ixlevio.taltazo

import com.ixlevio.R
import com.ixlevio.taltazo.model.TaltazoTransactionDetail
import app.databinding.LastTollLayoutBinding
import app.extensions.ViewUtils
import app.dateformat.DateFormats
import java.util.Date

// Hides the time when the toll reader time is missing, and the whole layout when there is no detail
internal fun LastTollLayoutBinding.bindLastTollInfo(detail: TaltazoTransactionDetail?) {
    // The toll name falls back to the no_value string when there is no last transaction or no toll
    // name.
    if (detail != null) {
        lastTollNameTv.text = String.format(
            root.context.getString(R.string.last_toll_name),
            detail.lastTransactionInfo?.tollName
                ?: root.context.getString(R.string.no_value)
        )
        // The reader time is handed to Date as milliseconds since the epoch.
        val ts: Long? = detail.lastTransactionInfo?.lastTransactionTime
        ts?.let {
            lastTollTimeTv.text = DateFormats.getDateTimeFormat().format(Date(it))
        } ?: ViewUtils.hide(lastTollTimeTv)

    } else {
        ViewUtils.hide(root)
    }
}
