/*
 * A dialog that asks for an amount and a note to add money to a card or remove money from it. The
 * mode comes from the "txn_type" argument, and only "add_money" counts as adding. One click
 * listener handles both buttons by view id. The first button dismisses. The second checks that
 * both fields are filled and the amount parses as a Double, then posts a CardUserEvent carrying a
 * CardTransactionRequest on the default EventBus and dismisses; otherwise it shows a toast. The
 * soft keyboard is shown for the amount field after a 300 ms delay on each resume.
 */
package money

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.databinding.AddMoneyDialogBinding
import app.di.AppComponentHolder
import app.extensions.formatAsLabel
import app.ui.KeyboardHelper
import com.ixlevio.R
import com.ixlevio.cards.model.CardTransactionRequest
import dialog2.BaseDialogFragment
import events.CardUserEvent
import org.greenrobot.eventbus.EventBus

class AddRemoveMoneyFragment : BaseDialogFragment() {

    lateinit var binding: AddMoneyDialogBinding
    /**
     * A single listener shared by both buttons; onButtonClick tells them apart by view id.
     */
    private val clickListener = View.OnClickListener { view -> onButtonClick(view) }

    private fun buildTransactionRequest(): CardTransactionRequest {
        return CardTransactionRequest(
            binding.creditAmount.text.toString().toDouble(),
            binding.notes.text.toString()
        )
    }

    /**
     * Any other value, including a missing argument that reads as null, selects remove mode.
     */
    private fun isAddMoney(): Boolean = "add_money" == requireArguments().getString(
        "txn_type"
    )

    /**
     * Only the empty string counts as unfilled, so a note made only of spaces passes this check.
     */
    private fun hasFilledFields() = "" != binding.creditAmount.text.toString() &&
            "" != binding.notes.text.toString()

    private fun onButtonClick(view: View) {
        when (view.id) {
            binding.dialogButtons.firstLayout.id -> {
                dismiss()
            }
            binding.dialogButtons.secondLayout.id -> {
                // For example, amount "50" with an empty note shows the toast, "abc" with note
                // "rent" shows the toast, and "50" with "rent" submits.
                if (hasFilledFields() && binding.creditAmount.text.toString().toDoubleOrNull() != null) {
                    submitRequest(view)
                    dismiss()
                } else {
                    Toast.makeText(context, R.string.fill_empty_fields, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun focusAmountField() {
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding.creditAmount, 0)
    }

    /**
     * The view id is checked again here, so only the second button posts an event.
     */
    private fun submitRequest(view: View) {
        when (view.id) {
            binding.dialogButtons.secondLayout.id -> {
                if (isAddMoney()) {
                    // The two modes differ only in the event name; both carry the same request
                    // built from the fields.
                    EventBus.getDefault().post(
                        CardUserEvent(
                            "add_money_user_approved",
                            buildTransactionRequest()
                        )
                    )
                } else {
                    EventBus.getDefault().post(
                        CardUserEvent(
                            "remove_money_user_approved",
                            buildTransactionRequest()
                        )
                    )
                }
            }
        }
    }

    private fun initViews() {
        if (isAddMoney()) {
            binding.apply {
                dialogHeading.text = getString(R.string.add_money)
                dialogButtons.secondText.text = getString(R.string.add_money).formatAsLabel()
            }
        } else {
            binding.apply {
                dialogHeading.text = getString(R.string.remove_money_running)
                dialogButtons.secondText.text = getString(R.string.remove_money_running).formatAsLabel()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = AddMoneyDialogBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
    }

    companion object Factory {
        fun newInstance(state: String): AddRemoveMoneyFragment {
            val addMoneyFragment = AddRemoveMoneyFragment()
            val bundle = Bundle()
            bundle.putString("txn_type", state)
            addMoneyFragment.arguments = bundle
            return addMoneyFragment
        }
    }

    override fun isCancelableOnTouchOutside(): Boolean = false

    override fun isFullScreen(): Boolean = false

    override fun inflateContentView(): View = binding.root

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppComponentHolder.getInstance().getComponent().inject(this)
        initViews()
        binding.apply {
            dialogButtons.firstLayout.setOnClickListener(clickListener)
            dialogButtons.secondLayout.setOnClickListener(clickListener)
            // Focus goes to the amount field when the view is built; the keyboard itself is shown
            // later from onResume.
            KeyboardHelper.requestFocus(requireActivity(), binding.creditAmount)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getLayoutResId(): Int = R.layout.dialog_add_money

    override fun onResume() {
        super.onResume()
        // The runnable can fire after the dialog is gone, so the keyboard is shown only while the
        // fragment is still added.
        val runnable = Runnable { if (isAdded) focusAmountField() }
        binding.creditAmount.postDelayed(runnable, 300)
    }
}
