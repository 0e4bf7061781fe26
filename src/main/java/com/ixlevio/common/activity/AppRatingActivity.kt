/*
 * Runs an in-app rating flow on top of a container that starts hidden. A bottom sheet collects the
 * first rating. A value the view model accepts as a star rating closes the sheet and shows an
 * expanded layout with a rating bar, a feedback box and a submit button. Submitting while online
 * sends the review and swaps in a store prompt for exactly 5 stars, or a feedback layout
 * otherwise. The view model supplies the text and image for each rating, the minimum-rating rules
 * and all tracking; most close buttons go through dismiss.
 */
package com.ixlevio.common.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivityAppRatingBinding
import app.databinding.Layout5StarDialogBinding
import app.databinding.RatingExpandedBinding
import app.databinding.RatingFeedbackBinding
import app.extensions.ViewUtils
import app.injection.manager.RatingViewModel
import app.network.NetworkUtils
import app.ui.AppConfig
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.base.LocoBaseActivity
import ui2.RateSheetFragment

class AppRatingActivity : LocoBaseActivity() {

   lateinit var binding: ActivityAppRatingBinding

    /**
     * Set only when showExpandedLayout inflates it. updateRatingUi and the expanded listeners read
     * it, so neither may run before that.
     */
    lateinit var layoutRatingExpandedBinding: RatingExpandedBinding
private var viewModel: RatingViewModel? = null
    private var ratingDialog: RateSheetFragment? = null
    /**
     * The latest accepted rating. It starts at 0 and is updated from the sheet and from the
     * expanded rating bar.
     */
    private var rating: Float = 0f
    /**
     * The fragment tag under which the rating sheet is shown.
     */
    private val tag = "RATE_SHEET"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppRatingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(RatingViewModel::class.java)

        viewModel?.populateRatingData(resources)

        // The container stays hidden while only the sheet is visible; showExpandedLayout makes it
        // visible again.
        ViewUtils.hide(binding.container)

        showRatingSheet()
        viewModel?.trackRatingDismissed()

        observeSubmission()
        observeRating()
    }

    fun observeSubmission() {
        // Any emission closes both the sheet and the activity, whatever the emitted value is.
        viewModel?.getReviewPopupLiveData()?.observe(this) {
            dismissSheet()
            dismiss()
            viewModel?.trackRatingUnhappy(rating)
        }
    }

    fun observeRating() {
        viewModel?.getRatingLiveData()?.observe(this) {
            handleRatingChanged(it)
        }
    }

    private fun handleRatingChanged(received: Float) {

        // A rating below the view model's minimum is ignored, and the sheet stays open.
        if (viewModel?.isBelowMinRating(received) == true) return

        rating = received
        dismissSheet()

        // Only ratings the view model treats as star ratings open the expanded layout; other
        // accepted values just close the sheet.
        if (viewModel?.isStarRating(rating) == true) {

                showExpandedLayout()
            viewModel?.trackRatingSelected(rating)
            viewModel?.trackRatingStar5(rating)

        }
    }

    private fun showRatingSheet() {
        ratingDialog = RateSheetFragment()
        // If the activity is already finishing, the sheet is created but not shown.
        if(isFinishing) return
        ratingDialog?.show(supportFragmentManager, tag)
    }

    private fun dismissSheet() {
        ratingDialog?.dismiss()
    }

    private fun showExpandedLayout() {
        ViewUtils.show(binding.container)
        // Clears any earlier layout so that repeated calls do not stack expanded views.
        binding.container.removeAllViews()

        layoutRatingExpandedBinding = RatingExpandedBinding.inflate(
            layoutInflater,
            binding.container,
            true
        )

        // The binding must be inflated before the UI update and the listeners read it.
        updateRatingUi()

        setupExpandedListeners()
    }

    private fun setupExpandedListeners() {
        layoutRatingExpandedBinding.ratingBar.setOnRatingBarChangeListener { ratingBar, value, fromUser ->

            if (viewModel?.isBelowMinRating(value) == true) {
                // A value under the minimum snaps the bar back to it (or to 1 if the view model is
                // null) and leaves rating unchanged.
                layoutRatingExpandedBinding.ratingBar.rating = viewModel?.getMinRating() ?: 1f
                return@setOnRatingBarChangeListener
            }

            rating = value

            if (viewModel?.isStarRating(rating) == true) {
                updateRatingUi()
                viewModel?.trackRatingStar4(rating)
            }
        }

        layoutRatingExpandedBinding.tvSubmit.setOnClickListener {
            val feedback = layoutRatingExpandedBinding.etFeedback.text.toString()
            // When offline, the review is not sent and the layout stays as it is, but the
            // submission is still tracked below.
            if (NetworkUtils.isNetworkAvailable()) {
                viewModel?.submitReview(rating, feedback)

                updateLayoutForRating()

            } else {
                ToastUtils.showToast(R.string.no_internet)
            }
            viewModel?.trackReviewSubmitted(rating,feedback)
        }

        layoutRatingExpandedBinding.ivClose.setOnClickListener {
            dismiss()
            viewModel?.trackRatingStar3(rating)
        }
    }

    private fun updateRatingUi() {

        val data = viewModel?.getRatingData(rating)

        layoutRatingExpandedBinding.ratingBar.rating = rating
        layoutRatingExpandedBinding.tvSubtitle.text = data?.getSubtitle()

        // Falls back to resource id 0 when there is no rating data.
        layoutRatingExpandedBinding.ivImg.setImageResource(data?.getDrawableRes() ?: 0)
    }

    private fun updateLayoutForRating() {

        binding.container.removeAllViews()

        // This is an exact float comparison: only 5 leads to the store prompt, while 4.5 or 4
        // shows the feedback layout.
        if (rating == 5f) {
            showStoreLayout()
            viewModel?.trackRatingExcited(rating)

        } else {
            showFeedbackLayout()
            viewModel?.trackRatingStar2(rating)
        }
    }

    private fun showFeedbackLayout() {
        val feedbackBinding = RatingFeedbackBinding.inflate(
            layoutInflater,
            binding.container,
            true
        )

        feedbackBinding.closeIcon.setOnClickListener {
            dismiss()
        }
}

    private fun showStoreLayout() {
        val binding5Star = Layout5StarDialogBinding.inflate(
            layoutInflater,
            binding.container,
            true
        )

        binding5Star.rateText.setOnClickListener {
            viewModel?.trackRatingHappy(rating)

            // Opens the store, then closes the activity through onBackPressed without calling
            // dismissRatingPopup.
            AppConfig.openStore(this)
            onBackPressed()
        }

        binding5Star.laterText.setOnClickListener {
            dismiss()
            viewModel?.trackRatingNeutral(rating)
        }

        binding5Star.closeIcon.setOnClickListener {
            dismiss()
            viewModel?.trackRatingStar1(rating)

        }
    }
    /**
     * Lets the view model record that the popup was closed, then finishes through onBackPressed.
     */
    private fun dismiss() {
        viewModel?.dismissRatingPopup()
        onBackPressed()
    }

    override
    /**
     * Required by the base activity; nothing is done with the view here.
     */
    fun onViewHolderReady(view: View) {
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // Passing 0 for both animations closes the activity without a transition.
        overridePendingTransition(0, 0)
    }
}
