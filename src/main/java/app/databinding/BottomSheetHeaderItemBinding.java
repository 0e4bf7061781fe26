/*
 * Binds R.layout.bottom_sheet_header_item, combining three included layouts with a plain
 * container, a separator and three StepperView instances. bind looks up eight ids in a fixed
 * order. Each of the three includes is found as a plain view and wrapped in its own binding, one
 * ItemFuelEventBinding and two StoppageTimeBinding, before the next id is searched. The two
 * StoppageTimeBinding fields come from distinct ids, so each refers to a separate included copy.
 * Any missing id stops the sequence and throws with that id's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.stepper.StepperView;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.bottom_sheet_header_item.
 */
public final class BottomSheetHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the view with R.id.distance_binding, wrapped with ItemFuelEventBinding; it is
   * separate from the StepperView field named distance.
   */
  @NonNull
  public final ItemFuelEventBinding distanceBinding;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final View separator;

  /**
   * This field and travelTimeBinding are both StoppageTimeBinding instances; they differ only in
   * the id their root was found under.
   */
  @NonNull
  public final StoppageTimeBinding stoppageTimeBinding;

  @NonNull
  public final StoppageTimeBinding travelTimeBinding;

  /**
   * StepperView comes from app.stepper; the ids stopped_time, travel_time and distance must name
   * views of that class.
   */
  @NonNull
  public final StepperView stoppedTime;

  @NonNull
  public final StepperView travelTime;

  @NonNull
  public final StepperView distance;

  private BottomSheetHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull ItemFuelEventBinding distanceBinding, @NonNull LinearLayout layout, @NonNull View separator, @NonNull StoppageTimeBinding stoppageTimeBinding, @NonNull StoppageTimeBinding travelTimeBinding, @NonNull StepperView stoppedTime, @NonNull StepperView travelTime, @NonNull StepperView distance) {
    this.rootView = rootView;
    this.distanceBinding = distanceBinding;
    this.layout = layout;
    this.separator = separator;
    this.stoppageTimeBinding = stoppageTimeBinding;
    this.travelTimeBinding = travelTimeBinding;
    this.stoppedTime = stoppedTime;
    this.travelTime = travelTime;
    this.distance = distance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.distance_binding;
      View distanceBinding = ViewBindings.findChildViewById(rootView, id);
      if (distanceBinding == null) {
        break missingId;
      }
      // Wrapped at once. A later missing id still throws before the constructor runs, and this
      // sub-binding is then discarded.
      ItemFuelEventBinding binding_distanceBinding = ItemFuelEventBinding.bind(distanceBinding);

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.stoppage_time_binding;
      View stoppageTimeBinding = ViewBindings.findChildViewById(rootView, id);
      if (stoppageTimeBinding == null) {
        break missingId;
      }
      // The same wrapping for the stoppage time include; the travel time include below reuses the
      // StoppageTimeBinding class.
      StoppageTimeBinding binding_stoppageTimeBinding = StoppageTimeBinding.bind(stoppageTimeBinding);

      id = R.id.travel_time_binding;
      View travelTimeBinding = ViewBindings.findChildViewById(rootView, id);
      if (travelTimeBinding == null) {
        break missingId;
      }
      StoppageTimeBinding binding_travelTimeBinding = StoppageTimeBinding.bind(travelTimeBinding);

      // The StepperView lookups come last, so a missing include is reported ahead of them. For
      // example, with separator and distance both absent, the sequence stops at R.id.separator.
      id = R.id.stopped_time;
      StepperView stoppedTime = ViewBindings.findChildViewById(rootView, id);
      if (stoppedTime == null) {
        break missingId;
      }

      id = R.id.travel_time;
      StepperView travelTime = ViewBindings.findChildViewById(rootView, id);
      if (travelTime == null) {
        break missingId;
      }

      id = R.id.distance;
      StepperView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      // The three StepperView arguments share a type, and so do the two StoppageTimeBinding
      // arguments, so the compiler would not catch a swap. Their positions must match the
      // constructor's parameters.
      return new BottomSheetHeaderItemBinding((LinearLayout) rootView, binding_distanceBinding, layout, separator, binding_stoppageTimeBinding, binding_travelTimeBinding, stoppedTime, travelTime, distance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
