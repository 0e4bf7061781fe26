/*
 * Retrofit turns each annotated method into an HTTP request relative to the base URL. @Path values
 * are URL-encoded into the path, @Query values go into the query string and are left out when
 * null, and @Body objects are serialized by the configured converter. @Multipart methods send each
 * Part as a part of the body. Call methods return a request that the caller must enqueue or
 * execute. Suspend methods run when called: those returning the body itself throw on a non-2xx
 * status, while those returning Response leave the status to the caller.
 */
package api

import ai.DeactivateInAppCampaignRequestModel
import app.consent2.BasicSuccessResponse
import app.consent2.ShowConsentDialogResponse
import app.fleet.FleetModel
import app.renewal.RenewalRequest
import app.taltazo.limit.CreateLimitModel
import app.taltazo.limit.LimitDetailsResponse
import app.vehicle.VehicleMarkerItem
import com.google.gson.internal.LinkedTreeMap
import com.ixlevio.accesscontrol.model.NavigationTabsPermissionsModel
import com.ixlevio.accesscontrol.model.PermissionsModel
import com.ixlevio.alertsAndSubscriptions.model.AlertCountResponseDataModel
import com.ixlevio.alertsAndSubscriptions.model.AlertDataRequestModel
import com.ixlevio.alertsAndSubscriptions.model.AlertDetail
import com.ixlevio.alertsAndSubscriptions.model.AlertDetailAddCommentResponseModel
import com.ixlevio.alertsAndSubscriptions.model.AlertDetailCommentsListResponse
import com.ixlevio.alertsAndSubscriptions.model.AlertFilterResponse
import com.ixlevio.alertsAndSubscriptions.model.BatchAlertCountDataRequestModel
import com.ixlevio.alertsAndSubscriptions.model.CreateOrUpdateAlertSubscriptionsModel
import com.ixlevio.alertsAndSubscriptions.model.RequestSuccessDataResponse
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionListDataRequestModel
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionListResponseModel
import com.ixlevio.cards.model.CardDetailResponse
import com.ixlevio.cards.model.CardPassbook
import com.ixlevio.cards.model.CardTransactionRequest
import com.ixlevio.cards.model.MobileNumberChangeRequest
import com.ixlevio.cards.service.CardDefaultResponse
import com.ixlevio.cards.service.ChangeVehicleRequest
import com.ixlevio.common.model.CountryCodesModel
import com.ixlevio.common.model.MessageSuccessErrorModel
import com.ixlevio.common.model.RatingPostReqModel
import com.ixlevio.common.model.RatingPostResModel
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.ConvenienceFeeResponse
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusBody
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgResponseNew
import com.ixlevio.documents.models.AddConsignerRequest
import com.ixlevio.documents.models.AddDriverRequest
import com.ixlevio.documents.models.AddUserRequest
import com.ixlevio.documents.models.AddVehicleRequest
import com.ixlevio.documents.models.Document
import com.ixlevio.documents.models.DocumentCount
import com.ixlevio.documents.models.DocumentDetail
import com.ixlevio.documents.models.DocumentDetailsField
import com.ixlevio.documents.models.DocumentEmptyStateModel
import com.ixlevio.documents.models.DocumentSearch
import com.ixlevio.documents.models.Template
import com.ixlevio.documents.models.TemplateDocument
import com.ixlevio.drivers.model.creation.ChangeDriverRequest
import com.ixlevio.drivers.model.creation.DriverCreateRequest
import com.ixlevio.drivers.model.creation.DriverCreateResponse
import com.ixlevio.fuel.SendTaltazoApplication
import com.ixlevio.fuel.TaltazoResponse
import com.ixlevio.helpdesk.models.IssueCategoryModelResponse
import com.ixlevio.helpdesk.models.SupportIssueTicketDetailsResponseModel
import com.ixlevio.helpdesk.models.SupportTicketResponseModel
import com.ixlevio.landing.dashboard.model.DashboardIxlevioBenefitsCardResponse
import com.ixlevio.landing.dashboard.model.DashboardMarketPlaceCardResponse
import com.ixlevio.landing.dashboard.model.FeatureGatingResponse
import com.ixlevio.landing.dashboard.model.InAppNotifResponse
import com.ixlevio.landing.dashboard.model.performance.DashboardDynamicCardsModel
import com.ixlevio.landing.dashboard.model.wallet.Wallet
import com.ixlevio.landing.updater.model.UpdateResponse
import com.ixlevio.landing.vehiclefragment.model.VehicleEmptyStateModel
import com.ixlevio.language.model.LanguageResponseModel
import com.ixlevio.language.model.UserLanguageModel
import com.ixlevio.maintenanceReminders.models.AddServiceTaskRequest
import com.ixlevio.maintenanceReminders.models.AddVendorRequest
import com.ixlevio.maintenanceReminders.models.DeleteRecordResponse
import com.ixlevio.maintenanceReminders.models.RemindersCountModel
import com.ixlevio.maintenanceReminders.models.ServiceRecordModel
import com.ixlevio.maintenanceReminders.models.ServiceReminder
import com.ixlevio.maintenanceReminders.models.ServiceSchedule
import com.ixlevio.maintenanceReminders.models.ServiceTask
import com.ixlevio.maintenanceReminders.models.VendorModel
import com.ixlevio.newReports.model.FilterResponse
import com.ixlevio.newReports.model.GenerateReportRequestModel
import com.ixlevio.newReports.model.GenerateRequestResponse
import com.ixlevio.newReports.model.RecentReportsResponse
import com.ixlevio.newReports.model.ReportDetailModel
import com.ixlevio.newReports.model.ReportDownloadFileResponse
import com.ixlevio.newReports.model.ReportEmailRequestModel
import com.ixlevio.newReports.model.ReportEmailResponseModel
import com.ixlevio.newReports.model.ReportListModel
import com.ixlevio.notification.model.NotificationEventDTO
import com.ixlevio.notification.model.NotificationSoundListResponseDataModel
import com.ixlevio.notification.model.NotificationSoundRequestDataModel
import com.ixlevio.notification.model.NotificationSoundResponseDataModel
import com.ixlevio.notification.model.RegisterFCMDeviceIdConfig
import com.ixlevio.reports.movement.model.MovementRequestResponse
import com.ixlevio.reports.hourly.WelvoTixRequestResponse
import com.ixlevio.reports.asset.model.AssetInputResponse
import com.ixlevio.reports.model.ReportCardData
import com.ixlevio.reports.obd_fuel.model.OBDFuelSensorCardResponse
import com.ixlevio.reports.obd_fuel.model.OBDReportResponse
import com.ixlevio.sensor.model.FuelCapacityRequest
import com.ixlevio.sensor.model.FuelCapacityResponse
import com.ixlevio.sensor.model.FuelStatisticRequestModel
import com.ixlevio.sensor.model.FuelStatisticResponseData
import com.ixlevio.sensor.model.SensorAllVehicleResponse
import com.ixlevio.sensor.model.SensorsDataResponseModel
import com.ixlevio.taltazo.kycFlow.model.KycDetailResponse
import com.ixlevio.taltazo.model.FastCertficateUserDetails
import com.ixlevio.taltazo.model.SuccessMessageResponse
import com.ixlevio.taltazo.model.TaltaZo
import com.ixlevio.taltazo.model.TaltazoBannerCampaignModel
import com.ixlevio.taltazo.model.TaltazoBulkResponse
import com.ixlevio.taltazo.model.TaltazoCertiDownloadResponse
import com.ixlevio.taltazo.model.TaltazoCertiExists
import com.ixlevio.taltazo.model.TaltazoGenerateCerti
import com.ixlevio.taltazo_new.model.DeliveryAddressModel
import com.ixlevio.taltazo_new.model.DeliveryAddressResponse
import com.ixlevio.taltazo_new.model.NPCIClassModel
import com.ixlevio.taltazo_new.model.TaltazoApplicationResponse
import com.ixlevio.taltazo_new.model.TaltazoVehicleApplicationStatusModel
import com.ixlevio.user.data.model.AddNumberResponse
import com.ixlevio.user.data.model.RegionsModel
import com.ixlevio.user.data.model.TimezoneModel
import com.ixlevio.user.data.model.UnitChangeRequest
import com.ixlevio.user.data.model.UnitChangeResponse
import com.ixlevio.user.data.model.UnitModel
import com.ixlevio.user.data.model.UnitsListModel
import com.ixlevio.user.data.model.UserDataResponse
import com.ixlevio.user.data.model.UserUpdateResponse
import com.ixlevio.user.geofence.model.CreateGeofenceRes
import com.ixlevio.user.geofence.model.Geofence
import com.ixlevio.user.geofence.model.GeofenceBuilder
import com.ixlevio.user.login.model.SignInOtpResponse
import com.ixlevio.user.resetPassword.model.ChangePasswordRequest
import com.ixlevio.user.resetPassword.model.ChangePasswordResponse
import com.ixlevio.user.resetPassword.model.ForgotPasswordRequest
import com.ixlevio.user.resetPassword.model.LogoutAccountRequest
import com.ixlevio.user.resetPassword.model.ResetPasswordRequest
import com.ixlevio.user.resetPassword.model.ResetPasswordResponse
import com.ixlevio.user.resetPassword.model.VerifyAccountRequest
import com.ixlevio.valraVex.models.ValraVex
import com.ixlevio.vehicle1.eta.model.ETAResponse
import com.ixlevio.vehicle1.evvelin.model.EvvelinRequest
import com.ixlevio.vehicle1.evvelin.model.RequestEvvelinResponse
import com.ixlevio.vehicle1.history.GetCoordinateAddress
import com.ixlevio.vehicle1.history.HistoryData
import com.ixlevio.vehicle1.history.PolylineList
import com.ixlevio.vehicle1.history.geofencehistorymodel.GeofenceHistory
import com.ixlevio.vehicle1.history.timelineresponsemodel.TimeLineResponse
import com.ixlevio.vehicle1.icon.model.VehicleIconResponse
import com.ixlevio.vehicle1.immoblise.model.Data
import com.ixlevio.vehicle1.model.ChangeVehicleIconRequestModel
import com.ixlevio.vehicle1.model.DeviceDetailResponseModel
import com.ixlevio.vehicle1.model.DisplayNumberEditRequestModel
import com.ixlevio.vehicle1.model.ExpiredExpiringVehicleListModel
import com.ixlevio.vehicle1.model.VehicleDetails
import com.ixlevio.vehicle1.model.VehicleDtcFaultsResponse
import com.ixlevio.vehicle1.model.VehicleIconResponseModel
import com.ixlevio.vehicle1.model.VehicleStateResponseModel
import com.ixlevio.vehicle1.sharelocation.model.ShareLocationResponse
import com.ixlevio.vehicle1.duty.model.AssignDutyRequest
import com.ixlevio.vehicleFilter.model.AlroVanRequestModel
import com.ixlevio.vehicleFilter.model.FilterSubUserResponse
import com.ixlevio.vehicleFilter.model.FilterVehicleGroupResponse
import com.ixlevio.vehicleFilter.model.FilterVehiclesResponse
import com.ixlevio.wallet.model.NewPassbookData
import com.ixlevio.wallet.model.PassbookDownloadUrlResponse
import com.ixlevio.wallet.model.PassbookReportResponse
import com.ixlevio.wallet.model.WalletModel
import com.ixlevio.wallet.model.WalletPassbookData
import com.ixlevio.wallet.vehicleSelection.model.TaltazoVehicles
import fuel.price.Data as FuelPriceData
import landing.response.BannerListResponse
import landing.response.ThirdPartyLinkResponse
import models.DeviceActionEvent
import models.DeviceAssignResult
import models.DeviceListResponse
import models.ScannedDevice
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import request.DeliveryAddressRequest
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import vehiclecard.VehicleCardModel
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionFilterListResponse
import com.ixlevio.alertsAndSubscriptions.model.EntityListResponse
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionResponseDataModel
import com.ixlevio.alertsAndSubscriptions.model.AlertFilterListResponse
import com.ixlevio.alertsAndSubscriptions.model.AlertsResponseModel
import models.AssignableDevice
import com.ixlevio.drivers.model.base.DriverModel
import com.ixlevio.prisavel.model.VehicleLocation
import app.fuel2.CardDetails
import app.consent2.ConsentRequest

