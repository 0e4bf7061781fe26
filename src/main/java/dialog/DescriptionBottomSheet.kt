/*
 * Shows a bottom sheet holding one text, passed as a string resource id through newInstance, and a
 * close button that dismisses the sheet. newInstance stores the id in the fragment arguments.
 * onCreateView inflates the binding and hands its root to the base sheet, onViewCreated fills in
 * the text and the click handler, and onDestroyView drops the binding.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.bottomsheet.BaseBottomSheetFragment
import app.databinding.DialogDescriptionBinding
import com.ixlevio.R

class DescriptionBottomSheet : BaseBottomSheetFragment() {

    private var binding: DialogDescriptionBinding? = null

    companion object Factory {

        /**
         * description is a string resource id, not the text itself; it is stored under the same
         * key that bindViews reads back, so the two keys must change together.
         */
        fun newInstance(
            description: Int
        ): DescriptionBottomSheet {

            val fragment = DescriptionBottomSheet()
            val bundle = Bundle()
            bundle.putInt("Dialog Description", description)
            fragment.arguments = bundle

            return fragment
        }
    }

    private fun bindViews() {
        // requireArguments throws if the sheet was built without arguments, so the sheet is meant
        // to be created through newInstance.
        binding?.descriptionTv?.setText(requireArguments().getInt("Dialog Description"))
        binding?.closeBtn?.setOnClickListener {
            dismiss()
        }
    }

    fun getPeekHeight(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DialogDescriptionBinding.inflate(requireActivity().layoutInflater)
        setView(binding?.root)
        setupViews()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no views after they are destroyed; every later access goes
        // through null-safe calls.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        bindViews()
    }

    override fun getTheme(): Int {
        return R.style.LocoBottomSheetDialogTheme
    }
}
