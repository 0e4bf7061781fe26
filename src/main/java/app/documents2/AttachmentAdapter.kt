/*
 * Shows attachments in a RecyclerView and renders PDFs from device storage, app assets or a
 * download, and everything else as an image. getItemViewType picks a DocumentAttachmentType value
 * from each display name, onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * passes the list element to that holder's setData. The PDF holder writes where each PDF can be
 * read from into the element's localPath, so that field is state shared with whoever owns the
 * list. Every PDF load goes through loadPdf, which applies the common configurator settings and
 * reloads pages whenever one renders.
 */
package app.documents2

import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.FileProvider
import attachment.Attachment2
import attachment.AttachmentUtils
import com.github.barteksc.pdfviewer.PDFView
import com.ixlevio.R
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import com.ixlevio.documents.models.DocumentAttachmentType
import app.databinding.ImageAttachmentBinding
import app.databinding.PdfAttachmentBinding
import app.extensions.getString
import app.extensions.hide
import app.extensions.loadImageWithPlaceholder
import app.extensions.show
import app.documents.BaseDocumentViewHolder
import java.io.File
import assetinput.ToastUtils

/**
 * Displays a fixed list of attachments, choosing a PDF or image holder by file name. The list is
 * not copied, and the holders write localPath back into its elements.
 */
class AttachmentAdapter(val list: List<Attachment2>) :
    ConfigRecyclerAdapter<BaseDocumentViewHolder<Attachment2>, Attachment2>() {

    override fun onBindViewHolder(holder: BaseDocumentViewHolder<Attachment2>, position: Int) {
        // PDF holders keep their rendered view, so they are not recycled
        if (holder is PdfViewHolder) {
            holder.setIsRecyclable(false)
        }
        holder.setData(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDocumentViewHolder<Attachment2> {
        // Any viewType other than the PDF value gets the image layout, so a new attachment type
        // lands in ImageViewHolder unless a branch is added here.
        return if (viewType == DocumentAttachmentType.PDF.value) {
            val itemBinding = PdfAttachmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PdfViewHolder(itemBinding)
        } else {
            val itemBinding = ImageAttachmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ImageViewHolder(itemBinding)
        }
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        // Only displayName decides the type, not uri; an attachment whose name fails the PDF check
        // is shown as an image even if its content is a PDF.
        return if (AttachmentUtils.isPdf(list[position].displayName)) {
            DocumentAttachmentType.PDF.value
        } else {
            DocumentAttachmentType.IMAGE.value
        }
    }

    inner class ImageViewHolder(private val binding: ImageAttachmentBinding):
        BaseDocumentViewHolder<Attachment2>(binding.root) {
        override fun setData(t: Attachment2) {
            binding.documentAttachementImageView.loadImageWithPlaceholder(t.uri, R.drawable.ic_stories_imageplaceholder)
        }
    }

    inner class PdfViewHolder(val binding: PdfAttachmentBinding): BaseDocumentViewHolder<Attachment2>(binding.root) {
        override fun setData(t: Attachment2) {
            // getSourceType classifies the uri string; an empty result, or any value other than
            // the three handled below, loads no PDF and leaves localPath unchanged.
            AttachmentUtils.getSourceType(t.uri).takeIf { it.isNotEmpty() }?.let {
                when (it) {
                    "storage" -> {
                        // The uri is parsed and read by the PDF view directly, so localPath can
                        // reuse the same string.
                        val pdfConfigurator = binding.documentAttachmentPdfView.fromUri(Uri.parse(t.uri))
                        loadPdf(pdfConfigurator)
                        // localPath is written through bindingAdapterPosition rather than t, so it
                        // lands on the list element at the holder's current position.
                        list[bindingAdapterPosition].localPath = t.uri
                    }
                    "internet" -> {
                        binding.progressBar.show()
                        // Downloads into the public Documents directory on external storage; the
                        // progress bar shown above is hidden again in both callbacks.
                        com.krishna.fileloader.FileLoader.with(binding.root.context)
                            .load(t.uri)
                            .fromDirectory(Environment.DIRECTORY_DOCUMENTS, com.krishna.fileloader.FileLoader.DIR_EXTERNAL_PUBLIC)
                            .asFile(object : com.krishna.fileloader.listener.FileRequestListener<File> {
                                override fun onLoad(fileLoadRequest: com.krishna.fileloader.request.FileLoadRequest, fileResponse: com.krishna.fileloader.pojo.FileResponse<File>) {
                                    binding.progressBar.hide()
                                    val file = fileResponse.body
                                    // The downloaded file is exposed as a FileProvider content
                                    // uri; getUriForFile throws IllegalArgumentException if the
                                    // file lies outside the paths configured for that authority.
                                    val uri = FileProvider.getUriForFile(binding.root.context, "com.mtracker1.provider", file)
                                    // This runs after the download returns, so localPath is
                                    // written on the attachment that started the download.
                                    t.localPath = uri.toString()

                                    // Renders from the local File rather than from the content uri
                                    // stored above.
                                    val pdfConfigurator = binding.documentAttachmentPdfView.fromFile(file)
                                    loadPdf(pdfConfigurator)
                                }

                                // A failed download leaves localPath unset and the PDF view empty;
                                // only a toast and the hidden progress bar show it.
                                override fun onError(fileLoadRequest: com.krishna.fileloader.request.FileLoadRequest, throwable: Throwable) {
                                    val error = String.format(
                                        getString(R.string.error_string),
                                        throwable.message
                                    )
                                    ToastUtils.showToast(error)
                                    binding.progressBar.hide()
                                }
                            })
                    }
                    "assets" -> {
                        // For assets, uri is used as an asset name inside the app package, and
                        // that same string becomes localPath.
                        val pdfConfigurator = binding.documentAttachmentPdfView.fromAsset(t.uri)
                        loadPdf(pdfConfigurator)
                        list[bindingAdapterPosition].localPath = t.uri
                    }
                }
            }
        }

        fun loadPdf(pdfConfigurator: PDFView.Configurator) {
            // with(AttachmentUtils) brings getPdfConfigurator into scope as an extension on the
            // configurator, and its result is the builder configured and loaded below.
            val config = with(AttachmentUtils) { pdfConfigurator.getPdfConfigurator() }
            // Each rendered page triggers reloadPdf, which asks the view to load pages again; the
            // page index and sizes are passed along but not used.
            config.onRender { page: Int, pageWidth: Float, pageHeight: Float ->
                reloadPdf(this, page, pageWidth, pageHeight)
            }
            // The onRender callback is attached before load(), so it is part of the configuration
            // that load() applies.
            config.load()
        }

        private fun reloadPdf(holder: PdfViewHolder, page: Int, pageWidth: Float, pageHeight: Float) {
            holder.binding.documentAttachmentPdfView.loadPages()
        }
    }
}
