/*
 * Shows a three-column grid of attached files and adds new ones from the camera, a gallery or a
 * file picker, optionally cropping images with UCrop first. Its settings come from XML attributes
 * read in onInflate and applied in onCreate, or from the view model's restored state when none
 * were read. Results arrive as LiveData events from AttachmentViewModel; the camera, picker and
 * file handlers check a request code and then pass the URI on to handlePickedUri, which crops or
 * adds it. Launching a source or a crop goes through the host BaseFragmentActivity, and the
 * fragment must carry an android:tag.
 */
package com.ixlevio.common.widget.imageSelector

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import attachment.Attachment2
import com.ixlevio.R
import com.ixlevio.common.base.ActivityResultData
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.common.base.BaseFragmentActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import app.databinding.FragmentFileSelectorBinding
import app.extensions.createUCropOptions
import app.ui.FileUtils
import assetinput.ToastUtils
import app.attachments.AttachmentViewModel

class FileSelectorFragment : BaseFragment2(), UCropFragmentCallback {

    /**
     * Set only when the fragment is inflated from XML and recycled in onCreate; while null,
     * applyStyleAttributes falls back to restoreState.
     */
    private var styledAttributes: TypedArray? = null

    private lateinit var fileSelectorBinding: FragmentFileSelectorBinding

    /**
     * Thrown by onCreate when the fragment has no tag, since the tag becomes the view model's
     * source tag that every camera and picker launch passes along.
     */
    private val missingTagMessage = "android:tag missing .Fragment must contain tag. " +
            "Use android:tag with uniques tag name from string/image_frag_tags_strings where fragment is defined in XML"

    private val viewModel: AttachmentViewModel by viewModels()

    override fun setViewId() = R.layout.fragment_file_selector

    override fun setupComponents() = Unit

    override fun getScreenName(): String = "Image_Selector_Fragment"

    /**
     * Read from the view model on each access, not cached here.
     */
    val attachments: List<Attachment2>
        get() = viewModel.getAttachmentList()

    /**
     * Backed by the view model's dismiss event, which observeViewModel sends to
     * handleGalleryResult.
     */
    val captureResultData: MutableLiveData<ActivityResultData>
        get() = viewModel.getDismissEvent()

    /**
     * Backed by the progress event, which goes to handlePickerResult.
     */
    val galleryResultData: MutableLiveData<ActivityResultData>
        get() = viewModel.getProgressEvent()

    /**
     * Backed by the success event, which goes to handleCameraResult.
     */
    val cameraResultData: MutableLiveData<ActivityResultData>
        get() = viewModel.getSuccessEvent()

    /**
     * Backed by the error event, which goes to handleCropResult.
     */
    val cropResultData: MutableLiveData<ActivityResultData>
        get() = viewModel.getErrorEvent()

    /**
     * Images go to the crop screen only when croppable is true, and null counts as false.
     * Otherwise the URI is added with the MIME type the content resolver reports, which may be
     * null.
     */
    private fun handlePickedUri(uri: Uri) {
        if (viewModel.getCroppable() == true)
            launchCrop(uri)
        else
            viewModel.addAttachment(uri,
                    requireActivity().contentResolver.getType(uri))
    }

    /**
     * Requires the host to be a BaseFragmentActivity; the cast throws otherwise.
     */
    private fun launchCrop(uri: Uri) {
        (requireActivity() as BaseFragmentActivity).cropLauncher.launch(
                createCropIntent(uri, requireActivity().createUCropOptions()))
    }

    private fun setupRecycler() {
        with(fileSelectorBinding.recyclerView) {
            layoutManager = GridLayoutManager(context, 3)
            adapter = viewModel.getConcatAdapter()
        }
    }

    /**
     * The hasObservers checks keep a later onViewCreated from adding duplicate observers. The four
     * result events are bound to viewLifecycleOwner, so they are removed when the view is
     * destroyed and added again for the next view. The count event is bound to the fragment itself
     * and stays registered across view recreation.
     */
    private fun observeViewModel() = viewModel.run {
        if (!getSuccessEvent().hasObservers())
            getSuccessEvent().observe(viewLifecycleOwner) { handleCameraResult(it) }

        // A picked file (request code 1000, captureResultData) may be a PDF or an image; a gallery pick
        // (request code 9000, galleryResultData) is an image.
        if (!getDismissEvent().hasObservers())
            getDismissEvent().observe(viewLifecycleOwner) { handleGalleryResult(it) }

        if (!getProgressEvent().hasObservers())
            getProgressEvent().observe(viewLifecycleOwner) { handlePickerResult(it) }

        if (!getErrorEvent().hasObservers())
            getErrorEvent().observe(viewLifecycleOwner) { handleCropResult(it) }

        if (!getCountEvent().hasObservers())
            getCountEvent().observe(this@FileSelectorFragment) {
                handleSourceSelection(it)
            }
    }

