// Stand-in for the OneSignal 3.x members this app calls, written from its callers.
package com.onesignal;

/** What a notification-opened handler receives when the user opens a notification. */
public class OSNotificationOpenResult {
  /**
   * OneSignal also gives the tapped action here; this stub does not.
   */
  public OSNotification notification;

  public OSNotificationOpenResult() {
    this(new OSNotification());
  }

  public OSNotificationOpenResult(OSNotification notification) {
    this.notification = notification;
  }
}
