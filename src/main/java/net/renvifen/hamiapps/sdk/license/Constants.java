/*
 * Names the content URIs and cursor columns the SDK reads from AM's provider, plus two logging
 * switches; a license row carries data, signature and IMEI columns, and a data network row carries
 * one network column.
 */
package net.renvifen.hamiapps.sdk.license;

import android.net.Uri;

/**
 * Constants of license functions: logging switches, and the content provider of AM.
 */
public class Constants
{
    // logging switches
    public static final boolean LOG_DEBUG = true;
    public static final boolean LOG_ERROR = true;

    // content provider of AM
    private static final String AUTHORITY = "net.renvifen.hamiapps.am_dev";
    /**
     * Base of license queries: the tests expect the package name and license type appended to it,
     * as in license/com.example.app/0.
     */
    public static final Uri LICENSE_CONTENT_URI =
        Uri.parse("content://" + AUTHORITY + "/license");
    public static final Uri DEVICE_DATA_NETWORK_CONTENT_URI =
        Uri.parse("content://" + AUTHORITY + "/data_network");

    // column names
    public static final String LICENSE_DATA = "license_data";
    public static final String LICENSE_SIGNATURE = "license_signature";
    public static final String DEVICE_IMEI = "device_imei";
    public static final String DEVICE_DATA_NETWORK = "device_data_network";


    // private constructor to disable instantiation
    private Constants()
    {
    }
}
