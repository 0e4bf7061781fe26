/*
 * Holds the state of an alert subscription form: a list of fields filled from autocomplete lookups
 * and user picks, a recipient list, and a notification sound name. getAllAutocompleteList splits
 * autocomplete fields into two groups. Entity filters go to the inherited filters list and load
 * through the base class, whose overridden callbacks fill filterOptionsMap. The other fields are
 * fetched in parallel and awaited before fieldsLoaded is set. The submit button is enabled only
 * while fieldsLoaded and ready are both true. On save, the fields are flattened into a key-value
 * map plus a vehicle id list and passed to the repository.
 */
package alerts.viewmodel

import javax.inject.Inject

import alerts.AlertsAndSubscriptionRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.EventLiveData
import app.di.AppComponentHolder
import app.extensions.getAppString
import app.network.Outcome
import app.notification.fcm.FcmHttpRepository
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.alertsAndSubscriptions.model.AlertSubscriptions
import com.ixlevio.alertsAndSubscriptions.model.EntityListDataModel
import com.ixlevio.alertsAndSubscriptions.model.FilterListDataModel
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionAlertFilter
import com.ixlevio.alertsAndSubscriptions.model.SubscriptionFieldsModel
import com.ixlevio.common.selectRecipient.NotificationChannel2
import com.ixlevio.newReports.model.FilterAutoCompleteWithEntityModel
import com.ixlevio.notification.model.NotificationSoundUtil
import com.ixlevio.vehicleFilter.model.AutoCompleteEntityDataModel
import com.ixlevio.vehicleFilter.model.SubUserValuesModel
import com.ixlevio.vehicleFilter.model.VehicleGroupModel
import com.ixlevio.vehicleFilter.model.VehicleModel
import injection.Notification
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import dagger.Lazy
import daterange.DateRange
import vehicleFilter.viewmodel.VehicleFilterViewModel

class CreateSubscriptionNavViewModel : VehicleFilterViewModel() {
    /**
     * Injection runs in init, so the lateinit repositories and dispatcher are set before any
     * method of this class can be called.
     */
    init {
        AppComponentHolder.instance.appComponent.inject(this)
    }

    @Inject
    lateinit var alertsAndSubsRepository: AlertsAndSubscriptionRepository
    /**
     * Passed as the last argument of AlertSubscriptions when saving.
     */
    var selectedAlertId: Long? = null
    var alertFilter: SubscriptionAlertFilter? = null
    var entityList: List<EntityListDataModel>? = null
    /**
     * Fields are looked up by fieldKey, and the first field with a matching key wins.
     */
    var subscriptionFields = ArrayList<SubscriptionFieldsModel>()
    var recipientList: ArrayList<Notification>? = null
    var webNotificationEnabled = false
    private val notificationSoundData = EventLiveData<String>()
    val notificationSound: LiveData<String> = notificationSoundData
    @Inject
    lateinit var fcmHttpApiService: Lazy<FcmHttpRepository>
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher
    /**
     * Maps a field key to the keys of the fields whose values clearDependentFields wipes when that
     * field changes.
     */
    val dependentFieldMap = HashMap<String, HashSet<String>>()
    /**
     * Each result pairs an autocomplete id (firstParam) with its entity list (secondParam), which
     * waitAllAutocompleteField copies into filterOptionsMap.
     */
    private val pendingFetches = ArrayList<Deferred<Outcome<DateRange<String?, List<EntityListDataModel>?>>?>>()
    /**
     * Keyed by autocomplete id for fetched fields and by the result's entity for base-class filter
     * callbacks.
     */
    val filterOptionsMap = HashMap<String?, List<FilterListDataModel>?>()
    private var fieldsLoaded = false
    var alertActive = false
    private var mutableButtonEnabled: MutableLiveData<Boolean> = EventLiveData()
    val buttonEnabled: LiveData<Boolean> = mutableButtonEnabled
    /**
     * Stays true until onVehicleFilterLoaded runs; until then the sub-user and vehicle-group
     * callbacks keep a field's existing value instead of replacing it.
     */
    private var initialLoad = true


