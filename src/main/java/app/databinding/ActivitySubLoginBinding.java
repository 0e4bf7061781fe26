/*
 * Wraps the inflated sub-login layout, a RelativeLayout root holding a fragment container and a
 * loader include, and exposes that root plus a nested LoaderBinding2. The inflate overloads build
 * the view tree from the layout resource and hand it to bind, which looks up each required child
 * by id and throws if one is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

public final class ActivitySubLoginBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoaderBinding2 viewLoader;

  private ActivitySubLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView frameContainer, @NonNull RelativeLayout rootLayout,
      @NonNull LoaderBinding2 viewLoader) {
    this.rootView = rootView;
    this.viewLoader = viewLoader;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so bind always receives the
    // layout's own root; parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_sub_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // missing, so the code after the block can name it in the exception.
    missingId: {
      id = R.id.frame_container;
      FragmentContainerView frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.view_loader;
      View viewLoader = ViewBindings.findChildViewById(rootView, id);
      if (viewLoader == null) {
        break missingId;
      }
      LoaderBinding2 binding_viewLoader = LoaderBinding2.bind(viewLoader);

      return new ActivitySubLoginBinding((RelativeLayout) rootView, frameContainer, rootLayout,
          binding_viewLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
