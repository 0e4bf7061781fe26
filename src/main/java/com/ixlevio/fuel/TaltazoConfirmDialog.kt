/*
 * Shows a non-full-screen dialog asking the user to confirm receipt of a taltazo for its assigned
 * vehicle. The taltazo id comes from the fragment arguments and is used to find the tag, then its
 * vehicle, whose number goes into the prompt. Confirm sends the id to the HTTP service, and the
 * dialog closes when a matching success or failure DataManagerEvent arrives on the main thread. It
 * listens on the EventBus only between onStart and onStop.
 */
package com.ixlevio.fuel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.DialogAttachTaltazoBinding
import app.di.AppComponentHolder
import app.navigation2.AppNavigator
import assetinput.ToastUtils
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.R
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.taltazo.TaltazoHttpApiService
import com.ixlevio.initlializer.notify.DataManagerEvent
import dialog2.BaseDialogFragment
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaltazoConfirmDialog:BaseDialogFragment() {
    companion object {
        /**
         * Holds the taltazo id despite the parameter name in newInstance.
         */
        private val TALTAZO_ID = "taltazo_id"

        /**
         * The given value is stored under TALTAZO_ID and read back as a taltazo id.
         */
        fun newInstance(vehicleId: String): TaltazoConfirmDialog {
            val args = Bundle()
            args.putString(TALTAZO_ID, vehicleId)
            val fragment = TaltazoConfirmDialog()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var activityNavigator: AppNavigator

    @Inject
    lateinit var taltazoHttpApiService:  TaltazoHttpApiService

    lateinit var binding: DialogAttachTaltazoBinding

    override fun getLayoutResId(): Int = R.layout.dialog_info
    override fun isFullScreen(): Boolean = false
    override fun isCancelableOnTouchOutside(): Boolean = false

    /**
     * The binding is created here so it already exists when onCreateView calls initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DialogAttachTaltazoBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initView()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun inflateContentView(): View {
        return binding.root
    }

    /**
     * Registration is paired with the unregister in onStop, so results arrive only while the
     * dialog is started.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }


    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun bindClickListeners() {
        binding.btnCancel.setOnClickListener(::onCancelClicked)
        binding.btnConfirm.setOnClickListener(::onConfirmClicked)
    }

    private fun onCancelClicked(view: View) {
         dismissDialog()
    }

    /**
     * Without a stored id nothing is sent and the dialog stays open.
     */
    private fun onConfirmClicked(view: View) {
        val taltazoId =  arguments?.getString(TALTAZO_ID)
        taltazoId?.let {
           taltazoHttpApiService.confirmTaltazo(it)
        }
    }

    private fun initView() {
        bindClickListeners()
        // Injection follows bindClickListeners, which is fine because the listeners read
        // taltazoHttpApiService only when clicked.
        setupComponent()
        showVehicleInfo()

    }
    /**
     * If the id matches no tag, or the tag's assignedTo matches no vehicle, the dialog closes and
     * a toast tells the user the vehicle is not available.
     */
    private fun showVehicleInfo() {
        if (arguments != null) {
            val taltazoId = requireArguments().getString(TALTAZO_ID)
            val item = taltazoId?.let { TaltaZoDataManager.getInstance().getItemFromId(it) }
            val vehicle =
                VehicleFragmentDataManager.getInstance().getVehicleByLongId(item?.assignedTo)
            if (vehicle == null) {
                dismissDialog()
                ToastUtils.show(getString(R.string.vehicle_not_available_toast))
                return
            }
            binding.tvVehicleInfo.text =
                "${getString(R.string.confirm_your_vehicle)} ${vehicle.vehicleNumber}"
        }
    }

    private fun setupComponent() {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    /**
     * Success and failure both close the dialog, and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppInitReceived(event: DataManagerEvent) {
        when (event.message) {
            "data_single_taltazo_confirm_success" ->{
                dismissDialog()
            }
            "data_single_taltazo_confirm_failure" ->{
                dismissDialog()
            }
        }
    }

}
