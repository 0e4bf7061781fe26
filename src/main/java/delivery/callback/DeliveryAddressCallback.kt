/*
 * Lets a caller react to a delivery address being selected or edited.
 */
package delivery.callback

import com.ixlevio.taltazo_new.model.DeliveryAddressModel

interface DeliveryAddressCallback {

    fun onAddressSelected(deliveryAddressModel: DeliveryAddressModel?)
    fun onAddressEdited(deliveryAddressModel: DeliveryAddressModel?)
}
