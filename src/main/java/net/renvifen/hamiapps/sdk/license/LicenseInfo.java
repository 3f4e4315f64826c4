/*
 * Holds one license read from its comma-joined data by parse, and matches it against a package,
 * IMEI and type with isValid, which must come after parse since the fields start null.
 */
package net.renvifen.hamiapps.sdk.license;

/**
 * A license of one package on one device. Its data is the package name, the IMEI and the
 * license type joined by commas, e.g. "com.example.app,356938035643809,0".
 */
public class LicenseInfo
{
    // license type
    public static final int INSTALL_LICENSE_TYPE = LicenseUtility.INSTALL_LICENSE;

    private String mPackageName;
    private String mIMEI;
    private int mType;


    public LicenseInfo()
    {
    }

    /**
     * Read license data.
     *
     * @param data package name, IMEI and license type joined by commas
     */
    public void parse(String data)
    {
        // split drops trailing empty fields, so "com.example.app,111," gives two fields and the
        // next lines throw ArrayIndexOutOfBoundsException; a fourth field is ignored, and a type
        // that is not a number throws NumberFormatException.
        String[] fields = data.split(",");

        mPackageName = fields[0];
        mIMEI = fields[1];
        mType = Integer.parseInt(fields[2]);
    }

    /**
     * @param packageName package name of target product
     * @param IMEI IMEI of current device
     * @param type license type
     * @return true if this license is of given package, IMEI and type, false otherwise
     */
    public boolean isValid(String packageName, String IMEI, int type)
    {
        return mPackageName.equals(packageName) && mIMEI.equals(IMEI) && (mType == type);
    }
}
