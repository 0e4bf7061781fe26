package app.detail

import app.navigation.ActionHandler
import app.navigation.AddCapacityDialog
import app.alrovan.NavigationRequest
import app.alrovan.PageData
import app.alrovan.PageError
import com.ixlevio.detailpages.DetailPageActivity
import landing.tab.BaseLandingNavigationActivity

/**
 * Contract between a detail page and its host: activity binding, page load results, errors,
 * navigation requests and action handler creation.
 */
interface DetailPageCallbacks {
    fun bindActivity(activity: DetailPageActivity)
    fun onDetailRequested(landing: BaseLandingNavigationActivity)
    fun onPageLoaded(page: PageData)
    fun onPageError(error: PageError)
    fun onNavigate(request: NavigationRequest)
    fun createViewModel(dialog: AddCapacityDialog): ActionHandler
}
