package com.ixlevio.user.data

import android.os.Bundle
import app.login.EnterOtpFragment
import com.ixlevio.common.base.BaseFragmentContainerActivity

/**
 * Hosts the OTP entry for the phone number in the extras "number" and "phone_id"; "source" tells
 * the step where the user came from.
 */
class EnterOtpActivityLight : BaseFragmentContainerActivity() {

    override fun getContainerId(): Int = android.R.id.content

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val fragment = EnterOtpFragment.newInstance(
            intent.getStringExtra("number") ?: "",
            intent.getLongExtra("phone_id", 0L),
            intent.getStringExtra("source") ?: ""
        )
        supportFragmentManager.beginTransaction().replace(getContainerId(), fragment).commit()
    }
}
