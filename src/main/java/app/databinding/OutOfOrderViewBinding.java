/*
 * Holds typed references to the views of the out_of_order_view layout: a LinearLayout root, a
 * Button and an inner LinearLayout. Callers can inflate the layout through either inflate
 * overload, both of which end in bind, or they can call bind on a tree they already inflated. bind
 * looks up each required child by id and throws if one is absent, so a returned binding always has
 * every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.out_of_order_view.
 */
public final class OutOfOrderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button outOfOrderButton;

  @NonNull
  public final LinearLayout outOfOrderView;

  private OutOfOrderViewBinding(@NonNull LinearLayout rootView, @NonNull Button outOfOrderButton, @NonNull LinearLayout outOfOrderView) {
    this.rootView = rootView;
    this.outOfOrderButton = outOfOrderButton;
    this.outOfOrderView = outOfOrderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutOfOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutOfOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root's layout params for that parent, while false
    // keeps it detached. Attaching is then done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.out_of_order_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutOfOrderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.out_of_order_button;
      Button outOfOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (outOfOrderButton == null) {
        break missingId;
      }

      id = R.id.out_of_order_view;
      LinearLayout outOfOrderView = ViewBindings.findChildViewById(rootView, id);
      if (outOfOrderView == null) {
        break missingId;
      }

      return new OutOfOrderViewBinding((LinearLayout) rootView, outOfOrderButton, outOfOrderView);
    }
    // id still holds the lookup that failed, so the message names the first missing view, such as
    // out_of_order_view when only the button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
