// Stand-in for the OneSignal 3.x members this app calls, written from its callers.
package com.onesignal;

/** A received notification. */
public class OSNotification {
  public OSNotificationPayload payload;

  public OSNotification() {
    this(new OSNotificationPayload());
  }

  public OSNotification(OSNotificationPayload payload) {
    this.payload = payload;
  }
}
