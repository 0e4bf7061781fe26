/*
 * A single-constant enum whose methods read and write keys in the PreferenceManager singleton,
 * fetched anew on every call, so the enum itself holds no session data. Text getters pass "" as
 * the default and switches pass false, except the few keys with their own defaults. Many methods
 * are aliases that delegate to one key (the auth token, the new-UI, rounded-corner and idle
 * switches), so a key is changed in one place. The support contacts come from string resources,
 * not from preferences.
 */
package app.session;

import com.ixlevio.R;
import com.ixlevio.common.application.LocoApplication;
import preferences.PreferenceManager;

/**
 * The signed-in session as kept in the app's preferences (written at login by
 * UserSession.saveSession): token, identity, units and the display and feature switches the
 * server gave the account. Reached as UserSession.PREFS.
 */
public enum SessionStore {
    PREFS;

    // When this process started; a login after it makes the session fresh.
    private static final long PROCESS_START = System.currentTimeMillis();

    private static PreferenceManager prefs() {
        return PreferenceManager.Companion.getInstance();
    }

    /**
     * A switch whose key was never written reads as false.
     */
    private static boolean flag(String key) {
        return prefs().getBoolean(key, false);
    }

    /**
     * The only writer of the token key: setAuthToken delegates here, and getAuthToken,
     * getAuthHeader and getAuthKey all read this same value.
     */
    public void setAuthenticationToken(String token) {
        prefs().putString("authentication_token", token);
    }

    public void setAuthToken(String token) {
        setAuthenticationToken(token);
    }

    public String getAuthToken() {
        return prefs().getData("authentication_token", "");
    }

    /**
     * Value of the auth header every request carries.
     */
    public String getAuthHeader() {
        // The raw stored token, with no scheme prefix added, and the "" default when it is absent.
        return getAuthToken();
    }

    /**
     * Key the embedded web app signs in with.
     */
    public String getAuthKey() {
        return getAuthToken();
    }

    public void setLoginId(String loginId) {
        prefs().putString("username", loginId);
    }

    public boolean isLoggedIn() {
        // The flag is stored as the text "true", not as a boolean, so any other text or no value
        // means logged out; calling equals on the literal makes a null value give false.
        return "true".equals(prefs().getStringOrNull("login", null));
    }

    /**
     * True when the login happened after this process started.
     */
    public boolean isSessionFresh() {
        // A missing time reads as 0, so an account with no stored login time is never fresh, and a
        // login stamped even 1 ms before the class was initialised counts as stale.
        return prefs().getLong("last_login_time", 0L) >= PROCESS_START;
    }

    public boolean hasBaseServerEndpoint() {
        // A null value and an empty one both mean that no endpoint is stored.
        String endpoint = prefs().getStringOrNull("base_server_endpoint", null);
        return endpoint != null && !endpoint.isEmpty();
    }

    public String getDistanceUnit() {
        return prefs().getData("distance_unit", "");
    }

    public String getEmailId() {
        return prefs().getData("user_email", "");
    }

    public String getPhoneNumber() {
        return prefs().getData("user_number", "");
    }

    // The support contact is the app's own (strings support_phone_number, support_email): no answer carries one.
    public String getSupportPhoneNumber() {
        return LocoApplication.getInstance().getString(R.string.support_phone_number);
    }

    public String getSupportEmail() {
        return LocoApplication.getInstance().getString(R.string.support_email);
    }

    public int getKycStatusValue() {
        // 0 when no status is stored.
        return prefs().getInt("kyc_status", 0);
    }

    public int getRadiusLimit() {
        // 5 when no limit is stored.
        return prefs().getInt("radius_limit", 5);
    }

    public boolean getShouldAnimateLiveTrack() {
        return flag("animate_live_track");
    }

    public boolean isReseller() {
        // The match ignores case, so "Reseller" counts; a missing partner_kind gives "" and
        // therefore false.
        return "reseller".equalsIgnoreCase(prefs().getData("partner_kind", ""));
    }

    public boolean isNotFleetEntity() {
        // Negated, so a missing entity_type reads as "", which is not "fleet", and such accounts
        // count as not fleet.
        return !"fleet".equalsIgnoreCase(prefs().getData("entity_type", ""));
    }

    /**
     * True when the account tracks assets other than vehicles (ASSET_TYPE saved at login).
     */
    public boolean isNotVehicleAsset() {
        // Here the default is "vehicle", so a missing ASSET_TYPE gives false, the reverse of
        // isNotFleetEntity, where a missing value gives true.
        return !"vehicle".equalsIgnoreCase(prefs().getData("ASSET_TYPE", "vehicle"));
    }

    public boolean isBannerDismissed() {
        return flag("banner_dismissed");
    }

    public void setBannerDismissed() {
        // Only ever set to true; nothing in this class clears it.
        prefs().putBoolean("banner_dismissed", true);
    }

    public boolean isEnabled() {
        return flag("is_enabled");
    }

    public boolean isFlagEnabled() {
        return flag("is_flag_enabled");
    }

    public boolean isNewUi() {
        return flag("is_new_ui");
    }

    public boolean isNewUiEnabled() {
        return isNewUi();
    }

    public boolean isV3DesignEnabled() {
        return flag("is_v3_design_enabled");
    }

    public boolean isDarkTheme() {
        return flag("is_dark_theme");
    }

    public boolean isBoxedStyleEnabled() {
        return flag("is_boxed_style_enabled");
    }

    public boolean useRoundedCorners() {
        return flag("use_rounded_corners");
    }

    public boolean isRoundedCornerEnabled() {
        return useRoundedCorners();
    }

    public boolean isGreyBackgroundEnabled() {
        return flag("is_grey_background_enabled");
    }

    public boolean isIdleStatusEnabled() {
        return flag("is_idle_status_enabled");
    }

    /**
     * isVehicleIdleStateEnabled, isIdleEnabled, isIdleStoppageEnabled and isIdleTimeEnabled all
     * read the single is_idle_status_enabled switch, so they can never differ.
     */
    public boolean isVehicleIdleStateEnabled() {
        return isIdleStatusEnabled();
    }

    public boolean isIdleEnabled() {
        return isIdleStatusEnabled();
    }

    public boolean isIdleStoppageEnabled() {
        return isIdleStatusEnabled();
    }

    public boolean isIdleTimeEnabled() {
        return isIdleStatusEnabled();
    }
}
