package com.garvalor;

import android.content.Context;
import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * AppCompat 23.2.1 wraps every activity's Resources in TintResources, built with the Resources constructor
 * that takes the system class loader. Under Robolectric that loader holds the uninstrumented android-all, so
 * drawables inflated by class name (a progress dialog's spinner) fail. The wrapper gets the class loader of
 * the Resources it wraps instead, as the system loader is on a device.
 */
@Implements(className = "android.support.v7.widget.TintResources")
public class ShadowTintResources extends ShadowResources {
    @RealObject Resources realResources;

    @SuppressWarnings("unchecked")
    @Implementation
    protected void __constructor__(Context context, Resources resources) {
        // The real constructor runs first because it sets the system class loader. The field is
        // overwritten only after that.
        Shadow.invokeConstructor((Class<Resources>) realResources.getClass(), realResources,
                ClassParameter.from(Context.class, context), ClassParameter.from(Resources.class, resources));
        // Copies the loader of the wrapped Resources. ReflectionHelpers throws if the android-all
        // in use has no mClassLoader field in Resources.
        ReflectionHelpers.setField(Resources.class, realResources, "mClassLoader",
                ReflectionHelpers.getField(resources, "mClassLoader"));
    }
}
