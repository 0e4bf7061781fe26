/*
 * Binds the fragment_support_ticket form. inflate creates the FrameLayout root, and bind resolves
 * eleven required children in a fixed order, throwing NullPointerException that names the first
 * missing id. Three drop-downs, four edit fields, the bottom button bar and an image selector
 * container are exposed directly. Two included layouts are found as plain views and wrapped in
 * nested bindings: IssueDetailsBinding for the ticket detail and LoaderBinding2 for progress.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.ixlevio.R;
import com.ixlevio.common.newWidgets.LocoDualHorizontalButtons;
import com.ixlevio.common.newWidgets.LocoEditTextDropDown;
import com.ixlevio.common.newWidgets.LocoEditTextView;

public final class SupportTicketBinding {
  /**
   * Held privately and returned by getRoot; bind fills it by casting the inflated root to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LocoDualHorizontalButtons bottomButtons;

  @NonNull
  public final LocoEditTextDropDown issueCategory;

  @NonNull
  public final LocoEditTextDropDown issueSubCategory;

  @NonNull
  public final LocoEditTextDropDown issueVehicle;

  @NonNull
  public final LocoEditTextView issueDescription;

  @NonNull
  public final LocoEditTextView issueResolution;

  @NonNull
  public final LocoEditTextView issueTitle;

  @NonNull
  public final LocoEditTextView issueVehicleNumber;

  /**
   * Container meant for a fragment. The binding only holds the view and attaches nothing to it.
   */
  @NonNull
  public final FragmentContainerView imageSelector;

  /**
   * Nested binding for the partial_layout_ticket_detail include, created during bind.
   */
  @NonNull
  public final IssueDetailsBinding ticketDetail;

  @NonNull
  public final LoaderBinding2 progress;

  private SupportTicketBinding(@NonNull FrameLayout rootView,
      @NonNull LocoDualHorizontalButtons bottomButtons,
      @NonNull LocoEditTextDropDown issueCategory,
      @NonNull LocoEditTextDropDown issueSubCategory, @NonNull LocoEditTextDropDown issueVehicle,
      @NonNull LocoEditTextView issueDescription, @NonNull LocoEditTextView issueResolution,
      @NonNull LocoEditTextView issueTitle, @NonNull LocoEditTextView issueVehicleNumber,
      @NonNull FragmentContainerView imageSelector, @NonNull IssueDetailsBinding ticketDetail,
      @NonNull LoaderBinding2 progress) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.issueCategory = issueCategory;
    this.issueSubCategory = issueSubCategory;
    this.issueVehicle = issueVehicle;
    this.issueDescription = issueDescription;
    this.issueResolution = issueResolution;
    this.issueTitle = issueTitle;
    this.issueVehicleNumber = issueVehicleNumber;
    this.imageSelector = imageSelector;
    this.ticketDetail = ticketDetail;
    this.progress = progress;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed to the inflater so that addView below does the attaching.
    // When attaching, the parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_support_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportTicketBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Ids are set before each lookup. A layout lacking both dd_issue_vehicle and
      // image_selector_frag therefore reports dd_issue_vehicle, which is checked earlier.
      id = R.id.bottom_button_bar;
      LocoDualHorizontalButtons bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.dd_issue_category;
      LocoEditTextDropDown issueCategory = ViewBindings.findChildViewById(rootView, id);
      if (issueCategory == null) {
        break missingId;
      }

      id = R.id.dd_issue_sub_category;
      LocoEditTextDropDown issueSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (issueSubCategory == null) {
        break missingId;
      }

      id = R.id.dd_issue_vehicle;
      LocoEditTextDropDown issueVehicle = ViewBindings.findChildViewById(rootView, id);
      if (issueVehicle == null) {
        break missingId;
      }

      id = R.id.et_issue_description;
      LocoEditTextView issueDescription = ViewBindings.findChildViewById(rootView, id);
      if (issueDescription == null) {
        break missingId;
      }

      id = R.id.et_issue_resolution;
      LocoEditTextView issueResolution = ViewBindings.findChildViewById(rootView, id);
      if (issueResolution == null) {
        break missingId;
      }

      id = R.id.et_issue_title;
      LocoEditTextView issueTitle = ViewBindings.findChildViewById(rootView, id);
      if (issueTitle == null) {
        break missingId;
      }

      id = R.id.et_issue_vehicle_number;
      LocoEditTextView issueVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (issueVehicleNumber == null) {
        break missingId;
      }

      id = R.id.image_selector_frag;
      FragmentContainerView imageSelector = ViewBindings.findChildViewById(rootView, id);
      if (imageSelector == null) {
        break missingId;
      }

      id = R.id.partial_layout_ticket_detail;
      // The include is found as a plain View and passed to IssueDetailsBinding.bind, which
      // resolves the detail views inside it. An exception from that call leaves bind directly
      // rather than through the missing-id path.
      View ticketDetail = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetail == null) {
        break missingId;
      }
      IssueDetailsBinding binding_ticketDetail = IssueDetailsBinding.bind(ticketDetail);

      id = R.id.progress_view;
      // Same pattern for the progress include: the null check guards only the include root, and
      // LoaderBinding2.bind handles what lies inside.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      LoaderBinding2 binding_progress = LoaderBinding2.bind(progress);

      // Reaching here means all eleven lookups succeeded. The FrameLayout cast can still throw
      // ClassCastException if the root is a different type.
      return new SupportTicketBinding((FrameLayout) rootView, bottomButtons, issueCategory,
          issueSubCategory, issueVehicle, issueDescription, issueResolution, issueTitle,
          issueVehicleNumber, imageSelector, binding_ticketDetail, binding_progress);
    }
    // id still holds the lookup that returned null, so getResourceName gives that view's full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
