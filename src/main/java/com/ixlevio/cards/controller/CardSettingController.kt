/*
 * Drives a card settings screen with a switch that asks to block or unblock the card and a row
 * that opens a dialog to change the notifying number. The constructor registers on the event bus
 * and with the cached region, tags both views with progress descriptors, looks the card up by its
 * injected id and renders it. User choices go out as CardUserEvent posts. Declines that come back
 * on the bus revert the switch with listeners detached, so the revert posts nothing. While a
 * pending action is tracked in cardDetailInteractor, switch changes are ignored and row taps show
 * a toast. release unregisters and drops the binding.
 */
package com.ixlevio.cards.controller

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import org.greenrobot.eventbus.EventBus
import com.ixlevio.R
import com.ixlevio.common.eventbus.BusEvent
import com.ixlevio.common.manager.data.PrepaidCardDataManager
import app.databinding.CardSettingBinding
import app.di.AppComponentHolder
import events.CardControllerEventBus
import events.CardDetailEventBus
import events.CardUserEvent
import app.extensions.ViewUtils
import app.fuel2.CardDetails
import money.CardTransfer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.taltazo.request.ProgressStatus
import app.taltazo.request.ProgressStatusBuilder
import assetinput.ToastUtils
import javax.inject.Inject
import javax.inject.Named

class CardSettingController(private var binding: CardSettingBinding?) : LifecycleObserver {

    private var blocked: Boolean = false
    @Inject @field:Named("card_id")
    @JvmField
    var cardId: Long? = null
    private var card: CardDetails? = null
    @JvmField
    var fragmentManager: FragmentManager? = null
    private var selectedView: View? = null
    private var cardDetailInteractor: ProgressStatus? = null
    @Inject
    lateinit var mContext: Context


    /**
     * Checked means a block is requested and unchecked an unblock, but nothing is posted while a
     * pending action is tracked.
     */
    private val checkedChangeListener =
        CompoundButton.OnCheckedChangeListener { view, isChecked ->
            selectedView = view
            if (cardDetailInteractor == null) {
                if (isChecked) {
                    postBlockApproved()
                } else {
                    postUnblockApproved()
                }
            }
        }
    /**
     * When idle, a tap opens the number dialog for the tapped view. While an action is pending, it
     * shows that action's progress text with the tapped view's error text instead.
     */
    private val clickListener = View.OnClickListener { v ->
        if (cardDetailInteractor == null) {
            selectedView = v
            showMobileDialog()
        } else {
            logInteraction(v.tag)
        }
    }

    /**
     * setTags must run before updateView, because updateView reads the switch tag as a
     * ProgressStatus when a block or unblock is pending. mContext must already be injected here,
     * or the lateinit access throws.
     */
    init {
        ViewUtils.registerEventBus(this)
        registerBus()
        setTags()
        loadCard()
        updateView()
    }

    /**
     * After this, every binding access below becomes a no-op through the safe calls.
     */
    fun release() {
        ViewUtils.unregisterEventBus(this)
        binding = null
    }


    /**
     * The listeners are detached around each programmatic isChecked change, so that setting the
     * switch in code never posts a user approval.
     */
    private fun attachListeners() {
        binding?.cardStatusSwitch?.setOnCheckedChangeListener(checkedChangeListener)
        binding?.cardStatusSwitch?.isClickable = true
        binding?.notifyNumberLayout?.setOnClickListener(clickListener)
    }

    private fun detachListeners() {
        binding?.cardStatusSwitch?.setOnCheckedChangeListener(null)
        binding?.cardStatusSwitch?.isClickable = false
        binding?.notifyNumberLayout?.setOnClickListener(null)
    }

    /**
     * When cardId is null, card stays null, and updateView then hides the block row, leaves the
     * switch unchecked and shows the no-number text.
     */
    private fun loadCard() {
        card = cardId?.let {
            PrepaidCardDataManager.getInstance().getDataById(it)
        }
    }


