/*
 * Shows the screen for users without a tracking device: a banner image, a list of benefit cards
 * and a request-demo call to action, all from the injected cards service. onViewCreated shows the
 * loading layout and subscribes to the empty-state holder for the view's lifetime. Each emission
 * renders benefits, banner and CTA, then hides loading. All view access goes through the nullable
 * binding, which lives from onCreateView to onDestroyView, so late callbacks touch no view.
 */
package com.ixlevio.landing.vehiclefragment.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import landing.common.fragment.LandingBaseFragment
import cards.service.CardsHttpApiService
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.ixlevio.R
import com.ixlevio.landing.common.model.RequestDemoCtaModel
import com.ixlevio.landing.vehiclefragment.model.Components
import app.databinding.CardItemBinding
import app.databinding.NoTrackingDeviceBinding
import app.di.AppComponentHolder
import app.extensions.hide
import app.extensions.loadImage
import app.extensions.loadImageWithListener
import app.extensions.setVisible
import javax.inject.Inject
import kotlinx.coroutines.launch

class NoTrackingDeviceFragment : LandingBaseFragment() {
    /**
     * Filled by the injection in init, which runs at construction, so it is ready before
     * onViewCreated calls fetchEmptyState.
     */
    @Inject
    lateinit var cardsHttpApiService: CardsHttpApiService
    override fun getScreenName(): String = NO_TRACKING_DEVICE_FRAGMENT_TAG
    private var binding: NoTrackingDeviceBinding? = null

    init {
        AppComponentHolder.instance().provideAppInjection().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = NoTrackingDeviceBinding.inflate(inflater, container, false)
        // Needed for onPrepareOptionsMenu to be called, where the search action is hidden for this
        // screen.
        setHasOptionsMenu(true)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.action_search)?.apply {
            isVisible = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEmptyState()
    }

    private fun observeEmptyState() {
        setLoadingVisible(true)
        val cardsResultHolder = cardsHttpApiService.fetchEmptyState()
        // Subscribe only when the state is not observed yet
        if (!cardsResultHolder.hasObservers()) {
            // Observing with viewLifecycleOwner detaches the observer at onDestroyView, matching
            // the binding's lifetime.
            cardsResultHolder.observe(viewLifecycleOwner, Observer { model ->
                val emptyState = model?.value
                emptyState?.components?.let { showBenefitList(it) }
                // An empty banner URL is skipped, so nothing is loaded into the banner view.
                emptyState?.bannerUrl?.takeIf { it.isNotEmpty() }?.apply { loadBannerImage(this) }
                showRequestDemoCta(emptyState?.requestCta)
                // Loading is hidden even when the model or its fields are null, so an empty
                // response still reveals the container.
                setLoadingVisible(false)
            })
        }
    }

    private fun loadBannerImage(imageUrl: String?) {
        binding?.bannerImage?.apply {
            loadImageWithListener(
                imageUrl ?: "",
                listener = object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable>?,
                        isFirstResource: Boolean,
                    ) = true.apply {
                        binding?.bannerImage?.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_no_gps_banner
                            )
                        )
                    }

                    // Returning false lets Glide place the loaded drawable into the view as usual.
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean,
                    ) = false
                })
        }
    }

    private fun showRequestDemoCta(requestDemoCtaModel: RequestDemoCtaModel?) {
        requestDemoCtaModel?.apply {
            hostActivity?.hideRequestDemoCta(this)
        }
    }

    private fun showBenefitList(benefitList: List<Components>) {
        // Cards are appended without clearing the container, so each emission adds its components
        // after any cards already present.
        lifecycleScope.launch {
            binding?.benefitListContainer?.apply {
                benefitList.forEach { component ->
                    CardItemBinding.inflate(layoutInflater, this, false).apply {
                        cardTitle.text = component.title
                        cardText.text = component.text
                        cardImage.loadImage(component.iconUrl)
                        // Each card shows only title, text and icon; its CTA button is hidden.
                        btnCta.hide()
                    }.root.let { addView(it) }
                }
            }
        }
    }

    /**
     * Exactly one of the loading layout and the benefit container is visible at a time.
     */
    private fun setLoadingVisible(isLoading: Boolean) {
        binding?.loadingLayout?.setVisible(isLoading)
        binding?.benefitListContainer?.setVisible(!isLoading)
    }

    companion object {
        private const val NO_TRACKING_DEVICE_FRAGMENT_TAG = "No Tracking Device Fragment"
    }
}
