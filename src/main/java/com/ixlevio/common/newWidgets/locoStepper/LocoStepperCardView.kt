/*
 * Wraps a StepperView in a CardView and passes the card's own attrs and defStyleAttr to the
 * stepper, so the same XML attributes configure it. When the new theme is on at construction, the
 * card gets a white background rounded at the bottom and 24dp elevation; otherwise the CardView
 * defaults remain. getStepperView returns the one stepper created in init.
 */
package com.ixlevio.common.newWidgets.locoStepper

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.stepper.StepperView
import app.user.UserSession
import com.ixlevio.R

class LocoStepperCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    private val stepperViewRef: StepperView

    init {
        stepperViewRef = StepperView(context, attrs, defStyleAttr)
        addView(stepperViewRef)
        if (UserSession.isNewThemeEnabled()) {
            val background = ContextCompat.getDrawable(context, R.drawable.bg_white_rounded_bottom_16)
            elevation = resources.getDimension(R.dimen.dimen_24_dp)
            setBackground(background)
        }
    }

    fun getStepperView(): StepperView {
        return stepperViewRef
    }

}
