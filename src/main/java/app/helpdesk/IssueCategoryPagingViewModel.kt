/*
 * Pages helpdesk issue categories or subcategories into a list adapter and records which category,
 * subcategory or vehicle the user picks. The base paging class drives `categoryController` through
 * `adapter`, `pageSize` and `isLastPage`, and calls `loadItems` to request a page from the
 * repository. Pages come back in through `submitCategories`. A pick in either adapter stores the
 * choice and posts true on `loadingState`, while the vehicle adapter's empty-search signal goes to
 * `subLoadingState`.
 */
package app.helpdesk

import javax.inject.Inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.adapters.IssueCategoryAdapter
import app.adapters.VehicleAdapter
import app.common.EventLiveData
import app.di.AppComponentHolder
import app.vehicle.manager.VehicleFragmentDataManager
import com.ixlevio.common.base.BasePagedViewModel
import com.ixlevio.common.base.BasePaginatedListAdapter
import com.ixlevio.helpdesk.models.IssueCategoryModel
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import helpdesk2.HelpdeskSupportRepository
import listeners.LoadingListener

class IssueCategoryPagingViewModel : BasePagedViewModel<IssueCategoryModel>() {

    @Inject
    lateinit var helpdeskSupportRepository: HelpdeskSupportRepository
    /**
     * Selection state written by the adapters' click callbacks; `loadItems` reads
     * `selectedCategory` to choose which subcategories to request.
     */
    var selectedCategory = null as IssueCategoryModel?
    var selectedSubCategory = null as IssueCategoryModel?
    var selectedVehicle = null as Vehicle?
    var filterTag: String? = null

    private val mutableLoading: MutableLiveData<Boolean> = EventLiveData()
    private val mutableSubLoading = EventLiveData<Boolean>()

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
    }

    val subLoadingState: LiveData<Boolean> = mutableSubLoading
    val loadingState: LiveData<Boolean> = mutableLoading

    /**
     * Lazy, so the adapter is built on first access; `filterTag` is read at click time, not at
     * construction. Under "SELECT_ISSUE_CATEGORY_TAG", picking a different category clears the
     * subcategory so it can't stay paired with a new parent, while re-picking the same one keeps
     * it. Under any other tag, null included, the click sets the subcategory instead.
     */
    private val categoryController by lazy {
        IssueCategoryAdapter { category ->
            if (filterTag == "SELECT_ISSUE_CATEGORY_TAG") {
                if (selectedCategory != category) {
                    selectedCategory = category
                    selectedSubCategory = null
                }
            } else {
                selectedSubCategory = category
            }
            mutableLoading.postValue(true)
        }
    }
    fun reloadCategories() {
        categoryController.clearSelection()
    }

    /**
     * With `refresh` true the adapter is emptied first, so the new list replaces the old one;
     * false or null keeps the current items.
     */
    fun submitCategories(
        supportTickets: List<IssueCategoryModel>,
        refresh: Boolean?
    ) {
        if (refresh == true) {
            categoryController.clearItems()
        }
        submitData(supportTickets)
    }

    /**
     * The vehicle list is read only once, on first access; later changes in
     * `VehicleFragmentDataManager` are not picked up by this adapter.
     */
    val vehicleController by lazy {
        VehicleAdapter(loadVehicles(), object : LoadingListener {
            override fun onSearchEmptyResult(loading: Boolean) {
                mutableSubLoading.postValue(loading)
            }
        }) {
            selectedVehicle = it
            mutableLoading.postValue(true)
        }
    }

    /**
     * Hides the progress indicator as a side effect and drops null entries from the manager's
     * list.
     */
    private fun loadVehicles(): List<Vehicle> {
        progressVisible.postValue(false)
        return VehicleFragmentDataManager.getInstance().dataList.filterNotNull()
    }

    override val adapter: BasePaginatedListAdapter<IssueCategoryModel>
        get() = categoryController

    fun startVehicleLoading() {
        progressVisible.postValue(true)
        fetchPage()
    }

    /**
     * Fewer than 50 items held means the server had no full page left, e.g. 30 items gives true
     * and 50 gives false.
     */
    override val isLastPage: Boolean
        get() = categoryController.itemCount < pageSize

    override val pageSize: Int
        get() = 50

    /**
     * `pageStart` and `pageEnd` go to the repository as `page` and `size`. For example, with the
     * subcategory tag and a selected category whose id is 7, parent id 7 is sent; under any other
     * tag, or with no selection, null is sent.
     */
    override fun loadItems(
        pageStart: Int,
        pageEnd: Int,
        isFirstTime: Boolean
    ) {
        helpdeskSupportRepository.getIssueCategories(
            (if (filterTag == "SELECT_ISSUE_SUB_CATEGORY_TAG") selectedCategory?.categoryId else null),
            page = pageStart, size = pageEnd, isFirstCall = isFirstTime
        )
    }
}
