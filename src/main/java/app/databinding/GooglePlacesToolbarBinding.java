/*
 * Gives typed access to a toolbar layout holding a search EditText and a close ImageView in a
 * LinearLayout root. It is used on its own through inflate, or as the nested binding that
 * GooglePlacesBinding.bind creates from an existing toolbar view. In that second case only bind
 * runs, and the toolbar view is never inflated or attached here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Views of R.layout.google_places_toolbar.
 */
public final class GooglePlacesToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView closeIv;

  private GooglePlacesToolbarBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEditText, @NonNull ImageView closeIv) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.closeIv = closeIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GooglePlacesToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GooglePlacesToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the inflated root is bound the same way whether or
    // not it joins parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.google_places_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GooglePlacesToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run search_edit_text, then close_iv. The first one missing ends the block with id
    // set to it, and its resource name goes into the exception.
    missingId: {
      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      return new GooglePlacesToolbarBinding((LinearLayout) rootView, searchEditText, closeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
