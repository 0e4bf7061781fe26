/*
 * A simple information dialog that shows a title and a description passed as arguments by
 * newInstance. The binding is inflated in onCreate, and setupViews fills the texts and click
 * listeners during onCreateView. The close icon and the "got it" text both just dismiss the
 * dialog.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.InfoDialogBinding
import com.ixlevio.R
import dialog2.BaseDialogFragment

class InfoDialogFragment : BaseDialogFragment() {
    lateinit var binding: InfoDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = InfoDialogBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
    }

    companion object Factory {
        fun newInstance(
            title: String,
            description: String
        ): InfoDialogFragment {
            val dialog = InfoDialogFragment()
            val bundle = Bundle()
            bundle.putString("dialog_title", title)
            bundle.putString("dialog_description", description)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setupViews()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun setupViews() {
        // When no dialog exists yet, nothing is bound. The layout's own texts then show, and
        // neither control can close the dialog.
        dialog?.let {
            binding.apply {
                dialogHeadingTv.text = requireArguments().getString("dialog_title")
                dialogContentTv.text = requireArguments().getString("dialog_description")
                // `it` is the Dialog from the let block, captured so that each click handler can
                // dismiss it.
                closeInfoDialogIv.setOnClickListener { view -> onPrimaryClicked(it, view) }
                dialogGotItTv.setOnClickListener { view -> onSecondaryClicked(it, view) }
            }
        }
    }

    /**
     * Both handlers only dismiss; the clicked view is unused.
     */
    private fun onPrimaryClicked(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun onSecondaryClicked(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    override fun inflateContentView(): View = binding.root

    /**
     * Touches outside the dialog do not close it.
     */
    override fun isCancelableOnTouchOutside(): Boolean = false

    override fun isFullScreen(): Boolean = false

    override fun getLayoutResId(): Int = R.layout.dialog_info
}
