/*
 * Hosts onboarding input fragments in one container. Dependencies are injected at construction
 * time. onCreate then sets the layout and registers the vehicle-type fragment with a
 * FragmentSwitcher. It shows whichever registered fragment matches the key passed in the intent
 * extra.
 */
package com.ixlevio.onboarding.activities

import android.os.Bundle
import com.ixlevio.R
import com.ixlevio.common.base.BaseActivity
import app.di.AppComponentHolder
import navigation.FragmentSwitcher
import app.injection.session.SelectVehicleFragment

class FleetInfoInputActivity : BaseActivity() {
    private var fragmentSwitcher: FragmentSwitcher? = null

    companion object {
        const val ON_BOARDING_USER_INPUT_FRAGMENT = "onboarding_user_input_frag"
    }


    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    private fun showUserInputFragment(currentFrag: String?) {
        // Each call builds a new switcher bound to this activity's fragment manager, so the
        // registrations below belong only to this instance.
        fragmentSwitcher = FragmentSwitcher(supportFragmentManager, ON_BOARDING_USER_INPUT_FRAGMENT)
        val selectVehicleFragInstance = SelectVehicleFragment.newInstance()

        if (!selectVehicleFragInstance.isAdded) {
            fragmentSwitcher?.add("frag_vehicle_type", R.string.please_select_vehicle_type) {
                selectVehicleFragInstance
            }
        }

        // If the extra is missing or matches no registered key, find yields null, the safe call
        // skips show, and frame_container stays empty.
        fragmentSwitcher?.find(currentFrag)?.show(R.id.frame_container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_input)
        showUserInputFragment(intent.getStringExtra(ON_BOARDING_USER_INPUT_FRAGMENT))
    }
}
