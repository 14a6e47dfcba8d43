/*
 * Sets up a load of bitmap into this ImageView through a builder created for Drawable, and returns
 * nothing. The view's context is used for both the K3.h_2.c call and the lookup of the request
 * manager. The bitmap is set on a new builder, further options and a transition object are chained
 * onto it, and a scale variant is chosen from the view's scale type. The function ends by handing
 * request.x a target that wraps this view.
 */
package app.reflect

import K3.q_2
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import x3.s_2

/**
 * Library fragment (com.github.bumptech.glide:glide 4.x, like the other Glide internals of this folder):
 * Glide.with(context).load(bitmap) with its no-disk-cache and fit-centre options, a cross-fade, and
 * RequestBuilder.into(ImageView) with its scale-type options and target, as the build inlined them into
 * PdfToImagePreviewHandler's branch for very large bitmaps. That branch calls the real Glide; this
 * copy stays in the tree, out of the build.
 */
internal fun ImageView.loadBitmapInlined(bitmap: Bitmap) {
    val viewContext = context
    K3.h_2.c(
        viewContext,
        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed)."
    )
    val requestManager = com.bumptech.glide.b_2.a(viewContext).n.b(viewContext)
    val builder = com.bumptech.glide.h_2(requestManager.a, requestManager, Drawable::class.java, requestManager.b)
        .y(bitmap)
    // Each chained call returns the builder that the next step uses, so request carries every
    // option set before it.
    val cached = builder.a(G3.e_2().d(q3.j_2.b) as G3.e_2)
    @Suppress("UNCHECKED_CAST")
    val scaled = cached.j(x3.l_2.b, s_2(), true) as com.bumptech.glide.h_2<Drawable>
    val transition = z3.c_2()
    transition.a = y2.j_2(3, false)
    val request = scaled.z(transition)
    q_2.a()
    // Extra scaling follows the view's scale type and is applied to a
    // clone of request. Unlisted scale types keep request as it is.
    val scaleMod = if (!G3.a_2.f(request.a, 2048) && scaleType != null) {
        when (scaleType) {
            ImageView.ScaleType.CENTER_CROP -> request.clone().g(x3.l_2.d, x3.g_2())
            ImageView.ScaleType.CENTER_INSIDE -> request.clone().j(x3.l_2.c, x3.h_2(), false)
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_END -> request.clone().j(x3.l_2.b, s_2(), false)
            ImageView.ScaleType.FIT_XY -> request.clone().j(x3.l_2.c, x3.h_2(), false)
            else -> request
        }
    } else request

    val transcodeClass = request.H
    // Only Bitmap or Drawable-compatible transcode classes get a target;
    // anything else throws before the load starts.
    val target = if (Bitmap::class.java == transcodeClass) H3.a_2(this, 0) else if (Drawable::class.java.isAssignableFrom(transcodeClass)) H3.a_2(this, 1) else throw IllegalArgumentException("Unhandled class: $transcodeClass, try .as*(Class).transcode(ResourceTranscoder)")
    // scaleMod is passed next to the target. It is request itself when no scale type matched or
    // when the scale handling was skipped.
    request.x(target, scaleMod)
}
