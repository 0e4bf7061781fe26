/*
 * Routes a Retrofit call's outcome to two abstract handlers: successful responses reach
 * handleSuccess, and transport errors and error responses reach handleFailure. An error response
 * arrives as a Throwable whose cause message is the HTTP status. With retrying on, an error
 * response is first re-sent through retryCall, whose clone reports back to this same instance, so
 * the shared retryCount decides when to stop. Error text is read from the JSON error body.
 */
package com.ixlevio.network.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixlevio.R;
import com.ixlevio.user.login.model.LoginErrorResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.extensions.ViewUtils;

import retrofit2.Call;
import retrofit2.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Network callback with the abstract class with success, failure and parse error method call.
 */
public abstract class ServiceCallback<T> implements Callback<T> {
    public static final String REQUEST_CANCELED = "Canceled";
    private final String TAG = ServiceCallback.class.toString();
    private boolean itShouldRetry = false;
    /**
     * Nothing in this class resets it, so one instance allows at most maxRetryCount retries across
     * all the calls it handles.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);
    private int maxRetryCount = 0;

    public ServiceCallback(boolean itShouldRetry, int maxRetryCount) {
        this.itShouldRetry = itShouldRetry;
        this.maxRetryCount = maxRetryCount;
    }

    /**
     * With this constructor retrying stays off and maxRetryCount stays 0, so every error response
     * goes straight to handleFailure.
     */
    public ServiceCallback() {

    }

    /**
     * Joins each element of the errors array with commas, e.g. ["a","b"] gives a,b. An empty array
     * gives an empty string and so the generic message, and a non-array value throws JSONException
     * for onResponse to catch.
     */
    private String parseErrors(JSONObject errorBody) throws JSONException {
        JSONArray erroJson = errorBody.getJSONArray("errors");
        List<String> errorList = new ArrayList<>();
        for (int i = 0; i < erroJson.length(); i++) {
            errorList.add(erroJson.get(i).toString());
        }
        String errorMessage = TextUtils.join(",", errorList);
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = ViewUtils.getString(this, R.string.error_something_went_wrong);
        }
        new StringBuilder().append("error message ").append(errorMessage);
        return errorMessage;
    }

    public abstract void handleSuccess(Call<T> call, Response<T> response);

    public abstract void handleFailure(Call<T> call, Throwable error);

    /**
     * Sleeps 2 seconds on the thread onResponse starts for it (never the main thread, where
     * answers arrive), then enqueues a clone, because a call that has
     * already run cannot be enqueued again. The same callback receives the retry's result, so the
     * counter carries over.
     */
    private void retryCall(Call<T> call) {
        try {
            TimeUnit.SECONDS.sleep(2);
            new StringBuilder().append("retryingService").append(retryCount.get()).append("/").append(maxRetryCount)
                    .append("  Retrying...");
            Call<T> callToRetry = call.clone();
            callToRetry.enqueue(this);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // An IOException is passed on unchanged when call.isCanceled() holds; otherwise it becomes a
        // no-internet message with cause "0". Other errors get cause "-1".
        if (t instanceof IOException) {
            handleFailure(call,
                    call.isCanceled() ? t : new Throwable(ViewUtils.getString(this, R.string.error_no_internet_connection),
                            new Throwable(String.valueOf(0))));
        } else {
            handleFailure(call, new Throwable(ViewUtils.getString(this, R.string.error_something_went_wrong),
                    new Throwable(String.valueOf(-1))));
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        new StringBuilder().append("endService ").append(response.raw().request().url()).append(" : ").append(new Date().getTime());

        if (response.isSuccessful()) {
            handleSuccess(call, response);
        } else if (itShouldRetry && (retryCount.incrementAndGet()) <= maxRetryCount) {
            // retryCall sleeps, so it runs on its own thread instead of blocking the thread
            // delivering this response.
            new Thread(() -> retryCall(call)).start();
        } else {
            String errorMessage = "";
            try {
                JSONObject errorBody = new JSONObject(response.errorBody().string());
                new StringBuilder().append("errorBody ").append(errorBody);
                // Keys are tried in the order errors, error, message. A body with none of them
                // throws on getString("message"), and a null errorBody or a non-JSON body also
                // throws; each case ends in the generic message.
                if (errorBody.has("errors")) {
                    errorMessage = parseErrors(errorBody);
                } else if (errorBody.has("error")) {
                    errorMessage = errorBody.getString("error");
                } else {
                    errorMessage = errorBody.getString("message");
                }
            } catch (JSONException | IOException | NullPointerException e) {
                errorMessage = ViewUtils.getString(this, R.string.error_something_went_wrong);
                e.printStackTrace();
            }
            // The status travels as the cause's message; e.g. a 404 gives cause "404", beside the
            // 0 and -1 set in onFailure.
            handleFailure(call, new Throwable(errorMessage, new Throwable(String.valueOf(response.code()))));
        }
    }

    /**
     * Swallows any parse exception and returns null, so callers must check the result for null.
     */
    LoginErrorResponse parseLoginErrorResponse(String errorBody) {
        try {
            return new Gson().fromJson(errorBody, LoginErrorResponse.class);
        } catch (Exception e) {
            return null;
        }
    }
}
