/*
 * Binds the partial_welvo_tix layout: a LinearLayout root with one RecyclerView and two TextViews,
 * all of them required. The inflate overloads create the tree and hand it to bind. bind resolves
 * the children in order and returns the populated binding, or throws NullPointerException naming
 * the first id that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.partial_welvo_tix.
 */
public final class PartialWelvoTixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView welvoTixRecyclerview;

  @NonNull
  public final TextView distanceUnit;

  @NonNull
  public final TextView speedUnit;

  private PartialWelvoTixBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView welvoTixRecyclerview, @NonNull TextView distanceUnit, @NonNull TextView speedUnit) {
    this.rootView = rootView;
    this.welvoTixRecyclerview = welvoTixRecyclerview;
    this.distanceUnit = distanceUnit;
    this.speedUnit = speedUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialWelvoTixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialWelvoTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here, and attaching happens separately
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.partial_welvo_tix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialWelvoTixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field welvoTixRecyclerview is filled from the view with id hourly_report_recyclerview,
      // so the Java name and the layout id differ; renaming either side must keep this lookup in
      // step.
      id = R.id.hourly_report_recyclerview;
      RecyclerView welvoTixRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (welvoTixRecyclerview == null) {
        break missingId;
      }

      // distanceUnit and speedUnit likewise come from ids ending in _heading rather than from ids
      // matching their field names.
      id = R.id.distance_unit_heading;
      TextView distanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnit == null) {
        break missingId;
      }

      id = R.id.speed_unit_heading;
      TextView speedUnit = ViewBindings.findChildViewById(rootView, id);
      if (speedUnit == null) {
        break missingId;
      }

      return new PartialWelvoTixBinding((LinearLayout) rootView, welvoTixRecyclerview, distanceUnit, speedUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
