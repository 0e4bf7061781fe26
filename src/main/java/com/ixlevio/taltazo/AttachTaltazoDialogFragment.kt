/*
 * Shows a dialog that asks whether the vehicles in a bulk request should be saved or discarded;
 * the dialog is not full screen and does not close on outside touches. The binding is inflated in
 * onCreate, before the base class runs, so inflateContentView can return it. onCreateView then
 * fills the texts, wires the buttons and injects dependencies, in that order. Both choices are
 * sent as TaltazoManagerNotifier messages on the default event bus.
 */
package com.ixlevio.taltazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixlevio.R
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import app.databinding.DialogAttachTaltazoBinding
import app.di.AppComponentHolder
import dialog2.BaseDialogFragment
import javax.inject.Inject
import app.navigation2.AppNavigator
import org.greenrobot.eventbus.EventBus

/**
 * Asks whether the vehicles in a bulk request should be saved or discarded, and reports the choice
 * through TaltazoManagerNotifier messages.
 */
class AttachTaltazoDialogFragment : BaseDialogFragment() {

    /**
     * Filled by the injection in setupComponent, which runs in onCreateView after the click
     * listeners are set.
     */
    @Inject
    lateinit var apiService: TaltazoHttpApiService

    @Inject
    lateinit var activityNavigator: AppNavigator

    /**
     * Assigned in onCreate; inflateContentView and every later binding access depend on it.
     */
    lateinit var binding: DialogAttachTaltazoBinding


    private fun bindTexts() {
        // newInstance always supplies an empty bundle, so this block runs. The texts come only
        // from string resources, not from argument values.
        arguments?.apply {
            val vehicleCount = getString(R.string.vehicle_present_fas_req)
            binding.titleTv.text = vehicleCount
            binding.messageTv.text = getString(R.string.do_you_wish_to_save_req)
            binding.discardBtn.text = getString(R.string.discard)
            binding.saveBtn.text = getString(R.string.save_caps)
        }
    }

    private fun setupComponent() {

        val injector = AppComponentHolder.getInstance().getAppComponent()
        injector.inject(this)
    }

    private fun initViews() {

        bindTexts()
        setupClickListeners()
        setupComponent()
    }

    private fun setupClickListeners() {
        // Discarding closes the bulk request screen as well
        binding.discardBtn.setOnClickListener {
            dismiss()
            EventBus.getDefault().post(TaltazoManagerNotifier("close_bulk_request_fragment"))

        }

        // Save keeps the dialog open and shows the progress bar; the "send_bulk_request" message
        // is left for subscribers to act on.
        binding.saveBtn.setOnClickListener {
            if (arguments != null) {
                binding.progressBar.visibility = View.VISIBLE
                EventBus.getDefault().post(TaltazoManagerNotifier("send_bulk_request"))
            }
        }
    }

    override fun inflateContentView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is created before super.onCreate so that it already exists if the base class
        // calls inflateContentView.
        binding = DialogAttachTaltazoBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initViews()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog window full width with a content-sized height; this is done in onStart,
        // once the window exists.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {
        fun newInstance(): AttachTaltazoDialogFragment {
            val args = Bundle()
            val fragment = AttachTaltazoDialogFragment()
            fragment.arguments = args
            return (fragment)
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_attach_taltazo
    override fun isFullScreen(): Boolean = false
    override fun isCancelableOnTouchOutside(): Boolean = false
}