    private fun updateButtonState() {
        // postValue lets this be called from the IO dispatcher as well as the main thread.
        mutableButtonEnabled.postValue(fieldsLoaded && ready)
    }

    private fun findFieldByKey(fieldKey: String?): SubscriptionFieldsModel? =
            subscriptionFields.find { it.fieldKey == fieldKey }

    /**
     * Example: if the field with this autoCompleteId depends on "a" and "b", "a" holds 5 and "b"
     * is null, the result is {"a": 5}. When no dependency has a value, null is returned rather
     * than an empty map.
     */
    private fun collectDependentValues(autoCompleteId: String): HashMap<String, Any>? {
        val dependentFields = subscriptionFields.find { it.autoCompleteId == autoCompleteId }?.dependentOn

        val values = HashMap<String, Any>()
        dependentFields?.forEach { key ->
            findFieldByKey(key)?.fieldValue?.let { values[key] = it }
        }

        return values.takeIf { it.isNotEmpty() }
    }


    /**
     * Runs on the main thread, the same thread as the launch blocks that write field values, so
     * the list is read without racing them.
     */
    private suspend fun prepareAlertSubscriptionConfig() = withContext(viewModelScope.coroutineContext + Dispatchers.Main) {
        val subscriptionFieldMap = HashMap<String, Any>()
        val vehicleIds = ArrayList<Long>()

        // The "vehicle_ids" field feeds the separate id list. A field with options contributes its
        // options' key-value pairs and its own value is ignored. For example, options {k1: 1} and
        // {k2: null} add only k1 = 1.
        subscriptionFields.forEach { field ->
            if (field.fieldKey == "vehicle_ids") {
                (field.fieldValue as? List<Long>)?.let { vehicleIds.addAll(it) }
            } else {
                val options = field.options
                if (!options.isNullOrEmpty()) {
                    options.forEach { option ->
                        if (option.fieldKey != null && option.fieldValue != null) {
                            subscriptionFieldMap[option.fieldKey!!] = option.fieldValue!!
                        }
                    }
                } else if (field.fieldKey != null && field.fieldValue != null) {
                    subscriptionFieldMap[field.fieldKey!!] = field.fieldValue!!
                }
            }
        }

        // alertId is narrowed to Int here.
        return@withContext AlertSubscriptions(
                alertFilter?.alertKind,
                alertFilter?.alertId?.toInt(),
                vehicleIds,
                subscriptionFieldMap,
                recipientList,
                selectedAlertId
        )
    }


    /**
     * Outcomes other than Success are skipped, so their ids get no entry in filterOptionsMap and
     * getFilterName returns null for them. fieldsLoaded is still set afterwards.
     */
    private suspend fun waitAllAutocompleteField() {
        val filterListDataCalls = pendingFetches.awaitAll()
        filterListDataCalls.forEach { call ->
            if (call is Outcome.Success) {
                val list = arrayListOf<FilterListDataModel>()
                call.value.secondParam?.forEach { it ->
                    list.add(FilterListDataModel(it?.entityId, it?.entityName))
                }
                filterOptionsMap[call.value.firstParam] = list
            }
        }
        fieldsLoaded = true
        updateButtonState()
    }

    suspend fun createOrUpdateSubscription() = alertsAndSubsRepository.saveSubscription(prepareAlertSubscriptionConfig())

