/*
 * Binds the alert detail bottom sheet layout, whose root is a ConstraintLayout, to typed
 * references for its two RecyclerViews, its header and comment texts and its loader row. inflate
 * builds the view tree from the layout resource and passes it to bind. bind resolves seven
 * children by id in a fixed order and stops at the first one not found, raising a
 * NullPointerException that names it. Callers reach the root through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoSeparator;
import com.ixlevio.common.newWidgets.LocoTextView;

public final class AlertDetailBottomSheetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView alertDetailRv;

  @NonNull
  public final RecyclerView commentsRv;

  @NonNull
  public final LocoTextView commentsTv;

  @NonNull
  public final LocoTextView headerTv;

  @NonNull
  public final LinearLayout loaderLl;

  @NonNull
  public final LocoTextView noCommentsTv;

  /**
   * Called only from bind, after every view has been found, so no argument is null here.
   */
  private AlertDetailBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView alertDetailRv, @NonNull RecyclerView commentsRv,
      @NonNull LocoTextView commentsTv, @NonNull LocoTextView headerTv,
      @NonNull LinearLayout loaderLl, @NonNull LocoSeparator locoSeparator,
      @NonNull LocoTextView noCommentsTv) {
    this.rootView = rootView;
    this.alertDetailRv = alertDetailRv;
    this.commentsRv = commentsRv;
    this.commentsTv = commentsTv;
    this.headerTv = headerTv;
    this.loaderLl = loaderLl;
    this.noCommentsTv = noCommentsTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach, so the inflater uses parent only for layout params; the view is
    // added below when attachToParent is set, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_alert_detail_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDetailBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the ids are listed, and id is reassigned before each one, so on a
    // break it names the first missing view; for example, comments_rv is named when
    // alert_detail_rv exists but comments_rv does not.
    missingId: {
      id = R.id.alert_detail_rv;
      RecyclerView alertDetailRv = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailRv == null) {
        break missingId;
      }

      id = R.id.comments_rv;
      RecyclerView commentsRv = ViewBindings.findChildViewById(rootView, id);
      if (commentsRv == null) {
        break missingId;
      }

      id = R.id.comments_tv;
      LocoTextView commentsTv = ViewBindings.findChildViewById(rootView, id);
      if (commentsTv == null) {
        break missingId;
      }

      id = R.id.header_tv;
      LocoTextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.loader_ll;
      LinearLayout loaderLl = ViewBindings.findChildViewById(rootView, id);
      if (loaderLl == null) {
        break missingId;
      }

      id = R.id.loco_separator;
      LocoSeparator locoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (locoSeparator == null) {
        break missingId;
      }

      id = R.id.no_comments_tv;
      LocoTextView noCommentsTv = ViewBindings.findChildViewById(rootView, id);
      if (noCommentsTv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root
      // throws ClassCastException here.
      return new AlertDetailBottomSheetBinding((ConstraintLayout) rootView, alertDetailRv,
          commentsRv, commentsTv, headerTv, loaderLl, locoSeparator, noCommentsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
