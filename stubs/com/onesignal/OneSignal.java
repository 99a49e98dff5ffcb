// Stand-in for the OneSignal 3.x members this app calls, written from its callers.
package com.onesignal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The push service, kept in this process: tags live in memory and nothing goes over the network.
 * A test or host hands an opened notification to the app through
 * {@link #handleNotificationOpened}.
 */
public final class OneSignal {

  /** How a notification shows while the app is in focus. */
  public enum OSInFocusDisplayOption {
    /**
     * OneSignal also offers None and InAppAlert; this stub has only this value.
     */
    Notification
  }

  /** Called when the user opens a notification. */
  public interface NotificationOpenedHandler {
    void notificationOpened(OSNotificationOpenResult result);
  }

  /** Receives the current tags. */
  public interface GetTagsHandler {
    void tagsAvailable(@Nullable JSONObject tags);
  }

  /** Collects the settings of {@link #startInit} until {@link #init()}. */
  public static final class Builder {
    private NotificationOpenedHandler notificationOpenedHandler;

    private Builder() {
    }

    /** This stand-in shows no notifications, so the option has no effect. */
    @NonNull
    public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
      return this;
    }

    /** This stand-in has no subscription, so the flag has no effect. */
    @NonNull
    public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
      return this;
    }

    @NonNull
    public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
      notificationOpenedHandler = handler;
      return this;
    }

    /** Applies the settings; notifications opened from now on go to the handler. */
    public void init() {
      synchronized (OneSignal.class) {
        openedHandler = notificationOpenedHandler;
      }
    }
  }

  private static final Map<String, Object> tags = new LinkedHashMap<>();
  private static NotificationOpenedHandler openedHandler;

  private OneSignal() {
  }

  /** Starts the setup; the context is not needed by this stand-in. */
  @NonNull
  public static Builder startInit(@NonNull Context context) {
    return new Builder();
  }

  /** Answers at once with a copy of the current tags. */
  public static void getTags(@NonNull GetTagsHandler handler) {
    JSONObject copy;
    synchronized (OneSignal.class) {
      copy = new JSONObject(tags);
    }
    // OneSignal fetches the tags from its server and calls back later; here the callback runs
    // before getTags returns.
    handler.tagsAvailable(copy);
  }

  /** Adds or replaces every key of {@code keyValues}. */
  public static void sendTags(@NonNull JSONObject keyValues) {
    synchronized (OneSignal.class) {
      Iterator<String> keys = keyValues.keys();
      while (keys.hasNext()) {
        String key = keys.next();
        tags.put(key, keyValues.opt(key));
      }
    }
  }

  public static void deleteTag(@NonNull String key) {
    synchronized (OneSignal.class) {
      tags.remove(key);
    }
  }

  public static void deleteTags(@NonNull Collection<String> keys) {
    synchronized (OneSignal.class) {
      tags.keySet().removeAll(keys);
    }
  }

  /**
   * Hands an opened notification to the handler given at {@link Builder#init()}; does nothing
   * before init.
   */
  public static void handleNotificationOpened(@NonNull OSNotificationOpenResult result) {
    NotificationOpenedHandler handler;
    synchronized (OneSignal.class) {
      handler = openedHandler;
    }
    if (handler != null) {
      handler.notificationOpened(result);
    }
  }
}
