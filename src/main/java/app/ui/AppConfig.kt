/*
 * Gathers one-line answers about the installed build, the device, screen metrics, country codes
 * and phone numbers. Most of them read through the application context from LocoApplication, so
 * callers need not pass one. Where a Context parameter is accepted and null, the application's
 * context is used instead. Several functions are aliases that delegate to one implementation
 * (versionCode, getAppVersionCode, openStore, screenWidth, getCountryTitle), so behaviour belongs
 * in the delegate. No state is kept: every call reads the current build, resources or preferences
 * afresh.
 */
package app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.PhoneNumberUtils
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.common.ServerConfig
import com.ixlevio.common.application.LocoApplication
import preferences.PreferenceManager
import utils.FeatureFlags
import java.util.Locale
import java.util.UUID

/**
 * Facts about the app build, the device and the screen, and the app's fixed settings.
 */
object AppConfig {

    /**
     * A getter, so each use fetches the application instance at call time instead of capturing it
     * when the object is created.
     */
    private val app: Context
        get() = LocoApplication.getInstance()

    /** The address of a legal document (terms, privacy policy, service agreement) on the app's server host. */
    fun buildPdfUrl(context: Context, pdfName: String): String =
        ServerConfig.getInstance().getHostUrl() + "/" + pdfName

    // App build

    @JvmStatic fun getAppId(): String = app.packageName

    /**
     * The int versionCode of the installed package, read through the deprecated field; the flags
     * value 0 asks for no extra package data.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getVersionCode(): Int = app.packageManager.getPackageInfo(app.packageName, 0).versionCode

    @JvmStatic fun getAppVersionCode(): Int = getVersionCode()
    @JvmStatic fun versionCode(): Int = getVersionCode()

    /** The benefits card on the dashboard is offered in this build. */
    @JvmStatic fun isBenefitsCardDisabled(): Boolean = false

    /** The V3 screens (see FeatureFlags). */
    @JvmStatic fun isV3Enabled(): Boolean = FeatureFlags.isV3Enabled

    /** The vehicle list is shown even to a fleet without a tracking device only when this is set. */
    @JvmStatic fun isVehicleListEnabled(): Boolean = false

    /** Opens the app's store page, in the store app when there is one, else in the browser. */
    @JvmStatic
    fun openPlayStore(activity: Activity) {
        // The market: scheme is tried first, so the store app opens when one handles it.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            // Without a handler for market:, the https store page goes to whatever app handles web
            // links.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
        }
    }

    @JvmStatic fun openStore(activity: Activity) = openPlayStore(activity)

    // Device

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(): String = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Hardware addresses are not readable by apps, so the device is named by its Android id. */
    @JvmStatic fun getMacAddress(): String = getDeviceId()

    /**
     * The API level as an int, such as 34, not the release name.
     */
    @JvmStatic fun getAndroidVersion(): Int = Build.VERSION.SDK_INT
    @JvmStatic fun getBrand(): String = Build.BRAND
    @JvmStatic fun getManufacturer(): String = Build.MANUFACTURER
    @JvmStatic fun getModel(): String = Build.MODEL
    @JvmStatic fun getProduct(): String = Build.PRODUCT

    /** The region name of the signed-in user. */
    @JvmStatic fun getUserRegion(): String? = PreferenceManager.getInstance().getString("USER_REGION_NAME", null)

    // Screen and units

    @JvmStatic
    @JvmOverloads
    fun dpToPx(dp: Float, context: Context? = null): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, (context ?: app).resources.displayMetrics)

    /**
     * Truncates toward zero rather than rounding, so 16.75 px becomes 16.
     */
    @JvmStatic fun dpToPixels(dp: Float, context: Context?): Int = dpToPx(dp, context).toInt()

    /** [dp] in whole pixels. */
    @JvmStatic fun toDp(dp: Int): Int = dpToPx(dp.toFloat()).toInt()

    @JvmStatic
    @JvmOverloads
    fun getScreenWidth(context: Context? = null): Float = (context ?: app).resources.displayMetrics.widthPixels.toFloat()

    @JvmStatic fun screenWidth(context: Context?): Float = getScreenWidth(context)

    /**
     * Pixel sizes come from the display metrics of the context passed in, or of the application
     * when it is null; percentOfScreenHeight multiplies before dividing, so 25 percent of 2000 px
     * gives 500.
     */
    @JvmStatic
    @JvmOverloads
    fun getScreenHeight(context: Context? = null): Float = (context ?: app).resources.displayMetrics.heightPixels.toFloat()

    /** [percent] of the screen height in pixels. */
    @JvmStatic fun percentOfScreenHeight(percent: Int): Int = (getScreenHeight() * percent / 100).toInt()

    /**
     * The drawable as a bitmap; [scaled] decodes bitmap files at the screen density (vector
     * drawables are drawn at their own size).
     */
    @JvmStatic
    fun getBitmapResource(resId: Int, scaled: Boolean): Bitmap {
        // With inScaled false, a bitmap file keeps its stored pixel size; with true, it is scaled
        // from its resource density to the screen's.
        val options = BitmapFactory.Options().apply { inScaled = scaled }
        // decodeResource returns null for resources it cannot decode as a bitmap, such as vector
        // drawables, so those are drawn through the drawable instead; the !! throws if no drawable
        // comes back either.
        return BitmapFactory.decodeResource(app.resources, resId, options)
            ?: ContextCompat.getDrawable(app, resId)!!.toBitmap()
    }

    // Phone numbers and countries

    /** The flag emoji of a two-letter country code ("IN"), or "" for anything else. */
    @JvmStatic
    fun countryCodeToFlagEmoji(countryCode: String?): String {
        // Null input returns "" early; trimming and uppercasing with Locale.ROOT make " in " count
        // as "IN" whatever the device's language.
        val code = countryCode?.trim()?.uppercase(Locale.ROOT) ?: return ""
        // Exactly two ASCII letters are required, so "IND", "I1" and "" all give "".
        if (code.length != 2 || !code.all { it in 'A'..'Z' }) return ""
        // Each letter is offset from 0x1F1E6, the Unicode regional indicator for A, and a pair of
        // these symbols shows as a flag: for "IN", I (offset 8) becomes 0x1F1EE and N (offset 13)
        // becomes 0x1F1F3, each turned into a surrogate pair by Character.toChars.
        return code.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
    }

    @JvmStatic fun getCountryTitle(countryCode: String?): String = countryCodeToFlagEmoji(countryCode)

    /** The number grouped the way the user's country writes it. */
    @JvmStatic
    fun formatPhoneNumber(context: Context, phoneNumber: String?): String =
        phoneNumber?.let { PhoneNumberUtils.formatNumber(it, Locale.getDefault().country) ?: it } ?: ""

    /** The country of an international number ("+91..."), null when it cannot be told. */
    @JvmStatic
    fun getRegionCodeFromPhoneNumber(phoneNumber: String?): String? {
        // A new PhoneNumberUtil is built from the application context on each call.
        val util = io.michaelrocks.libphonenumber.android.PhoneNumberUtil.createInstance(app)
        return try {
            // With a null default region, parse accepts only numbers in international form with a
            // leading +, so a national number such as "09876543210" fails to parse.
            util.getRegionCodeForNumber(util.parse(phoneNumber, null))
        } catch (e: io.michaelrocks.libphonenumber.android.NumberParseException) {
            // Any parse failure gives null instead of propagating.
            null
        }
    }

    /** A fresh id for a payment that came back without one. */
    @JvmStatic fun generateReferenceId(): String = UUID.randomUUID().toString().replace("-", "").take(12)
}