/**
 * Authenticated endpoints of the server named by ServerConfig.getServerEndpoint(); the session
 * headers are added by SessionAuthInterceptor.
 *
 * How each endpoint is named (one rule for every method, so the backend can be told from here):
 * - Verb from the method's leading word: get/fetch/list/search/download/autoComplete -> GET;
 *   create/add/post/submit/request/send/resend/generate/register/track/onboard/verify/validate/
 *   confirm/change/logout/block/unblock/lock/unlock/assign/unassign/disassociate/withdraw/
 *   reset -> POST; update/set -> PUT; delete -> DELETE. A get... method whose caller passes a
 *   request object is a POST, since only a body-carrying verb may take one.
 * - Path: the rest of the name in snake_case (getVehicleIcons -> "vehicle_icons"); an id
 *   argument becomes a path segment after it ("driver/{id}"), an owning entity's id a segment
 *   before it ("valra_vexes/{entity_id}/{id}"). An action (block, unblock, lock, unlock, assign,
 *   unassign, confirm, reset, logout, verify, validate, resend) follows its object
 *   ("taltazo/{id}/block", "otp/verify"); where two methods would share verb and path, the
 *   second one's verb is appended the same way ("taltazo_payment/submit"). Where the tree names
 *   the endpoint itself (the card actions), that path is used.
 * - Other plain arguments go in the query string under their snake_case names, lists as
 *   name[]; request objects are the JSON body; files and form fields go as multipart parts.
 * - Call<T> where callers enqueue or execute; suspend functions where callers are coroutines.
 */
interface ApiService {

    // ---- app update, locales, country codes (the same endpoints as CommonApi) ----

    @GET("version_info")
    fun getVersionInfo(@Query("current_version") currentAppVersion: Int): Call<UpdateResponse>

    /**
     * No arguments, so the request is the bare path. Like every path here it has no leading slash,
     * so Retrofit resolves it under the base URL's own path.
     */
    @GET("country_codes")
    fun getCountryCodes(): Call<List<CountryCodesModel>>

    @GET("locales")
    fun getLocales(): Call<List<LanguageResponseModel>>

    /**
     * A PUT whose JSON body is the whole UserLanguageModel. The reply is kept as a raw
     * ResponseBody, which its consumer must read or close.
     */
    @PUT("user_language")
    fun updateUserLanguage(@Body userLanguageModel: UserLanguageModel): Call<ResponseBody>

    // ---- user, regions, units, timezones ----

    @GET("regions")
    fun getRegions(): Call<List<RegionsModel>>

    @GET("timezones")
    fun getTimezones(): Call<TimezoneModel>

    @GET("distance_units")
    fun getDistanceUnits(): Call<UnitsListModel>

    @GET("user")
    fun getUser(): Call<UserDataResponse>

    @PUT("user")
    fun updateUser(@Body userDataResponse: UserDataResponse?): Call<UserUpdateResponse>

    /**
     * A null regionId is left out of the query, so the PUT then goes out as a bare user_region
     * with an empty body.
     */
    @PUT("user_region")
    fun updateUserRegion(@Query("region_id") regionId: Int?): Call<SuccessMessageResponse>

    @PUT("distance_unit")
    fun updateDistanceUnit(@Body unitChangeRequest: UnitChangeRequest): Call<UnitChangeResponse>

    /**
     * The timezone is a non-null query value of a PUT with an empty body, so the parameter is
     * always present.
     */
    @PUT("user_timezone")
    fun updateUserTimezone(@Query("timezone") timezone: String): Call<SuccessMessageResponse>

    // ---- password and account ----

    @POST("user_password")
    fun changeUserPassword(@Body request: ChangePasswordRequest): Call<ChangePasswordResponse>

    /**
     * Shares ResetPasswordResponse with logoutAccount, generateOtp and verifyOtp, so callers of
     * all four read the same reply type.
     */
    @POST("password")
    fun changePassword(@Body request: ResetPasswordRequest): Call<ResetPasswordResponse>

    @POST("account/logout")
    fun logoutAccount(@Body request: LogoutAccountRequest): Call<ResetPasswordResponse>

    @POST("otp")
    fun generateOtp(@Body request: ForgotPasswordRequest): Call<ResetPasswordResponse>

    /**
     * Pairs with generateOtp: that call POSTs to otp and this one POSTs to otp/verify, each with
     * its own request body.
     */
    @POST("otp/verify")
    fun verifyOtp(@Body request: VerifyAccountRequest): Call<ResetPasswordResponse>

    // ---- phone number and its OTP ----

