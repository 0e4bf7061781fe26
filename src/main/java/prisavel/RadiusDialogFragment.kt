/*
 * Dialog that asks for a search radius and hands a valid value to its parent fragment. The view
 * binding is created in onCreate, ahead of super.onCreate and before onCreateView fills in the
 * hint with the user's distance unit and wires the buttons. Confirm validates the text, notifies
 * the parent and closes the dialog. Invalid input shows an error and keeps the dialog open.
 */
package prisavel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.DialogRadiusBinding
import app.user.UserSession
import com.ixlevio.R
import dialog2.BaseDialogFragment

class RadiusDialogFragment : BaseDialogFragment() {
    private var binding: DialogRadiusBinding? = null
    /**
     * The default of 5 is replaced only after a valid confirm.
     */
    private var radius = 5

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DialogRadiusBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding?.radiusLayout?.hint = getString(R.string.radius_in_unit, UserSession.PREFS.getDistanceUnit())
        bindClickListeners()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun inflateContentView(): View? {
        return binding?.root
    }

    private fun bindClickListeners() {
        binding?.apply {
            confirmButton.setOnClickListener { onConfirmClicked(it) }
            cancelButton.setOnClickListener { onCancelClicked(it) }
        }
    }

    private fun onConfirmClicked(view: View) {
        val input = binding?.radiusInput?.text
        // Accepted radius is between 1 and 15 units
        if (!input.isNullOrEmpty() && input.toString().toInt() in 1..15) {
            radius = input.toString().toInt()
            val parent = parentFragment
            // A parent that does not implement RadiusChangeListener gets no callback, but the
            // dialog still closes.
            if (parent is RadiusChangeListener)
                parent.onRadiusChanged(radius)
            requireDialog().cancel()
        } else {
            binding?.radiusLayout?.error = getString(R.string.radius_validation, UserSession.PREFS.getDistanceUnit())
        }
    }

    private fun onCancelClicked(view: View) {
        requireDialog().cancel()
    }

    override fun getLayoutResId(): Int {
        return 0;
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }
}
