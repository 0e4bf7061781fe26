/*
 * Binds the condition layout: a LinearLayout root with a checkbox, a title, a divider view, a
 * container layout and two included copies of the item-condition layout. bind looks up the plain
 * views directly. For each include it finds the include's root by the id given on the include tag
 * and hands that view to ItemConditionBinding.bind, so the nested bindings are built before this
 * one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.condition.
 */
public final class ConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView title;

  /**
   * Typed only as View, so no widget-specific cast is applied to it.
   */
  @NonNull
  public final View bottomLineView;

  @NonNull
  public final LinearLayout addConditionLayout;

  /**
   * Nested binding for the first included item-condition layout. Its own fields reach the views
   * inside the include.
   */
  @NonNull
  public final ItemConditionBinding layoutCondition;

  /**
   * A second, separate instance of the same included layout. The two share a class but hold
   * different view trees.
   */
  @NonNull
  public final ItemConditionBinding layoutInAdvCondition;

  private ConditionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox checkBox, @NonNull TextView title, @NonNull View bottomLineView, @NonNull LinearLayout addConditionLayout, @NonNull ItemConditionBinding layoutCondition, @NonNull ItemConditionBinding layoutInAdvCondition) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.title = title;
    this.bottomLineView = bottomLineView;
    this.addConditionLayout = addConditionLayout;
    this.layoutCondition = layoutCondition;
    this.layoutInAdvCondition = layoutInAdvCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.bottom_line_view;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.add_condition_layout;
      LinearLayout addConditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (addConditionLayout == null) {
        break missingId;
      }

      // The include's id replaces the root id of the included layout. This lookup therefore
      // returns that root view, not a child inside it.
      id = R.id.layout_condition;
      View layoutCondition = ViewBindings.findChildViewById(rootView, id);
      if (layoutCondition == null) {
        break missingId;
      }
      // Any exception from ItemConditionBinding.bind propagates from here, before the later
      // lookups run.
      ItemConditionBinding binding_layoutCondition = ItemConditionBinding.bind(layoutCondition);

      id = R.id.layout_in_adv_condition;
      View layoutInAdvCondition = ViewBindings.findChildViewById(rootView, id);
      if (layoutInAdvCondition == null) {
        break missingId;
      }
      ItemConditionBinding binding_layoutInAdvCondition = ItemConditionBinding.bind(layoutInAdvCondition);

      return new ConditionBinding((LinearLayout) rootView, checkBox, title, bottomLineView, addConditionLayout, binding_layoutCondition, binding_layoutInAdvCondition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; the included roots count as lookups
    // in that order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
