/*
 * Holds the views of R.layout.no_data_layout: a LinearLayout root and four required children found
 * by ID. It implements ViewBinding, so getRoot() can be called through that interface. The inflate
 * overloads produce the root and route it to bind, which throws NullPointerException naming the
 * first child it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.no_data_layout.
 */
public final class NoDataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A descendant LinearLayout with ID no_data_layout, separate from the private root, because the
   * lookup never matches the root itself.
   */
  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final LocoTextView noDataHeadingTv;

  @NonNull
  public final AppCompatImageView noDataIv;

  @NonNull
  public final TextView noDataSubHeadingTv;

  private NoDataLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noDataLayout, @NonNull LocoTextView noDataHeadingTv, @NonNull AppCompatImageView noDataIv, @NonNull TextView noDataSubHeadingTv) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.noDataHeadingTv = noDataHeadingTv;
    this.noDataIv = noDataIv;
    this.noDataSubHeadingTv = noDataSubHeadingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root that bind expects. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.no_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_data_layout;
      // findChildViewById is generic, so the assignment fixes the result type and no cast is
      // written. A view of another class with this ID still fails, as a ClassCastException from
      // the implicit cast at this assignment.
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.no_data_heading_tv;
      LocoTextView noDataHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataHeadingTv == null) {
        break missingId;
      }

      id = R.id.no_data_iv;
      AppCompatImageView noDataIv = ViewBindings.findChildViewById(rootView, id);
      if (noDataIv == null) {
        break missingId;
      }

      id = R.id.no_data_sub_heading_tv;
      TextView noDataSubHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataSubHeadingTv == null) {
        break missingId;
      }

      // Only the root is cast explicitly; it must be a LinearLayout or this throws
      // ClassCastException.
      return new NoDataLayoutBinding((LinearLayout) rootView, noDataLayout, noDataHeadingTv, noDataIv, noDataSubHeadingTv);
    }
    // id still holds the ID from the lookup that broke out, and it is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
