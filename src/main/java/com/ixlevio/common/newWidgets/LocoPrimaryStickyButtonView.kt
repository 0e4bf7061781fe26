/*
 * Card that wraps a LocoPrimaryButton below a drop-shadow strip, with all child views built in
 * code. The init block reads an optional title resource, builds the views, then sets the title;
 * setText must come after setupViews because setupViews is what creates primaryButton. The card
 * itself has zero elevation and a transparent background, so the visible shadow comes only from
 * the strip. setDeeplinkCta forwards the CTA model to the inner button.
 */
package com.ixlevio.common.newWidgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.setMargins
import app.ui.AppConfig
import app.user.UserSession
import com.ixlevio.R
import com.ixlevio.landing.common.model.RequestDemoCtaModel

class LocoPrimaryStickyButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private var primaryButton: LocoPrimaryButton? = null

    init {
        val typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.LocoPrimaryStickyButtonView)
        // -1 when the title is unset.
        val title = typeArray.getResourceId(R.styleable.LocoPrimaryStickyButtonView_locoPrimaryStickyButtonViewATitle, -1)

        typeArray.recycle()

        setupViews()
        setText(title)
    }

    private fun getCardLayoutParams(): LinearLayoutCompat.LayoutParams {
        val params = LinearLayoutCompat.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // The new UI insets the button by 16dp on every side; otherwise it fills the white frame
        // edge to edge.
        if (UserSession.PREFS.isNewUi()) params.setMargins(resources.getDimension(R.dimen.dimen_16_dp).toInt()) else params.setMargins(
            0,
            0,
            0,
            0
        )
        return params
    }

    private fun buildLayout(): View {
        val linearView = LinearLayoutCompat(context).apply {
            // Created here, before either child is added, so the white frame below can place it
            // and setText can reach it later.
            this@LocoPrimaryStickyButtonView.primaryButton = LocoPrimaryButton(context)
            orientation = LinearLayoutCompat.VERTICAL
            // The shadow strip spans the screen width and is 8dp tall under the new UI or 4dp
            // otherwise.
            addView(View(context).apply {
                background =
                    ContextCompat.getDrawable(context, R.drawable.bg_drop_shadow)
            }, AppConfig.screenWidth(context).toInt(), resources.getDimension(if (UserSession.PREFS.isNewUi()) R.dimen.dimen_08_dp else R.dimen.dimen_04_dp).toInt())

            addView(FrameLayout(context).apply {
                setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                addView(this@LocoPrimaryStickyButtonView.primaryButton, getCardLayoutParams())
            })
        }
        addView(linearView)
        return linearView
    }

    private fun setupViews() {
        resetElevation()
        // The corner radius is forced to 0 only in the old UI; the new UI keeps whatever radius
        // the card got from its attributes.
        if(!UserSession.PREFS.isNewUi()) applyRadius()
        buildLayout()
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
    }

    private fun resetElevation() {
        cardElevation = resources.getDimension(R.dimen.dimen_00_dp)
    }

    private fun applyRadius() {
        radius= 0f
    }

    private fun setText(title: Int?) {
        if (title != null && title != -1)
            primaryButton?.text = context.getString(title)
    }

    fun setDeeplinkCta(requestDemoCtaModel: RequestDemoCtaModel?) {
        primaryButton?.setDeeplinkCtaData(requestDemoCtaModel)
    }
}
