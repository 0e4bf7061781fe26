/*
 * Shows taltazo cards in a searchable, sorted list and can insert one banner row into it.
 * refreshData hands the data manager's current list to the base adapter, and transformFinalList
 * adds a banner placeholder unless banners were dismissed. Rows are typed by whether the item
 * carries a banner model. Banner rows load an image and handle close and deep-link taps, while
 * card rows bind the manager's stored item for the row's uniqueId. The saved dismiss flag and the
 * banner field together decide whether the placeholder appears.
 */
package com.ixlevio.fuel

import android.graphics.drawable.Drawable
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DeeplinkLauncher
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixlevio.R
import com.ixlevio.common.base.ListSorter
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.taltazo.model.TaltaZo
import com.ixlevio.taltazo.model.TaltazoBannerCampaignModel
import app.databinding.ItemBannerBinding
import app.databinding.ItemTaltazoCardBinding
import app.di.AppComponentHolder
import app.extensions.loadImageWithListener
import app.extensions.ViewUtils
import dagger.Lazy
import app.navigation2.AppNavigator
import app.common.ProgressView
import app.recycler.BaseViewHolder
import app.recycler.SimpleViewHolder
import app.user.UserSession
import javax.inject.Inject

class TaltaZoAdapter constructor(private val fasTags: List<TaltaZo>?, private val progressListener: ProgressView?) : FuelListAdapter<TaltaZo>(fasTags) {

    private var dismissCallback: (() -> Unit)? = null
    private var banner: TaltazoBannerCampaignModel.Banner? = null

    /**
     * Banner rows use type 0 and cards use type 1; getItemLayout and onCreateViewHolder treat any
     * type other than 1 as a banner.
     */
    private val bannerViewType = 0
    private val taltazoViewType = 1

    @Inject
    lateinit var activityNavigator: Lazy<AppNavigator>

    /**
     * Injection runs at construction, so activityNavigator is set before any holder can use it.
     */
    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    /**
     * The pair is built once, so every createSorter call returns the same instance.
     */
    private val sortPair = Pair<ListSorter<TaltaZo>, Boolean>(TaltaZoDefaultComparatorProvider(), false)

    /**
     * The banner rides in the list as an otherwise empty TaltaZo carrying only the banner model.
     */
    private fun buildBannerTag(): TaltaZo? {
        return if (banner != null) {
            TaltaZo().also { it.taltazoBannerModel = banner }
        } else null
    }

    override fun createSorter() = sortPair

    override fun getDiffCallback(): DiffUtil.ItemCallback<TaltaZo> {
        return TaltaZoDiffCallback()
    }

    override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<TaltaZo> {
        return SimpleViewHolder(view)
    }

    override fun getItemLayout(viewType: Int) = if (viewType == taltazoViewType) {
        R.layout.item_taltazo
    } else {
        R.layout.item_list_banner
    }

    /**
     * Uses the same banner-model test as onBindViewHolder, so the view type matches the holder
     * cast there.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getCurrentList()[position].taltazoBannerModel != null) {
            bannerViewType
        } else {
            taltazoViewType
        }

    }

    /**
     * While loading is true the progress view is shown; with a null listener this does nothing.
     */
    override fun onFilterFinished(loading: Boolean) {
        progressListener?.setProgressVisible(loading)
    }

    /**
     * For example, with two items the banner is appended at index 2. With five items it is
     * inserted at index 3 and the old fourth item moves to index 4. With no banner set, nothing is
     * added.
     */
    override fun transformFinalList(finalList: ArrayList<TaltaZo>): ArrayList<TaltaZo> {
        if (UserSession.PREFS.isBannerDismissed().not()) {
            // The banner takes the fourth slot, or goes last in shorter lists
            buildBannerTag()?.let {
                if (finalList.size <= 3) {
                    finalList.add(it)
                } else {
                    finalList.add(3, it)
                }
            }
        }
        return finalList
    }

