package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the push service: b(Context).a() starts it and b(String) names the user; here
 * neither reaches a server.
 */
public class aj {
    public static aj b(Context context) {
        return new aj();
    }

    public void a() {
    }

    public static void b(String email) {
    }
}
