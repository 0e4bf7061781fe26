/*
 * A Dagger subcomponent that injects fields into vehicle detail, history, map, ETA, passbook and
 * report screens and controllers, using TimestampHolder as its module. Each inject overload takes
 * one target type, and the argument's static type selects the method.
 */
package vehicle.injection

import dagger.Subcomponent

import app.coordinateinfo.HistoryFragment
import app.coordinateinfo.HistoryMapController
import app.coordinateinfo.VehicleHistoryBottomSheet
import com.ixlevio.vehicle1.activity.VehicleDetailActivity
import com.ixlevio.vehicle1.history.HistoryPlayerController
import com.ixlevio.vehicle1.passbook.PassbookController
import vehicle.map.VehicleMapHost
import vehicle.eta.VehicleEtaFragment

/**
 * TimestampHolder has no no-argument constructor, so an instance must be supplied when this
 * subcomponent is created.
 */
@Subcomponent(modules = [TimestampHolder::class])
interface VehicleInjector {
    fun inject(historyMapControllerNew: HistoryMapController)
    fun inject(historyPlayerController: HistoryPlayerController)
    fun inject(vehicleDetailActivity: VehicleDetailActivity)
    fun inject(vehicleEtaFragmentNew: VehicleEtaFragment)
    /**
     * This one is named inject2, not inject, so VehicleMapHost callers must use this name.
     */
    fun inject2(vehicleMapController: VehicleMapHost)
    fun inject(passbookController: PassbookController)
    fun inject(historyBottomSheet: VehicleHistoryBottomSheet)
    fun inject(historyFragment: HistoryFragment)
    fun inject(welvoTixFragment: app.welvotix.WelvoTixFragment)
    fun inject(movementPagerFragment: app.report.movement.MovementPagerFragment)
    fun inject(reportsFragment: app.reports.ui.ReportsFragment)
    fun inject(assetReportFragment: app.assetreport.AssetReportFragment)
}
