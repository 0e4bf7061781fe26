/*
 * Reads a deep link and its decoded flag, hands both to the navigator, and finishes at once. When
 * saved state holds a link, it wins over the launch intent. onSaveInstanceState writes back only
 * the values that are non-null.
 */
package com.ixlevio.common.activity

import android.net.Uri
import android.os.Bundle
import com.ixlevio.common.base.LocoBaseActivity

class DeeplinkLandingActivity : LocoBaseActivity() {

  private var deeplinkUri: Uri? = null
  private var decodedLink: Boolean? = null
  private val deeplinkKey = "deeplink"
  private val decodedLinkKey = "isDecodedLink"

  /**
   * With a saved link, a missing decoded flag reads as false. Without one, the intent's data URI
   * and its "DECODED_LINK" extra are used, with the extra defaulting to false.
   */
  private fun ifNotNull(bundle: Bundle?) {
    val link = bundle?.getString(deeplinkKey)
    if (link != null) {
      deeplinkUri = Uri.parse(bundle.getString(deeplinkKey))
      decodedLink = bundle.getBoolean(decodedLinkKey)
    } else {
      deeplinkUri = intent.data
      decodedLink = intent.getBooleanExtra("DECODED_LINK", false)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ifNotNull(savedInstanceState)
    activityNavigator.openDeepLink(this@DeeplinkLandingActivity, deeplinkUri, decodedLink)
    finish()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    deeplinkUri?.let {
      outState.putString(deeplinkKey, it.toString())
    }
    decodedLink?.let {
      outState.putBoolean(decodedLinkKey, it)
    }
    super.onSaveInstanceState(outState)
  }
}
