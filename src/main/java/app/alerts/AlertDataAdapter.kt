/*
 * Binds a fixed list of AlertData into rows that each show a label and a value, or a placeholder
 * when the value is missing. Row taps go to an optional ViewListener that is read at click time,
 * so setListener also works after the holders exist.
 */
package app.alerts

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemAlertDataBinding
import listeners2.ViewListener
import app.recycler.BaseViewHolder
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.model.AlertData
import com.ixlevio.common.adapter.ConfigRecyclerAdapter

class AlertDataAdapter(alertEventDetailList: List<AlertData>) : ConfigRecyclerAdapter<AlertDataAdapter.AlertDataViewHolder, AlertData>() {

    private val alertDataList: List<AlertData> = alertEventDetailList
    private var listener: ViewListener? = null

    fun setListener(listener: ViewListener) {
        this.listener = listener
    }

    init {
        // This runs after alertDataList is set because property initialisers and init blocks run
        // in source order; moving this block above that declaration would hand the base class an
        // unset list.
        mConfigList = alertDataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertDataViewHolder {
        return AlertDataViewHolder(ItemAlertDataBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }


    override fun onBindViewHolder(holder: AlertDataViewHolder, position: Int) {
        val model = mConfigList[position]
        holder.setData(model)
    }


    inner class AlertDataViewHolder(private val binding: ItemAlertDataBinding) : BaseViewHolder<AlertData>(binding.root) {
        init {
            binding.root.setOnClickListener {
                listener?.onViewClick(it)
            }
        }

        override fun setListeners() {
        }

        override fun setData(t: AlertData) {
            binding.label.text = t.alertLabel
            // Null, empty and whitespace-only values such as "  " all show the no_value string.
            binding.value.text = if (t.alertValue.isNullOrBlank()) binding.root.context.getString(R.string.no_value) else t.alertValue
        }


    }

}
