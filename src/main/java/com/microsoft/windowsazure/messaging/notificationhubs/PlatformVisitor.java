package com.microsoft.windowsazure.messaging.notificationhubs;

import android.content.Context;
import android.content.SharedPreferences;

import com.microsoft.windowsazure.messaging.R;

/**
 * Copies the stored "platform" preference into the installation.
 */
public class PlatformVisitor implements InstallationVisitor {

    /**
     * The preferences file is named by a string resource, opened private to the app.
     */
    private final SharedPreferences preferences;

    public PlatformVisitor(Context context) {
        this.preferences = context.getSharedPreferences(context.getString(R.string.a), Context.MODE_PRIVATE);
    }

    @Override
    public void visitInstallation(Installation installation) {
        String platform = getPlatform();

        // Nothing to apply when no platform has been stored
        if (platform == null) {
            return;
        }
        installation.setPlatform(platform);
    }

    /**
     * Returns null when the "platform" key has never been stored.
     */
    public String getPlatform() {
        return this.preferences.getString("platform", null);
    }
}
