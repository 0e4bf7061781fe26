/*
 * Primary call-to-action button whose look is fixed in init and whose behaviour comes from a
 * RequestDemoCtaModel passed in later. The init block sets single-line ellipsized text and
 * padding, chooses a background by isNewUi and tints it with the primary colour.
 * setDeeplinkCtaData first injects the navigator, then sets the title (with a WhatsApp icon and
 * green tint for that kind) and a click listener that hands the model's action link to the
 * navigator.
 */
package com.ixlevio.common.newWidgets

import javax.inject.Inject

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.dashboard.feature.RequestKind
import app.di.AppComponentHolder
import app.extensions.createIconSpan
import app.extensions.setTint
import app.navigation2.AppNavigator
import app.ui.AppConfig
import app.ui.ColorUtils
import app.user.UserSession
import com.ixlevio.R
import com.ixlevio.landing.common.model.RequestDemoCtaModel

open class LocoPrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * Filled only by the injection inside setDeeplinkCtaData, which runs before the click listener
     * that uses it is set.
     */
    @Inject
    lateinit var activityNavigator: AppNavigator

    init {
        isAllCaps = false
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 1
        setPaddingRelative(
            AppConfig.dpToPx(16f, this.context).toInt(),
            AppConfig.dpToPx(12f, this.context).toInt(),
            AppConfig.dpToPx(16f, this.context).toInt(),
            AppConfig.dpToPx(12f, this.context).toInt()
        )

        gravity = Gravity.CENTER
        TextViewCompat.setTextAppearance(this, R.style.v3BodySemiBold16sp)
        background = ContextCompat.getDrawable(
            context,
            if (UserSession.PREFS.isNewUi()) R.drawable.bg_grey06_rounded_28 else R.drawable.bg_primary_sticky_button
        )
        background.setTint(ColorUtils.getPrimaryColor())
        setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    private fun openCtaLink(button: LocoPrimaryButton, ctaResponse: RequestDemoCtaModel, it: View) {
        button.activityNavigator.startDownload(button.context, ctaResponse.ctaActionLink, false)
    }

    private fun setTextWithIcon(title: String?, iconRes: Int) {
        text = String.format(context.getString(R.string.s_s_str), title).createIconSpan(
            iconRes
        )
    }

    private fun setButtonBackgroundColor(color: Int) {
        background.setTint(ContextCompat.getColor(context, color))
    }

    private fun setClickListener(model: RequestDemoCtaModel) {
        setOnClickListener { view ->
            openCtaLink(this, model, view)
        }
    }

    private fun setUiAndTitleInCta(model: RequestDemoCtaModel) {
        // A null ctaKind compares as not true and falls to the plain-title branch.
        if (model.ctaKind?.equals(RequestKind.REQUEST_KIND_WHATSAPP_LINK.enumValue) == true) {
            setTextWithIcon(model.ctaTitle, R.drawable.ic_whatsapp_icon)
            // Replaces the primary-colour tint set in init with green_01.
            setButtonBackgroundColor(R.color.green_01)
        } else {
            text = model.ctaTitle
        }
    }

    fun setDeeplinkCtaData(model: RequestDemoCtaModel?) {
        // Injection runs even for a null model, but without a model no title or listener is set
        // and the button keeps its XML text.
        AppComponentHolder.instance.appComponent.inject(this)
        model?.let {
            setUiAndTitleInCta(it)
            setClickListener(it)
        }
    }
}
