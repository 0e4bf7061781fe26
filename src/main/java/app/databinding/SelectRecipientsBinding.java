/*
 * Gives typed access to the views of the select_recipients layout, whose root must be a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods, both of
 * which end in bind, or pass an already inflated view straight to bind. bind looks up every
 * required child by id in a fixed order and wraps four included sub-layouts in their own binding
 * classes. Only then does it call the private constructor, so an instance never exists with a view
 * missing. After construction the instance holds only final references and does no further
 * lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ixlevio.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Views of R.layout.select_recipients.
 */
public final class SelectRecipientsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * LinearLayout only after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertCardText;

  /**
   * Declared as a LinearLayout rather than a CheckBox, so it has no checked state of its own. The
   * same holds for soundCheckBox and webSoundCheckBox, and webSoundTextView is also a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout emailCheckBox;

  @NonNull
  public final TextView emailEditText;

  @NonNull
  public final SwitchCompat emailToggle;

  @NonNull
  public final TextView noteTv;

  @NonNull
  public final MaterialCardView notificationSoundCard;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final MaterialCardView selectUsersCv;

  @NonNull
  public final TextView selectUsersTv;

  /**
   * Typed as a plain View, so the caller must cast it before using anything beyond View methods.
   */
  @NonNull
  public final View setEmailTl;

  @NonNull
  public final CheckBox smsNotificationCb;

  @NonNull
  public final TextView smsNotificationTv;

  @NonNull
  public final LinearLayout soundCheckBox;

  @NonNull
  public final TextView soundNameTextView;

  @NonNull
  public final SwitchCompat soundToggle;

  @NonNull
  public final TextView usersCountTextView;

  @NonNull
  public final CheckBox webNotificationCb;

  @NonNull
  public final LinearLayout webNotificationGroup;

  @NonNull
  public final TextView webNotificationTv;

  @NonNull
  public final LinearLayout webSoundCheckBox;

  @NonNull
  public final LinearLayout webSoundTextView;

  /**
   * Binding of the included layout found under R.id.email_add_layout. bind builds it by handing
   * that view to EmailAddLayoutBinding.bind.
   */
  @NonNull
  public final EmailAddLayoutBinding emailAddLayout;

  /**
   * phoneChipgroup and emailChipgroup share a binding type but are separate instances, each bound
   * to its own included view.
   */
  @NonNull
  public final EntityChipGroupBinding phoneChipgroup;

  @NonNull
  public final PhoneNumberWidgetBinding clPhoneNo;

  @NonNull
  public final EntityChipGroupBinding emailChipgroup;

  /**
   * Only bind calls this, and only after every lookup has succeeded. It just stores the
   * references, which is why every parameter can be marked non-null.
   */
  private SelectRecipientsBinding(@NonNull LinearLayout rootView, @NonNull TextView alertCardText, @NonNull LinearLayout emailCheckBox, @NonNull TextView emailEditText, @NonNull SwitchCompat emailToggle, @NonNull TextView noteTv, @NonNull MaterialCardView notificationSoundCard, @NonNull Button saveButton, @NonNull MaterialCardView selectUsersCv, @NonNull TextView selectUsersTv, @NonNull View setEmailTl, @NonNull CheckBox smsNotificationCb, @NonNull TextView smsNotificationTv, @NonNull LinearLayout soundCheckBox, @NonNull TextView soundNameTextView, @NonNull SwitchCompat soundToggle, @NonNull TextView usersCountTextView, @NonNull CheckBox webNotificationCb, @NonNull LinearLayout webNotificationGroup, @NonNull TextView webNotificationTv, @NonNull LinearLayout webSoundCheckBox, @NonNull LinearLayout webSoundTextView, @NonNull EmailAddLayoutBinding emailAddLayout, @NonNull EntityChipGroupBinding phoneChipgroup, @NonNull PhoneNumberWidgetBinding clPhoneNo, @NonNull EntityChipGroupBinding emailChipgroup) {
    this.rootView = rootView;
    this.alertCardText = alertCardText;
    this.emailCheckBox = emailCheckBox;
    this.emailEditText = emailEditText;
    this.emailToggle = emailToggle;
    this.noteTv = noteTv;
    this.notificationSoundCard = notificationSoundCard;
    this.saveButton = saveButton;
    this.selectUsersCv = selectUsersCv;
    this.selectUsersTv = selectUsersTv;
    this.setEmailTl = setEmailTl;
    this.smsNotificationCb = smsNotificationCb;
    this.smsNotificationTv = smsNotificationTv;
    this.soundCheckBox = soundCheckBox;
    this.soundNameTextView = soundNameTextView;
    this.soundToggle = soundToggle;
    this.usersCountTextView = usersCountTextView;
    this.webNotificationCb = webNotificationCb;
    this.webNotificationGroup = webNotificationGroup;
    this.webNotificationTv = webNotificationTv;
    this.webSoundCheckBox = webSoundCheckBox;
    this.webSoundTextView = webSoundTextView;
    this.emailAddLayout = emailAddLayout;
    this.phoneChipgroup = phoneChipgroup;
    this.clPhoneNo = clPhoneNo;
    this.emailChipgroup = emailChipgroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static SelectRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is left to the step below, so the view is never added twice.
    View root = inflater.inflate(R.layout.select_recipients, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // despite the @Nullable mark.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectRecipientsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the first view that was
    // missing.
    int id;
    // Any lookup below that returns null breaks out of this labeled block, which skips the return
    // and falls through to the throw. Lookups run in declaration order, so only the first missing
    // id is reported. Example: if email_toggle is absent, alert_card_text, email_check_box and
    // email_edit_text are found, id is left at R.id.email_toggle, and the message names that
    // resource.
    missingId: {
      id = R.id.alert_card_text;
      // findChildViewById searches the descendants of rootView and yields null on no match, so a
      // view missing from the layout surfaces here, at bind time.
      TextView alertCardText = ViewBindings.findChildViewById(rootView, id);
      if (alertCardText == null) {
        break missingId;
      }

      id = R.id.email_check_box;
      LinearLayout emailCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (emailCheckBox == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextView emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_toggle;
      SwitchCompat emailToggle = ViewBindings.findChildViewById(rootView, id);
      if (emailToggle == null) {
        break missingId;
      }

      id = R.id.note_tv;
      TextView noteTv = ViewBindings.findChildViewById(rootView, id);
      if (noteTv == null) {
        break missingId;
      }

      id = R.id.notification_sound_card;
      MaterialCardView notificationSoundCard = ViewBindings.findChildViewById(rootView, id);
      if (notificationSoundCard == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.select_users_cv;
      MaterialCardView selectUsersCv = ViewBindings.findChildViewById(rootView, id);
      if (selectUsersCv == null) {
        break missingId;
      }

      id = R.id.select_users_tv;
      TextView selectUsersTv = ViewBindings.findChildViewById(rootView, id);
      if (selectUsersTv == null) {
        break missingId;
      }

      id = R.id.set_email_tl;
      View setEmailTl = ViewBindings.findChildViewById(rootView, id);
      if (setEmailTl == null) {
        break missingId;
      }

      id = R.id.sms_notification_cb;
      CheckBox smsNotificationCb = ViewBindings.findChildViewById(rootView, id);
      if (smsNotificationCb == null) {
        break missingId;
      }

      id = R.id.sms_notification_tv;
      TextView smsNotificationTv = ViewBindings.findChildViewById(rootView, id);
      if (smsNotificationTv == null) {
        break missingId;
      }

      id = R.id.sound_check_box;
      LinearLayout soundCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (soundCheckBox == null) {
        break missingId;
      }

      id = R.id.sound_name_text_view;
      TextView soundNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (soundNameTextView == null) {
        break missingId;
      }

      id = R.id.sound_toggle;
      SwitchCompat soundToggle = ViewBindings.findChildViewById(rootView, id);
      if (soundToggle == null) {
        break missingId;
      }

      id = R.id.users_count_text_view;
      TextView usersCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (usersCountTextView == null) {
        break missingId;
      }

      id = R.id.web_notification_cb;
      CheckBox webNotificationCb = ViewBindings.findChildViewById(rootView, id);
      if (webNotificationCb == null) {
        break missingId;
      }

      id = R.id.web_notification_group;
      LinearLayout webNotificationGroup = ViewBindings.findChildViewById(rootView, id);
      if (webNotificationGroup == null) {
        break missingId;
      }

      id = R.id.web_notification_tv;
      TextView webNotificationTv = ViewBindings.findChildViewById(rootView, id);
      if (webNotificationTv == null) {
        break missingId;
      }

      id = R.id.web_sound_check_box;
      LinearLayout webSoundCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (webSoundCheckBox == null) {
        break missingId;
      }

      id = R.id.web_sound_text_view;
      LinearLayout webSoundTextView = ViewBindings.findChildViewById(rootView, id);
      if (webSoundTextView == null) {
        break missingId;
      }

      id = R.id.email_add_layout;
      // The include's root is found like any other child and then handed to
      // EmailAddLayoutBinding.bind before the next lookup. Any exception from that call therefore
      // propagates before the remaining ids are checked.
      View emailAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailAddLayout == null) {
        break missingId;
      }
      EmailAddLayoutBinding binding_emailAddLayout = EmailAddLayoutBinding.bind(emailAddLayout);

      id = R.id.phone_chipgroup;
      View phoneChipgroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneChipgroup == null) {
        break missingId;
      }
      EntityChipGroupBinding binding_phoneChipgroup = EntityChipGroupBinding.bind(phoneChipgroup);

      id = R.id.cl_phone_no;
      View clPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneNo == null) {
        break missingId;
      }
      PhoneNumberWidgetBinding binding_clPhoneNo = PhoneNumberWidgetBinding.bind(clPhoneNo);

      id = R.id.email_chipgroup;
      View emailChipgroup = ViewBindings.findChildViewById(rootView, id);
      if (emailChipgroup == null) {
        break missingId;
      }
      EntityChipGroupBinding binding_emailChipgroup = EntityChipGroupBinding.bind(emailChipgroup);

      // Reached only when all twenty-five lookups have succeeded. The root cast happens here, so a
      // root that is not a LinearLayout throws ClassCastException, but only after the children
      // were found.
      return new SelectRecipientsBinding((LinearLayout) rootView, alertCardText, emailCheckBox, emailEditText, emailToggle, noteTv, notificationSoundCard, saveButton, selectUsersCv, selectUsersTv, setEmailTl, smsNotificationCb, smsNotificationTv, soundCheckBox, soundNameTextView, soundToggle, usersCountTextView, webNotificationCb, webNotificationGroup, webNotificationTv, webSoundCheckBox, webSoundTextView, binding_emailAddLayout, binding_phoneChipgroup, binding_clPhoneNo, binding_emailChipgroup);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
