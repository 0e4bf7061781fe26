/*
 * Drives the apply form. start registers on EventBus and wires the horizontal photo strip and the
 * submit button. addPhoto inserts picked bitmaps. submit checks the fields in order and posts the
 * application with every photo JPEG-compressed and Base64-encoded. onTaltazoEvent clears the
 * progress state when the result arrives. destroy must follow start so the bus lets go of this
 * object.
 */
package com.ixlevio.fuel

import android.graphics.Bitmap
import android.util.Base64
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ApplyTaltazoBinding
import app.di.AppComponentHolder
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.widget.LocoTextInputEditText
import com.ixlevio.common.widget.LocoTextInputLayout
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier
import com.ixlevio.taltazo.TaltazoHttpApiService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.ByteArrayOutputStream
import javax.inject.Inject

/**
 * Runs the apply-taltazo form inside its binding: the vehicle number, the delivery address and up
 * to three RC photos, sent with TaltazoHttpApiService.postTaltazoApplication. The outcome arrives
 * as a TaltazoManagerNotifier event.
 */
class TaltazoApplicationPresenter(
    private val binding: ApplyTaltazoBinding,
    private val fragmentManager: FragmentManager,
    private val taltazoId: String,
    private val addPhotoCallback: ActionCallback
) {

    @Inject
    lateinit var taltazoHttpApiService: TaltazoHttpApiService

    /**
     * DocumentImageAdapter appends its "add photo" tile to this list, so picked photos go before
     * the last item.
     */
    private val photos = ArrayList<ListItem>()
    /**
     * Null until start creates it; before that, addPhoto's notify is skipped.
     */
    private var photoAdapter: DocumentImageAdapter? = null

    init {
        AppComponentHolder.getInstance().getComponentInjector().injectDependency(this)
    }

    fun start() {
        EventBus.getDefault().register(this)
        photoAdapter = DocumentImageAdapter(photos, fragmentManager, addPhotoCallback)
        binding.attachmentList.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.attachmentList.adapter = photoAdapter
        binding.addTaltazoButton.setOnClickListener { submit() }
    }

    fun destroy() {
        EventBus.getDefault().unregister(this)
    }

    fun addPhoto(bitmap: Bitmap?) {
        // An image that could not be decoded is not added.
        bitmap ?: return
        // Inserting at size − 1 keeps the add-photo tile last. With two photos and the tile (size
        // 3), a new photo goes to index 2 and the tile moves to index 3.
        photos.add(photos.size - 1, BitmapItem(bitmap))
        photoAdapter?.notifyDataSetChanged()
    }

    private fun submit() {
        val context = binding.root.context
        // A blank vehicle number only shows a toast, while the address fields mark an error on
        // their own layout.
        val vehicleNumber = binding.vehicleNumberInput.text.toString().trim()
        if (vehicleNumber.isEmpty()) {
            ToastUtils.showToast(context.getString(R.string.please_enter_valid_vehicle_number))
            return
        }
        // Fields are checked top to bottom, and the first blank one stops submit, so only that
        // field shows its error; fields checked before it have their errors cleared by
        // readRequired.
        val houseNo = readRequired(binding.houseNoLayout, binding.houseNoInput) ?: return
        val area = readRequired(binding.areaLayout, binding.areaInput) ?: return
        val city = readRequired(binding.cityLayout, binding.cityInput) ?: return
        val state = readRequired(binding.stateLayout, binding.stateInput) ?: return
        val pincode = readRequired(binding.pincodeLayout, binding.pincodeInput) ?: return
        // Length is counted after trimming, so " 12345 " fails with 5 characters; the characters
        // themselves are not checked here.
        if (pincode.length != 6) {
            binding.pincodeLayout.error = context.getString(R.string.invalid_pin_code)
            return
        }
        binding.pincodeLayout.error = null

        // The button is disabled so another tap cannot send a duplicate until a failure event
        // enables it again.
        binding.progressBar.visibility = View.VISIBLE
        binding.addTaltazoButton.isEnabled = false
        // Only BitmapItem entries are sent, so the add-photo tile is skipped; with no photos
        // picked, rcImages is an empty list.
        taltazoHttpApiService.postTaltazoApplication(
            taltazoId,
            SendTaltazoApplication(
                vehicleNumber, houseNo, area, city, state, pincode,
                binding.savedAddressCheckbox.isChecked,
                photos.filterIsInstance<BitmapItem>().map { encode(it.bitmap) }
            )
        )
    }

    /**
     * Shows the empty-field error on the layout and returns null when the input is blank.
     */
    private fun readRequired(layout: LocoTextInputLayout, input: LocoTextInputEditText): String? {
        val text = input.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) {
            // The layout's hint fills the message placeholder, and a missing hint leaves it empty.
            layout.error = binding.root.context.getString(R.string.field_cannot_be_empty, layout.hint ?: "")
            return null
        }
        layout.error = null
        return text
    }

    private fun encode(bitmap: Bitmap): String {
        val stream = ByteArrayOutputStream()
        // Quality 80 of 100 trades detail for size; NO_WRAP keeps each Base64 string on one line
        // inside the JSON body.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaltazoEvent(event: TaltazoManagerNotifier) {
        when (event.message) {
            // On success the button stays disabled, so the same form cannot be sent twice.
            TaltazoManagerNotifier.TALTAZO_APPLICATION_SENT_SUCCESS -> {
                binding.progressBar.visibility = View.GONE
                ToastUtils.showToast(binding.root.context.getString(R.string.taltazo_applied_message))
            }
            TaltazoManagerNotifier.TALTAZO_APPLICATION_SENT_FAILURE -> {
                binding.progressBar.visibility = View.GONE
                binding.addTaltazoButton.isEnabled = true
                // The toast text is the event's object when that is a String, otherwise null.
                ToastUtils.showToast(event.`object` as? String)
            }
        }
    }
}
