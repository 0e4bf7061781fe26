/*
 * Shows a swipeable pager of document attachments passed in through the intent, with arrows, a
 * toolbar menu and event-bus messages that all act on whichever page is current. loadAttachments
 * fills the adapter and jumps to the start page, and after that the page listener keeps the arrows
 * and the menu in step. Share, download and delete each read the current attachment from the
 * adapter list at the pager's current index. The event bus is registered only between onStart and
 * onStop, so DocumentEvent messages arrive only while the activity is visible.
 */
package com.ixlevio.documents

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragmentActivity
import com.ixlevio.documents.models.DeleteDocumentEventModel
import com.ixlevio.documents.models.Document
import com.ixlevio.taltazo.FileDownloader
import app.databinding.DocumentAttachmentDisplayBinding
import app.ui.PermissionHelper
import app.documents.DocumentEvent
import app.documents2.AttachmentAdapter
import app.extensions.ViewUtils
import permissions.PermissionsManager
import attachment.Attachment2
import attachment.AttachmentUtils
import dialogs.AddCapacityDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class DocumentAttachmentDisplayActivity : BaseFragmentActivity() {
    private lateinit var binding: DocumentAttachmentDisplayBinding
    /**
     * Null when the intent has no "attachment_list" extra; the arrow and menu checks then compare
     * positions against a null lastIndex.
     */
    private var attachments: List<Attachment2>? = null
    /**
     * Only built when attachments are present, so the pager can be left without an adapter.
     */
    private var adapter: AttachmentAdapter? = null
    /**
     * Created on first use, so the downloader exists only once a download has been requested.
     */
    private val downloadHelper: FileDownloader by lazy { FileDownloader(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        binding = DocumentAttachmentDisplayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initializeChildActivityToolbar()
        // Must run before setupContent, which reads the pager's current item that this call sets
        // to the start position.
        loadAttachments()
        setupContent()
    }

    override fun shouldTintMenuIcons(): Boolean = false

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menuInflater.inflate(R.menu.menu_pdf_view, menu)
        // Delete is removed unless the caller marks the document editable; the lookup below then
        // returns null and the write check does nothing.
        if (!intent.getBooleanExtra("is_editable", false))
            menu?.removeItem(R.id.delete)

        val deleteItem = menu?.findItem(R.id.delete)
        val permission = PermissionsManager.getDocumentsPermissions()
        // A null permission object leaves delete visible; only an explicit non-writable permission
        // hides it.
        if (permission?.isWritable == false) {
            deleteItem?.isVisible = false
        }

        return super.onCreateOptionsMenu(menu)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteEventReceived(documentNavigationEvent: DocumentEvent) {
        val message = documentNavigationEvent.message
        if (message == "download_document_file") {
            downloadCurrentDocument()
        } else if(message == "share_document_file"){
            shareCurrentDocument()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.share -> shareCurrentDocument()
            R.id.download -> downloadCurrentDocument()
            android.R.id.home -> finish()
            R.id.delete -> deleteCurrentDocument()
        }
        // Every item is reported as handled, including ids not listed above.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.download)?.apply {
            val attachmentComponents =
                attachments?.get(binding.viewPager.getCurrentItem())?.uri
            isVisible = AttachmentUtils.isRemote(attachmentComponents)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onStart() {
        ViewUtils.registerEventBus(activity = this)
        super.onStart()
    }

    override fun onStop() {
        ViewUtils.unregisterEventBus(activity = this)
        super.onStop()
    }

    private fun deleteCurrentDocument() {
        // The activity does not delete anything itself; it posts the attachment and its pager
        // index on the default bus and then closes.
        val attachment = adapter?.list?.get(binding.viewPager.currentItem)
        EventBus.getDefault()
            .post(
                DocumentEvent(
                    "document_delete_position",
                    DeleteDocumentEventModel(attachment, binding.viewPager.currentItem)
                )
            )
        finish()
    }

    private fun downloadCurrentDocument() {

        val attachment = adapter?.list?.get(binding.viewPager.currentItem)

        // Check if Permission is granted or not
        if (PermissionHelper.check(activity = this)) {

            // Build File Name
            val fileName = AttachmentUtils.getFileName(
                attachment?.uri,
                attachment?.position
            )

            // The MIME type picks the download type tag and event name passed to the downloader;
            // the remote uri is what is fetched in both cases.
            if (AttachmentUtils.isPdf(attachment?.mimeType)) {
                // Download Pdf
                downloadPdf(attachment?.uri, fileName = fileName)
            } else {
                // Download Non Pdf
                downloadImage(attachment?.uri, fileName = fileName)
            }

        } else {
            // Request Download Permission
            PermissionHelper.request(
                activity = this,
                requestCode = 1003
            )
        }
    }

    private fun downloadImage(attachmentUrl: String?, fileName: String) {
        // A null uri makes this a no-op.
        attachmentUrl?.let { nonNullUrl ->
            downloadHelper.enqueueDownload(
                nonNullUrl,
                "type_doc_image",
                fileName,
                "event_download_corousel_image"
            )
        }
    }

    private fun downloadPdf(attachmentUrl: String?, fileName: String) {
        attachmentUrl?.let { nonNullUrl ->
            downloadHelper.enqueueDownload(
                nonNullUrl,
                "type_doc_pdf",
                fileName,
                "event_download_pdf_view"
            )
        }
    }

    /**
     * Shows the arrows for the page the pager opens on; the page listener keeps them in step from
     * then on.
     */
    private fun setupContent() {
        // Example: with three attachments opened at position 2, the next arrow is hidden and the
        // previous arrow shown; with a single attachment at 0, both are hidden.
        val position = binding.viewPager.currentItem
        ViewUtils.setVisible(binding.nextArrowIv, position != attachments?.lastIndex)
        ViewUtils.setVisible(binding.previousArrowIv, position != 0)
    }

    private fun setClickListeners() = with(binding) {
        // The arrows are hidden at the ends, so these handlers are not reached at the first or
        // last page through the arrows.
        nextArrowIv.setOnClickListener(this@DocumentAttachmentDisplayActivity::navigateNext)
        previousArrowIv.setOnClickListener(this@DocumentAttachmentDisplayActivity::navigatePrevious)
    }

    private fun loadAttachments() {
        attachments = intent.getParcelableArrayListExtra("attachment_list")
        // Falls back to the first page when no start position is given.
        val startItem = intent.getIntExtra("attachment_position", 0)
        attachments?.let {
            adapter = AttachmentAdapter(it)
        }
        binding.viewPager.apply {
            this.adapter = this@DocumentAttachmentDisplayActivity.adapter
            // The jump is not animated, so the pager opens directly on the chosen page.
            setCurrentItem(startItem, false)
        }
        setClickListeners()
        registerPageChangeListener()
    }

    private fun registerPageChangeListener() {
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Called repeatedly while a page is dragged, with position being the page on the left;
            // the arrows and the menu are therefore refreshed during the swipe, not only once it
            // settles.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                val isLast = position == attachments?.lastIndex
                ViewUtils.setVisible(binding.nextArrowIv, !isLast)
                ViewUtils.setVisible(binding.previousArrowIv, position != 0)
                // Invalidate Options Menu
                invalidateOptionsMenu()
            }
        })
    }

    private fun shareCurrentDocument() {
        val attachment = adapter?.list?.get(binding.viewPager.currentItem)

        // Runtime permissions only exist from API 23, so older devices share at once; newer ones
        // without permission only get a request with code 1002.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionHelper.check(activity = this)) {
                shareAttachment(attachment)
            } else {
                PermissionHelper.request(
                    activity = this,
                    requestCode = 1002
                )
            }
        } else {
            shareAttachment(attachment)
        }

    }

    private fun downloadFile(fileUrl: String?){
        fileUrl?.let { url ->
            // Create A new Document
            val document = Document()
            val fileUri = Uri.parse(url)
            // A new empty Document is handed to the dialog together with the attachment's uri;
            // nothing is downloaded in this method.
            val addCapacityDialog = AddCapacityDialog(this@DocumentAttachmentDisplayActivity, document, listOf(fileUri))
            addCapacityDialog.show()
        }
    }

    private fun sharePdf(fileUrl: String?){
        fileUrl?.let { url ->
            val share = Intent(Intent.ACTION_SEND)
            val fileUri = Uri.parse(url)
            share.putExtra(Intent.EXTRA_STREAM, fileUri)
            share.type = "application/pdf"
            val intentShareFile = Intent.createChooser(share, "Share")
            intentShareFile.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intentShareFile.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intentShareFile)
        }
    }

    private fun shareAttachment(attachment: Attachment2?) {

        if (AttachmentUtils.isPdf(attachment?.mimeType)) {
            // Share Pdf
            sharePdf(fileUrl = attachment?.localPath)
        } else {
            downloadFile(fileUrl = attachment?.uri)
        }
    }

    private fun navigateNext(view: View) {
        binding.viewPager.run {
            // Animated move to the next page; the page listener then updates the arrows.
            setCurrentItem(currentItem + 1)
        }
    }

    private fun navigatePrevious(view: View) {
        binding.viewPager.run {
            setCurrentItem(currentItem - 1)
        }
    }

    companion object
}
