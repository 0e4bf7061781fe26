package app.cards.binding

import android.content.Context
import androidx.core.content.ContextCompat
import app.databinding.InputListHeadingBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixlevio.R
import javax.inject.Inject

/**
 * Base holder for an expandable list heading.
 */

abstract class CardViewHolderBase<T, V>(val binding: InputListHeadingBinding) {
    private val context: Context = binding.root.context
    /**
     * Injected through the subclass's injector (AppModule's image options) before updateExpandArrow runs.
     */
    @Inject
    lateinit var requestOptions: RequestOptions
    /**
     * Updates the heading background and arrow for the expanded or collapsed state.
     */
    open fun updateExpandArrow(item: T, list: List<String>?, position: Int, id: V, isExpandable: Boolean) {
        // Expanded shows an up arrow on grey, and collapsed shows a down arrow on white.
        if (isExpandable) {
            binding.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.greybg))
            Glide.with(context).load(R.drawable.ic_upwards_arrow_black).apply(requestOptions).into(binding.arrow)
        } else {
            Glide.with(context).load(R.drawable.ic_downwards_arrow_black).apply(requestOptions).into(binding.arrow)
            binding.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white_100))
        }
    }

}