    /**
     * Only the single-card update message is handled; its payload replaces the cached card before
     * the view is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardNotifyEvent(pubSubEvent: BusEvent) {
        if (pubSubEvent.message == "notify_single_prepaid_card_updated_success") {
            card = pubSubEvent.`object` as CardDetails
            updateView()
        }
    }

    /**
     * Other components can set which view is current and which action is pending through this bus,
     * which changes how both listeners behave.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCardControllerBus(cardControllerEventBus: CardControllerEventBus) {
        if (cardControllerEventBus.message == "current_selected_view") {
            selectedView = cardControllerEventBus.`object` as View
        } else if (cardControllerEventBus.message == "on_going_listener") {
            cardDetailInteractor = cardControllerEventBus.`object` as ProgressStatus?
        }
    }

    /**
     * A declined request puts the switch back to its earlier state, but only when the switch was
     * the last selected view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSettingDetailEvents(cardDetailEventBus: CardDetailEventBus) {
        if (cardDetailEventBus.message == "block_card_declined") {
            if (selectedView?.id == binding?.cardStatusSwitch?.id) {
                this.detachListeners()
                binding?.cardStatusSwitch?.isClickable = true
                binding?.cardStatusSwitch?.isChecked = false
                this.attachListeners()
            }
        } else if (cardDetailEventBus.message == "unblock_card_ceclined") {
            if (selectedView?.id == binding?.cardStatusSwitch?.id) {
                this.detachListeners()
                binding?.cardStatusSwitch?.isClickable = true
                binding?.cardStatusSwitch?.isChecked = true
                this.attachListeners()
            }
        }
    }

    /**
     * The id and texts in each tag are what logInteraction reads and what is handed to the detail
     * view for a pending switch action.
     */
    private fun setTags() {
        binding?.cardStatusSwitch?.tag = ProgressStatusBuilder()
            .setId("change_block_status")
            .setErrorText(mContext.getString(R.string.cant_change_card_state))
            .setInProgressText(mContext.getString(R.string.state_change_progress))
            .build()
        binding?.notifyNumberLayout?.tag = ProgressStatusBuilder()
            .setId("change_mobile_number")
            .setErrorText(mContext.getString(R.string.cant_change_mn))
            .setInProgressText(mContext.getString(R.string.mn_progress))
            .build()
    }

    private fun registerBus() {
        AppComponentHolder.getInstance().getCachedRegion().onCardSettingsOpened(this)

    }

    /**
     * selectedView travels as the payload so receivers know which control asked.
     */
    private fun postBlockApproved() {
        EventBus.getDefault().post(CardUserEvent("block_card_user_approved", selectedView));
    }

    /**
     * The dialog opens only when both a fragment manager and a selected view are set; otherwise
     * the tap has no effect.
     */
    private fun showMobileDialog() {
        val manager = fragmentManager
        val view = selectedView
        if (manager != null && view != null) {
            CardTransfer.newInstance(view).show(
                manager,
                "change_mobile_number"
            )

        }
    }

    /**
     * For example, with a block pending and the number row tapped, the toast joins the
     * state-change progress text and the cannot-change-number text.
     */
    private fun logInteraction(tag: Any) {
        ToastUtils.showToast(cardDetailInteractor?.inProgressText + (tag as ProgressStatus).errorText)
    }

    private fun postUnblockApproved() {
        EventBus.getDefault().post(CardUserEvent("unblock_card_user_approved", selectedView))
    }

    private fun updateView() {
        // The block row shows only for prepaid cards; a null card counts as not prepaid.
        binding?.blockedSwitchLl?.let { ViewUtils.setVisible(it, (card?.isPrepaidCard ?: false)) }
        // While any action is pending, listeners stay detached, so the switch and the number row
        // do not react.
        val inProgress = card?.actionInProgress?.isInProgress == true
        if (inProgress) {
            detachListeners()
            // a pending block/unblock is handed over to the detail view
            if (card?.actionInProgress?.action == "block" || card?.actionInProgress?.action == "unblock") {
                // Storing the switch's tag here also turns later number-row taps into the toast
                // path rather than the dialog.
                cardDetailInteractor = binding?.cardStatusSwitch?.tag as ProgressStatus
                EventBus.getDefault().post(
                    CardControllerEventBus(
                        "card_setting_to_detail_view",
                        cardDetailInteractor
                    )
                )
            }
        } else {
            detachListeners()
            // A null card or a null isBlocked leaves the switch unchecked.
            blocked = card?.isBlocked == true
            binding?.cardStatusSwitch?.isChecked = blocked
            attachListeners()
        }

        binding?.notifyingNumber?.text = if (card?.notifyingNumber != null) {
            card?.notifyingNumber
        } else {
            mContext.getString(R.string.no_number_set)
        }
    }

    companion object
}
