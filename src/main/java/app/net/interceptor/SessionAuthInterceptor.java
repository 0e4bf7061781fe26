/*
 * Adds auth, version, secret, language, client and app id headers to every OkHttp request, then
 * checks the session around the call. Before sending, it logs out a logged-in session when no base
 * server endpoint is stored, except for the token check request. After the call, a 401 also logs
 * the session out, and other responses go to the private log helpers. The response is returned
 * unchanged in every case.
 */
package app.net.interceptor;

import android.content.Context;

import com.ixlevio.R;

import app.common.ServerConfig;
import app.ui.AppConfig;
import app.ui.DeviceUtils;
import app.user.UserSession;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public class SessionAuthInterceptor implements Interceptor {
    UserSession session;
    private Context context;
    private boolean noCache;
    private String secretV5;
    private String secretV2;
    private static final String TAG = "endService";

    /**
     * The two secrets become header values, and OkHttp rejects null header values, so a null
     * secret makes every intercept throw.
     */
    public SessionAuthInterceptor(Context context, String v1AccessToken, boolean noCache, long oauthExpiry, String secretV2, String secretV5, UserSession session) {
        this.context = context;
        this.session = session;
        this.noCache = noCache;
        this.secretV2 = secretV2;
        this.secretV5 = secretV5;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl mainUrl= originalRequest.url();
        mainUrl.toString();
        mainUrl.encodedPath();
        mainUrl.host();
        // header() replaces any existing value under the same name, so the caller's own auth and
        // version headers are overwritten. method() re-applies the original method and body.
        Request.Builder builder = originalRequest.newBuilder()
                .header(context.getString(R.string.header_auth), UserSession.PREFS.getAuthHeader())

                .header("App-Version", String.valueOf(AppConfig.getVersionCode()))
                .method(originalRequest.method(), originalRequest.body());
        builder.header(context.getString(R.string.v5_header_haul_secret), secretV5);
        builder.header(context.getString(R.string.v2_header_haul_secret), secretV2);
        builder.header(context.getString(R.string.accept_language_header), DeviceUtils.companion.getAcceptLanguage(context));
        builder.header(context.getString(R.string.client_name_header), "android");
        // addHeader appends instead of replacing, so a request that already carries App-Id ends up
        // with two values.
        builder.addHeader("App-Id", AppConfig.getAppId());
        // The no-cache header is added only when noCache is false.
        if (!noCache) {
            builder = builder.addHeader("Cache-Control", "no-cache");
        }
        Request request = builder.build();

        String destinationUrl = request.url().toString();
        // Logout happens before the request is sent and does not stop it. The only exempt URL is
        // the server endpoint joined with token_exists through the str_str format, and any other
        // URL, even one that only adds query text to that one, triggers the logout.
        if (session.isLoggedIn() && !UserSession.PREFS.hasBaseServerEndpoint() && !request.url().toString().equals(String.format(context.getString(R.string.str_str), ServerConfig.Companion.getInstance().getServerEndpoint(), "token_exists"))) {
            session.logout();
        }
        Response response = chain.proceed(request);
        // A 401 logs out, and any exception from logout is swallowed, so the caller still gets the
        // 401 response and neither log helper runs for it.
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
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

    private void logEndServiceResponse(Response response) {
        // Responses with no body skip the rest of the method.
        if (response.body() == null) {
            return;
        }

        String responseBody = response.body().toString();
        long currentTime = new Date().getTime();
        new StringBuilder().append(TAG).append(" ").append(response.request().url()).append(" : ").append(currentTime).append(":").append(responseBody);
    }
}
