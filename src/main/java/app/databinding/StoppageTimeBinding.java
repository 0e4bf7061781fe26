/*
 * Binds the stoppage_time layout, exposing three TextViews under a LinearLayout root. inflate
 * creates the tree and hands it to bind, which looks up secondary_value, value_text and label in
 * that order. bind returns a binding only when all three exist, and otherwise throws naming the
 * first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.stoppage_time.
 */
public final class StoppageTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView secondaryValue;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView label;

  private StoppageTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView secondaryValue, @NonNull TextView valueText, @NonNull TextView label) {
    this.rootView = rootView;
    this.secondaryValue = secondaryValue;
    this.valueText = valueText;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoppageTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoppageTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. It happens below only when requested, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.stoppage_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoppageTimeBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block. For example, if value_text is absent, id is left at
    // R.id.value_text and label is never searched.
    missingId: {
      id = R.id.secondary_value;
      TextView secondaryValue = ViewBindings.findChildViewById(rootView, id);
      if (secondaryValue == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // R.id.label is also used by swipe_container. Because findChildViewById searches only under
      // this rootView, the match always comes from this layout's own tree.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, and throws ClassCastException for
      // a root that is not a LinearLayout.
      return new StoppageTimeBinding((LinearLayout) rootView, secondaryValue, valueText, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
