/*
 * Base fragment for screens driven by the Navigation component. It runs the initViews2 hook once
 * the view exists and offers helpers that pop the back stack, navigate or set the host activity's
 * toolbar title.
 */
package com.ixlevio.common.base

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController

abstract class BaseNavigationFragment : BaseFragment2() {

    abstract fun provideScreenName(): String

    override fun getScreenName(): String = provideScreenName()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so the base setup is done before the subclass
        // builds its views.
        initViews2()
    }


    abstract fun initViews2()

    /**
     * Pops the back stack and returns whether a pop happened.
     */
    fun popBackStack(): Boolean {
        val navHostController = findNavController()
        return navHostController.popBackStack()
    }

    open fun navigateUpOrFinish() {
        val navHostController = findNavController()
        // When there is nothing left to pop, the whole activity is closed.
        if (navHostController.popBackStack().not()) {
            requireActivity().finish()
        }
    }

    fun navigateTo(destination: Int, routeArgs: Bundle? = Bundle()) {
        val navController = findNavController()
        // Navigation happens only when the current destination defines an action with this id;
        // otherwise the call does nothing.
        val directions = navController.currentDestination?.getAction(destination)
        if (directions != null) {
            routeArgs?.let {
                // A missing "category" is copied from this fragment's own arguments.
                // requireArguments throws if the fragment has none.
                if (it.getString("category") == null) {
                    it.putString(
                        "category", requireArguments().getString("category")
                    )
                }
            }
            navController.navigate(destination, routeArgs)
        }
    }


    open fun setToolbarTitle(title: String?) {
        val locoBaseActivity = requireActivity()
        // With any other activity type, the title is ignored.
        if (locoBaseActivity is LocoBaseActivity) {
            locoBaseActivity.setToolbarTitle(title)
        }
    }

    /**
     * Both overrides are fixed to do nothing for navigation screens.
     */
    override fun setViewId(): Int = 0

    override fun setupComponents() {}

    open fun onEntityAction(entityId: String,entity:String,callback:(()->Unit)?){

    }
}
