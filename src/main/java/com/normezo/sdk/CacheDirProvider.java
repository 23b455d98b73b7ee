/*
 * Returns the application context's external cache directory, or null when the lookup throws, for
 * example when the context reference is empty; the error is logged before null is returned.
 */
package com.normezo.sdk;

import android.annotation.TargetApi;

import java.io.File;

/**
 * Provides the external cache directory of the application context
 */
@TargetApi(8)
class CacheDirProvider
{
    static File getExternalCacheDir2()
    {
        File result = null;
        try
        {
            result = NormeZoManager.getInstance().getContextRef().get().getExternalCacheDir();
        }
        catch (Throwable t)
        {
            Logger2.logError(t);
        }
        return result;
    }
}
