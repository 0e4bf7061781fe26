/*
 * Acts as the host activity for attachment uploads. It registers four activity-result launchers,
 * exposes them to the base class through the overridden launcher properties, and forwards each
 * successful result as ActivityResultData into a LiveData on an UploadAttachmentFragment. That
 * fragment is looked up by activeFragmentTag through currentFragmentManager, which
 * attachUploadFragment sets and dismissUpload clears, so attachUploadFragment must run before
 * results can be delivered. Picking, opening and selecting attachments first check storage
 * permission and request it when it is missing.
 */
package com.ixlevio.common.newWidgets.uploadAttachments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import attachment.Attachment2
import attachment.AttachmentUtils
import com.ixlevio.common.base.ActivityResultData
import com.ixlevio.common.base.BaseFragmentActivity
import com.ixlevio.documents.models.Document
import com.ixlevio.taltazo.FileDownloader
import com.yalantis.ucrop.UCrop
import app.documents.DocumentMessageEvent
import app.navigation2.AppNavigator
import upload.DocumentUploadHelper
import app.ui.PermissionHelper
import java.util.ArrayList

open class UploadAttachmentsHost : BaseFragmentActivity() {
    companion object
    /**
     * Created lazily on first use so the activity passed as its argument already exists; both
     * enqueue helpers below share this one instance.
     */
    private val analytics: FileDownloader by lazy {
        FileDownloader(this)
    }

