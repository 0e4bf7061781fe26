/*
 * Binds the notification-sound selection dialog. inflate builds dialog_select_notification_sound
 * and passes its root to bind. bind resolves the save/cancel buttons, an included loader, the
 * sound list and a title, in that order. id is set before each lookup, so when a lookup fails the
 * exception names the view that was missing. The title must exist but is not stored; callers get
 * the buttons, the loader binding, the list and the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoStickyDualHorizontalButtons;
import com.ixlevio.common.newWidgets.LocoTextView;

public final class DialogSelectSoundBinding {
   @NonNull
   public final LocoStickyDualHorizontalButtons cancelSaveButtons;
   @NonNull
   public final LoaderBinding2 soundLoader;
   @NonNull
   public final RecyclerView soundList;
   @NonNull
   private final ConstraintLayout rootView;

   private DialogSelectSoundBinding(@NonNull ConstraintLayout rootView, @NonNull LocoStickyDualHorizontalButtons cancelSaveButtons, @NonNull LoaderBinding2 soundLoader, @NonNull RecyclerView soundList, @NonNull LocoTextView titleText) {
      this.rootView = rootView;
      this.cancelSaveButtons = cancelSaveButtons;
      this.soundLoader = soundLoader;
      this.soundList = soundList;
   }

   @NonNull
   public static DialogSelectSoundBinding bind(@NonNull View rootView) {
      // id is reassigned just before each lookup. For example, if sound_list_rv is absent, id
      // equals sound_list_rv at the throw, and the message names it even though the buttons and
      // loader were found.
      int id = R.id.cancel_save_sticky_button;
      LocoStickyDualHorizontalButtons cancelSaveButtons = (LocoStickyDualHorizontalButtons)ViewBindings.findChildViewById(rootView, R.id.cancel_save_sticky_button);
      if (cancelSaveButtons != null) {
         id = R.id.save_sound_loader;
         View loaderView = ViewBindings.findChildViewById(rootView, R.id.save_sound_loader);
         if (loaderView != null) {
            // The loader is an included layout bound through LoaderBinding2, a data binding class,
            // so its root comes from that binding rather than from a lookup here.
            LoaderBinding2 soundLoader = LoaderBinding2.bind(loaderView);
            id = R.id.sound_list_rv;
            RecyclerView soundList = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.sound_list_rv);
            if (soundList != null) {
               id = R.id.tv_title;
               LocoTextView titleText = (LocoTextView)ViewBindings.findChildViewById(rootView, R.id.tv_title);
               if (titleText != null) {
                  // Reached only once all four lookups succeed. The cast fails with
                  // ClassCastException if the root is not a ConstraintLayout.
                  return new DialogSelectSoundBinding((ConstraintLayout)rootView, cancelSaveButtons, soundLoader, soundList, titleText);
               }
            }
         }
      }

      // Reached on any failed lookup; getResourceName converts the id held at that moment into its
      // resource name for the message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static DialogSelectSoundBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static DialogSelectSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so that inflate returns the layout root, not the parent; attaching
      // happens by hand below, and it needs a non-null parent.
      View root = inflater.inflate(R.layout.dialog_select_notification_sound, parent, false);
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
