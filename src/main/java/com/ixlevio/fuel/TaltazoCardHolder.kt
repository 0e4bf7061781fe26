/*
 * Fills one recycled list card for a taltazo and routes the card's taps to navigation, analytics
 * or the event bus. setData stores the item and picks a theme, texts, a status label and at most
 * one button or call to action from the status code. The "buy_taltazo_flow" feature gate decides
 * whether the status message appears, what the apply button says and which flow a tap opens.
 * Buttons carry the taltazo's uniqueId in their view tag, which openTagAction reads back when
 * clicked.
 */
package com.ixlevio.fuel

import android.view.View
import app.dashboard.feature.FeatureGatingManager
import app.databinding.ItemTaltazoCardBinding
import app.di.AppComponentHolder
import events.TaltazoDialogEvent
import app.extensions.hide
import app.extensions.show
import app.extensions.tintDrawableWithPrimary
import app.navigation2.AppNavigator
import app.recycler.BaseViewHolder
import app.ui.ColorUtils
import app.ui.CurrencyFormatter
import app.ui.DateFormatter
import app.dateformat.DateFormats
import analytics2.AnalyticsLogger
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.R
import com.ixlevio.taltazo.model.TaltaZo
import org.greenrobot.eventbus.EventBus
import java.util.Date
import javax.inject.Inject

/**
 * Binds one TaltaZo into a card whose theme, text and buttons depend on the tag's status code.
 */
