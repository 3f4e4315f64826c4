package net.renvifen.hamiapps.sdk.license;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.security.SignatureException;
import java.util.ArrayList;

import net.renvifen.hamiapps.sdk.exception.AMNotFoundException;
import net.renvifen.hamiapps.sdk.utility.MiscUtility;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

/**
 * Provide license verification functions.
 */
public class LicenseUtility
{
    // debugging tag
    private static final String TAG = "LicenseUtility";

    // transaction type
    public static final int INSTALL_LICENSE = 0;

    // IMEI of current device
    public static String sIMEI = null;


    // private constructor to disable instantiation
    private LicenseUtility()
    {
    }

    /**
     * Verify all license info for authenticity.
     *
     * @param packageName package name of target product
     * @param IMEI IMEI (International Mobile Equipment Identity) of current device
     * @param licenses license info to check
     * @return true if at least one valid license exist,
     * false otherwise
     */
    public static boolean verifyLicense(String packageName, String IMEI,
        ArrayList<LicenseInfo> licenses)
    {
        // Stops at the first license that is valid for this package and IMEI as an install
        // license. An empty list gives false.
        if (Constants.LOG_DEBUG) SDKLog.d(TAG, "verifyLicense()");

        boolean result;

        for (int i = 0; i < licenses.size(); i++) {
            LicenseInfo info = (LicenseInfo)licenses.get(i);
            if (info.isValid(packageName, IMEI, LicenseInfo.INSTALL_LICENSE_TYPE)) {
                result = true;
                return result;
            }
        }

        result = false;
        return result;
    }

    /**
     * Get all license info that match given context and uri. uri ends with
     * pkg_name/product_id.
     *
     * @param context Context of application
     * @param uri package name and product id
     * @return valid license info
     * @exception AMNotFoundException if uri is not registered on AM
     */
    public static ArrayList<LicenseInfo> getLicenseInfo(Context context, Uri uri)
        throws AMNotFoundException
    {
        if (Constants.LOG_DEBUG) SDKLog.d(TAG, "getLicenseInfo(Context, Uri)");

        ArrayList<LicenseInfo> licenses = new ArrayList<LicenseInfo>();

        // A null cursor means the AM content provider could not be resolved. It is reported as
        // AMNotFoundException rather than as an empty result.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            throw new AMNotFoundException();
        }

        if (Constants.LOG_DEBUG) SDKLog.d(TAG, "cursor.count=" + Integer.toString(cursor.getCount()));

        if (cursor.moveToFirst()) {
            // Column indexes are looked up once and reused for every row.
            int data_i = cursor.getColumnIndex(Constants.LICENSE_DATA);
            int signature_i = cursor.getColumnIndex(Constants.LICENSE_SIGNATURE);
            int IMEI_i = cursor.getColumnIndex(Constants.DEVICE_IMEI);

            while (cursor.isAfterLast() == false) {
                String data = cursor.getString(data_i);
                String signature = cursor.getString(signature_i);
                String IMEI = cursor.getString(IMEI_i);
                // Each row overwrites the shared IMEI, so after the loop it holds the last row's
                // value. This happens even for rows whose signature check fails.
                synchronized (LicenseUtility.class) {
                    sIMEI = IMEI;
                }

                try {
                    // A row is parsed only after its data passes the DSA check against the
                    // built-in public key. Missing data or a missing signature counts as a
                    // failure. The check is made over data.getBytes(), which uses the platform
                    // default charset.
                    if ((data == null) || (signature == null) ||
                        (MiscUtility.verifyDSASignature(net.renvifen.hamiapps.sdk.Constants.PUBLIC_KEY,
                            MiscUtility.hexStringToByteArray(signature), data.getBytes()) == false))
                    {
                        throw new SignatureException();
                    }

                    LicenseInfo licenseInfo = new LicenseInfo();
                    licenseInfo.parse(data);
                    licenses.add(licenseInfo);

                } catch (SignatureException e) {
                    // A rejected row is logged and skipped, and the remaining rows are still read.
                    if (Constants.LOG_ERROR) SDKLog.e(TAG, "signature error");
                }

                cursor.moveToNext();
            }

            cursor.close();

            return licenses;

        } else {
            // A query that returns no rows gives an empty list, not an exception.
            if (cursor != null) {
                cursor.close();
            }

            return licenses;
        }
    }

    /**
     * Get all license info that match given context, package name, and
     * product id.
     *
     * @param context Context of application
     * @param packageName package name of the product
     * @param productID product's id
     * @return valid license info
     * @exception IllegalArgumentException if context is null, or packageName is empty or null,
     * or productID is under 0
     * @exception AMNotFoundException if packageName and productID combination is not registered
     * on AM
     */
    public static ArrayList<LicenseInfo> getLicenseInfo(Context context, String packageName,
		int productID) throws AMNotFoundException
    {
        if (Constants.LOG_DEBUG) SDKLog.d(TAG, "getLicesneInfo()");

        // check parameters
        if ((context == null) || (packageName == null) || (packageName.length() <= 0) ||
            (productID < 0))
        {
            // A productID of 0 is accepted; only negative values are rejected.
            throw new IllegalArgumentException();
        }

        // For packageName "com.example.app" and productID 7, the path "com.example.app/7" is
        // appended to LICENSE_CONTENT_URI.
        Uri uri = Uri.withAppendedPath(Constants.LICENSE_CONTENT_URI,
            packageName + "/" + Integer.toString(productID));

        return getLicenseInfo(context, uri);
    }

    /**
     * Get public data network of current device from AM
     *
     * @param context Context of application
     * @return public data network, or null if none is reported
     * @exception AMNotFoundException if the data network cannot be queried from AM
     */
    public static String getDataNetwork(Context context) throws AMNotFoundException
    {
        if (Constants.LOG_DEBUG) SDKLog.d(TAG, "getDataNetwork()");

        Cursor cursor = context.getContentResolver().query(Constants.DEVICE_DATA_NETWORK_CONTENT_URI,
            null, null, null, null);
        if (cursor == null) {
            throw new AMNotFoundException();
        }

        String dataNetwork = null;
        // With no rows the result stays null. An unreachable provider is the only case that
        // throws.
        if (cursor.moveToFirst()) {
            int dataNetwork_i = cursor.getColumnIndex(Constants.DEVICE_DATA_NETWORK);

            dataNetwork = cursor.getString(dataNetwork_i);
        }

        cursor.close();

        return dataNetwork;
    }
}
