/*
 * Runs the card detail screen. Once the app initialiser reports ready, construction wires the four
 * header buttons (each tagged with a ProgressStatus), sets up the history pager, applies write
 * permission and the brand colour, then binds the card's balance, vehicle, last use and
 * pending-action banner from PrepaidCardDataManager. A click opens a dialog, and its approval
 * comes back as a CardUserEvent, which calls CardsHttpApiService and stores the matching
 * ProgressStatus in interactor. Results arrive as CardDetailEventBus or BusEvent events, which
 * clear or keep interactor and refetch. While interactor is non-null, clicks are refused, and each
 * handler reposts the current interactor as "on_going_listener".
 */
package cards.detail

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.ixlevio.R
import com.ixlevio.cards.model.CardTransactionRequest
import com.ixlevio.cards.model.MobileNumberChangeRequest
import com.ixlevio.common.eventbus.BusEvent
import com.ixlevio.common.manager.AppInitialiser
import com.ixlevio.common.manager.data.PrepaidCardDataManager
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import app.databinding.FragmentCardDetailBinding
import app.ui.ColorUtils
import app.ui.CurrencyFormatter
import app.ui.DateFormatter
import assetinput.ToastUtils
import app.taltazo.request.ProgressStatus
import app.taltazo.request.ProgressStatusBuilder
import app.di.AppComponentHolder
import app.passbook3.CardHistory
import ui2.BaseController
import javax.inject.Inject
import javax.inject.Named
import app.extensions.ViewUtils
import money.AddRemoveMoneyFragment
import money.CardSearch
import dialogs.ConfirmDialog
import dialogs.ConfirmationListener
import events.CardControllerEventBus
import events.CardDetailEventBus
import events.CardUserEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cards.service.CardsHttpApiService
import app.vehicle.manager.VehicleFragmentDataManager
import permissions.PermissionsManager
import app.fuel2.CardDetails
import org.greenrobot.eventbus.EventBus
import app.dateformat.DateFormats
import java.util.Date

/**
 * Takes the view binding of the detail fragment and keeps all of its state in mutable fields that
 * the event handlers change on the main thread.
 */
