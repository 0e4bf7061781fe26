/*
 * Binds the generate-report screen layout. inflate builds fragment_generate_report, and bind
 * resolves seven required children: the bottom button bar, a custom fields layout, the date range
 * group, text, separator, the date-time picker host and an included loader. Lookups run in a fixed
 * nested order with id set just before each, so the exception reports the first missing view. The
 * separator and picker host are required for binding to succeed, but only their presence is
 * checked; neither is kept as a field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoDualHorizontalButtons;
import com.ixlevio.common.newWidgets.LocoSeparator;
import com.ixlevio.common.newWidgets.LocoTextView;

public final class GenerateReportBinding {
   @NonNull
   public final LocoDualHorizontalButtons bottomButtons;
   @NonNull
   public final LinearLayoutCompat customFieldsLayout;
   @NonNull
   public final Group dateRangeGroup;
   @NonNull
   public final LocoTextView dateRangeText;
   @NonNull
   public final LoaderBinding2 loader;
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Receives every resolved view but stores only the root, buttons, custom fields layout, date
    * range group, date range text and loader; dateSeparator and dateTimePicker are dropped here.
    */
   private GenerateReportBinding(@NonNull ConstraintLayout rootView, @NonNull LocoDualHorizontalButtons bottomButtons, @NonNull LinearLayoutCompat customFieldsLayout, @NonNull Group dateRangeGroup, @NonNull LocoTextView dateRangeText, @NonNull LocoSeparator dateSeparator, @NonNull FragmentContainerView dateTimePicker, @NonNull LoaderBinding2 loader) {
      this.rootView = rootView;
      this.bottomButtons = bottomButtons;
      this.customFieldsLayout = customFieldsLayout;
      this.dateRangeGroup = dateRangeGroup;
      this.dateRangeText = dateRangeText;
      this.loader = loader;
   }

   @NonNull
   public static GenerateReportBinding bind(@NonNull View rootView) {
      // id always holds the id of the lookup in progress, so the throw below reports the exact
      // view that was not found.
      int id = R.id.bottom_button_bar;
      LocoDualHorizontalButtons bottomButtons = (LocoDualHorizontalButtons)ViewBindings.findChildViewById(rootView, R.id.bottom_button_bar);
      if (bottomButtons != null) {
         id = R.id.custom_fields_layout;
         LinearLayoutCompat customFieldsLayout = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, R.id.custom_fields_layout);
         if (customFieldsLayout != null) {
            id = R.id.date_range_group;
            // A ConstraintLayout Group applies its visibility to the views it references, so
            // changing dateRangeGroup's visibility shows or hides those views together.
            Group dateRangeGroup = (Group)ViewBindings.findChildViewById(rootView, R.id.date_range_group);
            if (dateRangeGroup != null) {
               id = R.id.date_range_tv;
               LocoTextView dateRangeText = (LocoTextView)ViewBindings.findChildViewById(rootView, R.id.date_range_tv);
               if (dateRangeText != null) {
                  id = R.id.date_separator;
                  LocoSeparator dateSeparator = (LocoSeparator)ViewBindings.findChildViewById(rootView, R.id.date_separator);
                  if (dateSeparator != null) {
                     id = R.id.date_time_picker;
                     // Only the presence of this FragmentContainerView is checked; the fragment it
                     // hosts is not touched by this binding.
                     FragmentContainerView dateTimePicker = (FragmentContainerView)ViewBindings.findChildViewById(rootView, R.id.date_time_picker);
                     if (dateTimePicker != null) {
                        id = R.id.loader;
                        View loaderView = ViewBindings.findChildViewById(rootView, R.id.loader);
                        if (loaderView != null) {
                           // The loader include is bound through LoaderBinding2.bind, so its root
                           // LinearLayout comes from that data binding and not from a lookup here.
                           LoaderBinding2 loader = LoaderBinding2.bind(loaderView);
                           // The cast fails with ClassCastException if the layout root is not a
                           // ConstraintLayout, and only after all seven lookups have succeeded.
                           return new GenerateReportBinding((ConstraintLayout)rootView, bottomButtons, customFieldsLayout, dateRangeGroup, dateRangeText, dateSeparator, dateTimePicker, loader);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached when any lookup returns null. For example, with the first four views found and
      // date_separator missing, id was set to date_separator just before the failed lookup, so the
      // message names it.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static GenerateReportBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static GenerateReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the inflated layout root is returned and bound; attaching by hand
      // below needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_generate_report, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
