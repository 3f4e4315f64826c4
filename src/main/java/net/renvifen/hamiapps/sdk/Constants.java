package net.renvifen.hamiapps.sdk;

/**
 * SDK wide constants.
 */
public class Constants
{
    // DSA public key of the store, as the hex string of its X.509 encoding. The store's own key
    // belongs here; it is not available to this project, so no license verifies until it is set.
    public static final String PUBLIC_KEY = "";


    // private constructor to disable instantiation
    private Constants()
    {
    }
}
