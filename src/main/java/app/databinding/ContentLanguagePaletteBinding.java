/*
 * Abstract data binding for the content_language_palette layout that exposes a label view and a
 * text view. The static bind methods obtain the binding through ViewDataBinding.bind with that
 * layout id and cast the result to this type. The one-argument form supplies the default binding
 * component.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoBrandColorTextView;

public abstract class ContentLanguagePaletteBinding extends ViewDataBinding {
  @NonNull
  public final LocoBrandColorTextView labelView;

  @NonNull
  public final TextView textView;

  /**
   * Hands the component, root and local field count to ViewDataBinding before storing the two
   * views.
   */
  protected ContentLanguagePaletteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocoBrandColorTextView labelView, TextView textView, LinearLayout parentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.textView = textView;
  }

  public static ContentLanguagePaletteBinding bind(@NonNull View view) {
    // Uses the default binding component returned by DataBindingUtil.getDefaultComponent.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component, which may be null. The one-argument overload routes
   * through here with the default component.
   */
  @Deprecated
  public static ContentLanguagePaletteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentLanguagePaletteBinding)ViewDataBinding.bind(component, view, R.layout.content_language_palette);
  }
}