class CardDetailViewHolder(private val context: Context, private val binding: FragmentCardDetailBinding) :
    BaseController(binding.root) {

    /**
     * Set only by applyPermissions. bindCardDetails reads it to decide whether changeActionText
     * may be shown again after a state other than 1.
     */
    private var isWritable = false

    /**
     * Null when the context is not a FragmentActivity. In that case setupViewPager throws and
     * handleClick opens nothing.
     */
    var fragmentManager: FragmentManager? = (context as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager
    /**
     * Used for every Glide load in bindCardDetails, so it must be set before the first fetchCard.
     */
    @Inject
    lateinit var requestOptions: RequestOptions

    @Inject
    lateinit var cardsHttpApiService: CardsHttpApiService

    /**
     * ProgressStatus of the action in flight. Non-null blocks all clicks. The event handlers set
     * it and only hideError clears it.
     */
    private var interactor: ProgressStatus? = null
    /**
     * The last view accepted by onClickListener. Several approval handlers take its tag with !!,
     * so they rely on an earlier click.
     */
    private var selectedView: View? = null
    /**
     * Copied from assignedVehicleId on each bind. handleClick uses it to choose between the
     * removal confirmation and the vehicle search.
     */
    private var vehicleId: Long? = null

    /**
     * Injected through its setter with the "card_id" qualifier and defaults to 0. It is the key
     * for every data manager lookup and service call.
     */
    @set:Inject @setparam:Named("card_id")
    var cardId: Long? = 0
    private var cardConfig: CardDetails? = null
    /**
     * False until the first bind, so the pager's tab is chosen automatically only once.
     */
    private var pageChosen = false

    /**
     * isActionAllowed runs before the pending check, so a zero-balance toast can appear even while
     * another action is pending. With no action pending, the click records the view, opens its
     * dialog and announces the view. Otherwise it toasts the pending text joined to the clicked
     * view's error text: with add money pending, tapping remove money shows the credit-in-progress
     * text followed by the can't-withdraw text.
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener { v ->

        if (isActionAllowed(v.id)) {
            if (interactor == null) {
                selectedView = v
                handleClick(v.id)
                EventBus.getDefault().post(CardControllerEventBus("current_selected_view", v))
            } else {
                showTagMessage(v.tag)
            }
        }
    }

    /**
     * The order matters. Injection comes before any bind because bindCardDetails uses
     * requestOptions. Click setup comes first because binding reads the money buttons' tags as
     * ProgressStatus. The pager must exist before binding sets currentItem, and permissions set
     * isWritable before binding reads it. If the app is not initialised, nothing is registered or
     * bound.
     */
    init {
        if (AppInitialiser.getInstance().isInitialised) {
            onRegister()
            injectDependencies()
            setupClickListeners()
            setupViewPager()
            applyPermissions()
            applyBrandColor()
            reload()
            binding.viewPager.root.setOnTouchListener(::onTouch)

            // The cached copy only decides whether to fetch. fetchCard then replaces cardConfig
            // with the result of getAndFetch.
            cardConfig = findCard()
            if (cardConfig != null) {
                fetchCard()
            }
        }
    }

    /**
     * Only the two money buttons take the primary colour.
     */
    private fun applyBrandColor() {
        val primaryColor = ColorUtils.getPrimaryColor()
        binding.cardDetailHeader.removeMoney.setBackgroundColor(primaryColor)
        binding.cardDetailHeader.addMoney.setBackgroundColor(primaryColor)
    }

    /**
     * A null cardId returns null without a lookup.
     */
    private fun findCard(): CardDetails? {
        return cardId?.let { PrepaidCardDataManager.getInstance().getDataById(it) }
    }

    /**
     * A null result clears cardConfig without rebinding, so the views keep their old values, and
     * isActionAllowed then refuses remove money.
     */
    private fun fetchCard() {
        cardConfig = PrepaidCardDataManager.getInstance().getAndFetch(cardId.toString())
        cardConfig?.let {
            bindCardDetails()
            updateViews()
        }
    }

    /**
     * Clearing interactor here is what re-enables clicks, so every path that ends an action calls
     * this.
     */
    private fun hideError() {
        ViewUtils.gone(binding.cardDetailHeader.errorTextLl)
        interactor = null
    }

    private fun setupViewPager() {
        // The !! makes construction throw when no FragmentActivity was found.
        val adapterModule = CardHistory(fragmentManager!!)
        binding.viewPager.root.adapter = adapterModule
        binding.tabLayout.setupWithViewPager(binding.viewPager.root)
    }

    /**
     * Only remove money is checked. It needs a positive balance, and a null cardConfig or balance
     * counts as not allowed. A balance of 0 toasts zero_balance_text and returns false, while
     * every other view id returns true.
     */
    private fun isActionAllowed(id: Int): Boolean {
        if ((id == binding.cardDetailHeader.removeMoney.id)) {
            if (cardConfig?.balance?.let { it > 0 } == true)
                return true
            else
                ToastUtils.showToast(R.string.zero_balance_text)
            return false
        } else
            return true
    }


    /**
     * Requires a non-null cardConfig whose isPrepaidCard, lastTxnTs, balance and isBlocked are
     * set, since each is read with !!. The method ends either by returning early with a pending
     * banner or by calling hideError.
     */
    private fun bindCardDetails() {
        vehicleId = cardConfig?.assignedVehicleId

        val iconRes =
            if (cardConfig?.isPrepaidCard!!) R.drawable.ic_prepaid_detail else R.drawable.ic_fuel_detail
        val balanceText =
            if (cardConfig?.isPrepaidCard!!) context.getString(R.string.prepaid_Card_balance) else context.getString(
                R.string.fuel_card_balance
            )


        // lastTxnTs is treated as epoch milliseconds by Date(long). Zero or a negative value
        // selects no_transactions instead of a date.
        val lastUsedText = if (cardConfig?.lastTxnTs!! > 0) {
            "${context.getString(R.string.last_used)} ${DateFormats.getDateTimeFormat()
                .format(Date(cardConfig?.lastTxnTs!!))}, ${DateFormatter.formatTime(cardConfig?.lastTxnTs)}"
        } else {
            context.getString(R.string.no_transactions)
        }

        // The vehicle is looked up only when one is assigned. An unknown id leaves an empty
        // vehicle number.
        val vehicle = if (cardConfig?.assignedVehicleId != null) VehicleFragmentDataManager.getInstance().getVehicleByLongId(vehicleId) else null
        val vehicleNumber = vehicle?.vehicleNumber ?: ""

        // state 1 means no vehicle is assigned to the card
        if (cardConfig?.state == 1) {
            ViewUtils.invisible(binding.cardDetailHeader.state)
            Glide.with(context)
                .load(R.drawable.ic_vehicle_1_unassigned)
                .apply(requestOptions)
                .into(binding.cardDetailHeader.vehicleImg)

            binding.cardDetailHeader.vehicleNumber.setText(R.string.no_vehicle)
            binding.cardDetailHeader.removeActionText.setText(R.string.assign_vehicle)
            ViewUtils.invisible(binding.cardDetailHeader.changeActionText)
        } else {
            ViewUtils.show(binding.cardDetailHeader.state)
            Glide.with(context)
                .load(R.drawable.ic_vehicle_1_black)
                .apply(requestOptions)
                .into(binding.cardDetailHeader.vehicleImg)

            binding.cardDetailHeader.vehicleNumber.setText(vehicleNumber)
            binding.cardDetailHeader.removeActionText.setText(R.string.remove_text)
            // When not writable, changeActionText is left as applyPermissions set it, though its
            // text is still updated below.
            if (isWritable)
                ViewUtils.show(binding.cardDetailHeader.changeActionText)

            binding.cardDetailHeader.changeActionText.setText(
                ViewUtils.underlineText(
                    context.getString(
                        R.string.change_text
                    )
                )
            )

        }

        // The card icon depends only on isPrepaidCard: prepaid or fuel.
        Glide.with(context)
            .load(iconRes)
            .apply(requestOptions)
            .into(binding.cardDetailHeader.imgCard)

        binding.cardDetailHeader.textCardType.text = balanceText
        binding.cardDetailHeader.balanceText.text =
            String.format(
                context.getString(R.string.price_format),
                CurrencyFormatter.format(cardConfig?.balance!!)
            )

        binding.cardDetailHeader.textLastTxnTs.text = lastUsedText


        // The block banner set here survives only when an action-in-progress branch below returns
        // early. Otherwise hideError at the end hides it again.
        if (cardConfig?.isBlocked!!) {
            EventBus.getDefault().post(CardUserEvent("show_block_status"))
            showErrorMessage(context.getString(R.string.card_block_wait))
        }

        // On the first bind a blocked card opens on tab 1 and any other card on tab 0.
        if (pageChosen) {
            // the page is chosen as the card first shows; later updates keep the tab the user is on
        } else if (cardConfig?.isBlocked!!) {
            binding.viewPager.root.currentItem = 1
        } else {
            binding.viewPager.root.currentItem = 0
        }
        pageChosen = true

        // For credit and debit, interactor is set to the matching money button's tag, so clicks
        // stay blocked across refetches while the action runs. The other actions show a banner but
        // keep interactor as it was. Every branch returns, which skips hideError.
        if (cardConfig?.actionInProgress != null) {
            if (cardConfig?.actionInProgress?.isInProgress!!) {
                when (cardConfig?.actionInProgress?.action!!) {
                    "credit" -> {
                        showErrorMessage(context.getString(R.string.credit_req_wait))
                        interactor = binding.cardDetailHeader.addMoney.tag as ProgressStatus
                        return
                    }
                    "debit" -> {
                        showErrorMessage(context.getString(R.string.debit_req_wait))
                        interactor = binding.cardDetailHeader.removeMoney.tag as ProgressStatus
                        return
                    }
                    "block" -> {
                        showErrorMessage(context.getString(R.string.block_request_wait))
                        return
                    }
                    "unblock" -> {
                        showErrorMessage(context.getString(R.string.unblock_req_wait))
                        return
                    }
                    else -> {
                        showErrorMessage(context.getString(R.string.req_wait))
                        return
                    }


                }
            }
        }
        hideError()
    }

    private fun applyPermissions() {
        // A null permission object counts as read-only and hides all four action views.
        val allow: Boolean = PermissionsManager.getPrepaidCardsPermissions()?.isWritable == true
        ViewUtils.setVisibility(binding.cardDetailHeader.removeMoney, allow)
        ViewUtils.setVisibility(binding.cardDetailHeader.addMoney, allow)
        ViewUtils.setVisibility(binding.cardDetailHeader.changeActionText, allow)
        ViewUtils.setVisibility(binding.cardDetailHeader.removeActionText, allow)
        isWritable = allow
    }

    /**
     * The tags passed to show match the ids given to the ProgressStatus tags in
     * setupClickListeners, for example "add_money".
     */
    private fun handleClick(id: Int) {
        fragmentManager?.let {
            when (id) {
                binding.cardDetailHeader.addMoney.id -> {
                    AddRemoveMoneyFragment.newInstance("add_money").show(it, "add_money")
                }

                binding.cardDetailHeader.removeMoney.id -> {
                    AddRemoveMoneyFragment.newInstance("remove_money").show(it, "remove_money")
                }

                binding.cardDetailHeader.changeActionText.id -> {
                    CardSearch.newInstance().show(it, "truck_change")
                }

                // With a vehicle assigned, confirming posts remove_vehicle_user_approved carrying
                // vehicleId, which onReceiveCardInternalBus turns into a service call. With none,
                // the same vehicle search as changeActionText opens.
                binding.cardDetailHeader.removeActionText.id -> {
                    if (vehicleId != null) {
                        run {
                            ConfirmDialog(
                                context,
                                context.getString(R.string.remove_vehicle),
                                context.getString(R.string.remove_vehicle_message),
                                context.getString(R.string.ok_text),
                                context.getString(R.string.cancel_text),
                                object :
                                    ConfirmationListener {
                                    override fun onConfirm() {
                                        EventBus.getDefault()
                                            .post(
                                                CardUserEvent(
                                                    "remove_vehicle_user_approved",
                                                    vehicleId
                                                )
                                            )
                                    }

                                    // Cancelling posts nothing, so interactor stays null and no
                                    // request is made.
                                    override fun onCancel() {

                                    }

                                })
                        }
                    } else {
                        run {
                            CardSearch.newInstance().show(it, "truck_change")

                        }
                    }

                }
            }
        }

    }

    /**
     * Shows the banner without touching interactor, so it does not by itself block clicks.
     */
    private fun showErrorMessage(status: String) {
        ViewUtils.show(binding.cardDetailHeader.errorTextLl)
        binding.cardDetailHeader.alertText.text = status
    }

    /**
     * Requires interactor to be non-null. Both callers run after an approval handler has set it.
     */
    private fun showPendingMessage() {
        ViewUtils.show(binding.cardDetailHeader.errorTextLl)
        binding.cardDetailHeader.alertText.text = interactor!!.inProgressText
    }

    /**
     * Called only when interactor is non-null. The two texts are joined with no separator, and the
     * tag must be a ProgressStatus, which all four clickable views carry.
     */
    private fun showTagMessage(tag: Any?) {
        ToastUtils.showToast(
            (interactor!!.inProgressText +
                    (tag as ProgressStatus).errorText)
        )
    }

    /**
     * Disables the root view while a touch on the pager is in progress and re-enables it on
     * ACTION_UP. Returning false leaves the pager to handle the event itself.
     */
    private fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        rootView.isEnabled = false
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            rootView.isEnabled = true
        }
        return false
    }

    /**
     * Each ProgressStatus tag supplies the texts later used by showTagMessage and
     * showPendingMessage and becomes interactor when its action is approved.
     */
    private fun setupClickListeners() {
        binding.cardDetailHeader.removeMoney.setOnClickListener(onClickListener)
        binding.cardDetailHeader.removeMoney.tag =
            ProgressStatusBuilder().setId("remove_money")
                .setErrorText(context.getString(R.string.cant_withdraw_money))
                .setInProgressText(
                    context.getString(R.string.money_debit_in_progress)
                )
                .build()

        binding.cardDetailHeader.addMoney.setOnClickListener(onClickListener)
        binding.cardDetailHeader.addMoney.tag =
            ProgressStatusBuilder().setId("add_money")
                .setErrorText(context.getString(R.string.cant_add_monet))
                .setInProgressText(
                    context.getString(R.string.money_credit_in_progress)
                )
                .build()

        binding.cardDetailHeader.changeActionText.setOnClickListener(onClickListener)
        binding.cardDetailHeader.changeActionText.tag =
            ProgressStatusBuilder().setId("truck_change")
                .setErrorText(context.getString(R.string.cant_change_truck))
                .setInProgressText(
                    context.getString(R.string.truck_change_in_progress)
                )
                .build()

        binding.cardDetailHeader.removeActionText.setOnClickListener(onClickListener)
        binding.cardDetailHeader.removeActionText.tag =
            ProgressStatusBuilder().setId("reomve_truck")
                .setErrorText(context.getString(R.string.cant_remove_truck))
                .setInProgressText(
                    context.getString(R.string.truck_removal_in_progress)
                )
                .build()

        // The listener ignores every tab event. Tab changes follow the pager through
        // setupWithViewPager.
        binding.tabLayout.addOnTabSelectedListener(EmptyTabListener())
    }

    /**
     * Lets another card screen hand over its in-flight ProgressStatus, so this screen blocks
     * clicks while that action runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getTagFromSetting(cardControllerEventBus: CardControllerEventBus) {
        if (cardControllerEventBus.message == "card_setting_to_detail_view") {
            interactor = cardControllerEventBus.`object` as ProgressStatus
        }
    }

    /**
     * Calls the base reload and then refetches, rebinding only if the manager returns a card.
     */
    override fun onRefresh() {
        reload()
        fetchCard()
    }

    /**
     * On success the event's object becomes the card directly. On failure the cached copy is
     * rebound if one exists. Both cases then post the current interactor and call updateViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardNotifyevents(cardManagerNotifier: BusEvent) {
        when (cardManagerNotifier.message) {
            "notify_single_prepaid_card_updated_success" -> {
                cardConfig = cardManagerNotifier.`object` as CardDetails
                bindCardDetails()
                EventBus.getDefault().post(CardControllerEventBus("on_going_listener", interactor))
                updateViews()
            }
            "notify_single_prepaid_card_updated_failure" -> {

                cardConfig = cardId?.let {
                    PrepaidCardDataManager.getInstance().getDataById(
                        it
                    )
                }
                if (cardConfig != null)
                    bindCardDetails()
                EventBus.getDefault().post(CardControllerEventBus("on_going_listener", interactor))
                updateViews()
            }
            else -> {

            }
        }
    }

    fun onDestroy() {
        unregisterEventBus()
    }

    /**
     * Each approval shows the requesting banner, sets interactor so further clicks are refused,
     * and starts the service call, whose outcome arrives through onReceiveCardDetailEvents.
     * Messages not matched here, such as show_block_status posted by bindCardDetails, still repost
     * interactor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCardInternalBus(cardInternalEventBus: CardUserEvent) {
        when (cardInternalEventBus.message) {
            "remove_vehicle_user_approved" -> {
                showErrorMessage(
                    context.getString(R.string.requesting)
                )
                // Takes the ProgressStatus of the view clicked last, here removeActionText.
                interactor = selectedView!!.tag as ProgressStatus
                cardsHttpApiService.disassociateVehicle(cardId)
            }
            "unblock_card_user_approved" -> {
                showErrorMessage(
                    context.getString(R.string.requesting)
                )
                // The view comes from the event object rather than selectedView, so the poster
                // decides which ProgressStatus blocks clicks.
                interactor = (cardInternalEventBus.`object` as View).tag as ProgressStatus
                cardsHttpApiService.unblockCard(cardId)
            }
            "block_card_user_approved" -> {
                showErrorMessage(
                    context.getString(R.string.requesting)
                )
                interactor = (cardInternalEventBus.`object` as View).tag as ProgressStatus
                cardsHttpApiService.blockCard(cardId)
            }
            "change_mobile_nunmber_user_approved" -> {
                showErrorMessage(
                    context.getString(R.string.requesting)
                )
                interactor =
                    (cardInternalEventBus.`object` as MobileNumberChangeRequest).currentSelectedView?.tag as ProgressStatus
                cardsHttpApiService.changeNotifyingMobile(
                    cardId,
                    cardInternalEventBus.`object` as MobileNumberChangeRequest
                )
            }

            "change_vehicle_user_approved" -> {
                showErrorMessage(
                    context.getString(R.string.requesting)
                )
                interactor = selectedView!!.tag as ProgressStatus
                // The vehicle's uniqueId is converted with toLong before the call, the same as in
                // add_vehicle_user_approved below.
                cardsHttpApiService.updateAssociatedVehicle(
                    cardId,
                    (cardInternalEventBus.`object` as Vehicle).uniqueId.toLong()
                )
            }
            "add_vehicle_user_approved" -> {
                showErrorMessage(
                    context.getString(R.string.requesting)
                )
                interactor = selectedView!!.tag as ProgressStatus
                cardsHttpApiService.updateAssociatedVehicle(
                    cardId,
                    (cardInternalEventBus.`object` as Vehicle).uniqueId.toLong()
                )
            }
            "remove_money_user_approved" -> {
                showErrorMessage(
                    context.getString(R.string.requesting)
                )
                interactor = selectedView!!.tag as ProgressStatus
                cardsHttpApiService.withdrawMoney(
                    cardId,
                    cardInternalEventBus.`object` as CardTransactionRequest
                )
            }
            "add_money_user_approved" -> {
                showErrorMessage(
                    context.getString(R.string.requesting)
                )
                interactor = selectedView!!.tag as ProgressStatus
                cardsHttpApiService.addMoney(
                    cardId,
                    cardInternalEventBus.`object` as CardTransactionRequest
                )
            }

        }
        EventBus.getDefault().post(CardControllerEventBus("on_going_listener", interactor))
    }


    /**
     * Approved money, vehicle and mobile results clear the pending state and refetch. Declined
     * ones toast the message and clear it. Approved block and unblock show the pending text and
     * keep interactor until a refetched card stops reporting an action in progress. Every event,
     * matched or not, reposts interactor and calls updateViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCardDetailEvents(cardDetailEventBus: CardDetailEventBus) {

        when (cardDetailEventBus.message) {

            "add_money_approved" -> {
                // hideError runs before fetchCard, so a card that still reports a credit in
                // progress sets interactor again during the rebind.
                hideError()
                fetchCard()
            }
            "add_money_declined" -> {
                if (cardDetailEventBus.`object` != null)
                    ToastUtils.showToast(cardDetailEventBus.`object` as String)
                else
                    ToastUtils.showToast(R.string.unable_to_block_card)
                hideError()

            }
            "remove_money_approved" -> {
                hideError()
                fetchCard()
            }
            "remove_money_declined" -> {
                if (cardDetailEventBus.`object` != null)
                    ToastUtils.showToast(cardDetailEventBus.`object` as String)
                else
                    ToastUtils.showToast(R.string.unable_to_block_card)
                hideError()


            }
            "vehicle_deletion_declined" -> {
                ToastUtils.showToast(cardDetailEventBus.`object` as String)
                hideError()

            }
            "vehicle_deletion_approved" -> {
                // Here fetchCard runs first, so interactor ends null even if the rebind had set
                // it.
                fetchCard()
                hideError()
            }
            "vehicle_updation_approved" -> {
                fetchCard()
                hideError()
            }
            "vehicle_updation_declined" -> {
                ToastUtils.showToast(cardDetailEventBus.`object` as String)
                hideError()

            }
            "change_mobile_number_approved" -> {
                ToastUtils.showToast(R.string.number_changed_successfully)
                fetchCard()
                hideError()
            }
            "change_mobile_number_declined" -> {
                ToastUtils.showToast(cardDetailEventBus.`object` as String)
                hideError()
            }
            "block_card_approved" -> {
                // interactor keeps the ProgressStatus set on approval, whose in-progress text
                // fills the banner until the refetch rebinds.
                showPendingMessage()
                fetchCard()
            }
            "block_card_declined" -> {
                if (cardDetailEventBus.`object` != null)
                    ToastUtils.showToast(cardDetailEventBus.`object` as String)
                else
                    ToastUtils.showToast(R.string.unable_to_block_card)
                hideError()

            }
            "unblock_card_approved" -> {
                showPendingMessage()
                fetchCard()

            }
            "unblock_card_ceclined" -> {
                if (cardDetailEventBus.`object` != null) {
                    ToastUtils.showToast(cardDetailEventBus.`object` as String)
                } else {
                    ToastUtils.showToast(R.string.unable_to_block_card)
                }
                hideError()

            }
            else -> {

            }
        }
        EventBus.getDefault().post(CardControllerEventBus("on_going_listener", interactor))
        updateViews()
    }

    /**
     * requestOptions and cardsHttpApiService are lateinit and are read only after this call in
     * init. Reading either one unset throws.
     */
    private fun injectDependencies() {
        AppComponentHolder.getInstance().getCachedRegion().onCardDetailsLoaded(this)
    }


    /**
     * Implements all three callbacks as no-ops.
     */
    private class EmptyTabListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }
}
