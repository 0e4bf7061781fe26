/*
 * Lists languages as single-choice radio rows, each showing the language name with its title view
 * hidden. selectedPosition starts at the index of the passed model and marks the checked row. A
 * tap on a row moves selectedPosition, rebinds the old and new rows, and hands the tapped model to
 * optionListener. While disableSelection(true) is in effect, every row binds unchecked. Taps still
 * update selectedPosition and call the listener.
 */
package app.vehicle.injection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioButtonRowBinding
import app.extensions.setGone
import com.ixlevio.R
import com.ixlevio.language.model.LanguageResponseModel

class LanguageAdapter(
    val languageList: List<LanguageResponseModel>,
    model: LanguageResponseModel?,
    val optionListener: (LanguageResponseModel) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * indexOf gives -1 when model is null or not in the list, so no row is checked. For example,
     * with [en, fr] and model fr, the value is 1.
     */
    var selectedPosition: Int = languageList.indexOf(model)
    private var selectionDisabled: Boolean = false

    fun disableSelection(disabled: Boolean) {
        selectionDisabled = disabled
        // Every visible row's checked state depends on this flag, so the whole list is rebound
        // rather than single items.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = DataBindingUtil.inflate<RadioButtonRowBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_single_choice,
            parent,
            false
        )
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val option = languageList[position]
        holder.bind(option)
        // The disabled flag overrides selectedPosition, so no row looks checked even though a
        // selection index is still kept.
        if (selectionDisabled) {
            holder.setChecked(false)
        } else {
            holder.setChecked(selectedPosition == position)
        }
    }

    override fun getItemCount(): Int = languageList.size

    inner class LanguageViewHolder(
        private val itemBinding: RadioButtonRowBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(option: LanguageResponseModel) {
            itemBinding.subtitleText.text = option.languageName
            itemBinding.titleText.setGone()
        }

        fun setChecked(checked: Boolean) {
            itemBinding.radioButton.isChecked = checked
        }

        /**
         * The listener is set once per holder, and it reads the row's position at tap time so it
         * stays correct after the holder is recycled.
         */
        init {
            itemBinding.root.setOnClickListener {
                val previous = selectedPosition
                selectedPosition = bindingAdapterPosition
                // Both the old and new rows are rebound so the old radio clears and the new one
                // checks.
                notifyItemChanged(previous)
                notifyItemChanged(selectedPosition)
                optionListener(languageList[selectedPosition])
            }
        }
    }
}
