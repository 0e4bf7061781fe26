/*
 * Gives access to the shimmer container of the loader_layout tree. inflate creates the tree
 * detached, attaches it to the parent on request and passes the root to bind. bind requires a
 * ShimmerFrameLayout child with id shimmer_templates and a LinearLayout root, and throws
 * otherwise.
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.loader_layout.
 */
public final class LoaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerTemplates;

  private LoaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull ShimmerFrameLayout shimmerTemplates) {
    this.rootView = rootView;
    this.shimmerTemplates = shimmerTemplates;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflated root, rather than the parent, as the return value.
    View root = inflater.inflate(R.layout.loader_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shimmer_templates;
      // findChildViewById searches below the root only; when nothing matches it returns null and
      // control leaves the labeled block.
      ShimmerFrameLayout shimmerTemplates = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTemplates == null) {
        break missingId;
      }

      return new LoaderLayoutBinding((LinearLayout) rootView, shimmerTemplates);
    }
    // getResourceName turns the failing id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
