/*
 * Binds the entity_chip_group layout, exposing an ExpandableChipGroup and a view-all TextView
 * beneath a LinearLayout root. inflate builds the tree and defers to bind, which finds both
 * children by id and throws an exception naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import com.ixlevio.common.widget.ExpandableChipGroup;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.entity_chip_group.
 */
public final class EntityChipGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableChipGroup chipsGroup;

  @NonNull
  public final TextView viewAllTv;

  private EntityChipGroupBinding(@NonNull LinearLayout rootView, @NonNull ExpandableChipGroup chipsGroup, @NonNull TextView viewAllTv) {
    this.rootView = rootView;
    this.chipsGroup = chipsGroup;
    this.viewAllTv = viewAllTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntityChipGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntityChipGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only as a reference for layout parameters. Attachment, when wanted,
    // happens through addView, so the inflated root itself still reaches bind.
    View root = inflater.inflate(R.layout.entity_chip_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntityChipGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // chips_group is checked before view_all_tv, so when both are absent the message names
      // chips_group.
      id = R.id.chips_group;
      ExpandableChipGroup chipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipsGroup == null) {
        break missingId;
      }

      id = R.id.view_all_tv;
      TextView viewAllTv = ViewBindings.findChildViewById(rootView, id);
      if (viewAllTv == null) {
        break missingId;
      }

      // The root is cast and the binding built only when both lookups succeed.
      return new EntityChipGroupBinding((LinearLayout) rootView, chipsGroup, viewAllTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
