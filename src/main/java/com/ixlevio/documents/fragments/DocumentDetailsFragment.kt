/*
 * Shows one document's field values and attachments, and lets the user create a new document or
 * edit and delete an existing one. Setup flows from initViews2 through loadDocument and
 * bindDocument into fetchDocumentFields; in show mode it continues to fetchDocumentDetails. Both
 * fetch paths end in onFieldsWithValuesReady, which builds the field adapter, while attachments
 * are pushed into a child file-selector fragment. Submit validates the rows through
 * buildFieldValues, then creates or updates, and loadDocumentById decides where to go next. The
 * entity strings set in bindDocument, editMode and the removed-attachment ids are shared state
 * that these steps read in that order.
 */
package com.ixlevio.documents.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.databinding.FragmentDocumentDetailsBinding

import app.ui.PermissionHelper
import assetinput.ToastUtils

import app.extensions.addEventBus
import app.extensions.capitalise
import app.extensions.gone
import app.extensions.removeEventBus
import app.extensions.showIf
import app.extensions.visible

import app.documents.DocumentDataManager
import app.documents.DocumentEvent
import app.documents.EntityTypeLabels
import app.documents.viewmodels.DocumentDetailsViewModel
import app.documents.viewmodels.ValraVexViewModel
import app.documents2.DocumentDetailsAdapter
import app.listeners.DocumentNavigationListener
import app.reminder.ReminderBundleFactory
import attachment.Attachment2
import attachment.AttachmentUtils
import dialogs.ConfirmDialog
import dialogs.ConfirmationListener
import permissions.PermissionsManager

