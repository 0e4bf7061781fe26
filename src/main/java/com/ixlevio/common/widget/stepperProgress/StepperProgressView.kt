package com.ixlevio.common.widget.stepperProgress

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixlevio.R
import stepper.StepItem
import stepper.StepListener
import stepper.StepViewHolder

class StepperProgressView<T : StepItem> @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {


    private val runningColor = ContextCompat.getColor(context, R.color.running_color)


    private val inactiveColor = Color.BLACK

    /**
     * The color of the progress bars between adjacent stepper items
     */
    private var progressColor = runningColor

    /**
     * The color of the labels each stepper item
     */
    private var textColor = Color.BLACK

    /**
     * The current step of the stepper
     */
    var currentStep: Int = 0
        private set
    private var listener: StepListener? = null
    private var steps: ArrayList<StepItem> = arrayListOf()

    /**
     * The list of references to the views associated with the stepper
     */
    private val stepViews: ArrayList<StepViewHolder> = arrayListOf()

    /**
     * The default duration for moving the progress from 0 to 100
     */
    private var animationDuration: Long = 500

    /**
     * Changes the currentStep and notifies the listener
     */
    private var stepChangeHandler: (Int) -> Unit = { step: Int ->
        when (step) {
            // Reaching the end of the list completes the stepper
            steps.size -> listener?.onComplete()
            else -> {
                // Any step other than steps.size is accepted here; goToPreviousStep does not move
                // back from step 0.
                currentStep = step

                updateStepViews()

                listener?.onStepChanged(currentStep)
            }
        }
    }

    private fun addStepView(stepItem: StepItem) {
        val image = LayoutInflater.from(context).inflate(
            R.layout.stepper_icon,
            this,
            false
        ) as ImageView

        val textView = LayoutInflater.from(context).inflate(
            R.layout.stepper_label,
            this,
            false
        ) as TextView

        var pb: ProgressBar? = null

        // Generate IDs for the constraints below
        image.id = View.generateViewId()
        textView.id = View.generateViewId()

        addView(image)
        addView(textView)

        val headerParams = textView.layoutParams as LayoutParams

        headerParams.endToEnd = this.id
        headerParams.topToBottom = image.id

        // If we are on the first step, we do not need to add the previous progress bar
        if (stepViews.isNotEmpty()) {
            val previousImage = stepViews.last().imageView
            val previousTextView = stepViews.last().textView
            (previousTextView.layoutParams as LayoutParams).apply {
                endToStart = textView.id
                // Setting this to -1 removes the earlier end-to-parent constraint, so only the
                // newest label stays pinned to the parent's end and the labels form a chain.
                endToEnd = -1
            }
            headerParams.startToEnd = previousTextView.id

            pb = LayoutInflater.from(context).inflate(
                R.layout.stepper_progress,
                this,
                false
            ) as ProgressBar

            pb.id = View.generateViewId()

            pb.progressTintList = ColorStateList.valueOf(progressColor)

            val pbParams = pb.layoutParams as LayoutParams
            pbParams.topToTop = image.id
            pbParams.bottomToBottom = image.id
            pbParams.startToEnd = previousImage.id
            // The bar spans the gap between the previous icon and this one and is vertically
            // centred on this icon. The first step has no bar, so progressBar stays null for index
            // 0.
            pbParams.endToStart = image.id

            addView(pb)
        } else headerParams.startToStart = id

        val imageParams = image.layoutParams as LayoutParams
        imageParams.apply {
            // The icon is centred over its label, so the label's position decides where the icon
            // sits in the row.
            startToStart = textView.id
            endToEnd = textView.id
            topToTop = this@StepperProgressView.id
        }
        textView.text = stepItem.title
        textView.setTextColor(textColor)

        val valueAnimator = ValueAnimator.ofFloat()

        stepViews.add(
            StepViewHolder(
                image,
                textView,
                pb,
                valueAnimator
            )
        )
    }

    private fun readAttributes() {
        val ta = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.StepperNavigationView,
            0,
            0
        )

        // The first step's bar is tinted when it is inflated, so these colors must be read before
        // any view is added.
        progressColor = ta.getColor(
            R.styleable.StepperNavigationView_stepperNavigationViewBProgressColor,
            runningColor
        )

        textColor = ta.getColor(
            R.styleable.StepperNavigationView_stepperNavigationViewATextColor,
            inactiveColor
        )

        // Now we can loop through the steps list
        steps.indices.forEach {
            addStepView(steps[it])
        }

        updateStepViews()

        ta.recycle()
    }

    private fun updateStepViews() {
        stepViews.forEachIndexed { index, stepView ->
            val textView = stepView.textView
            val imageView = stepView.imageView
            val progressBar = stepView.progressBar
            when {
                index == currentStep -> {
                    // Change check image
                    imageView.setImageResource(R.drawable.ic_active_wizard)

                    // The active label is drawn black, completed labels use running_color and
                    // upcoming labels use dark_gray. This overrides the textColor attribute set in
                    // addStepView.
                    textView.setTextColor(ContextCompat.getColor(context, R.color.black))
                    // Start animating the progress bar
                    stepView.animator = ValueAnimator.ofFloat(0F, 100F).setDuration(animationDuration).apply {
                        addUpdateListener { updateBarProgress(progressBar, it) }
                        start()
                    }
                }
                index < currentStep -> {
                    imageView.setImageResource(R.drawable.ic_selected_wizard)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.running_color))
                    progressBar?.progress = 100
                }
                index > currentStep -> {
                    imageView.setImageResource(R.drawable.ic_inactive_wizard)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.dark_gray))
                    progressBar?.progress = 0
                }
            }
        }
    }

    private fun updateBarProgress(progressBar: ProgressBar?, animator: ValueAnimator) {
        // The animated value goes from 0 to 100 and is truncated, so 57.9 becomes 57.
        val progress = (animator.animatedValue as Float).toInt()
        progressBar?.progress = progress
    }

    /**
     * Moves the progress bar to the next step
     */
    fun goToNextStep() {
        // Calling this on the last step passes steps.size, which only calls onComplete and leaves
        // currentStep and the views as they are.
        stepChangeHandler(currentStep + 1)
    }

    /**
     * Moves the progress bar to the previous step
     */
    fun goToPreviousStep() {
        if (currentStep > 0) stepChangeHandler(currentStep - 1)
    }

    fun setList(list: ArrayList<StepItem>) {
        steps = list
        // The views of an earlier list are removed, so each call shows only the new steps.
        removeAllViews()
        stepViews.clear()
        readAttributes()
    }
}
