/*
 * Drives the vehicle-details step. It loads delivery addresses into an adapter, relays a chosen
 * address or a tap on an edit icon through LiveData, and sends the taltazo application.
 * sendTaltazoApplication turns local attachments into multipart file parts and puts the vehicle
 * number, class id and dispatch address id into named text fields. It then calls the update
 * endpoint, which also gets the ids of removed images, or the create endpoint. The fetch methods
 * raise showLoader and return the service's LiveData as it is.
 */
package com.ixlevio.taltazo_new.viewmodels

import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ResultHolder
import app.di.AppComponentHolder
import app.taltazo.adapter.DeliveryAddressAdapter
import app.ui.AttachmentPartFactory
import com.ixlevio.taltazo.TaltazoHttpApiService
import com.ixlevio.taltazo_new.model.DeliveryAddressModel
import com.ixlevio.taltazo_new.model.TaltazoApplicationResponse
import com.ixlevio.taltazo_new.model.TaltazoVehicleApplicationStatusModel
import app.extensions.toFormRequestBody
import okhttp3.MultipartBody
import okhttp3.RequestBody
import attachments.Attachment
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject

/**
 * Handles the address picker and builds the multipart taltazo application request for both create
 * and update.
 */
class TaltazoVehicleDetailsFragmentViewModel : ViewModel() {
    val selectedDeliveryAddressLiveData: MutableLiveData<DeliveryAddressModel>
    val editIconClickedLiveData: MutableLiveData<Boolean>
    val deliveryAddressAdapter: DeliveryAddressAdapter
    val showLoader: MutableLiveData<Boolean>
    var taltazoVehicleErrorMessageLiveData: MutableLiveData<String>
    /**
     * Passed to the adapter so that choosing an address row, or tapping its edit icon, posts to
     * the matching LiveData for the fragment to observe.
     */
    private val selectedDeliveryAddressListener: (DeliveryAddressModel) -> Unit
    private val editDeliveryAddressListener: (Boolean) -> Unit
    /**
     * Form field names for the multipart request. ATTACHMENT and DELETE_RC_IDS are used once per
     * file or id, so several parts can carry the same name.
     */
    private val ATTACHMENT = "attachments[]"
    private val VEHICLE_NUMBER = "vehicle_number"
    private val VEHICLE_CLASS = "npci_vehicle_class_id"
    private val DISPATCH_ADDRESS_ID = "dispatch_address_id"
    private val DELETE_RC_IDS = "delete_rc_ids[]"

    @Inject
    lateinit var taltazoHttpApiService: TaltazoHttpApiService

    init {
        AppComponentHolder.getInstance().appComponent.inject(this)
        selectedDeliveryAddressLiveData = MutableLiveData()
        editIconClickedLiveData = MutableLiveData()
        taltazoVehicleErrorMessageLiveData = MutableLiveData()
        selectedDeliveryAddressListener =
            { deliveryAddressModel: DeliveryAddressModel -> "selectedDeliveryAddressListener $deliveryAddressModel"
                selectedDeliveryAddressLiveData.postValue(
                    deliveryAddressModel
                )
            }
        editDeliveryAddressListener =
            { isClicked: Boolean -> "editDeliveryAddressListener: $isClicked"
                editIconClickedLiveData.postValue(
                    isClicked
                )
            }
        deliveryAddressAdapter =
            DeliveryAddressAdapter(emptyList(), selectedDeliveryAddressListener, editDeliveryAddressListener)
        showLoader = MutableLiveData()
    }

    fun fetchAddressList(): LiveData<ResultHolder<List<DeliveryAddressModel>>> {
        showLoader.postValue(true)
        return taltazoHttpApiService.getAddressList()
    }

    fun fetchTaltazoVehicleApplicationStatus(taltazoVehicleNumber: String):
            LiveData<ResultHolder<TaltazoVehicleApplicationStatusModel>> {
        showLoader.postValue(true)
        return taltazoHttpApiService.getTaltazoApplicationStatus(taltazoVehicleNumber)
    }

    /**
     * Replaces the adapter rows with the given list, such as the one fetchAddressList returns.
     */
    fun refreshAdapter(addressList: List<DeliveryAddressModel>) {
        deliveryAddressAdapter.setData(addressList)
    }

    /**
     * Builds the request parts and picks the endpoint by isUpdate: an update also sends the
     * deleted ids, a create does not. dispatchAddressId and vehicleClassId are turned into text
     * through string templates. Unlike the fetch methods, this one does not set showLoader.
     */
    fun sendTaltazoApplication(
        vehicleNumber: String,
        dispatchAddressId: Int?,
        vehicleClassId: Int?,
        attachments: List<Attachment>?,
        deletedImagesMap: HashMap<String, String>,
        isUpdate: Boolean
    ): LiveData<ResultHolder<TaltazoApplicationResponse>> {
        // Only local files become parts. An attachment is left out when its url is null, when it
        // matches Patterns.WEB_URL, or when createPart returns null for it.
        val attachmentPartsList = ArrayList<MultipartBody.Part>()
        val liveData: LiveData<ResultHolder<TaltazoApplicationResponse>>
        if (!attachments.isNullOrEmpty()) {
            for (attachment in attachments) {
                val uri = attachment.url
                // Attachments that are already web URLs are not uploaded again
                if (uri != null && !Patterns.WEB_URL.matcher(uri).matches()) {
                    val attachmentPart = AttachmentPartFactory.createPart(ATTACHMENT, Uri.parse(uri))
                    attachmentPart?.let { attachmentPartsList.add(it) }
                }
            }
        }
        "attachmentPartsList: ${attachmentPartsList.size}"
        // Text fields keyed by form name, sent alongside the file parts.
        val oem = HashMap<String, RequestBody>()
        oem[VEHICLE_NUMBER] = vehicleNumber.toFormRequestBody()
        oem[VEHICLE_CLASS] = "$vehicleClassId".toFormRequestBody()
        oem[DISPATCH_ADDRESS_ID] = "$dispatchAddressId".toFormRequestBody()
        val deleteRcIdsPartList = ArrayList<MultipartBody.Part>()
        // Only the keys of deletedImagesMap are sent; its values are never read. For example, keys
        // "12" and "15" give two delete_rc_ids[] parts with the values 12 and 15, and an empty map
        // sends an empty list.
        if (isUpdate) {
            if (deletedImagesMap.keys.isNotEmpty()) {
                for (key in deletedImagesMap.keys) {
                    deleteRcIdsPartList.add(MultipartBody.Part.createFormData(DELETE_RC_IDS, key))
                }
            }
            liveData = taltazoHttpApiService.updateTaltazoApplication(oem, deleteRcIdsPartList, attachmentPartsList)
        } else {
            liveData = taltazoHttpApiService.postTaltazoApplication(oem, attachmentPartsList)
        }
        return liveData
    }
}
