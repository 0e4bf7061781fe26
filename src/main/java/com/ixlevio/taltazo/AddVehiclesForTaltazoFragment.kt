/*
 * Hosts the screen for adding vehicles to a bulk request. Its layout is bound and handed to an
 * AddVehiclesForTaltazoRequestController along with the child fragment manager and context. The
 * controller is registered in onStart and unregistered in onStop, together with the fragment's own
 * event bus subscription. A "close_bulk_request_fragment" message finishes the hosting activity.
 */
package com.ixlevio.taltazo

import android.view.View
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import app.databinding.AddVehicleBinding
import app.extensions.ViewUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.taltazo.request.AddVehiclesForTaltazoRequestController

class AddVehiclesForTaltazoFragment : BaseFragment2() {
    private lateinit var addVehiclesForTaltazoRequestController: AddVehiclesForTaltazoRequestController
    override fun getScreenName(): String = javaClass.name

    override fun setupComponents() {

    }

    override fun setViewId(): Int {
        return R.layout.fragment_add_vehicles_for_taltazo_req
    }

    override fun initViewBindingWithView(view: View) {
        // onStart and onStop both use the controller, so they rely on this method having created
        // it first.
        if (!isSafe()) return
        val addVehiclesBinding = AddVehicleBinding.bind(view)

        addVehiclesForTaltazoRequestController = AddVehiclesForTaltazoRequestController(
            addVehiclesBinding, childFragmentManager, context!!
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: TaltazoManagerNotifier) {

        // Any other message is ignored. The close message is posted when the discard button in
        // AttachTaltazoDialogFragment is pressed.
        when (event.message) {
            "close_bulk_request_fragment" -> {
                activity?.finish()
            }
        }
    }


    override fun onStart() {
        super.onStart()
        ViewUtils.registerEventBus(this)
        addVehiclesForTaltazoRequestController.registerSelf()
    }

    override fun onStop() {
        super.onStop()
        ViewUtils.unregisterEventBus(this)
        addVehiclesForTaltazoRequestController.unregisterSelf()
    }

    companion object {
        fun create(): AddVehiclesForTaltazoFragment {
            return AddVehiclesForTaltazoFragment()
        }
    }

}
