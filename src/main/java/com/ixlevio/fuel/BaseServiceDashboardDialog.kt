/*
 * Builds a small, non-fullscreen dialog that subclasses fill through loadContent and the setTitle,
 * showSubtitle, showIcon and showActionButton helpers. The binding is inflated in onCreate.
 * onCreateView then runs setupScreen, which wires the close image, calls loadContent, reads
 * taltazoId and vehicleNumber from the arguments, copies them into extras and logs an analytics
 * event if the subclass supplies a tag. Tapping the close image dismisses the dialog first and
 * then calls onPrimaryAction.
 */
package com.ixlevio.fuel

import analytics3.AnalyticsEvents
import analytics3.AnalyticsEvents2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ServiceDashboardDialogBinding
import app.extensions.ViewUtils
import com.ixlevio.R
import dialog2.BaseDialogFragment

abstract class BaseServiceDashboardDialog : BaseDialogFragment() {

    lateinit var binding: ServiceDashboardDialogBinding
    private var taltazoId: String? = null
    private var vehicleNumber: String? = null

    /**
     * This is a fresh Bundle for each instance, and saveState writes the id and tag keys into it
     * each time setupScreen runs.
     */
    var extras = Bundle()

    override fun getLayoutResId(): Int {
        return R.layout.dialog_service_dashboard
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun inflateContentView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // It is inflated with the activity's inflater because no container exists yet, so binding
        // is set before onCreateView and inflateContentView touch it.
        binding = ServiceDashboardDialogBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Content is put into the views before the super call returns the dialog view.
        setupScreen()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun setupListeners() {
        binding.imgClose.setOnClickListener {
            onPrimaryClick(this, it)
        }
    }

    private fun onPrimaryClick(dialog: BaseServiceDashboardDialog, it: View) {
        dialog.dismissDialog()
        dialog.onPrimaryAction()
    }

    private fun readArguments() {
        // Without arguments both ids stay null, but saveState still runs and writes null under
        // both keys.
        if (arguments != null) {
            taltazoId =
                requireArguments().getString(AnalyticsEvents.taltazoIdKey())

            vehicleNumber =
                requireArguments().getString(AnalyticsEvents.vehicleNumberKey())
        }
        saveState()
    }

    private fun logAction() {
        // The default null tag skips logging, so a subclass opts in by overriding getAnalyticsTag.
        if (getAnalyticsTag() != null) {
            AnalyticsEvents2
                .logTripleEvent(taltazoId, getAnalyticsTag(), vehicleNumber)
        }
    }

    /**
     * loadContent runs before the arguments are read, so taltazoId and extras are still unset while
     * subclasses fill in content.
     */
    private fun setupScreen() {
        setupListeners()
        loadContent()
        readArguments()
        logAction()
    }

    // Keeps the arguments in extras so they are available to subclasses
    private fun saveState() {
        extras.putString(AnalyticsEvents.taltazoIdKey(), taltazoId)
        extras.putString(AnalyticsEvents.analyticsTagKey(), getAnalyticsTag())
    }

    fun setTitle(title: String?) {
        // Each show helper makes its view visible before setting content, so views a subclass
        // never touches keep their layout defaults.
        ViewUtils.show(binding.title)
        binding.title.setText(title)
    }

    fun showSubtitle(subtitle: String?) {
        binding.subTitle1.visibility = View.VISIBLE
        binding.subTitle1.text = subtitle
    }

    fun showIcon(resourceId: Int) {
        binding.serviceImage.visibility = View.VISIBLE
        binding.serviceImage.setImageResource(resourceId)
    }

    fun showActionButton(text: String?, listener: View.OnClickListener?) {
        binding.action1.visibility = View.VISIBLE
        binding.action1.text = text
        // Passing a null listener leaves the button visible but with no click handler.
        binding.action1.setOnClickListener(listener)
    }

    open fun getAnalyticsTag(): String? {
        return null
    }

    /**
     * This is called on every onCreateView, before the arguments are read.
     */
    abstract fun loadContent()

    /**
     * This is called only after dismissDialog, when the close image is tapped.
     */
    abstract fun onPrimaryAction()

}
