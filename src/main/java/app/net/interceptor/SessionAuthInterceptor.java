package app.net.interceptor;

import android.content.Context;

import com.ixlevio.R;

import app.ui.AppConfig;
import app.ui.DeviceUtils;
import app.ui.UserSession;

import java.io.IOException;
import java.util.Date;

import xo.b0_2;
import xo.d0_2;
import xo.v_2;
import xo.w_2;

/**
 * Interceptor that adds auth, version, secret, language and client headers to each request and
 * logs the session out on a 401.
 */
public class SessionAuthInterceptor implements w_2 {
    UserSession session;
    private Context context;
    private boolean noCache;
    private String secretV5;
    private String secretV2;
    private static final String TAG = "endService";

    /**
     * The access token and oauth expiry are accepted but never stored.
     */
    public SessionAuthInterceptor(Context context, String v1AccessToken, boolean noCache, long oauthExpiry, String secretV2, String secretV5, UserSession session) {
        this.context = context;
        this.session = session;
        this.noCache = noCache;
        this.secretV2 = secretV2;
        this.secretV5 = secretV5;
    }

    @Override
    public d0_2 a(w_2.a_2 chain) {
        b0_2 originalRequest = chain.d();
        v_2 mainUrl= originalRequest.k();
        mainUrl.toString();
        mainUrl.d();
        mainUrl.i();
        b0_2.a_2 builder = originalRequest.i()
                .e(context.getString(R.string.header_auth), UserSession.PREFS.getAuthHeader())

                .e("App-Version", String.valueOf(AppConfig.getVersionCode()))
                .g(originalRequest.h(), originalRequest.a());
        builder.e(context.getString(R.string.v5_header_haul_secret), secretV5);
        builder.e(context.getString(R.string.v2_header_haul_secret), secretV2);
        builder.e(context.getString(R.string.accept_language_header), DeviceUtils.companion.getAcceptLanguage(context));
        builder.e(context.getString(R.string.client_name_header), "android");
        builder.a("App-Id", AppConfig.getAppId());
        // The Cache-Control no-cache header is added only when noCache is false.
        if (!noCache) {
            builder = builder.a("Cache-Control", "no-cache");
        }
        b0_2 request = builder.b();

        String destinationUrl = request.k().toString();
        // A logged-in session with no base server endpoint is logged out before sending, unless
        // the request is the token_exists check.
        if (session.isLoggedIn() && !UserSession.PREFS.hasBaseServerEndpoint() && !request.k().toString().equals(String.format(context.getString(R.string.str_str), "https://core.fleet.example/api/", "token_exists"))) {
            session.logout();
        }
        d0_2 response = chain.b(request);
        // A 401 logs the session out, and any exception from logout is ignored so the response
        // still goes back to the caller.
        if (response.f() == 401) {
            try {
              session.logout();
            } catch (Exception ignored) {
            }

        } else {
            if (response.isSuccessful()) {
                logEndServiceResponse(response);
            } else {
                logEndServiceError(new IOException(), destinationUrl);
            }
        }
        return response;
    }

    private void logEndServiceError(IOException e, String url) {
        e.toString();
        long currentTime = new Date().getTime();
        new StringBuilder().append(TAG).append(" error ").append(url).append(" : ").append(currentTime);
    }

    private void logEndServiceResponse(d0_2 response) {
        if (response.a() == null) {
            return;
        }

        String responseBody = response.a().toString();
        long currentTime = new Date().getTime();
        new StringBuilder().append(TAG).append(" ").append(response.I().k()).append(" : ").append(currentTime).append(":").append(responseBody);
    }
}
