/*
 * Binds the controls of a history player layout under a LinearLayout root: a SeekBar, a speed
 * spinner, a play button and a LinearLayout with id complete_seekbar_card_view. The inflate
 * overloads build the tree and pass its root to bind. bind checks all four children in order and
 * returns an instance only when each is present with the expected class. Each instance refers to
 * one view tree only; binding a second tree gives a separate object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoImageButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.history_player.
 */
public final class HistoryPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final AppCompatSpinner speedSpinner;

  @NonNull
  public final LocoImageButton playButton;

  /**
   * Must be a LinearLayout or subclass in the layout; any other class fails the assignment in bind
   * with a ClassCastException.
   */
  @NonNull
  public final LinearLayout completeSeekbarCardView;

  private HistoryPlayerBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar, @NonNull AppCompatSpinner speedSpinner, @NonNull LocoImageButton playButton, @NonNull LinearLayout completeSeekbarCardView) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.speedSpinner = speedSpinner;
    this.playButton = playButton;
    this.completeSeekbarCardView = completeSeekbarCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here. The root joins parent through addView
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.history_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so breaking out leaves the failing id in place. For
    // example, with seek_bar and speed_spinner found but play_button absent, the exception names
    // play_button and complete_seekbar_card_view is never searched.
    missingId: {
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.speed_spinner;
      AppCompatSpinner speedSpinner = ViewBindings.findChildViewById(rootView, id);
      if (speedSpinner == null) {
        break missingId;
      }

      id = R.id.play_button;
      LocoImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.complete_seekbar_card_view;
      LinearLayout completeSeekbarCardView = ViewBindings.findChildViewById(rootView, id);
      if (completeSeekbarCardView == null) {
        break missingId;
      }

      return new HistoryPlayerBinding((LinearLayout) rootView, seekBar, speedSpinner, playButton, completeSeekbarCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