import com.ixlevio.R
import com.ixlevio.common.base.BaseNavigationFragment
import com.ixlevio.common.base.BaseFragmentActivity
import com.ixlevio.common.base.LocoBaseActivity
import com.ixlevio.common.widget.imageSelector.FileSelectorFragment
import com.ixlevio.documents.models.DeleteDocumentEventModel
import com.ixlevio.documents.models.Document
import com.ixlevio.documents.models.DocumentDetailsField
import com.ixlevio.documents.models.DocumentDetailsFieldValues
import com.ixlevio.documents.models.DocumentDetailsFieldsWithValues
import com.ixlevio.documents.models.DocumentDetailsRequest
import com.ixlevio.documents.models.DocumentValueObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DocumentDetailsFragment : BaseNavigationFragment() {
    /**
     * These lateinit strings are assigned only in bindDocument, so submit, delete and navigation
     * must not run before it. Each takes the loaded Document's value when there is one, otherwise
     * a fragment argument defaulting to an empty string.
     */
    private lateinit var entityId: String
    private lateinit var entityType: String
    private lateinit var documentTypeId: String
    private lateinit var entityHeading: String
    private lateinit var entityValue: String
    private lateinit var templateName: String

    private var binding: FragmentDocumentDetailsBinding? = null
    /**
     * Built in onFieldsWithValuesReady and null until the fields load; while it is null,
     * buildFieldValues sees an empty map and returns an empty list.
     */
    var adapter: DocumentDetailsAdapter? = null
        private set
    /**
     * Set to true only by the edit menu item; it picks update over create on submit, makes the
     * file selector editable and changes what loadDocumentById does after a save.
     */
    private var editMode = false
    /**
     * Flipped by setAttachmentLimit; true means the attachment list is showing up to 50 items
     * rather than 6.
     */
    private var expanded = false
    private var selectedAttachments: ArrayList<Attachment2>? = null
    /**
     * Fields are stored here by fetchDocumentFields and values by fetchDocumentDetails in show
     * mode, so the edit menu item can rebuild the rows with extra fields without fetching again.
     */
    private var documentFields: List<DocumentDetailsField>? = null
    private var documentFieldValues: List<DocumentDetailsFieldValues>? = null

    private val viewModel by viewModels<DocumentDetailsViewModel>()

    /**
     * Activity-scoped, so a reminder set on the reminder screen is still here when navigation
     * returns; it is cleared in onDestroy and navigateToTemplateList.
     */
    private val reminderViewModel by activityViewModels<ValraVexViewModel>()

    /**
     * Holds the position values of attachments the user removed. Update sends them as a list, and
     * reloaded server attachments with these ids are skipped; the list is cleared only after a
     * successful save in edit mode.
     */
    private val selectedAttachmentIds = ArrayList<Int>()

    override fun initViews2() {
        loadDocument()
        // The upload listener uses only the position, and a null position opens the picker at 0.
        findFileSelector()?.setUploadListener { _: Uri, _: Attachment2, position: Int? ->
            if (PermissionHelper.isDocumentPermissionGranted(requireContext())) {
                openFilePicker(position ?: 0)
            } else {
                // Open the picker once the activity reports the permission result
                (requireActivity() as? BaseFragmentActivity)?.requestFilePermission()
                    ?.takeIf { !it.hasObservers() }
                    ?.observe(this@DocumentDetailsFragment) {
                        openFilePicker(position ?: 0)
                    }
            }
        }
        // An attachment whose position is null is not recorded, so it is never sent for removal on
        // update.
        findFileSelector()?.setAttachmentRemovedListener {
            it.position?.let { userSelectedAttachmentIds ->
                selectedAttachmentIds.add(userSelectedAttachmentIds)
            }
        }
        binding?.btnSubmit?.setOnClickListener {
            if (editMode) updateDocument() else createDocument()
        }
        // While expanded, a tap collapses the list to 6 and shows the view-all label; otherwise it
        // expands to 50 and shows the view-less label.
        binding?.attachmentViewMoreTv?.setOnClickListener {
            if (expanded) {
                setAttachmentLimit(
                    6,
                    getString(R.string.view_all)
                )
            } else {
                setAttachmentLimit(
                    50,
                    getString(R.string.view_less)
                )
            }
        }
    }

    /**
     * The count and label are applied first and expanded is flipped afterwards, so the click
     * handler's branch always reads the state from before the tap.
     */
    private fun setAttachmentLimit(limit: Int, label: String) {
        findFileSelector()?.setVisibleCount(limit)
        binding?.attachmentViewMoreTv?.text = label
        expanded = !expanded
    }

    override fun provideScreenName(): String {
        return "Document Details Fragment"
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.menu_document_detail, menu)
        // Delete and edit appear only when the write flag is exactly true; missing permissions or
        // a null flag hide both.
        menu.findItem(R.id.delete)?.isVisible=PermissionsManager.getInstance().navigationTabsPermissions?.isWritable==true
        menu.findItem(R.id.edit)?.isVisible=PermissionsManager.getInstance().navigationTabsPermissions?.isWritable==true

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentDocumentDetailsBinding.inflate(inflater)
        // The event bus is registered here and unregistered in onDestroyView, so delete-position
        // events arrive only while the view exists.
        addEventBus(this)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the shared reminder here stops a pending reminder from being saved against a
        // later document.
        reminderViewModel.reminder = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeEventBus(this)
        binding = null
    }

    /**
     * Returns true for every item, so items this fragment does not handle are still reported as
     * consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem) = true.also {
        when (item.itemId) {
            R.id.edit -> {
                adapter?.enabled = true
                // The rows are rebuilt with the additional fields before editMode flips.
                // Invalidating the menu then runs onPrepareOptionsMenu, which removes the edit
                // item.
                lifecycleScope.launch {
                    adapter?.fieldsList = (
                        viewModel.createDocumentDetailsFieldsWithValuesWithAdditionalFieldsAsync(
                            documentFields,
                            documentFieldValues
                        ).await()
                    )
                    // The adapter's list is a plain property, so the rows are redrawn here.
                    adapter?.notifyDataSetChanged()
                    editMode = true
                    requireActivity().invalidateOptionsMenu()
                    binding?.btnSubmit?.showIf(editMode)
                    binding?.attachmentHeadingTv?.visible()
                    binding?.attachmentHeadingTv?.text = getString(R.string.attachments)
                    binding?.attachmentViewMoreTv?.gone()
                    val fileSelector = findFileSelector()
                    fileSelector?.setEditable(editMode)
                    // In edit mode the whole list is shown, which is why the view-more toggle is
                    // hidden above.
                    fileSelector?.setVisibleCount(50)
                    adapter?.notifyDataSetChanged()
                }
            }
            R.id.delete -> confirmDelete()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Once editing, the edit item stays removed, so edit mode cannot be entered twice.
        if (editMode) menu.removeItem(R.id.edit)
    }

    private fun updateDocument() {
        binding?.progressLoader?.llLoader?.visible()
        // A null result means a mandatory field was blank and a toast was already shown, so the
        // loader is hidden and nothing is sent. The values are built again for the request itself.
        if (buildFieldValues() == null) {
            binding?.progressLoader?.llLoader?.gone()
            return
        }
        val pdf = findFileSelector()?.attachments
        // The update carries the document id argument (empty if absent) and a snapshot of the
        // removed attachment ids. A returned id goes to loadDocumentById, and an error hides the
        // loader and shows its message.
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.updateDocument(
                entityType,
                entityId,
                requireArguments().getString("document_id", ""),
                DocumentDetailsRequest(
                    Integer.parseInt(documentTypeId), buildFieldValues(), pdf, selectedAttachmentIds.toList()
                )
            ).takeIf { !it.hasObservers() }?.observe(viewLifecycleOwner) {
                it.value?.run { loadDocumentById(id) }
                it.error?.let { error ->
                    binding?.progressLoader?.llLoader?.gone()
                    ToastUtils.showToast(error.message)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedDocumentEvent(documentEvent: DocumentEvent) {
        // Only delete-position events are handled here.
        if (documentEvent.message == "document_delete_position") {
            // Events whose object is not a DeleteDocumentEventModel, or that have a null position,
            // are ignored.
            val obj = documentEvent.`object` as? DeleteDocumentEventModel
            obj?.position?.let {
                findFileSelector()?.removeAttachment(it)
            }

        }
    }

    /**
     * The rebind passes no document, so every entity value comes from the fragment arguments; the
     * action is handed to the fetch observers, which call it when results arrive.
     */
    override fun onEntityAction(
        entityId: String,
        entity: String,
        action: (() -> (Unit))?,
    ) {
        super.onEntityAction(entityId, entity, action)
        bindDocument(action, null)
    }

    /**
     * The adapter prefers rows cached in the view model, saved before navigating to the reminder
     * screen, over the list passed in, so values typed in earlier survive the round trip.
     */
    private fun onFieldsWithValuesReady(attachments: List<DocumentDetailsFieldsWithValues>) {
        binding?.rvFields?.layoutManager = LinearLayoutManager(requireContext())
        adapter = DocumentDetailsAdapter(
            viewModel.getFieldsWithValues() ?: attachments,
            requireArguments().getString("document_id", null),
            object : DocumentNavigationListener {
                override fun onEventRecorded(
                    urls: String?, name: String?, vehicleId: Long?, driverId: Long?, deleteLifecycle: Boolean?,
                ) {
                    // Rows and values are cached in the view model before navigating so
                    // onFieldsWithValuesReady can restore them on return. If the value map is not
                    // a HashMap, the safe cast stores null.
                    adapter?.fieldsList?.let { viewModel.setFieldsWithValues(it) }
                    viewModel.setDocumentValueObjectMap(adapter?.getValueMap() as? HashMap<Int, DocumentValueObject>)
                    navigateTo(
                        R.id.action_documentDetailsFragment_to_valraVexFragment,
                        ReminderBundleFactory.buildBundle(
                            entityValue, entityHeading, templateName,
                            urls, name, vehicleId, driverId, deleteLifecycle
                        )
                    )
                }

                // Progress updates from the adapter are ignored.
                override fun onProgressUpdated(fileId: Int?, show: Boolean?, readonly: Boolean?) {

                }
            }
        )
        // A reminder and a value map held from an earlier visit are reattached to the new adapter.
        reminderViewModel.reminder?.let { adapter?.reminder = it }
        viewModel.getDocumentValueObjectMap()?.let { adapter?.fieldValues = it }
        // Rows are editable only when creating a document or in edit mode; show mode is read-only.
        adapter?.enabled = requireArguments().getString("open_details_type") == "create_document" || editMode
        binding?.rvFields?.adapter = adapter
    }

    private fun fetchDocumentFields(action: (() -> Unit)?) {
        binding?.progressLoader?.llLoader?.visible()
        // The action runs on every emission before the loader is hidden. In show mode the fields
        // are kept and details are fetched; in any other mode an empty create form is built from
        // the fields.
        viewModel.getDocumentFields(documentTypeId).takeIf { !it.hasObservers() }?.observe(viewLifecycleOwner) { resultField ->
            action?.invoke()
            binding?.progressLoader?.llLoader?.gone()
            resultField.value?.let {
                if (requireArguments().getString("open_details_type") == "show_document") {
                    documentFields = it
                    fetchDocumentDetails(action)
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        onFieldsWithValuesReady(
                            viewModel.getFieldsForCreateDocumentAsync(it).await(),
                        )
                    }
                }
            }
        }
    }

    private fun fetchDocumentDetails(action: (() -> Unit)?) {
        binding?.progressLoader?.llLoader?.visible()
        viewModel.getDocumentDetail(entityType, entityId, requireArguments().getString("document_id", ""))
            .takeIf { !it.hasObservers() }
            ?.observe(viewLifecycleOwner) {
                // The options menu is turned on only after details load, so edit and delete never
                // appear for a failed fetch.
                if (it.value != null){
                    setHasOptionsMenu(true)
                }
                action?.invoke()
                binding?.progressLoader?.llLoader?.gone()
                it.value?.documentFields?.run {
                    documentFieldValues = this
                    CoroutineScope(Dispatchers.Main).launch {
                        onFieldsWithValuesReady(
                            viewModel.createDocumentDetailsFieldsWithValuesAsync(
                                documentFields, documentFieldValues
                            ).await(),
                        )
                    }
                }
                // With 0 attachments the heading and view-more are hidden, with 1 to 5 only
                // view-more is hidden, and with 6 or more both stay. For example, 4 attachments
                // give a heading formatted with the count 4 and no view-more.
                it.value?.attachments?.let { serverAttachments ->
                    if (serverAttachments.isEmpty()) {
                        binding?.attachmentHeadingTv?.gone()
                        binding?.attachmentViewMoreTv?.gone()
                    } else if (serverAttachments.size < 6) {
                        binding?.attachmentViewMoreTv?.gone()
                    }
                    binding?.attachmentHeadingTv?.text =
                        String.format(
                            getString(R.string.str_braces), getString(R.string.attachments),
                            serverAttachments.size
                        )
                    // A server attachment is skipped if its id matches the position of one already
                    // in the selector or is in the removed ids. Others are typed pdf or jpg from
                    // the URL. Back on the main thread the list is set with the current editMode
                    // and a visible count of 6.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val attachmentUrl = arrayListOf<Attachment2>()
                        val selectedItems =
                            findFileSelector()?.attachments?.associateBy { it.position }
                        // Skip attachments already selected or marked for deletion
                        serverAttachments.forEach { attachment ->
                            if (selectedItems?.containsKey(attachment.id) != true && !selectedAttachmentIds.contains(attachment.id)) {
                                val fileType =
                                    if (AttachmentUtils.isPdf(attachment.originalUrl)) "pdf" else "jpg"
                                attachmentUrl.add(
                                    Attachment2(attachment.originalUrl, fileType, attachment.id)
                                )
                            }
                        }
                        withContext(Dispatchers.Main) {
                            val fileSelector = findFileSelector()
                            fileSelector?.setAttachments(attachmentUrl)
                            fileSelector?.setEditable(editMode)
                            fileSelector?.setVisibleCount(6)
                        }
                    }
                }
            }
    }

    /**
     * Create mode binds from arguments alone. Otherwise the document is looked up in the
     * DocumentDataManager cache and fetched by id only if it is not there; toInt throws
     * NumberFormatException for a non-numeric id.
     */
    private fun loadDocument() {
        if (requireArguments().getString("open_details_type") == "create_document") {
            bindDocument(null, null)
        } else {
            val documentId = requireArguments().getString("document_id")
            val document = documentId?.run { DocumentDataManager.getInstance().getDocumentById(this) }
            if(document==null) {
                requireArguments().getString("document_id")?.toInt()?.let {
                    viewModel.getDocument(it).takeIf { data -> !data.hasObservers() }?.observe(viewLifecycleOwner) { result ->
                        result?.value?.let { loadedDocument ->
                            bindDocument(null, loadedDocument)
                        }
                    }
                }
            } else{
                bindDocument(null, document)
            }

        }
    }

    /**
     * On first show editMode is false, so the submit button stays hidden until the edit item is
     * chosen.
     */
    private fun updateActionButton(action: (() -> Unit)?) {
        binding?.btnSubmit?.showIf(editMode)
        fetchDocumentFields(action)
    }

    /**
     * The heading is the label for the entity type when the lookup returns one, otherwise the
     * argument. The title text is always formatted, but an empty heading leaves it hidden.
     */
    private fun bindDocument(action: (() -> Unit)?, document: Document?) {
        entityId = document?.entityId?.toString() ?: requireArguments().getString("entity_id", "")
        entityType = document?.entityType ?: requireArguments().getString("entity_type", "")
        documentTypeId = document?.documentTypeId?.toString() ?: requireArguments().getString("document_type_id", "")
        entityValue = document?.name ?: requireArguments().getString("entity_value", "")
        entityHeading = EntityTypeLabels.getNameLabel(document?.entityType) ?: requireArguments().getString("entity_heading", "")
        templateName = document?.documentTypeName ?: requireArguments().getString("template_name", "")

        setToolbarTitle(templateName)
        binding?.tvDynamic?.showIf(entityValue.isNotEmpty())
        binding?.tvDynamic?.text = entityValue
        binding?.tvDynamicTitle?.showIf(entityHeading.isNotEmpty())
        binding?.tvDynamicTitle?.text = String.format(getString(R.string.str_colon), entityHeading)
        // Create mode hides view-more and fetches the fields directly; the other modes go through
        // updateActionButton.
        if (requireArguments().getString("open_details_type") == "create_document") {
            binding?.attachmentViewMoreTv?.gone()
            fetchDocumentFields(action)
        }else{
            updateActionButton(action)
        }
    }

    private fun confirmDelete() {
        // The dialog has an empty title; confirm deletes the document and cancel does nothing.
        ConfirmDialog(
            requireContext(), "", getString(R.string.delete_document_message),
            getString(R.string.delete),
            getString(R.string.cancel_text).capitalise(),
            object : ConfirmationListener {
                override fun onCancel() = Unit
                override fun onConfirm() {
                    deleteDocument()
                }
            })
    }

    /**
     * Uses the same validate-then-send steps as updateDocument, but the request has no document id
     * and no removed-attachment list.
     */
    private fun createDocument() {
        binding?.progressLoader?.llLoader?.visible()
        if (buildFieldValues() == null) {
            binding?.progressLoader?.llLoader?.gone()
            return
        }
        val pdf = findFileSelector()?.attachments
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.createDocument(
                entityType,
                entityId,
                DocumentDetailsRequest(
                    Integer.parseInt(documentTypeId), buildFieldValues(), pdf
                )
            ).takeIf { !it.hasObservers() }?.observe(viewLifecycleOwner) {
                it.value?.run { loadDocumentById(id) }
                it.error?.let { error ->
                    binding?.progressLoader?.llLoader?.gone()
                    ToastUtils.showToast(error.message)
                }
            }
        }
    }

    /**
     * After a save, the document is fetched again to confirm it. In edit mode it clears the
     * removed ids and goes back; otherwise a pending reminder is saved with the new id before
     * leaving, or navigateBack runs directly.
     */
    private fun loadDocumentById(documentId: Int?) {
        documentId ?: return
        viewModel.getDocument(documentId).takeIf { !it.hasObservers() }?.observe(viewLifecycleOwner) {
            if (it != null && it.value != null) {
                ToastUtils.showToast(String.format(getString(R.string.str_s_str),templateName, getString(R.string.document_saved)))
                if (editMode) {
                    binding?.progressLoader?.llLoader?.gone()
                    selectedAttachmentIds.clear()
                    requireActivity().onBackPressed()
                } else {
                    if (reminderViewModel.reminder != null) {
                        saveReminder(documentId)
                    } else {
                        navigateBack()
                    }
                }
            }
            // A fetch error hides the loader and shows the message, whatever the mode.
            it?.error?.let { error ->
                binding?.progressLoader?.llLoader?.gone()
                ToastUtils.showToast(error.message)
            }
        }
    }

    /**
     * The new document id is written onto the reminder before it is created, and navigation
     * happens only once a non-null value comes back.
     */
    private fun saveReminder(documentId: Int?) {
        reminderViewModel.reminder?.documentId = documentId
        reminderViewModel.createReminder(documentId)?.takeIf { !it.hasObservers() }?.observe(
            viewLifecycleOwner
        ) {
            if (it.value != null) navigateBack()
        }
    }

    private fun navigateBack() {
        binding?.progressLoader?.llLoader?.gone()
        // The others entity type pops back; any other type opens the per-template list with this
        // fragment's arguments and clears the reminder.
        when (entityType == "others") {
            true -> requireActivity().onBackPressed()
            else -> navigateToTemplateList()
        }
    }

    private fun navigateToTemplateList() {
        navigateTo(R.id.action_documentDetailsFragment_to_perTemplateDocumentsListFragment, requireArguments())
        reminderViewModel.reminder = null
    }

    private fun deleteDocument() {
        binding?.progressLoader?.llLoader?.visible()
        // Success hides the loader and pops back; an error hides it and shows the message.
        viewModel.deleteDocument(entityType, entityId, requireArguments().getString("document_id", ""))
            .takeIf { !it.hasObservers() }
            ?.observe(viewLifecycleOwner) {
                it.value?.let {
                    binding?.progressLoader?.llLoader?.gone()
                    requireActivity().onBackPressed()

                }
                it.error?.let { error ->
                    binding?.progressLoader?.llLoader?.gone()
                    ToastUtils.showToast(error.message)
                }
            }
    }

    /**
     * The cast is not safe, so a host activity that is not a BaseFragmentActivity throws
     * ClassCastException. The selector is looked up by tag in this fragment's child fragment
     * manager.
     */
    private fun findFileSelector(): FileSelectorFragment? =
        (requireActivity() as BaseFragmentActivity).findFileSelectorFragment(childFragmentManager, getString(R.string.add_document_tag))

    /**
     * Walks the adapter's value map, keyed by field type id, and stops at the first mandatory
     * field with null or blank data, returning null after a toast. Empty data is sent as null. For
     * example, key 5, optional, data "" gives an entry with value null and documentFieldTypeId 5,
     * while key 3, mandatory, data " " aborts the whole build.
     */
    private fun buildFieldValues(): List<DocumentDetailsFieldsWithValues>? {
        val map = adapter?.getValueMap() ?: mutableMapOf()
        val arrayList: ArrayList<DocumentDetailsFieldsWithValues> =
            arrayListOf()
        for ((key, value) in map) {
            if (value.mandatory == true) {
                if (value.data.isNullOrBlank()) {
                    ToastUtils.showToast(String.format(getString(R.string.field_cannot_be_empty), value.title))
                    return null
                }
            }
            arrayList.add(
                DocumentDetailsFieldsWithValues(
                    valueId = value.valueId,
                    value = if (value.data.isNullOrEmpty()) null else value.data,
                    documentFieldTypeId = key
                )
            )
        }
        return arrayList.toList()
    }

    private fun openFilePicker(position: Int) {
        // The cast throws if attachments is null or not an ArrayList.
        selectedAttachments = findFileSelector()?.attachments as ArrayList<Attachment2>
        (requireActivity() as? LocoBaseActivity)?.activityNavigator?.openDocumentAttachment(
            selectedAttachments ,
            position,
            editMode,
            requireContext()
        )
    }
}
