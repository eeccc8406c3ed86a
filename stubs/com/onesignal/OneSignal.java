package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK's entry class (push can't be had here): it keeps the
 * installed builder and sends nothing.
 */
public class OneSignal {
    /** The installed builder; a default one until the app installs its own. */
    public static Builder mInitBuilder = new Builder();

    public static Builder startInit(Context context) {
        Builder builder = new Builder();
        builder.mContext = context;
        return builder;
    }

    /**
     * Registers nothing, unlike the library's init.
     */
    public static void init(Context context, String projectNumber, String appId) {
    }

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationOpenedHandler {
    }

    public interface NotificationReceivedHandler {
    }

    /** The builder: context, opened and received handlers, and display settings. */
    public static class Builder {
        public Context mContext;
        public NotificationOpenedHandler mNotificationOpenedHandler;
        public NotificationReceivedHandler mNotificationReceivedHandler;
        public boolean mUnsubscribeWhenNotificationsAreDisabled;
        public boolean mDisplayOptionCarryOver;
        public OSInFocusDisplayOption mDisplayOption = OSInFocusDisplayOption.InAppAlert;
    }
}