    /**
     * Mapping to the base class: imagePickerLauncher is fileLauncher, cropLauncher is pdfLauncher,
     * cameraLauncher is cameraLauncher2 and documentLauncher is documentLauncher2.
     */
    override val imagePickerLauncher: ActivityResultLauncher<Intent>
        get() {
        return fileLauncher
    }
    override val cropLauncher: ActivityResultLauncher<Intent>
        get() {
        return pdfLauncher
    }
    override val cameraLauncher: ActivityResultLauncher<Intent>
        get() {
        return cameraLauncher2
    }
    override val documentLauncher: ActivityResultLauncher<Intent>
        get() {
        return documentLauncher2
    }
    override fun pickAttachments(
        attachments: ArrayList<Attachment2>,
        allowMultiple: Boolean,
        maxAllowed: Int
    ) {
        // With permission the display opens at once; otherwise it opens from an observer on the
        // LiveData returned by requestFilePermission, bound to this activity's lifecycle.
        if (PermissionHelper.isStoragePermissionGranted(this)) {
            AppNavigator.openAttachmentDisplay(attachments, maxAllowed, allowMultiple, this)
        } else {
            val permissionResult = requestFilePermission()
            val permissionObserver = Observer<Boolean> { granted ->
                AppNavigator.openAttachmentDisplay(attachments, maxAllowed, allowMultiple, this)
            }
            // Replacing any earlier observer keeps repeated calls from stacking observers that
            // would each open a sheet.
            permissionResult.removeObservers(this)
            if (!permissionResult.hasObservers()) {
                permissionResult.observe(this, permissionObserver)
            }
        }
    }
    /**
     * With the manager cleared, findUploadFragment returns null and every launcher result is
     * dropped until attachUploadFragment runs again.
     */
    fun dismissUpload() {
        currentFragmentManager = null
    }
    fun openAttachment(attachment: Attachment2?) {
        // PDFs and other files both go to enqueueDownload and differ only in their type and event
        // strings; a null uri enqueues nothing. Without permission, storage access is requested
        // with code 1003.
        if (PermissionHelper.isStoragePermissionGranted(this)) {
            val name = AttachmentUtils.getFileName(attachment?.displayName, attachment?.position)
            if (AttachmentUtils.isPdf(attachment?.mimeType)) {
                trackPdfView(attachment?.uri, name)
            } else {
                trackImageDownload(attachment?.uri, name)
            }
        } else {
            PermissionHelper.requestStoragePermission(this, 1003)
        }
    }
    fun attachUploadFragment(
        fragmentManager: FragmentManager, fragmentTag: String
    ): UploadAttachmentFragment? {
        // Stores the manager that every later launcher callback searches; returns null when no
        // fragment has the tag or it is not an UploadAttachmentFragment.
        currentFragmentManager = fragmentManager
        return currentFragmentManager?.findFragmentByTag(fragmentTag) as? UploadAttachmentFragment
    }
    fun selectAttachment(attachment: Attachment2?) {
        // Runtime permissions exist only from API 23 (M). Below that, storage access is granted at
        // install, so the attachment is handled directly; otherwise code 1002 is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionHelper.isStoragePermissionGranted(this)) {
                handleAttachment(attachment)
            } else {
                PermissionHelper.requestStoragePermission(this, 1002)
            }
        } else {
            handleAttachment(attachment)
        }
    }
    private fun trackImageDownload(imageUrl: String?, documentName: String) {
        imageUrl?.let {
            analytics.enqueueDownload(
                imageUrl,
                "type_doc_image",
                documentName,
                "event_download_corousel_image"
            )
        }
    }
    private fun trackPdfView(imageUrl: String?, documentName: String) {
        imageUrl?.let {
            analytics.enqueueDownload(
                imageUrl,
                "type_doc_pdf",
                documentName,
                "event_download_pdf_view"
            )
        }
    }
    private fun findUploadFragment(activeFragmentTag: String?): UploadAttachmentFragment? {
        // The tag is read when the result arrives, so the result goes to whichever fragment is
        // active then, not when the launcher was started.
        return currentFragmentManager?.findFragmentByTag(activeFragmentTag) as? UploadAttachmentFragment
    }
    // Request codes: 1000 file picker, 69 crop, 10 camera, 9000 document picker
    private val fileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK reaches the fragment's picked LiveData; cancelled picks are ignored.
            val resultData =
                ActivityResultData(1000, result.resultCode, result.data)
            findUploadFragment(activeFragmentTag)?.getPickedLiveData()?.value = resultData
        }
    }
    /**
     * The crop result is tagged with UCrop.REQUEST_CROP and delivered to the crop LiveData.
     */
    private val pdfLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val resultData =
            result?.let { ActivityResultData(UCrop.REQUEST_CROP, it.resultCode, it.data) }

        // Skips delivery on cancel or when the crop returned no data.
        if (result.resultCode == Activity.RESULT_OK && result?.data != null) {
            findUploadFragment(activeFragmentTag)?.getCropLiveData()?.value = resultData
        }
    }
    private val cameraLauncher2 = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val resultData =
                ActivityResultData(10, result.resultCode, result.data)
            // The camera's returned intent is replaced by one carrying cameraImageUri, the URI
            // saved before capture; if cameraImageUri is null, nothing is posted or delivered.
            val intent = Intent()
            cameraImageUri?.let {
                intent.data = Uri.parse(it)
                resultData.data = intent
                // The same ActivityResultData goes first to the default EventBus and then to the
                // fragment's gallery LiveData.
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    DocumentMessageEvent(
                        "camera_image_captured_event", resultData
                    )
                )
                findUploadFragment(activeFragmentTag)?.getGalleryLiveData()?.value = resultData
            }
        }
    }
    private val documentLauncher2 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val resultData =
                    ActivityResultData(9000, result.resultCode, result.data)
                // Document picker results are delivered through getCroppedLiveData.
                findUploadFragment(activeFragmentTag)?.getCroppedLiveData()?.value = resultData
            }
        }
    private fun handleAttachment(attachment: Attachment2?) {
        // PDFs open from localPath; other types upload from uri, and a null uri does nothing.
        if (AttachmentUtils.isPdf(
                attachment?.mimeType
            )
        ) {
            AttachmentUtils.openPdf(this, attachment?.localPath)
        } else {
            attachment?.uri?.let { uploadFromUri(it) }
        }
    }
    private fun uploadFromUri(uriString: String) {
        uriString.let {
            Document().apply {
                // Inside apply, this is the new Document and this@UploadAttachmentsHost is the
                // activity; the upload starts at once with a one-element URI list.
                DocumentUploadHelper(this@UploadAttachmentsHost,
                    this,
                    listOf(Uri.parse(it))).upload()
            }
        }
    }
}
