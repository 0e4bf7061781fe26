/*
 * Binds the reminder detail dialog layout, a ScrollView root, to typed views and to four nested
 * bindings for included layouts: the entity chip group, the button bar, the conditions block and a
 * loader. inflate builds the tree from the layout resource and passes it to bind. bind walks a
 * fixed list of ids, wraps each include with its own binding class as soon as that include is
 * found, and throws naming the first id it cannot find. Child bindings are therefore created
 * before later siblings are checked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;

public final class ReminderDetailBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View conditionSeprator;

  /**
   * Nested binding over the included entity chip group view, created by
   * EntityChipGroupBinding.bind while this class's bind runs.
   */
  @NonNull
  public final EntityChipGroupBinding entityChipGroupLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ButtonBarBinding layoutButtonBar;

  @NonNull
  public final ConditionsBinding layoutConditions;

  /**
   * Nested LoaderBinding2 over the view with id progress_view.
   */
  @NonNull
  public final LoaderBinding2 progressView;

  @NonNull
  public final TextView reminderTitleTv;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView vehicleNumberTv;

  /**
   * Receives both the views and the nested bindings from bind in matching order; several TextView
   * parameters sit next to each other, so their positions must not be swapped.
   */
  private ReminderDetailBinding(@NonNull ScrollView rootView, @NonNull View conditionSeprator,
      @NonNull EntityChipGroupBinding entityChipGroupLayout, @NonNull AppCompatImageView ivClose,
      @NonNull ButtonBarBinding layoutButtonBar, @NonNull ConditionsBinding layoutConditions,
      @NonNull LoaderBinding2 progressView,
      @NonNull CardView reminderButtonBarCv, @NonNull TextView reminderTitleText,
      @NonNull TextView reminderTitleTv, @NonNull View separator,
      @NonNull TextView serviceTasksText, @NonNull TextView tvTitle,
      @NonNull TextView vehicleNumberText, @NonNull TextView vehicleNumberTv) {
    this.rootView = rootView;
    this.conditionSeprator = conditionSeprator;
    this.entityChipGroupLayout = entityChipGroupLayout;
    this.ivClose = ivClose;
    this.layoutButtonBar = layoutButtonBar;
    this.layoutConditions = layoutConditions;
    this.progressView = progressView;
    this.reminderTitleTv = reminderTitleTv;
    this.separator = separator;
    this.vehicleNumberTv = vehicleNumberTv;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params; the view is attached afterwards when asked,
   * which needs a non-null parent.
   */
  @NonNull
  public static ReminderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_reminder_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.condition_seprator;
      View conditionSeprator = ViewBindings.findChildViewById(rootView, id);
      if (conditionSeprator == null) {
        break missingId;
      }

      id = R.id.entity_chip_group_layout;
      // Found as a plain View and handed to EntityChipGroupBinding.bind, which resolves the
      // include's own children; a failure there propagates out before the remaining ids here are
      // checked.
      View entityChipGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (entityChipGroupLayout == null) {
        break missingId;
      }
      EntityChipGroupBinding binding_entityChipGroupLayout =
          EntityChipGroupBinding.bind(entityChipGroupLayout);

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_button_bar;
      View layoutButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonBar == null) {
        break missingId;
      }
      ButtonBarBinding binding_layoutButtonBar = ButtonBarBinding.bind(layoutButtonBar);

      id = R.id.layout_conditions;
      View layoutConditions = ViewBindings.findChildViewById(rootView, id);
      if (layoutConditions == null) {
        break missingId;
      }
      ConditionsBinding binding_layoutConditions = ConditionsBinding.bind(layoutConditions);

      // Same pattern as the other includes: the progress_view container is wrapped by
      // LoaderBinding2, which gives access to its inner views through one field.
      id = R.id.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      LoaderBinding2 binding_progressView = LoaderBinding2.bind(progressView);

      id = R.id.reminder_button_bar_cv;
      CardView reminderButtonBarCv = ViewBindings.findChildViewById(rootView, id);
      if (reminderButtonBarCv == null) {
        break missingId;
      }

      id = R.id.reminder_title_text;
      TextView reminderTitleText = ViewBindings.findChildViewById(rootView, id);
      if (reminderTitleText == null) {
        break missingId;
      }

      id = R.id.reminder_title_tv;
      TextView reminderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (reminderTitleTv == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.service_tasks_text;
      TextView serviceTasksText = ViewBindings.findChildViewById(rootView, id);
      if (serviceTasksText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vehicle_number_text;
      TextView vehicleNumberText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberText == null) {
        break missingId;
      }

      id = R.id.vehicle_number_tv;
      TextView vehicleNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberTv == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the ScrollView cast throws
      // ClassCastException if the layout root is another type.
      return new ReminderDetailBinding((ScrollView) rootView, conditionSeprator,
          binding_entityChipGroupLayout, ivClose, binding_layoutButtonBar,
          binding_layoutConditions, binding_progressView,
          reminderButtonBarCv, reminderTitleText, reminderTitleTv, separator, serviceTasksText,
          tvTitle, vehicleNumberText, vehicleNumberTv);
    }
    // getResourceName turns the numeric id held at the break into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
