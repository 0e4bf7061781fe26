/*
 * Lets the user choose which channels a notification uses (push with sound, email, SMS and web
 * notification) and collects the recipients for each one. When the view is created, the parent's
 * existing notifications are copied into the fragment's NotificationViewModel. addRecipient then
 * splits them into per-channel lists, keeps push entries apart, and empties the view model list.
 * Chips and toggles then change these lists and the selection flags. Removing a chip deletes a
 * recipient, or, when notificationSent is true, marks it destroy so the removal gets saved. Save
 * runs saveData on the injected IO dispatcher, hands the rebuilt set to the parent found by
 * getParentListener, validates, and calls showNotifications.
 */
package com.ixlevio.common.selectRecipient

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponentHolder
import app.extensions.hide
import app.extensions.hideKeyboard
import app.extensions.setVisible
import app.extensions.show
import app.dashboard.feature.FeatureGatingManager
import app.databinding.SelectRecipientsBinding
import utils.EmailValidator
import app.ui.PermissionHelper
import assetinput.ToastUtils
import app.user.UserSession
import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.common.controller.PhoneNumberController
import com.ixlevio.maintenanceReminders.ChipGroupController
import com.ixlevio.notification.model.NotificationSoundUtil
import notificationsound.SelectNotificationSoundFragment
import injection.Notification
import injection.NotificationView
import injection.NotificationViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectRecipientsFragment : BaseNavigationFragment() {

    lateinit var binding: SelectRecipientsBinding

    /**
     * Selection flags for each channel. They are flipped by the click listeners below and read by
     * saveData to decide which recipient lists are sent, or marked destroy, on save.
     */
    private var isWebNotificationSelected = false
    private var isWebSoundSelected = false
    /**
     * Push with sound starts selected; restoreRecipients later sets it from whether a push entry
     * was restored, or from notificationSent when there is no list.
     */
    private var isSoundNotificationSelected = true
    /**
     * Set in loadInitialState from the parent's isLoading(); the sound card is only set up and
     * shown while this is true.
     */
    private var isSoundAvailable = false
    private var isEmailSelected = false
    private var isPhoneSelected = false
    /**
     * Held only while the view exists; onDestroyView clears it, and onPhoneAddClick does nothing
     * while it is null.
     */
    private var phoneNumberController: PhoneNumberController? = null

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Null until initViews (email) or setupPhoneChipGroup (phone) runs; the phone one stays null
     * when the sms_service gate is off.
     */
    private var emailChipGroupController: ChipGroupController? = null
    private var phoneChipGroupController: ChipGroupController? = null

    /**
     * The push entry taken from the incoming list. It is kept apart because restoreRecipients
     * skips push entries, and saveData either reuses it with an updated destroy flag or creates a
     * new one.
     */
    private var pushNotificationRecipient: Notification? = null
    private var phoneRecipients = arrayListOf<Notification>()
    private var emailRecipients = arrayListOf<Notification>()
    private var webNotificationRecipients = arrayListOf<Notification>()

    private val selectRecipientsViewModel : NotificationViewModel by viewModels ()


    override fun provideScreenName(): String {
        return "Reminder Select Recipients Fragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Injection must happen before anything uses ioDispatcher, which saveData needs.
        AppComponentHolder.getInstance().appComponent.inject(this)
        binding = SelectRecipientsBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        phoneNumberController = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The "is_select_recipient_editable" argument becomes notificationSent. When it is true,
        // unchecked or removed recipients are kept and marked destroy instead of being dropped.
        selectRecipientsViewModel.notificationSent = requireArguments().getBoolean("is_select_recipient_editable")
        // Seeds the view model with the parent's current notifications; restoreRecipients reads
        // them and then replaces the list with an empty one.
        selectRecipientsViewModel.notifications = getParentListener()?.notifications
        // Order matters. The phone chip controller (setupNotificationViews) and the email one
        // (initViews) must exist before restoreRecipients calls addRecipient, or no chips are
        // drawn. loadWebNotificationState runs before restore so that restored web recipients can
        // override its web sound flag.
        loadInitialState()
        loadWebNotificationState()
        setupNotificationViews()
        setClickListeners()
        initViews()
        restoreRecipients()
    }

    override fun initViews2() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 101 is the one requestContactPicker uses. Any other result, or a cancelled pick, is
        // ignored.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            data?.data?.let { contactUri ->
                val projection = arrayOf(
                    "data1", "display_name"
                )
                // The picker was opened with the phone content type, so the URI points at a phone
                // data row. Its data1 column holds the number and display_name holds the contact's
                // name.
                val cursor = context?.contentResolver?.query(contactUri, projection, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val phoneNumber = cursor.getString(0)
                    val name = cursor.getString(1)
                    // The contact's name goes into the third constructor argument and the number
                    // into the fourth; addRecipient then labels the chip with the name.
                    val notification = Notification(
                        null,
                        NotificationChannel2.SMS.enumValue,
                        name,
                        phoneNumber
                    )
                    addRecipient(notification)
                }
                // The cursor is closed whether or not a row was found; a null cursor is skipped by
                // the safe call.
                cursor?.close()
            }
        }
    }

    private fun setClickListeners() {
        // Each option has both a checkbox and a label or toggle wired to one shared listener, so
        // tapping either one flips the same flag.
        binding.soundCheckBox.setOnClickListener(soundClickListener)
        binding.soundToggle.setOnClickListener(soundClickListener)
        binding.emailCheckBox.setOnClickListener(emailClickListener)
        binding.emailToggle.setOnClickListener(emailClickListener)
        binding.webNotificationCb.setOnClickListener(webNotificationClickListener)
        binding.webNotificationTv.setOnClickListener(webNotificationClickListener)
        binding.webSoundCheckBox.setOnClickListener(webSoundClickListener)
        binding.webSoundTextView.setOnClickListener(webSoundClickListener)
        binding.selectUsersCv.setOnClickListener(doneClickListener)
        binding.emailAddLayout.addContactBtn.setOnClickListener { addEmailContact() }
        binding.emailEditText.setOnFocusChangeListener(::onEmailFocusChanged)
        setupSaveButton()
    }

    private fun addEmailContact() {
        val value = binding.emailEditText.text.toString()
        // An invalid address only shows a toast, and the typed text stays in the field to be
        // corrected.
        if (EmailValidator.isValidEmail(value).not()) {
            ToastUtils.showToast(resources.getString(R.string.invalid_email))
        } else {
            val notification =
                Notification(null, NotificationChannel2.EMAIL.enumValue, null, value)
            addRecipient(notification)
            // The field is cleared even when addRecipient rejected the address as a duplicate.
            binding.emailEditText.setText("")
        }
    }

    private fun onEmailFocusChanged(view: View, hasFocus: Boolean) {
        // The add button appears only while the email field is both focused and visible. Losing
        // focus hides it and resets the end padding to 0.
        val isAddVisible = hasFocus && binding.emailEditText.isVisible
        binding.emailAddLayout.addContactBtn.setVisible(isAddVisible)
        alignEmailPaddingToAddButton(isAddVisible)
        if (hasFocus.not()) view.hideKeyboard()
    }

    private fun alignPhonePaddingToAddButton() {
        // post defers the work until after layout, so measuredWidth is the real width; read right
        // after show(), it could still be 0.
        binding.clPhoneNo.includedLayout.button.post {
            applyPhoneAddButtonPadding()
        }
    }

    private fun applyPhoneAddButtonPadding() {
        val edit = binding.clPhoneNo.phoneEdit
        // The end padding equals the button's width so typed digits never run under it; a button
        // 120 px wide gives 120 px of end padding.
        edit.setPaddingRelative(
            edit.paddingStart,
            edit.paddingTop,
            binding.clPhoneNo.includedLayout.button.measuredWidth,
            edit.paddingBottom
        )
    }

    private fun alignPhonePaddingToContactsIcon() {
        binding.clPhoneNo.countryIcon.post {
            applyContactsIconPadding()
        }
    }

    private fun applyContactsIconPadding() {
        val edit = binding.clPhoneNo.phoneEdit
        edit.setPaddingRelative(
            edit.paddingStart,
            edit.paddingTop,
            binding.clPhoneNo.countryIcon.measuredWidth,
            edit.paddingBottom
        )
    }

    /**
     * Same idea for email: a visible add button sets the end padding to its measured width after
     * layout, and a hidden one sets it to 0.
     */
    private fun alignEmailPaddingToAddButton(isAddVisible: Boolean) {
        if (isAddVisible) {
            binding.emailAddLayout.addContactBtn.post {
                applyEmailAddButtonPadding()
            }
        } else {
            binding.emailEditText.setPaddingRelative(
                binding.emailEditText.paddingStart,
                binding.emailEditText.paddingTop,
                0,
                binding.emailEditText.paddingBottom
            )
        }
    }

    private fun applyEmailAddButtonPadding() {
        binding.emailEditText.setPaddingRelative(
            binding.emailEditText.paddingStart,
            binding.emailEditText.paddingTop,
            binding.emailAddLayout.addContactBtn.measuredWidth,
            binding.emailEditText.paddingBottom
        )
    }

    private fun setupPhoneInput() {
        binding.clPhoneNo.phoneEdit.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updatePhoneVisibility(s)
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            setOnFocusChangeListener(::onPhoneFocusChanged)
        }
        binding.clPhoneNo.includedLayout.button.setOnClickListener { onPhoneAddClick() }
        binding.clPhoneNo.countryIcon.setOnClickListener { onContactsIconClick() }
        binding.smsNotificationCb.apply {
            setOnClickListener(phoneClickListener)
        }
        binding.smsNotificationTv.apply {
            setOnClickListener(phoneClickListener)
        }
    }

    // Shows the add button while a number is typed and the contacts icon while the field is blank
    private fun updatePhoneVisibility(s: CharSequence?) {
        // The GONE checks make each swap happen once per change between blank and non-blank text,
        // not on every keystroke. Typing "5" into an empty field swaps in the add button, and
        // typing a second digit changes nothing.
        if (s != null && s.isNotBlank() && binding.clPhoneNo.includedLayout.button.visibility == View.GONE) {
            binding.clPhoneNo.includedLayout.button.show()
            alignPhonePaddingToAddButton()
            binding.clPhoneNo.countryIcon.hide()
        } else if (s != null && s.isBlank() && binding.clPhoneNo.countryIcon.visibility == View.GONE) {
            binding.clPhoneNo.countryIcon.show()
            alignPhonePaddingToContactsIcon()
            binding.clPhoneNo.includedLayout.button.hide()
        }
    }

    private fun onPhoneFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus.not()) view.hideKeyboard()
    }

    private fun onPhoneAddClick() {
        // validatePhoneNumber(false) returns a destructurable result or null. A null result or
        // isValid == false adds nothing and leaves the input as it is.
        phoneNumberController?.let { controller ->
            controller.validatePhoneNumber(false)?.let { (isValid, countryInfo, phoneNumber) ->
                if (isValid) {
                    // The stored value is the calling code followed by the local number, so
                    // calling_code 44 and number 7700900123 give "447700900123". The chip shows
                    // this same string.
                    val value = "${countryInfo?.calling_code}$phoneNumber"
                    val notification =
                        Notification(null, NotificationChannel2.SMS.enumValue, null, value)
                    addRecipient(notification)
                    phoneNumberController?.clearPhoneNumber()
                }
            }
        }
    }

    private fun onContactsIconClick() {
        requestContactPicker()
    }

    private fun setupSaveButton() {
        // The button label comes from the parent's message and falls back to the default save text
        // when the parent or its message is null.
        binding.saveButton.text = getParentListener()?.message ?: getString(R.string.save_text)
        binding.saveButton.setOnClickListener { onSaveClick() }
    }

    private fun onSaveClick() {
        // saveData runs first, so the parent's notifications are already replaced before the
        // checks below. A failed check only shows a toast and skips showNotifications.
        lifecycleScope.launchWhenStarted {
            saveData()
            // Validate before proceeding
            when {
                // Email or SMS checked with an empty list blocks the save; email is checked first,
                // so only one toast appears.
                isEmailSelected && emailRecipients.isEmpty() -> {
                    ToastUtils.showToast(
                        getString(R.string.validation_schedule_recipient_email_error)
                    )
                    return@launchWhenStarted
                }
                isPhoneSelected && phoneRecipients.isEmpty() -> {
                    ToastUtils.showToast(
                        getString(R.string.validation_schedule_recipient_phone_error)
                    )
                    return@launchWhenStarted
                }
                else -> {
                    // The set that saveData just wrote into the view model goes to the parent. The
                    // empty-list fallback is used if that list is null.
                    getParentListener()?.showNotifications(selectRecipientsViewModel.notifications ?: arrayListOf())
                }
            }
        }
    }

    private fun addRecipient(notification: Notification) {
        when (notification.kind) {
            NotificationChannel2.SMS.enumValue -> {
                // addChip reports a duplicate through its callback, which sets this flag before
                // the early return.
                var isDuplicate = false
                // A contact's chip shows its name; a typed number's chip shows the number
                notification.key?.let { key ->
                    phoneChipGroupController?.addChip(key, ::removeRecipientByTitle) {
                        ToastUtils.showToast(getString(R.string.repetitive_contact_error))
                        isDuplicate = true
                    }
                } ?: notification.value?.let { value ->
                    phoneChipGroupController?.addChip(value, ::removeRecipientByTitle) {
                        ToastUtils.showToast(getString(R.string.repetitive_phone_error))
                        isDuplicate = true
                    }
                }
                if (isDuplicate) return
                phoneRecipients.add(notification)
            }
            NotificationChannel2.EMAIL.enumValue -> {
                var isDuplicate = false
                notification.value?.let { value ->
                    emailChipGroupController?.addChip(value, ::removeRecipientByTitle) {
                        ToastUtils.showToast(getString(R.string.repetitive_email_error))
                        isDuplicate = true
                    }
                }
                if (isDuplicate) return
                emailRecipients.add(notification)
            }
            NotificationChannel2.WEB_NOTIFICATION_USER.enumValue -> {
                webNotificationRecipients.add(notification)
                // Each web recipient added overwrites the web sound flag with its own setting
                // (null counts as false), so the last one restored decides it.
                isWebSoundSelected = notification.enableWebNotificationSound ?: false
            }
        }
    }

    private fun loadWebNotificationState() {
        // Stops early when there is no parent or its enableSound is null; the web checkbox and
        // label then keep their layout visibility.
        val parent = getParentListener() ?: return
        val enabled = parent.enableSound ?: return
        // When enableSound is false, the web sound flag stays false and the web notification
        // option is hidden.
        if (enabled) isWebSoundSelected = parent.isAllDestroyed

        binding.webNotificationCb.setVisible(enabled)
        binding.webNotificationTv.setVisible(enabled)
    }

    private fun updateWebNotificationViews(isVisible: Boolean) {
        binding.webNotificationGroup.setVisible(isVisible)

        // Showing the web group with no web recipients adds the one built by the view model, so
        // saveData always has at least one entry to send for this channel.
        if (isVisible && webNotificationRecipients.isEmpty()) {
            webNotificationRecipients.add(selectRecipientsViewModel.buildNotification())
        }

        if (isVisible && UserSession.isWebNotificationAllowed()) {
            binding.usersCountTextView.text = buildUsersCountText()
        }

        val shouldShowSelectUsers = UserSession.isWebNotificationAllowed() && isVisible
        binding.selectUsersTv.setVisible(shouldShowSelectUsers)
        binding.selectUsersCv.setVisible(shouldShowSelectUsers)
    }

    private fun buildUsersCountText(): String {
        // Recipients marked destroy are not counted. With 3 active ones, the label is the
        // str_braces format filled with the users string and 3; with none, it asks the user to
        // select.
        val activeRecipients = webNotificationRecipients.filter { !it.destroy }
        return if (activeRecipients.isEmpty()) {
            getString(R.string.please_select)
        } else {
            String.format(
                getString(R.string.str_braces),
                getString(R.string.users),
                activeRecipients.size
            )
        }
    }

    private fun setupNotificationViews() {
        // smsServiceEnabled is read once, when the companion is initialised. With it off, the
        // phone controllers, input and SMS option are never set up and stay hidden.
        if (smsServiceEnabled) {
            setupPhoneChipGroup()
            setupPhoneController()
            setupPhoneInput()
        }
        binding.smsNotificationTv.setVisible(smsServiceEnabled)
        binding.smsNotificationCb.setVisible(smsServiceEnabled)
    }

    private fun setupPhoneChipGroup() {
        phoneChipGroupController = ChipGroupController(binding.phoneChipgroup)
        // Removing a phone chip calls removeRecipientByTitle with the chip's text, which is either
        // the contact name or the typed number.
        phoneChipGroupController?.setupViews(onRemoveChipClick = ::removeRecipientByTitle)
    }

    private fun setupPhoneController() {
        val controller = PhoneNumberController(
            childFragmentManager,
            null,
            null,
            R.string.add_ph_optional,
            binding.clPhoneNo
        )
        // The controller observes the view lifecycle rather than the fragment's, so it follows
        // each view that is created and destroyed.
        viewLifecycleOwner.lifecycle.addObserver(controller)
        phoneNumberController = controller
    }

    private fun loadInitialState() {
        // isSoundAvailable is still false here, so the sound card stays hidden until
        // restoreRecipients sets the flag again after setupSoundCard.
        setSoundNotificationEnabled(true)
        selectRecipientsViewModel.notifications?.forEach { notification ->
            if (notification.kind == NotificationChannel2.PUSH_NOTIFICATION.enumValue) {
                pushNotificationRecipient = notification
            }
        }
        // Only a parent whose isLoading() returns true makes the sound card available; a missing
        // parent counts as false.
        isSoundAvailable = getParentListener()?.isLoading() == true
        setupSoundCard()
    }

    private fun restoreRecipients() {
        selectRecipientsViewModel.notifications?.let { notifications ->
            var isPushNotificationAvailable = false
            // return@forEach only skips the current item. Push entries are counted rather than
            // added, since their state is the sound checkbox, and every other entry goes through
            // addRecipient.
            notifications.forEach {
                if (it.kind == NotificationChannel2.PUSH_NOTIFICATION.enumValue) {
                    isPushNotificationAvailable = true
                    return@forEach
                }
                addRecipient(it)
            }
            setSoundNotificationEnabled(isPushNotificationAvailable)
        } ?: setSoundNotificationEnabled(selectRecipientsViewModel.notificationSent.not())

        if(phoneRecipients.size>0){
            setPhoneSectionVisible(true)
        }
        if(emailRecipients.size>0){
            setEmailSectionVisible(true)
        }
        // The web section opens when there are web recipients, or when loadWebNotificationState
        // turned on web sound. setWebSoundEnabled then copies the flag into every web recipient.
        if(webNotificationRecipients.isNotEmpty() || isWebSoundSelected)
        {
            setWebNotificationVisible(true)
            setWebSoundEnabled(isWebSoundSelected)
        }
        // Emptied after restore so the list holds only what saveData writes next, never the old
        // input.
        selectRecipientsViewModel.notifications = arrayListOf()
        
    }

    private fun setupSoundCard() {
        if (isSoundAvailable) {
            // The card text, sound name and picker kind all come from the parent's argument
            // bundle; without that bundle, the card keeps its layout defaults.
            getParentListener()?.arguments()?.let { argument ->
                binding.alertCardText.text = getString(
                    R.string.alert_notification_sound_card_text,
                    argument.getString("key_alert_name")
                )

                setSoundName(argument.getString("key_sound_name"))
                binding.soundNameTextView.setOnClickListener { onSoundCardClick(argument) }
            }
        }
    }

    private fun initViews() {
        emailChipGroupController = ChipGroupController(binding.emailChipgroup)
        emailChipGroupController?.setupViews(onRemoveChipClick = ::removeRecipientByTitle)

        val title = getParentListener()?.title
        if (title != null) {
            binding.noteTv.show()
            binding.noteTv.text = title
        } else {
            binding.noteTv.hide()
        }
    }

    private fun setSoundNotificationEnabled(isSelected: Boolean) {
        isSoundNotificationSelected = isSelected
        binding.soundCheckBox.isSelected = isSelected
        // The card appears only when the user selected push with sound and the parent allows
        // sounds.
        binding.notificationSoundCard.setVisible(isSoundNotificationSelected && isSoundAvailable)
    }

    private fun setEmailSectionVisible(isSelected: Boolean) {
        isEmailSelected = isSelected
        binding.emailChipgroup.root.setVisible(isSelected)
        binding.emailCheckBox.isSelected = isSelected
        binding.setEmailTl.setVisible(isSelected)
    }

    private fun setPhoneSectionVisible(isSelected: Boolean) {
        // The flag is set before the gate check, so with SMS off the views are left alone but
        // saveData still uses isPhoneSelected for phone recipients that were restored.
        isPhoneSelected = isSelected
        if (smsServiceEnabled.not()) return
        binding.phoneChipgroup.root.setVisible(isSelected)
        binding.smsNotificationCb.isSelected = isSelected
        binding.clPhoneNo.root.setVisible(isSelected)
        binding.clPhoneNo.countryIcon.setVisible(isSelected)
        if (isSelected) {
            // The contacts icon shows whenever the section opens, so the end padding is matched to
            // it.
            alignPhonePaddingToContactsIcon()
        }
    }

    private fun setWebNotificationVisible(isSelected: Boolean) {
        isWebNotificationSelected = isSelected
        updateWebNotificationViews(isVisible = isSelected)
        binding.webNotificationCb.isSelected = isSelected
        // Unchecking web notification also clears the web sound flag, which doneClickListener and
        // saveData pass to the parent.
        if (isSelected.not()) {
            isWebSoundSelected = isSelected
        }
    }

    private fun setWebSoundEnabled(isSelected: Boolean) {
        isWebSoundSelected = isSelected
        binding.webSoundCheckBox.isSelected = isSelected
        // The loop runs in a coroutine on the lifecycle scope, so the recipients' flags change
        // just after this call returns, not during it.
        lifecycleScope.launch {
            webNotificationRecipients.forEach { notification ->
                notification.enableWebNotificationSound = isWebSoundSelected
            }
        }
    }


    private val soundClickListener =
        View.OnClickListener { setSoundNotificationEnabled(isSoundNotificationSelected.not()) }

    private val emailClickListener =
        View.OnClickListener { setEmailSectionVisible(isEmailSelected.not()) }

    private val phoneClickListener =
        View.OnClickListener { setPhoneSectionVisible(isPhoneSelected.not()) }

    private val webNotificationClickListener =
        View.OnClickListener { setWebNotificationVisible(isWebNotificationSelected.not()) }

    private val webSoundClickListener =
        View.OnClickListener { setWebSoundEnabled(isWebSoundSelected.not()) }

    private val doneClickListener = View.OnClickListener {
        // The selectUsersCv card passes the current web sound flag to the parent and then asks it
        // to clear its notifications.
        getParentListener()?.setProgressVisible(isWebSoundSelected)
        getParentListener()?.clearNotifications()
    }

    private fun removeRecipientByTitle(text: String) {
        // Phone chips may show either the key (contact name) or the value (number), so both are
        // compared; email chips show only the value. Only the first match is affected.
        phoneRecipients.forEach { recipient ->
            if (recipient.key == text || recipient.value == text) {
                // When notificationSent is true, the recipient stays in the list, marked destroy,
                // so saveData sends the removal; otherwise it is simply dropped.
                if (selectRecipientsViewModel.notificationSent) {
                    recipient.destroy = true
                } else {
                    phoneRecipients.remove(recipient)
                }
                // Returning right after remove ends the loop before the ArrayList iterator can
                // detect the change and throw ConcurrentModificationException.
                return
            }
        }

        emailRecipients.forEach { recipient ->
            if (recipient.value == text) {
                if (selectRecipientsViewModel.notificationSent) {
                    recipient.destroy = true
                } else {
                    emailRecipients.remove(recipient)
                }
                return
            }
        }
    }

    private fun onSoundCardClick(argument: Bundle) = showSoundPicker(
        binding.soundNameTextView.text?.toString(), argument.getString("SELECTED_ALERT_KIND")
    )

    private fun showSoundPicker(currentMaxSpeedSoundName: String?, kind: String?) {
        // The tag check stops a second sound picker from opening when the card is tapped twice in
        // quick succession.
        if (childFragmentManager.findFragmentByTag("NOTIFICATION_SOUND_TAG") == null) {
            val bottomSheet = SelectNotificationSoundFragment.newInstance(
                currentMaxSpeedSoundName, kind
            )
            bottomSheet.show(childFragmentManager, "NOTIFICATION_SOUND_TAG")
        }
    }

    private fun requestContactPicker() {
        val context = requireContext()
        // With the permission, a phone picker is opened whose result comes back to
        // onActivityResult with code 101. Without it, a runtime request is made with code 1002 and
        // the picker is not opened in this call.
        if (PermissionHelper.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
            val pickContactIntent = Intent(Intent.ACTION_PICK)
            pickContactIntent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            startActivityForResult(pickContactIntent, 101)
        } else {
            PermissionHelper.requestPermission(
                requireActivity(),
                Manifest.permission.READ_CONTACTS,
                1002
            )
        }
    }

    private fun notifyParentWebSound() {
        getParentListener()?.setProgressVisible(isWebSoundSelected)
    }

    private fun getParentListener(): NotificationView? {
        // Looks for the NotificationView two levels up, as the parent fragment of the
        // NavHostFragment. If this fragment's parent is not a NavHostFragment, the result is null.
        val parent = requireParentFragment() as? NavHostFragment
        try {
            parent?.requireParentFragment()?.let { grandParent ->
                if (grandParent is NotificationView) return grandParent
            }
        } catch (_: Exception) {
            // When the NavHostFragment has no parent fragment, requireParentFragment throws and
            // the hosting activity is tried instead. A grandparent that exists but is not a
            // NotificationView gives null without this fallback.
            parent?.requireActivity()?.let { activity ->
                if (activity is NotificationView) return activity
            }
        }
        return null
    }

    /**
     * Rebuilds the full notification set from the current flags and lists, stores it in the view
     * model and the parent, and returns it. Entries that are equal under Notification's equals
     * collapse into one in the HashSet.
     */
    suspend fun saveData(): HashSet<Notification> = withContext(ioDispatcher) {
        val notifications = hashSetOf<Notification>()

        // Push notifications
        if (selectRecipientsViewModel.notificationSent) {
            // In the notificationSent case, an existing push entry is always sent, with destroy
            // set when sound is unchecked, so the backend can delete it; a new push entry is made
            // only when sound is checked.
            val pushRecipient = pushNotificationRecipient
            if (pushRecipient != null) {
                pushRecipient.destroy = isSoundNotificationSelected.not()
                notifications.add(pushRecipient)
            } else if (isSoundNotificationSelected) {
                notifications.add(
                    Notification(null, NotificationChannel2.PUSH_NOTIFICATION.enumValue, null, null)
                )
            }
        } else if (isSoundNotificationSelected) {
            notifications.add(
                Notification(null, NotificationChannel2.PUSH_NOTIFICATION.enumValue, null, null)
            )
        }

        // Phone notifications
        when {
            // A checked channel sends its whole list, including any entries already marked
            // destroy. With notificationSent true, an unchecked channel marks all of its entries
            // destroy: an unchecked SMS option with 2 numbers sends both as deletions. Otherwise
            // the list is left out.
            isPhoneSelected -> notifications.addAll(phoneRecipients)
            selectRecipientsViewModel.notificationSent -> {
                phoneRecipients.forEach {
                    it.destroy = true
                }
                notifications.addAll(phoneRecipients)
            }
        }

        // Email notifications
        when {
            isEmailSelected -> notifications.addAll(emailRecipients)
            selectRecipientsViewModel.notificationSent -> {
                emailRecipients.forEach {
                    it.destroy = true
                }
                notifications.addAll(emailRecipients)
            }
        }

        // Web notifications
        when {
            isWebNotificationSelected -> {
                notifications.addAll(webNotificationRecipients)
            }
            selectRecipientsViewModel.notificationSent -> {
                webNotificationRecipients.forEach {
                    it.destroy = true
                }
                notifications.addAll(webNotificationRecipients)
            }
        }
        // A fresh list replaces the view model's one and is then shared with the parent, so the
        // view model and the parent hold the same list object.
        selectRecipientsViewModel.notifications = arrayListOf()
        selectRecipientsViewModel.notifications?.addAll(notifications)
        getParentListener()?.notifications = selectRecipientsViewModel.notifications
        // The parent also learns the web sound flag on each save, as doneClickListener tells it.
        notifyParentWebSound()
        return@withContext notifications
    }

    fun setSoundName(soundName: String?) {
        // The sound name is formatted by NotificationSoundUtil before it is shown; a null name
        // clears the text.
        binding.soundNameTextView.text = soundName?.let { NotificationSoundUtil.getFormattedSoundName(it) }
    }


    companion object {
        /**
         * Evaluated once per process when the companion is first used, so the gate's value is
         * fixed for every instance after that.
         */
        private val smsServiceEnabled = FeatureGatingManager.getInstance()
            .isFeatureEnabled("sms_service")
    }
}
