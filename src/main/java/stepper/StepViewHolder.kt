package stepper

import android.animation.ValueAnimator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Views of one step of a StepperProgressView. progressBar is null for the first step, which has no
 * bar before it.
 */
class StepViewHolder(
    val imageView: ImageView,
    val textView: TextView,
    val progressBar: ProgressBar?,
    var animator: ValueAnimator
)
