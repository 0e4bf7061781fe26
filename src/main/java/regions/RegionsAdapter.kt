/*
 * Shows a list of regions as cards with a name and an image, and reports the tapped region to the
 * callback given at construction. A null list shows no cards.
 */
package regions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RegionCardBinding
import app.extensions.loadImage
import com.ixlevio.R
import com.ixlevio.user.data.model.RegionsModel

/**
 * One card per region; tapping a card reports its region.
 */
class RegionsAdapter(
    private val regions: List<RegionsModel>?,
    private val onRegionSelected: (RegionsModel) -> Unit
) : RecyclerView.Adapter<RegionsAdapter.RegionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder =
        RegionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.region_card, parent, false))

    override fun getItemCount(): Int = regions?.size ?: 0

    override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
        // A null entry binds nothing into the holder.
        regions?.get(position)?.let { holder.bind(it) }
    }

    /**
     * An inner class, so each holder can reach the adapter's onRegionSelected.
     */
    inner class RegionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bound once per holder and reused for every region it shows.
         */
        private val binding = RegionCardBinding.bind(itemView)

        fun bind(region: RegionsModel) {
            binding.regionText.text = region.name
            binding.regionImage.loadImage(region.imageUrl)
            // Set again on every bind, so a recycled card reports the region it now shows.
            itemView.setOnClickListener { onRegionSelected(region) }
        }
    }
}
