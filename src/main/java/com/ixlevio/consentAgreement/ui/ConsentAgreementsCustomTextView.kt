/*
 * Shows consent text in which three link phrases download PDF documents when tapped. Setting any
 * non-null text first injects dependencies. It then fills the three placeholders of the template
 * with the link phrases and attaches a click span to each phrase. Each click enqueues a download
 * through a FileDownloader that is created on first use. The raw template is kept in carText so it
 * can be rebuilt: detaching tears down the spans and the downloader's receiver, and the next
 * attach creates a fresh downloader and sets the template again.
 */
package com.ixlevio.consentAgreement.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.ixlevio.R
import com.ixlevio.taltazo.FileDownloader
import app.di.AppComponentHolder
import app.extensions.ViewUtils
import javax.inject.Inject
import dagger.Lazy
import app.ui.AppConfig
import app.ui.ColorUtils
import app.ui.DateFormatter

class ConsentAgreementsCustomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    AppCompatTextView(context, attrs, defStyle) {

    /**
     * Filled in by registerToBus, and read by buildLinkedText, so injection must happen before the
     * text is built; setText makes sure of this.
     */
    @Inject
    lateinit var appUtils: Lazy<AppConfig>

    private var spannedText: SpannableStringBuilder? = null
    /**
     * This is a var so that onAttachedToWindow can swap in a new lazy downloader after the
     * previous one's receiver was unregistered; the downloadManager getter always reads the
     * current one.
     */
    private var downloadManagerLazy: kotlin.Lazy<FileDownloader> =
        lazy { FileDownloader(context) }
    private val downloadManager: FileDownloader
        get() = downloadManagerLazy.value

    /**
     * Holds the unformatted template last given to setText, used to rebuild the spans after
     * reattaching.
     */
    private lateinit var carText: String
    /**
     * Set on detach so that onAttachedToWindow rebuilds only after a real detach, not on the first
     * attach.
     */
    private var detached = false

    /**
     * The template must hold three format arguments, filled in order with the terms, privacy and
     * service link phrases; ViewUtils.setClickableSpans then pairs each phrase with its click
     * listener.
     */
    private fun buildLinkedText(notFormatedCARText: String): SpannableStringBuilder {
        val termsOfUseUrl = appUtils.get().buildPdfUrl(
            context,
            context.getString(R.string.termsofuse_pdf_suffix, "")
        )
        val privacyPolicyUrl = appUtils.get().buildPdfUrl(
            context,
            context.getString(R.string.privacypolicy_pdf_suffix, "")
        )
        val masterServiceAgreementUrl = appUtils.get().buildPdfUrl(
            context,
            context.getString(R.string.serviceagreement_pdf_suffix, "")
        )

        //Linked text strings
        val linkedTextToTermsOfUse = context.getString(R.string.terms_of_use)
        val linkedTextToPrivacyPolicy = context.getString(R.string.privacy_policy)
        val linkedTextToMasterServiceAgreement = context.getString(R.string.service_agreement)

        //Format CAR string and add linked text strings to it
        val finalCARString = String.format(notFormatedCARText, linkedTextToTermsOfUse, linkedTextToPrivacyPolicy, linkedTextToMasterServiceAgreement)

        // The date is captured once per build, so every download started from this text names its
        // file with the build time, not the click time.
        val currentTime = System.currentTimeMillis().toString()
        val currentDate = DateFormatter.format(currentTime)

        //Highlight linked text in final CAR string
        spannedText = ViewUtils.setClickableSpans(this,
            arrayOf(
                linkedTextToTermsOfUse.let { portion ->
                    portion to View.OnClickListener { view: View ->
                        onTermsClick(
                            termsOfUseUrl,
                            currentDate,
                            view
                        )
                    }
                },
                linkedTextToPrivacyPolicy.let { portion ->
                    portion to View.OnClickListener { view: View ->
                        onPrivacyClick(
                            privacyPolicyUrl,
                            currentDate,
                            view
                        )
                    }
                },
                linkedTextToMasterServiceAgreement.let { portion ->
                    portion to View.OnClickListener { view: View ->
                        onServiceClick(
                            masterServiceAgreementUrl,
                            currentDate,
                            view
                        )
                    }
                }

            ),
            finalCARString
        )
        return spannedText as SpannableStringBuilder
    }

    private fun onTermsClick(
        termsOfUseUrl: String,
        currentDate: String,
        view: View
    ) {
        val fileName = resources.getString(R.string.termsofuse_filename, currentDate)

        downloadManager.enqueueDownload(
            termsOfUseUrl,
            "type_doc_pdf",
            fileName,
            "event_download_terms_of_use"
        )
    }

    private fun onPrivacyClick(
        privacyPolicyUrl: String,
        currentDate: String,
        view: View
    ) {
        val fileName = resources.getString(R.string.privacypolicy_filename, currentDate)
        downloadManager.enqueueDownload(
            privacyPolicyUrl,
            "type_doc_pdf",
            fileName,
            "event_download_privacy_policy"
        )
    }

    private fun onServiceClick(
        masterServiceAgreementUrl: String,
        currentDate: String,
        view: View
    ) {
        val fileName = resources.getString(R.string.serviceagreement_filename, currentDate)

        downloadManager.enqueueDownload(
            masterServiceAgreementUrl,
            "type_doc_pdf",
            fileName,
            "event_download_service_agreement"
        )
    }

    private fun registerToBus() {
        AppComponentHolder
            .getInstance()
            .appComponent
            .inject(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        downloadManager.unregisterReceiver()
        val restoreText = if (::carText.isInitialized) carText else null
        spannedText?.clearSpans()
        // Assigning text goes through the overridden setText, which overwrites carText with an
        // empty string; that is why carText is saved above and restored below.
        text = ""
        movementMethod = null
        spannedText = null
        restoreText?.let { carText = it }
        detached = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After a detach, a new downloader is created on demand and the text is built again.
        if (detached) {
            detached = false
            // The old downloader's receiver was unregistered on detach, so a fresh downloader is
            // created lazily.
            downloadManagerLazy = lazy { FileDownloader(context) }
            if (::carText.isInitialized) text = carText
        }
    }

    /**
     * Links and their pressed highlight both use the app's primary color.
     */
    init {
        val primaryColor = ColorUtils.getPrimaryColor()
        setLinkTextColor(primaryColor)
        setHighlightColor(primaryColor)
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        // Injection runs on every call so that appUtils is ready before buildLinkedText uses it.
        registerToBus()
        if (text != null) {
            val stringText = text.toString()
            carText = stringText
            val spanText = buildLinkedText(stringText)
            super.setText(spanText, BufferType.SPANNABLE)
        } else super.setText(text, type)
    }
}
