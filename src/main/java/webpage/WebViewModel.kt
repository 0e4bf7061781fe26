/*
 * Holds the page address in LiveData inside a ViewModel, so an observer of urlData gets the last
 * address again after rotation. LiveData's setValue requires calling loadUrl on the main thread.
 */
package webpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The address the web page screen shows; it survives rotation.
 */
class WebViewModel : ViewModel() {
    private val url = MutableLiveData<String?>()

    val urlData: LiveData<String?>
        get() = url

    fun loadUrl(address: String?) {
        url.value = address
    }
}
