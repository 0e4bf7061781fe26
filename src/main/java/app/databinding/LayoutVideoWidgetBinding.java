/*
 * Binds a video widget: a VideoView with play, sound and fullscreen image buttons on a
 * ConstraintLayout root. Both inflate overloads end in bind. bind resolves the four children by id
 * and throws with the name of the first one absent. Once built, the binding exposes the video view
 * and buttons through final fields, and getRoot returns the layout to place on screen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoImageView;

public final class LayoutVideoWidgetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoView promoVideoView;

  @NonNull
  public final LocoImageView fullscreenButton;

  @NonNull
  public final LocoImageView playButton;

  @NonNull
  public final LocoImageView soundButton;

  private LayoutVideoWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoView promoVideoView, @NonNull LocoImageView fullscreenButton,
      @NonNull LocoImageView playButton, @NonNull LocoImageView soundButton,
      @NonNull ConstraintLayout videoLayout) {
    this.rootView = rootView;
    this.promoVideoView = promoVideoView;
    this.fullscreenButton = fullscreenButton;
    this.playButton = playButton;
    this.soundButton = soundButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root keeps the layout params it
    // was inflated with.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so a non-null parent is
    // required only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_video_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoWidgetBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the missing view's id.
    int id;
    // Lookup order is video, fullscreen, play, sound, and the error names the earliest absent one.
    // For example, with both video_play_button and video_sound_button missing, id is left at
    // video_play_button.
    missingId: {
      id = R.id.promo_video_view;
      VideoView promoVideoView = ViewBindings.findChildViewById(rootView, id);
      if (promoVideoView == null) {
        break missingId;
      }

      id = R.id.video_fullscreen_button;
      LocoImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.video_play_button;
      LocoImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.video_sound_button;
      LocoImageView soundButton = ViewBindings.findChildViewById(rootView, id);
      if (soundButton == null) {
        break missingId;
      }

      // The video layout is the root itself, so it needs no lookup and can never be the missing
      // view. The cast still throws if the root is another type.
      ConstraintLayout videoLayout = (ConstraintLayout) rootView;

      return new LayoutVideoWidgetBinding((ConstraintLayout) rootView, promoVideoView,
          fullscreenButton, playButton, soundButton, videoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
