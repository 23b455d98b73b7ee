package com.normezo.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.normezo.net.image.BaseNetworkImageView;
import com.normezo.net.image.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The page images: fetched over the SDK's HTTP transport on two background threads, kept as files in
 * the app's cache directory and as bitmaps in a memory cache of an eighth of the heap. flush empties
 * the memory cache; close also stops the threads.
 */
final class SdkStorage implements ImageLoader {

    private final File cacheDir;
    private final LruCache<String, Bitmap> memory;
    /**
     * Two threads, so at most two fetches run at once and the rest wait in the queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * View callbacks are posted here, since views may only be touched on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    SdkStorage(Context context) {
        cacheDir = new File(context.getCacheDir(), "normezo_images");
        // A failure is only logged. Downloads into the directory then fail, and fetches return
        // null.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            Logger2.warn(cacheDir.getPath());
        }
        // The limit is in bytes, the same unit as sizeOf, so a 256 MB heap gives 32 MB. Math.min
        // keeps the cast within int.
        memory = new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    /**
     * Starts fetching the image so that a page opened later finds it cached.
     */
    void loadDrawable(final String url, final int maxWidth, final int maxHeight) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                fetchBitmap(url, maxWidth, maxHeight);
            }
        });
    }

    /**
     * Shows the image at url in the view, with errorImageResId until it arrives and if it fails.
     */
    void loadImage(String url, int errorImageResId, NormeZoNetworkImageView view) {
        view.setDefaultImageResId(errorImageResId);
        view.setErrorImageResId(errorImageResId);
        view.setImageUrl(url, this);
    }

    @Override
    public void load(final String url, final BaseNetworkImageView view) {
        // A memory hit is answered at once on the calling thread, without a post.
        Bitmap cached = memory.get(url);
        if (cached != null) {
            view.onImageLoaded(url, cached);
            return;
        }
        // The size is read now. A view that has not been laid out gives 0, and decode then keeps
        // the full size.
        final int width = view.getWidth();
        final int height = view.getHeight();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetchBitmap(url, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            view.onImageFailed(url);
                        } else {
                            view.onImageLoaded(url, bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Downloads the image to path through tmpPath, so path never holds a partial file.
     */
    void downloadImage(final String url, final String path, final String tmpPath, int maxWidth, int maxHeight) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                File tmp = new File(tmpPath);
                // The file is renamed only after a whole download, so a failure leaves path
                // untouched.
                if (download(url, tmp) && !tmp.renameTo(new File(path))) {
                    Logger2.warn(path);
                }
            }
        });
    }

    void flush() {
        // Only memory is cleared; the cache files stay on disk.
        memory.evictAll();
    }

    void close() {
        // Running fetches are interrupted and queued ones are dropped, so their views get no
        // callback.
        executor.shutdownNow();
        memory.evictAll();
    }

    /**
     * From memory, else from the cache file, else from the network into the cache file; null when
     * the image cannot be had.
     */
    private Bitmap fetchBitmap(String url, int maxWidth, int maxHeight) {
        try {
            Bitmap bitmap = memory.get(url);
            if (bitmap != null) {
                return bitmap;
            }
            File file = new File(cacheDir, Integer.toHexString(url.hashCode()) + ".img");
            // An existing file is used as it is and is never refreshed here.
            if (!file.exists() && !download(url, file)) {
                return null;
            }
            bitmap = decode(file, maxWidth, maxHeight);
            if (bitmap != null) {
                memory.put(url, bitmap);
            }
            return bitmap;
        } catch (Throwable t) {
            Logger2.logError(url, t);
            return null;
        }
    }

    private static Bitmap decode(File file, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (maxWidth > 0 && maxHeight > 0) {
            options.inJustDecodeBounds = true;
            // This bounds-only pass reads the image size without allocating pixels.
            BitmapFactory.decodeFile(file.getPath(), options);
            int sample = 1;
            // For example, 2000x1500 into 400x300 gives a sample of 4, which decodes to 500x375.
            // Both sides stay at least as large as the bounds.
            while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    private static boolean download(String url, File target) {
        HttpExecutor http = null;
        FileOutputStream out = null;
        try {
            http = new HttpExecutor();
            HttpResult result = http.execute(new ImageRequest(url));
            if (result == null || !result.isSuccess()) {
                return false;
            }
            out = new FileOutputStream(target);
            out.write(result.getBody());
            return true;
        } catch (Throwable t) {
            Logger2.logError(url, t);
            // A partial file is removed so that a later exists check does not take it for a cached
            // image.
            if (target.exists() && !target.delete()) {
                Logger2.warn(target.getPath());
            }
            return false;
        } finally {
            SdkUtils.closeQuietly(out);
            if (http != null) {
                http.close();
            }
        }
    }

    /**
     * GET of an absolute image URL.
     */
    private static final class ImageRequest extends ApiRequest {

        private final String url;

        ImageRequest(String url) {
            // Host and path are null because getUrl returns the whole URL.
            super((byte) 2, null, null);
            this.url = url;
        }

        @Override
        String getUrl() {
            return url;
        }
    }
}
