/*
 * Shows a support ticket screen in one of two modes, chosen in loadTicketArguments by whether a
 * "ticket_name" argument is present. With a name, the screen is read-only: details are requested
 * from ticketViewModel, then bound once they arrive. Without one, it is an editable form. Its
 * category, sub-category and vehicle come from the nav-graph-scoped issueViewModel, and the form
 * is validated and then sent through ticketViewModel.createTicket. Attachments live in an
 * UploadAttachmentFragment that the host activity supplies, so the activity must implement
 * UploadAttachmentsHost.
 */
package com.ixlevio.helpdesk.fragment

import javax.inject.Inject

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import attachment.Attachment2 as Attachment
import attachment.AttachmentUtils
import app.ui.ColorUtils
import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.common.newWidgets.uploadAttachments.UploadAttachmentFragment
import com.ixlevio.common.newWidgets.uploadAttachments.UploadAttachmentsHost
import com.ixlevio.helpdesk.models.IssueAttachment
import com.ixlevio.helpdesk.models.SupportTicketIssueDetails
import app.databinding.SupportTicketBinding
import app.di.AppComponentHolder
import dialogs2.AutoDismissToastDialog
import app.extensions.hide
import app.extensions.observeOnce
import app.extensions.setBackgroundForRtl
import app.extensions.setPaddingForRtl
import app.extensions.setVisible
import app.extensions.show
import app.extensions.toLocalMillis
import app.dateformat.DateFormats
import helpdesk.IssueSelectionFragment
import listeners.OnRightIconClickListener
import app.helpdesk.tabs.SupportTicketTabs
import app.helpdesk.IssueSelectionViewModel
import app.helpdesk.SupportTicketFragmentViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SupportTicketFragment : BaseNavigationFragment() {

    /**
     * Valid only between onCreateView and onDestroyView, so every use goes through a safe call and
     * late callbacks do nothing.
     */
    private var binding: SupportTicketBinding? = null

    /**
     * Injected from the init block at construction, so it is ready before any coroutine in
     * parseIssueAttachmentToAttachment runs.
     */
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    private val ticketViewModel by viewModels<SupportTicketFragmentViewModel>()

    private var attachmentFragment: UploadAttachmentFragment? = null

    /**
     * Scoped to the helpdesk nav graph, so its selections outlive this fragment;
     * navigateUpOrFinish clears them when leaving.
     */
    private val issueViewModel by navGraphViewModels<IssueSelectionViewModel>(R.id.nav_graph_helpdesk)

    init {
        AppComponentHolder.getInstance().getAppComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SupportTicketBinding.inflate(inflater)
        return binding?.root
    }

    override fun provideScreenName(): String = "Support ticket Fragment"

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        attachmentFragment = null
    }

    /**
     * Shared selections are cleared first so the next ticket starts empty. When opened from the
     * vehicle detail screen, the whole activity is finished instead of popping back.
     */
    override fun navigateUpOrFinish() {
        issueViewModel.clearValues()
        if (requireArguments().get("entry_source") == "source_vehicle_detail_screen") {
            requireActivity().finish()
        } else {
            super.navigateUpOrFinish()
        }
    }

    /**
     * The upload fragment is attached before arguments are read, so attachmentFragment is set
     * before the form can be submitted.
     */
    override fun initViews2() {
        setToolbarTitle(getString(R.string.new_support_ticket))
        attachUploadFragment()
        loadTicketArguments()
    }

    private fun submitTicket() {
        with(binding) {
            val title = this?.issueTitle?.text
            val desc = this?.issueDescription?.text
            val vehicleId = issueViewModel.vehicleLiveData.value?.uniqueId
            // A chosen sub-category wins over its parent: with category 5 and sub-category 12
            // selected, 12 is sent; with no sub-category, 5 is sent.
            val categoryId = if (issueViewModel.subCategoryLiveData.value == null) {
                issueViewModel.categoryLiveData.value?.categoryId
            } else {
                issueViewModel.subCategoryLiveData.value?.categoryId
            }
            ticketViewModel.createTicket(
                title,
                desc,
                vehicleId,
                categoryId,
                attachmentFragment?.getItems()
            )
        }
    }

    private fun loadTicketArguments() {
        val args = requireArguments()
        val ticketName = args.getString("ticket_name")
        ticketName?.let {
            setToolbarTitle(it)
            setEditable(false)
            binding?.issueVehicle?.hide()
            binding?.issueVehicleNumber?.hide()

            // getInt yields 0 when the argument is absent.
            val ticketId = args.getInt("ticket_id")
            ticketViewModel.getSupportTicketDetails(ticketId)
            observeTicketDetails()
        } ?: kotlin.run {
            setToolbarTitle(getString(R.string.new_support_ticket))
            // getLong yields 0 when no vehicle was passed. 0 shows the vehicle picker and hides
            // the fixed number; for example, 42 hides the picker and shows the number of the
            // loaded vehicle.
            val vehicleId = args.getLong("vehicle_id")
            issueViewModel.loadVehicle(vehicleId)

            binding?.issueVehicle?.setVisible(vehicleId == 0L)
            binding?.issueVehicleNumber?.setVisible(vehicleId != 0L)
            setEditable(true)
            setClickListeners()
            observeLiveData()
        }
    }

    /**
     * The loader stays visible until the first details value is delivered and bound.
     */
    private fun observeTicketDetails() {
        binding?.progress?.llLoader?.show()
        ticketViewModel.detailsLiveData.observeOnce(viewLifecycleOwner) {
            bindTicketDetails(it.value)
            binding?.progress?.llLoader?.hide()
        }
    }

    private fun setStatus(status: Int) {
        // Returns early when the view is gone. Label and text color both come from
        // SupportTicketTabs for the same status code.
        val tv = binding?.ticketDetail?.issueStatus ?: return
        tv.text = SupportTicketTabs.tabTitle(status)
        val color = ContextCompat.getColor(
            requireContext(),
            SupportTicketTabs.tabColor(status)
        )
        tv.setTextColor(color)

        tv.setPaddingForRtl(
            R.dimen.dimen_00_dp,
            R.dimen.dimen_12_dp,
            R.dimen.dimen_00_dp,
            R.dimen.dimen_04_dp
        )

        val bg = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_rounded_12)
        // The drawable is mutated, so the tint stays off the resource's shared state, and tinted
        // only when it is a GradientDrawable. Otherwise a null background is passed. An alpha of
        // 51 out of 255 is roughly 20% opacity of the status color.
        val colorBg = (bg?.mutate() as? GradientDrawable)?.also {
            it.setColor(ColorUtils.withAlpha(color, 51))
        }

        tv.setBackgroundForRtl(null, colorBg)
    }

    private fun attachUploadFragment() {
        // The cast throws if the host activity does not implement UploadAttachmentsHost. This runs
        // on every initViews2 and again when loaded details contain attachments.
        attachmentFragment = (requireActivity() as UploadAttachmentsHost).attachUploadFragment(
            childFragmentManager,
            getString(R.string.report_issue_frag_tag)
        )
    }

    /**
     * Checks run in order and stop at the first failure, so only one field shows an error at a
     * time. Only the top category is required; the sub-category and vehicle are optional here.
     */
    private fun validateInput(): Boolean {
        if (binding?.issueTitle?.text.isNullOrBlank()) {
            binding?.issueTitle?.error = getString(R.string.title_cant_be_blank)
            return false
        } else if (issueViewModel.categoryLiveData.value?.categoryId == null) {
            binding?.issueCategory?.error = getString(R.string.please_select_issue_category)
            return false
        } else if (binding?.issueDescription?.text.isNullOrBlank()) {
            binding?.issueDescription?.error = getString(R.string.desc_cant_be_blank)
            return false
        }
        return true
    }

    private fun showDialogByTag(tag: String) {
        // If a fragment with this tag is already shown, nothing happens, which stops a double tap
        // from stacking dialogs. All three pickers use IssueSelectionFragment and differ only by
        // tag.
        childFragmentManager.findFragmentByTag(tag) ?: kotlin.run {
            IssueSelectionFragment.createInstance().show(childFragmentManager, tag)
        }
    }

    /**
     * Runs on ioDispatcher and keeps the input order; an empty list gives an empty result.
     */
    private suspend fun parseIssueAttachmentToAttachment(
        list: List<IssueAttachment>
    ): ArrayList<Attachment> = withContext(ioDispatcher) {
        val res = ArrayList<Attachment>()
        list.forEach {
            // Any URL that AttachmentUtils does not report as a PDF is labelled "jpg".
            val type = if (AttachmentUtils.isPdf(it.url)) {
                "pdf"
            } else {
                "jpg"
            }
            res.add(
                Attachment(
                    uri = it.url,
                    mimeType = type,
                    displayName = it.name
                ).apply { date = it.uploadedAt }
            )
        }
        return@withContext res
    }

    private fun setClickListeners() {
        binding?.let {
            it.issueCategory?.setOnClickListener {
                showDialogByTag("SELECT_ISSUE_CATEGORY_TAG")
            }
            it.issueSubCategory?.setOnClickListener {
                showDialogByTag("SELECT_ISSUE_SUB_CATEGORY_TAG")
            }
            it.issueVehicle?.setOnClickListener {
                showDialogByTag("SELECT_ISSUE_VEHICLE_TAG")
            }
            // When the field has text, the right icon clears the vehicle by loading null; when it
            // is empty, the icon opens the vehicle picker.
            it.issueVehicle?.setOnRightIconClickListener(object : OnRightIconClickListener {
                override fun onClickWithText() {
                    issueViewModel.loadVehicle(null)
                }

                override fun onClickWithoutText() {
                    showDialogByTag("SELECT_ISSUE_VEHICLE_TAG")
                }
            })
            it.bottomButtons?.primaryButton?.setOnClickListener {
                if (validateInput()) {
                    submitTicket()
                }
            }
            // RESULT_CANCELED is set before navigating, so if the activity finishes it reports a
            // cancel to its caller.
            it.bottomButtons?.secondaryButton?.setOnClickListener {
                requireActivity().setResult(Activity.RESULT_CANCELED)
                navigateUpOrFinish()
            }
        }
    }

    /**
     * A null ticket leaves the view as it is. Optional text fields are hidden when blank, and
     * dates are written only when present.
     */
    private fun bindTicketDetails(issueInfo: SupportTicketIssueDetails?) {
        binding?.let { b ->
            issueInfo?.let { ticket ->
                b.issueTitle.text = ticket.title
                b.issueCategory.text = ticket.category
                b.issueDescription.setVisible(!ticket.description.isNullOrBlank())
                b.issueDescription.text = ticket.description
                b.issueSubCategory.setVisible(!ticket.subCategory.isNullOrBlank())
                b.issueSubCategory.text = ticket.subCategory
                b.issueResolution.setVisible(!ticket.resolution.isNullOrBlank())
                b.issueResolution.text = ticket.resolution
                ticket.createdAt?.let {
                    b.ticketDetail.issueReportedOn.text = DateFormats.dMMMyyyy
                        .format(it.toLocalMillis())
                }
                ticket.updatedAt?.let {
                    b.ticketDetail.issueUpdatedOn.text = DateFormats.dMMMyyyy
                        .format(it.toLocalMillis())
                }
                // A null list leaves the attachment area untouched, while an empty list hides it.
                ticket.attachments?.let { attachments ->
                    if (attachments.isEmpty()) {
                        b.imageSelector.hide()
                    } else {
                        b.imageSelector.show()
                        attachUploadFragment()
                        // Conversion moves off the main thread inside
                        // parseIssueAttachmentToAttachment; setAttachments then runs back on the
                        // scope's own dispatcher.
                        lifecycleScope.launch {
                            val parsedAttachment =
                                parseIssueAttachmentToAttachment(attachments)
                            setAttachments(parsedAttachment)
                        }
                    }
                }
                ticket.status?.let {
                    setStatus(it)
                }
            }
        }
    }

    /**
     * The ticket detail panel is visible only in read-only mode, and the bottom buttons only in
     * editable mode.
     */
    private fun setEditable(editable: Boolean) {
        binding?.let {
            it.ticketDetail.root.setVisible(editable.not())
            it.issueTitle.setEditable(editable)
            it.issueCategory.setEditable(editable)
            it.issueSubCategory.setEditable(editable)
            it.issueDescription.setEditable(editable)
            it.issueVehicle.setEditable(editable)
            it.bottomButtons.setVisible(editable)
        }
    }

    /**
     * The sub-category field appears only once a category is chosen. Choosing a category also
     * clears the error that validateInput may have set on it.
     */
    private fun observeLiveData() {
        issueViewModel.categoryLiveData.observeOnce(viewLifecycleOwner) { category ->
            if (category != null) {
                binding?.issueCategory?.text = category.categoryName
                binding?.issueCategory?.clearError()
            }

            binding?.issueSubCategory?.setVisible(category != null)
        }
        issueViewModel.subCategoryLiveData.observeOnce(viewLifecycleOwner) { category ->
            binding?.issueSubCategory?.text = category?.categoryName
        }
        issueViewModel.vehicleLiveData.observeOnce(viewLifecycleOwner) { vehicle ->
            binding?.issueVehicle?.text = vehicle?.vehicleNumber
            binding?.issueVehicleNumber?.text = vehicle?.vehicleNumber
        }
        // When the screen was opened from the vehicle detail screen, the calling activity gets
        // RESULT_OK. Otherwise the outcome is recorded as the pending flag on the shared view
        // model, which outlives this fragment.
        ticketViewModel.created.observeOnce(viewLifecycleOwner) { isCreated ->
            if (isCreated) {
                if (requireArguments().get("entry_source") == "source_vehicle_detail_screen") {
                    requireActivity().setResult(Activity.RESULT_OK)
                } else {
                    issueViewModel.pending = true
                }

                navigateUpOrFinish()
            }
        }
        // A null message is shown as an empty string, and the loader is hidden because the request
        // has ended.
        ticketViewModel.error.observeOnce(viewLifecycleOwner) {
            AutoDismissToastDialog.newInstance(
                "failure",
                it ?: ""
            ).show(childFragmentManager, "Auto Dismiss Toast Dialog")
            binding?.progress?.llLoader?.hide()
        }
        ticketViewModel.loading.observeOnce(viewLifecycleOwner) {
            binding?.progress?.llLoader?.setVisible(it)
        }
    }

    private fun setAttachments(attachments: ArrayList<Attachment>) {
        attachmentFragment?.setItems(attachments, false)
        // Tapping an item reopens the host's picker with the same list, positioned at the tapped
        // index.
        attachmentFragment?.setOnUploadListener { _, _, index ->
            (requireActivity() as UploadAttachmentsHost)
                .pickAttachments(attachments, false, index)
        }
    }
}
