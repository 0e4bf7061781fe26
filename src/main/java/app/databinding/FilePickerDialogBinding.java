/*
 * Binds the views of R.layout.dialog_file_picker under its ConstraintLayout root. The inflate
 * overloads create the view tree and pass its root to bind. bind resolves eleven children by ID in
 * a fixed order and throws on the first one that is absent. Seven of them are exposed as fields:
 * the dialog_card_layout card, plus a LinearLayout and a brand-colored image view each for camera,
 * gallery and file browsing. The heading and the three label text views are required by bind yet
 * not kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoConstraintLayoutCard;
import com.ixlevio.common.newWidgets.LocoTextView;
import com.ixlevio.common.widget.LocoBrandColorImageView;

import androidx.viewbinding.ViewBindings;

public final class FilePickerDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocoBrandColorImageView cameraIv;

  @NonNull
  public final LinearLayout cameraLl;

  @NonNull
  public final LocoConstraintLayoutCard dialogCardLayout;

  @NonNull
  public final LocoBrandColorImageView fileBrowseIv;

  @NonNull
  public final LinearLayout fileLl;

  @NonNull
  public final LocoBrandColorImageView galleryIv;

  @NonNull
  public final LinearLayout galleryLl;

  /**
   * Receives all eleven lookup results, but the four LocoTextView arguments are not stored. Code
   * that needs those labels must find them through getRoot().
   */
  private FilePickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocoBrandColorImageView cameraIv, @NonNull LinearLayout cameraLl,
      @NonNull LocoTextView cameraTv, @NonNull LocoConstraintLayoutCard dialogCardLayout,
      @NonNull LocoTextView dialogHeadingTv, @NonNull LocoBrandColorImageView fileBrowseIv,
      @NonNull LocoTextView fileBrowseTv, @NonNull LinearLayout fileLl,
      @NonNull LocoBrandColorImageView galleryIv, @NonNull LinearLayout galleryLl,
      @NonNull LocoTextView galleryTv) {
    this.rootView = rootView;
    this.cameraIv = cameraIv;
    this.cameraLl = cameraLl;
    this.dialogCardLayout = dialogCardLayout;
    this.fileBrowseIv = fileBrowseIv;
    this.fileLl = fileLl;
    this.galleryIv = galleryIv;
    this.galleryLl = galleryLl;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no layout params derived from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which is what bind expects. When
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_file_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilePickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which ID the exception names when several are missing. For
    // example, with camera_tv and gallery_ll both absent, the break happens while id is
    // R.id.camera_tv, so gallery_ll is never reached.
    missingId: {
      id = R.id.camera_iv;
      LocoBrandColorImageView cameraIv =
          (LocoBrandColorImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraIv == null) {
        break missingId;
      }

      id = R.id.camera_ll;
      LinearLayout cameraLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraLl == null) {
        break missingId;
      }

      id = R.id.camera_tv;
      LocoTextView cameraTv = (LocoTextView) ViewBindings.findChildViewById(rootView, id);
      if (cameraTv == null) {
        break missingId;
      }

      id = R.id.dialog_card_layout;
      LocoConstraintLayoutCard dialogCardLayout =
          (LocoConstraintLayoutCard) ViewBindings.findChildViewById(rootView, id);
      if (dialogCardLayout == null) {
        break missingId;
      }

      id = R.id.dialog_heading_tv;
      LocoTextView dialogHeadingTv = (LocoTextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogHeadingTv == null) {
        break missingId;
      }

      id = R.id.file_browse_iv;
      LocoBrandColorImageView fileBrowseIv =
          (LocoBrandColorImageView) ViewBindings.findChildViewById(rootView, id);
      if (fileBrowseIv == null) {
        break missingId;
      }

      id = R.id.file_browse_tv;
      LocoTextView fileBrowseTv = (LocoTextView) ViewBindings.findChildViewById(rootView, id);
      if (fileBrowseTv == null) {
        break missingId;
      }

      id = R.id.file_ll;
      LinearLayout fileLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fileLl == null) {
        break missingId;
      }

      id = R.id.gallery_iv;
      LocoBrandColorImageView galleryIv =
          (LocoBrandColorImageView) ViewBindings.findChildViewById(rootView, id);
      if (galleryIv == null) {
        break missingId;
      }

      id = R.id.gallery_ll;
      LinearLayout galleryLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (galleryLl == null) {
        break missingId;
      }

      id = R.id.gallery_tv;
      LocoTextView galleryTv = (LocoTextView) ViewBindings.findChildViewById(rootView, id);
      if (galleryTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all eleven lookups have succeeded.
      return new FilePickerDialogBinding((ConstraintLayout) rootView, cameraIv, cameraLl, cameraTv,
          dialogCardLayout, dialogHeadingTv, fileBrowseIv, fileBrowseTv, fileLl, galleryIv,
          galleryLl, galleryTv);
    }
    // The message carries the full resource name of the first missing ID, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