    private fun handleGalleryResult(result: ActivityResultData) {
        // Only the file-pick result is handled here; the others reach their own handlers.
        if (result.requestCode != 1000) return
        val uri = result.data?.data ?: return
        val contentType = requireActivity().contentResolver.getType(uri)

        // For example, application/pdf is added as is without cropping, image/jpeg goes through
        // handlePickedUri and may be cropped, and a null or other type such as text/plain is
        // dropped.
        if (contentType != null && contentType.contains("pdf")) {
            viewModel.addAttachment(uri, contentType)
        } else if (contentType != null && contentType.contains("image")) {
            handlePickedUri(uri)
        }
    }

    private fun handleCropResult(result: ActivityResultData) {
        // No request-code check here; a result without data is ignored.
        val data = result.data ?: return
        handleCropOutput(data)
    }

    private fun handleSourceSelection(openingSource: Int?) {

        // The limit is checked before the source, so a full selector shows the toast even for a
        // null source.
        if (!viewModel.canAddMore()) {
            val message: String = String.format(getString(R.string.image_selection_limit_error),
                    viewModel.getMaxFileCount())
            ToastUtils.showToast(message)
            return
        }

        // A null source, a missing tag or a host that isn't a BaseFragmentActivity ends here
        // without any message.
        openingSource ?: return
        val sourceTag = viewModel.getSourceTag() ?: return
        val baseActivity = (requireActivity() as? BaseFragmentActivity) ?: return
        val fm = supportFragmentManager
        // Sources are matched by ImageSelectorType ordinal: 0 opens the camera, 1 the gallery
        // (single selection when multiSelection is null), 2 and 3 the picker dialog, which gets
        // the ordinal; any other value does nothing.
        when (openingSource) {
            ImageSelectorType.CAMERAONLY.ordinal -> baseActivity.showCameraCapture(fm, sourceTag)
            ImageSelectorType.GALERYONLY.ordinal -> baseActivity.openImagePicker(fm, viewModel.getMultiSelection()
                    ?: false, sourceTag)
            ImageSelectorType.CAMERAGALLERY.ordinal, ImageSelectorType.CAMERAFILE.ordinal ->
                baseActivity.showImagePickerDialog(fm, sourceTag, openingSource)
        }
    }

    private fun handleCameraResult(result: ActivityResultData) {
        // Request code 10 marks a camera result; anything else is left to the other handlers.
        if (result.requestCode != PERMISSION_CODE_FOR_CAMERA)
            return
        val imageUri = result.data?.data ?: return
        handlePickedUri(imageUri)
    }

    private fun handlePickerResult(result: ActivityResultData) {
        // Only results carrying REQUEST_PICK (9000) are taken.
        if (result.requestCode != REQUEST_PICK)
            return
        val uri = result.data?.data ?: return
        handlePickedUri(uri)
    }

    /**
     * Each attribute updates the view model only when present, so missing ones keep its current
     * values. The trailing Unit makes run return non-null, so restoreState runs only when
     * styledAttributes is null, never after attributes were applied.
     */
    private fun applyStyleAttributes() = styledAttributes?.run {
        if (hasValue(R.styleable.FileSelectorAttr_imagePickerLabel)) {
            viewModel.setViewTitle(
                    this@FileSelectorFragment.getString(getResourceId(R.styleable.FileSelectorAttr_imagePickerLabel, 0)))
        }

        if (hasValue(R.styleable.FileSelectorAttr_maxCount)) {
            viewModel.setMaxFileCount(getInt(R.styleable.FileSelectorAttr_maxCount, 0))
        }

        if (hasValue(R.styleable.FileSelectorAttr_itemLimit)) {
            viewModel.setItemLimit(getInt(R.styleable.FileSelectorAttr_itemLimit, 0))
        }

        if (hasValue(R.styleable.FileSelectorAttr_multiSelection)) {
            viewModel.setMultiSelection(
                    getBoolean(R.styleable.FileSelectorAttr_multiSelection, false))
        }

        // The source the add button opens: an ImageSelectorType ordinal.
        if (hasValue(R.styleable.FileSelectorAttr_openSource)) {
            viewModel.setOpenSource(getInt(R.styleable.FileSelectorAttr_openSource, 0))
        }

        if (hasValue(R.styleable.FileSelectorAttr_croppable)) {
            viewModel.setCroppable(
                    getBoolean(R.styleable.FileSelectorAttr_croppable, false))
        }

        // Recycled after readArguments in onCreate has been given it; the field is not cleared, so
        // the array must not be read again.
        recycle()
        Unit
    } ?: viewModel.restoreState()

