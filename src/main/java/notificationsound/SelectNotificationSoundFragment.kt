/*
 * Shows a bottom sheet where the user picks a notification sound for an alert kind and confirms
 * saving it. The preselected sound and the alert kind arrive as arguments from newInstance. Saving
 * first asks for confirmation in a two-button dialog whose result returns through the child
 * fragment manager, then calls the sounds view model with a loader shown. When alertSoundName
 * emits, the sound is handed to the view model shared across the create-subscription graph and the
 * sheet closes.
 */
package notificationsound

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DialogSelectSoundBinding
import app.extensions.setVisible
import app.notification.NotificationSoundsViewModel
import alerts.viewmodel.CreateSubscriptionNavViewModel
import com.ixlevio.R
import com.ixlevio.notification.SelectNotificationSoundAdapter
import com.ixlevio.notification.model.NotificationSoundUtil
import app.dialogs.TwoButtonDialog
import ui.bottomsheet.BaseBottomSheetFragment

class SelectNotificationSoundFragment : BaseBottomSheetFragment() {
    /**
     * Set only between onCreateView and onDestroyView and cleared there so the destroyed view is
     * not kept, which is why every access uses safe calls.
     */
    private var binding: DialogSelectSoundBinding? = null
    private val notificationViewModel by viewModels<NotificationSoundsViewModel>()
    /**
     * Scoped to the create-subscription navigation graph, so the chosen sound outlives this sheet
     * and is visible to other screens in that graph.
     */
    private val soundViewModel by navGraphViewModels<CreateSubscriptionNavViewModel>(R.id.nav_graph_create_subscription)

    companion object {
        private const val NOTIFICATION_SOUND_ARGUMENT = "SELECTED_NOTIFICATION_SOUND"
        private const val NOTIFICATION_ALERT_KIND = "SELECTED_ALERT_KIND"

        // Either argument may be null; a null sound leaves nothing preselected, and a null alert
        // kind stops the save later.
        fun newInstance(
            selectedSoundName: String?,
            alertsIndividualKind: String?
        ): SelectNotificationSoundFragment =
            SelectNotificationSoundFragment().apply {
                arguments = Bundle().apply {
                    putString(NOTIFICATION_SOUND_ARGUMENT, selectedSoundName)
                    putString(NOTIFICATION_ALERT_KIND, alertsIndividualKind)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSelectSoundBinding.inflate(layoutInflater)
        setView(binding?.root)
        setupViews()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupButtons()
        observeSelectedSound()
    }

    private fun setupRecyclerView() {
        binding?.soundList?.apply {
            layoutManager = LinearLayoutManager(
                binding?.root?.context,
                RecyclerView.VERTICAL,
                false
            )

            val notificationSoundAdapter = SelectNotificationSoundAdapter(
                NotificationSoundUtil.getArrangedRingtoneList()
            )
            // Preselect before reading currentSelectedItemPosition so the scroll below can jump to
            // the saved sound; the scroll is skipped when the position is NO_POSITION.
            requireArguments().getString(NOTIFICATION_SOUND_ARGUMENT)?.let {
                notificationSoundAdapter.setSelected(it)
            }
            if (notificationSoundAdapter.currentSelectedItemPosition != RecyclerView.NO_POSITION) {
                scrollToPosition(notificationSoundAdapter.currentSelectedItemPosition)
            }
            adapter = notificationSoundAdapter
        }
    }

    private fun observeSelectedSound() {
        val alertSoundName = notificationViewModel.alertSoundName
        // Only attach one observer even if the view is created again
        if (!alertSoundName.hasObservers()) {
            alertSoundName.observe(viewLifecycleOwner, Observer<String> { selectedSound ->
                soundViewModel.postNotificationSound(selectedSound)
                setLoadingVisible(false)
                dismiss()
            })
        }
    }

    private fun setupButtons() {
        binding?.cancelSaveButtons?.getSecondaryButton()?.setOnClickListener { dismiss() }
        // Nothing is saved on this tap; the save runs only after the user accepts the confirmation
        // dialog.
        binding?.cancelSaveButtons?.getPrimaryButton()?.setOnClickListener {
            val confirmationDialog = TwoButtonDialog.newInstance(
                title = getString(R.string.apply_sound_confirmation_dialog_title),
                description = getString(R.string.apply_sound_confirmation_dialog_description),
                primaryButtonText = getString(R.string.save_text),
                secondaryButtonText = getString(R.string.cancel_text)
            )
            // Registered on each tap with the view lifecycle owner; a new listener for the same
            // key replaces the previous one, and it is removed when the view is destroyed.
            registerDialogResultListener()
            confirmationDialog.show(childFragmentManager, "LOCO_TWO_BUTTON_DIALOG_TAG")
        }
    }

    private fun registerDialogResultListener() {
        childFragmentManager.setFragmentResultListener(
            "LOCO_TWO_BUTTON_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.get("LOCO_TWO_BUTTON_RESULT") == "RESULT_ACCEPTED") {
                val selectedSound =
                    (binding?.soundList?.adapter as SelectNotificationSoundAdapter).getSelectedSound()
                val alertKind = requireArguments().getString(NOTIFICATION_ALERT_KIND)
                // Both the selected sound and the alert kind must be non-null; otherwise accepting
                // does nothing and no loader appears.
                selectedSound?.let { sound ->
                    alertKind?.let {
                        // The loader stays visible until alertSoundName emits in
                        // observeSelectedSound, which hides it and dismisses the sheet.
                        setLoadingVisible(true)
                        notificationViewModel.saveAlertNotificationSound(
                            soundName = sound,
                            selectedAlertKind = alertKind
                        )
                    }
                }
            }
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        binding?.soundLoader?.root?.setVisible(visible)
    }

    override fun getTheme(): Int = R.style.LocoBottomSheetDialogTheme
    override fun getLayoutId(): Int = 0
}
