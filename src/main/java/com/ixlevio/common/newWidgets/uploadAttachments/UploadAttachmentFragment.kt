/*
 * Runs an attachment upload widget declared in XML. Style attributes captured in onInflate
 * configure an AttachmentViewModel in onCreate, and the view then binds the view model's adapter
 * to a RecyclerView. Tapping the dashed add area posts the configured source to countEvents, whose
 * observer enforces the file limit and asks the host activity to open the camera, the gallery or a
 * chooser. Results come back through the view model's LiveData streams, keyed by request code;
 * images go through uCrop when cropping is on, and otherwise images and PDFs are added straight
 * away. The host activity must implement UploadAttachmentsHost, and the fragment must carry an
 * android:tag.
 */
package com.ixlevio.common.newWidgets.uploadAttachments

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import attachment.Attachment2
import attachment.AttachmentViewModel
import app.databinding.UploadAttachmentBinding
import app.extensions.createUCropOptions
import app.extensions.observeOnce
import app.extensions.setEnabledWithAlpha
import app.extensions.setVisibilityAnimated
import app.ui.ColorUtils
import utils.FeatureFlags
import app.ui.FileUtils
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.base.ActivityResultData
import com.ixlevio.common.base.BaseFragment2
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback

class UploadAttachmentFragment :
    BaseFragment2(),
    UCropFragmentCallback {
    /**
     * Nulled in onDestroyView, so every access goes through a safe call.
     */
    private var binding: UploadAttachmentBinding? = null
    /**
     * Set in onInflate and read during onCreate; when it is null there, the view model restores
     * saved state instead.
     */
    private var styleAttrs: TypedArray? = null
    /**
     * Display name of the image sent to crop, kept so the cropped output, which has a new URI, is
     * added under the picked file's name.
     */
    private var pendingFileName: String? = null
    /**
     * Thrown from onCreate when the fragment has no tag, because the tag becomes viewTitle, which
     * every host call in the countEvents observer needs.
     */
    private val missingTagMessage =
        "android:tag missing .Fragment must contain tag. Use android:tag " +
            "with uniques tag name from string/image_frag_tags_strings where fragment is defined in XML"

    /**
     * Scoped to this fragment, so the adapter and event streams it owns outlive each view.
     */
    private val viewModel: AttachmentViewModel by viewModels()

    override fun setViewId() = R.layout.layout_upload_attachment

    override fun getScreenName(): String = "upload attachment fragment"

    override fun setupComponents() {
    }

    override fun loadingProgress(showProgressBar: Boolean) {
    }

    /**
     * Returns messageEvents, whose observer treats each value's Intent as uCrop output.
     */
    fun getCropLiveData(): MutableLiveData<ActivityResultData> = viewModel.messageEvents

    /**
     * Returns selectEvents; values with REQUEST_SELECT_PICTURE are handled as picked images.
     */
    fun getGalleryLiveData(): MutableLiveData<ActivityResultData> = viewModel.selectEvents

    /**
     * Returns cropEvents; values with REQUEST_GET_FILE are routed by MIME type to PDF or image
     * handling.
     */
    fun getPickedLiveData(): MutableLiveData<ActivityResultData> = viewModel.cropEvents
    /**
     * Returns pickEvents; values with REQUEST_CAMERA_IMAGE are handled as picked images.
     */
    fun getCroppedLiveData(): MutableLiveData<ActivityResultData> = viewModel.pickEvents

    /**
     * Attachment items to display in the upload widget.
     * @param items in stack and needs to be shown.
     * @param showLabel show number of attachments, optional if no attachments.
     * */
    fun setItems(
        items: List<Attachment2>,
        showLabel: Boolean,
    ) {
        viewModel.adapter.replaceItems(items)
        binding?.attachmentOptionalTv?.let {
            // With showLabel true the label shows the optional text and its visibility follows
            // isDirty; otherwise it shows a count read from viewModel.attachmentList rather than
            // from items, so three entries there give 3 in braces.
            it.text =
                if (showLabel) {
                    binding?.attachmentOptionalTv?.setVisibilityAnimated(viewModel.isDirty)
                    getString(R.string.braces_str_braces, getString(R.string.optional))
                } else {
                    getString(R.string.braces_str_braces, getItems().size.toString())
                }
        }
        // The same flag also decides whether deletion is enabled and the add area is shown.
        setAddVisible(showLabel)
    }

    fun getItems(): List<Attachment2> = viewModel.attachmentList

    fun setAddVisible(isShowingNoAttachLabel: Boolean) {
        // True enables delete buttons in the adapter and animates the add area visible; false
        // disables both.
        viewModel.adapter.setDeleteEnabled(isShowingNoAttachLabel)
        binding?.uploadAttachmentLlc?.setVisibilityAnimated(isShowingNoAttachLabel)
    }

    /**
     * Listener to be notified about add attachment.
     *@param onUploadAttachment[Uri] uri of attachment and [Attachment2]associated with it.
     */
    fun setOnUploadListener(onUploadAttachment: ((uri: Uri?, item: Attachment2, position: Int) -> Unit)) {
        // Stored on the view model's adapter, so it stays set when the view is recreated.
        viewModel.adapter.clickListener = onUploadAttachment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragTag = tag ?: throw Exception(missingTagMessage)
        viewModel.viewTitle = fragTag
        // readArguments must see styleAttrs before readStyleAttributes recycles it.
        viewModel.readArguments(styleAttrs)
        readStyleAttributes()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = UploadAttachmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCropFinish(result: UCropFragment.UCropResult?) {
        // A null result, or any code other than RESULT_OK and UCrop.RESULT_ERROR, is ignored.
        when (result?.mResultCode) {
            RESULT_OK -> onCropResultIntent(result.mResultData)
            UCrop.RESULT_ERROR -> ToastUtils.showToast(UCrop.getError(result.mResultData).toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the longer-lived adapter stops it from keeping the destroyed RecyclerView
        // referenced.
        binding?.rvAttachments?.adapter = null
        binding = null
        styleAttrs = null
        pendingFileName = null
        (requireActivity() as UploadAttachmentsHost).dismissUpload()
    }

    /**
     * The TypedArray is recycled later, in readStyleAttributes, not here.
     */
    @SuppressLint("Recycle")
    override fun onInflate(
        context: Context,
        attrs: AttributeSet,
        savedInstanceState: Bundle?,
    ) {
        super.onInflate(context, attrs, savedInstanceState)
        // For fragments declared in a layout this runs before onCreate, which is what lets
        // onCreate read the attributes.
        styleAttrs =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.FileSelectorAttr,
            )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // restoreState reads these attachments back when no style attributes are available.
        viewModel.saveAttachments()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // Attaches the click listener that starts the capture flow.
        updateAddButton(true)
        setupRecyclerView()
        applyDashedBackground()
        // Resets the label to the optional text; setItems may later replace it with a count.
        updateLabels()
    }

    private fun setupRecyclerView() {
        binding?.rvAttachments?.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.adapter = viewModel.adapter
        }
    }

    private fun applyDashedBackground() {
        binding?.uploadAttachmentLlc?.background =
            if (FeatureFlags.newUi.isEnabled())
                // The new UI gets the rounded dotted outline, otherwise the plain dotted one.
                ContextCompat.getDrawable(requireContext(), R.drawable.dotted_rounded_rect_grey5)
            else ContextCompat.getDrawable(requireContext(), R.drawable.dotted_rect_grey_05)
    }

    private fun observeViewModel() {
        observeAllowed()
        // Each result stream dispatches on requestCode; other codes, and results without a data
        // Uri, are ignored.
        viewModel.selectEvents.observeOnce(
            viewLifecycleOwner,
            Observer { result ->
                when (result.requestCode) {
                    REQUEST_SELECT_PICTURE -> result.data?.data?.let { handlePickedImage(it) }
                }
            },
        )
        viewModel.pickEvents.observeOnce(
            viewLifecycleOwner,
            Observer { result ->
                when (result.requestCode) {
                    REQUEST_CAMERA_IMAGE -> result.data?.data?.let { handlePickedImage(it) }
                }
            },
        )
        viewModel.cropEvents.observeOnce(
            viewLifecycleOwner,
            Observer { result ->
                when (result.requestCode) {
                    REQUEST_GET_FILE -> {
                        result.data?.data?.let { uri ->
                            val mimeType = requireActivity().contentResolver.getType(uri)
                            // Matching is by substring: application/pdf is added at once with its
                            // display name, image/jpeg goes through handlePickedImage, and a null
                            // or other type is dropped.
                            if (mimeType?.contains("pdf") == true) {
                                viewModel.addAttachment(
                                    uri,
                                    mimeType,
                                    queryDisplayName(uri),
                                )
                            } else if (mimeType?.contains("image") == true) {
                                handlePickedImage(uri)
                            }
                        }
                    }
                }
            },
        )
        viewModel.messageEvents.observeOnce(
            viewLifecycleOwner,
            Observer {
                it.data?.let { data -> onCropResultIntent(data) }
            },
        )
        // The value is openSource. This stream is observed with the fragment itself as owner,
        // while the others use viewLifecycleOwner.
        viewModel.countEvents.observeOnce(
            this,
            Observer {
                // The limit is checked before any source opens; the toast text is formatted with
                // maxFileCount.
                if (!viewModel.canAddMore()) {
                    val message = String.format(getString(R.string.image_selection_limit_error), viewModel.maxFileCount)
                    ToastUtils.showToast(message)
                    return@Observer
                }
                val hostActivity = requireActivity() as? UploadAttachmentsHost
                val viewTitle = viewModel.viewTitle
                // Values are matched against CaptureSource ordinals: openSource 1 opens the
                // gallery picker, and 2 or 3 opens the chooser dialog with that value passed on.
                // Any other value, a null viewTitle or a non-host activity does nothing.
                when (it) {
                    CaptureSource.CAMERA_ONLY.ordinal -> {
                        if (viewTitle != null && hostActivity != null) {
                            hostActivity.showCameraCapture(supportFragmentManager, viewTitle)
                        }
                    }
                    CaptureSource.GALLERY_ONLY.ordinal -> {
                        if (viewTitle != null && hostActivity != null) {
                            hostActivity.openImagePicker(
                                supportFragmentManager,
                                viewModel.multiSelection == true,
                                viewTitle,
                            )
                        }
                    }
                    CaptureSource.CAMERA_GALLERY.ordinal, CaptureSource.CAMERA_FILE.ordinal -> {
                        if (viewTitle != null && hostActivity != null) {
                            hostActivity.showImagePickerDialog(supportFragmentManager, viewTitle, it)
                        }
                    }
                }
            },
        )
    }

    private fun updateLabels() {
        if (FeatureFlags.newUi.isEnabled()) {
            binding?.attachmentsTitleTv?.setTextColor(ColorUtils.getPrimaryColor())
        }
        binding?.attachmentOptionalTv?.text = getString(R.string.braces_str_braces, getString(R.string.optional))
    }

    private fun readStyleAttributes() {
        styleAttrs?.apply {
            // Each value is applied only when the XML sets it, so view model defaults stand
            // otherwise; index 0 holds a string resource id, resolved through the fragment.
            if (hasValue(0)) {
                viewModel.onViewTitleChanged(this@UploadAttachmentFragment.getString(getResourceId(0, 0)))
            }
            if (hasValue(R.styleable.FileSelectorAttr_maxCount)) {
                // Read by canAddMore and used in the limit toast.
                viewModel.maxFileCount = getInt(R.styleable.FileSelectorAttr_maxCount, 0)
            }
            if (hasValue(5)) {
                // Posted on each tap of the add area and compared with CaptureSource ordinals.
                viewModel.openSource = getInt(5, 0)
            }
            if (hasValue(2)) {
                viewModel.multiSelection = getBoolean(2, false)
            }
            if (hasValue(1)) {
                viewModel.croppableImage = getBoolean(1, false)
            }
            if (hasValue(3)) {
                viewModel.isDirty = getBoolean(3, false)
            }
            recycle()
        } ?: viewModel.restoreState()
    }

    private fun observeAllowed() {
        viewModel.booleanEvents.observeOnce(
            viewLifecycleOwner,
            Observer {
                updateAddButton(it)
            },
        )
    }

    private fun updateAddButton(enabled: Boolean) {
        // Both branches keep the view enabled; true attaches a listener posting openSource to
        // countEvents, while false passes no listener.
        if (enabled) {
            binding?.uploadAttachmentLlc?.setEnabledWithAlpha(true) {
                viewModel.countEvents.postValue(viewModel.openSource)
            }
        } else {
            binding?.uploadAttachmentLlc?.setEnabledWithAlpha(true, listener = null)
        }
    }

    private fun handlePickedImage(uri: Uri) {
        // A null croppableImage counts as false, so the image is added uncropped.
        if (viewModel.croppableImage == true) {
            // Captured now, because the crop result carries only its output URI.
            pendingFileName = queryDisplayName(uri)
            launchCrop(uri)
        } else {
            viewModel.addAttachment(uri, requireActivity().contentResolver.getType(uri), queryDisplayName(uri))
        }
    }

    private fun launchCrop(uri: Uri) {
        val hostActivity = requireActivity() as? UploadAttachmentsHost
        // Nothing happens if the activity is not a host or has no cropLauncher.
        hostActivity?.cropLauncher?.launch(createCropIntent(uri, requireActivity().createUCropOptions()))
    }

    private fun createCropIntent(
        uri: Uri,
        options: UCrop.Options,
    ): Intent {
        // The Intent is built for the activity class and then redirected to UCropActivity by
        // setClass. Its extras carry the crop options plus the input and output URIs.
        val intent = Intent(context, requireActivity().javaClass)
        val bundle = options.optionBundle
        bundle.putParcelable(UCrop.EXTRA_INPUT_URI, uri)
        // The cropped image is written to this new URI, not over the picked file.
        bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, FileUtils.createCropOutputUri(requireContext()))
        intent.putExtras(bundle)
        intent.setClass(requireContext(), UCropActivity::class.java)
        return intent
    }

    private fun onCropResultIntent(data: Intent) {
        val uri = UCrop.getOutput(data)
        // A null output adds nothing. pendingFileName is null unless handlePickedImage started
        // this crop.
        uri?.let { viewModel.addAttachment(it, requireActivity().contentResolver.getType(it), pendingFileName) }
    }

    private fun queryDisplayName(uri: Uri): String? =
        requireActivity().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            cursor.getString(nameIndex)
        }

    /**
     * Compared against ActivityResultData.requestCode; each code is matched in exactly one
     * observer.
     */
    companion object {
        private const val REQUEST_SELECT_PICTURE = 10
        private const val REQUEST_CAMERA_IMAGE = 9000
        private const val REQUEST_GET_FILE = 1000
    }
}
