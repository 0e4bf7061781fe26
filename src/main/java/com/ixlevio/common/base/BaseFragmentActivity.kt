/*
 * Routes image, camera and document picking for hosted fragments through runtime permission checks
 * and activity result launchers, then hands each result to a FileSelectorFragment. Each entry
 * point records the asking fragment's FragmentManager and tag in currentFragmentManager and
 * activeFragmentTag. It then checks permission through PermissionHelper and either launches at
 * once or waits on a permission LiveData. onRequestPermissionsResult sets that LiveData and posts
 * EventBus events chosen by request code. The launcher callbacks wrap each OK result in
 * ActivityResultData and set it on a LiveData of the fragment found by the stored tag, so an entry
 * point must run before its result arrives.
 */
package com.ixlevio.common.base

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import attachment.Attachment2
import attachment.DownloadEvent
import com.ixlevio.common.widget.imageSelector.FileSelectorFragment
import com.ixlevio.fuel.FilePickerDialog
import com.ixlevio.fuel.ImageSourceType
import com.yalantis.ucrop.UCrop
import app.documents.DocumentEvent
import app.documents.DocumentMessageEvent
import org.greenrobot.eventbus.EventBus
import app.ui.FileUtils
import app.navigation2.AppNavigator
import app.ui.PermissionHelper
import java.io.File

abstract class BaseFragmentActivity : LocoBaseActivity() {
    /**
     * Content URI of the file the camera writes into, set in launchCamera just before launching
     * and read in handleCameraResult; it is saved in the instance state so it survives recreation
     * of the activity while the camera app is in front.
     */
    var cameraImageUri: String? = null
        private set

    /**
     * FragmentManager searched by the result handlers for the receiving fragment; each entry point
     * and findFileSelectorFragment overwrite it.
     */
    var currentFragmentManager: FragmentManager? = supportFragmentManager

    /**
     * Tag of the fragment that started the last pick; result handlers read it, so reading it
     * before an entry point or a restore sets it throws UninitializedPropertyAccessException.
     */
    lateinit var activeFragmentTag: String

