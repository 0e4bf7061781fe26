package app.di

import alerts.ui.SubscriptionDetailsBottomSheet
import alerts.ui.SubscriptionFragment
import app.alerts.AlertListAdapter
import app.coordinateinfo.HistoryPlayer
import app.dashboard.sorting.SortingDialogFragment
import app.drivers.card.DriverCardController
import app.drivers.ui.DriversFragment
import app.inputreport.ChartListParentViewHolder
import app.injection2.ComponentInjector
import app.injection2.DeviceIdModule
import app.injection3.DocumentListFragment
import app.location.mapdialog.CheckOnMapsDialog
import app.movement.MovementReportFragment
import app.vehicletypes.VehicleTypesDao
import cardview.CardViewFragment
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment
import com.ixlevio.documents.fragments.TemplateListFragment
import com.ixlevio.fuel.ApplyTaltazoFragment
import com.ixlevio.fuel.CardViewHolder
import com.ixlevio.fuel.TaltaZoAdapter
import com.ixlevio.maintenanceReminders.fragments.AddServiceRecordFragment
import com.ixlevio.maintenanceReminders.fragments.ServiceScheduleDetailFragment
import com.ixlevio.maintenanceReminders.fragments.ServiceScheduleListFragment
import com.ixlevio.notification.receivers.DeepLinkReceiver
import com.ixlevio.onboarding.activities.FleetInfoInputActivity
import com.ixlevio.user.data.EnterOtpActivityLight
import com.ixlevio.vehicle1.location.fragment.LocationFragment
import com.ixlevio.vehicle1.location.fragment.VehicleActionsBinder
import datefilter.DateRangeViewModel
import deliveryaddress.TaltazoVehicleClassFragment
import deliveryaddress.TaltazoVehicleDetailsFragment
import device.dashboard.list.DeviceDashboardListFragment
import drivers.edit.EditDriverFragment
import geofence.GeofenceButtonsController
import geofence.GeofenceMapView
import geofence2.AddGeofenceFragment
import maintenance2.MaintenanceFragment
import onboarding.VehicleListAdapter
import plans.PlanSelectionFragment
import profile.ProfileFragment
import vehicleicon.VehicleIconAdapter

interface AppComponent2 {

    /**
     * Builds a ComponentInjector from the given DeviceIdModule and VehicleTypesDao, so
     * device-specific bindings come from the caller rather than the app-wide graph.
     */
    fun createInjector(
        deviceIdModule: DeviceIdModule,
        vehicleTypesDao: VehicleTypesDao
    ): ComponentInjector

    fun injectAlertView(alertFragment: DriverCardController)

    fun injectSettingsView(settingsFragment: SortingDialogFragment)
    fun injectDeviceView(loginFragment: MaintenanceFragment)
    fun injectEventView(eventDetailsFragment: GeofenceButtonsController)
    fun injectDatePicker(datePickerFragment: DatePickerFragment)
    fun injectProfileView(profileFragment: ProfileFragment)
    fun injectNoticeView(noticeDetailsFragment: EditDriverFragment)
    fun injectFuelListFragment(fuelListFragment: CardViewHolder)
    fun injectReportView(movementReportFragment: DriversFragment)
    fun injectSearchView(mapsSearchDialog: CheckOnMapsDialog)
    fun injectTaskView(taskFragment: SubscriptionDetailsBottomSheet)
    fun injectDeepLinkReceiver(deepLinkReceiver: DeepLinkReceiver)

    /**
     * Maintenance reminder screens; each call injects one instance.
     */
    fun injectServiceScheduleList(serviceScheduleListFragment: ServiceScheduleListFragment)
    fun injectServiceScheduleDetail(serviceScheduleDetailFragment: ServiceScheduleDetailFragment)
    fun injectAddServiceRecord(addServiceRecordFragment: AddServiceRecordFragment)

    /**
     * The method name does not restrict the argument: any AddGeofenceFragment can be passed.
     */
    fun injectFooter(clickApply: AddGeofenceFragment)
    fun injectHeader(getCurrentLocationCall: GeofenceMapView)
    fun injectListItem(onItemClick: DeviceDashboardListFragment)
    fun injectDocumentView(bind: ChartListParentViewHolder)
    fun injectOtpSheet(bind: AlertListAdapter)
    fun injectFleetInfoActivity(fleetInfoInputActivity: FleetInfoInputActivity)

    fun injectTemplateList(templateListFragment: TemplateListFragment)
    /**
     * A ViewModel is injected here like a view, so it has to call this itself, usually in its init
     * block.
     */
    fun injectMapView(dateRangeViewModel: DateRangeViewModel)
    fun injectBanner(planSelectionFragment: PlanSelectionFragment)
    fun injectOtpActivity(enterOtpActivity: EnterOtpActivityLight)
    fun injectCardView(applyTaltazoFragment: CardViewFragment)
    fun injectPanel(scheduleTimeSlotFragment: TaltazoVehicleClassFragment)
    fun injectScheduleView(scheduleOrderFragment: TaltazoVehicleDetailsFragment)
    fun injectFuelView(chooseVehicleFragment: ApplyTaltazoFragment)

    fun injectChart(movementReportChartBinder: MovementReportFragment)
    fun injectFuelFragment(mFuelAdapter: TaltaZoAdapter)
    fun injectFleetFragment(mapsFragment: HistoryPlayer)
    fun injectDialog(adapter: VehicleIconAdapter)
    fun injectRow(adapter: VehicleListAdapter)
    fun injectVehicleLocationFragment(vehicleLocationCardPresenter: VehicleActionsBinder)
    fun injectVehicleFragment(vehicleFragment: DocumentListFragment)
    fun injectLocationFragment(topRowPresenter: LocationFragment)

    /**
     * Add a new target as another method with its concrete type; a supertype parameter would
     * inject only the supertype's fields.
     */
    fun injectFormSheet(bind: SubscriptionFragment)

}
