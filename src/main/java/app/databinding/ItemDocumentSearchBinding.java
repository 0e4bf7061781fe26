package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import com.ixlevio.common.widget.LocoCustomCheckBox;

/**
 * Provides access to the views of the layout <code>R.layout.item_document_search</code>.
 */
public final class ItemDocumentSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The subtitle in your layout with ID <code>entity_subtitle_tv</code>.
   */
  @NonNull
  public final TextView subtitle;

  /**
   * The title in your layout with ID <code>entity_title_tv</code>.
   */
  @NonNull
  public final TextView title;

  /**
   * The checkbox in your layout with ID <code>iv_checkbox</code>.
   */
  @NonNull
  public final LocoCustomCheckBox checkBox;

  /**
   * The line in your layout with ID <code>line</code>.
   */
  @NonNull
  public final View line;

  /**
   * The resetButton in your layout with ID <code>tv_reset</code>.
   */
  @NonNull
  public final LocoBrandColorTextView resetButton;

  /**
   * The ignored parameter receives the root itself, cast again in bind, so the binding passes the
   * root twice under two roles.
   */
  private ItemDocumentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull LocoCustomCheckBox checkBox, @NonNull View line,
      @NonNull ConstraintLayout ignored, @NonNull LocoBrandColorTextView resetButton) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
    this.checkBox = checkBox;
    this.line = line;
    this.resetButton = resetButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added manually; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.item_document_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The first lookup that returns null leaves id holding that view's ID for the error below.
    missingId: {
      id = R.id.entity_subtitle_tv;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.entity_title_tv;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.iv_checkbox;
      LocoCustomCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This is the root, not a looked-up child, so it cannot be missing; the cast throws if the
      // root is not a ConstraintLayout.
      ConstraintLayout document = (ConstraintLayout) rootView;

      id = R.id.tv_reset;
      LocoBrandColorTextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // The document argument and the first argument are the same view object.
      return new ItemDocumentSearchBinding((ConstraintLayout) rootView, subtitle, title, checkbox,
          line, document, resetButton);
    }
    // Reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
