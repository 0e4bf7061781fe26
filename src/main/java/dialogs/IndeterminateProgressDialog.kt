/*
 * A ProgressDialog whose indeterminate spinner is tinted with the app's primary color.
 */
package dialogs

import android.app.ProgressDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ProgressBar
import app.extensions.tintWithPrimary

class IndeterminateProgressDialog(context: Context) : ProgressDialog(context) {

    init {
        val progressBar = ProgressBar(context)
        // mutate() gives this drawable its own state, so tinting it does not recolor other
        // spinners that share the same drawable.
        val progressBarColor: Drawable = progressBar.indeterminateDrawable.mutate()
        progressBarColor.tintWithPrimary()
        setIndeterminateDrawable(progressBarColor)
    }
}
