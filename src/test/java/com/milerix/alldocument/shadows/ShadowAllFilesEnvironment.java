/*
 * Points two static Environment lookups at the shadow's external storage directory, so all-files
 * checks and public folders resolve as they would on a device.
 */
package com.milerix.alldocument.shadows;

import android.os.Environment;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Test helper: Robolectric's user environment has no external storage directories, so the real
 * Environment.isExternalStorageManager() fails on an empty array. This shadow asks the real
 * isExternalStorageManager(File) about the shadow's external storage directory, which reads the
 * MANAGE_EXTERNAL_STORAGE app-op as a device does. Robolectric also keeps the public folders
 * (Download, DCIM, ...) apart from the external storage root; on a device they lie under it, so a
 * scan of the root finds the user's downloads. Registered for every test in
 * robolectric.properties.
 */
@Implements(Environment.class)
public class ShadowAllFilesEnvironment extends ShadowEnvironment {
    @Implementation(minSdk = 30)
    protected static boolean isExternalStorageManager() {
        // Passing the root directly avoids the storage volume list, so the answer follows the
        // app-op that the test grants or denies.
        return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
    }

    @Implementation
    protected static File getExternalStoragePublicDirectory(String type) {
        // A null type returns the root itself; "Download" returns <root>/Download.
        File dir = type == null ? Environment.getExternalStorageDirectory() : new File(Environment.getExternalStorageDirectory(), type);
        // The folder exists on return, whether it was just created or was already there, so
        // callers can write into it straight away.
        dir.mkdirs();
        return dir;
    }
}
