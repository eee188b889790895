// Stand-in for Azure Notification Hubs for Android (not served by any registry): only what PlatformVisitor calls.
package com.microsoft.windowsazure.messaging.notificationhubs;

/** Applies one piece of stored state to an installation before it is sent to the hub. */
public interface InstallationVisitor {
    void visitInstallation(Installation installation);
}
