package com.normezo.net.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view showing the image at a URL: the default image while there is none, the loaded bitmap,
 * or the error image when loading fails. A result for a URL the view no longer shows is dropped.
 */
public class BaseNetworkImageView extends ImageView {

    private String url;
    private int defaultImageResId;
    private int errorImageResId;
    private ImageLoader imageLoader;

    public BaseNetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url, ImageLoader imageLoader) {
        this.url = url;
        this.imageLoader = imageLoader;
        // Any Throwable while starting the load, including one from the loader, shows the error
        // image for this URL instead of reaching the caller.
        try {
            loadImageIfNecessary(false);
        } catch (Throwable t) {
            onImageFailed(url);
        }
    }

    public String getImageUrl() {
        return url;
    }

    public void setDefaultImageResId(int defaultImage) {
        this.defaultImageResId = defaultImage;
        // With a URL set, the current image is left alone.
        if (TextUtils.isEmpty(url) && defaultImage != 0) {
            setImageResource(defaultImage);
        }
    }

    public void setErrorImageResId(int errorImage) {
        this.errorImageResId = errorImage;
    }

    /**
     * Without a URL the default image is shown; otherwise the loader is asked for the image.
     */
    protected void loadImageIfNecessary(boolean isInLayoutPass) throws Throwable {
        // A missing loader is treated like a missing URL.
        if (TextUtils.isEmpty(url) || imageLoader == null) {
            if (defaultImageResId != 0) {
                setImageResource(defaultImageResId);
            } else {
                // Clears the previous bitmap so an old image is not left showing without a URL.
                setImageBitmap(null);
            }
            return;
        }
        // The default image covers the wait; without one, the previous image stays until the
        // result arrives.
        if (defaultImageResId != 0) {
            setImageResource(defaultImageResId);
        }
        imageLoader.load(url, this);
    }

    public void onImageLoaded(String loadedUrl, Bitmap bitmap) {
        // Checked against the current URL so a late result for a URL replaced by setImageUrl is
        // ignored.
        if (loadedUrl != null && loadedUrl.equals(url)) {
            setImageBitmap(bitmap);
        }
    }

    public void onImageFailed(String failedUrl) {
        // Without an error image the view keeps whatever it showed.
        if (failedUrl != null && failedUrl.equals(url) && errorImageResId != 0) {
            setImageResource(errorImageResId);
        }
    }
}