    /**
     * A preset entityList is returned whatever entityName is, and no request is made.
     */
    fun fetchSelectEntityList(entityName: String, formFieldListResponseCallback: (List<FilterListDataModel>) -> Unit) {
        viewModelScope.launch {
            if (entityList != null) {
                val listFilterData = arrayListOf<FilterListDataModel>()
                entityList!!.forEach {
                    listFilterData.add(FilterListDataModel(it.entityId, it.entityName))
                }
                formFieldListResponseCallback(listFilterData)
                return@launch
            }
            val response = alertsAndSubsRepository.getSubscriptionEntityListByAutocompleteId(entityName, collectDependentValues(entityName))
            if (response is Outcome.Success) {
                val listFilterData = arrayListOf<FilterListDataModel>()
                response.value.secondParam?.forEach {
                    listFilterData.add(FilterListDataModel(it?.entityId, it?.entityName))
                }
                formFieldListResponseCallback(listFilterData)
            }

            // On failure the callback is never invoked; the user only sees a toast.
            if (response is Outcome.RandomFailure) {
                response.message?.let {
                    ToastUtils.showToast(response.getAppString(it))
                }
            }

            if (response is Outcome.ServerFailure) {
                // The text comes from the "message" key of a JSON error body. An empty or
                // unparsable body falls back to the generic string. A null body leaves message
                // null.
                val message = response.errorBody?.string()?.let {
                    it.takeIf { it.isNotEmpty() }?.let {
                        try {
                            JSONObject(it).getString("message")
                        } catch (e: Exception) {
                            response.getAppString(R.string.something_went_wrong)
                        }

                    } ?: run {
                        response.getAppString(R.string.something_went_wrong)
                    }
                }
                ToastUtils.showToast(message)
            }
        }
    }

    fun getAlertNotificationSound() {
        // Runs in its own scope on ioDispatcher, outside viewModelScope, so it is not cancelled
        // when the ViewModel is cleared.
        CoroutineScope(ioDispatcher).launch {
            // Without an alertKind no request is made.
            val outcome = fcmHttpApiService.get().getAlertNotificationSound(alertFilter?.alertKind ?: return@launch)
            if (outcome is Outcome.Success) {
                val soundName = outcome.value?.data?.soundName
                // A null name, "default", or a sound not available on the device all fall back to
                // the default ringtone name.
                val soundIdentifier =
                        if (soundName == null || soundName == "default" || !NotificationSoundUtil.isSoundAvailable(NotificationSoundUtil.getFormattedSoundName(soundName))) {
                            NotificationSoundUtil.getDefaultRingtoneName()
                        } else {
                            soundName
                        }
                // If the default ringtone name is null, nothing is posted.
                postNotificationSound(soundIdentifier ?: return@launch)
            }

        }
    }

    /**
     * The async calls start inside withContext's scope, so they all run on ioDispatcher and this
     * function returns only after they have been awaited.
     */
    suspend fun getAllAutocompleteList(fieldList: ArrayList<SubscriptionFieldsModel>) {
        withContext(ioDispatcher) {
            fieldList.forEach {
                if (isEntityFilter(it.autoCompleteId)) {
                    val autoCompleteEntityDataModel = AutoCompleteEntityDataModel(it.autoCompleteId, it.fieldKey, it.multipleAllowed)
                    // Deduplicates on the model's equality, so repeated calls do not add the same
                    // filter twice.
                    if (!filters.contains(autoCompleteEntityDataModel)) {
                        filters.add(autoCompleteEntityDataModel)
                    }
                } else {
                    val autoCompleteId = it.autoCompleteId ?: return@forEach
                    pendingFetches.add(async {
                        alertsAndSubsRepository.getSubscriptionEntityListByAutocompleteId(
                            autoCompleteId,
                            collectDependentValues(autoCompleteId)
                        )
                    })
                }
            }
            // Entity filters are loaded through the base class before the pending fetches are
            // awaited.
            alertFilter?.alertId?.let { alertId ->
                loadFiltersFrom(alertId.toInt(), autoAdvance = true)
            }
            waitAllAutocompleteField()
        }
    }

    fun getFilterName(filterBy: String, filterId: Any?): String? {
        val list = filterOptionsMap[filterBy] ?: return null
        // Ids decoded from JSON may arrive as Double; 12.0 becomes 12L to match the Long filterIds
        // built in this class. Other types are compared as they are, so an Int 12 would not match.
        val searchId: Any? = if (filterId is Double) filterId.toLong() else filterId
        return list.firstOrNull { it.filterId == searchId }?.filterName
    }

