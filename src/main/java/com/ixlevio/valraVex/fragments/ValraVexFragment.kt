/*
 * Hosts a three-step reminder editor for one document. A nested navigation graph shows the step
 * screens, and the stepper bar tracks which step is current. The reminder being edited lives in a
 * view model scoped to that nested graph, so setupNavigation must run before anything reads
 * navViewModel. When notifications arrive, the reminder is handed back to the activity-wide
 * documents view model, updated, or created. Each result handler hides the loader, shows a toast
 * and leaves the screen. Back presses move the stepper and the nested graph back together until
 * the first step, then pop the outer stack or finish the activity.
 */
package com.ixlevio.valraVex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.reminder2.BaseReminderFragment
import com.ixlevio.R
import com.ixlevio.common.selectRecipient.SelectRecipientsFragment
import com.ixlevio.valraVex.models.ValraVex
import com.ixlevio.taltazo.model.SuccessMessageResponse
import app.common.ResultHolder
import app.databinding.DocumentReminderBinding
import dialogs.ConfirmDialog
import dialogs.ConfirmationListener
import app.documents.viewmodels.ValraVexViewModel as DocumentsViewModel
import app.extensions.formatButtonText
import app.extensions.hideView
import app.extensions.showView
import injection.Notification
import injection.NotificationView
import kotlinx.coroutines.launch
import stepper.StepItem
import assetinput.ToastUtils.showToast
import app.valravex.ValraVexViewModel as DocumentReminderViewModel

class ValraVexFragment : BaseReminderFragment(), NotificationView {

    /**
     * Set to null in onDestroyView. Every use goes through ?. so calls made after the view is gone
     * do nothing.
     */
    private var binding: DocumentReminderBinding? = null

    private val documentViewModel by activityViewModels<DocumentsViewModel>()
    /**
     * Resolved lazily from the inflated layout, so the first access must come after onCreateView.
     */
    private val navController by lazy {
        (childFragmentManager.findFragmentById(R.id.nav_host_document_reminder_fragment) as NavHostFragment).navController
    }
    /**
     * Assigned only in setupNavigation. Reading it before initViews2 throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navViewModel: DocumentReminderViewModel

    fun confirmDelete() {
        showDeleteConfirmation()
    }

    fun advanceStepperProgress() {
        binding?.stepperProgress?.goToNextStep()
    }

    /**
     * The graph gets this fragment's arguments, so the nested destinations see the same is_edit
     * and document_id values.
     */
    override fun initViews2() {
        val bundle = requireArguments()
        val isEditMode = bundle.getBoolean("is_edit")
        setEditMode(isEditMode)
        setupNavigation()
        setupStepper()
    }

    override val message: String?
        get() = getString(R.string.save_text)

    override fun showNotifications(notifications: ArrayList<Notification>) {
        // This assignment goes through the notifications setter into navViewModel, so the reminder
        // carries them before it is handed back or sent.
        this.notifications = notifications
        val bundle = requireArguments()
        // With no document id, nothing is sent to a server. The caller picks the reminder up from
        // documentViewModel after this screen pops.
        if (bundle.getString("document_id").isNullOrEmpty()) {
            documentViewModel.reminder = navViewModel.reminder
            finishIfNoBackStack()
        } else {
            // An existing reminder is saved; otherwise one is created for the document
            navViewModel.reminder?.id?.let {
                // The loader stays visible until onUpdateResult hides it.
                binding?.loader?.root?.showView()
                navViewModel.saveReminder()?.let { data ->
                    if (!data.hasObservers()) {
                        data.observe(viewLifecycleOwner) { onUpdateResult(it) }
                    }
                }
            } ?: run {
                binding?.loader?.root?.showView()
                // The id is parsed as an Int, so "42" becomes 42.
                val documentId = bundle.getString("document_id")?.toInt()
                navViewModel.createReminder(documentId)?.let { data ->
                    if (!data.hasObservers()) {
                        data.observe(viewLifecycleOwner) { onCreateResult(it) }
                    }
                }
            }
        }
    }

    /**
     * There is no backing field; both accessors delegate to navViewModel's reminder.
     */
    override var notifications: ArrayList<Notification>?
        get() = navViewModel.reminder?.reminderNotifications
        set(notifications) {
            navViewModel.updateReminderNotifications(notifications)
        }

