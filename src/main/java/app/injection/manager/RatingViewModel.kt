/*
 * Backs an in-app rating prompt. It holds one display entry per whole star value and exposes two
 * event streams, one for showing the review popup and one for the chosen rating. It posts a
 * submitted review through RatingManager and logs an analytics event for each step. Its one
 * injected field, appRatingManager, is filled by the app component in the init block, so it is
 * ready before any method runs. populateRatingData must be called with Resources before
 * getRatingData returns anything. Tracking calls tag events with a device id read once per
 * instance, while submitReview reads it afresh.
 */
package app.injection.manager

import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import analytics3.EventProperties
import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import app.common.EventLiveData
import app.di.AppComponentHolder
import app.ui.AppConfig
import com.ixlevio.R
import com.ixlevio.common.manager.RatingManager
import com.ixlevio.common.model.RatingPostReqModel
import javax.inject.Inject

class RatingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set only by the injectDependency call in init. Reading it before that call throws
     * UninitializedPropertyAccessException, which is why injection happens at construction.
     */
    @Inject
    lateinit var appRatingManager: RatingManager

    /**
     * Display row for one star value. Only drawableRes and subtitle have getters, so rating and
     * title surface only through equals, hashCode and toString.
     */
    class RatingData(
        private val rating: Float,
        private val drawableRes: Int,
        private val title: String,
        private val subtitle: String
    ) {

        fun getDrawableRes(): Int = drawableRes
        fun getSubtitle(): String = subtitle

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RatingData) return false

            // Compares primitive Float values with no tolerance, so 4.0f matches only 4.0f.
            if (rating != other.rating) return false
            if (drawableRes != other.drawableRes) return false
            if (title != other.title) return false
            if (subtitle != other.subtitle) return false

            return true
        }

        override fun hashCode(): Int {
            // Starts from the Float's bit pattern, 1065353216 for 1.0f. Each 31 * result step
            // wraps in Int arithmetic: 31 * 1065353216 becomes -1333788672 before drawableRes is
            // added.
            var result = rating.hashCode()
            result = 31 * result + drawableRes
            result = 31 * result + title.hashCode()
            result = 31 * result + subtitle.hashCode()
            return result
        }

        /**
         * The resource id prints under the label drawable as a plain Int.
         */
        override fun toString(): String {
            return "RatingData(rating=$rating, drawable=$drawableRes, title=$title, subtitle=$subtitle)"
        }
    }
    /**
     * Empty until populateRatingData fills keys 1.0f through 5.0f. Lookups need the exact key, so
     * getRatingData(3.5f), or any call made before population, returns null.
     */
    private val ratingDataMap = HashMap<Float, RatingData>()

    /**
     * Fires true each time showReviewPopup runs. Nothing in this class ever sets false.
     */
    private val reviewPopupLiveData = EventLiveData<Boolean>()
    /**
     * Carries each value passed to setRating. getRatingLiveData hands out this same mutable
     * instance.
     */
    private val ratingLiveData = EventLiveData<Float>()

    // Device ID sent with rating events, resolved on first use
    private val deviceIdLazy = lazy {
        // Read from AppConfig on the first tracking call and reused for the life of this instance.
        // submitReview does not use this cache; it asks AppConfig each time.
        AppConfig.getDeviceId()
    }

    // Star rating values
    private val ratingStar1: Float = 1.0f
    private val ratingStar2: Float = 2.0f
    private val ratingStar3: Float = 3.0f
    private val ratingStar4: Float = 4.0f
    private val ratingStar5: Float = 5.0f

    fun getRatingLiveData():  EventLiveData<Float> {
        return ratingLiveData
    }

    /**
     * Get cached device ID for rating-related events
     * Resolved lazily from RatingManager on first use
     * @return String representing deviceId
     */
    private fun getCachedDeviceId(): String {
        return deviceIdLazy.value
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so every field above
     * exists before this call, and appRatingManager is set once the call returns.
     */
    init {
        AppComponentHolder.getInstance().getAppComponent().injectDependency(this)
    }

    /**
     * True only below 1.0f, for example 0.5f or 0.0f. 1.0f returns false, and so does NaN, because
     * any comparison with NaN is false.
     */
    fun isBelowMinRating(rating: Float): Boolean = rating < ratingStar1


    fun getRatingData(rating: Float): RatingData? {
        return ratingDataMap[rating]
    }

    fun getMinRating(): Float {
        return ratingStar1
    }

    /**
     * Exact match against the five whole-star values, so 3.0f is true and 3.5f is false.
     */
    fun isStarRating(rating: Float): Boolean {
        return rating == ratingStar1 ||
                rating == ratingStar2 ||
                rating == ratingStar3 ||
                rating == ratingStar4 ||
                rating == ratingStar5
    }

    /**
     * Safe to call again: each call overwrites the same five keys, so the strings follow whichever
     * Resources is passed. Stars 1 to 3 use min_star_graphics and stars 4 and 5 use
     * max_star_graphics. Titles run sad, unhappy, unhappy, happy, happy.
     */
    fun populateRatingData(resources: Resources) {
        val defaultRatingData5 = RatingData(
            ratingStar1,
            R.drawable.min_star_graphics,
            resources.getString(R.string.rating_title_sad),
            resources.getString(R.string.rating_star_1)
        )

        val defaultRatingData6 = RatingData(
            ratingStar2,
            R.drawable.min_star_graphics,
            resources.getString(R.string.rating_title_unhappy),
            resources.getString(R.string.rating_star_1)
        )

        val defaultRatingData7 = RatingData(
            ratingStar3,
            R.drawable.min_star_graphics,
            resources.getString(R.string.rating_title_unhappy),
            resources.getString(R.string.rating_star_3)
        )

        val defaultRatingData8 = RatingData(
            ratingStar4,
            R.drawable.max_star_graphics,
            resources.getString(R.string.rating_title_happy),
            resources.getString(R.string.rating_star_4)
        )

        val defaultRatingData9 = RatingData(
            ratingStar5,
            R.drawable.max_star_graphics,
            resources.getString(R.string.rating_title_happy),
            resources.getString(R.string.rating_star_5)
        )

        ratingDataMap[ratingStar1] = defaultRatingData5
        ratingDataMap[ratingStar2] = defaultRatingData6
        ratingDataMap[ratingStar3] = defaultRatingData7
        ratingDataMap[ratingStar4] = defaultRatingData8
        ratingDataMap[ratingStar5] = defaultRatingData9
    }

    fun getReviewPopupLiveData(): EventLiveData<Boolean> {
        return reviewPopupLiveData
    }

    /**
     * Only tells RatingManager to clear the screen. It posts nothing and logs nothing, so
     * trackRatingDismissed must be called separately.
     */
    fun dismissRatingPopup() {
        RatingManager.clearRatingScreen()
    }

    /**
     * rating.toInt() truncates toward zero, so 4.0f sends 4 and 3.7f sends 3. The post is issued
     * before resetRatingScreen. No review-submitted event is logged here.
     */
    fun submitReview(rating: Float, review: String) {
        val reviewPostRequestModel =
            RatingPostReqModel(AppConfig.getDeviceId(), review, rating.toInt())
        appRatingManager?.postRating(reviewPostRequestModel)
        RatingManager.resetRatingScreen()
    }

    /**
     * Every call fires another event, even if the popup is already showing.
     */
    fun showReviewPopup() {
        reviewPopupLiveData.value = true
    }

    fun setRating(rating: Float) {
        ratingLiveData.value = rating
    }

    /**
     * Every track method builds a fresh EventProperties holding the cached device id and, when
     * given one, the rating truncated to Int. Only the event name changes between them.
     */
    fun trackRatingHappy(rating: Float) {
        AnalyticsEvents2
            .logEventWithProperties(
                AnalyticsEvents.RATING_HAPPY,
                EventProperties()
                    .putString(AnalyticsEvents.DEVICE_ID_PROPERTY, getCachedDeviceId())
                    .putInt(AnalyticsEvents.RATING_VALUE_PROPERTY, rating.toInt())
            )
    }

    /**
     * The star methods do not check that the rating matches their star, so trackRatingStar1(5.0f)
     * logs the star-1 event with value 5.
     */
    fun trackRatingStar1(rating: Float) {
        AnalyticsEvents2
            .logEventWithProperties(
                AnalyticsEvents.RATING_STAR_1_REVIEW,
                EventProperties()
                    .putString(AnalyticsEvents.DEVICE_ID_PROPERTY, getCachedDeviceId())
                    .putInt(AnalyticsEvents.RATING_VALUE_PROPERTY, rating.toInt())
            )
    }

    fun trackRatingStar2(rating: Float) {
        AnalyticsEvents2
            .logEventWithProperties(
                AnalyticsEvents.RATING_STAR_2_REVIEW,
                EventProperties()
                    .putString(AnalyticsEvents.DEVICE_ID_PROPERTY, getCachedDeviceId())
                    .putInt(AnalyticsEvents.RATING_VALUE_PROPERTY, rating.toInt())
            )
    }

    fun trackRatingStar3(rating: Float) {
        AnalyticsEvents2
            .logEventWithProperties(
                AnalyticsEvents.RATING_STAR_3_REVIEW,
                EventProperties()
                    .putString(AnalyticsEvents.DEVICE_ID_PROPERTY, getCachedDeviceId())
                    .putInt(AnalyticsEvents.RATING_VALUE_PROPERTY, rating.toInt())
            )
    }

    fun trackRatingStar4(rating: Float) {
        AnalyticsEvents2
            .logEventWithProperties(
                AnalyticsEvents.RATING_STAR_4_REVIEW,
                EventProperties()
                    .putString(AnalyticsEvents.DEVICE_ID_PROPERTY, getCachedDeviceId())
                    .putInt(AnalyticsEvents.RATING_VALUE_PROPERTY, rating.toInt())
            )
    }

    fun trackRatingStar5(rating: Float) {
        AnalyticsEvents2
            .logEventWithProperties(
                AnalyticsEvents.RATING_STAR_5_REVIEW,
                EventProperties()
                    .putString(AnalyticsEvents.DEVICE_ID_PROPERTY, getCachedDeviceId())
                    .putInt(AnalyticsEvents.RATING_VALUE_PROPERTY, rating.toInt())
            )
    }

    fun trackRatingSelected(rating: Float) {
        AnalyticsEvents2
            .logEventWithProperties(
                AnalyticsEvents.RATING_SELECTED,
                EventProperties()
                    .putString(AnalyticsEvents.DEVICE_ID_PROPERTY, getCachedDeviceId())
                    .putInt(AnalyticsEvents.RATING_VALUE_PROPERTY, rating.toInt())
            )
    }

    /**
     * The only track method that sends no rating value in its properties.
     */
    fun trackRatingDismissed() {
        AnalyticsEvents2
            .logEventWithProperties(
                AnalyticsEvents.RATING_DISMISSED,
                EventProperties()
                    .putString(AnalyticsEvents.DEVICE_ID_PROPERTY, getCachedDeviceId())
            )
    }

    fun trackRatingExcited(rating: Float) {
        AnalyticsEvents2
            .logEventWithProperties(
                AnalyticsEvents.RATING_EXCITED,
                EventProperties()
                    .putString(AnalyticsEvents.DEVICE_ID_PROPERTY, getCachedDeviceId())
                    .putInt(AnalyticsEvents.RATING_VALUE_PROPERTY, rating.toInt())
            )
    }

    fun trackRatingNeutral(rating: Float) {
        AnalyticsEvents2
            .logEventWithProperties(
                AnalyticsEvents.RATING_NEUTRAL,
                EventProperties()
                    .putString(AnalyticsEvents.DEVICE_ID_PROPERTY, getCachedDeviceId())
                    .putInt(AnalyticsEvents.RATING_VALUE_PROPERTY, rating.toInt())
            )
    }

    fun trackRatingUnhappy(rating: Float) {
        AnalyticsEvents2
            .logEventWithProperties(
                AnalyticsEvents.RATING_UNHAPPY,
                EventProperties()
                    .putString(AnalyticsEvents.DEVICE_ID_PROPERTY, getCachedDeviceId())
                    .putInt(AnalyticsEvents.RATING_VALUE_PROPERTY, rating.toInt())
            )
    }

    /**
     * review may be null and is passed to putString unchanged. The rating is truncated like the
     * others, so 2.9f logs 2.
     */
    fun trackReviewSubmitted(rating: Float, review: String?) {
        AnalyticsEvents2
            .logEventWithProperties(
                AnalyticsEvents.REVIEW_SUBMITTED,
                EventProperties()
                    .putString(AnalyticsEvents.DEVICE_ID_PROPERTY, getCachedDeviceId())
                    .putString(AnalyticsEvents.REVIEW_TEXT_PROPERTY, review)
                    .putInt(AnalyticsEvents.RATING_VALUE_PROPERTY, rating.toInt())
            )
    }
}
