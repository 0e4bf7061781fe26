/*
 * Builds the network-backed services and repositories, each from the one ApiService binding and,
 * for some, CommonApi or a CoroutineDispatcher from elsewhere in the graph. The three API services
 * at the top carry no scope, so every injection point gets a fresh instance. Every other provider
 * is @Singleton: the component that installs this module builds it on first request and hands the
 * same object to all later requests. Two providers finish their object after the constructor, and
 * three classes that share one name are told apart by import aliases.
 */
package app.di

import alerts.AlertsAndSubscriptionRepository
import android.content.Context
import api.ApiService
import api.CommonApi
import app.common.CountryCodesLoader
import cards.service.CardsHttpApiService
import app.consent.ConsentAgreementRepository
import app.documents.DocumentsRepository
import app.events.error.KycRepository
import app.evvelin.EvvelinRepository
import app.history.MovementHistoryViewModel
import app.injection.VehicleRepository as TrackedVehicleRepository
import app.notification.fcm.FcmHttpRepository
import app.passbook.PassbookDownloadRepository
import app.password.PasswordRepository
import app.taltazo.limit.LimitingTaltazoService
import app.user.UserRepository
import app.vehicle2.VehicleFaultRepository
import app.vehicle2.VehicleRepository as VehicleDetailRepository
import app.vehicle2.VehicleStateRepository
import com.ixlevio.common.manager.RatingManager
import com.ixlevio.taltazo.TaltazoHttpApiService
import dagger.Module
import dagger.Provides
import dashboard.service.DashboardRepository
import devices.DeviceRepository
import drivers2.DriverManager
import fleet.upload.FleetUploader
import geofencing.GeofenceHttpApiService
import helpdesk2.HelpdeskSupportRepository
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import language.settings.LanguageRepository
import maintenance.ServiceReminderRepository
import mobilizer.MobilizerApiService
import permissions2.PermissionsRepository
import prepaid.PrepaidCardRepository
import prisavel.VehicleRepository as NearbyVehicleRepository
import report.network.ReportRepository
import sensor.SensorRepository
import vehicle.eta.EtaHttpApiService
import vehicle.filter.VehicleFilterRepository

/**
 * The services and repositories built on ApiService. Each repository is one instance, since
 * screens share its flows and LiveData (a result emitted for one screen is collected by another).
 */
@Module
class RepositoryModule {

    /**
     * Unscoped, so each class that injects GeofenceHttpApiService gets its own instance over the
     * shared ApiService, and any state it keeps is not seen elsewhere; the same holds for the two
     * providers below.
     */
    @Provides
    fun provideGeofenceHttpApiService(apiService: ApiService): GeofenceHttpApiService =
        GeofenceHttpApiService(apiService)

    @Provides
    fun provideEtaHttpApiService(apiService: ApiService): EtaHttpApiService =
        EtaHttpApiService(apiService)

    @Provides
    fun provideMobilizerApiService(apiService: ApiService): MobilizerApiService =
        MobilizerApiService(apiService)

    /**
     * The dispatcher is the graph's one unqualified CoroutineDispatcher binding, and every
     * provider here that takes one asks for it the same way; a second unqualified binding would
     * make Dagger report a duplicate, so adding one means adding a qualifier here and in those
     * providers.
     */
    @Provides
    @Singleton
    fun provideAlertsAndSubscriptionRepository(apiService: ApiService, dispatcher: CoroutineDispatcher) =
        AlertsAndSubscriptionRepository(apiService, dispatcher)

    @Provides
    @Singleton
    fun provideConsentAgreementRepository(apiService: ApiService) = ConsentAgreementRepository(apiService)

    @Provides
    @Singleton
    fun provideCardsHttpApiService(apiService: ApiService) = CardsHttpApiService(apiService)

    /**
     * Return types are inferred from the constructor call, so Dagger binds exactly the concrete
     * class; a request for a supertype or interface of it finds no binding in this module.
     */
    @Provides
    @Singleton
    fun provideCountryCodesLoader(apiService: ApiService, commonApi: CommonApi) =
        CountryCodesLoader(apiService, commonApi)

    @Provides
    @Singleton
    fun provideDashboardRepository(apiService: ApiService, dispatcher: CoroutineDispatcher) =
        DashboardRepository(apiService, dispatcher)

    @Provides
    @Singleton
    fun provideDeviceRepository(apiService: ApiService) = DeviceRepository(apiService)

