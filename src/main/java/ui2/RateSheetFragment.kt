/*
 * A rating bottom sheet that the user cannot cancel. It forwards close-button taps and rating-bar
 * changes to a RatingViewModel scoped to the host activity. Any other screen of that activity that
 * asks ViewModelProvider for a RatingViewModel gets the same instance.
 */
package ui2

import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import androidx.lifecycle.ViewModelProvider
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import app.databinding.RatingTrayBinding
import app.injection.manager.RatingViewModel

class RateSheetFragment : BottomSheetBaseFragment() {

    /**
     * Null until onActivityCreated runs; clicks or rating changes before then are dropped by the
     * safe calls.
     */
    private var viewModel: RatingViewModel? = null

    private fun onDismissClicked(view: View?) {
        // Closing only asks the view model to show the review popup; the fragment does not dismiss
        // itself here.
        viewModel?.showReviewPopup()
    }

    private fun onRatingChanged(ratingBar: RatingBar?, rate: Float, fromUser: Boolean) {
        // Every change is forwarded whether or not it came from the user, since fromUser is not
        // checked.
        viewModel?.setRating(rate)
    }

    override fun getLayoutId(): Int = R.layout.layout_rate_sheet

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let { fragmentActivity ->
            this.viewModel = ViewModelProvider(
                fragmentActivity,
                ViewModelProvider.AndroidViewModelFactory.getInstance(LocoApplication.getInstance())
            ).get(RatingViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With isCancelable false, back presses and taps outside the sheet do not dismiss it.
        isCancelable = false
        val rateTrayBinding = RatingTrayBinding.bind(view)

        rateTrayBinding.closeIcon.setOnClickListener {
            onDismissClicked(it)
        }
        rateTrayBinding.ratingBar.setOnRatingBarChangeListener { ratingBar, rate, fromUser ->
            onRatingChanged(ratingBar, rate, fromUser)
        }
    }
}
