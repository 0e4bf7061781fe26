/*
 * Gives typed access to a searchable document list screen: a search view, a title, the result
 * list, a loading container, and an add-new row with its label. Both inflate overloads end in
 * bind. bind resolves six children in a fixed order and builds the instance only after all of them
 * are found; a single missing id aborts with an exception naming it. The one-argument inflate is
 * the parent-less case of the three-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;

public final class DocumentSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addNewLayout;

  @NonNull
  public final LocoBrandColorTextView addText;

  @NonNull
  public final LinearLayout documentLoader;

  @NonNull
  public final RecyclerView documentList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView titleText;

  /**
   * Private, and its parameters follow the same order as bind's lookups, so any reordering has to
   * be matched in the call inside bind.
   */
  private DocumentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addNewLayout, @NonNull LocoBrandColorTextView addText,
      @NonNull LinearLayout documentLoader, @NonNull RecyclerView documentList,
      @NonNull SearchView searchView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addNewLayout = addNewLayout;
    this.addText = addText;
    this.documentLoader = documentLoader;
    this.documentList = documentList;
    this.searchView = searchView;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which is what bind
    // needs. A non-null parent still provides LayoutParams.
    View root = inflater.inflate(R.layout.fragment_document_search, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants for the id. The first null ends the
      // block with id still set to the failed lookup. For example, if add_new_ll exists but add_tv
      // does not, the error names add_tv.
      id = R.id.add_new_ll;
      LinearLayout addNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (addNewLayout == null) {
        break missingId;
      }

      id = R.id.add_tv;
      LocoBrandColorTextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.document_loader_ll;
      LinearLayout documentLoader = ViewBindings.findChildViewById(rootView, id);
      if (documentLoader == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView documentList = ViewBindings.findChildViewById(rootView, id);
      if (documentList == null) {
        break missingId;
      }

      id = R.id.search_view;
      // Typed as the AppCompat SearchView, so the view declared at this id must be of that class,
      // or the assignment throws a ClassCastException.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. The root must be a ConstraintLayout.
      return new DocumentSearchBinding((ConstraintLayout) rootView, addNewLayout, addText,
          documentLoader, documentList, searchView, titleText);
    }
    // Converts the failing id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