    override fun navigateUpOrFinish() {
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.nav_host_document_reminder_fragment) as NavHostFragment
        val currentFragment = navHostFragment.childFragmentManager.fragments
        // Only the topmost fragment in the nested host is checked.
        if (currentFragment.isNotEmpty()) {
            // Keep the recipients chosen on the last step before going back
            val selectRecipientsFragment = currentFragment.last() as? SelectRecipientsFragment
            selectRecipientsFragment?.let {
                // saveData runs in a coroutine that is launched but not awaited, so handleBack
                // goes ahead at once.
                lifecycleScope.launch {
                    it.saveData()
                }
            }
        }
        handleBack()
    }

    override val enableSound: Boolean?
        get() = false

    override fun setProgressVisible(visible: Boolean) {
    }

    override fun clearNotifications() {
    }

    override val isAllDestroyed: Boolean
        get() = false

    override val title: String?
        get() = null

    override fun provideScreenName() = "Document Reminder Host Fragment"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DocumentReminderBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Returns true for every item, so items other than delete are consumed too.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.delete) {
            confirmDelete()
        }
        return true
    }

    private fun setupStepper() {
        val dueDate = getString(R.string.select_due_date)
        val schedule = getString(R.string.set_schedule)
        val recipients = getString(R.string.select_recipients)

        // The step indexes 0 to 2 match the stepper positions, and handleBack treats step 0 as the
        // first.
        val stepperList =
            arrayListOf(StepItem(0, dueDate), StepItem(1, schedule), StepItem(2, recipients))

        binding?.stepperProgress?.setList(stepperList)
    }

    private fun setupNavigation() {
        val graphInflater = navController.navInflater
        val host = graphInflater.inflate(R.navigation.nav_graph_document_reminder)
        navController.setGraph(host, requireArguments())
        // Scoping the view model to the graph's back stack entry shares one instance with every
        // nested destination for as long as the graph exists.
        navViewModel = ViewModelProvider(navController.getBackStackEntry(R.id.nav_graph_document_reminder))[DocumentReminderViewModel::class.java]
    }

    private fun showDeleteConfirmation() {
        ConfirmDialog(
            requireContext(),
            "",
            getString(R.string.document_reminder_delete),
            getString(R.string.yes_text),
            getString(R.string.cancel_text).formatButtonText(),
            object : ConfirmationListener {
                override fun onCancel() {}
                override fun onConfirm() {
                    binding?.loader?.root?.showView()
                    // A reminder without an id was never saved, so there is nothing to delete
                    // remotely. It is just cleared from documentViewModel before leaving.
                    navViewModel.reminder?.id?.let {
                        navViewModel.deleteReminder()?.let { data ->
                            if (!data.hasObservers()) {
                                data.observe(viewLifecycleOwner) { it1 -> onDeleteResult(it1) }
                            }
                        }
                    } ?: run {
                        binding?.loader?.root?.hideView()
                        documentViewModel.reminder = null
                        finishIfNoBackStack()
                    }
                }
            })
    }

    private fun handleBack() {
        if (binding?.stepperProgress?.currentStep != 0) {
            binding?.stepperProgress?.goToPreviousStep()
            // The stepper and the nested back stack step back together so the highlighted step
            // keeps matching the shown screen.
            navController.popBackStack()
        } else {
            finishIfNoBackStack()
        }
    }

    private fun finishIfNoBackStack() {
        // findNavController here returns the controller that hosts this fragment, not the nested
        // one. If that stack has nothing to pop, the whole activity finishes.
        if (!findNavController().popBackStack()) {
            requireActivity().finish()
        }
    }

    /**
     * A non-null value means success: show a toast and leave. An error shows its message and keeps
     * the screen open. A null result only hides the loader.
     */
    private fun onUpdateResult(result: ResultHolder<ValraVex>?) {
        binding?.loader?.root?.hideView()
        if (result?.value != null) {
            showToast(getString(R.string.reminder_updation))
            finishIfNoBackStack()
        }
        result?.error?.let { showToast(it.message) }
    }

    /**
     * Same handling as onUpdateResult, but with the creation message.
     */
    private fun onCreateResult(result: ResultHolder<ValraVex>?) {
        binding?.loader?.root?.hideView()
        if (result?.value != null) {
            showToast(getString(R.string.reminder_creation))
            finishIfNoBackStack()
        }
        result?.error?.let { showToast(it.message) }
    }

    /**
     * Same handling as the other result handlers, but for the delete response.
     */
    private fun onDeleteResult(result: ResultHolder<SuccessMessageResponse>?) {
        binding?.loader?.root?.hideView()
        if (result?.value != null) {
            showToast(getString(R.string.reminder_deletion))
            finishIfNoBackStack()
        }
        result?.error?.let { showToast(it.message) }
    }
}
