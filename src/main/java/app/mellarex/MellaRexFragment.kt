/*
 * Shows a bottom sheet for one alert detail, looked up by the id in its arguments, with the
 * detail's data entries, its comments and a sticky comment input. onViewCreated runs a fixed
 * sequence: read the detail and pass its id and class to the comments view model, wire the input,
 * attach adapters, show the count, observe the view model, then set the loading or empty state.
 * Sending a comment goes through the comments view model. Its status LiveData raises the local
 * count, reloads the list and sets resultCode to 1. On dismiss the count is written back to the
 * shared detail manager and resultCode is posted to the activity-scoped filterCount.
 */
package app.mellarex

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import alerts.viewmodel.AlertsAndSubscriptionViewModel
import alerts.viewmodel.AlertDetailBottomSheetViewModel
import app.alertdetail.AlertDetailManager
import app.alerts.MellaRexAdapter
import app.alerts.AlertDataAdapter
import analytics3.AnalyticsTracker
import analytics3.EventProperties
import ui.bottomsheet.StickyButtonBottomSheet
import app.databinding.AlertDetailBottomSheetBinding
import app.databinding.EditTextStickyButtonBinding
import app.extensions.applyVisibility
import app.extensions.setGone
import app.extensions.setVisible
import app.ui.KeyboardHelper
import assetinput.ToastUtils
import app.user.UserSession
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.model.AlertDetail
import com.ixlevio.alertsAndSubscriptions.model.AlertDetailCommentsModel
import com.ixlevio.common.base.PaginatedResponse

class MellaRexFragment : StickyButtonBottomSheet() {

    private val commentsViewModel by viewModels<AlertDetailBottomSheetViewModel>()
    private val alertViewModel by activityViewModels<AlertsAndSubscriptionViewModel>()
    /**
     * Stays -1 unless a comment is added successfully, when it becomes 1.
     */
    private var resultCode = -1
    /**
     * Inflated lazily from requireContext, so it must not be read before the fragment is attached.
     * It is not cleared in onDestroyView.
     */
    private val stickyButtonBinding by lazy { EditTextStickyButtonBinding.inflate(LayoutInflater.from(requireContext())) }
    /**
     * Set to null in onDestroyView, so every access uses a null-safe call.
     */
    private var binding: AlertDetailBottomSheetBinding? = null
    /**
     * Starts at 0 and is replaced by the detail's own count in readArguments when that count is
     * non-null.
     */
    private var commentCount = 0
    private var alertDetail: AlertDetail? = null
    private var alertId: Int? = null
    private var alertClass: String? = null

