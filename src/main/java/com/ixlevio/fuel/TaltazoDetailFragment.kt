/*
 * Shows one taltazo's detail screen by passing its binding to two helpers.
 * TaltazoTransactionsPresenter is created only when a taltazo_id argument is present, and
 * TaltazoBlockLimitHolder is always created and also gets childFragmentManager. Both are built in
 * onViewCreated and stopped in onDestroyView, and the holder is started on creation and refreshed
 * on every onResume. While started, the fragment listens for LimitingTaltazoEvent and shows
 * TaltazoBlockedDialog for CREATE_LIMIT_DIALOG.
 */
package com.ixlevio.fuel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.databinding.TaltazoFragmentBinding
import app.extensions.ViewUtils
import app.taltazo.limit.TaltazoBlockedDialog
import app.taltazo.limit.LimitingTaltazoEvent
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaltazoDetailFragment : BaseFragment2() {
    private var taltazoPresenter: TaltazoTransactionsPresenter? = null
    private lateinit var binding: TaltazoFragmentBinding
    private var taltazoController: TaltazoBlockLimitHolder? = null

    companion object {
         fun newInstance(taltazoId: String?): TaltazoDetailFragment {
            val fragment = TaltazoDetailFragment()
            val args = bundleOf(Pair("taltazo_id", taltazoId))
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Empty because this fragment has nothing to inject.
     */
    override fun setupComponents() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPresenters()
    }

    private fun setupPresenters() {
        // requireArguments throws if no bundle was set, but newInstance always sets one, possibly
        // holding a null id.
        val taltazoId = requireArguments().getString("taltazo_id")
        taltazoPresenter = taltazoId?.let {
            TaltazoTransactionsPresenter(
                it,
                binding
            )
        }
        // The holder is built even when the id is null, unlike the presenter.
        taltazoController = TaltazoBlockLimitHolder(binding, taltazoId, childFragmentManager)
        taltazoController?.onStart()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onCreateView runs before onViewCreated, so binding is set before setupPresenters uses
        // it.
        binding = TaltazoFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun getScreenName(): String? {
        return "Taltazo Detail"
    }

    override fun setViewId(): Int {
        return R.layout.fragment_taltazo_detail
    }

    override fun onStart() {
        super.onStart()
        ViewUtils.registerEventBus(this)

    }

    override fun onStop() {
        super.onStop()

        ViewUtils.unregisterEventBus(this)
    }

    /**
     * Both helpers hold the binding, so they are stopped with the view and rebuilt in the next
     * onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        taltazoPresenter?.onStop()
        taltazoController?.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LimitingTaltazoEvent) {
        if (event.message == "CREATE_LIMIT_DIALOG") {
            // Every matching event shows a new dialog instance under the same tag.
            TaltazoBlockedDialog.newInstance().show(childFragmentManager, "taltazo_isBlocked_dailog")
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onViewCreated, so the holder exists here, and the first resume
        // refreshes right after the holder's onStart.
        taltazoController?.refresh()
    }
}
