/*
 * Callback that receives a resolved deep-link Uri, which may be null.
 */
package app.deeplink

import android.net.Uri

interface DeeplinkUriListener {
    fun onUriReceived(uri: Uri?)
}
