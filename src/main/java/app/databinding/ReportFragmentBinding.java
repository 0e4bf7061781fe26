/*
 * Binds the report fragment layout, whose FrameLayout root is also exposed as container. inflate
 * builds fragment_report, and bind resolves a cancel button, a card view, an autocomplete input, a
 * placeholder, a tab layout and a non-swipable view pager in nested order. id is set before each
 * lookup, so the exception names the first missing view. All six children are kept as fields,
 * alongside the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoAutoCompleteTextView;
import com.ixlevio.common.widget.LocoTabLayoutPrimaryIndicator;
import com.ixlevio.common.widget.NonSwipableViewPager;

public final class ReportFragmentBinding {
   @NonNull
   public final AppCompatImageView cancelButton;
   @NonNull
   public final CardView cardView;
   @NonNull
   public final FrameLayout container;
   @NonNull
   public final LocoAutoCompleteTextView inputTxt;
   @NonNull
   public final LinearLayout placeholder;
   @NonNull
   public final NonSwipableViewPager reportViewpager;
   @NonNull
   public final LocoTabLayoutPrimaryIndicator reportTab;
   @NonNull
   private final FrameLayout rootView;

   /**
    * reportTab and reportPager come in the opposite order from the field declarations; each is
    * assigned to its matching field below.
    */
   private ReportFragmentBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView cancelButton, @NonNull CardView cardView, @NonNull FrameLayout container, @NonNull LocoAutoCompleteTextView inputText, @NonNull LinearLayout placeholder, @NonNull LocoTabLayoutPrimaryIndicator reportTab, @NonNull NonSwipableViewPager reportPager) {
      this.rootView = rootView;
      this.cancelButton = cancelButton;
      this.cardView = cardView;
      this.container = container;
      this.inputTxt = inputText;
      this.placeholder = placeholder;
      this.reportTab = reportTab;
      this.reportViewpager = reportPager;
   }

   @NonNull
   public static ReportFragmentBinding bind(@NonNull View rootView) {
      // Each lookup is guarded, and the next one runs only if the previous view was found.
      int id = R.id.cancel_button;
      AppCompatImageView cancelButton = (AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.cancel_button);
      if (cancelButton != null) {
         id = R.id.card_view;
         CardView cardView = (CardView)ViewBindings.findChildViewById(rootView, R.id.card_view);
         if (cardView != null) {
            // container is the root itself, not a child found by id, so getRoot() and container
            // return the same FrameLayout. The cast fails with ClassCastException for another root
            // type, but only after the first two lookups succeed.
            FrameLayout container = (FrameLayout)rootView;
            id = R.id.input_txt;
            LocoAutoCompleteTextView inputText = (LocoAutoCompleteTextView)ViewBindings.findChildViewById(rootView, R.id.input_txt);
            if (inputText != null) {
               id = R.id.placeholder;
               LinearLayout placeholder = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.placeholder);
               if (placeholder != null) {
                  id = R.id.report_tab;
                  LocoTabLayoutPrimaryIndicator reportTab = (LocoTabLayoutPrimaryIndicator)ViewBindings.findChildViewById(rootView, R.id.report_tab);
                  if (reportTab != null) {
                     id = R.id.report_viewpager;
                     NonSwipableViewPager reportPager = (NonSwipableViewPager)ViewBindings.findChildViewById(rootView, R.id.report_viewpager);
                     if (reportPager != null) {
                        // container is passed twice, once as the root and once as the container
                        // field.
                        return new ReportFragmentBinding(container, cancelButton, cardView, container, inputText, placeholder, reportTab, reportPager);
                     }
                  }
               }
            }
         }
      }

      // Example: if report_tab is missing, id was set to report_tab just before the failed lookup,
      // so the message ends with that entry name.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ReportFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so inflate returns the fragment_report root for bind; a true
      // attachToParent then adds it to parent, which must be non-null.
      View root = inflater.inflate(R.layout.fragment_report, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
