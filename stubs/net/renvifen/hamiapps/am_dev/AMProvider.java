/*
 * Stand-in for AM, the store application on the device, which can't be had here: only its
 * content provider, as the SDK queries it. It refuses every license: a license query answers no
 * row. A data network query answers the network set in sDataNetwork, or no row when none is set.
 */
package net.renvifen.hamiapps.am_dev;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import net.renvifen.hamiapps.sdk.license.Constants;

public class AMProvider extends ContentProvider
{
    // public data network of the device
    public static String sDataNetwork = null;


    @Override
    public boolean onCreate()
    {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
        String sortOrder)
    {
        if (uri.equals(Constants.DEVICE_DATA_NETWORK_CONTENT_URI)) {
            MatrixCursor cursor = new MatrixCursor(new String[] {Constants.DEVICE_DATA_NETWORK});
            if (sDataNetwork != null) {
                cursor.addRow(new Object[] {sDataNetwork});
            }
            return cursor;
        }

        return new MatrixCursor(new String[] {Constants.LICENSE_DATA, Constants.LICENSE_SIGNATURE,
            Constants.DEVICE_IMEI});
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }
}
