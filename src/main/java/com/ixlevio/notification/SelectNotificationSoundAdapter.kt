/*
 * The adapter keeps a single selected position. setSelected sets it from a sound name and redraws
 * every row, while a tap moves it and redraws only the old and new rows. getSelectedSound reads
 * the name back and returns null while nothing is selected.
 */
package com.ixlevio.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemNotificationSoundBinding
import app.extensions.setVisible
import com.ixlevio.notification.model.NotificationSoundDataModel
import com.ixlevio.notification.model.NotificationSoundUtil

/**
 * Single-choice list of alert sounds. The selected row shows the sound animation; a tap selects
 * the row.
 */
class SelectNotificationSoundAdapter(
    private val sounds: List<NotificationSoundDataModel>
) : RecyclerView.Adapter<SelectNotificationSoundAdapter.SoundViewHolder>() {

    /**
     * NO_POSITION (-1) means nothing is selected. The setter is private, so only setSelected and a
     * row tap can change it.
     */
    var currentSelectedItemPosition: Int = RecyclerView.NO_POSITION
        private set

    /** Selects the sound with this name; a name not in the list leaves nothing selected. */
    fun setSelected(soundName: String) {
        currentSelectedItemPosition = sounds.indexOfFirst { it.soundName == soundName }
            .takeIf { it >= 0 } ?: RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    /**
     * getOrNull turns NO_POSITION into null instead of throwing.
     */
    fun getSelectedSound(): String? = sounds.getOrNull(currentSelectedItemPosition)?.soundName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundViewHolder =
        SoundViewHolder(ItemNotificationSoundBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = sounds.size

    override fun onBindViewHolder(holder: SoundViewHolder, position: Int) {
        // The selected and last-row flags are worked out from position at bind time, so redrawing
        // a row is enough to update its animation and separator.
        holder.bind(sounds[position], position == currentSelectedItemPosition, position == sounds.lastIndex)
    }

    inner class SoundViewHolder(private val binding: ItemNotificationSoundBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(sound: NotificationSoundDataModel, selected: Boolean, last: Boolean) {
            binding.soundNameText.text = sound.soundName?.let { NotificationSoundUtil.getFormattedSoundName(it, true) }
            binding.soundLottieAnimation.setVisible(selected)
            binding.separator.setVisible(!last)
            binding.root.setOnClickListener {
                val previous = currentSelectedItemPosition
                currentSelectedItemPosition = bindingAdapterPosition
                // Redraws the previous row so that its animation is hidden. This is skipped when
                // nothing was selected, because -1 is not a row.
                if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
                notifyItemChanged(currentSelectedItemPosition)
            }
        }
    }
}
