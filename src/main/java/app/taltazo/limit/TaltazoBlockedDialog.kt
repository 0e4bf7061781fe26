/*
 * Shows a fixed title and message saying the taltazo is blocked and must be unblocked before a
 * limit can be set. Its one button dismisses it, and touching outside does not close it. It
 * follows the same lifecycle as the deactivate dialog: the binding is inflated in onCreate before
 * super.onCreate, and the texts and listener are set in onCreateView. After that, the base class
 * takes the view through inflateContentView.
 */
package app.taltazo.limit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixlevio.R
import app.databinding.TaltazoBlockedDialogBinding
import dialog2.BaseDialogFragment

/**
 * Informational dialog telling the user the taltazo is blocked; its only action closes it.
 */
class TaltazoBlockedDialog : BaseDialogFragment() {

  lateinit var binding: TaltazoBlockedDialogBinding

  private fun setupViews() {
    with(binding) {
      okButton.setOnClickListener { onCloseClicked(it) }
      titleText.setText(getString(R.string.taltazo_is_blocked))
      messageText.setText(getString(R.string.unblock_to_set_limit))
    }
  }

  private fun onCloseClicked(view: View?) {
    dismiss()
  }

  override fun getLayoutResId(): Int {
    return R.layout.dialog_taltazo_blocked
  }

  override fun isFullScreen(): Boolean {
    return false
  }

  override fun isCancelableOnTouchOutside(): Boolean {
    return false
  }

  override fun inflateContentView(): View {
    return binding.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The binding must exist before super.onCreate, so that setupViews and inflateContentView find
    // it set.
    binding = TaltazoBlockedDialogBinding.inflate(requireActivity().layoutInflater)
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The texts and listener are applied before the base class returns the view.
    setupViews()
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  companion object {
    /**
     * No arguments are needed, because the texts come from fixed string resources.
     */
    fun newInstance(): TaltazoBlockedDialog {
      return TaltazoBlockedDialog()
    }
  }
}
