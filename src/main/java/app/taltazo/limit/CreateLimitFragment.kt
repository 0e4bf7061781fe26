/*
 * Collects an amount and a name for a new limit, checks them, and hands them to NewLimitViewModel,
 * which submits them. The result comes back later as a LimitingTaltazoEvent on the default
 * EventBus rather than as a return value. The fragment registers with the bus in onViewCreated and
 * unregisters in onDestroyView, so it handles events only while its view exists. A success event
 * shows a toast and finishes the host activity, and a failure event shows the event's payload as a
 * toast. The taltazo id goes from newInstance through the fragment arguments under "taltazo_id"
 * into the view model.
 */
package app.taltazo.limit

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus
import com.ixlevio.R
import app.databinding.InputFormBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import assetinput.ToastUtils

/**
 * Screen for entering a new limit's amount and name; the outcome arrives as a LimitingTaltazoEvent
 * on the event bus.
 */
class CreateLimitFragment : Fragment() {

  lateinit var binding: InputFormBinding

  private lateinit var newLimitViewModel: NewLimitViewModel

  companion object {
    /**
     * The id is put in the arguments bundle rather than a field, so the framework restores it when
     * the fragment is recreated.
     */
    fun newInstance(taltazoId: String): CreateLimitFragment {
      val fragment = CreateLimitFragment()
      val bundle = Bundle().apply {
        putString("taltazo_id", taltazoId)
      }
      fragment.arguments = bundle
      return fragment
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    binding = DataBindingUtil.inflate(
      inflater,
      R.layout.fragment_create_new_limit,
      container,
      false
    )
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Pairs with the register call in onViewCreated. Without it the bus keeps a reference to the
    // fragment, and a later register on the same instance would fail because it is already
    // registered.
    EventBus.getDefault().unregister(this)
  }

  /**
   * MAIN mode runs this on the UI thread whatever thread posted the event, so the toast and finish
   * are allowed. Messages other than the two create constants are ignored here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(limitingTaltazoEvent: LimitingTaltazoEvent) {
    val message = limitingTaltazoEvent.message

    if (message == LimitingTaltazoEvent.createLimitSuccess) {
      ToastUtils.show(getString(R.string.limit_create_success))
      activity?.finish()
    } else if (message == LimitingTaltazoEvent.createLimitFailure) {
      // On failure the service puts the throwable's message, or "" when there is none, in the
      // payload, so this can show an empty toast.
      ToastUtils.show(limitingTaltazoEvent.`object`.toString())
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    EventBus.getDefault().register(this)
    newLimitViewModel = ViewModelProvider(this).get(NewLimitViewModel::class.java)
    // This is null if the fragment was created without newInstance.
    newLimitViewModel.setTaltazoId(arguments?.getString("taltazo_id"))
    binding.button.setOnClickListener { onSaveClicked(it) }
  }

  private fun onSaveClicked(view: View) {
    if (validateInputs()) {
      newLimitViewModel.submit()
    }
  }

  /**
   * Both fields are checked on every call, so both error toasts can appear together. Each valid
   * field is written to the view model even when the other one fails. isDigitsOnly rejects "12.5"
   * and "-3", so only whole numbers pass. For example, "250" becomes 250.0f, but "12a" with name
   * "Food" stores the name and still returns false.
   */
  fun validateInputs(): Boolean {
    var isDataValid = false

    if (!binding.firstInput.text.toString().isBlank() &&
        TextUtils.isDigitsOnly(binding.firstInput.text.toString())
    ) {
      newLimitViewModel.setAmount(binding.firstInput.text.toString().toFloat())
      isDataValid = true
    } else {
      ToastUtils.show(getString(R.string.amount_is_not_valid))
    }

    // A blank name clears validity even when the amount passed, which is why the flag starts false
    // and is set only by the amount branch.
    if (!binding.secondInput.text.toString().isBlank()) {
      newLimitViewModel.setName(binding.secondInput.text.toString())
    } else {
      isDataValid = false
      ToastUtils.show(getString(R.string.limit_name_not_valid))
    }

    return isDataValid
  }
}
