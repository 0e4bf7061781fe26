/*
 * A dialog listing the sort choices for documents of one entity type. newInstance stores the type
 * and the currently selected index in the arguments. getSortLabels turns the type into the list of
 * labels. Picking an entry sends its index to the parent fragment, if that fragment is a
 * PageChangeListener, and then closes the dialog.
 */
package documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.PageChangeListener
import app.databinding.SortingDialogBinding
import app.documents2.SortConfigAdapter
import com.ixlevio.R
import dialog2.BaseDialogFragment

class DocumentsFragment : BaseDialogFragment() {
    /**
     * newInstance must be used so that requireArguments finds both keys.
     */
    companion object Factory {
        fun newInstance(
            entityType: String,
            selectedPosition: Int
        ): DocumentsFragment {
            val bundle = Bundle()
            bundle.putString(ARG_ENTITY_TYPE, entityType)
            bundle.putInt(ARG_SELECTED_POSITION, selectedPosition)
            val documentsFragment = DocumentsFragment()
            documentsFragment.arguments = bundle
            return documentsFragment
        }

        private const val ARG_ENTITY_TYPE = "entity_type"
        private const val ARG_SELECTED_POSITION = "selected_position"
    }

    /**
     * Last modified and expiry date are always the first two labels; most types add a name label
     * third. For example "driver" yields three labels with the driver name last, while "others"
     * yields only two.
     */
    private fun getSortLabels(): List<String> {
        val entityType = requireArguments().getString(ARG_ENTITY_TYPE)
        return when (entityType) {
            "vehicle" -> listOf(
                getString(R.string.last_modified),
                getString(R.string.expiring_date),
                getString(R.string.vehicle_number)
            )

            "driver" -> listOf(
                getString(R.string.last_modified),
                getString(R.string.expiring_date),
                getString(R.string.driver_name)
            )

            "user" -> listOf(
                getString(R.string.last_modified),
                getString(R.string.expiring_date),
                getString(R.string.user_name)
            )

            "company" -> listOf(
                getString(R.string.last_modified),
                getString(R.string.expiring_date),
                getString(R.string.consigner_name)
            )

            "others" -> listOf(
                getString(R.string.last_modified),
                getString(R.string.expiring_date)
            )

            else -> {
                // An unknown or missing type falls back to the vehicle labels.
                listOf(
                    getString(R.string.last_modified),
                    getString(R.string.expiring_date),
                    getString(R.string.vehicle_number)
                )
            }
        }
    }

    private fun initViews() {
        binding.titleView.run {
            setText(R.string.sort_by_text)
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )
            adapter =
                SortConfigAdapter(
                    getSortLabels(),
                    requireArguments().getInt(ARG_SELECTED_POSITION)
                ) {
                    (requireParentFragment() as? PageChangeListener)?.onPageChanged(it)
                    dismiss()
                }
        }
    }

    override fun inflateContentView(): View = binding.root

    override fun getLayoutResId() = 0

    override fun isCancelableOnTouchOutside(): Boolean = true

    override fun isFullScreen(): Boolean = false

    lateinit var binding: SortingDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate. It must exist before onCreateView and
        // inflateContentView read it.
        binding = SortingDialogBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The recycler and title are configured before the base class builds and returns the view.
        initViews()

        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
