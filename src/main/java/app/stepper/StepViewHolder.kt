/*
 * Groups the icon, label, connector bar and fill animator that StepperView keeps for one step.
 */
package app.stepper

import android.animation.ValueAnimator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

class StepViewHolder(
    val iconView: ImageView,
    val labelView: TextView,
    val progress: ProgressBar?,
    var progressAnimator: ValueAnimator
)