    override fun refreshData() {
        (TaltaZoDataManager.getInstance().dataList as? List<TaltaZo>)?.let { setPendingItems(it) }
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        this.dismissCallback = callback
    }

    fun setBanner(banner: TaltazoBannerCampaignModel.Banner?) {
        this.banner = banner
        // refreshData runs right away because buildBannerTag reads this field when the list is
        // rebuilt; passing null leaves the banner out of that rebuild.
        refreshData()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TaltaZo> {
        return if (viewType == taltazoViewType) {
            val binding = ItemTaltazoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TaltazoCardHolder(binding)
        } else {
            val binding = ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BannerViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<TaltaZo>, position: Int) {
        // Card rows bind the data manager's copy, looked up by uniqueId, rather than the list
        // element itself. A null id or a failed lookup leaves the holder as it was.
        if (getCurrentList()[position].taltazoBannerModel != null) {
            (holder as BannerViewHolder).setData(getCurrentList()[position])
        } else {
            getCurrentList()[position].uniqueId?.let {
                TaltaZoDataManager
                        .getInstance()
                        .getItemFromId(it)?.let { fastTag ->
                            (holder as TaltazoCardHolder).setData(fastTag)
                        }
            }
        }
    }


    /**
     * Click listeners are attached once in init; setListeners adds nothing.
     */
    inner class BannerViewHolder(val binding: ItemBannerBinding) : BaseViewHolder<TaltaZo>(binding.root) {

        init {
            bindClickListeners()
        }

        override fun setListeners() {

        }

        private fun bindClickListeners() {
            binding.ivClose.setOnClickListener { onCloseClicked(it) }
            binding.ivBannerImage.setOnClickListener { onBannerClicked(it) }
        }

        private fun onCloseClicked(view: View) {
            // The dismissed flag is saved before the refresh, so the rebuilt list leaves the banner
            // out.
            UserSession.PREFS.setBannerDismissed()
            refreshData()
            dismissCallback?.invoke()
        }

        private fun onBannerClicked(v: View) {
            // A row that is being removed or is not yet laid out reports NO_POSITION, and the tap
            // is ignored. A tap is also ignored on an item without a deep link or when no
            // navigator is available.
            val index = adapterPosition
            if (index == RecyclerView.NO_POSITION) return
            val banner = getCurrentList()[index]
            val deepLink = banner.taltazoBannerModel?.deep_link ?: return
            val navigator = activityNavigator.get() ?: return
            DeeplinkLauncher(itemView.context).openLink(deepLink)
        }

        override fun setData(t: TaltaZo) {
            // The close button stays hidden until the image loads and then shows only for a
            // dismissable banner. A failed load hides the whole row, and returning true stops
            // Glide from setting an error image on the view.
            ViewUtils.hide(binding.ivClose)
            t.taltazoBannerModel?.let { bannerModel ->
                bannerModel.image_path?.let { path ->
                    binding.ivBannerImage.loadImageWithListener(path, listener = object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                            ViewUtils.hide(binding.root)
                            return true
                        }

                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            ViewUtils.setVisible(
                                    binding.ivClose,
                                    bannerModel.dismissable == true
                            )
                            return false
                        }

                    })
                }
            }

        }
    }

    class TaltaZoDiffCallback : DiffUtil.ItemCallback<TaltaZo>() {
        override fun areContentsTheSame(oldTaltazo: TaltaZo, newTaltazo: TaltaZo): Boolean {
            // Relies on TaltaZo equality to decide when a row rebinds.
            return oldTaltazo == newTaltazo
        }

        override fun areItemsTheSame(oldTaltazo: TaltaZo, newTaltazo: TaltaZo): Boolean {
            // Rows are paired across refreshes by uniqueId; only paired rows are then checked with
            // areContentsTheSame.
            return oldTaltazo.uniqueId == newTaltazo.uniqueId
        }
    }

    override fun getViewTypeCount() = 2
}
