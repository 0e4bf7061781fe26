/*
 * Shows the support phone number and email as two centered, vertically stacked text views. It
 * reads both values from UserSession.PREFS and hands taps to the injected AppNavigator to dial the
 * number or compose an email. Injection runs first in the constructor, so activityNavigator is set
 * before either click listener can fire.
 */
package com.ixlevio.common.widget

import javax.inject.Inject

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.TextViewCompat
import com.ixlevio.R
import app.di.AppComponentHolder
import app.navigation2.AppNavigator
import app.user.UserSession

class ContactInfoCustomView : LinearLayoutCompat {
    @Inject
    lateinit var activityNavigator: AppNavigator

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        AppComponentHolder.getInstance().appComponent.inject(this)
        removeAllViews()
        addPhoneView()
        addEmailView()
    }

    private fun addPhoneView() {
        val phoneView = TextView(context)
        val params = getContactViewLayoutParams()
        // setMargins takes pixels; the phone view sits flush, and the email view below gets a
        // 4-pixel top gap.
        params.setMargins(0, 0, 0, 0)
        phoneView.layoutParams = params
        TextViewCompat.setTextAppearance(phoneView, R.style.ListSecondaryHeadingRegular)
        bindPhoneView(phoneView)
        addView(phoneView)
    }

    private fun addEmailView() {
        val emailView = TextView(context)
        val params = getContactViewLayoutParams()
        params.setMargins(0, 4, 0, 0)
        emailView.layoutParams = params
        TextViewCompat.setTextAppearance(emailView, R.style.ListSecondaryHeadingRegular)
        bindEmailView(emailView)
        addView(emailView)
    }

    private fun bindPhoneView(textView: TextView) {
        textView.text =
            context.getString(R.string.call_us_at_number, UserSession.PREFS.getSupportPhoneNumber())
        textView.setOnClickListener {
            // The number is read again from preferences at click time rather than taken from the
            // text shown.
            activityNavigator.dialPhone(context, UserSession.PREFS.getSupportPhoneNumber())
        }
    }

    private fun bindEmailView(textView: TextView) {
        textView.text = context.getString(R.string.email_us, UserSession.PREFS.getSupportEmail())
        textView.setOnClickListener {
            activityNavigator.sendEnquiryEmail(
                context, UserSession.PREFS.getSupportEmail()
            )
        }
    }

    private fun getContactViewLayoutParams(): LinearLayoutCompat.LayoutParams {
        val params = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        // Setting the container's orientation here is a side effect that repeats on every call; it
        // makes the two children stack vertically.
        orientation = VERTICAL
        params.gravity = Gravity.CENTER_HORIZONTAL
        return params
    }
}