    @Provides
    @Singleton
    fun provideDocumentsRepository(apiService: ApiService, dispatcher: CoroutineDispatcher) =
        DocumentsRepository(apiService, dispatcher)

    @Provides
    @Singleton
    fun provideDriverManager(apiService: ApiService) = DriverManager(apiService)

    @Provides
    @Singleton
    fun provideEvvelinRepository(apiService: ApiService) = EvvelinRepository(apiService)

    /**
     * FcmHttpRepository gets its Context by property assignment inside apply; apply returns the
     * receiver, so the stored singleton is handed out only with context already set.
     */
    @Provides
    @Singleton
    fun provideFcmHttpRepository(apiService: ApiService, context: Context) =
        FcmHttpRepository(apiService).apply { this.context = context }

    @Provides
    @Singleton
    fun provideFleetUploader(apiService: ApiService) = FleetUploader(apiService)

    @Provides
    @Singleton
    fun provideHelpdeskSupportRepository(apiService: ApiService, dispatcher: CoroutineDispatcher) =
        HelpdeskSupportRepository(apiService, dispatcher)

    @Provides
    @Singleton
    fun provideKycRepository(apiService: ApiService) = KycRepository(apiService)

    @Provides
    @Singleton
    fun provideLanguageRepository(apiService: ApiService, commonApi: CommonApi) =
        LanguageRepository(apiService, commonApi)

    @Provides
    @Singleton
    fun provideLimitingTaltazoService(apiService: ApiService) = LimitingTaltazoService(apiService)

    /**
     * Scoped like the repositories, so one MovementHistoryViewModel and whatever it holds serve
     * every class that injects it.
     */
    @Provides
    @Singleton
    fun provideMovementHistoryViewModel(apiService: ApiService) = MovementHistoryViewModel(apiService)

    @Provides
    @Singleton
    fun providePassbookDownloadRepository(apiService: ApiService) = PassbookDownloadRepository(apiService)

    @Provides
    @Singleton
    fun providePasswordRepository(apiService: ApiService, commonApi: CommonApi) =
        PasswordRepository(apiService, commonApi)

    @Provides
    @Singleton
    fun providePermissionsRepository(apiService: ApiService) = PermissionsRepository(apiService)

    /**
     * PrepaidCardRepository is built with no arguments and receives ApiService through its
     * httpApiService property before the provider returns, so no consumer gets it with the
     * property unset.
     */
    @Provides
    @Singleton
    fun providePrepaidCardRepository(apiService: ApiService) =
        PrepaidCardRepository().apply { httpApiService = apiService }

    @Provides
    @Singleton
    fun provideRatingManager(apiService: ApiService) = RatingManager(apiService)

    @Provides
    @Singleton
    fun provideReportRepository(apiService: ApiService, dispatcher: CoroutineDispatcher) =
        ReportRepository(apiService, dispatcher)

    @Provides
    @Singleton
    fun provideSensorRepository(apiService: ApiService) = SensorRepository(apiService)

    @Provides
    @Singleton
    fun provideServiceReminderRepository(apiService: ApiService) = ServiceReminderRepository(apiService)

    @Provides
    @Singleton
    fun provideTaltazoHttpApiService(apiService: ApiService) = TaltazoHttpApiService(apiService)

    @Provides
    @Singleton
    fun provideUserRepository(apiService: ApiService) = UserRepository(apiService)

    @Provides
    @Singleton
    fun provideVehicleFaultRepository(apiService: ApiService) = VehicleFaultRepository(apiService)

    @Provides
    @Singleton
    fun provideVehicleFilterRepository(apiService: ApiService, dispatcher: CoroutineDispatcher) =
        VehicleFilterRepository(apiService, dispatcher)

    @Provides
    @Singleton
    fun provideVehicleStateRepository(apiService: ApiService) = VehicleStateRepository(apiService)

    /**
     * TrackedVehicleRepository, VehicleDetailRepository and NearbyVehicleRepository are import
     * aliases for three different classes named VehicleRepository; the provider names follow the
     * aliases.
     */
    @Provides
    @Singleton
    fun provideTrackedVehicleRepository(apiService: ApiService) = TrackedVehicleRepository(apiService)

    @Provides
    @Singleton
    fun provideVehicleDetailRepository(apiService: ApiService) = VehicleDetailRepository(apiService)

    @Provides
    @Singleton
    fun provideNearbyVehicleRepository(apiService: ApiService) = NearbyVehicleRepository(apiService)
}
