/*
 * Concrete data binding for the vehicle icon details layout. It is built on mapBindings, which
 * walks the root and fills a seven-slot array using the include table and id map set up in the
 * static block. The constructor hands those slots to the VehicleIconDetailsBinding superclass,
 * registers the four included bindings as contained bindings, and marks everything dirty. Change
 * callbacks from the includes, routed by onFieldChange, set bits in dirtyFlags. executeBindings
 * clears the flags and runs each include's bindings, and the lifecycle owner and invalidation are
 * forwarded to all four includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.ixlevio.R;
import com.ixlevio.vehicle1.viewModels.VehicleIconDetailsActivityViewModel;

public class VehicleIconDetailsBinding2 extends VehicleIconDetailsBinding {
   /**
    * Seven slots: 0 is the root, 1 a LinearLayout parent of two includes, 2 to 5 the four included
    * bindings, and 6 the scroll view.
    */
   private static final IncludedLayouts includes = new IncludedLayouts(7);
   private static final SparseIntArray viewIdMap;
   /**
    * Bits 1, 2, 4 and 8 mark the recycler, details, app bar and loader includes as changed; 32
    * marks a full invalidation.
    */
   private long dirtyFlags;
   @NonNull
   private final LinearLayout loaderRoot;

   static {
      // Slot 0, the root, directly contains the partial_appbar_layout and view_loader includes,
      // whose bindings land in slots 2 and 5.
      includes.setIncludes(
         0,
         new String[]{"partial_appbar_layout", "view_loader"},
         new int[]{2, 5},
         new int[]{R.layout.partial_appbar_layout, R.layout.view_loader}
      );
      // Slot 1, a LinearLayout, contains the two vehicle details includes, which are bound into
      // slots 3 and 4.
      includes.setIncludes(
         1,
         new String[]{"vehicle_details_recyclerview_layout", "vehicle_details_layout"},
         new int[]{3, 4},
         new int[]{R.layout.vehicle_details_recyclerview_layout, R.layout.vehicle_details_layout}
      );
      viewIdMap = new SparseIntArray();
      // The scroll view is found through this id map and stored in slot 6.
      viewIdMap.put(R.id.scrollView, 6);
   }

   public VehicleIconDetailsBinding2(DataBindingComponent component, View root) {
      // mapBindings must fill the array before any field can be set, so it runs inside the
      // this(...) call.
      this(component, root, mapBindings(component, root, 7, includes, viewIdMap));
   }

   private VehicleIconDetailsBinding2(DataBindingComponent component, View root, Object[] bindings) {
      // The 4 is the number of local observed fields, matching the ids 0 to 3 that onFieldChange
      // dispatches.
      super(
         component,
         root,
         4,
         (ConstraintLayout)bindings[0],
         (LoaderBinding2)bindings[5],
         (ScrollView)bindings[6],
         (ToolbarBinding2)bindings[2],
         (VehicleDetailsLayoutBinding)bindings[4],
         (VehicleDetailsBinding)bindings[3]
      );
      // All bits are set, but invalidateAll at the end of this constructor replaces the value with
      // 32.
      this.dirtyFlags = -1L;
      // mapBindings locates views through their binding tags; the tags are cleared once the views
      // have been captured.
      this.rootLayout.setTag(null);
      this.loaderRoot = (LinearLayout)bindings[1];
      this.loaderRoot.setTag(null);
      // Registering each include as a contained binding routes the include's rebind requests
      // through this binding.
      this.setContainedBinding(this.content);
      this.setContainedBinding(this.section);
      this.setContainedBinding(this.footer);
      this.setContainedBinding(this.header);
      // Stores this binding on the root view, which is where DataBindingUtil.getBinding looks for
      // it.
      this.setRootTag(root);
      this.invalidateAll();
   }

   // field id 0 stands for a change of any property
   private boolean onChangeLoaderBinding(LoaderBinding2 binding, int fieldId) {
      // Only a whole-object change, fieldId 0, marks the loader include dirty with bit 8.
      // Returning true tells ViewDataBinding a rebind is needed; other field ids report no change.
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 8L;
            return true;
         }
      }
   }

   /**
    * Bit 4 is reserved for the app bar include, so dirtyFlags can record each include's change
    * separately.
    */
   private boolean onChangeAppBarBinding(ToolbarBinding2 binding, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      }
   }

   /**
    * Bit 2 is reserved for the details layout include.
    */
   private boolean onChangeDetailsBinding(VehicleDetailsLayoutBinding binding, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      }
   }

   /**
    * Bit 1 is reserved for the recycler include.
    */
   private boolean onChangeRecyclerBinding(VehicleDetailsBinding binding, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId selects the include by its registration index, 0 to 3 in the order recycler,
      // details, app bar, loader. Any other id returns false, meaning no change is recorded.
      switch(localFieldId) {
         case 0:
            return this.onChangeRecyclerBinding((VehicleDetailsBinding)object, fieldId);
         case 1:
            return this.onChangeDetailsBinding((VehicleDetailsLayoutBinding)object, fieldId);
         case 2:
            return this.onChangeAppBarBinding((ToolbarBinding2)object, fieldId);
         case 3:
            return this.onChangeLoaderBinding((LoaderBinding2)object, fieldId);
         default:
            return false;
      }
   }

   @Override
   public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
      // The owner is forwarded to each include so observers inside them follow the same lifecycle
      // as this binding.
      super.setLifecycleOwner(owner);
      this.section.setLifecycleOwner(owner);
      this.header.setLifecycleOwner(owner);
      this.footer.setLifecycleOwner(owner);
      this.content.setLifecycleOwner(owner);
   }

   @Override
   public void setViewModel(@Nullable VehicleIconDetailsActivityViewModel viewModel) {
      // Only stores the model in mViewModel; it sets no dirty bit and requests no rebind.
      this.mViewModel = viewModel;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // The flags are cleared under the lock before the includes run, so changes that arrive
         // during execution set fresh bits for the next pass.
         this.dirtyFlags = 0L;
      }

      // Apart from clearing the flags, execution here consists only of running each include's
      // pending bindings.
      executeBindingsOn(this.section);
      executeBindingsOn(this.header);
      executeBindingsOn(this.footer);
      executeBindingsOn(this.content);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Pending work is reported if any local bit is set or any include reports work; the
         // includes are checked after the lock is released.
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      if (this.section.hasPendingBindings()) {
         return true;
      } else if (this.header.hasPendingBindings()) {
         return true;
      } else if (this.footer.hasPendingBindings()) {
         return true;
      } else {
         return this.content.hasPendingBindings();
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // 32 is a bit of its own, above the include bits 1 to 8, so hasPendingBindings stays true
         // until the next executeBindings.
         this.dirtyFlags = 32L;
      }

      this.section.invalidateAll();
      this.header.invalidateAll();
      this.footer.invalidateAll();
      this.content.invalidateAll();
      // Schedules a rebind pass after all four includes have been invalidated.
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      // The view model is set through setViewModel; no variable id is bound by id here.
      return false;
   }
}
