/*
 * Holds the row views of one passbook item, taken once from its view binding, so an adapter's bind
 * step can set the icon, the three detail lines, the amount and the time without looking them up
 * again.
 */
package viewholder

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPassbookBinding

/**
 * One passbook row: the entry icon, its three detail lines, the amount and the time.
 */
class PassbookViewHolder(binding: ItemPassbookBinding) : RecyclerView.ViewHolder(binding.root) {
    val icon: ImageView = binding.icon
    val point1: TextView = binding.point1
    val point2: TextView = binding.point2
    val point3: TextView = binding.point3
    val amount: TextView = binding.amount
    val time: TextView = binding.time
}
