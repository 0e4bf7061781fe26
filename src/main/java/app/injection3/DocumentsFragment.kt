/*
 * Builds a vehicle-detail tab that inflates its own layout through the base class's setupUI. It
 * then places a TemplateListFragment in documents_container, passing it the vehicle id from
 * newInstance as a string entity id, along with a fixed entity type and entry source.
 */
package app.injection3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixlevio.R
import com.ixlevio.documents.fragments.TemplateListFragment
import landing.common.fragment.LandingBaseFragment

class DocumentsFragment : LandingBaseFragment() {

    companion object DocumentCreativeFactory {
        /** The documents tab of a vehicle's detail page; the vehicle id goes in the arguments. */
        fun newInstance(vehicleId: Long): DocumentsFragment = DocumentsFragment().apply {
            arguments = Bundle().apply { putLong("vehicle_id", vehicleId) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return setupUI(inflater, container, R.layout.fragment_document_creative)
    }

    override fun getScreenName(): String = "Document Creative Fragment"

    /** On a vehicle's detail page the tab hosts the documents area's list for that vehicle. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The early return happens only when arguments is null; a Bundle without the key gives
        // getLong's default of 0, which is still passed on.
        val vehicleId = arguments?.getLong("vehicle_id") ?: return
        // The child is added only on first creation; after recreation the child fragment manager
        // restores the child it already holds, so replacing it again would rebuild it.
        if (savedInstanceState == null) childFragmentManager.beginTransaction()
            .replace(R.id.documents_container, TemplateListFragment().apply {
                arguments = Bundle().apply {
                    putString("entity_type", "vehicle")
                    putString("entity_id", vehicleId.toString())
                    putString("entry_source", "vehicle_details_to_per_template")
                }
            }).commit()
    }

}
