package com.normezo.net.image;

/**
 * Fetches the image at a URL for a {@link BaseNetworkImageView} and hands it back through
 * {@link BaseNetworkImageView#onImageLoaded} or {@link BaseNetworkImageView#onImageFailed}, on the main thread.
 */
public interface ImageLoader {

    /**
     * Results must carry the same url string, since the view compares it with equals.
     */
    void load(String url, BaseNetworkImageView view);
}