    @POST("phone_number")
    fun addPhoneNumber(
        @Query("is_primary") isPrimary: Boolean,
        @Query("country_code") countryCode: String,
        @Query("phone_number") phoneNumber: String
    ): Call<AddNumberResponse>

    /**
     * The phone id becomes a path segment, and a null id fails the call because Retrofit refuses a
     * null path value. There is no body parameter, so the POST carries an empty body.
     */
    @POST("phone_otp/{phone_id}")
    fun sendPhoneOtp(@Path("phone_id") phoneId: Long?): Call<AddNumberResponse>

    @POST("phone_otp/{phone_id}/resend")
    fun resendPhoneOtp(@Path("phone_id") phoneId: Long?): Call<AddNumberResponse>

    /**
     * The code the user entered travels in the query string, not in a body. The reply type differs
     * from the send and resend calls above.
     */
    @POST("phone_otp/{phone_id}/validate")
    fun validatePhoneOtp(@Path("phone_id") phoneId: Long?, @Query("otp") otp: String): Call<SignInOtpResponse>

    // ---- permissions, feature gates, consent, rating ----

    @GET("permissions")
    fun getPermissions(): Call<PermissionsModel>

    @GET("navbar_permissions")
    fun getNavbarPermissions(): Call<NavigationTabsPermissionsModel>

    @GET("feature_gates")
    fun getFeatureGates(): Call<FeatureGatingResponse>

    @GET("legal_agreement")
    fun getLegalAgreement(): Call<ShowConsentDialogResponse>

    @POST("rating")
    fun postRating(@Body ratingReq: RatingPostReqModel): Call<RatingPostResModel>

    /**
     * The fleet model is the body, and the reply stays a raw ResponseBody, so nothing is parsed
     * here.
     */
    @POST("onboard")
    fun onboard(@Body fleetModel: FleetModel): Call<ResponseBody>

    // ---- notifications ----

    @POST("fcm_device")
    fun registerFcmDevice(@Body config: RegisterFCMDeviceIdConfig): Call<ResponseBody>

    /**
     * A DELETE whose only argument is a query value. When macAddress is null the parameter is
     * dropped, and the request is a plain DELETE of fcm_device.
     */
    @DELETE("fcm_device")
    fun deleteFcmDevice(@Query("mac_address") macAddress: String?): Call<ResponseBody>

    /**
     * The event DTO is the JSON body, and the raw ResponseBody reply must be read or closed by
     * whoever consumes it.
     */
    @POST("notification")
    fun trackNotification(@Body notificationEventDTO: NotificationEventDTO): Call<ResponseBody>

    /**
     * Unlike the Call methods, this suspends and returns the Response wrapper. A non-2xx status
     * therefore arrives as a Response for the caller to check, not as an exception. The next two
     * methods follow the same pattern.
     */
    @GET("notification_sound")
    suspend fun getNotificationSound(@Query("alert_name") alertName: String): Response<NotificationSoundResponseDataModel>?

    @GET("notification_sound_list")
    suspend fun getNotificationSoundList(): Response<NotificationSoundListResponseDataModel>?

    @POST("notification_sound")
    suspend fun createNotificationSound(@Body request: NotificationSoundRequestDataModel): Response<BasicSuccessResponse>?

    // ---- dashboard ----

    @GET("dynamic_cards")
    fun getDynamicCards(): Call<DashboardDynamicCardsModel>

    @GET("dashboard_banners")
    fun getDashboardBanners(): Call<BannerListResponse>

    @GET("product_cards")
    fun getProductCards(): Call<List<DashboardMarketPlaceCardResponse>>

    @GET("product_video")
    fun getProductVideo(): Call<DashboardIxlevioBenefitsCardResponse>

    @GET("active_campaign")
    fun getActiveCampaign(): Call<InAppNotifResponse>

    /**
     * A PUT with the Int id placed in the path as decimal text and the deactivation model as the
     * JSON body.
     */
    @PUT("campaign/{id}")
    fun updateCampaign(@Path("id") id: Int, @Body request: DeactivateInAppCampaignRequestModel): Call<SuccessMessageResponse>

    /**
     * Every query value except query is always sent; a null query is omitted. from and to are in
     * seconds, so a one-day window has to minus from equal to 86400. The parameters appear in
     * declaration order, starting with page.
     */
    @GET("dashboard_vehicle_cards")
    fun getDashboardVehicleCards(
        @Query("page") page: Int,
        @Query("time_frame") timeFrame: String,
        @Query("from") fromInSeconds: Long,
        @Query("to") toInSeconds: Long,
        @Query("sort_key") sortKey: String,
        @Query("sort_order") sortOrder: Int,
        @Query("query") query: String?,
        @Query("models_number") modelsNumber: Int,
        @Query("buffer") buffer: Int
    ): Call<List<VehicleCardModel>>

    // ---- wallet and payments ----

    @GET("wallet")
    fun getWallet(@Query("type") type: String): Call<Wallet>

    /**
     * The wallet id goes in the path and page and amount in the query. For example, wallet 12,
     * page 2 and amount 50 give wallet_passbook/12?page=2&amount=50.
     */
    @GET("wallet_passbook/{wallet_id}")
    fun getWalletPassbook(
        @Path("wallet_id") walletId: Int,
        @Query("page") page: Int,
        @Query("amount") amount: Int
    ): Call<List<WalletPassbookData>>

    /**
     * Query values are added in declaration order: page, page_size, every entry of queryMap, then
     * one operation_type[] per list element. A null or empty operationTypeFilter adds no
     * operation_type[] entry.
     */
    @GET("wallet_transactions/{wallet_id}")
    fun getWalletTransactions(
        @Path("wallet_id") walletId: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @QueryMap queryMap: HashMap<String, String>,
        @Query("operation_type[]") operationTypeFilter: List<String>?
    ): Call<WalletModel>

    @GET("payment_preferences")
    fun getPaymentPreferences(): Call<PgResponseNew>

    /**
     * The amount is a Long sent as its decimal text. No unit conversion happens here.
     */
    @GET("convenience_fee")
    fun getConvenienceFee(@Query("amount") amount: Long): Call<ConvenienceFeeResponse>

    /**
     * The transaction id is URL-encoded into the path. A "/" inside it becomes %2F instead of
     * starting a new segment.
     */
    @GET("payment_progress/{transaction_id}")
    fun getPaymentProgress(@Path("transaction_id") transactionId: String): Call<PgCheckStatusResponse>

    /**
     * Returns the same PgCheckStatusResponse as getPaymentProgress and getTaltazoPaymentProgress.
     * It is the only one of the three that sends a body, so it goes out as a POST.
     */
    @POST("upi_payment_progress/{unique_id}")
    fun getUpiPaymentProgress(@Path("unique_id") uniqueId: String, @Body body: PgCheckStatusBody): Call<PgCheckStatusResponse>

    @GET("taltazo_payment_progress/{invoice_id}")
    fun getTaltazoPaymentProgress(@Path("invoice_id") invoiceId: String): Call<PgCheckStatusResponse>

    /**
     * The token is a non-null String, so the token parameter is always present.
     */
    @GET("passbook_download_url")
    fun getPassbookDownloadUrl(@Query("token") token: String): Call<PassbookDownloadUrlResponse>

    /**
     * filters supplies free-form key-value query pairs. filter adds one filter[] entry per
     * element, and a null list adds nothing.
     */
    @GET("passbook_report")
    fun downloadPassbookReport(
        @QueryMap filters: HashMap<String, String>,
        @Query("filter[]") filter: List<String>?
    ): Call<PassbookReportResponse>

    /**
     * Both values travel in the query string of a POST with no body parameter, so Retrofit sends
     * an empty body.
     */
    @POST("wallet_txns_email")
    fun sendWalletTxnsEmail(@Query("token") token: String, @Query("email") email: String): Call<BasicSuccessResponse>

    /**
     * Gson's LinkedTreeMap keeps the keys in the order they appear in the JSON object, each key
     * mapped to its list of prices.
     */
    @GET("fuel_prices")
    fun getFuelPrices(): Call<LinkedTreeMap<String, List<FuelPriceData>>>

    // ---- prepaid cards (card actions on the paths the tree names) ----

    @POST("v2/expense_engine/card/{id}/block")
    fun blockCard(@Path("id") id: Long?): Call<CardDetailResponse>

    /**
     * As with blockCard, the card id is the only input. It goes in the path, the POST carries an
     * empty body, and a null id fails the call.
     */
    @POST("v2/expense_engine/card/{id}/unblock")
    fun unblockCard(@Path("id") id: Long?): Call<CardDetailResponse>

