/*
 * Holds the views of the lansa_lio_state layout under a LinearLayout root: a banner image, four
 * LinearLayout containers for the buy button, cards and steps, and a steps title text view.
 * inflate creates the tree, and bind finds the six ids in order and throws on the first one
 * absent, so a returned binding never has a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.lansa_lio_state.
 */
public final class LansaLioStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An AppCompatImageView, so a plain ImageView under banner_Iv would fail binding with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView bannerIv;

  @NonNull
  public final LinearLayout buyButtonLl;

  @NonNull
  public final LinearLayout cardsLl;

  /**
   * Held as a LinearLayout like its neighbours; the view under steps_cl must be a LinearLayout or
   * a subclass of it.
   */
  @NonNull
  public final LinearLayout stepsCl;

  @NonNull
  public final LinearLayout stepsLl;

  @NonNull
  public final TextView stepsTitleTv;

  private LansaLioStateBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView bannerIv, @NonNull LinearLayout buyButtonLl, @NonNull LinearLayout cardsLl, @NonNull LinearLayout stepsCl, @NonNull LinearLayout stepsLl, @NonNull TextView stepsTitleTv) {
    this.rootView = rootView;
    this.bannerIv = bannerIv;
    this.buyButtonLl = buyButtonLl;
    this.cardsLl = cardsLl;
    this.stepsCl = stepsCl;
    this.stepsLl = stepsLl;
    this.stepsTitleTv = stepsTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LansaLioStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LansaLioStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. Attaching is a separate addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lansa_lio_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LansaLioStateBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out names the first missing view. With
    // cards_ll and steps_title_tv both missing, the message names cards_ll.
    missingId: {
      id = R.id.banner_Iv;
      AppCompatImageView bannerIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      id = R.id.buy_button_ll;
      LinearLayout buyButtonLl = ViewBindings.findChildViewById(rootView, id);
      if (buyButtonLl == null) {
        break missingId;
      }

      id = R.id.cards_ll;
      LinearLayout cardsLl = ViewBindings.findChildViewById(rootView, id);
      if (cardsLl == null) {
        break missingId;
      }

      id = R.id.steps_cl;
      LinearLayout stepsCl = ViewBindings.findChildViewById(rootView, id);
      if (stepsCl == null) {
        break missingId;
      }

      id = R.id.steps_ll;
      LinearLayout stepsLl = ViewBindings.findChildViewById(rootView, id);
      if (stepsLl == null) {
        break missingId;
      }

      id = R.id.steps_title_tv;
      TextView stepsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (stepsTitleTv == null) {
        break missingId;
      }

      // This cast fails unless the layout's root is a LinearLayout.
      return new LansaLioStateBinding((LinearLayout) rootView, bannerIv, buyButtonLl, cardsLl, stepsCl, stepsLl, stepsTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
