/*
 * Abstract data binding base for a report details layout. It holds a toolbar include binding,
 * actions, details and footer layouts, brand-colored texts, and title, subtitle, label, value and
 * unit texts. The constructor forwards the component, root and field count to ViewDataBinding and
 * stores twelve of the passed views; outerLayout, headerLayout and rowLayout are accepted but not
 * kept.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.common.widget.LocoBrandColorTextView;

public abstract class ReportDetailsBinding extends ViewDataBinding {
   @NonNull
   public final LinearLayout actionsLayout;
   @NonNull
   public final LocoBrandColorTextView brandFooterText;
   @NonNull
   public final LocoBrandColorTextView brandText;
   /**
    * A binding for an included toolbar layout rather than a view, so the toolbar's own views are
    * reached through its fields.
    */
   @NonNull
   public final ToolbarBinding2 appBarInclude;
   @NonNull
   public final LinearLayout detailsLayout;
   @NonNull
   public final LinearLayout footerLayout;
   @NonNull
   public final TextView labelText;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView unitLabelText;
   @NonNull
   public final TextView unitText;
   @NonNull
   public final TextView valueText;

   /**
    * The parameter order differs from the field order, so a subclass must pass arguments
    * positionally. For example, among the view arguments labelText is second and valueText is
    * tenth.
    */
   protected ReportDetailsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout outerLayout, TextView labelText, LinearLayout headerLayout, TextView subtitleText, TextView titleText, TextView unitLabelText, LinearLayout actionsLayout, TextView unitText, LinearLayout rowLayout, TextView valueText, LinearLayout detailsLayout, LocoBrandColorTextView brandFooterText, ToolbarBinding2 appBarInclude, LinearLayout footerLayout, LocoBrandColorTextView brandText) {
      super(bindingComponent, root, localFieldCount);
      this.actionsLayout = actionsLayout;
      this.brandFooterText = brandFooterText;
      this.brandText = brandText;
      this.appBarInclude = appBarInclude;
      this.detailsLayout = detailsLayout;
      this.footerLayout = footerLayout;
      this.labelText = labelText;
      this.subtitleText = subtitleText;
      this.titleText = titleText;
      this.unitLabelText = unitLabelText;
      this.unitText = unitText;
      this.valueText = valueText;
   }
}
