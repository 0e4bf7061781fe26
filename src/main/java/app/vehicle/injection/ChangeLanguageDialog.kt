/*
 * Shows a small, cancelable, non-full-screen dialog that offers a language change. The view
 * binding is inflated in onCreate, before onCreateView wires the clicks and description text, and
 * binding.root is what inflateContentView gives the base class. The close icon only cancels the
 * dialog. The change-language text also tells the host activity through LanguageChangeListener
 * before cancelling.
 */
package app.vehicle.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.DialogChangeLanguageBinding
import app.extensions.setImageSpanAt
import com.ixlevio.R
import dialog2.BaseDialogFragment

class ChangeLanguageDialog : BaseDialogFragment() {


    lateinit var binding: DialogChangeLanguageBinding


    companion object {}

    override fun getLayoutResId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit and filled in onCreate, which runs before this method, so it is
        // ready to use here.
        bindClickListeners()
        binding.descriptionTv.setText(getString(R.string.language_dialog_desc))
        // The description string holds the "[three_dot_icon]" marker, and the three-dots drawable
        // is placed at that marker.
        binding.descriptionTv.setImageSpanAt(
            atText = "[three_dot_icon]",
            resourceId = R.drawable.ic_three_dots_box
        )
        return super.onCreateView(inflater, container, savedInstanceState)

        }

    override fun inflateContentView(): View = binding.root

    override fun isFullScreen(): Boolean = false

    override fun isCancelableOnTouchOutside(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must happen before anything reads binding, because onCreateView and
        // inflateContentView both use it and a lateinit read before assignment throws.
        binding = DialogChangeLanguageBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
    }

    private fun bindClickListeners(){
        binding.icon.setOnClickListener { onCancelClicked(it) }
        binding.changeLanguageTv.setOnClickListener { onConfirmClicked(it) }

    }

    private fun onCancelClicked(view : View) {
        requireDialog().cancel()
    }

    /**
     * The host is told only if the activity implements LanguageChangeListener. Otherwise the tap
     * just closes the dialog, the same as cancel.
     */
    private fun onConfirmClicked(view : View) {
        (requireActivity() as? LanguageChangeListener)?.onConfirm()
        requireDialog().cancel()

    }
}
