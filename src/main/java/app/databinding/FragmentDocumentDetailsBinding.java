/*
 * Holds the views of the document details screen, found once by bind so callers can use them
 * directly. inflate creates the layout and hands its root to bind. bind checks eight child ids in
 * order, wraps the view under R.id.progress_loader in a LoaderBinding2, and builds the holder. If
 * any id is missing, the search stops at that id and a NullPointerException names it, so no partly
 * filled binding is ever returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.fragment_document_details.
 */
public final class FragmentDocumentDetailsBinding implements ViewBinding {
  /**
   * The bound root, returned by getRoot. bind's cast requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attachmentHeadingTv;

  /**
   * Typed as the app's LocoBrandColorTextView. bind assigns the found view to this type, so a
   * plain TextView under this id throws ClassCastException.
   */
  @NonNull
  public final LocoBrandColorTextView attachmentViewMoreTv;

  @NonNull
  public final Button btnSubmit;

  /**
   * The binding of the included loader layout, not its raw root view.
   */
  @NonNull
  public final LoaderBinding2 progressLoader;

  @NonNull
  public final RecyclerView rvFields;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvDynamicTitle;

  @NonNull
  public final View hasObservers;

  private FragmentDocumentDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView attachmentHeadingTv, @NonNull LocoBrandColorTextView attachmentViewMoreTv, @NonNull Button btnSubmit, @NonNull LoaderBinding2 progressLoader, @NonNull RecyclerView rvFields, @NonNull TextView tvDynamic, @NonNull TextView tvDynamicTitle, @NonNull View hasObservers) {
    this.rootView = rootView;
    this.attachmentHeadingTv = attachmentHeadingTv;
    this.attachmentViewMoreTv = attachmentViewMoreTv;
    this.btnSubmit = btnSubmit;
    this.progressLoader = progressLoader;
    this.rvFields = rvFields;
    this.tvDynamic = tvDynamic;
    this.tvDynamicTitle = tvDynamicTitle;
    this.hasObservers = hasObservers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only supplies layout params; addView below does the attaching, so
    // bind always gets the inflated root and not the parent. Passing true for attachToParent with
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_document_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out to the throw after this block while id still holds that view's id.
    // For example, if btn_submit is absent, the message names btn_submit and progress_loader is
    // never searched for.
    missingId: {
      id = R.id.attachment_heading_tv;
      TextView attachmentHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentHeadingTv == null) {
        break missingId;
      }

      id = R.id.attachment_view_more_tv;
      LocoBrandColorTextView attachmentViewMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentViewMoreTv == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      View progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }
      // Placed after the null check, so LoaderBinding2.bind is never called with null.
      LoaderBinding2 binding_progressLoader = LoaderBinding2.bind(progressLoader);

      id = R.id.rv_fields;
      RecyclerView rvFields = ViewBindings.findChildViewById(rootView, id);
      if (rvFields == null) {
        break missingId;
      }

      id = R.id.tv_dynamic;
      TextView tvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_title;
      TextView tvDynamicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicTitle == null) {
        break missingId;
      }

      id = R.id.has_observers;
      View hasObservers = ViewBindings.findChildViewById(rootView, id);
      if (hasObservers == null) {
        break missingId;
      }

      // Reached only when all eight lookups have succeeded.
      return new FragmentDocumentDetailsBinding((LinearLayout) rootView, attachmentHeadingTv, attachmentViewMoreTv, btnSubmit, binding_progressLoader, rvFields, tvDynamic, tvDynamicTitle, hasObservers);
    }
    // Turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
