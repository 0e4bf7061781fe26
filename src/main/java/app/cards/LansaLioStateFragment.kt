/*
 * Fills a landing screen from the view model: a banner image, cards with optional action links, a
 * numbered list of steps, a buy-button row and a request-demo call to action that the host
 * activity shows. onViewCreated registers the observers first, then hides the card, step and
 * banner sections and asks the view model to reload, so each section appears only when its data
 * arrives. The binding lives from onCreateView to onDestroyView, and every view update reaches it
 * through a null check. Buy-button visibility is also broadcast on EventBus: shown when a cta
 * arrives and hidden when the fragment is destroyed.
 */
package app.cards

import javax.inject.Inject

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.LansaLioStateBinding
import app.databinding.HomescreenEmptyStateBinding
import app.databinding.StepItemBinding
import app.di.AppComponentHolder
import app.extensions.hide
import app.extensions.loadImage
import app.extensions.loadImageWithListener
import app.extensions.observeOnce
import app.extensions.setVisible
import app.extensions.show
import app.navigation2.AppNavigator
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixlevio.R
import com.ixlevio.taltazo.emptyState.model.Component
import com.ixlevio.taltazo.emptyState.model.Steps
import com.ixlevio.taltazo_new.model.ShowHideBuyButtonEvent
import com.ixlevio.landing.common.model.RequestDemoCtaModel
import taltazo.emptystate.viewmodel.LansaLioStateViewModel
import org.greenrobot.eventbus.EventBus
import landing.common.fragment.LandingBaseFragment

class LansaLioStateFragment : LandingBaseFragment() {

    /**
     * Set by the injection in onCreate, which must run before any card click reaches onCtaClicked.
     */
    @Inject
    lateinit var activityNavigator: AppNavigator
    /**
     * Null before onCreateView and after onDestroyView; updates that arrive then are skipped.
     */
    private var binding: LansaLioStateBinding? = null

    private val viewModel: LansaLioStateViewModel by viewModels()

    private fun observeCards() {
        viewModel.cards.observeOnce(this) { list ->
            appendCardViews(list)
        }
    }

    /**
     * Existing children are not removed first, so each call adds to whatever cardsLl already
     * holds.
     */
    private fun appendCardViews(list: List<Component>) {
        binding?.cardsLl?.run {
            show(this)
            list.forEach { component ->
                addView(createCardView(component, this))
            }
        }
    }

    /**
     * Inflated without attaching so the caller does the adding. The button and click handler are
     * set only when component.cta is non-null; otherwise btnCta is hidden and the card has no
     * click action.
     */
    private fun createCardView(component: Component, containerGroup: ViewGroup): View {
        HomescreenEmptyStateBinding.inflate(layoutInflater, containerGroup, false).apply {
            cardHeadingTv.text = component.title
            cardSubheadingTv.text = component.text
            component.iconUrl?.let { cardImage.loadImage(it) }
            component.cta?.let { cta ->
                btnCta.text = cta.ctaTitle
                show(btnCta)
                // The listener sits on the card root, so a tap anywhere on the card follows the
                // link, not only a tap on btnCta.
                root.setOnClickListener {
                    onCtaClicked(cta, it)
                }
            } ?: hide(btnCta)
        }.also {
            // Returns from createCardView with the inflated card root.
            return it.root
        }
    }

    private fun onCtaClicked(cta: RequestDemoCtaModel, view: View) {
        // Only ctaActionLink is passed on; the clicked view is not used.
        activityNavigator.startDownload(requireContext(),cta.ctaActionLink,false)
    }

    private fun observeSteps() {
        viewModel.steps.observeOnce(this) { steps ->
            appendSteps(steps)
        }
    }

