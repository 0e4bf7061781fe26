/*
 * Shows a list of attachments in a RecyclerView, choosing a PDF row or an image row for each item
 * by whether its display name contains pdf. Image rows load the picture and allow pinch-zoom
 * between 1x and 2x, and they report through canScroll whether the outer list may scroll. PDF rows
 * either download a remote file first or open a local URI. They then render it through the shared
 * configurator in AttachmentUtils and write a path back into localPath, where openPdf and sharePdf
 * can use it later.
 */
package attachment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.ViewGroup
import androidx.core.content.FileProvider
import com.github.barteksc.pdfviewer.PDFView
import com.ixlevio.R
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import com.ixlevio.common.newWidgets.uploadAttachments.AttachmentType
import app.databinding.ImageAttachmentBinding
import app.databinding.PdfAttachmentBinding
import app.extensions.applyCornerRadius
import app.extensions.getStringResource
import app.extensions.loadImageWithPlaceholder
import app.extensions.setGone
import app.extensions.setVisible
import java.io.File
import kotlin.math.max
import kotlin.math.min
import app.recycler.BaseViewHolder
import assetinput.ToastUtils
import app.user.UserSession

class AttachmentAdapter2(
    val list: List<Attachment2>, val canScroll: (Boolean) -> Unit
) :
    ConfigRecyclerAdapter<BaseViewHolder<Attachment2>, Attachment2>() {

    override fun getItemCount() = list.size

    /**
     * Decides the row type from displayName, not mimeType, so a name containing pdf gives a PDF
     * row and every other name, null included, gives an image row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (AttachmentUtils.isPdf(list[position].displayName)) {
            AttachmentType.PDF.value
        } else {
            AttachmentType.IMAGE.value
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Attachment2>, position: Int) {

        // PDF holders are kept out of recycling, so a holder whose download or render is still
        // running is not handed another attachment.
        if (holder is PdfViewHolder) holder.setIsRecyclable(false)

        holder.setData(list[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<Attachment2> {
        return if (viewType == AttachmentType.PDF.value) {
            val binding = PdfAttachmentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            PdfViewHolder(binding)
        } else {
            val binding = ImageAttachmentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            ImageViewHolder(binding)
        }
    }


    inner class ImageViewHolder(val binding: ImageAttachmentBinding) :
        BaseViewHolder<Attachment2>(binding.root) {
        override fun setListeners() = Unit

        /**
         * Current zoom factor, shared by the touch listener and ScaleListener; 1f means not
         * zoomed.
         */
        private var zoomScale = 1f
        private var scaleDetector: ScaleGestureDetector? = null

        @SuppressLint("ClickableViewAccessibility")
        override fun setData(t: Attachment2) {

            // A fresh detector is built on each bind and replaces the one from any earlier
            // attachment.
            scaleDetector = ScaleGestureDetector(
                binding.root.context,
                ScaleListener()
            )

            binding.attachment.run {
                applyCornerRadius(
                    radiusDimenId =
                    if (UserSession.PREFS.useRoundedCorners()) {
                        R.dimen.dimen_08_dp
                    } else
                        R.dimen.dimen_00_dp
                )

                loadImageWithPlaceholder(t.uri, R.drawable.ic_stories_imageplaceholder)

                setOnTouchListener { _, motionEvent ->
                    scaleDetector?.onTouchEvent(motionEvent)
                    // Reports true only while the image is at exactly 1x, and any zoom above that
                    // reports false. Returning true consumes every touch on the image.
                    canScroll.invoke(zoomScale == 1f)
                    return@setOnTouchListener true
                }

            }
        }

        inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
                // The factor is multiplicative, e.g. 1.5 × 1.6 = 2.4, which the clamp below turns
                // into 2. A pinch below 1 settles at 1, so canScroll reports true again.
                zoomScale *= scaleGestureDetector.scaleFactor
                // Keep the zoom between 1x and 2x
                zoomScale = max(1F, min(zoomScale, 2f))
                binding.attachment.scaleX = zoomScale
                binding.attachment.scaleY = zoomScale
                return true
            }
        }
    }

    inner class PdfViewHolder(val binding: PdfAttachmentBinding) :
        BaseViewHolder<Attachment2>(binding.root) {

        override fun setListeners() = Unit

        override fun setData(t: Attachment2) {
            // Picks the load path from the URI: http or https downloads the file first, and
            // anything else is read as a local URI.
            val sourceType = AttachmentUtils.getSourceType(t.uri).takeIf { it.isNotEmpty() }

            sourceType?.let {
                when (it) {
                    "internet" -> {
                        binding.progressBar.setVisible()
                        com.krishna.fileloader.FileLoader.with(binding.root.context).load(t.uri)
                            .fromDirectory(Environment.DIRECTORY_DOCUMENTS, com.krishna.fileloader.FileLoader.DIR_EXTERNAL_PUBLIC)
                            .asFile(object : com.krishna.fileloader.listener.FileRequestListener<File> {
                                override fun onLoad(fileLoadRequest: com.krishna.fileloader.request.FileLoadRequest, fileResponse: com.krishna.fileloader.pojo.FileResponse<File>) {
                                    binding.progressBar.setGone()
                                    val pdfFile = fileResponse.body
                                    // Stores a content URI from FileProvider rather than the raw
                                    // file path, so apps granted read permission can open the
                                    // downloaded file. The authority must match a provider
                                    // declared for the app.
                                    t.localPath =
                                        FileProvider.getUriForFile(
                                            binding.root.context,
                                            "com.mtracker1.provider",
                                            pdfFile
                                        ).toString()

                                    loadPdf(binding.documentAttachmentPdfView.fromFile(pdfFile))
                                }


                                override fun onError(fileLoadRequest: com.krishna.fileloader.request.FileLoadRequest, throwable: Throwable) {
                                    // On failure only the error message is shown and the spinner
                                    // hidden; localPath stays unchanged.
                                    ToastUtils.showToast(getStringResource(R.string.error_string).format(throwable.message))
                                    binding.progressBar.setGone()
                                }

                            })
                    }
                    "assets" -> {

                        loadPdf(binding.documentAttachmentPdfView.fromAsset(t.uri))
                        list[bindingAdapterPosition].localPath = t.uri
                    }
                    "storage" -> {
                        loadPdf(binding.documentAttachmentPdfView.fromUri(Uri.parse(t.uri)))
                        // For local files the original URI also serves as localPath, so the string
                        // later opened or shared is the one that was rendered.
                        list[bindingAdapterPosition].localPath = t.uri
                    }
                }
            }

        }

        /**
         * Applies the shared defaults from AttachmentUtils, asks the view to load its pages again
         * once it has rendered, and then starts loading. Callers supply the source through
         * fromFile, fromAsset or fromUri.
         */
        fun loadPdf(pdfConfigurator: PDFView.Configurator) {
            with(AttachmentUtils) {
                pdfConfigurator.getPdfConfigurator()
                    .onRender { _, _, _ -> binding.documentAttachmentPdfView.loadPages() }
                    .load()
            }
        }

    }

}
