/*
 * Binds the recurring-schedule layout under its LinearLayout root: the conditionLl container, the
 * start-date EditText and a TextInputLayout. inflate creates the tree and passes the root to bind.
 * bind resolves the three ids in order and builds the binding only when all three are found;
 * otherwise it throws a NullPointerException carrying the missing id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.layout_recurring_schedule.
 */
public final class LayoutRecurringScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout conditionLl;

  @NonNull
  public final EditText startDateEt;

  @NonNull
  public final TextInputLayout startDateTil;

  private LayoutRecurringScheduleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout conditionLl, @NonNull EditText startDateEt, @NonNull TextInputLayout startDateTil) {
    this.rootView = rootView;
    this.conditionLl = conditionLl;
    this.startDateEt = startDateEt;
    this.startDateTil = startDateTil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecurringScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecurringScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_recurring_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecurringScheduleBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the constructor and lands on the throw with id unchanged; e.g.
    // if start_date_til is absent, conditionLl and start_date_et were already found but the
    // message names start_date_til.
    missingId: {
      id = R.id.conditionLl;
      LinearLayout conditionLl = ViewBindings.findChildViewById(rootView, id);
      if (conditionLl == null) {
        break missingId;
      }

      id = R.id.start_date_et;
      EditText startDateEt = ViewBindings.findChildViewById(rootView, id);
      if (startDateEt == null) {
        break missingId;
      }

      id = R.id.start_date_til;
      TextInputLayout startDateTil = ViewBindings.findChildViewById(rootView, id);
      if (startDateTil == null) {
        break missingId;
      }

      // The root must be a LinearLayout; anything else throws ClassCastException.
      return new LayoutRecurringScheduleBinding((LinearLayout) rootView, conditionLl, startDateEt, startDateTil);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