    private fun appendSteps(steps: Steps) {
        binding?.let { b ->
            show(b.stepsCl)
            b.stepsTitleTv.text = steps.title
            b.stepsLl.also { containerLl ->
                steps.taltaZoSteps?.forEachIndexed { index, step ->
                    StepItemBinding.inflate(layoutInflater, containerLl, false).apply {
                        // The first matching branch wins. With three steps, row 0 loses its top
                        // line, row 2 loses its bottom line and row 1 shows both. With one step,
                        // index 0 is also the last index, but only the top line is hidden.
                        when (index) {
                            0 -> hide(stepLineTop)
                            steps.taltaZoSteps.lastIndex -> hide(stepLineBottom)
                            else -> {
                                show(stepLineTop)
                                show(stepLineBottom)
                            }
                        }
                        stepNumberTv.text = step.number
                        stepTitleTv.text = step.title
                        stepTextTv.text = step.text
                        containerLl.addView(this.root)
                    }
                }
            }
        }
    }

    private fun observeCta() {
        viewModel.cta
            .observeOnce(this) {
                onCtaChanged(it)
            }
    }
    private fun observeButtonVisibility() {
        viewModel.loading.observeOnce(this) {
            onButtonVisibilityChanged(it)
        }
    }
    /**
     * The loading value is passed through unchanged, so true shows the row; a layout without
     * buyButtonLl is skipped.
     */
    private fun onButtonVisibilityChanged(visible: Boolean){
        binding?.let { binding->
            binding.buyButtonLl?.let { buyButtonLl ->
                buyButtonLl.setVisible(visible)
            }
        }
    }

    private fun observeBannerImage() {
        viewModel.bannerUrl.observeOnce(this) {
            loadBannerImage(it)
        }
    }

    private fun loadBannerImage(url: String) {
        binding?.run {
            // Shown before loading so the placeholder is visible while the request runs.
            show(bannerIv)
            binding?.let { bind ->
                bind.bannerIv.loadImageWithListener(url, R.drawable.ic_banner_placeholder,
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding?.let { hide(it.bannerIv) }
                            // Returning true marks the failure as handled, so Glide does not
                            // update the target; the banner is hidden instead.
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding?.let { show(it.bannerIv) }
                            // Returning false lets Glide put the drawable into the view as usual.
                            return false
                        }

                    })
            }

        }
    }

    private fun onCtaChanged(cta: RequestDemoCtaModel) {
        // Skipped silently when there is no host activity, but the show event is still posted.
        hostActivity?.showRequestDemoCta(cta)
        EventBus.getDefault().post(ShowHideBuyButtonEvent("show_buy_button",true))
    }

    private fun initState() {
        // Runs before reload so sections stay hidden until their own data arrives.
        hideEmptyViews()
        viewModel.reload()
    }

    private fun hideEmptyViews() {
        binding?.let { b ->
            hide(b.cardsLl)
            hide(b.stepsCl)
            hide(b.bannerIv)
        }
    }

    private fun observeData() {
        // Called before initState so the values the reload produces reach these observers.
        observeButtonVisibility()
        observeBannerImage()
        observeCards()
        observeSteps()
        observeCta()
    }

    fun checkHasCtaData(callback: (Boolean) -> Unit) {
        // The callback waits until the lifecycle is at least started, then reports whether cta
        // holds a value at that moment.
        lifecycleScope.launchWhenStarted {
            callback.invoke(viewModel.cta.value != null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills activityNavigator; it must come before any click handler can use it.
        AppComponentHolder.getInstance().getComponent().inject(this)
        // Needed for onPrepareOptionsMenu to run, where the search item is hidden.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return LansaLioStateBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the show event in onCtaChanged, and is posted even when no show event was
        // sent.
        EventBus.getDefault().post(ShowHideBuyButtonEvent("hide_buy_button",false))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; later callbacks find null and do nothing.
        binding = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // findItem returns null when the menu has no search item, and the safe call then skips it.
        menu.findItem(R.id.action_search)?.isVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        initState()
    }

    override fun getScreenName(): String {
        return "App_FASTAGS_Mainpage"
    }

    override fun getScreenClass(): String {
        return "Home"
    }

    companion object {
        fun createInstance(): LansaLioStateFragment {
            return LansaLioStateFragment()
        }
    }

}
