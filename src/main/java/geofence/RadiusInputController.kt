/*
 * Keeps a geofence radius in step between a numeric text field and a seek bar. Typed values are
 * checked against 10..10000 and applied at once. Seek-bar moves are debounced by 18 ms and offset
 * by 10 before they are applied. Every accepted change goes through setRadius, which writes both
 * views with their listeners detached and posts on_circle_radius_change with the new radius. init
 * attaches both listeners, and cancelPending removes a queued seek-bar update.
 */
package geofence

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.widget.SeekBar
import app.databinding.CreateGeofenceBinding
import assetinput.ToastUtils
import com.ixlevio.R
import com.ixlevio.common.eventbus.MessageEvent
import org.greenrobot.eventbus.EventBus

class RadiusInputController(private val binding: CreateGeofenceBinding) {
    /**
     * Starts at 50 without touching the views; only setRadius changes it.
     */
    var radius: Int = DEFAULT_RADIUS
        private set

    private val handler = Handler()
    private var pendingRunnable: Runnable? = null

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            // Empty text is skipped, so clearing the field leaves the radius unchanged.
            if (editable.isNotEmpty()) {
                try {
                    val value = editable.toString().toInt()
                    // For 500 the radius becomes 500. For 5 a toast is shown and showInvalidInput
                    // still sets the radius to 5. For 20000 a toast is shown, the radius is set to
                    // 20000 and then at once to 10000, which replaces the text.
                    when {
                        value in MIN_INPUT..MAX_INPUT -> setRadius(editable.toString().toInt())
                        value < MIN_INPUT -> showInvalidInput(editable, value)
                        value > MAX_INPUT -> {
                            showInvalidInput(editable, value)
                            setRadius(MAX_INPUT)
                        }
                    }
                } catch (nfe: NumberFormatException) {
                    // toInt throws here for input such as a lone "-" or digits beyond the Int
                    // range; the radius is left unchanged.
                    nfe.printStackTrace()
                }
            }
        }

        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) = Unit

        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int, i2: Int
        ) = Unit
    }

    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Cancelling first means only the last position within 18 ms is applied; progress 0
            // gives radius 10, and progress 490 gives 500.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(object : Runnable {
                override fun run() {
                    setRadius((progress + MIN_SEEK_BAR_PROGRESS))
                    // Recorded only once it has run, as the Runnable that cancelPending removes.
                    pendingRunnable = this
                }
            }, DEBOUNCING_TIME_MILLIS)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
        override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
    }

    init {
        bindSeekBar()
        bindTextWatcher()
    }

    private fun showInvalidInput(editable: Editable, defaultValue: Int) {
        // The radius is still set to the typed value after the toast.
        ToastUtils.showToast(binding.root.context.getString(R.string.enter_value_between_10_50))
        setRadius(defaultValue)
        // Restore the typed text without triggering the watcher again
        with(binding.radiusInput) {
            removeTextChangedListener(textWatcher)
            setText(editable.toString())
            setSelection(editable.length)
            addTextChangedListener(textWatcher)
        }
    }

    /**
     * Writing progress from code still calls onProgressChanged with any listener that is attached,
     * which is why setRadius detaches it first.
     */
    private fun setSeekProgress(progres: Int) {
        with(binding.radiusSeekBar) {
            progress = progres
        }
    }

    private fun bindTextWatcher() {
        with(binding.radiusInput) {
            addTextChangedListener(textWatcher)
        }
    }

    private fun bindSeekBar() {
        with(binding.radiusSeekBar) {
            setOnSeekBarChangeListener(seekBarListener)
        }
    }

    /**
     * Removes the last recorded seek-bar Runnable from the handler.
     */
    fun cancelPending() {
        pendingRunnable?.run { handler.removeCallbacks(this) }
    }

    fun setRadius(r: Int) {
        // No range check is made here; the watcher passes checked or clamped values, and outside
        // callers can pass any Int.
        radius = r
        // Listeners are detached while both views are updated so they don't feed back into each other
        with(binding.radiusInput) {
            binding.radiusSeekBar.run {
                setOnSeekBarChangeListener(null)
                removeTextChangedListener(textWatcher)
                setText(r.toString())
                setSelection(r.toString().length)
                // Progress is the radius minus 10, the inverse of onProgressChanged, so a radius
                // of 50 gives progress 40.
                setSeekProgress((r - MIN_SEEK_BAR_PROGRESS))
                // Posted after both views show r and before the listeners are reattached.
                EventBus.getDefault().post(MessageEvent("on_circle_radius_change", radius))
                this.setOnSeekBarChangeListener(seekBarListener)
                addTextChangedListener(textWatcher)
            }
        }
    }

    companion object {
        const val MIN_INPUT = 10
        const val MAX_INPUT = 10000
        const val MIN_SEEK_BAR_PROGRESS = 10
        const val DEFAULT_RADIUS = 50
        /**
         * Delay used to debounce seek-bar changes before setRadius runs.
         */
        private const val DEBOUNCING_TIME_MILLIS = 18L
    }
}
