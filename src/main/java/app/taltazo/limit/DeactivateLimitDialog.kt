/*
 * Asks the user to confirm deactivating a limit. On OK it calls LimitingTaltazoService.deactivate
 * with the id from the arguments and closes immediately, without waiting. The outcome is posted
 * later by the service as a LimitingTaltazoEvent and is not shown here. Setup happens in this
 * order: the binding is inflated in onCreate, the service is injected in setupDialog, and the
 * click listeners are wired in onCreateView before the base class builds the view.
 */
package app.taltazo.limit

import javax.inject.Inject

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixlevio.R
import app.databinding.DeactivateLimitDialogBinding
import app.di.AppComponentHolder
import dialog2.BaseDialogFragment

/**
 * Confirmation dialog that sends the deactivate request for the taltazo id passed to newInstance.
 */
class DeactivateLimitDialog : BaseDialogFragment() {

  lateinit var binding: DeactivateLimitDialogBinding

  /**
   * This field is filled by the inject call in setupDialog, and it must be set before the OK
   * button is pressed.
   */
  @Inject
  lateinit var limitingTaltazoApiService: LimitingTaltazoService

  private fun setupViews() {
    with(binding) {
      messageText.setText(getString(R.string.are_you_sure_deactivate_limit))
      titleText.setText(getString(R.string.deactivating_taltazo_limit))

      okButton.setOnClickListener { onConfirmClicked(it) }
      cancelButton.setOnClickListener { onCancelClicked(it) }
    }
  }

  override fun getLayoutResId(): Int {
    return R.layout.dialog_deactivate_limit
  }

  override fun isFullScreen(): Boolean {
    return false
  }

  override fun isCancelableOnTouchOutside(): Boolean {
    return false
  }

  private fun onConfirmClicked(view: View?) {
    // A missing argument becomes "", and the request is still sent with it.
    val taltazoId = arguments?.getString("taltazo_id") ?: ""
    limitingTaltazoApiService.deactivate(taltazoId)
    dismiss()
  }

  private fun onCancelClicked(view: View?) {
    dismiss()
  }

  override fun setupDialog(dialog: Dialog, style: Int) {
    // Injection happens here, so the @Inject field is unset until the base class calls
    // setupDialog.
    AppComponentHolder.getInstance().component.inject(this)
  }

  override fun inflateContentView(): View {
    return binding.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The binding is created before super.onCreate, so it already exists whenever setupViews or
    // inflateContentView read it.
    binding = DeactivateLimitDialogBinding.inflate(requireActivity().layoutInflater)
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The texts and listeners are set on the binding before the base class returns the view built
    // from it.
    setupViews()
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  companion object {
    fun newInstance(taltazoId: String): DeactivateLimitDialog {
      val dialog = DeactivateLimitDialog()
      val bundle = Bundle().apply {
        putString("taltazo_id", taltazoId)
      }
      dialog.arguments = bundle
      return dialog
    }
  }
}
