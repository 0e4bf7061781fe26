/*
 * Binds the three text views of the last-toll layout to typed fields under a LinearLayout root. A
 * caller either inflates, which builds the view tree and hands its root to bind, or calls bind on
 * a tree it already has. bind looks up each child id in turn and throws a NullPointerException
 * naming the first id it cannot find, so a constructed binding always holds every view.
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
 * Views of R.layout.last_toll_layout.
 */
public final class LastTollLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView lastTollNameTv;

  @NonNull
  public final TextView lastTollTimeTv;

  private LastTollLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView lastTollNameTv, @NonNull TextView lastTollTimeTv) {
    this.rootView = rootView;
    this.name = name;
    this.lastTollNameTv = lastTollNameTv;
    this.lastTollTimeTv = lastTollTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastTollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastTollLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root rather
    // than parent; when attachToParent is true and parent is null, addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.last_toll_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastTollLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the missing view; e.g.
    // if last_toll_name_tv is absent, id stays R.id.last_toll_name_tv and the message ends in its
    // package:type/entry name.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.last_toll_name_tv;
      TextView lastTollNameTv = ViewBindings.findChildViewById(rootView, id);
      if (lastTollNameTv == null) {
        break missingId;
      }

      id = R.id.last_toll_time_tv;
      TextView lastTollTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (lastTollTimeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new LastTollLayoutBinding((LinearLayout) rootView, name, lastTollNameTv, lastTollTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
