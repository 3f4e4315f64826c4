/*
 * Checks LicenseUtility against AMProvider, or ForgedProvider, registered at the license
 * authority. The tests cover refused and forged licenses, the data network, a missing provider,
 * argument checks and license matching. The tests share static state: AMProvider.sDataNetwork,
 * which tearDown clears, and LicenseUtility.sIMEI, which a license query sets.
 */
package net.renvifen.hamiapps.sdk.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.renvifen.hamiapps.am_dev.AMProvider;
import net.renvifen.hamiapps.sdk.exception.AMNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class LicenseUtilityTest
{
    /**
     * Taken from the SDK's own URI, so the provider is registered exactly where LicenseUtility
     * queries.
     */
    private static final String AUTHORITY = Constants.LICENSE_CONTENT_URI.getAuthority();
    private static final String PACKAGE = "com.example.app";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * AM answering license rows whose signatures are missing or forged; it keeps the asked uri.
     */
    public static class ForgedProvider extends AMProvider
    {
        /**
         * Static because Robolectric creates the provider instance; the test reads the URI the SDK
         * asked for after the query returns.
         */
        static Uri sUri;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder)
        {
            sUri = uri;
            MatrixCursor cursor = new MatrixCursor(new String[] {Constants.LICENSE_DATA,
                Constants.LICENSE_SIGNATURE, Constants.DEVICE_IMEI});
            // This row has data but no signature, the next has a signature but no data, and the
            // last has a signature that must not verify; the test expects all three skipped
            // without an exception, so a null column must not reach LicenseInfo.parse.
            cursor.addRow(new Object[] {PACKAGE + ",111,0", null, "111"});
            cursor.addRow(new Object[] {null, "302c0214", "222"});
            cursor.addRow(new Object[] {PACKAGE + ",333,0", "302c02140a0b", "333"});
            return cursor;
        }
    }

    @After
    public void tearDown()
    {
        // sDataNetwork is static, so a value set by one test would leak into the next, and
        // getDataNetworkGivesAMsNetworkOrNull expects it to be null at the start.
        AMProvider.sDataNetwork = null;
    }

    @Test
    public void licenseCheckThroughAMIsRefused() throws Exception
    {
        Robolectric.setupContentProvider(AMProvider.class, AUTHORITY);

        ArrayList<LicenseInfo> licenses = LicenseUtility.getLicenseInfo(context, PACKAGE, 7);

        // AMProvider returns an empty cursor for every license query, so the list is empty and
        // verifyLicense has nothing to match.
        assertTrue(licenses.isEmpty());
        assertFalse(LicenseUtility.verifyLicense(PACKAGE, LicenseUtility.sIMEI, licenses));
    }

    @Test
    public void getDataNetworkGivesAMsNetworkOrNull() throws Exception
    {
        Robolectric.setupContentProvider(AMProvider.class, AUTHORITY);

        assertNull(LicenseUtility.getDataNetwork(context));
        AMProvider.sDataNetwork = "LTE";
        assertEquals("LTE", LicenseUtility.getDataNetwork(context));
    }

    @Test
    public void absentAMThrows()
    {
        assertThrows(AMNotFoundException.class,
            () -> LicenseUtility.getLicenseInfo(context, PACKAGE, 7));
        assertThrows(AMNotFoundException.class, () -> LicenseUtility.getDataNetwork(context));
    }

    @Test
    public void badArgumentsAreRejected()
    {
        // No provider is registered here, so these pass only if the arguments are checked before
        // the lookup, which would throw AMNotFoundException; a null context, a null or empty
        // package and a negative type are refused.
        assertThrows(IllegalArgumentException.class,
            () -> LicenseUtility.getLicenseInfo(null, PACKAGE, 7));
        assertThrows(IllegalArgumentException.class,
            () -> LicenseUtility.getLicenseInfo(context, null, 7));
        assertThrows(IllegalArgumentException.class,
            () -> LicenseUtility.getLicenseInfo(context, "", 7));
        assertThrows(IllegalArgumentException.class,
            () -> LicenseUtility.getLicenseInfo(context, PACKAGE, -1));
    }

    @Test
    public void unsignedRowsAreSkippedAndLastIMEIKept() throws Exception
    {
        Robolectric.setupContentProvider(ForgedProvider.class, AUTHORITY);

        ArrayList<LicenseInfo> licenses = LicenseUtility.getLicenseInfo(context, PACKAGE, 0);

        // The query URI is the license base plus package and type, here ending in
        // license/com.example.app/0.
        assertEquals(Uri.withAppendedPath(Constants.LICENSE_CONTENT_URI, PACKAGE + "/0"),
            ForgedProvider.sUri);
        assertTrue(licenses.isEmpty());
        // sIMEI ends as the last row's IMEI, "333", though no license was kept.
        assertEquals("333", LicenseUtility.sIMEI);
    }

    @Test
    public void verifyLicenseMatchesPackageIMEIAndInstallType()
    {
        LicenseInfo install = new LicenseInfo();
        install.parse(PACKAGE + ",356938035643809,0");
        LicenseInfo other = new LicenseInfo();
        other.parse(PACKAGE + ",356938035643809,1");
        // The type 1 license comes first, so the match must look past it to the type 0 install
        // license.
        ArrayList<LicenseInfo> licenses = new ArrayList<LicenseInfo>(Arrays.asList(other, install));

        assertTrue(LicenseUtility.verifyLicense(PACKAGE, "356938035643809", licenses));
        assertFalse(LicenseUtility.verifyLicense("com.example.other", "356938035643809", licenses));
        assertFalse(LicenseUtility.verifyLicense(PACKAGE, "356938035643800", licenses));
        licenses.remove(install);
        // Without the install license, a type 1 license for the same package and IMEI does not
        // count.
        assertFalse(LicenseUtility.verifyLicense(PACKAGE, "356938035643809", licenses));
        assertFalse(LicenseUtility.verifyLicense(PACKAGE, "356938035643809",
            new ArrayList<LicenseInfo>()));
    }
}
