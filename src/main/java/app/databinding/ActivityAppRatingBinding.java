/*
 * Wraps the root FrameLayout of the app-rating layout, got either by inflating that layout or by
 * binding an existing view, and hands it out both as the root and as the container field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlevio.R;

import java.util.Objects;

/**
 * Provides access to the views of the layout <code>R.layout.activity_app_rating</code>.
 */
public final class ActivityAppRatingBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root FrameLayout, also exposed as the container.
   */
  @NonNull
  public final FrameLayout container;

  private ActivityAppRatingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The root is added to parent afterwards, and only when
    // attachToParent is true, so parent must then be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppRatingBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // No child lookup is done: the cast root doubles as container, so a root that is not a
    // FrameLayout throws ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;
    return new ActivityAppRatingBinding((FrameLayout) rootView, container);
  }
}
