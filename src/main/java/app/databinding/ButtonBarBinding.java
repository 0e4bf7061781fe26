/*
 * Binds R.layout.button_bar, exposing two TextView children as fields. Callers go through inflate
 * or bind, and bind builds an instance only when both ids resolve; otherwise it throws a
 * NullPointerException with the missing id's name.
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
 * Views of R.layout.button_bar.
 */
public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass, Button included, satisfies the lookup.
   */
  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView viewSchedule;

  private ButtonBarBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm, @NonNull TextView viewSchedule) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.viewSchedule = viewSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.tv_confirm is checked first; if both views are missing, its name is the one reported.
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.view_schedule;
      TextView viewSchedule = ViewBindings.findChildViewById(rootView, id);
      if (viewSchedule == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ButtonBarBinding((LinearLayout) rootView, tvConfirm, viewSchedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
