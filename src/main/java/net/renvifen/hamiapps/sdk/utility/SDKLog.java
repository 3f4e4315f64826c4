/*
 * Forwards debug and error messages, with the caller's tag, straight to Android's Log at debug and
 * error level.
 */
package net.renvifen.hamiapps.sdk.utility;

import android.util.Log;

/**
 * Log of the SDK.
 */
public class SDKLog
{
    // private constructor to disable instantiation
    private SDKLog()
    {
    }

    public static void d(String tag, String msg)
    {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg)
    {
        Log.e(tag, msg);
    }
}
