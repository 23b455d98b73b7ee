package com.segment.android.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest {
    @Test
    public void permissionGrantedFollowsTheManifest() throws Exception {
        // The test gets its permissions only from the manifest, through the grant below.
        Application app = RuntimeEnvironment.getApplication();
        // as an install does: grant what the built manifest asks for
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);

        // INTERNET is requested by the manifest and CAMERA is not.
        assertTrue(AndroidUtils.permissionGranted(app, Manifest.permission.INTERNET));
        assertFalse(AndroidUtils.permissionGranted(app, Manifest.permission.CAMERA));
        // The array form holds only if every permission is granted, so the single missing CAMERA
        // makes the whole check false.
        assertFalse(AndroidUtils.permissionGranted(app,
                new String[] {Manifest.permission.INTERNET, Manifest.permission.CAMERA}));
    }
}