class TaltazoCardHolder(private val binding: ItemTaltazoCardBinding) :
    BaseViewHolder<TaltaZo>(binding.root) {

    /**
     * Injection runs first so activityNavigator is set before any root click can reach it.
     */
    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
        setRootClickListener()
    }

    @Inject
    lateinit var activityNavigator: AppNavigator
    /**
     * The item last bound by setData, read later by the root click handler.
     */
    private var tag: TaltaZo? = null
    /**
     * One shared listener instance, attached only to the apply button for statuses 0 and 1.
     */
    private val cardClickListener = View.OnClickListener { view -> onCardClicked(view) }

    /**
     * Left empty because the listeners are attached in init and setData.
     */
    override fun setListeners() {

    }

    private fun setRootClickListener() {
        binding.root.setOnClickListener(this::onRootClicked)
    }
    /**
     * A tap before any setData, or on a card with any other status, does nothing.
     */
    private fun onRootClicked(view: View) {
        // Only an active card (status 11) opens the detail screen
        val isNextEnable = tag?.status == 11
        if (isNextEnable){
            activityNavigator.openTaltazoDetail(binding.root.context,tag?.uniqueId)
        }

    }
    /**
     * Logs a count under "Cards" with this card's current adapter position after starting the
     * flow.
     */
    private fun onCardClicked(view: View) {
        openTagAction(view)
        AnalyticsLogger.CountEvents.logCountEvent("Cards", bindingAdapterPosition)
    }

    /**
     * The view's tag must hold the taltazo uniqueId as a String, set by setData on buttonApply
     * (statuses 0 and 1) or tvCta (status 2).
     */
    private fun openTagAction(view: View) {
        if (FeatureGatingManager.get().isFeatureEnabled("buy_taltazo_flow")) {
            activityNavigator.openBuyTaltazo(
                view.context,
                view.tag as String
            )
        } else {
            activityNavigator.openApplyTaltazo(
                view.context,
                view.tag as String
            )
        }
    }

    /**
     * Shown only when the gate is on and the message has a non-blank value, tinted with the
     * primary color; otherwise hidden.
     */
    private fun showStatusMessage(tag: TaltaZo) {
        if (FeatureGatingManager.get().isFeatureEnabled("buy_taltazo_flow")) {
            tag.statusMessage?.takeIf { it.isNotBlank() }?.let {
                binding.tvStatusMsg.text = it
                tintDrawableWithPrimary(binding.tvStatusMsg.background)
                show(binding.tvStatusMsg)
            } ?: hide(binding.tvStatusMsg)
        } else {
            hide(binding.tvStatusMsg)
        }
    }

    private fun setDarkTheme() {
        binding.vehicleImg.setImageResource(R.drawable.ic_truck_icon_black)
        binding.tollImg.setImageResource(R.drawable.ic_toll_icon_black)
        binding.vehicleNumber.setTextColor(ColorUtils.getColor(R.color.listprimary_black))
        binding.serialNumber.setTextColor(ColorUtils.getColor(R.color.listprimary_black))
        binding.tvBalance.setTextColor(ColorUtils.getColor(R.color.listprimary_black))

    }

    private fun setGreyTheme() {
        binding.vehicleImg.setImageResource(R.drawable.ic_truck_icon_grey)
        binding.tollImg.setImageResource(R.drawable.ic_toll_icon_grey)
        binding.vehicleNumber.setTextColor(ColorUtils.getColor(R.color.smalltext_lightgrey))
        binding.serialNumber.setTextColor(ColorUtils.getColor(R.color.smalltext_lightgrey))
        binding.tvBalance.setTextColor(ColorUtils.getColor(R.color.smalltext_lightgrey))
    }

    private fun onBuyClicked(view: View) {
        openTagAction(view)
    }

    private fun onConfirmReceiptClicked(tag: TaltaZo, view: View) {
        EventBus.getDefault().post(
            TaltazoDialogEvent("open_attach_taltazo_dialog", tag.uniqueId)
        )
    }

    /**
     * Prefers the number of the vehicle found by assignedTo and falls back to the tag's own
     * vehicleNumber when no vehicle matches.
     */
    private fun showVehicleNumber(tag: TaltaZo) {
        binding.vehicleNumber.text =
            VehicleFragmentDataManager.getInstance().getVehicleByLongId(tag.assignedTo)?.vehicleNumber
                ?: tag.vehicleNumber
    }

    /**
     * Holders are reused, so the balance group and call to action are hidden first and each status
     * branch shows only what it needs. For any status not listed below, only this shared setup is
     * applied.
     */
    override fun setData(data: TaltaZo) {
        tag = data
        hide(binding.groupCardBalance)
        hide(binding.tvCta)
        showVehicleNumber(data)
        showStatusMessage(data)
        // Clears any click listener left on the vehicle number by an earlier binding.
        binding.vehicleNumber.setOnClickListener(null)
        // The card's look depends on its status code
        when (data.status) {
            11 -> {
                setDarkTheme()
                show(binding.groupCardBalance)
                hide(binding.buttonApply)
                // Without a lastTxnAmount the balance text is empty rather than a formatted zero.
                binding.tvBalance.text =  data.lastTxnAmount?.let {String.format(binding.root.context.getString(R.string.price_format),
                    CurrencyFormatter.format(it)
                )} ?: ""
                binding.serialNumber.text = data.serialNumber
                show(binding.lastTxnTime)
                show(binding.vehicleImg)
                show(binding.vehicleNumber)
                hide(binding.cardState)
                // A timestamp of zero or below, or none at all, shows the no_transactions text
                // instead of a date and time.
                val parsableTime = data.lastTxnTs?.takeIf { it > 0 }?.let {
                    String.format(
                        binding.root.context.getString(R.string.str_comma_str),
                        DateFormats.getFormat().format(Date(it)),
                        DateFormatter.formatTime(it)
                    )
                } ?: binding.root.context.getString(R.string.no_transactions)
                binding.lastTxnTime.text = String.format(
                    binding.root.context.getString(R.string.str_nextline_str),
                    parsableTime,
                    data.lastTxnTollName?.trim() ?: ""
                )

                // A blocked tag keeps its active details but switches to the grey theme and shows
                // a red "blocked" label.
                if (data.isUserBlocked() || data.isAdminBlocked()){
                    setGreyTheme()
                    show(binding.cardState)
                    binding.cardState.setText(R.string.blocked_text)
                    binding.cardState.setTextColor(
                        ColorUtils.getColor(
                            R.color.cherry_red
                        )
                    )
                }
            }


            // Statuses 0 and 1 get an apply or buy button whose tag holds the uniqueId that
            // openTagAction reads.
            0, 1 -> {
                setGreyTheme()
                binding.serialNumber.text = data.serialNumber
                hide(binding.lastTxnTime)
                hide(binding.cardState)
                show(binding.buttonApply)
                binding.buttonApply.setOnClickListener(cardClickListener)
                binding.buttonApply.tag = data.uniqueId
                binding.buttonApply.text =
                    if (FeatureGatingManager.get().isFeatureEnabled("buy_taltazo_flow")) {
                        binding.root.context.getString(R.string.buy_text)
                    } else {
                        binding.root.context.getString(R.string.apply)
                    }
            }

            // Incomplete tags show a red label and a buy call to action that opens the same flow
            // as the apply button.
            2 -> {
                setGreyTheme()
                hide(binding.buttonApply)
                binding.serialNumber.text = data.serialNumber
                hide(binding.lastTxnTime)
                show(binding.cardState)
                binding.cardState.setText(R.string.incomplete)
                binding.cardState.setTextColor(
                    ColorUtils.getColor(
                        R.color.cherry_red
                    )
                )
                binding.tvCta.tag = data.uniqueId
                show(binding.tvCta)
                binding.tvCta.setText(R.string.buy_taltazo)
                binding.tvCta.setOnClickListener(this::onBuyClicked)
            }

            // Statuses 3 and 6 share the same under verification label.
            3, 6 -> {
                setGreyTheme()
                hide(binding.buttonApply)
                binding.serialNumber.text = data.serialNumber
                hide(binding.lastTxnTime)
                show(binding.cardState)
                binding.cardState.setText(R.string.under_verification)
                binding.cardState.setTextColor(
                    ColorUtils.getColor(
                        R.color.awaiting_data_color
                    )
                )

            }

            // Dispatched tags offer confirm receipt, which posts a dialog event carrying this
            // tag's uniqueId.
            7 -> {
                setGreyTheme()
                hide(binding.buttonApply)
                binding.serialNumber.text = data.serialNumber
                hide(binding.lastTxnTime)
                show(binding.vehicleImg)
                show(binding.cardState)
                binding.cardState.setText(R.string.dispatched)
                binding.cardState.setTextColor(
                    ColorUtils.getColor(
                        R.color.awaiting_data_color
                    )
                )
                show(binding.tvCta)
                binding.tvCta.setText(R.string.confirm_receipt)
                binding.tvCta.setOnClickListener { view ->
                    onConfirmReceiptClicked(data, view)
                }

            }
            // Rejected tags show only a red label with no button or call to action.
            12 -> {
                setGreyTheme()
                hide(binding.buttonApply)
                binding.serialNumber.text = data.serialNumber
                hide(binding.lastTxnTime)
                show(binding.cardState)
                binding.cardState.setText(R.string.rejected)
                binding.cardState.setTextColor(
                    ColorUtils.getColor(
                        R.color.cherry_red
                    )
                )
            }

        }
    }

}
