/*
 * Shows a dialog card with an address and a button that, when tapped, hands the given coordinates
 * to the injected AppNavigator for maps navigation and then closes the dialog. newInstance packs
 * the coordinates and address into the fragment arguments. onCreate inflates the binding, and
 * onCreateView then reads those arguments, fills the address text, wires the button and injects
 * the navigator before the base dialog builds its view.
 */
package app.location.mapdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CardItem
import app.di.AppComponentHolder
import app.navigation2.AppNavigator
import com.google.android.gms.maps.model.LatLng
import com.ixlevio.R
import dialog2.BaseDialogFragment
import javax.inject.Inject

/** Dialog with a button to open the given location in a maps application. */
class CheckOnMapsDialog : BaseDialogFragment() {

    companion object {
        private const val LATITUDE = "latitude"
        private const val LONGITUDE = "longitude"
        private const val ADDRESS = "address"

        /**
         * Values go into the arguments bundle rather than fields so that a recreated fragment can
         * still read them; a null address ends up as null text in addressText.
         */
        fun newInstance(latLng: LatLng, address: String?): CheckOnMapsDialog {
            val dialog = CheckOnMapsDialog()
            val bundle = Bundle()
            bundle.putDouble(LATITUDE, latLng.latitude)
            bundle.putDouble(LONGITUDE, latLng.longitude)
            bundle.putString(ADDRESS, address)
            dialog.arguments = bundle
            return dialog
        }
    }

    /** Injected via dagger. */
    @Inject
    lateinit var activityNavigator: AppNavigator

    /**
     * Null only until initView runs; getDouble returns 0.0 for a missing key, so afterwards both
     * always hold a value.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null

    lateinit var binding: CardItem

    /**
     * The binding is inflated before super.onCreate, and inflateContentView and initView both read
     * it, so it has to exist before either runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = CardItem.inflate(requireActivity().layoutInflater)
        super.onCreate(savedInstanceState)
    }

    private fun setupClickListener() {
        binding.checkOnMapsButton.setOnClickListener { onCheckClicked(it) }
    }

    /**
     * Both checks pass once initView has run; dismiss follows the navigation call so the dialog
     * closes only after the hand-off.
     */
    private fun onCheckClicked(view: View) {
        latitude?.let {
            longitude?.let {
                navigateToLocation(LatLng(latitude!!, longitude!!))
                dismiss()
            }
        }
    }

    private fun registerForEvents() {
        // Fills activityNavigator, which navigateToLocation needs; it runs from initView, well
        // before any click can happen.
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    private fun initView() {
        setupClickListener()
        registerForEvents()
        latitude = requireArguments().getDouble(LATITUDE)
        longitude = requireArguments().getDouble(LONGITUDE)
        setAddress(requireArguments().getString(ADDRESS))
    }

    private fun navigateToLocation(latLng: LatLng) {
        // The address passed on is whatever setAddress put into the text view, or null when the
        // text is null.
        activityNavigator.openMapsNavigation(latLng, requireActivity(), binding.addressText.text?.toString())
    }

    private fun setAddress(address: String?) {
        binding.addressText.text = address
    }

    override fun inflateContentView(): View {
        return binding.root
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    /**
     * initView runs on every view creation, before the base class builds the view from
     * inflateContentView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initView()
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun getLayoutResId(): Int {
        return R.layout.dialog_check_on_maps
    }
}
