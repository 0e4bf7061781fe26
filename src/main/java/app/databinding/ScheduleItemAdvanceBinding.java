/*
 * Holds typed references to one schedule advance item under a LinearLayout root: an EditText for
 * the time interval and two TextViews, add-more and remove. inflate builds the view, and bind
 * resolves the three ids in order, so an instance exists only when all three were found. The
 * binding itself reads and writes nothing, so any parsing of the interval text is left to the
 * caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Views of R.layout.schedule_item_advance.
 */
public final class ScheduleItemAdvanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addMoreTv;

  @NonNull
  public final TextView removeTv;

  /**
   * A plain EditText, so its content is a string; this class enforces no numeric range or format
   * on it.
   */
  @NonNull
  public final EditText timeIntervalEt;

  private ScheduleItemAdvanceBinding(@NonNull LinearLayout rootView, @NonNull TextView addMoreTv, @NonNull TextView removeTv, @NonNull EditText timeIntervalEt) {
    this.rootView = rootView;
    this.addMoreTv = addMoreTv;
    this.removeTv = removeTv;
    this.timeIntervalEt = timeIntervalEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleItemAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleItemAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent gives only layout params. With attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.schedule_item_advance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleItemAdvanceBinding bind(@NonNull View rootView) {
    int id;
    // A miss breaks with id set to that view's id, for example remove_tv if add_more_tv was found
    // but remove_tv was not.
    missingId: {
      id = R.id.add_more_tv;
      TextView addMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (addMoreTv == null) {
        break missingId;
      }

      id = R.id.remove_tv;
      TextView removeTv = ViewBindings.findChildViewById(rootView, id);
      if (removeTv == null) {
        break missingId;
      }

      id = R.id.time_interval_et;
      EditText timeIntervalEt = ViewBindings.findChildViewById(rootView, id);
      if (timeIntervalEt == null) {
        break missingId;
      }

      return new ScheduleItemAdvanceBinding((LinearLayout) rootView, addMoreTv, removeTv, timeIntervalEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