    /**
     * These card paths start with v2 but are still relative to the base URL. The card id sits in
     * the middle and the action is the last segment.
     */
    @POST("v2/expense_engine/card/{id}/change_notifying_msisdn")
    fun changeNotifyingMsisdn(@Path("id") id: Long?, @Body request: MobileNumberChangeRequest): Call<CardDefaultResponse>

    @POST("v2/expense_engine/card/{id}/update_associated_vehicle")
    fun updateAssociatedVehicle(@Path("id") id: Long?, @Body request: ChangeVehicleRequest): Call<CardDefaultResponse>

    /**
     * addMoneyToCard and withdrawMoneyFromCard take the same CardTransactionRequest body and
     * differ only in the last path segment.
     */
    @POST("v2/expense_engine/card/{id}/add_money")
    fun addMoneyToCard(@Path("id") id: Long?, @Body request: CardTransactionRequest): Call<CardDetailResponse>

    @POST("v2/expense_engine/card/{id}/withdraw_money")
    fun withdrawMoneyFromCard(@Path("id") id: Long?, @Body request: CardTransactionRequest): Call<CardDetailResponse>

    @POST("v2/expense_engine/card/{id}/disassociate_vehicle")
    fun disassociateCardVehicle(@Path("id") id: Long?): Call<CardDefaultResponse>

    /**
     * Unlike most lists here, this one is paged by offset and item_count rather than by a page
     * number.
     */
    @GET("card_passbook/{card_id}")
    fun getCardPassbook(
        @Path("card_id") cardId: Long?,
        @Query("offset") offset: Int,
        @Query("item_count") itemCount: Int
    ): Call<CardPassbook>

    // ---- vehicles, tracking, history ----

    @GET("tracked_vehicles")
    fun getTrackedVehicles(): Call<List<VehicleMarkerItem>>

    @GET("vehicle_details/{vehicle_id}")
    fun getVehicleDetails(@Path("vehicle_id") vehicleId: Long?): Call<VehicleDetails>

    /**
     * The path segment is also named vehicle_id, so the caller passes the vehicle's id here, the
     * same id getVehicleDetails takes.
     */
    @GET("device_details/{vehicle_id}")
    fun getDeviceDetails(@Path("vehicle_id") vehicleId: Long?): Call<DeviceDetailResponseModel>

    /**
     * A suspend function that returns the body itself. A non-2xx reply makes Retrofit throw
     * HttpException instead of returning, so callers must catch it.
     */
    @GET("vehicle_states")
    suspend fun getVehicleStates(): VehicleStateResponseModel

    @GET("vehicle_empty_state")
    fun getVehicleEmptyState(): Call<VehicleEmptyStateModel>

    @GET("taltazo_empty_state")
    fun getTaltazoEmptyState(): Call<com.ixlevio.taltazo.emptyState.model.TaltazoEmptyState>

    @GET("vehicle_icons")
    fun getVehicleIcons(): Call<VehicleIconResponse>

    @PUT("vehicle_icon")
    fun updateVehicleIcon(@Body request: ChangeVehicleIconRequestModel): Call<VehicleIconResponseModel>

    /**
     * Same request and reply types as updateVehicleIcon, plus the id as a path segment; a null id
     * fails the call.
     */
    @PUT("truck_icon/{id}")
    fun updateTruckIcon(@Path("id") id: Long?, @Body request: ChangeVehicleIconRequestModel): Call<VehicleIconResponseModel>

    /**
     * A PUT with the vehicle id in the path and the edit model as the body. A null vehicleId fails
     * the call.
     */
    @PUT("display_number/{vehicle_id}")
    fun updateDisplayNumber(
        @Path("vehicle_id") vehicleId: Long?,
        @Body request: DisplayNumberEditRequestModel
    ): Call<SuccessMessageResponse>

    /**
     * The vehicle id goes in the path, and start_time and end_time go in the query. Both times are
     * always sent because they are primitive Longs. The alert history and timeline calls below use
     * the same window.
     */
    @GET("truck_polyline/{vehicle_id}")
    fun getTruckPolyline(
        @Path("vehicle_id") vehicleId: Long,
        @Query("start_time") startTime: Long,
        @Query("end_time") endTime: Long
    ): Call<PolylineList>

    @GET("truck_alert_history/{vehicle_id}")
    fun getTruckAlertHistory(
        @Path("vehicle_id") vehicleId: Long,
        @Query("start_time") startTime: Long,
        @Query("end_time") endTime: Long
    ): Call<GeofenceHistory>

    /**
     * Same window as getTruckAlertHistory, plus a type number sent as a fourth query value.
     */
    @GET("truck_alerts/{vehicle_id}")
    fun getTruckAlerts(
        @Path("vehicle_id") vehicleId: Long,
        @Query("start_time") startTime: Long,
        @Query("end_time") endTime: Long,
        @Query("type") type: Int
    ): Call<GeofenceHistory>

    /**
     * The window is passed as strings. A null start or end is left out of the query instead of
     * failing the call.
     */
    @GET("truck_dtc_alerts/{truck_id}")
    fun getTruckDtcAlerts(
        @Path("truck_id") truckId: Long,
        @Query("start_date") startDate: String?,
        @Query("end_time") endTime: String?
    ): Call<GeofenceHistory>

    /**
     * No time window: all faults for the vehicle come back in one VehicleDtcFaultsResponse, whose
     * Fault items are what FaultsAdapter shows.
     */
    @GET("vehicle_dtc_faults/{vehicle_id}")
    fun getVehicleDtcFaults(@Path("vehicle_id") vehicleId: Long): Call<VehicleDtcFaultsResponse>

    @GET("truck_timeline/{vehicle_id}")
    fun getTruckTimeline(
        @Path("vehicle_id") vehicleId: Long,
        @Query("start_time") startTime: Long,
        @Query("end_time") endTime: Long
    ): Call<TimeLineResponse>

    /**
     * Identical to getTruckTimeline except for the path and the extra type query value.
     */
    @GET("truck_timeline_by_transition/{vehicle_id}")
    fun getTruckTimelineByTransition(
        @Path("vehicle_id") vehicleId: Long,
        @Query("start_time") startTime: Long,
        @Query("end_time") endTime: Long,
        @Query("type") type: Int
    ): Call<TimeLineResponse>

    @GET("trip_report/{vehicle_id}")
    fun getTripReport(
        @Path("vehicle_id") vehicleId: Long,
        @Query("start_time") startTime: Long,
        @Query("end_time") endTime: Long
    ): Call<List<MovementRequestResponse>>

    /**
     * Unlike its neighbours, vehicleId is nullable here, but a null id still fails the call at the
     * path.
     */
    @GET("trace_route/{vehicle_id}")
    fun getTraceRoute(
        @Path("vehicle_id") vehicleId: Long?,
        @Query("start_time") startTime: Long,
        @Query("end_time") endTime: Long
    ): Call<HistoryData>

    /**
     * Each coordinate string becomes its own coordinates[] query value, so two strings give two
     * entries. An empty list sends none.
     */
    @GET("reverse_geocode")
    fun getReverseGeocode(@Query("coordinates[]") coordinates: ArrayList<String>): Call<GetCoordinateAddress>

    /**
     * The tracking device id goes in the path rather than a vehicle id, and time is sent as a Long
     * query value.
     */
    @GET("temporary_tracking_url/{tracking_device_id}")
    fun getTemporaryTrackingUrl(
        @Path("tracking_device_id") trackingDeviceId: Long?,
        @Query("time") time: Long
    ): Call<ShareLocationResponse>

    @POST("assign_duty/{vehicle_id}")
    fun assignDuty(@Path("vehicle_id") vehicleId: Long, @Body request: AssignDutyRequest): Call<ResponseBody>

    /**
     * No body parameter, so the POST carries an empty body, whereas assignDuty above sends its
     * request object.
     */
    @POST("end_duty/{vehicle_id}")
    fun endDuty(@Path("vehicle_id") vehicleId: Long): Call<ResponseBody>

    /**
     * This vehicle id is an Int, while the other vehicle endpoints use Long, so callers holding a
     * Long must convert it.
     */
    @POST("evvelin/{vehicle_id}")
    fun requestEvvelin(@Path("vehicle_id") vehicleId: Int, @Body request: EvvelinRequest): Call<RequestEvvelinResponse>

    // ---- renewal ----

