/*
 * Holds direct references to the views of the general web view layout, a progress view and a
 * WebView under a LinearLayout root. Both inflate overloads lead into bind. bind looks up each
 * child by id and builds the instance only when every lookup succeeds, so every public field is
 * non-null once construction completes.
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
 * Views of R.layout.general_web_view.
 */
public final class GeneralWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View generalWebProgressBar;

  @NonNull
  public final WebView webView;

  private GeneralWebViewBinding(@NonNull LinearLayout rootView, @NonNull View generalWebProgressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.generalWebProgressBar = generalWebProgressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout parameters. The
    // view is added afterwards only when attachToParent is true, and then parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.general_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralWebViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor. id still holds the id
    // that failed, so the thrown message names that resource.
    missingId: {
      id = R.id.general_web_progress_bar;
      View generalWebProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (generalWebProgressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new GeneralWebViewBinding((LinearLayout) rootView, generalWebProgressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
