/*
 * Shows one campaign as an in-app notification, with its image, texts and a call-to-action button,
 * and reports button taps to whoever listens. The campaign arrives as a Parcelable argument that
 * onCreate reads back. setCampaign swaps in a new campaign, rewrites the arguments to match and
 * rebinds the views. A tap on the button passes the campaign's Cta to the parent fragment if it
 * implements CtaListener, otherwise to the activity.
 */
package campaign

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.InAppNotificationBinding
import app.extensions.hide
import app.extensions.loadImage
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.common.model.Campaign

class CampaignBlockerFragment : BaseFragment2() {
    private lateinit var binding: InAppNotificationBinding
    /**
     * Null when the argument is absent or is not a Campaign; binding then passes nulls to the
     * image loader and the texts.
     */
    private var campaign: Campaign? = null
    override fun getScreenName(): String = "CAMPAIGN_BLOCKER"

    /**
     * Writes under the same "DATA_CAMPAIGN" key that onCreate reads. Both newInstance and
     * setCampaign use it, so a recreated fragment gets back the latest campaign.
     */
    private fun createArguments(campaign: Campaign): Bundle {
        return Bundle().apply {
            putParcelable("DATA_CAMPAIGN", campaign)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were set, so create instances through
        // newInstance. The safe cast gives null rather than throwing if the stored Parcelable is
        // another type.
        campaign = requireArguments().getParcelable<Parcelable>("DATA_CAMPAIGN") as? Campaign
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = InAppNotificationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindCampaignViews()
    }

    fun getCampaign(): Campaign? {
        return campaign
    }

    /**
     * Call only after onCreateView, because bindCampaignViews reads the lateinit binding and
     * throws before it is inflated.
     */
    fun setCampaign(campaign: Campaign) {
        this.campaign = campaign
        this.arguments = createArguments(campaign)
        bindCampaignViews()
    }

    private fun bindCampaignViews() {
        binding.iconImage.loadImage(campaign?.getImage_path())
        binding.bodyText.text = campaign?.getTitle()
        binding.titleText.text = campaign?.getDescription()
        binding.actionButton.text = campaign?.getCta()?.getText()
        binding.actionButton.setOnClickListener { view -> onCtaClicked(view) }
        // Both extra text views are hidden on every bind, so only image, two texts and the button
        // remain visible.
        binding.messageText.hide()
        binding.footerText.hide()
    }

    // Notifies the parent fragment if it listens, otherwise the hosting activity.
    private fun onCtaClicked(view: View) {
        val retFrag = parentFragment as? CtaListener
        if (retFrag != null) {
            retFrag.onCtaSelected(campaign?.getCta())
        } else {
            val retActivity = activity as? CtaListener
            // If neither the parent fragment nor the activity implements CtaListener, the tap does
            // nothing.
            if (retActivity != null) {
                retActivity.onCtaSelected(campaign?.getCta())
            }
        }
    }

    override fun setViewId(): Int {
        return 0
    }

    override fun setupComponents() {
    }

    override fun onFragmentViewInflated() {
    }

    /**
     * The Cta passed on is null when no campaign is set.
     */
    interface CtaListener {
        fun onCtaSelected(cta: Campaign.Cta?)
    }

    companion object Factory {
        fun newInstance(campaign: Campaign): CampaignBlockerFragment {
            return CampaignBlockerFragment().apply {
                arguments = createArguments(campaign)
            }
        }
    }
}