    @GET("expired_expiring_vehicles")
    fun getExpiredExpiringVehicles(): Call<ExpiredExpiringVehicleListModel>

    @GET("unit/{id}")
    fun getUnit(@Path("id") id: Long): Call<UnitModel>

    @POST("renewal")
    fun submitRenewal(@Body request: RenewalRequest): Call<MessageSuccessErrorModel>

    // ---- sensors ----

    @POST("fuel_tank_configuration")
    fun createFuelTankConfiguration(@Body request: FuelCapacityRequest): Call<FuelCapacityResponse>

    /**
     * ids are sent as repeated ids[] values. For example, ids 3 and 7 with count 5 give two ids[]
     * entries and count=5. An empty list sends only count.
     */
    @GET("vehicles_sensors_data")
    fun getVehiclesSensorsData(@Query("ids[]") ids: List<Long>, @Query("count") count: Int): Call<SensorAllVehicleResponse>

    /**
     * A POST because the statistics request is a body, even though the call only reads graph data.
     */
    @POST("fuel_graph_data")
    fun getFuelGraphData(@Body request: FuelStatisticRequestModel): Call<FuelStatisticResponseData>

    @GET("truck_sensor_values/{sensor_id}")
    fun getTruckSensorValues(@Path("sensor_id") sensorId: Long): Call<SensorsDataResponseModel>

    // ---- drivers ----

    @POST("driver")
    fun createDriver(@Body request: DriverCreateRequest?): Call<DriverCreateResponse>

    /**
     * A PUT to the driver's path with the same request type used to create it. A null id or a null
     * request fails the call.
     */
    @PUT("driver/{id}")
    fun updateDriver(@Path("id") id: Long?, @Body request: DriverCreateRequest?): Call<DriverCreateResponse>

    @POST("driver/{id}/assign")
    fun assignDriver(@Path("id") id: Long, @Body request: ChangeDriverRequest): Call<DriverCreateResponse>

    /**
     * A null request fails the call, because Retrofit refuses a null body.
     */
    @POST("driver/{id}/unassign")
    fun unassignDriver(@Path("id") id: Long, @Body request: ChangeDriverRequest?): Call<DriverCreateResponse>

    // ---- devices ----

    @POST("installation")
    fun createInstallation(@Query("device_id") deviceId: Int, @Query("vehicle_id") vehicleId: Int): Call<DeviceAssignResult>

    /**
     * A PUT with no body parameter, so an empty body is sent and the device id in the path is the
     * only input.
     */
    @PUT("installation/{device_id}")
    fun updateInstallation(@Path("device_id") deviceId: Int): Call<DeviceAssignResult>

    @GET("device/{device_id}")
    fun getDevice(@Path("device_id") deviceId: Int): Call<DeviceActionEvent>

    /**
     * All four query values are non-null and always sent. page and page_size page the list; status
     * and search_query filter it.
     */
    @GET("devices")
    fun getDevices(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("status") status: String,
        @Query("search_query") searchQuery: String
    ): Call<DeviceListResponse>

    /**
     * Same base path as getDevice but without an id segment; the serial number is a query value
     * instead.
     */
    @GET("device")
    fun searchDevice(@Query("serial_number") serialNumber: String): Call<ScannedDevice>

    // ---- reports ----

    @GET("reports")
    fun getReports(): Call<ReportListModel>

    @GET("report_headers/{report_id}")
    fun getReportHeaders(@Path("report_id") reportId: Int): Call<ReportDetailModel>

    @GET("report_filters/{report_id}")
    fun getReportFilters(@Path("report_id") reportId: Int): Call<FilterResponse>

    @POST("report")
    fun generateReport(@Body request: GenerateReportRequestModel): Call<GenerateRequestResponse>

    @GET("custom_days_report_data")
    fun getCustomDaysReportData(@Query("page") page: Int, @Query("page_size") pageSize: Int): Call<RecentReportsResponse>

    /**
     * A null reportRunId fails the call at the path, while a null fileType is simply left out of
     * the query.
     */
    @GET("report_run_file/{report_run_id}")
    fun getReportRunFile(
        @Path("report_run_id") reportRunId: String?,
        @Query("file_type") fileType: String?
    ): Call<ReportDownloadFileResponse>

    @POST("report_email")
    fun sendReportEmail(@Body request: ReportEmailRequestModel): Call<ReportEmailResponseModel>

    /**
     * A POST with no body: the vehicle goes in the path, start and end in the query, and the reply
     * is a list.
     */
    @POST("welvo_tix/{vehicle_id}")
    fun requestWelvoTix(
        @Path("vehicle_id") vehicleId: Long,
        @Query("start") start: Long,
        @Query("end") end: Long
    ): Call<List<WelvoTixRequestResponse>>

    /**
     * report_type is an Int sent as decimal text, followed by start and end in the query.
     */
    @POST("asset_report/{asset_id}")
    fun requestAssetReport(
        @Path("asset_id") assetId: Long,
        @Query("report_type") reportType: Int,
        @Query("start") start: Long,
        @Query("end") end: Long
    ): Call<AssetInputResponse>

    @POST("input_report/{vehicle_id}")
    fun requestInputReport(
        @Path("vehicle_id") vehicleId: Long,
        @Query("type") type: String,
        @Query("start") start: Long,
        @Query("end") end: Long
    ): Call<List<app.inputreport.InputRequestResponseData>>

    /**
     * Only the vehicle id is sent; the POST carries an empty body.
     */
    @POST("mi_report/{vehicle_id}")
    fun requestMiReport(@Path("vehicle_id") vehicleId: Long): Call<ArrayList<ReportCardData>>

    @POST("obd_fuel_card/{vehicle_id}")
    fun requestObdFuelCard(@Path("vehicle_id") vehicleId: Long): Call<OBDFuelSensorCardResponse>

    /**
     * interval is a fourth query value after start and end, all sent as decimal numbers.
     */
    @POST("obd_fuel_report/{vehicle_id}")
    fun requestObdFuelReport(
        @Path("vehicle_id") vehicleId: Long,
        @Query("start") start: Long,
        @Query("end") end: Long,
        @Query("interval") interval: Int
    ): Call<List<OBDReportResponse>>

    /**
     * The three auto-complete endpoints share one signature: the company id in the path, the
     * entity kind in the query and an AlroVanRequestModel body. Only the path and the reply type
     * differ.
     */
    @POST("report_sub_user_auto_complete/{company_id}")
    fun getReportSubUserAutoComplete(
        @Path("company_id") companyId: Int,
        @Query("auto_complete_entity") autoCompleteEntity: String,
        @Body request: AlroVanRequestModel
    ): Call<FilterSubUserResponse>

    @POST("report_vehicle_group_auto_complete/{company_id}")
    fun getReportVehicleGroupAutoComplete(
        @Path("company_id") companyId: Int,
        @Query("auto_complete_entity") autoCompleteEntity: String,
        @Body request: AlroVanRequestModel
    ): Call<FilterVehicleGroupResponse>

    @POST("report_alro_van/{company_id}")
    fun getReportAlroVan(
        @Path("company_id") companyId: Int,
        @Query("auto_complete_entity") autoCompleteEntity: String,
        @Body request: AlroVanRequestModel
    ): Call<FilterVehiclesResponse>

    // ---- alerts and subscriptions ----

    @POST("alerts")
    fun getAlerts(@Body request: AlertDataRequestModel?): Call<List<AlertDetail>>

    /**
     * The entity type id is the only input, sent as a Long path segment.
     */
    @GET("alert_filter/{entity_type_id}")
    fun getAlertFilter(@Path("entity_type_id") entityTypeId: Long): Call<AlertFilterResponse>

    /**
     * Suspends and returns the Response wrapper, so a failed status is read from it rather than
     * caught. A null request still fails the call.
     */
    @POST("batch_alert_counts")
    suspend fun getBatchAlertCounts(@Body request: BatchAlertCountDataRequestModel?): Response<AlertCountResponseDataModel>?

