package com.normezo.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Image view that loads its image from a URL and fades it in once set.
 */
public final class NormeZoNetworkImageView extends com.normezo.net.image.BaseNetworkImageView {

    /**
     * Fade-in animation applied when a bitmap is set.
     */
    private class AnimFadeIn extends Animation {

        /**
         * Held weakly so a running animation does not keep a detached view alive.
         */
        private WeakReference<View> viewWrapper;

        AnimFadeIn(View v) {
            viewWrapper = new WeakReference<View>(v);
        }

        @Override
        protected void applyTransformation(final float interpolatedTime, final Transformation t) {
            try {
                if ((viewWrapper != null) && (viewWrapper.get() != null)) {

                    ((ImageView) viewWrapper.get()).setAlpha(100 + Math.round(155 * interpolatedTime));

                    viewWrapper.get().requestLayout();
                    // Throws if the view has no parent; the catch below absorbs that and just
                    // logs.
                    viewWrapper.get().getParent().requestLayout();
                }
            } catch (final Throwable th) {

                Logger2.error(th);
            }
        }

    }

    /**
     * 
     * @param context
     */
    public NormeZoNetworkImageView(final Context context) {
        super(context, null);
    }

    /**
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    public NormeZoNetworkImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * 
     * @param context
     * @param attrs
     */
    public NormeZoNetworkImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 
     * @param isInLayoutPass
     * @throws Throwable
     */
    @Override
    protected void loadImageIfNecessary(final boolean isInLayoutPass) throws Throwable {
        // Load failures are logged here instead of propagating into the layout pass.
        try {
            super.loadImageIfNecessary(isInLayoutPass);
        } catch (Throwable t) {
            Logger2.error(t);
        }
    }

    /**
     * Loads the image at the given URL into this view.
     * 
     * @param url
     *            The URL of the image to be loaded.
     * @param errorImageResId
     *            Image resId to show if loading fails.
     */
    public void loadUrl(final String url, final int errorImageResId) {
        try {
            NormeZoManager.getInstance().getSdkStorage().loadImage(url, errorImageResId, this);

        } catch (final Throwable th) {
            // If the load cannot even be started, the error image is shown in its place.
            setDefaultImageResId(errorImageResId);

            Logger2.error(th);
        }

    }

    @Override
    public void setImageBitmap(final Bitmap bm) {
        super.setImageBitmap(bm);

        // Every bitmap set, including cached ones, fades in over 150 ms.
        final AnimFadeIn fadeAnim = new AnimFadeIn(this);
        fadeAnim.setDuration(150);
        this.setAnimation(fadeAnim);
    }
}
