/*
 * Shows onboarding info cards in a RecyclerView, binding each card's title, message and icon, and
 * adds a falling-sparkle particle effect behind savings cards. Sparkle emitters are created per
 * card root view and kept in sparkleEmitters, keyed by that view. This lets a holder that is being
 * rebound cancel the effect it started before. The holder is an inner class because it reaches the
 * adapter's emitter map and sparkle helpers.
 */
package onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ixlevio.R
import com.ixlevio.common.adapter.ConfigRecyclerAdapter
import app.databinding.OnboardingItemBinding
import app.fleet.InfoCard
import com.plattysoft.leonids.ParticleSystem as ParticleEmitter
import app.recycler.BaseViewHolder

class OnboardingAdapter(
    private val onBoardingItems: List<InfoCard>
) : ConfigRecyclerAdapter<BaseViewHolder<InfoCard>, InfoCard>() {

    /**
     * Emitters are grouped by root view; setData removes and cancels a view's list before it may
     * start a new one.
     */
    private val sparkleEmitters = mutableMapOf<ViewGroup, MutableList<ParticleEmitter>>()

    /**
     * Creates one emitter of up to 80 particles of the drawable, each living 10000 ms. It emits 2
     * per second from x = 1.5 × parent width, y = -200. For example, a 400 px wide parent gives x
     * = 600. Angles span 0 to 180 degrees, speeds 0 to 0.3, with slight acceleration at 90
     * degrees.
     */
    private fun addSparkle(parent: ViewGroup, drawable: Int) {
        val steadyEmitters =
            ParticleEmitter(
                parent, 80,
                ContextCompat.getDrawable(parent.context, drawable),
                10000L
            )

        steadyEmitters.setSpeedModuleAndAngleRange(0.0f, .3f, 0, 180)
            .setRotationSpeed(144f)
            .setAcceleration(0.00001f, 90)
            .emit(parent.width * 3 / 2, -200, 2)
        sparkleEmitters.getOrPut(parent) { mutableListOf() }.add(steadyEmitters)
    }

    /**
     * Twelve emitters, one per sparkle drawable, all on the same parent and collected in the same
     * list.
     */
    private fun addSparkles(parent: ViewGroup) {
        addSparkle(parent, R.drawable.ic_sparkle_2)
        addSparkle(parent, R.drawable.ic_sparkle_3)
        addSparkle(parent, R.drawable.ic_sparkle_4)
        addSparkle(parent, R.drawable.ic_sparkle_5)
        addSparkle(parent, R.drawable.ic_sparkle_6)
        addSparkle(parent, R.drawable.ic_sparkle_7)
        addSparkle(parent, R.drawable.ic_sparkle_8)
        addSparkle(parent, R.drawable.ic_sparkle_9)
        addSparkle(parent, R.drawable.ic_sparkle_10)
        addSparkle(parent, R.drawable.ic_sparkle_11)
        addSparkle(parent, R.drawable.ic_sparkle_12)
        addSparkle(parent, R.drawable.ic_sparkle_1)

    }

    override fun getItemCount(): Int {
        return onBoardingItems.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<InfoCard>, vehicleIndex: Int) {
        // The position indexes straight into the list passed to the constructor.
        holder.setData(onBoardingItems[vehicleIndex])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        vehicleIndex: Int
    ): BaseViewHolder<InfoCard> {
        val viewBinding =
            OnboardingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OnboardingViewHolder(viewBinding)
    }

    inner class OnboardingViewHolder(private val viewBinding: OnboardingItemBinding) :
        BaseViewHolder<InfoCard>(viewBinding.root) {
        /**
         * One Runnable per holder, so removeCallbacks in setData cancels exactly the post this
         * holder made.
         */
        private val sparkleStarter = Runnable { addSparkles(viewBinding.root) }

        override fun setListeners() {
            // No implementation required
        }

        /**
         * Only savings cards get sparkles, started 400 ms after binding, presumably so the layout
         * has a measured width. Rebinding a holder cancels its earlier set first.
         */
        override fun setData(data: InfoCard) {
            viewBinding.tvTitle.text = data.getTitle()
            viewBinding.tvMessage.text = data.getMessage()
            viewBinding.root.removeCallbacks(sparkleStarter)
            sparkleEmitters.remove(viewBinding.root)?.forEach { it.cancel() }
            if (data.getType() == InfoCard.InfoCardType.SAVINGS) {
                viewBinding.root.postDelayed(
                    sparkleStarter,
                    400
                )
            }
            viewBinding.ivIcon.setImageResource(data.getIconCount())
        }
    }
}
