/*
 * Binds the fragment_entity_name_list layout. inflate builds the view, and bind resolves the two
 * buttons, the info text, the progress include and the recycler list, throwing on the first
 * missing id. The progress child is found as a plain view and wrapped in its own LoaderBinding2,
 * so the resulting binding nests that sub-binding in entityListProgress.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoButton;

public final class EntityNameListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocoButton addEntityButton;

  @NonNull
  public final TextView addEntityInfo;

  @NonNull
  public final LocoButton continueButton;

  @NonNull
  public final LoaderBinding2 entityListProgress;

  @NonNull
  public final RecyclerView entityList;

  private EntityNameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocoButton addEntityButton, @NonNull TextView addEntityInfo,
      @NonNull LocoButton continueButton, @NonNull LoaderBinding2 entityListProgress,
      @NonNull RecyclerView entityList) {
    this.rootView = rootView;
    this.addEntityButton = addEntityButton;
    this.addEntityInfo = addEntityInfo;
    this.continueButton = continueButton;
    this.entityListProgress = entityListProgress;
    this.entityList = entityList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntityNameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. addView below attaches the view
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_entity_name_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntityNameListBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.add_entity_bt;
      LocoButton addEntityButton = ViewBindings.findChildViewById(rootView, id);
      if (addEntityButton == null) {
        break missingId;
      }

      id = R.id.add_entity_info_tv;
      TextView addEntityInfo = ViewBindings.findChildViewById(rootView, id);
      if (addEntityInfo == null) {
        break missingId;
      }

      id = R.id.continue_button;
      LocoButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.entity_list_progress;
      // Looked up as a plain View so that any root type of the included layout passes the null
      // check. Its inner views are resolved by the sub-binding.
      View entityListProgress = ViewBindings.findChildViewById(rootView, id);
      if (entityListProgress == null) {
        break missingId;
      }
      // This call runs before entity_list_recycler_view is checked, so any exception it throws
      // leaves this method directly. In that case the missing-id message below is not produced.
      LoaderBinding2 binding_entityListProgress = LoaderBinding2.bind(entityListProgress);

      id = R.id.entity_list_recycler_view;
      RecyclerView entityList = ViewBindings.findChildViewById(rootView, id);
      if (entityList == null) {
        break missingId;
      }

      return new EntityNameListBinding((ConstraintLayout) rootView, addEntityButton, addEntityInfo,
          continueButton, binding_entityListProgress, entityList);
    }
    // id holds whichever lookup came back null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
