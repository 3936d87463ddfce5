package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the push service: startInit(Context).init() starts it and setEmail(String) names
 * the user; here neither reaches a server.
 */
public class OneSignal {
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void setEmail(String email) {
    }

    public static class Builder {
        public void init() {
        }
    }
}
