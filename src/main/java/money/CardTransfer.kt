/*
 * Shows a dialog where the user types a new mobile number and confirms the change. newInstance
 * stores a SelectedViewState, built from the given View, in the arguments. On confirm,
 * buildChangeRequest pairs that state's view with the typed number in a MobileNumberChangeRequest,
 * and the request is posted in a CardUserEvent on the default EventBus before the dialog is
 * dismissed. Each resume schedules the soft keyboard for the number field.
 */
package money

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.ixlevio.R
import com.ixlevio.cards.model.MobileNumberChangeRequest
import app.databinding.DialogChangeMobileNumberBinding
import app.di.AppComponentHolder
import dialog2.BaseDialogFragment
import events.CardUserEvent
import app.extensions.toUpperCaseLocale
import javax.inject.Inject

class CardTransfer : BaseDialogFragment() {

    lateinit var binding: DialogChangeMobileNumberBinding
    @Inject
    lateinit var transferContext: Context
    /**
     * The lambda's this is the dialog, so clicks go to handleClick with this fragment.
     */
    private var clickListener =
        View.OnClickListener { view: View -> handleClick(this, view) }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_change_mobile_number
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun inflateContentView(): View? {
        return binding.root
    }

    companion object {

        /**
         * The view is wrapped in a SelectedViewState and stored as a Parcelable under
         * "current_selected_view". buildChangeRequest reads it back with the same key.
         */
        fun newInstance(currentSelectedView: View): CardTransfer {
            return CardTransfer().apply {
                val bundle = Bundle().apply {
                    val selectedViewState = SelectedViewState(currentSelectedView)
                    putParcelable(
                        "current_selected_view",
                        selectedViewState
                    )
                }
                arguments = bundle
            }
        }

        /**
         * Cancel only closes. Change posts the request first and then closes, with no check on the
         * typed number here.
         */
        private fun handleClick(dialogFragment: CardTransfer, view: View) = with(dialogFragment) {
            when (view.id) {
                binding.dialogButtons.firstLayout.id -> {
                    dismiss()
                }
                binding.dialogButtons.secondLayout.id -> {
                    notifyUserApproved(view)
                    dismiss()
                }
            }
        }

        private fun showKeyboard(cardTransferDialog: CardTransfer) {
            val imm: InputMethodManager =
                cardTransferDialog.requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flags 0 asks for the keyboard without extra options. The dialog's binding must
            // already hold the inflated field.
            imm.showSoftInput(cardTransferDialog.binding.mobileNumber, 0)
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so binding is ready when onCreateView runs initViews and
        // inflateContentView returns its root.
        binding = DialogChangeMobileNumberBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initViews()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Posted on the input's queue 300 ms after every resume. showKeyboard calls
        // requireActivity, which throws once the fragment is detached, so it runs only while added.
        binding.mobileNumber.postDelayed({
            if (isAdded) showKeyboard(this)
        }, 300)
    }


    private fun notifyUserApproved(view: View) {
        // Repeats the button check made in handleClick, so only the second button posts.
        if (view.id == binding.dialogButtons.secondLayout.id) {
            val mobileNumberChangeRequest = buildChangeRequest()
            org.greenrobot.eventbus.EventBus.getDefault()
                .post(CardUserEvent("change_mobile_nunmber_user_approved", mobileNumberChangeRequest))
        }
    }

    private fun buildChangeRequest(): MobileNumberChangeRequest {
        // The field's text as it stands at click time.
        val mobileNumber = binding.mobileNumber.text.toString()
        // The cast fails when the argument is missing or of another type, so the dialog must be
        // created through newInstance.
        val currentSelectedViewState =
            requireArguments().getParcelable<Parcelable>("current_selected_view")
                    as SelectedViewState
        return MobileNumberChangeRequest(
            mobileNumber,
            currentSelectedViewState.currentSelectedView
        )
    }

    private fun initViews() {
        // Hands this dialog to cachedRegion before the buttons are set up.
        AppComponentHolder.instance.cachedRegion.onCardTransferStarted(this)
        binding.dialogButtons.firstText.text = getString(R.string.cancel_text)
        binding.dialogButtons.secondText.text = getString(R.string.change_text).toUpperCaseLocale()
        binding.dialogButtons.firstLayout.setOnClickListener(clickListener)
        binding.dialogButtons.secondLayout.setOnClickListener(clickListener)
    }


}
