/*
 * Wraps an inflated dialog layout and holds direct references to its eight required child views,
 * so callers never look them up by id themselves. Both inflate overloads end in bind, which is
 * also the entry point when the view tree was inflated elsewhere. bind resolves every id in a
 * fixed order and either returns a fully populated binding or throws before any object is built,
 * so an instance always has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.widget.LocoButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.dialog_attach_taltazo.
 */
public final class DialogAttachTaltazoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocoButton btnCancel;

  @NonNull
  public final LocoButton btnConfirm;

  @NonNull
  public final TextView discardBtn;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvVehicleInfo;

  private DialogAttachTaltazoBinding(@NonNull ConstraintLayout rootView, @NonNull LocoButton btnCancel, @NonNull LocoButton btnConfirm, @NonNull TextView discardBtn, @NonNull TextView messageTv, @NonNull LoadingIndicatorView progressBar, @NonNull TextView saveBtn, @NonNull TextView titleTv, @NonNull TextView tvVehicleInfo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.discardBtn = discardBtn;
    this.messageTv = messageTv;
    this.progressBar = progressBar;
    this.saveBtn = saveBtn;
    this.titleTv = titleTv;
    this.tvVehicleInfo = tvVehicleInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttachTaltazoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout_ attributes on the root element are not resolved
    // against any container until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttachTaltazoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params generated for that container type.
    // Attaching is done separately below, so the returned root is always the layout's own view and
    // never the parent. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.dialog_attach_taltazo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttachTaltazoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump straight to the error path with id still
    // holding the resource that was not found; only a complete set of views reaches the return
    // inside the block.
    missingId: {
      id = R.id.btn_cancel;
      LocoButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      LocoButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.discard_btn;
      TextView discardBtn = ViewBindings.findChildViewById(rootView, id);
      if (discardBtn == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LoadingIndicatorView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_info;
      TextView tvVehicleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleInfo == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogAttachTaltazoBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, discardBtn, messageTv, progressBar, saveBtn, titleTv, tvVehicleInfo);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message names
    // the first missing view in lookup order. For example, if btn_cancel was found but btn_confirm
    // was not, the message ends with btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
