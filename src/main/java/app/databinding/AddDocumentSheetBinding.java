/*
 * Holds typed references to the four child views of R.layout.add_document_sheet so callers need
 * not look them up again. Either inflate overload creates the layout and hands its root to bind.
 * bind can also be called directly on a view inflated elsewhere. It looks up each required child
 * in a fixed order and builds the instance through the private constructor. All fields are final
 * and set once, so an instance exists only when every view was found; otherwise bind throws a
 * NullPointerException naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoFloatingActionButtonMap;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.add_document_sheet.
 */
public final class AddDocumentSheetBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; typed as LinearLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View circularReveal;

  @NonNull
  public final LocoFloatingActionButtonMap fab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button stickyButton;

  private AddDocumentSheetBinding(@NonNull LinearLayout rootView, @NonNull View circularReveal, @NonNull LocoFloatingActionButtonMap fab, @NonNull RecyclerView recyclerView, @NonNull Button stickyButton) {
    this.rootView = rootView;
    this.circularReveal = circularReveal;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.stickyButton = stickyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDocumentSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDocumentSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: with true the inflater would return the parent rather than
    // the layout root, and bind needs the root. The parent is still passed so the root's layout
    // params are generated for it.
    View root = inflater.inflate(R.layout.add_document_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDocumentSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labelled block leaves id
    // naming the view that was not found. The order of the lookups therefore decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.circular_reveal;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
      View circularReveal = ViewBindings.findChildViewById(rootView, id);
      if (circularReveal == null) {
        break missingId;
      }

      id = R.id.fab;
      LocoFloatingActionButtonMap fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sticky_button;
      Button stickyButton = ViewBindings.findChildViewById(rootView, id);
      if (stickyButton == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which is what makes the @NonNull
      // field annotations hold.
      return new AddDocumentSheetBinding((LinearLayout) rootView, circularReveal, fab, recyclerView, stickyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
