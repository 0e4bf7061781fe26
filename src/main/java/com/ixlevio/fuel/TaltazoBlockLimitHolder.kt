/*
 * Drives the header of one tag's detail screen from two sources: the tag cached in
 * TaltaZoDataManager, which is read on each refresh, and the EventBus events handled in
 * onLimitEvent and onTaltazoEvent. Button taps start requests for limit details, block, unblock
 * and the certificate steps. Their answers come back as events that either redraw the header
 * through refresh or start the next request. onStart must run before any of this, because it
 * registers the subscriber, wires the buttons and does the first refresh; onStop unregisters, so
 * events that arrive while stopped are not handled.
 */
package com.ixlevio.fuel

import android.view.View
import androidx.fragment.app.FragmentManager
import app.databinding.TaltazoFragmentBinding
import app.di.AppComponentHolder
import app.navigation2.AppNavigator
import app.taltazo.limit.LimitDetailsResponse
import app.taltazo.limit.LimitingTaltazoDescription
import app.taltazo.limit.LimitingTaltazoEvent
import app.taltazo.limit.LimitingTaltazoService
import app.ui.CurrencyFormatter
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import com.ixlevio.taltazo.FileDownloader
import com.ixlevio.taltazo.TaltazoHttpApiService
import com.ixlevio.taltazo.model.FastCertficateUserDetails
import com.ixlevio.taltazo.model.TaltazoCertiDownloadResponse
import com.ixlevio.taltazo.model.TaltazoCertiExists
import com.ixlevio.taltazo.model.TaltaZo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * Header of the taltazo detail screen: the tag's vehicle, serial number and balance, the
 * block/unblock button (confirmed through BlockUnblockConfirmationDialog) and the limit button.
 * The tag is read from TaltaZoDataManager on every refresh, and fetched when it is not cached yet.
 */
