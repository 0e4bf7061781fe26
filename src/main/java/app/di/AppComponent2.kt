/*
 * Declares the app-level injection component. Its parts are a factory for a ComponentInjector, a
 * long run of one-argument methods that fill a target's injected members, and two provision
 * methods that return graph objects directly. A caller gets its dependencies only when it passes
 * itself in: RatingViewModel's init, for example, calls injectDependency on the component it gets
 * from AppComponentHolder. Many target types can be reached two ways, through a named method near
 * the top and through an inject overload further down that takes the same type. Overloads are
 * chosen at compile time by the argument's full static type.
 */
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
import app.injection2.InjectorModule
import app.injection3.DocumentListFragment
import app.location.mapdialog.CheckOnMapsDialog
import app.movement.MovementReportFragment
import app.prefs.PrefsProvider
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
import app.profile.ProfileFragment
import adapters.VehicleIconAdapter

/**
 * Every injection method takes exactly one target and returns nothing, so its whole effect is on
 * that target's fields. Only createInjector, reportRepository and speedTimeUtils return values.
 */
interface AppComponent2 {

    /**
     * Builds a ComponentInjector from the given InjectorModule and PrefsProvider, so
     * device-specific bindings come from the caller rather than the app-wide graph.
     */
    fun createInjector(
        injectorModule: InjectorModule,
        prefsProvider: PrefsProvider
    ): ComponentInjector

    /**
     * The argument type, DriverCardController, decides what this entry serves, not the method or
     * parameter name. inject(DriverCardController) below takes the same type.
     */
    fun injectAlertView(alertFragment: DriverCardController)

    /**
     * Takes SortingDialogFragment, the same type that
     * inject(app.dashboard.sorting.SortingDialogFragment) accepts further down.
     */
    fun injectSettingsView(settingsFragment: SortingDialogFragment)
    /**
     * Takes maintenance2.MaintenanceFragment, which its inject overload below also accepts.
     */
    fun injectDeviceView(loginFragment: MaintenanceFragment)
    /**
     * Takes GeofenceButtonsController, which inject(geofence.GeofenceButtonsController) also
     * accepts.
     */
    fun injectEventView(eventDetailsFragment: GeofenceButtonsController)
    /**
     * This is the only method in the interface that accepts DatePickerFragment, so that type has
     * no inject overload to fall back on.
     */
    fun injectDatePicker(datePickerFragment: DatePickerFragment)
    /**
     * This is the only entry for app.profile.ProfileFragment. ProfileEditFragment is a separate
     * type with its own inject overload.
     */
    fun injectProfileView(profileFragment: ProfileFragment)
    /**
     * Takes EditDriverFragment, which inject(drivers.edit.EditDriverFragment) also accepts.
     * DriverFormController from the same package is reachable only through an overload.
     */
    fun injectNoticeView(noticeDetailsFragment: EditDriverFragment)
    /**
     * This is the only entry for com.ixlevio.fuel.CardViewHolder. TaltazoCardHolder in that
     * package is a distinct type served by an inject overload.
     */
    fun injectFuelListFragment(fuelListFragment: CardViewHolder)
    /**
     * Takes DriversFragment, which inject(app.drivers.ui.DriversFragment) also accepts.
     */
    fun injectReportView(movementReportFragment: DriversFragment)
    /**
     * Takes CheckOnMapsDialog, which inject(app.location.mapdialog.CheckOnMapsDialog) also
     * accepts.
     */
    fun injectSearchView(mapsSearchDialog: CheckOnMapsDialog)
    /**
     * Takes SubscriptionDetailsBottomSheet, which the inject overload for alerts.ui also accepts.
     */
    fun injectTaskView(taskFragment: SubscriptionDetailsBottomSheet)
    /**
     * A receiver can call either this method or inject(DeepLinkReceiver), since both take the same
     * type.
     */
    fun injectDeepLinkReceiver(deepLinkReceiver: DeepLinkReceiver)

    /**
     * Each of these three maintenance-reminder fragments also has an inject overload further down
     * with the same argument type.
     */
    fun injectServiceScheduleList(serviceScheduleListFragment: ServiceScheduleListFragment)
    fun injectServiceScheduleDetail(serviceScheduleDetailFragment: ServiceScheduleDetailFragment)
    fun injectAddServiceRecord(addServiceRecordFragment: AddServiceRecordFragment)

