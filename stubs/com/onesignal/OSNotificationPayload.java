// Stand-in for the OneSignal 3.x members this app calls, written from its callers.
package com.onesignal;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/** The content of a notification. */
public class OSNotificationPayload {
  /** The custom key/value data sent with the notification, or null when there is none. */
  @Nullable
  public JSONObject additionalData;

  /**
   * OneSignal's payload also holds title, body and more; here only additionalData.
   */
  public OSNotificationPayload() {
  }

  public OSNotificationPayload(@Nullable JSONObject additionalData) {
    this.additionalData = additionalData;
  }
}