    fun buildDefaultRecipients(): ArrayList<Notification> {
        val list = arrayListOf<Notification>()
        // The default is a single push-notification recipient with no value.
        list.add(Notification(null, kind = NotificationChannel2.PUSH_NOTIFICATION.enumValue, null, null))
        return list
    }

    /**
     * Only web-notification-user recipients not flagged destroy count, and their string values are
     * parsed to Long.
     */
    suspend fun getSelectedUsers() = withContext(viewModelScope.coroutineContext + Dispatchers.Main) {
        val list: ArrayList<Long> = arrayListOf()
        recipientList?.forEach { recipient ->
            if (recipient.kind == NotificationChannel2.WEB_NOTIFICATION_USER.enumValue && !recipient.destroy) {
                recipient.value?.let { list.add(it.toLong()) }
            }
        }
        return@withContext list
    }

    fun getOptionNameById(fieldKey: String, optionId: Long?): String? {
        val options = findFieldByKey(fieldKey)?.optionValues ?: return null
        return options.firstOrNull { it.entityId == optionId }?.entityName
    }

    /**
     * Returns the first gap in field order. A field's own mandatory value is checked before its
     * options, so a mandatory field with a null value is returned even if its options are also
     * missing.
     */
    suspend fun hasAllRequiredFields(
        backgroundDispatcher: CoroutineDispatcher): SubscriptionFieldsModel? = viewModelScope.async(backgroundDispatcher) {
        for (field in subscriptionFields) {
            if (field.isMandatory == true && field.fieldValue == null) {
                return@async field
            }

            // The search goes on past a field whose mandatory options are all filled
            field.options?.firstOrNull { it.isMandatory == true && it.fieldValue == null }?.let { missing ->
                return@async missing
            }
        }
        return@async null
    }.await()

    fun clearDependentFields(fieldKey: String) {
        // Only keys registered in dependentFieldMap clear anything.
        if (!dependentFieldMap.containsKey(fieldKey)) return

        subscriptionFields.forEach { field ->
            val dependantFields = dependentFieldMap[fieldKey]
            val key = field.fieldKey
            if (dependantFields.orEmpty().contains(key) && key != null) {
                field.fieldValue = null
                findFieldByKey(key)?.fieldValue = null
            }
        }
    }

    /**
     * Only fields, recipients and base-class selections are cleared; alertFilter,
     * filterOptionsMap, dependentFieldMap and the pending fetches are kept.
     */
    fun reset() {
        subscriptionFields.clear()
        recipientList = null
        clearSelections()
    }