    /**
     * Takes geofence2.AddGeofenceFragment, which its inject overload also accepts.
     */
    fun injectFooter(clickApply: AddGeofenceFragment)
    /**
     * Takes geofence.GeofenceMapView. GeofenceMapPresenter and GeofenceSearchController from that
     * package are reachable only through overloads.
     */
    fun injectHeader(getCurrentLocationCall: GeofenceMapView)
    /**
     * Takes DeviceDashboardListFragment, which its inject overload also accepts.
     */
    fun injectListItem(onItemClick: DeviceDashboardListFragment)
    /**
     * Takes ChartListParentViewHolder, which inject(app.inputreport.ChartListParentViewHolder)
     * also accepts.
     */
    fun injectDocumentView(bind: ChartListParentViewHolder)
    /**
     * Takes app.alerts.AlertListAdapter, the same type its inject overload takes.
     */
    fun injectOtpSheet(bind: AlertListAdapter)
    /**
     * Takes FleetInfoInputActivity. SelectRegionActivity from the same package is reachable only
     * through an overload.
     */
    fun injectFleetInfoActivity(fleetInfoInputActivity: FleetInfoInputActivity)

    /**
     * Takes TemplateListFragment. TemplateListViewModel is a separate target with its own
     * overload.
     */
    fun injectTemplateList(templateListFragment: TemplateListFragment)
    /**
     * The type here is datefilter.DateRangeViewModel, as imported, not
     * alerts.viewmodel.DateRangeViewModel. inject(datefilter.DateRangeViewModel) accepts the same
     * type.
     */
    fun injectMapView(dateRangeViewModel: DateRangeViewModel)
    /**
     * This is the only entry for PlanSelectionFragment.
     */
    fun injectBanner(planSelectionFragment: PlanSelectionFragment)
    /**
     * This is the only entry for EnterOtpActivityLight. app.login.EnterOtpFragment is a different
     * type with its own overload.
     */
    fun injectOtpActivity(enterOtpActivity: EnterOtpActivityLight)
    /**
     * This is the only entry for cardview.CardViewFragment. com.ixlevio.fuel.ApplyTaltazoFragment
     * is taken by injectFuelView instead.
     */
    fun injectCardView(applyTaltazoFragment: CardViewFragment)
    /**
     * Takes deliveryaddress.TaltazoVehicleClassFragment. TaltazoVehicleClassFragmentViewModel in
     * taltazo_new.viewmodels is a separate target.
     */
    fun injectPanel(scheduleTimeSlotFragment: TaltazoVehicleClassFragment)
    /**
     * Takes deliveryaddress.TaltazoVehicleDetailsFragment. Its namesake view model in
     * taltazo_new.viewmodels is injected through its own overload.
     */
    fun injectScheduleView(scheduleOrderFragment: TaltazoVehicleDetailsFragment)
    /**
     * Takes ApplyTaltazoFragment, which inject(com.ixlevio.fuel.ApplyTaltazoFragment) also
     * accepts.
     */
    fun injectFuelView(chooseVehicleFragment: ApplyTaltazoFragment)

    /**
     * Takes MovementReportFragment. movement.report.MovementReportViewModel is a separate target.
     */
    fun injectChart(movementReportChartBinder: MovementReportFragment)
    /**
     * Takes TaltaZoAdapter, which inject(com.ixlevio.fuel.TaltaZoAdapter) near the end also
     * accepts.
     */
    fun injectFuelFragment(mFuelAdapter: TaltaZoAdapter)
    /**
     * Takes HistoryPlayer, which inject(app.coordinateinfo.HistoryPlayer) also accepts.
     */
    fun injectFleetFragment(mapsFragment: HistoryPlayer)
    /**
     * This is the only entry for adapters.VehicleIconAdapter. VehicleIconPicker is a different
     * type.
     */
    fun injectDialog(adapter: VehicleIconAdapter)
    /**
     * Takes onboarding.VehicleListAdapter, which its inject overload also accepts.
     */
    fun injectRow(adapter: VehicleListAdapter)
    /**
     * Takes VehicleActionsBinder, which its inject overload in the vehicle1.location.fragment
     * group also accepts.
     */
    fun injectVehicleLocationFragment(vehicleLocationCardPresenter: VehicleActionsBinder)
    /**
     * Takes app.injection3.DocumentListFragment, which its inject overload also accepts.
     */
    fun injectVehicleFragment(vehicleFragment: DocumentListFragment)
    /**
     * Takes LocationFragment. LocationFragmentViewModel is a separate target with its own
     * overload.
     */
    fun injectLocationFragment(topRowPresenter: LocationFragment)

