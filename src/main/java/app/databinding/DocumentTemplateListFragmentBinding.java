/*
 * Inflates or binds the fragment_document_template_list layout and exposes two category text
 * views, a RecyclerView of templates and a nested LoaderBinding2 for the included loader. inflate
 * builds the view tree without attaching it first and passes the root to bind. bind looks up four
 * children in order and builds the nested binding from the third. It throws a NullPointerException
 * naming the first absent id, so a returned instance has all fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unchecked")
public final class DocumentTemplateListFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView categoryHeadingTv;

  @NonNull
  public final AppCompatTextView categoryValueTv;

  /**
   * This field holds the nested LoaderBinding2 built from the document_loader child, not that
   * child view itself.
   */
  @NonNull
  public final LoaderBinding2 documentLoader;

  @NonNull
  public final RecyclerView rvTemplates;

  private DocumentTemplateListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView categoryHeadingTv, @NonNull AppCompatTextView categoryValueTv,
      @NonNull LoaderBinding2 documentLoader, @NonNull RecyclerView rvTemplates) {
    this.rootView = rootView;
    this.categoryHeadingTv = categoryHeadingTv;
    this.categoryValueTv = categoryValueTv;
    this.documentLoader = documentLoader;
    this.rvTemplates = rvTemplates;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentTemplateListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentTemplateListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; the view is added to parent
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_document_template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentTemplateListFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.category_heading_tv;
      AppCompatTextView categoryHeadingTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryHeadingTv == null) {
        break missingId;
      }

      id = R.id.category_value_tv;
      AppCompatTextView categoryValueTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryValueTv == null) {
        break missingId;
      }

      id = R.id.document_loader;
      // Looked up as plain View because its type only matters to LoaderBinding2.bind, which
      // receives it next.
      View documentLoader = ViewBindings.findChildViewById(rootView, id);
      if (documentLoader == null) {
        break missingId;
      }
      // The nested bind runs only after the child is known to exist; whatever it returns is stored
      // in documentLoader.
      LoaderBinding2 binding_documentLoader = LoaderBinding2.bind(documentLoader);

      id = R.id.rv_templates;
      RecyclerView rvTemplates = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTemplates == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all lookups, so a root of another type
      // fails with ClassCastException only once every child has been found.
      return new DocumentTemplateListFragmentBinding((ConstraintLayout) rootView, categoryHeadingTv,
          categoryValueTv, binding_documentLoader, rvTemplates);
    }
    // id still holds the lookup that failed; for example, if rv_templates is absent, the three
    // lookups before it succeeded and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
