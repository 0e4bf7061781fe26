/*
 * Binds the template_documents_list layout: two heading text views, a documents RecyclerView and
 * an included loader layout. bind resolves the three direct views by id. It then finds the
 * include's root view and wraps it with LoaderLayoutBinding.bind, so the nested binding's own
 * required children are checked too. A missing view at either level raises an exception instead of
 * yielding a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.template_documents_list.
 */
public final class TemplateDocumentsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView categoryHeadingTv;

  @NonNull
  public final AppCompatTextView categoryValueTv;

  @NonNull
  public final RecyclerView documentsRecyclerView;

  /**
   * A nested binding rather than a View, giving direct access to the included layout's children.
   */
  @NonNull
  public final LoaderLayoutBinding loaderLayout;

  private TemplateDocumentsListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView categoryHeadingTv, @NonNull AppCompatTextView categoryValueTv, @NonNull RecyclerView documentsRecyclerView, @NonNull LoaderLayoutBinding loaderLayout) {
    this.rootView = rootView;
    this.categoryHeadingTv = categoryHeadingTv;
    this.categoryValueTv = categoryValueTv;
    this.documentsRecyclerView = documentsRecyclerView;
    this.loaderLayout = loaderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateDocumentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateDocumentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_documents_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateDocumentsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_heading_tv;
      AppCompatTextView categoryHeadingTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryHeadingTv == null) {
        break missingId;
      }

      id = R.id.category_value_tv;
      AppCompatTextView categoryValueTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryValueTv == null) {
        break missingId;
      }

      id = R.id.documents_recycler_view;
      RecyclerView documentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (documentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.loader_layout;
      // Looked up first as a plain View so its presence can be checked here before the nested
      // bind.
      View loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }
      // Any failure inside LoaderLayoutBinding.bind propagates from here and bypasses the error
      // path below, so it is not reported with this class's missing-id message.
      LoaderLayoutBinding binding_loaderLayout = LoaderLayoutBinding.bind(loaderLayout);

      return new TemplateDocumentsListBinding((LinearLayout) rootView, categoryHeadingTv, categoryValueTv, documentsRecyclerView, binding_loaderLayout);
    }
    // The resources come from rootView, so the name is resolved against the inflated view's
    // context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
