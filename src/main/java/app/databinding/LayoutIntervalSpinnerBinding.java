/*
 * View binding for the interval-spinner layout: a LinearLayout root holding one AppCompatSpinner.
 * inflate builds the tree unattached, optionally adds it to parent, and hands the root to bind.
 * bind succeeds only if interval_spinner is found below the root and otherwise throws a
 * NullPointerException naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.layout_interval_spinner.
 */
public final class LayoutIntervalSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSpinner intervalSpinner;

  private LayoutIntervalSpinnerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatSpinner intervalSpinner) {
    this.rootView = rootView;
    this.intervalSpinner = intervalSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntervalSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntervalSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without a parent the root gets no layout params from one; passing a parent lets the inflater
    // build them, while attaching is left to the code below.
    View root = inflater.inflate(R.layout.layout_interval_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntervalSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.interval_spinner;
      AppCompatSpinner intervalSpinner = ViewBindings.findChildViewById(rootView, id);
      if (intervalSpinner == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root given to bind is not a LinearLayout.
      return new LayoutIntervalSpinnerBinding((LinearLayout) rootView, intervalSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
