/*
 * Hosts the TaltaZo application form and feeds it photos taken with the camera or picked from the
 * gallery. The binding is inflated first. onViewCreated then wraps it in a
 * TaltazoApplicationPresenter, passing the taltazo id from the arguments and a callback that opens
 * the camera-or-gallery picker on the host activity. Picked images come back in two ways: gallery
 * results arrive through onActivityResult, while permission grants and camera captures arrive as
 * DocumentMessageEvent posts on the event bus. Each decoded bitmap is handed to the presenter's
 * addPhoto.
 */
package com.ixlevio.fuel

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ApplyTaltazoBinding
import app.di.AppComponentHolder
import app.documents.DocumentMessageEvent
import app.extensions.ViewUtils
import app.navigation2.AppNavigator
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.base.ActivityResultData
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.common.base.BaseFragmentActivity
import com.ixlevio.common.widget.imageSelector.ImageSelectorType
import image.ImageUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.FileNotFoundException
import javax.inject.Inject

/**
 * Collects TaltaZo application photos from gallery or camera and passes them to the presenter,
 * which owns the form inside the binding.
 */
class ApplyTaltazoFragment : BaseFragment2() {

    /**
     * Created in onViewCreated, then destroyed and cleared in onDestroyView, so the null-safe
     * calls drop any photo result that arrives while no view exists.
     */
    private var presenter: TaltazoApplicationPresenter? = null

    /**
     * Set in onCreateView; the presenter is only built when this is non-null.
     */
    private var binding: ApplyTaltazoBinding? = null

    @Inject lateinit var imageStore: AppNavigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            ApplyTaltazoBinding.inflate(inflater).also {
                binding = it
            }
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            // Registering here and unregistering in onDestroy keeps the fragment subscribed while
            // it is stopped, for example while a picker or camera screen covers it.
            ViewUtils.registerEventBus(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arg = requireArguments()
        // Falls back to an empty string when the argument is missing, for example when the
        // fragment was created without newInstance.
        val taltazoId = arg.getString(ARG_TALTAZO_ID, "")
        presenter = binding?.let {
            TaltazoApplicationPresenter(it, childFragmentManager, taltazoId,
                    object : ActionCallback {
                        override fun execute() {
                            val fragmentActivity = requireActivity()
                            // The picker only opens when the host is a BaseFragmentActivity; under
                            // any other host the callback does nothing.
                            if (fragmentActivity is BaseFragmentActivity) {
                                fragmentActivity.showImagePickerDialog(childFragmentManager, getString(R.string.apply_taltazo_tag), ImageSelectorType.CAMERAGALLERY.ordinal)
                            }
                        }
                    }).apply { start() }
        }
    }

    override fun setupComponents() {
        AppComponentHolder.instance.appComponent.inject(this)
    }

    override fun setViewId(): Int = R.layout.fragment_apply_taltazo

    companion object {
        private const val ARG_TALTAZO_ID = "taltazo_id"
        @JvmStatic
        fun newInstance(taltazoId: String) = ApplyTaltazoFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TALTAZO_ID, taltazoId)
            }
        }
    }

    override fun getScreenName(): String? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.unregisterEventBus(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter holds the binding, so it is released along with the view; the next
        // onViewCreated builds a new one.
        presenter?.destroy()
        presenter = null
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9000) {
                // A multi-select gallery result carries clipData; otherwise the single pick, if
                // any, is in data.data.
                if (data != null && data.clipData != null) {
                    //Multiple images selection from gallery
                    val mClipData = data.clipData

                    // More than three selections are rejected as a whole with a toast: if four are
                    // picked, none is added.
                    if (mClipData!!.itemCount > 3) {
                        ToastUtils.showToast(R.string.unable_to_upload_more_than_3_images)
                        return
                    }

                    for (i in 0 until mClipData.itemCount) {
                        val item = mClipData.getItemAt(i)
                        try {
                            // openInputStream throws FileNotFoundException for a URI it cannot
                            // open; that item is skipped and the loop goes on. A null result from
                            // decodeStream is passed to addPhoto as is.
                            val bitmap: Bitmap? = BitmapFactory.decodeStream(requireContext().contentResolver.openInputStream(item.uri))
                            presenter?.addPhoto(bitmap)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    //Single image selection
                    if ((data != null && data.data != null)) {
                        val imageUri = data.data
                        try {
                            val bitmap: Bitmap? = BitmapFactory
                                    .decodeStream(requireContext().contentResolver.openInputStream(imageUri!!))
                            presenter?.addPhoto(bitmap)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }


    /**
     * Delivered on the main thread, so the activity calls and presenter updates below run on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCameraEvent(cameraNavigationEvent: DocumentMessageEvent) {

        // Any message other than the three below is ignored.
        when (cameraNavigationEvent.message) {
            "file_premission_approved" -> {
                val applyAlertsActivity = requireActivity()

                if (applyAlertsActivity is BaseFragmentActivity) {
                    applyAlertsActivity.openImagePicker(supportFragmentManager, true, getString(R.string.apply_taltazo_tag))
                }
            }
            "camera_premission_approved" -> {
                val applyAlertsActivity = requireActivity()

                if (applyAlertsActivity is BaseFragmentActivity) {
                    applyAlertsActivity.showCameraCapture(supportFragmentManager, getString(R.string.apply_taltazo_tag))
                }
            }
            "camera_image_captured_event" -> {
                // A payload that is not ActivityResultData, or that has no intent or URI, adds no
                // photo.
                val launchData: ActivityResultData? = cameraNavigationEvent.`object` as? ActivityResultData
                val data: Intent? = launchData?.data
                data?.data?.let { uri ->
                    presenter?.let {
                        it.addPhoto(ImageUtils.loadBitmapFromUri(requireContext(), uri))
                    }
                }
            }
        }
    }
}
