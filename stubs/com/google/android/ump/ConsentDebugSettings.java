// Stand-in for Google User Messaging Platform (not served): consent can be requested; no consent form can be shown here, so ads may not be requested.
package com.google.android.ump;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {
    private final List<String> testDeviceHashedIds;

    ConsentDebugSettings(List<String> testDeviceHashedIds) {
        this.testDeviceHashedIds = testDeviceHashedIds;
    }

    public List<String> getTestDeviceHashedIds() {
        return testDeviceHashedIds;
    }

    public static class Builder {
        private final List<String> ids = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            ids.add(hashedId);
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(new ArrayList<>(ids));
        }
    }
}
