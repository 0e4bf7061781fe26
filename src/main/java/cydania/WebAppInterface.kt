/*
 * Exposes showRating to page JavaScript: it records the VAHAN_INFO screen with RatingManager, then
 * asks RatingManager to show a rating prompt if the user is eligible.
 */
package cydania

import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.ixlevio.common.manager.RatingManager

class WebAppInterface(
    private val activity: FragmentActivity?
) {

    @JavascriptInterface
    fun showRating() {

        RatingManager.recordScreen(
            "VAHAN_INFO"
        )

        RatingManager.showRatingIfEligible(
            activity,
            "VAHAN_INFO"
        )
    }

}
