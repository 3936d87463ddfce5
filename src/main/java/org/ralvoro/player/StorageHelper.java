package org.ralvoro.player;

import unnamed.AppUtils;

public class StorageHelper {

    /**
     * A time in milliseconds as mm:ss, with the hours in front when there are any.
     */
    public static String stringForTime(int ms) {
        return AppUtils.secondsToString(ms / 1000);
    }
}
