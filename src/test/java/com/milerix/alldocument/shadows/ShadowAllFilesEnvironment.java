package com.milerix.alldocument.shadows;

import android.os.Environment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Test helper: Robolectric's user environment has no external storage directories, so the real
 * Environment.isExternalStorageManager() fails on an empty array. This shadow asks the real
 * isExternalStorageManager(File) about the shadow's external storage directory, which reads the
 * MANAGE_EXTERNAL_STORAGE app-op as a device does. Registered for every test in
 * robolectric.properties.
 */
@Implements(Environment.class)
public class ShadowAllFilesEnvironment extends ShadowEnvironment {
    @Implementation(minSdk = 30)
    protected static boolean isExternalStorageManager() {
        return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
    }
}