    fun saveSelectedSubscriptionEntities(
        ids: Any?,
        fieldKey: String?,
        multipleAllowed: Boolean
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            val field = findFieldByKey(fieldKey) ?: return@launch

            // An unchanged value or an unknown key does nothing.
            if (field.fieldValue == ids) return@launch

            // With multipleAllowed the list is stored as given. Otherwise a FilterListDataModel is
            // expected and only its filterId is stored; any other type stores null.
            val fieldValue: Any? = if (multipleAllowed) {
                ids as? List<*>
            } else {
                (ids as? FilterListDataModel)?.filterId
            }
            field.fieldValue = fieldValue

            if (isEntityFilter(field.autoCompleteId)) {
                // A single selection passes null here, because ids is not a list.
                setSelectedIds(field.autoCompleteId, ids as? List<Int>)
            }
        }
    }


    /**
     * Existing web-user recipients are kept but flagged destroy when deselected. Ids already
     * present are removed from userIds, which is changed in place, so only new ids are appended.
     * Example: existing users 1 and 2 with userIds [2, 3] gives 1 destroy=true, 2 destroy=false,
     * and a new recipient 3. Nothing is appended if recipientList is null.
     */
    fun saveSelectedUsersForWebNotifications(userIds: java.util.ArrayList<Long>?) {
        viewModelScope.launch(Dispatchers.Main) {
            recipientList?.forEach { recipient ->
                if (recipient.kind == NotificationChannel2.WEB_NOTIFICATION_USER.enumValue) {
                    recipient.value?.let { existingId ->
                        val userId = existingId.toLong()
                        recipient.destroy = userIds?.contains(userId) == false
                        userIds?.remove(userId)
                    }
                }
            }

            userIds?.forEach { userId ->
                this@CreateSubscriptionNavViewModel.recipientList?.add(
                    Notification(
                        null,
                        kind = NotificationChannel2.WEB_NOTIFICATION_USER.enumValue,
                        null,
                        value = userId.toString(),
                        destroy = false,
                        enableWebNotificationSound = webNotificationEnabled
                    )
                )
            }
        }
    }

    fun updateRecipientList(recipients: ArrayList<Notification>?) {
        recipientList = recipients
    }

    fun postNotificationSound(soundName: String) {
        notificationSoundData.postValue(soundName)
    }

    /**
     * Returns null when the key is unknown or the value is not a List.
     */
    fun getFieldValueList(fieldKey: String) = findFieldByKey(fieldKey)?.fieldValue as? List<Long>

    override fun onSubUserFilterLoaded(autocompleteEntity: AutoCompleteEntityDataModel,
                                       subUserResult: FilterAutoCompleteWithEntityModel<SubUserValuesModel>) {
        val filterOptions = subUserResult.list?.mapTo(arrayListOf()) {
            FilterListDataModel(it.subUserId?.toLong(), it.display)
        }

        // The options are recorded so getFilterName can resolve stored ids to display names.
        filterOptionsMap[subUserResult.entity] = filterOptions

        val id = findFieldByKey(autocompleteEntity.fieldKey)?.fieldValue

        // On the first load, a value already stored for the field is kept and only the button
        // state is refreshed.
        if (initialLoad && id != null) {
            updateButtonState()
            return
        }

        // Otherwise every loaded option id is selected for the field.
        saveSelectedSubscriptionEntities(
            filterOptions?.map { it.filterId },
            autocompleteEntity.fieldKey,
            autocompleteEntity.multipleAllowed == true
        )
        updateButtonState()
    }

    override fun onVehicleGroupFilterLoaded(autocompleteEntity: AutoCompleteEntityDataModel,
                                            vehicleGroupResult: FilterAutoCompleteWithEntityModel<VehicleGroupModel>) {
        val filterOptions = vehicleGroupResult.list?.mapTo(arrayListOf()) {
            FilterListDataModel(it.vehicleGroupId?.toLong(), it.display)
        }

        filterOptionsMap[vehicleGroupResult.entity] = filterOptions

        val id = findFieldByKey(autocompleteEntity.fieldKey)?.fieldValue

        // Same rule as the sub-user callback: during the first load an existing value is kept.
        if (initialLoad && id != null) {
            updateButtonState()
            return
        }

        saveSelectedSubscriptionEntities(
            filterOptions?.map { it.filterId },
            autocompleteEntity.fieldKey,
            autocompleteEntity.multipleAllowed == true
        )
        updateButtonState()
    }

    /**
     * Unlike the other callbacks this one never writes a field value; it records the options and
     * ends the initial load.
     */
    override fun onVehicleFilterLoaded(autocompleteEntity: AutoCompleteEntityDataModel,
                                       vehicleNumberResult: FilterAutoCompleteWithEntityModel<VehicleModel>) {
        val filterOptions = vehicleNumberResult.list?.mapTo(arrayListOf()) {
            FilterListDataModel(it.vehicleId?.toLong(), it.display)
        }

        filterOptionsMap[vehicleNumberResult.entity] = filterOptions
        initialLoad = false
        updateButtonState()
    }
}
