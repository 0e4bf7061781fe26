/*
 * Shows a small, non-fullscreen dialog listing the sort options for a given type, and closes
 * itself when the "sorting_type_selected" message arrives on the event bus. newInstance puts the
 * position and type into the arguments. onCreate inflates the binding, injects dependencies and
 * reads those arguments back. onActivityCreated registers for events and fills the list, and
 * onDestroyView unregisters.
 */
package app.dashboard.sorting

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.dashboard.util.DashboardUtil
import app.databinding.SortingDialogBinding
import app.di.AppComponentHolder
import javax.inject.Inject
import app.extensions.ViewUtils
import com.ixlevio.R
import dialog2.BaseDialogFragment
import events2.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SortingDialogFragment : BaseDialogFragment() {

    @Inject lateinit var dashboardUtil: DashboardUtil
    /**
     * Both stay 0 until onCreate reads the arguments, so initViews must run after onCreate to see
     * the passed values.
     */
    private var position: Int = 0
    private var type: Int = 0

    lateinit var binding: SortingDialogBinding


    companion object {
        private val ARG_POSITION: String = "position"
        private val ARG_TYPE: String = "type"

        /**
         * The values travel in the arguments Bundle rather than constructor fields, because
         * Android keeps a fragment's arguments when it recreates the fragment.
         */
        fun newInstance(position: Int, type: Int): SortingDialogFragment {
            return SortingDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_POSITION, position)
                    putInt(ARG_TYPE, type)
                }
            }
        }
    }


    override fun isFullScreen() = false

    override fun isCancelableOnTouchOutside() = true

    override fun getLayoutResId() = R.layout.dialog_sorting

    private fun initViews() {
        binding.titleView.setText(R.string.sort_by_text)
        // type picks which options getSortOptions returns, and the stored position goes to the
        // adapter along with them.
        val sortingAdapter = SortingAdapter(dashboardUtil.getSortOptions(context, type), position)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = sortingAdapter
        }
    }

    private fun setupComponent() {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    override fun inflateContentView(): View? {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is lateinit, so inflateContentView would throw if it were called before this
        // assignment; inflating first keeps it set before the base class runs.
        binding = SortingDialogBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
        // Injection must finish before initViews reads dashboardUtil.
        setupComponent()
        position = requireArguments().getInt(ARG_POSITION)
        type = requireArguments().getInt(ARG_TYPE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun itemSelected(dashboardEventBus: MessageEvent) {
        // Any other MessageEvent reaching this subscriber is ignored, and only this exact string
        // closes the dialog.
        if (dashboardEventBus.message == "sorting_type_selected") {
            dismissDialog()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This pairs with the unregister in onDestroyView, so the fragment stops receiving events
        // once its view is gone.
        ViewUtils.registerEventBus(this)
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ViewUtils.unregisterEventBus(this)
    }
}
