/*
 * Handles the SMS Retriever broadcast: on a success status it takes four digits from the message
 * text and posts them on the default EventBus as a "read_otp" MessageEvent.
 */
package com.ixlevio.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.greenrobot.eventbus.EventBus
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.ixlevio.common.eventbus.MessageEvent
import java.util.regex.Pattern

class SmsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            // A missing extras bundle, or a status that is not a Status, gives null here; null
            // matches no branch of the when, so nothing is posted.
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String
                    if (message != null) {
                        // the OTP is the first run of four digits in the message
                        val pattern = Pattern.compile("(\\d{4})")
                        val matcher = pattern.matcher(message)
                        // For "Code 123456", find() matches "1234". A message with no four
                        // consecutive digits posts nothing.
                        if (matcher.find()) {
                            val otp = matcher.group(1)
                            EventBus.getDefault().post(MessageEvent("read_otp", otp))
                        }
                    }
                }

                CommonStatusCodes.TIMEOUT -> kotlin.run {

                }
            }
        }
    }
}
