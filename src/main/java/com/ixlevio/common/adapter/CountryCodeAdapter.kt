/*
 * Lists country codes as single-choice radio rows and reports the tapped country to a
 * CountrySelectionListener. The adapter keeps one selectedPosition shared by all holders. A click
 * moves it and rebinds the old and new rows, so only one radio stays checked.
 */
package com.ixlevio.common.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioButtonRowBinding
import app.ui.AppConfig
import com.ixlevio.R
import com.ixlevio.common.model.CountryCodesModel
import dialog2.CountryCodeDialogFragment.CountrySelectionListener

class CountryCodeAdapter(
  model: CountryCodesModel?,
  val countryCodes: List<CountryCodesModel>?,
  val selectionListener: CountrySelectionListener
) : RecyclerView.Adapter<CountryCodeAdapter.CountryViewHolder>() {
  /**
   * indexOf gives -1 when the model is not in the list, so no row starts checked. A null list
   * gives 0.
   */
  var selectedPosition = countryCodes?.indexOf(model) ?: 0

  override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
    holder.bindCountry(countryCodes?.get(position))
    holder.setSelectedState(selectedPosition == position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
    val binding = DataBindingUtil.inflate<RadioButtonRowBinding>(
        LayoutInflater.from(parent.context),
        R.layout.item_single_choice,
        parent,
        false)
    // The cast requires the container's layout params to be MarginLayoutParams. Margins are 15dp
    // left and right and 12dp top and bottom, converted to pixels and truncated to Int.
    val layoutParams = binding.container.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(AppConfig.dpToPx(15f, parent.context).toInt(),
        AppConfig.dpToPx(12f, parent.context).toInt(),
        AppConfig.dpToPx(15f, parent.context).toInt(),
        AppConfig.dpToPx(12f, parent.context).toInt())
    return CountryViewHolder(binding)
  }

  override fun getItemCount() = countryCodes?.size ?: 0

  inner class CountryViewHolder(private val binding: RadioButtonRowBinding) :
    RecyclerView.ViewHolder(
      binding.root
    ) {
    init {
      // The setTextAppearance overload without a Context needs API 23. Older versions use the
      // overload that takes a Context.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        binding.subtitleText.setTextAppearance(R.style.Heading)
      } else {
        binding.subtitleText.setTextAppearance(binding.root.context, R.style.Heading)
      }
      binding.root.setOnClickListener {
        // Both the old and the new row are notified, so the previous radio unchecks and the new
        // one checks. The listener then gets the item at the new position.
        val oldSelectedPosition = selectedPosition
        selectedPosition = adapterPosition
        notifyItemChanged(oldSelectedPosition)
        notifyItemChanged(selectedPosition)
        selectionListener.onCountrySelected(countryCodes?.get(selectedPosition))
      }
    }

    fun setSelectedState(isSelected: Boolean) {
      binding.radioButton.isChecked = isSelected
    }

    fun bindCountry(model: CountryCodesModel?) {
      model?.apply {
        // For example, name "France" with calling_code "33" shows "France (33)". The title shows
        // the flag emoji built from country_code.
        binding.subtitleText.text = "$name ($calling_code)"
        binding.titleText.text = AppConfig.countryCodeToFlagEmoji(country_code)
      }
    }
  }
}
