/*
 * Base fragment that inflates a subclass layout, passes the view through optional binding and
 * setup hooks, logs a screen_view analytics event on each resume, and routes location permission
 * results to two overridable callbacks. The root view is kept in a field that getView prefers, so
 * hooks that run during onCreateView can already use getView. checkPermissionTakePermission either
 * grants at once or requests permissions. Both the request result and an activity result with code
 * 1004 end in onLocationPermissionGranted or onLocationPermissionDenied.
 */
package com.ixlevio.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import analytics3.AnalyticsTracker;
import analytics3.EventProperties;
import app.ui.PermissionHelper;

public abstract class BaseFragment2 extends Fragment implements ScreenTrackable {

    private View rootView;

    public abstract int setViewId();

    public abstract void setupComponents();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Stored before the hooks run, because the platform only records the fragment view after
        // onCreateView returns. The hook order is binding, then setupComponents, then
        // onFragmentViewInflated.
        rootView = inflater.inflate(setViewId(), container, false);
        initViewBindingWithView(rootView);
        setupComponents();
        onFragmentViewInflated();
        return rootView;
    }

    public void initViewBindingWithView(View rootView) {
    }

    /**
     * Defaults to null, which turns screen logging off. A subclass opts in by returning a class
     * name together with a non-null screen name.
     */
    protected String getScreenClass() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both values must be non-null, and the event is logged again on every resume, not only
        // the first one.
        if (getScreenName() != null && getScreenClass() != null) {
            logScreenViewEvent(getScreenClass());
        }
    }

    private void logScreenViewEvent(String screenClass) {
        EventProperties eventProperties = new EventProperties();
        eventProperties.putString("screen_name", getScreenName());
        eventProperties.putString("screen_class", screenClass);
        AnalyticsTracker.INSTANCE.logEvent("screen_view", eventProperties, AnalyticsTracker.AnalyticsService.FIREBASE);
    }

    @Override
    public View getView() {
        // Falls back to the framework view when no root view is stored, for example before
        // inflation or after setView(null).
        return rootView == null ? super.getView() : rootView;
    }

    protected boolean isSafe() {
        // True only while the fragment is added, not being removed or detached, and has both an
        // activity and a view. Check it before touching UI from late callbacks.
        return (!isRemoving() && (getActivity() != null) && !isDetached() && isAdded() && getView() != null);
    }

    public AppCompatActivity getAppCompatActivity() {
        // Throws ClassCastException if the host activity is not an AppCompatActivity, and returns
        // null when there is no activity.
        return ((AppCompatActivity) getActivity());
    }

    public FragmentManager getSupportFragmentManager() {
        return super.getFragmentManager();
    }

    /**
     * sets view of the fragment.
     *
     * @param view the view needs to be set.
     */
    public void setView(View view) {
        rootView = view;
    }

    /**
     * Called when Fragment's view is inflated to notify sub classes that View initialization is completed.
     * Sub classes can override this method to perform other post inflation tasks.
     */
    public void onFragmentViewInflated() {
    }

    /**
     * Called when Permissions Requested but Denied.
     */
    public void onLocationPermissionDenied() {
    }

    /**
     * Called when Location Permission is granted.
     */
    public void onLocationPermissionGranted() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1004) {
            if (resultCode == Activity.RESULT_OK) {
                // A Handler created here uses the current thread's looper, so the granted callback
                // runs 200 ms later instead of inline.
                Handler handler = new Handler();
                handler.postDelayed(this::onLocationPermissionGranted, 200);
            } else {
                // Any result other than RESULT_OK, including a cancel, counts as denied.
                onLocationPermissionDenied();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the fine location result decides the outcome.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    onLocationPermissionGranted();
                } else {
                    onLocationPermissionDenied();
                }
                // Stops at the first fine location entry, so any later entries are ignored.
                return;
            }
        }
    }

    public void checkPermissionTakePermission() {
        // Below API 23 permissions are granted at install time, so the granted callback fires at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionHelper.hasAllPermissions(getContext(), PermissionHelper.LOCATION_PERMISSIONS)) {
                // Requests with code 1, and the answer arrives in onRequestPermissionsResult. When
                // all permissions are already held, the granted callback fires synchronously
                // instead.
                requestPermissions(PermissionHelper.LOCATION_PERMISSIONS, 1);
            } else {
                onLocationPermissionGranted();
            }
        } else {
            onLocationPermissionGranted();
        }
    }
}
