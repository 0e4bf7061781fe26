/*
 * Row binding for the add-document sheet: inflate creates R.layout.item_add_document_sheet under
 * the given parent. bind requires the category image and title children and returns them with the
 * ConstraintLayout root. If one is missing, it throws with that id's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;

public final class ItemAddDocumentSheetBinding {
  private final ConstraintLayout rootView;

  public final ImageView categoryImage;

  public final TextView categoryTitle;

  private ItemAddDocumentSheetBinding(ConstraintLayout rootView,
      ImageView categoryImage, TextView categoryTitle) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.categoryTitle = categoryTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists, so a parent must always be given; attachToParent true
   * adds the row to it at once.
   */
  public static ItemAddDocumentSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_document_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAddDocumentSheetBinding bind(View rootView) {
    int id;
    missingId: {
      // Field names drop the id suffixes: category_image_iv fills categoryImage and
      // category_title_tv fills categoryTitle.
      id = R.id.category_image_iv;
      ImageView categoryImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.category_title_tv;
      TextView categoryTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      return new ItemAddDocumentSheetBinding((ConstraintLayout) rootView, categoryImage,
          categoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
