/*
 * Keeps the empty state's heading, sub-heading, action text and image in fields and writes them
 * into the no_data_layout include only when refresh, show or showButton runs. setText and setImage
 * only store values. refresh and show both apply the stored values, then hide or show the include.
 * showButton reuses the sub-heading line for the action text, so it must come after show, because
 * a later show or refresh writes the subtitle back.
 */
package widgets

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.isVisible
import app.databinding.NoDataLayoutBinding
import com.ixlevio.R

/**
 * The empty state of a list screen: the no_data_layout include inside [root] (heading, image and a
 * sub-heading line). Texts and image are kept until shown: refresh() applies them and hides the
 * state (the list has data), show() applies them and shows it, showButton() adds the action line
 * ([buttonText], e.g. the prompt to add an item).
 */
class EmptyStateView(
    root: View,
    private var title: String,
    private var subtitle: String,
    private var buttonText: String,
) {
    /**
     * Null when the root has no no_data_layout child; every method then leaves the screen
     * untouched.
     */
    private val binding: NoDataLayoutBinding? =
        root.findViewById<View>(R.id.no_data_layout)?.let { NoDataLayoutBinding.bind(it) }

    private var image: Drawable? = null

    fun setText(title: String, subtitle: String, buttonText: String) {
        this.title = title
        this.subtitle = subtitle
        this.buttonText = buttonText
    }

    fun setImage(image: Drawable?) {
        this.image = image
    }

    /** Applies the texts and image and hides the empty state. */
    fun refresh() {
        apply()
        binding?.root?.isVisible = false
    }

    /** Applies the texts and image and shows the empty state (heading, image, sub-heading if any). */
    fun show() {
        apply()
        binding?.noDataSubHeadingTv?.isVisible = subtitle.isNotEmpty()
        binding?.root?.isVisible = true
    }

    /** Shows the action line in place of the sub-heading when there is one. */
    fun showButton() {
        binding?.noDataSubHeadingTv?.apply {
            text = buttonText
            // An empty buttonText hides the line, including any sub-heading it replaced.
            isVisible = buttonText.isNotEmpty()
        }
    }

    /**
     * Writes the stored values without changing any visibility; callers decide what is shown.
     */
    private fun apply() {
        binding?.let {
            it.noDataHeadingTv.text = title
            it.noDataSubHeadingTv.text = subtitle
            it.noDataIv.setImageDrawable(image)
        }
    }
}
