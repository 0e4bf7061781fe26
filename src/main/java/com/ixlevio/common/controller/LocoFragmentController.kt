/*
 * Wraps a FragmentManager with null-tolerant helpers that add, attach, replace, detach and remove
 * fragments, each in one transaction. Every helper except detachFragment reaches the manager
 * through safe calls, so once onDestroy of the observed lifecycle clears it, those calls quietly
 * do nothing. The controller must be registered as a lifecycle observer for that clearing to
 * happen. Several helpers take a flag that chooses between a synchronous commitNow and an
 * asynchronous commit.
 */
package com.ixlevio.common.controller

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The manager is nullable and mutable only so that onDestroy can drop the reference.
 */
class LocoFragmentController(private var fragmentManager: FragmentManager?) : DefaultLifecycleObserver {
    private fun attachFragment(fragment: Fragment?) {
        if (fragment != null && (fragment.isAdded || fragment.isDetached)) {
            fragmentManager?.beginTransaction()?.attach(fragment)?.commit()
        }
    }

    /**
     * A new fragment is added into container id under tag; isCommitNow runs the transaction at
     * once with commitNow, otherwise commitAllowingStateLoss schedules it and also goes through
     * after state is saved.
     */
    fun showFragment(fragment: Fragment?, @IdRes id: Int, tag: String? = null, isCommitNow: Boolean = false) {
        // An already added or detached fragment is re-attached rather than added again, so one
        // instance never gets two add transactions.
        if (fragment != null && (fragment.isAdded || fragment.isDetached)) attachFragment(fragment)
        else {
            fragment?.let {
                fragmentManager?.beginTransaction()?.add(id, it, tag)?.apply {
                    if (isCommitNow)
                        commitNow() else
                        commitAllowingStateLoss()
                }
            }
        }
    }

    fun removeFragment(fragment: Fragment?) {
        if (fragment != null && fragment.isAdded)
            fragmentManager?.beginTransaction()?.remove(fragment)?.commit()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // From here on, every helper that uses this field does nothing, because each one reaches
        // it through a safe call.
        fragmentManager = null
    }

    /**
     * Only detaches; a fragment that is not added is left untouched.
     */
    fun detachAddedFragment(fragment: Fragment?, isCommitNow: Boolean = false) {
        if (fragment != null && fragment.isAdded)
            fragmentManager?.beginTransaction()?.detach(fragment)?.apply {
                // commitNowAllowingStateLoss runs the detach at once even after state is saved;
                // the default commit is asynchronous.
                if (isCommitNow) commitNowAllowingStateLoss() else commit()
            }
    }

    fun detachFragment(fragmentManager: FragmentManager?, fragmentToBeDetach: Fragment?) {
        // Uses the manager passed in rather than the field, so it still works after onDestroy has
        // cleared the field.
        if (fragmentToBeDetach != null && fragmentToBeDetach.isAdded && fragmentManager != null)
            fragmentManager.beginTransaction()?.detach(fragmentToBeDetach)?.commit()
    }

    fun replaceFragment(fragment: Fragment?, @IdRes id: Int, tag: String? = null, isCommitNow: Boolean = false, addToBackStack: Boolean = false) {
        if (fragment != null)
            fragmentManager?.beginTransaction()?.replace(id, fragment, tag)?.apply {
                // The back stack entry gets the same name as the tag, which may be null.
                if (addToBackStack) addToBackStack(tag)
                if (isCommitNow) commitNow() else commitAllowingStateLoss()
            }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