    companion object Factory {
        /**
         * Only the id goes into the arguments, so the detail must already be registered in
         * AlertDetailManager when readArguments looks it up.
         */
        fun newInstance(uniqueId: String?): MellaRexFragment {
            val fragment = MellaRexFragment()
            val args = Bundle()
            args.putString("ITEM_UNIQUE_ID", uniqueId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The send icon's visibility follows the inverse of isLoading, and the text field is disabled
     * while loading. Passing false restores both.
     */
    private fun setCommentLoading(isLoading: Boolean) = stickyButtonBinding.run {
        sendIv.applyVisibility(isLoading.not(), false)
        commentLoaderLa.setVisible(isLoading)
        addCommentEt.isEnabled = isLoading.not()
    }

    private fun applyCommentBackground() = stickyButtonBinding.run {
        if (UserSession.PREFS.isGreyBackgroundEnabled()) {
            commentLoaderLa.background =
                requireContext().getDrawable(R.drawable.bg_grey06_rounded_08)
        } else {
            commentLoaderLa.background =
                requireContext().getDrawable(R.drawable.border_primary_01_dp)
        }
    }

    /**
     * With comments present the loader is hidden and the list is reloaded. With none, only the
     * empty text is shown.
     */
    private fun updateEmptyViews() {
        if (commentCount > 0) {
            binding?.loaderLl?.setGone()
            commentsViewModel.refresh()
        } else {
            binding?.noCommentsTv?.setVisible()
        }
    }

    /**
     * The first data entry is dropped because readArguments shows it as the header. For example,
     * entries [A, B, C] give header A and grid items B and C.
     */
    private fun buildAlertAdapter(): AlertDataAdapter {
        val adapter = commentsViewModel.commentsStore
        alertDetail?.alertDataList?.let { list ->
            adapter.setData(list.drop(1))
        }
        return adapter
    }

    private fun buildCommentsAdapter(): MellaRexAdapter {
        return commentsViewModel.commentsRequest
    }

    private fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(binding?.root, requireContext())
    }

    override fun createContentView(): View = stickyButtonBinding.root

    override val containerView: ViewGroup? get() = binding?.root

    fun getInitialState(): Int = 0

    override fun getTheme(): Int = R.style.LocoBottomSheetDialogTheme

    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,

        savedInstanceState: Bundle?

    ): View? {

        binding = AlertDetailBottomSheetBinding.inflate(inflater)

        setView(binding?.root)

        // setupBottomSheet runs only if the dialog already exists at this point.
        dialog?.let { setupBottomSheet(it) }

        return view

    }

    override fun onDestroyView() {

        super.onDestroyView()

        binding = null

    }

    override fun onDismiss(dialog: DialogInterface) {

        super.onDismiss(dialog)

        // Inside apply, commentCount names the detail's own field, so the qualified reference
        // copies the fragment's count into it before saving.
        alertDetail?.apply {

            commentCount = this@MellaRexFragment.commentCount

            AlertDetailManager.getInstance().updateDetail(this)

        }

        // Posted on every dismiss, so the value is -1 when no comment was added.
        alertViewModel.filterCount.postValue(resultCode)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // readArguments must run first, because the later steps read the commentCount it sets.
        readArguments()

        setupStickyButton()

        setupRecyclerViews()

        updateCommentCount()

        observeViewModel()

        updateEmptyViews()

        setupLayoutListener()

    }

    private fun readArguments() {
        arguments?.let {
            // A missing id argument falls back to an empty string for the lookup.
            alertDetail = AlertDetailManager.getInstance().getDetailById(
                it.getString("ITEM_UNIQUE_ID", "")
            )
        }

        alertDetail?.let { detail ->
            detail.alertDataList?.let { list ->
                if (list.isNotEmpty())
                    binding?.headerTv?.text = list.first().alertValue
            }
            // A null count on the detail keeps the current value, which is 0 on the first load.
            commentCount = detail.commentCount ?: commentCount
            alertId = detail.id
            alertClass = detail.alertClass
        }

        val currentId = alertId
        val currentClass = alertClass
        // setCommentable is called only when both the id and the class are present.
        if (currentId != null && currentClass != null) {
            commentsViewModel.setCommentable(currentId, currentClass)
        }
    }

    private fun setupStickyButton() = with(stickyButtonBinding) {
        bindSendButton(this)
        applyCommentBackground()
    }

    private fun bindSendButton(binding: EditTextStickyButtonBinding) = with(binding) {
        sendIv.setOnClickListener { onSendClicked(binding) }
        addCommentEt.setTextChangeListener {
            // Input longer than 250 characters is cut to its first 250, with a toast and the
            // cursor moved to the end. For example, a 260-character paste keeps characters 0 to
            // 249.
            if (it != null && it.length > 250) {
                ToastUtils.showToast(requireContext().getString(R.string.max_comment_limit_message))
                addCommentEt.setText(it.substring(0, 250))
                addCommentEt.moveCursorToEnd()
            }
        }
    }

    private fun onSendClicked(stickyBinding: EditTextStickyButtonBinding) {
        // The analytics event is logged on every tap, before the emptiness and length checks.
        logCommentPublish()
        // Surrounding whitespace is trimmed first, so blank input becomes empty and nothing is
        // sent.
        val comment = stickyBinding.addCommentEt.text?.trim().orEmpty()
        if (comment.isNotEmpty() && comment.length <= 250) {
            setCommentLoading(true)
            commentsViewModel.addComment(comment)
            hideKeyboard()
        }
    }

    /**
     * Both adapters come from the comments view model: a two-column grid for the alert data and a
     * vertical list for comments.
     */
    private fun setupRecyclerViews() = binding?.run {
        with(alertDetailRv) {
            adapter = buildAlertAdapter()
            layoutManager = GridLayoutManager(requireContext(), 2)
        }
        with(commentsRv) {
            adapter = buildCommentsAdapter()
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun updateCommentCount() {
        binding?.run {
            // A count of 0 shows only the label formatted with str_colon. Any other count uses the
            // plural resource, with the count as both quantity and format argument. For example, 3
            // picks the plural form and shows 3.
            commentsTv.text = if (commentCount == 0) {
                String.format(getString(R.string.str_colon), getString(R.string.comments))
            } else {
                root?.context?.resources?.getQuantityString(
                    R.plurals.comment_colon_count,
                    commentCount,
                    commentCount
                )
            }
        }
    }

    private fun observeViewModel() = commentsViewModel.run {
        val commentsResult: LiveData<PaginatedResponse<AlertDetailCommentsModel?>?> = this.commentsResult
        val commentsOwner = viewLifecycleOwner
        val commentsObserver = Observer<PaginatedResponse<AlertDetailCommentsModel?>?> { response ->
            if (response?.isFirstCall == true)
                commentsRequest.clearItems()

            // Null entries are filtered out before the page is submitted, and a first-call
            // response clears the old items beforehand.
            submitData(response?.responseList.orEmpty().filterNotNull())

            binding?.run {
                loaderLl.setGone()
                // Visibility reflects only whether this response's list is null or empty.
                noCommentsTv.setVisible(response?.responseList.isNullOrEmpty())
            }
        }
        // The observer is attached only when this LiveData has no observers yet.
        if (!commentsResult.hasObservers()) {
            commentsResult.observe(commentsOwner, commentsObserver)
        }

        val statusResult: LiveData<Boolean> = addCommentStatus
        val statusOwner = viewLifecycleOwner
        // On success the count, its label and resultCode are updated, the field is cleared and the
        // list reloaded. On failure an error is set on the field and the text is kept.
        val statusObserver = Observer<Boolean> { success ->
            if (success) {
                commentCount++
                updateCommentCount()
                resultCode = 1

                stickyButtonBinding.addCommentEt.setText("")
                commentsViewModel.refresh()
            } else {
                stickyButtonBinding.addCommentEt.setError(
                    requireContext().getString(R.string.add_comment_failed_message)
                )
            }
            // Runs after both outcomes, so the input is enabled again after every attempt.
            setCommentLoading(false)
        }
        if (!statusResult.hasObservers()) {
            statusResult.observe(statusOwner, statusObserver)
        }
    }

    private fun logCommentPublish() {
        // Alert_Name is taken from the activity view model's searchQuery, not from this detail.
        AnalyticsTracker.logEvent("App_Alert_Data_Comment_Publish", EventProperties().apply { putString("Platform", "Android")
            putString("Alert_Name", alertViewModel.searchQuery) }, AnalyticsTracker.AnalyticsService.FIREBASE)
    }

    private fun setupLayoutListener() = binding?.run {
        // The first global layout pass requests one more layout on the root, then the listener is removed.
        root.viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() { root.viewTreeObserver.removeOnGlobalLayoutListener(this); root.requestLayout() }
        })
    }
}