    /**
     * Set to true only when request code 10 is granted; a denial leaves it untouched, so waiting
     * observers never run.
     */
    private val cameraPermissionLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * Set to true when request code 1000 or 9000 is granted; pickAttachments, openImagePicker and
     * openDocumentPicker all wait on this one LiveData.
     */
    private val filePermissionLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * Set to true when request code 1003 or 1002 is granted.
     */
    private val downloadPermissionLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * Launchers are registered in property initializers because registerForActivityResult must run
     * before the activity reaches STARTED; each callback forwards to one handler below.
     */
    open val documentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleFileResult(this, result)
    }

    /**
     * Receives the chooser result started by launchImagePicker.
     */
    open val imagePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleGalleryResult(this, result)
    }

    /**
     * Receives the camera result; the photo itself is found through cameraImageUri.
     */
    open val cameraLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleCameraResult(this, result)
    }

    /**
     * Results go to handleCropResult, which forwards only OK results that carry data.
     */
    open val cropLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleCropResult(this, result)
    }

    /**
     * Opens the attachment screen through AppNavigator, at once when file permission is held,
     * otherwise after the file permission request is granted; unlike the other entry points it
     * records no tag or FragmentManager.
     */
    open fun pickAttachments(
        attachments: ArrayList<Attachment2>,
        readOnly: Boolean,
        maxFiles: Int
    ) {
        if (PermissionHelper.hasFilePermission(this)) {
            AppNavigator.openAttachmentDisplay(attachments, maxFiles, readOnly, this)
            return
        }

        // Only one observer waits on the permission result at a time
        val permissionLiveData = requestFilePermission()
        // Replacing any earlier observer keeps repeated taps from dispatching or launching more
        // than once when the permission result arrives.
        permissionLiveData.removeObservers(this)
        // removeObservers(this) drops only this activity's observers, so this check fails only
        // while another owner still observes, and then no observer is added.
        if (!permissionLiveData.hasObservers()) {
            permissionLiveData.observe(this) {
                AppNavigator.openAttachmentDisplay(attachments, maxFiles, readOnly, this)
            }
        }
    }

    /**
     * Records fm and tag for handleCameraResult, then launches the camera now or after request
     * code 10 is granted. The camera LiveData's observers are not removed first, so an existing
     * observer is kept and no second one is added.
     */
    fun showCameraCapture(fm: FragmentManager, tag: String) {
        activeFragmentTag = tag
        currentFragmentManager = fm
        if (PermissionHelper.hasCameraPermission(this)) {
            launchCamera()
        } else {
            val permissionLiveData = requestCameraPermission()
            if (!permissionLiveData.hasObservers()) {
                permissionLiveData.observe(this) {
                    launchCamera()
                }
            }
        }
    }

    /**
     * Shows a FilePickerDialog capped at maxFiles and routes the chosen source to the camera,
     * gallery or document entry point with the same fm and tag; a null fm shows nothing and other
     * source types are ignored.
     */
    fun showImagePickerDialog(fm: FragmentManager?, tag: String, maxFiles: Int) {
        fm?.let {
            FilePickerDialog.newInstance(maxFiles).apply {
                setOptionSelectedListener { type ->
                    when (type) {
                        ImageSourceType.OPEN_DEFAULT_CAMERA -> showCameraCapture(it, tag)
                        // The gallery route always picks a single image, whatever maxFiles is.
                        ImageSourceType.OPEN_DEFAULT_GALLERY -> openImagePicker(it, multiple = false, tag = tag)
                        ImageSourceType.OPEN_DEFAULT_FILE -> openDocumentPicker(tag, it)
                        else -> Unit
                    }
                }
            }.show(it, "Image_Picker_Dialog")
        }
    }

    /**
     * Records fm and tag for handleGalleryResult, then opens the image chooser now or once file
     * permission is granted; multiple is passed on as EXTRA_ALLOW_MULTIPLE.
     */
    fun openImagePicker(fm: FragmentManager, multiple: Boolean, tag: String) {
        activeFragmentTag = tag
        currentFragmentManager = fm
        if (PermissionHelper.hasFilePermission(this)) {
            launchImagePicker(multiple)
        } else {
            val permissionLiveData = requestFilePermission()
            permissionLiveData.removeObservers(this)
            if (!permissionLiveData.hasObservers()) {
                permissionLiveData.observe(this) {
                    launchImagePicker(multiple)
                }
            }
        }
    }

    /**
     * Always asks for CAMERA with request code 10, even when already granted; the answer arrives
     * in onRequestPermissionsResult, which sets the returned LiveData.
     */
    fun requestCameraPermission(): LiveData<Boolean> {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA),
            10
        )
        return cameraPermissionLiveData
    }

    /**
     * Records tag and fm for handleFileResult, then opens the document picker now or once file
     * permission is granted.
     */
    fun openDocumentPicker(tag: String, fm: FragmentManager) {
        activeFragmentTag = tag
        currentFragmentManager = fm
        if (PermissionHelper.hasFilePermission(this)) {
            launchDocumentPicker()
        } else {
            val permissionLiveData = requestFilePermission()
            permissionLiveData.removeObservers(this)
            if (!permissionLiveData.hasObservers()) {
                permissionLiveData.observe(this) {
                    launchDocumentPicker()
                }
            }
        }
    }

    /**
     * Requests file permission with code 1000 only when it is missing and always returns the
     * shared LiveData; when permission is already held, this call neither requests nor sets the
     * LiveData.
     */
    fun requestFilePermission(): LiveData<Boolean> {
        if (!PermissionHelper.hasFilePermission(this)) {
            PermissionHelper.requestPermission(this, 1000)
        }
        return filePermissionLiveData
    }

    private fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // A null file from FileUtils means no camera launch, and cameraImageUri keeps its earlier
        // value.
        val photoFile: File? = FileUtils.createImageFile(this)
        photoFile?.let {
            // getUriForFile turns the file into a content URI the camera app can write to; the
            // authority must match a FileProvider declared for the app, or the call throws
            // IllegalArgumentException.
            val photoUri = FileProvider.getUriForFile(
                this,
                "com.mtracker1.provider",
                it
            )
            cameraImageUri = photoUri.toString()
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            cameraLauncher.launch(intent)
        }
    }

    private fun launchDocumentPicker() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/pdf", "image/*"))
        intent.action = Intent.ACTION_GET_CONTENT
        documentLauncher.launch(intent)
    }

    private fun launchImagePicker(multiple: Boolean) {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        // These flags ask for read and write access to the chosen image URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
        imagePickerLauncher.launch(Intent.createChooser(intent, "Select Picture"))
    }

    override fun onViewHolderReady(view: View) {}

    /** A hosted screen was touched (DocumentListFragment); the hosting screen may react. */
    open fun onScreenInteraction() {}

    /** A hosted list's empty state changed (DocumentListFragment.getEmptyStateFlag()). */
    open fun onEmptyStateChanged() {}

    /**
     * Runs PermissionHelper's handling for every result, then acts only when isPermissionGranted
     * holds. Code 10 feeds the camera LiveData and 1000 or 9000 the file LiveData, while 1003 and
     * 1002 post download or share events and set the download LiveData; any other code does
     * nothing here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.handlePermissionResult(this, permissions)
        if (PermissionHelper.isPermissionGranted(grantResults)) {
            when (requestCode) {
                10 -> {
                    EventBus.getDefault().post(DocumentMessageEvent("camera_premission_approved"))
                    cameraPermissionLiveData.value = true
                }

                // Code 9000 is handled like 1000, although requestFilePermission only ever sends
                // 1000.
                1000, 9000 -> {
                    EventBus.getDefault().post(DocumentMessageEvent("file_premission_approved"))
                    filePermissionLiveData.value = true
                }

                1003 -> {
                    EventBus.getDefault().post(DownloadEvent("download_attachment"))
                    EventBus.getDefault().post(DocumentEvent("download_document_file"))
                    downloadPermissionLiveData.value = true
                }

                1002 -> {
                    EventBus.getDefault().post(DownloadEvent("share_attachment"))
                    EventBus.getDefault().post(DocumentEvent("share_document_file"))
                    downloadPermissionLiveData.value = true
                }
            }
        }
    }

    /**
     * Restores the tag and camera URI written by onSaveInstanceState, so pending results can still
     * find their fragment and photo.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        activeFragmentTag = savedInstanceState.getString("activity_fragment_tag").toString()
        cameraImageUri = savedInstanceState.getString("camera_image_uri")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("camera_image_uri", cameraImageUri)

        // The tag is saved only once set, since reading an unset lateinit property throws.
        if (::activeFragmentTag.isInitialized) {
            outState.putString("activity_fragment_tag", activeFragmentTag)
        }
    }

    /**
     * Looks up the FileSelectorFragment by tag in fm and also makes fm the manager later result
     * handlers search; a fragment of another type gives null.
     */
    fun findFileSelectorFragment(
        fm: FragmentManager,
        tag: String
    ): FileSelectorFragment? {
        this.currentFragmentManager = fm
        return fm.findFragmentByTag(tag) as? FileSelectorFragment
    }

    /**
     * Returns null when no manager is stored, no fragment has the tag, or that fragment is not a
     * FileSelectorFragment.
     */
    fun findFileSelectorFragmentByTag(tag: String): FileSelectorFragment? =
        currentFragmentManager?.findFragmentByTag(tag) as? FileSelectorFragment

    private fun handleGalleryResult(activity: BaseFragmentActivity, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = ActivityResultData(
                requestCode = FileSelectorFragment.REQUEST_PICK,
                resultCode = result.resultCode,
                data = result.data
            )
            // Cancelled picks are dropped; the fragment only receives RESULT_OK results tagged
            // with REQUEST_PICK.
            activity.findFileSelectorFragmentByTag(activity.activeFragmentTag)?.galleryResultData?.value = data
        }
    }

    /**
     * With EXTRA_OUTPUT the camera may return no data, so the result's intent is replaced by one
     * whose data is cameraImageUri. The capture is posted on EventBus and set on the fragment's
     * cameraResultData; with no saved URI neither happens. Request code 10 matches the camera
     * permission code.
     */
    private fun handleCameraResult(activity: BaseFragmentActivity, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = ActivityResultData(
                requestCode = 10,
                resultCode = result.resultCode,
                data = result.data
            )
            val intent = Intent()
            activity.cameraImageUri?.let {
                intent.data = Uri.parse(it)
                data.data = intent
                EventBus.getDefault().post(DocumentMessageEvent("camera_image_captured_event", data))
                activity.findFileSelectorFragmentByTag(activity.activeFragmentTag)?.cameraResultData?.value = data
            }
        }
    }

    /**
     * Delivers OK document picks to captureResultData under request code 1000; cancelled picks are
     * dropped.
     */
    private fun handleFileResult(activity: BaseFragmentActivity, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = ActivityResultData(
                requestCode = 1000,
                resultCode = result.resultCode,
                data = result.data
            )
            activity.findFileSelectorFragmentByTag(activity.activeFragmentTag)?.captureResultData?.value = data
        }
    }

    /**
     * Only OK results with a non-null intent reach cropResultData, tagged with UCrop.REQUEST_CROP.
     */
    private fun handleCropResult(activity: BaseFragmentActivity, result: ActivityResult) {
        val data = result?.let {
            ActivityResultData(
                requestCode = UCrop.REQUEST_CROP,
                resultCode = result.resultCode,
                data = result.data
            )
        }
        if (result.resultCode == RESULT_OK && result.data != null) {
            activity.findFileSelectorFragmentByTag(activity.activeFragmentTag)?.cropResultData?.value = data
        }
    }
}