    /**
     * The intent starts with the host activity class, but setClass replaces it, so it opens
     * UCropActivity with the options plus the input URI and an output URI from
     * FileUtils.createOutputUri as extras.
     */
    private fun createCropIntent(uri: Uri, options: UCrop.Options): Intent =
            Intent(context, requireActivity().javaClass).apply {
                val optionBundle = options.optionBundle
                optionBundle.putParcelable(UCrop.EXTRA_INPUT_URI, uri)
                optionBundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, FileUtils.createOutputUri(requireContext()))
                putExtras(optionBundle)
                setClass(requireContext(), UCropActivity::class.java)
            }

    private fun handleCropOutput(intent: Intent) {
        // A result without an output URI adds nothing.
        UCrop.getOutput(intent)?.also {
            viewModel.addAttachment(it, requireActivity().contentResolver.getType(it))
        }
    }

    /**
     * Reads the adapter's list directly, while attachments asks the view model.
     */
    fun hasAttachments() = viewModel.getAttachmentAdapter().getAttachmentList().isNotEmpty()

    fun clearAttachments() = viewModel.getAttachmentAdapter().clearAttachments()

    fun removeAttachment(position: Int) = viewModel.getAttachmentAdapter().removeAt(position)

    fun setAttachmentAddedListener(attachmentAddedListener: (Attachment2) -> Unit) =
            viewModel.getAttachmentAdapter().setOnItemAdded(attachmentAddedListener)

    fun setAttachmentRemovedListener(attachmentRemovedListener: (Attachment2) -> Unit) =
            viewModel.getAttachmentAdapter().setOnItemRemoved(attachmentRemovedListener)

    fun setAttachments(list: List<Attachment2>) {
        viewModel.getAttachmentAdapter().addAttachments(list)
    }

    /**
     * Sets the same adapter flag as setEditable.
     */
    fun setAllowMultiple(allowMultiple: Boolean) {
        viewModel.getAttachmentAdapter().setAddEnabled(allowMultiple)
    }

    fun setFileListEmptyListener(fileListEmptyListener: (Boolean) -> Unit) {
        viewModel.getAttachmentAdapter().setOnEmptyListener(fileListEmptyListener)
    }

    fun setUploadListener(uploadListener: ((Uri, Attachment2, Int?) -> Unit)?) {
        viewModel.getAttachmentAdapter().setPickListener(uploadListener)
    }

    /**
     * Sets the same item limit as setVisibleCount.
     */
    fun setSelectionLimit(limit: Int): Unit {
        viewModel.setItemLimit(limit)
    }

    /** An editable selector takes new files and shows the remove control on each tile. */
    fun setEditable(editable: Boolean) = viewModel.getAttachmentAdapter().setAddEnabled(editable)

    /** Whether the selector is editable, so its files count as the user's input. */
    fun isAttached(): Boolean = viewModel.getAttachmentAdapter().isAddEnabled()

    /** Shows at most [count] tiles. */
    fun setVisibleCount(count: Int) = viewModel.setItemLimit(count)

    /** Redraws the tiles, e.g. after the editable state changed. */
    fun refreshView() = viewModel.getConcatAdapter().notifyDataSetChanged()

    /**
     * The TypedArray is recycled later in applyStyleAttributes rather than here, which the lint
     * check cannot see.
     */
    @SuppressLint("Recycle")
    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.FileSelectorAttr)
    }

    /**
     * Order matters: the source tag is set first, and readArguments gets the TypedArray before
     * applyStyleAttributes recycles it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setSourceTag(tag ?: throw Exception(missingTagMessage))
        viewModel.readArguments(styledAttributes)
        applyStyleAttributes()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Not attached to the container here; the fragment manager attaches the returned root.
        fileSelectorBinding = FragmentFileSelectorBinding.inflate(inflater, container, false)
        return fileSelectorBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are added before the adapter is set, and both steps run for every new view.
        observeViewModel()
        setupRecycler()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.saveAttachments()
    }

    /**
     * This fragment shows no loading state.
     */
    override fun loadingProgress(loading: Boolean) = Unit

    companion object {
        /**
         * Request code for camera results, checked in handleCameraResult.
         */
        private const val PERMISSION_CODE_FOR_CAMERA = 10
        /**
         * Public request code for picker results, checked in handlePickerResult.
         */
        const val REQUEST_PICK: Int = 9000
    }

    /**
     * Handles results from a UCropFragment: RESULT_OK adds the output via handleCropOutput,
     * RESULT_ERROR shows UCrop's error text as a toast, and a null result or any other code does
     * nothing.
     */
    override fun onCropFinish(result: UCropFragment.UCropResult?) {
        when (result?.mResultCode) {
            RESULT_OK -> handleCropOutput(result.mResultData)
            UCrop.RESULT_ERROR -> ToastUtils.showToast("${UCrop.getError(result?.mResultData)}")
        }
    }
}
