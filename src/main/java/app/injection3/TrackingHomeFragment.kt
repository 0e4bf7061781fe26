/*
 * Shows a sheet of document categories in a three-column grid, together with a FAB and a sticky
 * button whose visibility follows DocumentListFragment's empty-state flag and the documents
 * permission. The categories are chosen in onViewCreated from write permissions, and the grid
 * adapter's callback re-runs setButtonsVisible and then updateButtonVisibility. The binding exists
 * only between onCreateView and onDestroyView, and every method reaches views through it with safe
 * calls, so calls outside that window change nothing.
 */
package app.injection3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.AddDocumentSheetBinding
import app.documents2.CategoryAdapter
import app.extensions.setGone
import app.extensions.setInvisible
import app.extensions.setVisible
import app.extensions.showIf
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.documents.models.CategoryDocumentModel
import com.ixlevio.landing.vehiclefragment.fragment.VehicleListFragment
import permissions.PermissionsManager

class TrackingHomeFragment : BaseFragment2() {

    companion object DocumentSheetFactory {
        fun newInstance() = TrackingHomeFragment()
    }

    private var binding: AddDocumentSheetBinding? = null

    private fun onFabClick(view: View) {
        binding?.fab?.setExpanded(true)
    }

    private fun onCloseClick(view: View) {
        // Passing false takes the else branch of setButtonsVisible, so both buttons end up gone
        // whatever the flag holds.
        binding?.circularReveal?.setVisible()
        setButtonsVisible(false)
    }

    fun updateButtonVisibility() {
        val hasDocuments =
            DocumentListFragment.getEmptyStateFlag() == true
        if (hasDocuments) {
            binding?.circularReveal?.setInvisible()
            // With a true flag and a writable documents permission, this shows the sticky button
            // and hides the FAB.
            setButtonsVisible(true)
        } else {
            if (binding?.fab?.isExpanded == true) {
                binding?.fab?.setExpanded(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddDocumentSheetBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null  // Clean up the binding
    }

    override fun getScreenName(): String = "Add Document Sheet Fragment"
    override fun setupComponents() {}
    override fun setViewId(): Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initial state setup
        setButtonsVisible(true)  // Ensure visibility logic is applied initially

        // FAB click listener
        binding?.fab?.setOnClickListener { onFabClick(it) }

        // Close (sticky) button click listener
        binding?.stickyButton?.setOnClickListener { onCloseClick(it) }

        // Setting up the RecyclerView
        val categories = mutableListOf<CategoryDocumentModel>()

        // Categories are appended in a fixed order (vehicle, driver, company, user, others), each
        // only when its permission is writable; a null permission object counts as not writable.
        if (VehicleListFragment.isVehicleWritable()) {
            categories.add(
                CategoryDocumentModel(
                    getString(R.string.vehicle_document),
                    R.drawable.ic_vehicle_document,
                    "vehicle"
                )
            )
        }
        val driverPermission = PermissionsManager.getDriversPermissions()
        if (driverPermission?.isWritable == true)
            categories.add(
                CategoryDocumentModel(
                    getString(R.string.driver_document),
                    R.drawable.ic_driver_document,
                    "driver"
                )
            )
        val consignerPermission = PermissionsManager.getConsignerPermissions()
        if (consignerPermission?.isWritable == true)
            categories.add(
                CategoryDocumentModel(
                    getString(R.string.consigner_document),
                    R.drawable.ic_consigner_document,
                    "company"
                )
            )
        val usersPermissions = PermissionsManager.getUsersPermissions()
        if (usersPermissions?.isWritable == true)
            categories.add(
                CategoryDocumentModel(
                    getString(R.string.user_document),
                    R.drawable.ic_users_document,
                    "user"
                )
            )
        // The others category has no permission check, so the grid always holds between one and
        // five entries; with all five, the three-column grid shows a row of three and a row of
        // two.
        categories.add(
            CategoryDocumentModel(
                getString(R.string.other_document),
                R.drawable.ic_other_document,
                "others"
            )
        )

        // Initialize the RecyclerView with a GridLayoutManager and span count of 3
        binding?.recyclerView?.layoutManager = GridLayoutManager(requireContext(), 3)
        binding?.recyclerView?.adapter = CategoryAdapter(categories) {
            setButtonsVisible(true)
            // When the adapter invokes the callback, visibility is reapplied first and then
            // updateButtonVisibility runs, which with a true flag calls setButtonsVisible(true) a
            // second time.
            updateButtonVisibility()
        }
    }

    fun setButtonsVisible(visible: Boolean) {
        val hasDocuments = DocumentListFragment.getEmptyStateFlag()
        // A null flag, or a missing or read-only documents permission, hides both buttons even
        // when visible is true.
        if (visible && hasDocuments != null && PermissionsManager.getDocumentsPermissions()?.isWritable == true) {
            // Show exactly one of the two buttons depending on the flag
            binding?.stickyButton?.showIf(hasDocuments == true)
            binding?.fab?.showIf(hasDocuments == false)
        } else {
            binding?.fab?.setGone()
            binding?.stickyButton?.setGone()
        }
    }
}
