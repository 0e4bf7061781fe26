/*
 * Deprecated base fragment that builds its view from either a binding root or a layout, styles the
 * action bar, shows red and green snackbars and logs screen_view on resume. It also keeps a single
 * in-app campaign dialog under one tag in the child fragment manager. Most UI helpers first check
 * isSafe, which needs the fragment added, attached to an activity and holding a view.
 * showInAppNotif and removeInAppNotif return silently when that check fails.
 */
package com.ixlevio.common.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import analytics3.AnalyticsTracker;
import analytics3.EventProperties;
import ai.InAppCampaignDialogFragment;
import app.extensions.ThemeExtensions;
import app.extensions.ThemeExtensionsKt;
import app.dashboard.feature.InAppNotifManager;
import app.search.SearchInitializer;

@Deprecated
public abstract class BaseFragment3 extends Fragment implements SearchInitializer, ScreenTrackable {

    /**
     * Tag used to look up the campaign dialog, so showInAppNotif adds at most one copy.
     */
    public static final String IN_APP_TAG = "IN_APP_TAG";

    public View getBindingRootView() {
        return null;
    }

    protected View setupUI(LayoutInflater inflater, ViewGroup container, int viewId) {
        View rootView;
        // A non-null binding root wins and the layout id is ignored; otherwise the layout is
        // inflated without attaching to the container. In both cases setupController sees the view
        // before it is returned.
        if (getBindingRootView() == null) {
            rootView = inflater.inflate(viewId, container, false);
        } else {
            rootView = getBindingRootView();
        }
        setupController(rootView);
        return rootView;
    }

    protected void setupController(View rootView) {

    }

    protected void setupComponent() {

    }

    protected void setTitle(String title) {
        // Casts the activity to AppCompatActivity, sets the support action bar title and makes the
        // bar background transparent.
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(
                    ContextCompat.getColor(getContext(), android.R.color.transparent)));
        }
    }

    public void onMenuItemActionExpand() {
        // Expanding a menu item applies the toolbar background, and collapsing it restores the
        // action bar colour.
        if (isSafe()) {
            ThemeExtensionsKt.applyToolbarBackground(((AppCompatActivity) getActivity()));
        }
    }

    public void onMenuItemActionCollapse() {
        if (isSafe()) {
            ThemeExtensions.setActionBarColor(((AppCompatActivity) getActivity()));
        }
    }

    protected boolean isSafe() {
        return !isRemoving() && (getActivity() != null) && !isDetached() && isAdded() && getView() != null;
    }

    /**
     * Shows a long snackbar on the fragment view with a dark red background; showSuccessMessage
     * does the same in dark green.
     */
    public void showErrorMessage(String message) {
        Snackbar snackbar = Snackbar
                .make(getView(), message, Snackbar.LENGTH_LONG);

        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.holo_red_dark));

        snackbar.show();
    }

    protected void showSuccessMessage(String message) {
        Snackbar snackbar = Snackbar
                .make(getView(), message, Snackbar.LENGTH_LONG);

        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.holo_green_dark));

        snackbar.show();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logged on every resume, and only when the subclass supplies both a screen name and a
        // screen class.
        if (getScreenName() != null && getScreenClass() != null) {
            logScreenViewEvent(getScreenClass());
        }

    }

    protected String getScreenClass() {
        return null;
    }

    private void logScreenViewEvent(String screenClass) {
        EventProperties eventProperties = new EventProperties();
        eventProperties.putString("screen_name", getScreenName());
        eventProperties.putString("screen_class", screenClass);
        AnalyticsTracker.INSTANCE.logEvent("screen_view", eventProperties, AnalyticsTracker.AnalyticsService.FIREBASE);
    }

    public void showInAppNotif(String message) {
        if (!isSafe()) return;
        // If a dialog already exists under the tag, it keeps its old message and the new message
        // is dropped.
        if (getChildFragmentManager().findFragmentByTag(IN_APP_TAG) == null) {
            InAppCampaignDialogFragment.Companion.newInstance(message)
                    .show(getChildFragmentManager(), IN_APP_TAG);
        }
    }

    public void removeInAppNotif() {
        if (!isSafe()) return;
        Fragment fragmentByTag = getChildFragmentManager().findFragmentByTag(IN_APP_TAG);
        if (fragmentByTag != null) {
            // commitAllowingStateLoss lets the removal go through even after the host state was
            // saved, at the cost of not being restored with that state.
            getChildFragmentManager().beginTransaction().remove(fragmentByTag).commitAllowingStateLoss();
        }
    }

    public void dismissInAppIfFinished() {
        // Removes the dialog only while the in-app notification manager reports suppression;
        // otherwise nothing happens.
        if (InAppNotifManager.INSTANCE.isSuppressed()) {
            removeInAppNotif();
        }
    }

}
