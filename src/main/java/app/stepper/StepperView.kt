/*
 * Lays out a row of steps in a ConstraintLayout: each step is an icon above its label, and a
 * progress bar joins each icon to the one before it. setList stores the step data and rebuilds
 * every view. updateStepStates then styles each step against currentStep, so earlier steps are
 * marked done with full connectors, the current step gets an active icon and an animated
 * connector, and later steps look inactive with empty connectors. nextStep goes through the shared
 * click handler, which reports either a step change or completion to the listener. Icon size,
 * icons and colours all depend on whether the new UI preference is on.
 */
package app.stepper

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.extensions.tintDrawableWithPrimary
import app.listeners.StepChangeListener
import app.ui.AppConfig
import app.ui.ColorUtils
import app.user.UserSession
import com.ixlevio.R

class StepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives step changes and completion; while it is null these notices are simply skipped.
     */
    private var listener: StepChangeListener? = null
    /**
     * Zero-based index of the active step; only onStepClick changes it.
     */
    var currentStep: Int = 0
        private set
    private var stepperDataList = arrayListOf<LocoStepDataProvider>()
    /**
     * One holder per built step, in the same order as stepperDataList.
     */
    private val stepViews = arrayListOf<StepViewHolder>()
    /**
     * Milliseconds taken to fill the current step's connector from 0 to 100.
     */
    private var animationDuration = 500L


    private fun addStepView(icon: ImageView, label: TextView, progress: ProgressBar?) {
        // The empty animator stays on the holder until the step becomes current and
        // updateStepStates stores a real one.
        stepViews.add(StepViewHolder(icon, label, progress, ValueAnimator.ofFloat()))
    }
    /**
     * An index equal to the list size means moving past the last step. For example, with 3 steps
     * and currentStep 2, nextStep passes 3, so only onAllStepsCompleted fires and currentStep
     * stays 2. Any other index becomes the new current step without a range check.
     */
    private var onStepClick = { step: Int ->
        if (step == stepperDataList.size) {
            listener?.onAllStepsCompleted()
        } else {
            currentStep = step
            updateStepStates()
            listener?.onStepChanged(currentStep)
        }
    }

    private fun addStep(stepData: LocoStepDataProvider) {
        // Inflating against this parent with attachToRoot false gives
        // ConstraintLayout.LayoutParams, which the casts below rely on; the views are then added
        // by hand.
        val icon = LayoutInflater.from(context).inflate(R.layout.loco_stepper_tab_item_icon, this, false) as ImageView
        val label = LayoutInflater.from(context).inflate(R.layout.loco_stepper_tab_item_label, this, false) as TextView

        // Constraints refer to views by id, so each inflated view needs its own id.
        icon.id = View.generateViewId()
        label.id = View.generateViewId()

        addView(icon)
        addView(label)

        // Constraint label -  top
        (label.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The label starts out pinned to the parent's end as the last in the row; a later step
            // replaces this end constraint.
            endToEnd = this@StepperView.id
            topToBottom = icon.id
        }

        var progress: ProgressBar? = null
        // Every step after the first is chained to the previous one, while the first is pinned to
        // the parent's start, so the labels form one row from start to end.
        if (stepViews.isNotEmpty()) {
            val prevStep = stepViews.last()
            val prevIcon = prevStep.iconView
            val prevLabel = prevStep.labelView

            (prevLabel.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The previous label now ends at this label, and -1 (ConstraintLayout's UNSET)
                // removes its old pin to the parent's end.
                endToStart = label.id
                endToEnd = -1
            }

            (label.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToEnd = prevLabel.id
            }

            // The connector runs from the previous icon to this icon and is centred on it
            // vertically; it is stored with this step, so step n's bar is the link into step n.
            progress = LayoutInflater.from(context)
                .inflate(R.layout.loco_stepper_progress, this, false) as ProgressBar
            progress.id = View.generateViewId()
            progress.progressTintList = ColorStateList.valueOf(ColorUtils.primaryColor)
            progress.progressBackgroundTintList = getConnectorBackgroundTint()


            (progress.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = icon.id
                bottomToBottom = icon.id
                startToEnd = prevIcon.id
                endToStart = icon.id
            }

            addView(progress)
        } else {
            (label.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = this@StepperView.id
            }
        }


        // Constraint icon - above its label
        (icon.layoutParams as ConstraintLayout.LayoutParams).apply {
            startToStart = label.id
            endToEnd = label.id
            topToTop = this@StepperView.id
        }
        // The icon is 24dp square with the new UI and 16dp otherwise.
        if(UserSession.PREFS.isNewUiEnabled()){
            (icon.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = resources.getDimension(R.dimen.dimen_24_dp).toInt()
                width = resources.getDimension(R.dimen.dimen_24_dp).toInt()
            }
        }else{
            (icon.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = resources.getDimension(R.dimen.dimen_16_dp).toInt()
                width = resources.getDimension(R.dimen.dimen_16_dp).toInt()
            }
        }



        label.text = stepData.name

        addStepView(icon, label, progress)

        // The same vertical padding is set again for every step, so the last call's value is the
        // one that counts.
        val padding = resources.getDimension(R.dimen.dimen_16_dp).toInt()
        setPaddingRelative(0, padding, 0, padding)
    }
    /**
     * Scales the background drawable to a 24dp square bitmap and draws the number in 10sp text,
     * centred across and with its baseline 8dp above the bottom edge. textColor is a colour
     * resource id. If the drawable can't be loaded, no text is drawn and a BitmapDrawable with no
     * bitmap is returned.
     */
    private fun createNumberDrawable(stepNumber: Int, backgroundId: Int, textColor: Int): Drawable {
        val drawable = ContextCompat.getDrawable(context, backgroundId)
        val bitmap: Bitmap? = drawable?.toBitmap(
            AppConfig.dpToPx(24f, context).toInt(),
            AppConfig.dpToPx(24f, context).toInt()
        )
        val canvas = bitmap?.let { Canvas(it) }

        val textPaint = TextPaint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, textColor)
            textAlign = Paint.Align.CENTER
            textSize =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, context.resources.displayMetrics)
        }

        // draw number in center of bg
        canvas?.drawText(
            stepNumber.toString(),
            canvas.width / 2f,
            (canvas.height - AppConfig.dpToPx(8f, context)),
            textPaint
        )

        return BitmapDrawable(resources, bitmap)
    }
    /**
     * Removes the views of the earlier list before adding one step per entry, so calling setList
     * again replaces the steps.
     */
    private fun rebuildSteps() {
        removeAllViews()
        // addStep chains each new step to stepViews.last(), so stale holders would link the new
        // first step to views that were just removed.
        stepViews.clear()
        val count = stepperDataList.size

        for (i in 0 until count) {
            addStep(stepperDataList[i])
        }
        // currentStep is not reset here, so the rebuilt steps are styled against the index kept
        // from before.
        updateStepStates()
    }
    /**
     * The text colours passed in are resolved colour ints, not resource ids; only the pair for the
     * active UI mode is applied.
     */
    private fun applyStepStyle(
        icon: ImageView,
        label: TextView,
        newUiIcon: Drawable?,
        oldUiIcon: Drawable?,
        newUiTextColor: Int,
        oldUiTextColor: Int
    ) {
        if (UserSession.PREFS.isNewUiEnabled()) {
            icon.setImageDrawable(newUiIcon)
            label.setTextColor(newUiTextColor)
        } else {
            icon.setImageDrawable(oldUiIcon)
            label.setTextColor(oldUiTextColor)
        }
    }

    private fun updateStepStates() {
        // Example with three steps and currentStep 1: step 0 is styled as done; step 1 is active
        // and its connector fills from 0 to 100 over animationDuration; step 2 is inactive with an
        // empty connector. Step 0 has no connector, so its progress calls do nothing.
        stepViews.forEachIndexed { index, step ->
            val label = step.labelView
            val icon = step.iconView
            val progress = step.progress

            when {
                index == currentStep -> {
                    applyStepStyle(
                        icon,
                        label,
                        createNumberDrawable(index + 1, R.drawable.bg_active_step_grey, R.color.white),
                        ContextCompat.getDrawable(context, R.drawable.ic_active_wizard),
                        ContextCompat.getColor(context, R.color.grey_01),
                        ContextCompat.getColor(context, R.color.dark_1)
                    )
                    // A new animator starts on every pass, so the current connector refills from 0
                    // after each setList or step change.
                    val animator = ValueAnimator.ofFloat(0f, 100f)
                        .setDuration(animationDuration)
                    animator.addUpdateListener { updateProgress(progress, it) }
                    animator.start()
                    step.progressAnimator = animator
                }

                index < currentStep -> {
                    val newUiIcon =
                        ContextCompat.getDrawable(context, R.drawable.ic_selected_wizard_v3)?.apply {
                            tintDrawableWithPrimary(this)
                        }

                    val oldUiIcon =
                        ContextCompat.getDrawable(context, R.drawable.ic_selected_wizard)?.apply {
                            tintDrawableWithPrimary(this)
                        }

                    applyStepStyle(
                        icon,
                        label,
                        newUiIcon,
                        oldUiIcon,
                        ColorUtils.primaryColor,
                        ColorUtils.primaryColor
                    )

                    // The connector leading into a finished step is shown full.
                    progress?.progress = 100
                }

                index > currentStep -> {
                    applyStepStyle(
                        icon,
                        label,
                        createNumberDrawable(index + 1, R.drawable.bg_inactive_step_grey, R.color.grey_04),
                        ContextCompat.getDrawable(context, R.drawable.ic_inactive_wizard),
                        ContextCompat.getColor(context, R.color.grey_03),
                        ContextCompat.getColor(context, R.color.dark_2)
                    )

                    progress?.progress = 0
                }
            }
        }
    }

    private fun updateProgress(progress: ProgressBar?, animation: ValueAnimator) {
        // The animated float is truncated, so 49.7 sets progress to 49.
        val value = (animation.animatedValue as Float).toInt()
        progress?.progress = value
    }
    private fun getConnectorBackgroundTint(): ColorStateList {
        // The unfilled part of the connector is grey_04 with the new UI and unselected_state
        // otherwise.
        val colorRes = if (UserSession.PREFS.isNewUiEnabled())
            R.color.grey_04
        else
            R.color.unselected_state
        return ColorStateList.valueOf(
            ContextCompat.getColor(context, colorRes)
        )
    }
    fun nextStep(){
        // Going through onStepClick means that advancing from the last step reports completion
        // instead of moving the index.
        onStepClick(currentStep+1)
    }
    fun setList(list: ArrayList<LocoStepDataProvider>) {
        // The caller's list itself is kept, not a copy, so its size also decides when onStepClick
        // treats a step as past the end.
        this.stepperDataList = list
        rebuildSteps()
    }
}