    /**
     * Takes SubscriptionFragment, which inject(alerts.ui.SubscriptionFragment) also accepts.
     */
    fun injectFormSheet(bind: SubscriptionFragment)

    // Members injection for each class that injects itself through the app component.
    fun inject(target: ai.InAppCampaignDialogFragment)
    fun inject(target: taltazo.emptystate.viewmodel.LansaLioStateViewModel)
    fun inject(target: alerts.AlertListDataManager)
    fun inject(target: alerts.ui.SubscriptionDetailsBottomSheet)
    fun inject(target: alerts.ui.SubscriptionFragment)
    fun inject(target: alerts.viewmodel.AlertDetailBottomSheetViewModel)
    fun inject(target: alerts.viewmodel.AlertDetailListViewModel)
    fun inject(target: alerts.viewmodel.AlertFilterViewModel)
    fun inject(target: alerts.viewmodel.AlertsAndSubscriptionViewModel)
    fun inject(target: alerts.viewmodel.CreateSubscriptionNavViewModel)
    /**
     * This type is distinct from datefilter.DateRangeViewModel. Overload choice follows the full
     * type, so importing the other class silently selects the other method.
     */
    fun inject(target: alerts.viewmodel.DateRangeViewModel)
    fun inject(target: alerts.viewmodel.SubscriptionDataViewModel)
    fun inject(target: alerts.viewmodel.SubscriptionFilterViewModel)
    fun inject(target: alerts.viewmodel.SubscriptionsListViewModel)
    fun inject(target: app.alerts.AlertListAdapter)
    fun inject(target: app.cards.LansaLioStateFragment)
    fun inject(target: app.cards.viewmodel.DeviceListViewModel)
    fun inject(target: app.cards.viewmodel.DeviceStatsViewModel)
    fun inject(target: app.cards.viewmodel.DeviceViewModel)
    fun inject(target: app.cards.viewmodel.SerialNumberViewModel)
    fun inject(target: app.common.CountryCodesLoader)
    fun inject(target: app.common.ServerConfig)
    fun inject(target: app.coordinateinfo.HistoryPlayer)
    fun inject(target: app.dashboard.feature.FeatureGatingManager)
    fun inject(target: app.dashboard.sorting.SortingDialogFragment)
    fun inject(target: app.documents.DocumentDataManager)
    fun inject(target: app.documents.viewmodels.AddConsignerViewModel)
    fun inject(target: app.documents.viewmodels.AddDriverViewModel)
    fun inject(target: app.documents.viewmodels.AddUserViewModel)
    fun inject(target: app.documents.viewmodels.AddVehicleViewModel)
    fun inject(target: app.documents.viewmodels.DocumentDetailsViewModel)
    fun inject(target: app.documents.viewmodels.DocumentEmptyStateViewModel)
    fun inject(target: app.documents.viewmodels.DocumentSearchViewModel)
    fun inject(target: app.documents.viewmodels.TemplateListViewModel)
    fun inject(target: app.documents.viewmodels.TemplateSearchViewModel)
    /**
     * There are two ValraVexViewModel classes, this one and app.valravex's. Each has its own
     * overload, chosen by package.
     */
    fun inject(target: app.documents.viewmodels.ValraVexViewModel)
    fun inject(target: app.documents2.CategoryAdapter)
    fun inject(target: app.drivers.card.DriverCardController)
    fun inject(target: app.drivers.ui.DriversFragment)
    fun inject(target: app.events.error.KycViewModel)
    fun inject(target: app.fuel.FuelStatisticsAlertsDialog)
    fun inject(target: app.helpdesk.IssueCategoryPagingViewModel)
    fun inject(target: app.helpdesk.SupportTicketFragmentViewModel)
    fun inject(target: app.helpdesk.SupportTicketListFragmentViewModel)
    fun inject(target: app.injection.AllVehicleMapViewModel)
    fun inject(target: app.injection3.DocumentListFragment)
    fun inject(target: app.inputreport.ChartListParentViewHolder)
    fun inject(target: app.location.mapdialog.CheckOnMapsDialog)
    fun inject(target: app.login.EnterOtpFragment)
    fun inject(target: app.login.NumberLoginFragment)
    fun inject(target: app.login.LoginFragment)
    fun inject(target: upload.DocumentUploadHelper)
    fun inject(target: com.ixlevio.user.login.SubLoginActivity)
    fun inject(target: app.login.VerifyPhoneFragment)
    fun inject(target: app.maintenance.MaintenanceReminderViewModel)
    fun inject(target: app.maintenance.ServiceReminderListViewModel)
    fun inject(target: app.maintenance.ServiceScheduleViewModel)
    fun inject(target: app.movement.MovementReportFragment)
    fun inject(target: app.password.ForgotPasswordFragment)
    fun inject(target: app.password.OtpVerifyFragment)
    fun inject(target: app.password.ResetPasswordFragment)
    fun inject(target: app.payment.TransactionStatusFragment)
    fun inject(target: app.profile.ProfileEditFragment)
    fun inject(target: app.report.viewmodel.GenerateReportViewModel)
    fun inject(target: app.report.viewmodel.RecentGeneratedReportsViewModel)
    fun inject(target: app.report.viewmodel.ReportEmailViewModel)
    fun inject(target: app.report.viewmodel.ReportListViewModel)
    fun inject(target: app.reports.ui2.ReportsPagerAdapter)
    fun inject(target: app.resetpassword.ChangePasswordViewModel)
    fun inject(target: app.resetpassword.ForgotPasswordViewModel)
    fun inject(target: app.resetpassword.OtpVerificationViewModel)
    fun inject(target: app.resetpassword.SetNewPasswordViewModel)
    fun inject(target: app.taltazo.limit.DeactivateLimitDialog)
    fun inject(target: app.taltazo.limit.LimitingTaltazoFragment)
    fun inject(target: app.taltazo.limit.NewLimitViewModel)
    fun inject(target: app.taltazo.request.AddVehiclesForTaltazoRequestController)
    fun inject(target: app.update2.AppUpdateService)
    fun inject(target: app.valravex.ValraVexViewModel)
    fun inject(target: app.vehicle.adapter.VehicleConfigAdapter)
    fun inject(target: app.vehicle.expired.ExpiredVehicleFragment)
    fun inject(target: app.vehicle.injection.LanguageFragment)
    fun inject(target: app.vehicle.injection.LanguageViewModel)
    fun inject(target: app.vehicle.list.VehicleViewHolder)
    fun inject(target: adapter.ViewExtensions)
    fun inject(target: app.vehicle.manager.VehicleFragmentDataManager)
    fun inject(target: app.vehicledetail.VehicleFaultsViewModel)
    fun inject(target: app.vehicleicon.VehicleIconPicker)
    fun inject(target: app.vehicleicon.select.SelectIconFragment)
    fun inject(target: com.ixlevio.alertsAndSubscriptions.framgents.AlertsFilterFragment)
    fun inject(target: com.ixlevio.allvehiclemap.AllVehicleMapActivity)
    /**
     * Overloads bind by static type, so a subclass with no overload of its own resolves to this
     * method.
     */
    fun inject(target: com.ixlevio.common.base.LocoBaseActivity)
    fun inject(target: com.ixlevio.common.controller.PhoneNumberController)
    fun inject(target: com.ixlevio.common.manager.AppInitialiser)
    fun inject(target: com.ixlevio.common.manager.DataManager)
    fun inject(target: com.ixlevio.common.manager.data.DriversDataManager)
    fun inject(target: com.ixlevio.common.manager.data.PrepaidCardDataManager)
    fun inject(target: com.ixlevio.common.manager.data.SensorDataManager)
    fun inject(target: com.ixlevio.common.manager.data.TaltaZoDataManager)
    fun inject(target: com.ixlevio.common.manager.data.VehicleStateDataManager)
    fun inject(target: com.ixlevio.common.manager.data.WalletManagerHolder)
    fun inject(target: com.ixlevio.common.newWidgets.LocoPrimaryButton)
    fun inject(target: com.ixlevio.common.selectRecipient.SelectRecipientsFragment)
    fun inject(target: com.ixlevio.common.widget.ContactInfoCustomView)
    fun inject(target: com.ixlevio.dashboard.moneyrequest.fragment.CheckPaymentLoadingFragment)
    fun inject(target: com.ixlevio.dashboard.moneyrequest.fragment.LoadMoneyRequestFragment)
    fun inject(target: com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.LoadMoneyRequestViewModel)
    fun inject(target: com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.SelectPaymentModeViewModel)
    fun inject(target: com.ixlevio.documents.fragments.TemplateListFragment)
    fun inject(target: com.ixlevio.drivers.controller.DriversFragmentController)
    fun inject(target: com.ixlevio.fuel.ApplyTaltazoFragment)
    fun inject(target: com.ixlevio.fuel.InstallationCertificateFragment)
    fun inject(target: com.ixlevio.fuel.TaltazoCardHolder)
    fun inject(target: com.ixlevio.fuel.TaltazoConfirmDialog)
    fun inject(target: com.ixlevio.helpdesk.fragment.SupportTicketFragment)
    fun inject(target: com.ixlevio.landing.cardfragment.viewModels.CardListFragmentViewModel)
    fun inject(target: com.ixlevio.landing.dashboard.wallet.BaseWalletViewController)
    fun inject(target: com.ixlevio.landing.vehiclefragment.fragment.NoTrackingDeviceFragment)
    fun inject(target: com.ixlevio.maintenanceReminders.fragments.AddServiceRecordFragment)
    fun inject(target: com.ixlevio.maintenanceReminders.fragments.ServiceScheduleDetailFragment)
    fun inject(target: com.ixlevio.maintenanceReminders.fragments.ServiceScheduleListFragment)
    fun inject(target: com.ixlevio.maintenanceReminders.viewModel.ServiceRecordActivityViewModel)
    fun inject(target: com.ixlevio.notification.receivers.DeepLinkReceiver)
    fun inject(target: com.ixlevio.onboarding.activities.FleetInfoInputActivity)
    fun inject(target: com.ixlevio.onboarding.activities.SelectRegionActivity)
    fun inject(target: com.ixlevio.sensor.viewmodels.FuelStatisticsViewModel)
    fun inject(target: com.ixlevio.taltazo.AttachTaltazoDialogFragment)
    fun inject(target: com.ixlevio.taltazo_new.viewmodels.AddDeliveryAddressViewModel)
    fun inject(target: com.ixlevio.taltazo_new.viewmodels.TaltazoVehicleClassFragmentViewModel)
    fun inject(target: com.ixlevio.taltazo_new.viewmodels.TaltazoVehicleDetailsFragmentViewModel)
    fun inject(target: com.ixlevio.consentAgreement.ui.ConsentAgreementsCustomTextView)
    fun inject(target: geofence.GeofenceButtonsController)
    fun inject(target: geofence.GeofenceMapPresenter)
    /**
     * This is a named method rather than an inject overload, so that landing view model must call
     * it by this name. BaseLandingNavigationActivityViewModel likewise has
     * injectBaseLandingViewModel.
     */
    fun injectV3LandingViewModel(viewModel: landing.viewmodel.V3LandingNavigationActivityViewModel)
    fun inject(target: com.ixlevio.vehicle1.activity.VehicleIconDetailActivity)
    fun inject(target: com.ixlevio.vehicle1.controllers.DriverConsignerController)
    fun inject(target: com.ixlevio.vehicle1.controllers.VehicleControlController)
    fun inject(target: com.ixlevio.vehicle1.location.fragment.LocationFragment)
    fun inject(target: com.ixlevio.vehicle1.location.fragment.LocationFragmentViewModel)
    fun inject(target: com.ixlevio.vehicle1.location.fragment.VehicleActionsBinder)
    fun inject(target: com.ixlevio.vehicle1.viewModels.VehicleIconDetailsActivityViewModel)
    fun inject(target: sharelocation.ShareLocationDialogFragment)
    fun inject(target: duty.DutyActionHelper)
    fun inject(target: com.ixlevio.wallet.PassbookDownloadService)
    fun inject(target: com.ixlevio.newReports.service.ReportDownloadService)
    fun inject(target: com.ixlevio.reports.movementcard.MovementFragmentController)
    fun inject(target: app.branoza.BranoZaFragment)
    fun inject(target: brarotia.BraroTiaFragment)
    fun inject(target: com.ixlevio.wallet.fragment.BasePassbookController)
    fun inject(target: cydania.CydaNiaViewModel)
    fun inject(target: dashboard.DashboardViewModel)
    fun inject(target: app.fuel2.FuelWidgetController)
    fun inject(target: database.BaseDao)
    fun inject(target: datefilter.DateRangeViewModel)
    fun inject(target: deliveryaddress.TaltazoVehicleClassFragment)
    fun inject(target: deliveryaddress.TaltazoVehicleDetailsFragment)
    fun inject(target: device.dashboard.list.DeviceDashboardListFragment)
    fun inject(target: driver.ui.DriverListView)
    fun inject(target: drivers.edit.DriverFormController)
    fun inject(target: drivers.edit.EditDriverFragment)
    fun inject(target: evvelin.EvvelinViewModel)
    fun inject(target: geofence.GeofenceMapView)
    fun inject(target: geofence.GeofenceSearchController)
    fun inject(target: geofence2.AddGeofenceFragment)
    fun inject(target: helpdesk.ContactUsDialogFragment)
    fun inject(target: injection.NotificationViewModel)
    fun inject(target: landing.vehiclefragment.controller.VehicleFragmentController)
    fun inject(target: language.settings.LanguageRepository)
    fun inject(target: login.viewmodel.BaseLoginViewModel)
    fun inject(target: login.viewmodel.TrueCallerLoginViewModel)
    fun inject(target: maintenance.MaintenanceReminderDataManager)
    fun inject(target: maintenance2.MaintenanceFragment)
    fun inject(target: maintenance2.ServiceReminderDialogFactory)
    fun inject(target: money.AddRemoveMoneyFragment)
    fun inject(target: money.ConsentDialog)
    fun inject(target: movement.report.MovementReportViewModel)
    fun inject(target: onboarding.VehicleListAdapter)
    fun inject(target: performance.ReportComponent)
    fun inject(target: permissions.PermissionsManager)
    fun inject(target: prisavel.NalViewModel)
    fun inject(target: renewal.RenewalContactFragment)
    fun inject(target: renewal2.RenewalFlowViewModel)
    fun inject(target: renewal2.RenewalListViewModel)
    fun inject(target: renewal2.UnitViewModel)
    fun inject(target: shared.GeofencePresenter)
    /**
     * timezone.TimezoneViewModel is a different class from usersettings.TimezoneViewModel, which
     * uses injectTimezoneViewModel.
     */
    fun inject(target: timezone.TimezoneViewModel)
    fun inject(target: vehicle.icon.VehicleIconManager)
    fun inject(target: vehicleFilter.viewmodel.VehicleFilterViewModel)
    fun inject(target: vehicleselection.VehicleSelectionViewModel)
    fun injectBaseLandingViewModel(target: landing.viewmodel.BaseLandingNavigationActivityViewModel)
    /**
     * RatingViewModel's init calls this exact name on the component from AppComponentHolder, so
     * renaming it breaks that caller.
     */
    fun injectDependency(target: app.injection.manager.RatingViewModel)
    fun injectInto(target: com.ixlevio.webview.drivinglicense.DrivingLicenseWebActivity)
    fun injectNotificationSoundsViewModel(target: app.notification.NotificationSoundsViewModel)
    fun injectSensorInformationViewModel(target: com.ixlevio.sensor.viewmodels.SensorInformationViewModel)
    fun injectSplashActivity(target: com.ixlevio.splash.SplashActivity)
    fun injectTimezoneViewModel(target: usersettings.TimezoneViewModel)
    fun injectUnitSettingsViewModel(target: usersettings.UnitSettingsViewModel)
    fun injectWelvoTixPresenter(target: app.welvotix.WelvoTixPresenter)
    /**
     * These targets sit apart from the other app.password entries above. Overloads resolve by
     * type, so their position in the interface has no effect.
     */
    fun inject(target: app.password.PasswordRepository)
    fun inject(target: app.password.ChangePasswordFragment)
    fun inject(target: com.ixlevio.reports.inputcard.InputPagerFragmentController)
    /**
     * TaltaZoAdapter is also accepted by injectFuelFragment.
     */
    fun inject(target: com.ixlevio.fuel.TaltaZoAdapter)
    fun inject(target: app.report.asset.AssetReportController)
    // the two values the tree's OBDFuelReportViewModel_MembersInjector sets (the view model has no @Inject members)
    fun reportRepository(): report.network.ReportRepository
    /**
     * If this is served by AppModule's unscoped provideSpeedTimeUtils, each call builds a new
     * SpeedTimeUtils.
     */
    fun speedTimeUtils(): app.time.SpeedTimeUtils
}
