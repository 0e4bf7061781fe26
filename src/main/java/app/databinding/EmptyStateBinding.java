/*
 * Binds the empty_state layout: a banner image, a content card with a steps container, and a video
 * section holding a video card and a video container, all under a LinearLayout root. Creation
 * always ends in bind, which resolves six children by id in a fixed sequence and constructs the
 * binding only once every one is found. A single id variable tracks the current lookup, so one
 * error path can report whichever view was missing first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.empty_state.
 */
public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final MaterialCardView contentCard;

  @NonNull
  public final LinearLayout stepsContainer;

  @NonNull
  public final MaterialCardView videoCard;

  @NonNull
  public final LinearLayout videoContainer;

  @NonNull
  public final LinearLayout videoSection;

  private EmptyStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerImage, @NonNull MaterialCardView contentCard, @NonNull LinearLayout stepsContainer, @NonNull MaterialCardView videoCard, @NonNull LinearLayout videoContainer, @NonNull LinearLayout videoSection) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.contentCard = contentCard;
    this.stepsContainer = stepsContainer;
    this.videoCard = videoCard;
    this.videoContainer = videoContainer;
    this.videoSection = videoSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, which leaves the caller to place
    // getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the new root, which is what bind needs; the
    // optional addView follows.
    View root = inflater.inflate(R.layout.empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search order is banner_image, content_card, steps_container, video_card,
      // video_container, video_section, and the first null stops the search.
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.content_card;
      MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.steps_container;
      LinearLayout stepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepsContainer == null) {
        break missingId;
      }

      id = R.id.video_card;
      MaterialCardView videoCard = ViewBindings.findChildViewById(rootView, id);
      if (videoCard == null) {
        break missingId;
      }

      id = R.id.video_container;
      LinearLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // If only video_section is missing, the five earlier views are found, id ends as
      // R.id.video_section, and that name is reported.
      id = R.id.video_section;
      LinearLayout videoSection = ViewBindings.findChildViewById(rootView, id);
      if (videoSection == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root that is not a LinearLayout raises
      // ClassCastException here.
      return new EmptyStateBinding((LinearLayout) rootView, bannerImage, contentCard, stepsContainer, videoCard, videoContainer, videoSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
