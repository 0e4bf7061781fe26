/*
 * Gives typed access to a layout whose root holds a WebView and a plain view found by the
 * is_initialized id; bind requires both and throws naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
 * Views of R.layout.fragment_cyda_nia.
 */
public final class FragmentCydaNiaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View; the binding only holds a reference and applies no state to it.
   */
  @NonNull
  public final View isInitialized;

  @NonNull
  public final WebView webView;

  private FragmentCydaNiaBinding(@NonNull LinearLayout rootView, @NonNull View isInitialized, @NonNull WebView webView) {
    this.rootView = rootView;
    this.isInitialized = isInitialized;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCydaNiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCydaNiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root, which must be a LinearLayout.
    View root = inflater.inflate(R.layout.fragment_cyda_nia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCydaNiaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, is_initialized before web_view, so after a break id names the first
    // one absent.
    missingId: {
      id = R.id.is_initialized;
      View isInitialized = ViewBindings.findChildViewById(rootView, id);
      if (isInitialized == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new FragmentCydaNiaBinding((LinearLayout) rootView, isInitialized, webView);
    }
    // The thrown NullPointerException carries the resource name, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
