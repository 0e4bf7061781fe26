/*
 * Dagger subcomponent built with UserPropertyModule. Its single-argument Unit methods are
 * members-injection methods for the profile screens, the user property activity, the map fragment
 * and AppInitialiser. createDetailCallbacks returns nullable DetailPageCallbacks for a
 * RequestModel.
 */
package listeners

import dagger.Subcomponent

import prisavel.BaseNalMapFragment
import com.ixlevio.common.manager.AppInitialiser
import com.ixlevio.user.data.UserPropertyActivity
import app.detail.DetailPageCallbacks
import app.detail.RequestModel
import app.profile.ProfileEditFragment
import app.profile.ProfileFragment

@Subcomponent(modules = [UserPropertyModule::class])
interface UserPropertyListener {

    fun onProfileReady(fragment: ProfileFragment)
    fun onProfileEditReady(profileEditFragment: ProfileEditFragment)
    fun onUserPropertyActivity(userPropertyActivity: UserPropertyActivity)

    fun onPrisaVelReady(fragment: BaseNalMapFragment)

    fun onManagerReady(appInitialiser: AppInitialiser)

    fun createDetailCallbacks(requestModel: RequestModel): DetailPageCallbacks?
}
