package app.fuel

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.databinding.FuelCapacityDialogBinding
import app.databinding.FuelCapacityRowBinding
import app.extensions.ViewUtils
import app.ui.DecimalDigitsInputFilter
import app.ui.KeyboardHelper
import com.ixlevio.R
import com.ixlevio.common.widget.LocoTextInputEditText
import com.ixlevio.sensor.model.FuelCapacity
import com.ixlevio.sensor.model.SensorData
import dialog2.BaseDialogFragment
import java.util.Locale

/**
 * Dialog that lets the user enter the capacity of each fuel tank.
 *
 * - Creates an input row for each fuel tank configuration in the provided [SensorData].
 * - Enables the "Save Changes" action only when all fields hold valid non-zero values.
 * - On save, hides the keyboard, passes the entered capacities to [openConfirmDialogListener]
 *   and cancels the dialog.
 *
 * @property vehicleId The ID of the vehicle for which capacities are being configured.
 * @property sensorData The sensor data containing tank configurations.
 * @property openConfirmDialogListener Callback to handle capacities confirmation with associated vehicle ID.
 *
 * The defaults give the empty constructor the system uses when it recreates the dialog (rotation,
 * process restore); such a dialog has lost its sensor and callback, so it closes.
 */
class FuelCapacityDialog(
    val vehicleId: Long = 0,
    private val sensorData: SensorData? = null,
    private val openConfirmDialogListener: (Long, List<FuelCapacity>) -> Unit = { _, _ -> },
) : BaseDialogFragment() {

    lateinit var binding: FuelCapacityDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated in onCreate, before super, so it already exists when the base
        // class asks for inflateContentView.
        binding = FuelCapacityDialogBinding.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Rows are added on every onCreateView; configurations missing a display name or tank id
        // get no row.
        setupSaveListener()
        sensorData?.configurationRequired?.forEach { config ->
            val name = config.displayName
            val tankId = config.fuelTankId
            if (name != null && tankId != null) {
                val row = createCapacityRow(name, tankId)
                binding.addCapacityLl.addView(row)
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun inflateContentView(): View = binding.root

    override fun isFullScreen(): Boolean = false

    override fun isCancelableOnTouchOutside(): Boolean = true

    override fun getLayoutResId(): Int = 0

    /**
     * Creates a capacity input row for a given tank.
     *
     * @param tankName The name of the fuel tank.
     * @param fuelTank The unique identifier of the fuel tank.
     */
    private fun createCapacityRow(tankName: String, fuelTank: String): View {
        val rowBinding =
            FuelCapacityRowBinding.inflate(LayoutInflater.from(context))
        rowBinding.tvLabel.text =
            String.format(
                getString(R.string.str_s_str),
                tankName, getString(R.string.fuel_tank_capacity_title)
            )
        rowBinding.etCapacity.tag = fuelTank

        // On API 26 and above the filter is built with Locale.US, keeping a dot as the decimal
        // separator so the text can be parsed with toFloat.
        val filter =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DecimalDigitsInputFilter(Locale.US)
            } else {
                DecimalDigitsInputFilter()
            }
        rowBinding.etCapacity.keyListener = filter
        // Every new row disables save, since the new field starts empty.
        ViewUtils.setClickEnabled(binding.tvSaveChanges, false, null)
        rowBinding.etCapacity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No implementation needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No implementation needed
            }

            // areCapacitiesValid returns true only when every row holds a
            // non-zero number, and only then is save enabled with a fresh click listener.
            override fun afterTextChanged(s: Editable?) {
                if (areCapacitiesValid()) {
                    ViewUtils.setClickEnabled(binding.tvSaveChanges, true, View.OnClickListener {
                        KeyboardHelper.hideKeyboard(binding.root, requireContext())
                        openConfirmDialogListener(vehicleId, collectCapacities())
                        requireDialog().cancel()
                    })
                } else {
                    ViewUtils.setClickEnabled(binding.tvSaveChanges, false, null)
                }
            }
        })
        return rowBinding.root
    }

    /**
     * Collects entered fuel capacities from all rows and creates a list of [FuelCapacity] objects.
     * Skips empty or invalid (zero/blank) entries.
     *
     * @return List of valid [FuelCapacity] entries from user input.
     */
    private fun collectCapacities(): List<FuelCapacity> {
        val capacities = mutableListOf<FuelCapacity>()
        for (row in binding.addCapacityLl.children) {
            val capacity =
                row.findViewById<LocoTextInputEditText>(R.id.et_capacity).text.toString()
            // A lone "." is skipped before toFloat, which would throw on it; "0" and "0.0" are
            // skipped as zero.
            if (capacity == ".") {
                continue
            } else if (capacity.isBlank() || capacity.toFloat() == 0f) {
                continue
            }
            // The tank id comes from the tag set in createCapacityRow, so each capacity stays
            // paired with its own tank.
            val tankId =
                row.findViewById<LocoTextInputEditText>(R.id.et_capacity).tag.toString()
            capacities.add(
                FuelCapacity(
                    fuelTankId = tankId,
                    capacity = capacity.toFloat()
                )
            )
        }
        return capacities
    }

    /**
     * Checks whether all capacity input fields are non-empty and contain valid numeric values.
     *
     * @return `true` if all fields are filled with non-zero, valid decimal inputs; `false` otherwise.
     */
    private fun areCapacitiesValid(): Boolean {
        // Any single invalid row makes the whole check false; with no rows at all it returns true.
        for (view in binding.addCapacityLl.children) {
            view.findViewById<LocoTextInputEditText>(R.id.et_capacity).text?.let {
                when {
                    it.toString() == "." -> {
                        return false
                    }

                    it.isBlank() -> {
                        return false
                    }
                    it.toString().toFloat() == 0f -> {
                        return false
                    }
                    else -> {
                    }
                }
            }
        }
        return true
    }

    /**
     * Sets up the button that hides the keyboard and dismisses the dialog without saving.
     */
    private fun setupSaveListener() = with(binding) {
        // This button only hides the keyboard and cancels; nothing entered is passed on.
        tvSave.setOnClickListener {
            KeyboardHelper.hideKeyboard(
                binding.root,
                requireContext()
            )
            requireDialog().cancel()
        }
    }
}
