/*
 * Loads remote images into ImageViews and sets corner sizes on ShapeableImageView. Most loaders go
 * through Glide, bound to the view's context. loadRoundedImage instead goes through loadCoilImage,
 * which builds a new Coil ImageLoader on every call with disk caching turned off. It then hands
 * the result either to the view itself or to a DrawableListener. The corner helpers rebuild the
 * existing shape model, so only the corner sizes they set change.
 */
package app.extensions

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.common.DrawableListener
import app.common.StrippedUrl
import app.user.UserSession
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.target.Target
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.google.android.material.imageview.ShapeableImageView
import image.ImageUtils

fun ImageView.loadImage(url: String?) {
    Glide.with(this.context)
        .load(url)
        .into(this)
}

fun ImageView.loadImageWithPlaceholder(url: String?, placeholderResId: Int) {
    Glide.with(this.context)
        .load(url)
        .placeholder(placeholderResId)
        .into(this)
}

fun ImageView.loadRoundedImage(
    url: String?,
    trim: Boolean? = false,
    listener: DrawableListener? = null
) {
    // Loads through Coil with the SvgDecoder built from this view's context, not
    // through Glide like the other loaders here.
    this.loadCoilImage(url, trim, listener, coil.decode.SvgDecoder(context))
}

private fun ImageView.loadCoilImage(
    url: String?,
    trim: Boolean?,
    listener: DrawableListener?,
    transformation: coil.decode.Decoder?
) {
    // A null or empty URL returns before any loader is built, so the view keeps whatever it
    // already shows.
    if (url.isNullOrEmpty()) {
        return
    }
    val imageLoader = ImageLoader.Builder(context)
        .componentRegistry {
            // The decoder is registered only when one is passed; with null the loader uses Coil's
            // default components.
            transformation?.let { add(it) }
        }
        .diskCachePolicy(CachePolicy.DISABLED)
        .build()
    val request = ImageRequest.Builder(context)
        .data(ImageUtils.trimIfRequired(url, trim))
    // With a listener, the loaded drawable goes to onDrawableReady and is not set on the view;
    // when the request starts, its placeholder is passed to onDrawableRemoved.
    if (listener != null) {
        request.target(object : Target {
            override fun onSuccess(result: Drawable) {
                listener.onDrawableReady(result)
            }

            override fun onStart(placeholder: Drawable?) {
                listener.onDrawableRemoved(placeholder)
            }
        })
    } else {
        // Without a listener, Coil sets the result directly on this view.
        request.target(this)
    }
    imageLoader.enqueue(request.build())
}

fun ImageView.loadImageWithListener(
    url: String,
    placeholderResId: Int = 0,
    listener: RequestListener<Drawable>? = null
) {
    // An empty URL skips loading entirely, but a whitespace-only URL still reaches Glide as an
    // empty string after trim.
    if (url.isNotEmpty()) {
        val cleanUrl = StrippedUrl(url.trim())

        Glide.with(this.context)
            .load(cleanUrl)
            .placeholder(placeholderResId)
            .listener(listener)
            .into(this)
    }
}

fun ShapeableImageView.applyCornerRadius(radiusDimenId: Int) {
    // getDimension returns the dimension already converted to pixels, and every corner gets that
    // same size.
    this.shapeAppearanceModel = this.shapeAppearanceModel.toBuilder()
        .setAllCornerSizes(context.resources.getDimension(radiusDimenId)).build()
}

fun ShapeableImageView.applyCornerRadiusByRtl(cornerRadiusTopLtr: Int, cornerRadiusTopRtl: Int) {
    // Only the two top corners change; the bottom corners keep their current size.
    val cornerRadius = context.resources.getDimension(
        if (UserSession.isNewUi()) cornerRadiusTopRtl else cornerRadiusTopLtr
    )
    this.shapeAppearanceModel = this.shapeAppearanceModel.toBuilder()
        .setTopLeftCornerSize(cornerRadius)
        .setTopRightCornerSize(cornerRadius)
        .build()
}
