/*
 * Shows a coordinate's address, time, speed and travel time in a small dialog, with a spinner
 * until data arrives. On recreation, onCreate restores the saved fields and binds them at once;
 * otherwise the host later calls updateCoordinate or onAddressFailure. Both paths hide the spinner
 * and wire the close button, which dismisses the dialog and notifies the parent fragment.
 * bindViews reads the four nullable fields, and onSaveInstanceState writes them.
 */
package app.coordinateinfo

import android.os.Bundle
import android.view.View
import com.ixlevio.R
import com.ixlevio.user.data.model.UnitModel
import com.ixlevio.vehicle1.history.GetCoordinateAddress
import app.databinding.CoordinateInfoDialogBinding
import dialog2.BaseDialogFragment
import app.extensions.makeGone
import app.extensions.makeVisible
import app.dateformat.DateFormats
import app.ui.DateFormatter
import java.util.Date

class CoordinateInfoDialog : BaseDialogFragment() {

    /**
     * Set in onCreate; calling updateCoordinate or onAddressFailure before that throws because the
     * property is still uninitialized.
     */
    lateinit var binding: CoordinateInfoDialogBinding
    private var coordinateAddress: String? = null
    /**
     * Location time in seconds since the epoch; bindViews multiplies it by 1000 before formatting.
     */
    private var currentLocationTime: Long? = null
    private var speedModel: UnitModel? = null
    private var startEpoch: Long? = null
    override fun getLayoutResId(): Int = R.layout.dialog_coordinate_info

    override fun inflateContentView(): View {
        return binding.root
    }

    fun updateCoordinate(
        coordinateAddressModel: GetCoordinateAddress,
        currentLocation: PolyLineData,
        previousEpochTime: Long?
    ) {
        // Only the first address is kept; a null or empty list leaves the previous address, if
        // any, untouched.
        coordinateAddressModel.addresses?.takeIf { it.isNotEmpty() }?.run {
            coordinateAddress = coordinateAddressModel.addresses?.get(0)?.address
        }
        currentLocationTime = currentLocation.time
        speedModel = currentLocation.speed
        startEpoch = previousEpochTime

        bindViews()

        binding.coordinateProgressbar.makeGone()
    }

    /**
     * The address lookup failed: the spinner stops and the dialog can be closed (the caller shows
     * the error).
     */
    fun onAddressFailure() {
        binding.coordinateProgressbar.makeGone()
        setCloseListener()
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    /**
     * With outside touches ignored, the close button is the main way out, and it only works once
     * setCloseListener has run.
     */
    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so the binding exists for the restore block below and for
        // inflateContentView.
        binding = CoordinateInfoDialogBinding.inflate(requireActivity().layoutInflater)

        binding.coordinateProgressbar.makeVisible()

        // Bundle.getLong returns 0 for a missing key, so an unsaved time comes back as 0, not null;
        // an unsaved start epoch stays null.
        savedInstanceState?.let { bundle ->
            coordinateAddress = bundle.getString(KEY_COORDINATE_ADDRESS)
            currentLocationTime = bundle.getLong(KEY_CURRENT_LOCATION)
            speedModel = bundle.getParcelable(KEY_CURRENT_SPEED)
            startEpoch = if (bundle.containsKey(KEY_START_EPOCH)) bundle.getLong(KEY_START_EPOCH) else null

            bindViews()
            binding.coordinateProgressbar.makeGone()
        }

        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_COORDINATE_ADDRESS, coordinateAddress)
        // Longs are written only when set; an absent time reads back as 0 on restore.
        currentLocationTime?.let {
            outState.putLong(KEY_CURRENT_LOCATION, it)
        }
        outState.putParcelable(KEY_CURRENT_SPEED, speedModel)
        startEpoch?.let {
            outState.putLong(KEY_START_EPOCH, it)
        }

        super.onSaveInstanceState(outState)
    }

    /**
     * Dismisses first, then notifies the parent only if it implements CoordinateDialogCallback;
     * requireParentFragment throws when the dialog has no parent fragment.
     */
    private fun onCloseClicked(view: View) {
        dismiss()
        (requireParentFragment() as? CoordinateDialogCallback)?.onCloseRequested()
    }

    private fun bindViews() {
        // A null or empty address leaves the address view's layout text as it is.
        if (coordinateAddress.isNullOrEmpty().not()) {
            binding.tvCordinateDailogLocationAdd.text = coordinateAddress
        }

        currentLocationTime?.let { sTime ->
            val epochTimeText = sTime.times(1000).run {
                String.format(
                    getString(R.string.str_comma_str),
                    DateFormatter.formatDate(this),
                    DateFormats.getDisplayFormat().format(Date(this))
                )
            }

            binding.tvCordinateDailogLocationTimeValue.text = epochTimeText
        }
        speedModel?.valueUptoOneDecimalWithUnit?.let {
            binding.tvCordinateDailogLocationSpeedValue.text = it
        }
        // Travel time is current minus start in seconds, so 1,500 and 900 give 600, which is
        // passed to formatDuration as text.
        startEpoch?.let { sTime ->
            val travelTime = currentLocationTime?.let {
                it.minus(sTime)
            }
            binding.tvCordinateDailogLocationTrvTimeValue.text = DateFormatter.formatDuration(
                travelTime.toString(),
                false, true
            )
        }

        // The close button gets its listener only here or in onAddressFailure, so taps do nothing
        // while the spinner is shown.
        setCloseListener()

        showLabelViews()
    }

    private fun showLabelViews() {
        binding.tvCoordinateDailogHeading.makeVisible()
        binding.tvCordinateDailogLocation.makeVisible()
        binding.tvCordinateDailogLocationAdd.makeVisible()
        binding.tvCordinateDailogLocationTime.makeVisible()
        binding.tvCordinateDailogLocationSpeed.makeVisible()
        binding.tvCordinateDailogLocationTrvTime.makeVisible()
        binding.tvCordinateDailogLocationTrvTimeValue.makeVisible()
        binding.tvCordinateDailogLocationTimeValue.makeVisible()
        binding.tvCordinateDailogLocationSpeedValue.makeVisible()
    }

    private fun setCloseListener() {
        binding.closeCordinateDialog.setOnClickListener(closeClickListener)
    }

    val closeClickListener: View.OnClickListener = View.OnClickListener {
        onCloseClicked(it)
    }

    /**
     * Saved-state keys; onSaveInstanceState and onCreate must use the same names for the restore
     * to find the values.
     */
    companion object {
        private const val KEY_COORDINATE_ADDRESS = "KEY_COORDINATE_ADDRESS"
        private const val KEY_CURRENT_LOCATION = "KEY_CURRENT_LOCATION"
        private const val KEY_CURRENT_SPEED = "KEY_CURRENT_SPEED"
        private const val KEY_START_EPOCH = "KEY_START_EPOCH"
    }
}
