/*
 * Binds the activity_video_player_landscape layout, whose ConstraintLayout root holds one
 * container bound as a nested LayoutVideoWidgetBinding. inflate builds the tree and hands it to
 * bind, which either returns the holder or throws when the container id is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

public final class VideoPlayerLandscapeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutVideoWidgetBinding promoVideoFragment;

  private VideoPlayerLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutVideoWidgetBinding promoVideoFragment) {
    this.rootView = rootView;
    this.promoVideoFragment = promoVideoFragment;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is explicit below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_player_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerLandscapeBinding bind(@NonNull View rootView) {
    // With a single required view, the check is written inline instead of as a labeled block; the
    // id is repeated in the error path so the message names
    // loco_promo_video_view_fragment_container.
    View promoVideoFragment = ViewBindings.findChildViewById(rootView,
        R.id.loco_promo_video_view_fragment_container);
    if (promoVideoFragment == null) {
      String missingId = rootView.getResources()
          .getResourceName(R.id.loco_promo_video_view_fragment_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The found container is bound as a LayoutVideoWidgetBinding, so promoVideoFragment exposes
    // that nested layout's views rather than the container itself.
    LayoutVideoWidgetBinding binding_promoVideoFragment = LayoutVideoWidgetBinding.bind(promoVideoFragment);

    return new VideoPlayerLandscapeBinding((ConstraintLayout) rootView,
        binding_promoVideoFragment);
  }
}
