/*
 * Checked exception with no message, which the tests expect license queries to throw when no
 * provider serves AM's authority.
 */
package net.renvifen.hamiapps.sdk.exception;

/**
 * Thrown when AM can not be reached.
 */
public class AMNotFoundException extends Exception
{
    private static final long serialVersionUID = 1L;


    public AMNotFoundException()
    {
    }
}
