/*
 * Binds a replaceable list of sensor readings into sensor_item cells. The init block injects
 * SensorRepository and AppNavigator. For the fuel row, those two, the vehicle id and the optional
 * FragmentManager go to SensorUtil, which builds that row's click listener. Every row's icon calls
 * selectedSensorListener with its reading.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SensorItemBinding
import app.di.AppComponentHolder
import app.extensions.setVisible
import app.fuel.SensorUtil
import app.navigation2.AppNavigator
import com.ixlevio.sensor.model.SensorData
import javax.inject.Inject
import sensor.SensorRepository

/**
 * The sensors of one vehicle on the sensor information screen, one sensor_item cell each: name,
 * display value and, for the fuel sensor, its icon. Pressing the icon hands the sensor to
 * selectedSensorListener; the fuel row opens the fuel statistics or capacity flow (as the vehicle
 * list's sensor items do).
 */
class ViewExtensions(
    private var sensorDataList: List<SensorData>,
    var vehicleId: Long?,
    private val selectedSensorListener: (SensorData) -> Unit
) : RecyclerView.Adapter<ViewExtensions.SensorViewHolder>() {

    @Inject
    lateinit var sensorsRepository: SensorRepository

    @Inject
    lateinit var activityNavigator: AppNavigator

    /**
     * Stays null until setFragmentManager is called. Rows bound before that pass null to
     * SensorUtil.
     */
    private var fragmentManager: FragmentManager? = null

    init {
        // Injection runs during construction, so both lateinit fields are set before any row can
        // be bound.
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    class SensorViewHolder(val binding: SensorItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    fun setItems(items: List<SensorData>) {
        sensorDataList = items
        // The whole list is redrawn on every replacement; there is no diffing.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sensorDataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SensorViewHolder =
        SensorViewHolder(SensorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SensorViewHolder, position: Int) {
        val data = sensorDataList[position]
        with(holder.binding) {
            sensorName.text = data.sensorName
            sensorValueTv.text = SensorUtil.getFuelDisplayText(data)
            val isFuel = data.sensorId == "fuel"
            sensorCautionIconIv.setVisible(isFuel)
            // Non-fuel rows get a null drawable here and a null row listener below. A recycled
            // holder therefore drops a previous fuel row's icon and click handler.
            sensorCautionIconIv.setImageDrawable(if (isFuel) SensorUtil.getFuelIcon(data) else null)
            // Set on every row, though the icon only becomes visible for the fuel sensor.
            sensorCautionIconIv.setOnClickListener { selectedSensorListener(data) }
            sensorRow.setOnClickListener(
                if (isFuel) {
                    SensorUtil.getFuelClickListener(
                        root.context,
                        data,
                        vehicleId,
                        fragmentManager,
                        sensorsRepository,
                        activityNavigator
                    )
                } else null
            )
        }
    }
}
