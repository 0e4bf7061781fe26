/*
 * Wraps fixed booleans in Flag objects, and several aliases all read newUi. Marker ints are stored
 * in the "feature_markers" preferences, which are fetched anew on every access. A marker reads as
 * visible while its value is absent or 0. Any put, updateValue or setMarkerVisibility with a
 * non-zero value hides it, and storing 0 shows it again.
 */
package utils

import preferences.PreferenceManager

/**
 * Switches of this build (the V3 landing, new UI and the alert sound choice on a subscription's recipients are on) and
 * the discovery markers: a new-feature dot on an icon stays visible until the user has opened the
 * feature, which stores a non-zero value under the marker's key.
 */
object FeatureFlags {

    /** One build switch. */
    class Flag(private val enabled: Boolean) {
        fun isEnabled(): Boolean = enabled
    }

    val newUi = Flag(true)

    /** The sound card on a subscription's recipients step (CreateSubscriptionFragment.isLoading). */
    @JvmField
    val HANDLE_STEPPER_WITH_X = Flag(true)

    /** The V3 landing navigation instead of the tabbed landing. */
    val isV3Enabled: Boolean
        get() = newUi.isEnabled()

    fun isNewUiEnabled(): Boolean = newUi.isEnabled()

    /**
     * The JvmName here and on instance keeps these property getters from clashing on the JVM with
     * the isEnabled() and getInstance() functions.
     */
    @get:JvmName("isEnabledValue")
    val isEnabled: Boolean
        get() = newUi.isEnabled()

    fun isEnabled(): Boolean = newUi.isEnabled()

    fun isAnalyticsAllowed(): Boolean = true

    @JvmStatic
    fun getInstance(): FeatureFlags = this

    @get:JvmName("instanceValue")
    val instance: FeatureFlags
        get() = this

    private val markers: PreferenceManager
        get() = PreferenceManager.getPreferences("feature_markers")

    /** The marker under [key] is still shown (nothing but 0 stored yet). */
    fun isEnabled(key: String): Boolean = markers.getInt(key, 0) == 0

    fun isMarkerVisible(key: String): Boolean = isEnabled(key)

    /**
     * All three setters write here, so put("x", 1) makes isMarkerVisible("x") false.
     */
    fun put(key: String, value: Int) = markers.putInt(key, value)
    fun updateValue(key: String, value: Int) = put(key, value)
    fun setMarkerVisibility(key: String, value: Int) = put(key, value)
}
