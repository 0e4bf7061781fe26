/*
 * Shows the renewal list from RenewalListViewModel in a RecyclerView and lets the user select
 * entries. The adapter reports selection changes through its callback, which toggles the parent
 * RenewalView's proceed button. The parent reads the choice back with getSelectedIds.
 */
package renewal

import adapter.RenewalListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentRenewalListBinding
import app.extensions.hide
import app.extensions.show
import views.RenewalView
import renewal2.RenewalListViewModel

class RenewalRequestFragment : Fragment() {

    private var binding: FragmentRenewalListBinding? = null

    private val viewModel by viewModels<RenewalListViewModel>()

    /**
     * Built on first use, whether from setupRecyclerView or from getSelectedIds.
     */
    private val listAdapter by lazy {
        // Each time the adapter reports a selection change, it toggles the parent's submit button;
        // the parent must implement RenewalView or the cast throws.
        RenewalListAdapter {
            (parentFragment as RenewalView).setProceedEnabled(it)
        }
    }

    private fun observeList() {
        // The loading layout stays visible until the first list arrives, and each later emission
        // hides it again and submits the new list.
        binding?.loadingLayout?.show()
        // Observing with viewLifecycleOwner drops this observer when the view is destroyed.
        viewModel.getRenewalList().observe(viewLifecycleOwner) {
            binding?.loadingLayout?.hide()
            listAdapter.submitList(it)
        }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.adapter = listAdapter
    }

    /**
     * Proceed starts disabled until the adapter reports a selection.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (parentFragment as RenewalView).setProceedEnabled(false)
        setupRecyclerView()
        observeList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRenewalListBinding.inflate(inflater)
        return binding?.root
    }

    /**
     * Returns the adapter's current selection.
     */
    fun getSelectedIds(): List<Long> = listAdapter.selectedIds

    companion object Factory {
        fun newInstance(): RenewalRequestFragment {
            return RenewalRequestFragment()
        }
    }
}
