/*
 * Shows one fragment at a time in the container given by getContainerId, swapping it through
 * supportFragmentManager.
 */
package com.ixlevio.common.base

import androidx.fragment.app.FragmentManager

abstract class BaseFragmentContainerActivity :
    BaseActivity2() {

    abstract fun getContainerId(): Int

    /** Shows [title] as the screen's title (the action bar's, when it has one). */
    fun setToolbarTitle(title: String) {
        setTitle(title)
    }

    /**
     * Replaces the container's fragment; with addToBackStack the change is recorded under
     * backStackTag so Back restores the previous one. commit() applies it asynchronously.
     */
    fun replaceFragment(baseFragment: BaseFragment2, addToBackStack: Boolean, backStackTag: String) {
        val fragmentManager: FragmentManager = supportFragmentManager
        if (addToBackStack) {
            fragmentManager.beginTransaction()
                .replace(getContainerId(), baseFragment)
                .addToBackStack(backStackTag)
                .commit()
        } else {
            fragmentManager.beginTransaction()
                .replace(getContainerId(), baseFragment)
                .commit()
        }
    }
}
