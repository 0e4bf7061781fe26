/*
 * Binds the create_subscription_enter_details layout: a LinearLayout root with an alert-name text,
 * a LocoButton to continue and a fields container layout. inflate creates the tree and calls bind.
 * bind resolves the three children in order and throws a NullPointerException naming the first id
 * it cannot find.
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
import com.ixlevio.common.widget.LocoButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.create_subscription_enter_details.
 */
public final class CreateSubscriptionEnterDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertName;

  @NonNull
  public final LocoButton continueButton;

  /**
   * A LinearLayout exposed for callers to fill; the binding itself adds nothing to it.
   */
  @NonNull
  public final LinearLayout fieldsContainer;

  private CreateSubscriptionEnterDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView alertName, @NonNull LocoButton continueButton, @NonNull LinearLayout fieldsContainer) {
    this.rootView = rootView;
    this.alertName = alertName;
    this.continueButton = continueButton;
    this.fieldsContainer = fieldsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateSubscriptionEnterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the inflated root is added as the parent's last child through
   * addView, so parent must then be non-null.
   */
  @NonNull
  public static CreateSubscriptionEnterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_subscription_enter_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateSubscriptionEnterDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled-block pattern: any null lookup breaks out with id still holding the id that failed,
    // and the code after the block reports it.
    missingId: {
      id = R.id.alert_name;
      TextView alertName = ViewBindings.findChildViewById(rootView, id);
      if (alertName == null) {
        break missingId;
      }

      id = R.id.continue_button;
      LocoButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.fields_container;
      LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      return new CreateSubscriptionEnterDetailsBinding((LinearLayout) rootView, alertName, continueButton, fieldsContainer);
    }
    // getResourceName gives the full resource name of that id, which is joined into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
