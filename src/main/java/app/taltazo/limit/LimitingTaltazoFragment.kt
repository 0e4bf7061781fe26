/*
 * Shows one taltazo limit's details and action buttons, plus a paged list of its transactions. The
 * limit object, taltazo id and blocked flag all come from the arguments set in newInstance.
 * onViewCreated builds the list, requests the first page, binds the limit and wires the two
 * buttons. Service results come back as LiveData-free LimitingTaltazoEvent posts on the default
 * EventBus, received between bindLimitDetails and onDestroyView. The confirm button's tag decides
 * whether pressing it deactivates the limit or leads to creating a new one.
 */
package app.taltazo.limit

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentLimitActiveBinding
import app.di.AppComponentHolder
import app.extensions.hide
import app.extensions.show
import app.navigation2.AppNavigator
import app.ui.DateFormatter
import assetinput.ToastUtils
import com.google.gson.Gson
import com.ixlevio.R
import com.ixlevio.dashboard.activity.DashboardActivity
import com.ixlevio.fuel.PassbookAdapter
import com.ixlevio.wallet.model.NewPassbookData
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LimitingTaltazoFragment : Fragment() {

    /**
     * Read from the "limit_obj" argument in bindLimitDetails. onReapplyClicked does nothing while
     * it is null.
     */
    private var limitDescription: LimitingTaltazoDescription? = null
    lateinit var binding: FragmentLimitActiveBinding
    private val confirmDeactivateDialogTag = "CONFIRM_DEACTIVATE_LIMIT_DIALOG"

    @Inject
    lateinit var activityNavigator: AppNavigator

    @Inject
    lateinit var limitingTaltazoApiService: LimitingTaltazoService

    /**
     * Item count asked for on the first request only.
     */
    private val pageSize = 10
    /**
     * The adapter receives this same list, so appending here and calling notifyDataSetChanged is
     * how new pages reach the screen.
     */
    private val transactions = arrayListOf<NewPassbookData>()
    private lateinit var taltazoTransactionAdapter: PassbookAdapter
    /**
     * Confirm-button tag for breached or deactivated limits. It never equals limitTagValue, so a
     * press opens limit creation.
     */
    private val limitType = 1
    /**
     * Confirm-button tag for an active limit. onDeactivateClicked compares the tag against this
     * value to choose deactivation.
     */
    private var limitTagValue = 0

    init {
        AppComponentHolder.instance.component.inject(this)
    }

    companion object {
        /**
         * The keys written here are the ones read back through arguments everywhere else.
         * isBlocked is only ever compared with 1.
         */
        fun newInstance(
            limitingTaltazoDescription: LimitingTaltazoDescription, taltazoId: String,isBlocked:Int
        ): LimitingTaltazoFragment {
            val bundle = Bundle()
            bundle.putParcelable("limit_obj", limitingTaltazoDescription)
            bundle.putString("taltazo_id", taltazoId)
            bundle.putInt("IS_BLOCKED",isBlocked)

            val fragment = LimitingTaltazoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLimitActiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Pairs with the register call in bindLimitDetails, so events stop once the binding's views
     * are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the toasts, view changes and adapter updates here may run
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(limitingTaltazoEvent: LimitingTaltazoEvent) {
        limitingTaltazoEvent.apply {
            // A message that matches none of these branches is ignored.
            when {
                message == LimitingTaltazoEvent.deactivateLimitSuccess -> {
                    ToastUtils.showToast(getString(R.string.deactivation_success))
                    // Closing the activity ends this screen. activity is null when the fragment is
                    // detached, and then nothing is finished.
                    activity?.finish()
                }

                message == LimitingTaltazoEvent.deactivateLimitFailure -> {
                    // The failure toast shows the event object's string form as is.
                    ToastUtils.showToast("${limitingTaltazoEvent.`object`}")
                }

                message == LimitingTaltazoEvent.reapplyLimitSuccess -> {
                    ToastUtils.showToast(getString(R.string.reapply_limit_success))
                    activity?.finish()
                }

                message == LimitingTaltazoEvent.reapplyLimitFailure -> {
                    ToastUtils.showToast("${limitingTaltazoEvent.`object`}")
                }

                // Pages are appended, never replaced, so the list grows with each response. A null
                // transactions field adds nothing but still hides the progress bar.
                message == LimitingTaltazoEvent.limitDetailSuccess -> {
                    val gson = Gson()
                    val transactionList = (limitingTaltazoEvent.`object` as LimitDetailsResponse)
                    val newTransactions = transactionList?.transactions ?: arrayListOf()
                    transactions.addAll(newTransactions)
                    taltazoTransactionAdapter.notifyDataSetChanged()
                    binding.limitProgressBar.visibility = View.GONE
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first, because onEventMainThread uses the lateinit adapter and would throw if
        // a detail event arrived before it existed.
        setupRecycler()
        // The first page starts at offset 0 with pageSize items; a missing taltazo id becomes an
        // empty string.
        limitingTaltazoApiService.fetchLimitDetails(
            arguments?.getString("taltazo_id") ?: "", 0, pageSize
        )
        bindLimitDetails()

        binding.limitNestedLayout.confirmButton.setOnClickListener { onDeactivateClicked(it) }
        binding.limitNestedLayout.cancelText.setOnClickListener { onReapplyClicked(it) }
    }

    /**
     * Registers for events, then fills the header views and the button state from the limit
     * argument according to its limiting type.
     */
    private fun bindLimitDetails() {
        EventBus.getDefault().register(this)
        limitDescription = arguments?.getParcelable(
            "limit_obj"
        )
        limitDescription?.let { model ->
            binding.limitDetailTv.text = model.name
            binding.limitSubtitleTv.text = model.amount.toString()
            // bindLimitViews later rewrites limitValueTv with the date that matches the limit's
            // state.
            binding.limitValueTv.text = DateFormatter.format(model.activeSince.toString())
            // An active limit hides reapply and tags the button for deactivation. Breached and any
            // other type show reapply and tag the button for creation, each with its own label and
            // date.
            when (model.limitingType) {
                DashboardActivity.ACTIVE_LIMIT_TYPE -> bindLimitViews(
                    R.string.active_limit, R.string.deactivate_limit, limitTagValue,
                    View.GONE, View.VISIBLE, model.amountSpent.toString(), View.VISIBLE, R.string.active_since, model.activeSince.toString()
                )
                DashboardActivity.BREACHED_LIMIT_TYPE -> bindLimitViews(
                    R.string.breached_limit, R.string.create_limit, limitType,
                    View.VISIBLE, View.VISIBLE, model.amountSpent.toString(), View.VISIBLE, R.string.breached_at, model.breachedAt.toString()
                )
                else -> bindLimitViews(
                    R.string.deactivated_limit, R.string.create_limit, limitType,
                    View.VISIBLE, View.VISIBLE, model.amountSpent.toString(), View.VISIBLE, R.string.deactivated_at, model.deactivatedAt.toString()
                )
            }
        }
    }

    /**
     * Handles the confirm button. The view parameter is unused.
     */
    private fun onDeactivateClicked(view: View) {

        // A blocked taltazo (flag 1) shows the blocked dialog instead of either action; a missing
        // argument reads as 0.
        if (arguments?.getInt("IS_BLOCKED")==1){
            TaltazoBlockedDialog.newInstance().show(childFragmentManager, "taltazo_isBlocked_dailog")
        }else{
            // The tag comparison is the only thing choosing between the two actions. For example,
            // a breached limit tagged 1 does not equal 0, so it takes the create branch.
            val deactivateOrCreate = binding.limitNestedLayout.confirmButton.tag == limitTagValue
            if (deactivateOrCreate) {
                DeactivateLimitDialog.newInstance(arguments?.getString("taltazo_id") ?: "")
                    .show(childFragmentManager, confirmDeactivateDialogTag)
            } else {
                // finish only schedules the close, so requireContext still returns the attached
                // context for the navigation call that follows.
                activity?.finish()
                activityNavigator.openCreateLimit(
                    requireContext(), arguments?.getString("taltazo_id") ?: ""
                )
            }
        }
    }

    /**
     * Re-sends the current limit's amount and name as a fresh limit. The outcome returns as a
     * reapply success or failure event.
     */
    private fun onReapplyClicked(view: View) {
        limitDescription?.run {
            if (arguments?.getInt("IS_BLOCKED")==1){
                TaltazoBlockedDialog.newInstance().show(childFragmentManager, "taltazo_isBlocked_dailog")
            }else{
                val taltazoId = arguments?.getString("taltazo_id") ?: ""
                val limitDetail = CreateLimitModel(this.amount, this.name)
                limitingTaltazoApiService.reapplyLimit(taltazoId, limitDetail)
            }
        }
    }

    /**
     * titleRes sets the toolbar title and titleRes2 the label above the date. buttonTag is stored
     * on the confirm button for onDeactivateClicked to read.
     */
    fun bindLimitViews(
        titleRes: Int,
        buttonTextRes: Int,
        buttonTag: Int,
        reapplyVisibility: Int,
        footerVisibility: Int,
        amountSpent: String,
        primaryVisibility: Int,
        @StringRes titleRes2 :Int,
        activeSince:String
    ) {
        showTitle(titleRes)
        binding.limitNestedLayout.confirmButton.text = getString(buttonTextRes)
        binding.limitTitleTv.text = getString(titleRes2)
        binding.limitNestedLayout.confirmButton.visibility = primaryVisibility
        binding.limitNestedLayout.confirmButton.tag = buttonTag
        binding.limitValueTv.text = DateFormatter.format(activeSince)
        binding.limitNestedLayout.cancelText.visibility = reapplyVisibility
        binding.limitNestedLayout.cancelText.setText(R.string.reapply_limit)
        binding.limitFooterTv.visibility = footerVisibility
        // An empty amountSpent hides both the footer and the divider, overriding footerVisibility.
        if (!TextUtils.isEmpty(amountSpent)) binding.limitFooterTv.text = amountSpent
        else {
            binding.limitFooterTv.hide()
            binding.limitDivider.hide()
        }
    }

    /**
     * Sets up a vertical list with dividers, backed by the shared transactions list, and attaches
     * the paging listener.
     */
    private fun setupRecycler() {
        taltazoTransactionAdapter = PassbookAdapter(transactions)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.limitRecyclerView.layoutManager = layoutManager
        binding.limitRecyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(), layoutManager.orientation
            )
        )
        binding.limitRecyclerView.adapter = taltazoTransactionAdapter
        // scrollListener is a property initialized at construction, so it already exists here even
        // though it is declared below.
        binding.limitRecyclerView.addOnScrollListener(scrollListener)
    }

    // Loads the next page once the list cannot scroll further down.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // canScrollVertically(1) is false once the bottom is reached. The dy > 0 check limits
            // loading to downward scrolls, so a layout pass with dy 0 triggers nothing.
            if (!recyclerView.canScrollVertically(1) && dy > 0) {
                loadTransactions()
            }
        }
    }

    /**
     * Requests the next page at the current item count. For example, after 10 items both offset
     * and count are 10.
     */
    private fun loadTransactions() {
        limitingTaltazoApiService.fetchLimitDetails(
            arguments?.getString("taltazo_id") ?: "", transactions.size, transactions.size
        )
        // The progress bar is hidden again only by a limitDetailSuccess event.
        binding.limitProgressBar.show()
    }

    /**
     * Requires the host to be a DashboardActivity, because the cast throws for any other activity.
     */
    private fun showTitle(titleRes: Int) {
        (activity as DashboardActivity).setToolbarTitle(getString(titleRes))
    }
}