    @GET("mella_rex/{sub_alert_id}")
    fun getMellaRex(
        @Path("sub_alert_id") subAlertId: Int,
        @Query("commentable_type") commentableType: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Call<AlertDetailCommentsListResponse>

    /**
     * The comment text is sent as a query value, percent-encoded into the URL, and the POST body
     * is empty. A long comment therefore makes a long URL.
     */
    @POST("alert_comment/{sub_alert_id}")
    fun createAlertComment(
        @Path("sub_alert_id") subAlertId: Int,
        @Query("commentable_type") commentableType: String,
        @Query("comment") comment: String
    ): Call<AlertDetailAddCommentResponseModel>

    @POST("topic_group")
    fun createTopicGroup(@Body request: CreateOrUpdateAlertSubscriptionsModel): Call<RequestSuccessDataResponse>

    /**
     * Same path and body as createTopicGroup; only the verb differs, PUT instead of POST.
     */
    @PUT("topic_group")
    fun updateTopicGroup(@Body request: CreateOrUpdateAlertSubscriptionsModel): Call<RequestSuccessDataResponse>

    /**
     * A DELETE with the id in the path and no body, whose reply is still parsed as a
     * RequestSuccessDataResponse.
     */
    @DELETE("topic_group/{id}")
    fun deleteTopicGroup(@Path("id") id: Long): Call<RequestSuccessDataResponse>

    /**
     * A listing call sent as a POST: the filter model is the body, and a null model fails the
     * call.
     */
    @POST("subscriptions")
    fun listSubscriptions(@Body request: SubscriptionListDataRequestModel?): Call<SubscriptionListResponseModel>

    // ---- documents ----

    @GET("entity_templates/{entity_name}")
    fun getEntityTemplates(@Path("entity_name") entityName: String): Call<List<Template>>

    /**
     * Two path segments in fixed order, entity name then entity id, both URL-encoded strings.
     */
    @GET("document_templates/{entity_name}/{entity_id}")
    fun getDocumentTemplates(
        @Path("entity_name") entityName: String,
        @Path("entity_id") entityId: String
    ): Call<List<Template>>

    /**
     * Both path values are nullable Strings, but a null in either one fails the call. page and
     * page_size are always sent.
     */
    @GET("documents_by_type/{entity_name}/{document_id}")
    fun getDocumentsByType(
        @Path("entity_name") entityName: String?,
        @Path("document_id") documentId: String?,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Call<List<TemplateDocument>>

    /**
     * Three path segments, entity name, entity id and document id, followed by the page pair in
     * the query.
     */
    @GET("template_documents/{entity_name}/{entity_id}/{document_id}")
    fun getTemplateDocuments(
        @Path("entity_name") entityName: String?,
        @Path("entity_id") entityId: String?,
        @Path("document_id") documentId: String?,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Call<List<TemplateDocument>>

    @GET("document_empty_state")
    fun getDocumentEmptyState(): Call<DocumentEmptyStateModel>

    @GET("documents")
    fun getDocuments(@Query("page") page: Int, @Query("page_size") pageSize: Int): Call<List<Document>>

    @GET("document/{id}")
    fun getDocument(@Path("id") id: Int): Call<Document>

    @GET("document_type_counts")
    fun getDocumentTypeCounts(): Call<DocumentCount>

    @GET("entity_document_search/{entity}")
    fun getEntityDocumentSearch(@Path("entity") entity: String): Call<List<DocumentSearch>>

    @GET("document_detail/{entity_name}/{document_id}")
    fun getDocumentDetail(
        @Path("entity_name") entityName: String,
        @Path("document_id") documentId: String
    ): Call<DocumentDetail>

    /**
     * Reaches the same DocumentDetail through an entity, with the entity id placed between the
     * entity name and the document id.
     */
    @GET("entity_document/{entity_name}/{entity_id}/{document_id}")
    fun getEntityDocument(
        @Path("entity_name") entityName: String,
        @Path("entity_id") entityId: String,
        @Path("document_id") documentId: String
    ): Call<DocumentDetail>

    @GET("document_fields/{document_id}")
    fun getDocumentFields(@Path("document_id") documentId: String): Call<List<DocumentDetailsField>>

    /**
     * The four create...Entity calls differ only in the path prefix and the request type. Each
     * returns a DocumentSearch.
     */
    @POST("vehicle_entity/{entity}")
    fun createVehicleEntity(@Path("entity") entity: String, @Body request: AddVehicleRequest): Call<DocumentSearch>

    @POST("driver_entity/{entity}")
    fun createDriverEntity(@Path("entity") entity: String, @Body request: AddDriverRequest): Call<DocumentSearch>

    @POST("consigner_entity/{entity}")
    fun createConsignerEntity(@Path("entity") entity: String, @Body request: AddConsignerRequest): Call<DocumentSearch>

    @POST("user_entity/{entity}")
    fun createUserEntity(@Path("entity") entity: String, @Body request: AddUserRequest): Call<DocumentSearch>

    /**
     * A DELETE by entity name and document id; the reply is still parsed as DocumentDetail.
     */
    @DELETE("document/{entity_name}/{document_id}")
    fun deleteDocument(
        @Path("entity_name") entityName: String,
        @Path("document_id") documentId: String
    ): Call<DocumentDetail>

    @DELETE("entity_document/{entity_name}/{entity_id}/{document_id}")
    fun deleteEntityDocument(
        @Path("entity_name") entityName: String,
        @Path("entity_id") entityId: String,
        @Path("document_id") documentId: String
    ): Call<DocumentDetail>

    /**
     * A multipart POST: attachmentParts come first, then docDetailsParts, each Part added as
     * given. If both lists are empty, OkHttp cannot build a multipart body with no parts and the
     * call fails.
     */
    @Multipart
    @POST("document_files/{entity_name}")
    fun uploadDocumentFiles(
        @Path("entity_name") entityName: String,
        @Part attachmentParts: List<MultipartBody.Part>,
        @Part docDetailsParts: List<MultipartBody.Part>
    ): Call<DocumentDetail>

    /**
     * The same two part lists as uploadDocumentFiles, with the entity id as a second path segment.
     */
    @Multipart
    @POST("document_with_entity/{entity_name}/{entity_id}")
    fun uploadDocumentWithEntity(
        @Path("entity_name") entityName: String,
        @Path("entity_id") entityId: String,
        @Part attachmentParts: List<MultipartBody.Part>,
        @Part docDetailsParts: List<MultipartBody.Part>
    ): Call<DocumentDetail>

    /**
     * The PUT counterpart of uploadDocumentFiles: the document id is added to the path, and the
     * same two part lists are sent in the same order.
     */
    @Multipart
    @PUT("document_files/{entity_name}/{document_id}")
    fun updateDocumentFiles(
        @Path("entity_name") entityName: String,
        @Path("document_id") documentId: String,
        @Part attachmentParts: List<MultipartBody.Part>,
        @Part docDetailsParts: List<MultipartBody.Part>
    ): Call<DocumentDetail>

    @Multipart
    @PUT("document_with_entity/{entity_name}/{entity_id}/{document_id}")
    fun updateDocumentWithEntity(
        @Path("entity_name") entityName: String,
        @Path("entity_id") entityId: String,
        @Path("document_id") documentId: String,
        @Part attachmentParts: List<MultipartBody.Part>,
        @Part docDetailsParts: List<MultipartBody.Part>
    ): Call<DocumentDetail>

    // ---- reminders (valra vex) ----

    @GET("valra_vexes/{entity_id}/{id}")
    fun getValraVex(@Path("entity_id") entityId: Int, @Path("id") id: Int): Call<ValraVex>

    /**
     * The owning entity id is the only path segment here, while get, update and delete add the
     * record's own id after it.
     */
    @POST("valra_vexes/{entity_id}")
    fun createValraVex(@Path("entity_id") entityId: Int, @Body valraVex: ValraVex): Call<ValraVex>

    @PUT("valra_vexes/{entity_id}/{id}")
    fun updateValraVex(@Path("entity_id") entityId: Int, @Path("id") id: Int, @Body valraVex: ValraVex): Call<ValraVex>

    /**
     * A DELETE by both ids. Unlike its neighbours, the reply is a SuccessMessageResponse, not a
     * ValraVex.
     */
    @DELETE("valra_vexes/{entity_id}/{id}")
    fun deleteValraVex(@Path("entity_id") entityId: Int, @Path("id") id: Int): Call<SuccessMessageResponse>

    // ---- maintenance ----

    @POST("service_task")
    fun createServiceTask(@Body request: AddServiceTaskRequest): Call<ServiceTask>

    /**
     * Paged by from and offset, both Int, rather than by page and page_size.
     */
    @GET("service_tasks")
    fun getServiceTasks(@Query("from") from: Int, @Query("offset") offset: Int): Call<List<ServiceTask>>

    @POST("vendor")
    fun createVendor(@Body request: AddVendorRequest): Call<VendorModel>

    @GET("vendors")
    fun getVendors(@Query("from") from: Int, @Query("offset") offset: Int): Call<List<VendorModel>>

    @POST("service_schedule")
    fun createServiceSchedule(@Body serviceSchedule: ServiceSchedule): Call<ServiceSchedule>

    @GET("service_schedule/{id}")
    fun getServiceSchedule(@Path("id") id: Int): Call<ServiceSchedule>

    @PUT("service_schedule/{id}")
    fun updateServiceSchedule(@Path("id") id: Int, @Body serviceSchedule: ServiceSchedule): Call<ServiceSchedule>

    /**
     * Unlike most deletes here, the reply is parsed as the ServiceSchedule type.
     */
    @DELETE("service_schedule/{id}")
    fun deleteServiceSchedule(@Path("id") id: Int): Call<ServiceSchedule>

    /**
     * search_query is a non-null String, so it is always sent. tasks[] and vehicles[] repeat once
     * per id, and a null list adds no entry.
     */
    @GET("service_schedules")
    fun getServiceSchedules(
        @Query("page_offset") pageOffset: Int,
        @Query("page_size") pageSize: Int,
        @Query("search_query") searchQuery: String,
        @Query("tasks[]") tasksList: List<Int>?,
        @Query("vehicles[]") vehiclesList: List<Int>?
    ): Call<List<ServiceSchedule>>

    @GET("service_reminder/{id}")
    fun getServiceReminder(@Path("id") id: Int): Call<ServiceReminder>

    /**
     * Every filter except the paging pair is optional. A null search, age, status or list is left
     * out of the query.
     */
    @GET("service_reminders")
    fun getServiceReminders(
        @Query("page_offset") pageOffset: Int,
        @Query("page_size") pageSize: Int,
        @Query("search_query") searchQuery: String?,
        @Query("tasks[]") tasksList: List<Int>?,
        @Query("vehicles[]") vehiclesList: List<Int>?,
        @Query("age_in_days") ageInDays: Int?,
        @Query("status") status: Int?
    ): Call<List<ServiceReminder>>

    @GET("service_reminders_by_schedule/{schedule_id}")
    fun getServiceRemindersBySchedule(
        @Path("schedule_id") scheduleId: Int,
        @Query("page_offset") pageOffset: Int,
        @Query("page_size") pageSize: Int
    ): Call<List<ServiceReminder>>

    /**
     * Takes the search and list filters of getServiceReminders but none of its paging, age or
     * status values.
     */
    @GET("service_reminders_count")
    fun getServiceRemindersCount(
        @Query("search_query") searchQuery: String?,
        @Query("tasks[]") tasksList: List<Int>?,
        @Query("vehicles[]") vehiclesList: List<Int>?
    ): Call<RemindersCountModel>

    @GET("service_record/{id}")
    fun getServiceRecord(@Path("id") id: Int): Call<ServiceRecordModel>

    @DELETE("service_record/{id}")
    fun deleteServiceRecord(@Path("id") id: Int): Call<DeleteRecordResponse>

    /**
     * A multipart POST whose parts come in order: the named partMap fields, then
     * serviceRecordDetails, then attachmentParts. The map's value type allows null, but Retrofit
     * fails the call when a part map holds a null value.
     */
    @Multipart
    @POST("service_record")
    fun createServiceRecord(
        @PartMap partMap: HashMap<String, RequestBody?>,
        @Part serviceRecordDetails: List<MultipartBody.Part>,
        @Part attachmentParts: List<MultipartBody.Part>
    ): Call<ServiceRecordModel>

    /**
     * Like createServiceRecord, plus the record id in the path and dropAttachmentParts, which are
     * sent before attachmentParts.
     */
    @Multipart
    @PUT("service_record/{id}")
    fun updateServiceRecord(
        @Path("id") id: Int,
        @PartMap partMap: HashMap<String, RequestBody?>,
        @Part serviceRecordDetails: List<MultipartBody.Part>,
        @Part dropAttachmentParts: List<MultipartBody.Part>,
        @Part attachmentParts: List<MultipartBody.Part>
    ): Call<ServiceRecordModel>

    // ---- helpdesk ----

    @Multipart
    @POST("support_issue")
    fun createSupportIssue(
        @PartMap partMap: HashMap<String, RequestBody>,
        @Part parts: ArrayList<MultipartBody.Part>
    ): Call<SuccessMessageResponse>

    /**
     * A null id is dropped from the query, while page and size are always sent.
     */
    @GET("support_issue_categories")
    fun getSupportIssueCategories(
        @Query("id") id: Int?,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Call<IssueCategoryModelResponse>

    @GET("support_issue_ticket_details/{id}")
    fun getSupportIssueTicketDetails(@Path("id") id: Int): Call<SupportIssueTicketDetailsResponseModel>

    /**
     * query and is_first_call are omitted when null. is_first_call is an Int, not a Boolean.
     */
    @GET("support_issue_tickets")
    fun getSupportIssueTickets(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("query") query: String?,
        @Query("is_first_call") isFirstCall: Int?
    ): Call<SupportTicketResponseModel>

    // ---- taltazo ----

    @GET("taltazo_dashboard")
    fun getTaltazoDashboard(): Call<TaltazoBannerCampaignModel>

    @GET("taltazo_vehicles")
    fun getTaltazoVehicles(): Call<TaltazoVehicles>

    /**
     * Suspends and returns the list itself, so a non-2xx status throws HttpException in the
     * caller.
     */
    @GET("fastags_list")
    suspend fun getFastagsList(@Query("page") page: Int, @Query("page_size") pageSize: Int): List<TaltaZo>

    /**
     * Ids are strings here, each sent as its own ids[] query value.
     */
    @GET("fastags_by_ids")
    fun getFastagsByIds(@Query("ids[]") ids: List<String>): Call<List<TaltaZo>>

    /**
     * The String id is URL-encoded into the path. The block, unblock and confirm calls below add
     * their action as a further segment of the same path.
     */
    @GET("taltazo/{id}")
    fun getTaltazo(@Path("id") id: String): Call<TaltaZo>

    /**
     * No body parameter, so the POST carries an empty body, and the raw ResponseBody reply is not
     * parsed.
     */
    @POST("taltazo/{id}/block")
    fun blockTaltazo(@Path("id") id: String): Call<ResponseBody>

    @POST("taltazo/{id}/unblock")
    fun unblockTaltazo(@Path("id") id: String): Call<ResponseBody>

    @POST("taltazo/{id}/confirm")
    fun confirmTaltazo(@Path("id") id: String): Call<TaltazoResponse>

    @PUT("taltazo_application/{id}")
    fun updateTaltazoApplication(@Path("id") id: String, @Body request: SendTaltazoApplication): Call<ResponseBody>

    /**
     * The vehicle numbers go as repeated vehicle_numbers[] query values in a POST with an empty
     * body. An empty list sends none.
     */
    @POST("taltazo_bulk_application")
    fun requestTaltazoBulkApplication(@Query("vehicle_numbers[]") vehicleNumbers: List<String>): Call<TaltazoBulkResponse>

    @GET("taltazo_vehicle_application_status")
    fun getTaltazoVehicleApplicationStatus(@Query("vehicle_number") vehicleNumber: String): Call<TaltazoVehicleApplicationStatusModel>

    /**
     * Paged by page and limit, not by page and page_size.
     */
    @GET("taltazo_transactions/{id}")
    fun getTaltazoTransactions(
        @Path("id") id: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<List<NewPassbookData>>

    @GET("taltazo_certificate/{id}")
    fun downloadTaltazoCertificate(@Path("id") id: String): Call<TaltazoCertiDownloadResponse>

    /**
     * Has its own path, while downloadTaltazoCertificate GETs and generateTaltazoCertificate POSTs
     * the shared taltazo_certificate/{id} path.
     */
    @GET("taltazo_certificate_exists/{id}")
    fun getTaltazoCertificateExists(@Path("id") id: String): Call<TaltazoCertiExists>

    @POST("taltazo_certificate/{id}")
    fun generateTaltazoCertificate(@Path("id") id: String, @Body request: TaltazoGenerateCerti): Call<SuccessMessageResponse>

    @GET("taltazo_certificate_user_details/{id}")
    fun getTaltazoCertificateUserDetails(@Path("id") id: String): Call<FastCertficateUserDetails>

    /**
     * A multipart POST: the map's named fields come first, then attachments, then newAttachments.
     */
    @Multipart
    @POST("taltazo_payment")
    fun createTaltazoPayment(
        @PartMap partMap: HashMap<String, RequestBody>,
        @Part attachments: List<MultipartBody.Part>,
        @Part newAttachments: List<MultipartBody.Part>
    ): Call<TaltazoApplicationResponse>

    /**
     * A second POST to the same resource, told apart by the submit segment. It sends only the
     * fields and newAttachments.
     */
    @Multipart
    @POST("taltazo_payment/submit")
    fun submitTaltazoPayment(
        @PartMap partMap: HashMap<String, RequestBody>,
        @Part newAttachments: List<MultipartBody.Part>
    ): Call<TaltazoApplicationResponse>

    @GET("taltazo_kyc")
    fun getTaltazoKyc(): Call<KycDetailResponse>

    /**
     * Each document part is nullable, and Retrofit leaves out a null part, so any subset of the
     * three can be sent. A null value inside partMap, however, fails the call.
     */
    @Multipart
    @POST("taltazo_kyc")
    fun submitTaltazoKyc(
        @PartMap partMap: HashMap<String, RequestBody?>,
        @Part panPart: MultipartBody.Part?,
        @Part aadhaarFrontPart: MultipartBody.Part?,
        @Part aadhaarBackPart: MultipartBody.Part?
    ): Call<KycDetailResponse>

    /**
     * The same parts as submitTaltazoKyc, sent with PUT instead of POST.
     */
    @Multipart
    @PUT("taltazo_kyc")
    fun updateTaltazoKyc(
        @PartMap partMap: HashMap<String, RequestBody?>,
        @Part panPart: MultipartBody.Part?,
        @Part aadhaarFrontPart: MultipartBody.Part?,
        @Part aadhaarBackPart: MultipartBody.Part?
    ): Call<KycDetailResponse>

    /**
     * duration and skip are Int query values that are always sent, next to the id in the path.
     */
    @GET("taltazo_limit/{id}")
    fun getTaltazoLimit(
        @Path("id") id: String,
        @Query("duration") duration: Int,
        @Query("skip") skip: Int
    ): Call<LimitDetailsResponse>

    @PUT("taltazo_limit/{id}")
    fun updateTaltazoLimit(@Path("id") id: String, @Body request: CreateLimitModel): Call<ResponseBody>

    /**
     * Both update and set are PUTs with a CreateLimitModel body; set is reached through its extra
     * path segment. reset below is a POST with no body.
     */
    @PUT("taltazo_limit/{id}/set")
    fun setTaltazoLimit(@Path("id") id: String, @Body request: CreateLimitModel): Call<ResponseBody>

    @POST("taltazo_limit/{id}/reset")
    fun resetTaltazoLimit(@Path("id") id: String): Call<ResponseBody>

    @GET("npci_classes")
    fun getNpciClasses(): Call<List<NPCIClassModel>>

    @GET("delivery_addresses")
    fun getDeliveryAddresses(): Call<List<DeliveryAddressModel>>

    @POST("delivery_address")
    fun createDeliveryAddress(@Body request: DeliveryAddressRequest): Call<DeliveryAddressResponse>

    /**
     * Same DeliveryAddressRequest body as the create call, with an Int id in the path that picks
     * the address to change.
     */
    @PUT("delivery_address/{id}")
    fun updateDeliveryAddress(@Path("id") id: Int, @Body request: DeliveryAddressRequest): Call<DeliveryAddressResponse>

    // ---- landing, geofences, ETA, vehicle lock ----

    @GET("third_party_links")
    suspend fun getThirdPartyLinks(): Response<ThirdPartyLinkResponse>

    /**
     * A null search is left out, so the request then carries only page.
     */
    @GET("geofences")
    fun getGeofences(@Query("page") page: Int, @Query("search") search: String?): Call<List<Geofence>>

    @POST("geofence")
    fun createGeofence(@Body builder: GeofenceBuilder): Call<CreateGeofenceRes>

    /**
     * The same GeofenceBuilder body serves create and update; only the verb and the id segment
     * differ.
     */
    @PUT("geofence/{id}")
    fun updateGeofence(@Path("id") id: Int, @Body builder: GeofenceBuilder): Call<CreateGeofenceRes>

    /**
     * lat and lng are Doubles sent as text in the query, and a null vehicle id fails the call.
     */
    @GET("eta/{vehicle_id}")
    fun getEta(
        @Path("vehicle_id") vehicleId: Long?,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double
    ): Call<ETAResponse>

    /**
     * A POST with no body. lock and unlock differ only in the last path segment, and both return
     * the raw reply.
     */
    @POST("vehicle/{id}/lock")
    fun lockVehicle(@Path("id") id: Long): Call<ResponseBody>

    @POST("vehicle/{id}/unlock")
    fun unlockVehicle(@Path("id") id: Long): Call<ResponseBody>

    @GET("mobilizer_status/{id}")
    fun getMobilizerStatus(@Path("id") id: Long?): Call<Data>

    @POST("legal_consent")
    fun submitLegalConsent(@Body request: ConsentRequest): Call<BasicSuccessResponse>

    /**
     * Suspends and returns the list directly, so failure statuses surface as HttpException.
     * getCardsByIds and getCard, by contrast, return Calls.
     */
    @GET("cards")
    suspend fun getCards(): List<CardDetails>

    @GET("cards_by_ids")
    fun getCardsByIds(@Query("ids[]") ids: List<Long>): Call<List<CardDetails>>

    @GET("card/{id}")
    fun getCard(@Path("id") id: Long?): Call<CardDetails>

    /**
     * The full vehicle list is a suspend call, while the single and by-id lookups below are Calls
     * that their callers enqueue or execute.
     */
    @GET("vehicles")
    suspend fun getVehicles(): List<Vehicle>

    @GET("vehicle/{id}")
    fun getVehicle(@Path("id") id: Long?): Call<Vehicle>

    /**
     * An empty ids list sends vehicles_by_ids with no ids[] values at all.
     */
    @GET("vehicles_by_ids")
    fun getVehiclesByIds(@Query("ids[]") ids: List<Long>): Call<List<Vehicle>>

    /**
     * Same Vehicle reply as getVehicle, but from vehicle_track and with a non-null id.
     */
    @GET("vehicle_track/{id}")
    fun getVehicleTrack(@Path("id") id: Long): Call<Vehicle>

    /**
     * lat, lng and radius are all required query values, with radius an Int.
     */
    @GET("prisa_vel_vehicles")
    fun getPrisaVelVehicles(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("radius") radius: Int
    ): Call<List<VehicleLocation>>

    @GET("drivers")
    suspend fun getDrivers(): List<DriverModel>

    @GET("all_drivers")
    fun getAllDrivers(): Call<List<DriverModel>>

    @GET("driver/{id}")
    fun getDriver(@Path("id") id: Long?): Call<DriverModel>

    /**
     * A null list, like an empty one, adds no ids[] values, so the request goes out as a bare
     * drivers_by_ids.
     */
    @GET("drivers_by_ids")
    fun getDriversByIds(@Query("ids[]") ids: List<Long>?): Call<List<DriverModel>>

    @GET("portable_installation_vehicles")
    fun getPortableInstallationVehicles(): Call<List<AssignableDevice>>

    @GET("alert_reports")
    fun getAlertReports(): Call<AlertsResponseModel>

    /**
     * The only POST without a fixed path. The caller's url is resolved against the base URL when
     * relative and used as it is when absolute. The map becomes the JSON body, each key paired
     * with its list of Long values.
     */
    @POST
    fun getAlertAutoComplete(@Url url: String?, @Body payload: HashMap<String, ArrayList<Long>>?): Call<AlertFilterListResponse>

    @GET("topic_group_for_edit/{id}")
    fun getTopicGroupForEdit(@Path("id") id: Int): Call<SubscriptionResponseDataModel>

    /**
     * Returns the same type as getTopicGroupForEdit, but from its own path.
     */
    @GET("new_topic_group/{id}")
    fun getNewTopicGroup(@Path("id") id: Int): Call<SubscriptionResponseDataModel>

    /**
     * A GET to a url the caller supplies, with autocomplete set to true or false and every params
     * entry added as a query value converted to text. It suspends and returns the Response
     * wrapper.
     */
    @GET
    suspend fun autoCompleteEntity(
        @Url url: String?,
        @Query("autocomplete") autocomplete: Boolean,
        @QueryMap params: HashMap<String, Any>
    ): Response<EntityListResponse>?

    @GET("subscription_filters")
    fun getSubscriptionFilters(): Call<SubscriptionFilterListResponse>
}
