/*
 * Decides when to show an app rating prompt. recordScreen saves the screen the user stayed on in
 * preferences and posts a sticky BooleanEvent(true); showRatingIfEligible shows the prompt only on
 * that saved screen, at least five days after the last showing, and only when a feature flag
 * allows it. postRating sends a rating to the server through ApiService.
 */
package com.ixlevio.common.manager

import android.app.Activity
import android.content.Intent
import api.ApiService
import com.ixlevio.R
import com.ixlevio.common.activity.AppRatingActivity
import com.ixlevio.common.eventbus.BooleanEvent
import com.ixlevio.common.model.RatingPostReqModel
import com.ixlevio.common.model.RatingPostResModel
import com.ixlevio.network.http.ServiceCallback
import app.dashboard.feature.FeatureGatingManager
import preferences.PreferenceManager
import retrofit2.Response
import java.util.concurrent.TimeUnit

class RatingManager constructor(private val httpApiService: ApiService) {

    fun dismissRating() {
    }

    fun postRating(ratingReq: RatingPostReqModel) {
        // Both callbacks ignore the result, so nothing is stored or retried.
        httpApiService.postRating(ratingReq).enqueue(object : ServiceCallback<RatingPostResModel>() {
            override fun handleFailure(call: retrofit2.Call<RatingPostResModel>?, throwable: Throwable?) {
            }

            override fun handleSuccess(call: retrofit2.Call<RatingPostResModel>?, response: Response<RatingPostResModel>?) {
                val success = response?.body()?.success == true
            }
        })
    }

    companion object {
        /**
         * The prompt is armed once a run of the app: recordScreen keeps the screen the user stayed
         * on, and showRatingIfEligible, once it has shown the prompt, disarms it until the next run.
         */
        private var ratingScreenShowing = true

        fun getSavedScreen(): String? {
            return PreferenceManager.getInstance().getNullableString("RATING_SCREEN", null)
        }

        fun recordScreen(screen: String) {
            // Once showRatingIfEligible has shown its prompt, later calls neither save a screen
            // nor post the event.
            if (!ratingScreenShowing) return
            PreferenceManager.getInstance().putString("RATING_SCREEN", screen)
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(BooleanEvent(true))

        }

        /**
         * Synchronized on the companion object, so two callers cannot both pass the checks and
         * show the prompt.
         */
        @Synchronized fun showRatingIfEligible(activity: Activity?, screen: String) {
            if (activity == null || !ratingScreenShowing) return
            val savedScreen = PreferenceManager.getInstance().contains("RATING_SCREEN")
            // Returns unless a screen is saved and equals the one passed in.
            if (!savedScreen || screen != PreferenceManager.getInstance().getString("RATING_SCREEN", "")) {
                return
            }
            val lastShownTime = PreferenceManager.getInstance().getLong("LAST_SHOWN", 0)
            val currentTime = System.currentTimeMillis()
            // A LAST_SHOWN of 0 means never shown and passes; shown on day 0 and checked on day 4
            // gives 4 < 5 days, so it returns.
            if (lastShownTime != 0L && (currentTime - lastShownTime < TimeUnit.DAYS.toMillis(5))) {
                return
            }

            // The VAHAN_INFO screen uses the in-app review when its flag is on; any other case
            // opens AppRatingActivity if general_rate_us is on.
            if (screen == "VAHAN_INFO" && FeatureGatingManager.get().isFeatureEnabled("playstore_rate_us")) {
                InAppReviewHelper.requestReview(activity)
            } else if (FeatureGatingManager.get().isFeatureEnabled("general_rate_us")) {
                activity.startActivity(Intent(activity, AppRatingActivity::class.java))
                activity.overridePendingTransition(R.anim.slide_in_up, 0)
            }
            // The time is stamped and the prompt disarmed even when neither flag let a prompt
            // show.
            PreferenceManager.getInstance().putLong("LAST_SHOWN", System.currentTimeMillis())
            ratingScreenShowing = false
        }

        fun clearRatingScreen() {
            // After removal, showRatingIfEligible returns early until recordScreen saves a screen
            // again.
            PreferenceManager.getInstance().remove("RATING_SCREEN")
        }

        fun resetRatingScreen() {
            PreferenceManager.getInstance().remove("RATING_SCREEN")
        }
    }
}