class TaltazoBlockLimitHolder(
    private val binding: TaltazoFragmentBinding,
    private val taltazoId: String?,
    private val fragmentManager: FragmentManager
) {

    @Inject
    lateinit var taltazoHttpApiService: TaltazoHttpApiService

    @Inject
    lateinit var activityNavigator: AppNavigator

    @Inject
    lateinit var limitingTaltazoService: LimitingTaltazoService

    private var taltazo: TaltaZo? = null

    /** The tag's limit as last read (null when none is set): the limit button opens it. */
    private var limit: LimitDetailsResponse? = null

    init {
        // Fills the @Inject fields at construction, so every lateinit service below is set before
        // onStart or a handler reads it.
        AppComponentHolder.getInstance().getComponentInjector().injectDependency(this)
    }

    fun onStart() {
        // EventBus throws when a subscriber registers twice, so each onStart needs an onStop
        // before the next one.
        EventBus.getDefault().register(this)
        binding.blockButton.setOnClickListener { onBlockClicked() }
        binding.limitButton.setOnClickListener { onLimitClicked() }
        // Starts a chain handled in onTaltazoEvent: the exists answer leads to either the download
        // URL request or the user details request, and each of those leads to the download or to
        // the certificate screen; nothing happens when taltazoId is null.
        binding.certificateButton.setOnClickListener { taltazoId?.let { taltazoHttpApiService.getTaltazoCertiExists(it) } }
        refresh()
    }

    fun onStop() {
        EventBus.getDefault().unregister(this)
    }

    fun refresh() {
        // Uses the cached tag and falls back to getAndFetch when getItemFromId finds none; if the
        // tag is still null, the tag check below returns and leaves the views as they were until a
        // later tag event calls refresh again.
        taltazo = taltazoId?.let { TaltaZoDataManager.getInstance().run { getItemFromId(it) ?: getAndFetch(it) } }
        // Requested on every refresh, even before the tag is known; the answer arrives as
        // limitDetailSuccess, which sets limit and the limit button's label.
        taltazoId?.let { limitingTaltazoService.fetchLimitDetails(it, 30, 0) }
        val tag = taltazo ?: return
        val context = binding.root.context
        binding.vehicleNumberTv.text = tag.vehicleNumber
        binding.serialNumberTv.text = tag.serialNumber
        binding.balanceTv.text = tag.balance?.let {
            String.format(context.getString(R.string.price_format), CurrencyFormatter.format(it))
        }
        // A tag blocked by the admin cannot be unblocked from here.
        binding.blockButton.visibility = if (tag.isAdminBlocked()) View.GONE else View.VISIBLE
        binding.blockButton.text = context.getString(
            if (tag.isUserBlocked()) R.string.unblock_taltazo else R.string.block_taltazo
        )
        binding.blockedTv.visibility =
            if (tag.isUserBlocked() || tag.isAdminBlocked()) View.VISIBLE else View.GONE
    }

    private fun onBlockClicked() {
        val tag = taltazo ?: return
        // Dialog type 0 asks to block, 1 to unblock.
        val dialogType = if (tag.isUserBlocked()) 1 else 0
        // A missing vehicle number is passed as an empty string.
        BlockUnblockConfirmationDialog.newInstance(dialogType, tag.vehicleNumber ?: "")
            .show(fragmentManager, "block_unblock_confirmation_dialog")
    }

    private fun onLimitClicked() {
        // a tag with a limit opens it (deactivate, or reapply once breached)
        limit?.let { current ->
            val type = if (current.success == "breached") DashboardActivity.BREACHED_LIMIT_TYPE else DashboardActivity.ACTIVE_LIMIT_TYPE
            // Null amounts count as 0 and the sum is truncated, so 120.5 and 79.9 give 200.4,
            // which is passed as 200; a missing limit amount is passed as -1.
            val spent = current.transactions.orEmpty().sumOf { it.transactionAmount ?: 0.0 }.toLong()
            // The last argument is 1 for a user-blocked tag and 0 otherwise, the same mapping as
            // the block dialog's type.
            activityNavigator.openActiveLimit(binding.root.context, null, taltazoId,
                LimitingTaltazoDescription(current.name, current.amount ?: -1f, spent, null, null, null, type),
                if (taltazo?.isUserBlocked() == true) 1 else 0)
            return
        }
        // A blocked tag has to be unblocked before a limit can be set.
        if (taltazo?.isUserBlocked() == true) {
            // This holder's own onLimitEvent also receives this event, but its message matches
            // none of the handled cases, so only other subscribers act on it.
            EventBus.getDefault().post(app.taltazo.limit.LimitingTaltazoEvent("CREATE_LIMIT_DIALOG"))
            return
        }
        activityNavigator.openCreateLimit(binding.root.context, taltazoId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLimitEvent(event: LimitingTaltazoEvent) {
        when (event.message) {
            LimitingTaltazoEvent.limitDetailSuccess -> {
                // An answer that isn't a LimitDetailsResponse, or whose success is empty, clears
                // limit, so the button offers a new limit; "breached" gives the breached label and
                // any other non-empty value gives the active one.
                limit = (event.`object` as? LimitDetailsResponse)?.takeIf { it.success.isNotEmpty() }
                binding.limitButton.setText(when (limit?.success) {
                    null -> R.string.create_new_limit
                    "breached" -> R.string.breached_limit
                    else -> R.string.active_limit
                })
            }
            // a limit created, reapplied or deactivated elsewhere is read again
            LimitingTaltazoEvent.createLimitSuccess, LimitingTaltazoEvent.reapplyLimitSuccess,
            LimitingTaltazoEvent.deactivateLimitSuccess -> refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaltazoEvent(event: TaltazoManagerNotifier) {
        val id = taltazoId ?: return
        when (event.message) {
            // Block and unblock requests for this tag arrive as events and become the API calls
            // here; their results return as the success and failure cases below.
            TaltazoManagerNotifier.BLOCK_FATSAG -> taltazoHttpApiService.blockTaltazo(id)
            TaltazoManagerNotifier.UNBLOCK_TALTAZO -> taltazoHttpApiService.unblockTaltazo(id)
            TaltazoManagerNotifier.TALTAZO_BLOCK_SUCCESS,
            TaltazoManagerNotifier.TALTAZO_UNBLOCK_SUCCESS -> {
                // The tag list is fetched again; the new state shows on the next refresh.
                TaltaZoDataManager.getInstance().hardInit()
            }
            TaltazoManagerNotifier.TALTAZO_BLOCK_FAILURE,
            TaltazoManagerNotifier.TALTAZO_UNBLOCK_FAILURE -> ToastUtils.showToast(event.`object` as? String)
            TaltazoManagerNotifier.NOTIFY_FASTAGS_INITIALISED,
            TaltazoManagerNotifier.NOTIFY_SINGLE_TALTAZO_UPDATED_SUCCESS -> refresh()
            // a generated certificate is downloaded; else its form opens with the owner's details
            TaltazoManagerNotifier.TALTAZO_CERTI_EXISTS_SUCCESS ->
                if ((event.`object` as? TaltazoCertiExists)?.exists == true) taltazoHttpApiService.getTaltazoCertiDownload(id)
                else taltazoHttpApiService.getTaltazoCertiUserDetails(id)
            TaltazoManagerNotifier.TALTAZO_CERTI_USER_SUCCESS ->
                activityNavigator.openTaltazoCertificate(binding.root.context, event.`object` as? FastCertficateUserDetails, id)
            // A missing URL skips both the download and the success event. The file is named by
            // serial number, or by id when the tag or its serial is missing: serial ABC123 gives
            // installation_certificate_ABC123.png.
            TaltazoManagerNotifier.TALTAZO_CERTI_DOWNLOAD_URL_SUCCESS -> (event.`object` as? TaltazoCertiDownloadResponse)?.url?.let { url ->
                FileDownloader(binding.root.context).enqueueDownload(url, "type_taltazo_certi",
                    "installation_certificate_" + (taltazo?.serialNumber ?: id) + ".png")
                // No case here handles TALTAZO_CERTI_DOWNLOAD_SUCCESS, so only other subscribers
                // act on it.
                EventBus.getDefault().post(TaltazoManagerNotifier(TaltazoManagerNotifier.TALTAZO_CERTI_DOWNLOAD_SUCCESS))
            }
            TaltazoManagerNotifier.TALTAZO_CERTI_EXISTS_FAILURE, TaltazoManagerNotifier.TALTAZO_CERTI_USER_FAILURE,
            TaltazoManagerNotifier.TALTAZO_CERTI_DOWNLOAD_URL_FAILURE -> ToastUtils.showToast(event.`object` as? String)
        }
    }
}
