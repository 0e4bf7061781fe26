package regions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RegionCardBinding
import app.extensions.loadImage
import com.ixlevio.user.data.model.RegionsModel

/**
 * One card per region; tapping a card reports its region.
 */
class RegionsAdapter(
    private val regions: List<RegionsModel>?,
    private val onRegionSelected: (RegionsModel) -> Unit
) : RecyclerView.Adapter<RegionsAdapter.RegionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder =
        RegionViewHolder(RegionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = regions?.size ?: 0

    override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
        regions?.get(position)?.let { holder.bind(it) }
    }

    inner class RegionViewHolder(private val binding: RegionCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(region: RegionsModel) {
            binding.regionText.text = region.name
            binding.regionImage.loadImage(region.imageUrl)
            binding.root.setOnClickListener { onRegionSelected(region) }
        }
    }
}
