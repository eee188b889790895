// Stand-in for Azure Notification Hubs for Android (not served by any registry): only what PlatformVisitor calls.
package com.microsoft.windowsazure.messaging.notificationhubs;

/** The device's registration with the notification hub. */
public class Installation {
    private String platform;

    /** Sets the push platform of this installation. */
    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
