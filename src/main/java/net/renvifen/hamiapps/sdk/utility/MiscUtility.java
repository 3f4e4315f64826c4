/*
 * Decodes hex key text into bytes and checks SHA1withDSA signatures with it, so a license
 * signature can be verified against a hex-encoded X.509 public key; any security failure comes
 * back as false rather than an exception.
 */
package net.renvifen.hamiapps.sdk.utility;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Miscellaneous functions.
 */
public class MiscUtility
{
    // private constructor to disable instantiation
    private MiscUtility()
    {
    }

    /**
     * @param s hex string, two hex digits a byte
     * @return bytes of s
     */
    public static byte[] hexStringToByteArray(String s)
    {
        // Two digits make one byte, so a string of odd length loses its last digit.
        byte[] data = new byte[s.length() / 2];

        for (int i = 0; i < data.length; i++) {
            // The high digit is shifted into the upper four bits and the low digit added, in
            // either letter case: "1F" gives 16 + 15 = 31, and "ff" gives 255, which the cast
            // stores as -1.
            data[i] = (byte)((Character.digit(s.charAt(2 * i), 16) << 4) +
                Character.digit(s.charAt(2 * i + 1), 16));
        }

        return data;
    }

    /**
     * Verify a SHA1withDSA signature.
     *
     * @param publicKey hex string of the X.509 encoded DSA public key
     * @param signature signature of data
     * @param data signed data
     * @return true if signature is of data by publicKey, false otherwise, or if publicKey or
     * signature can not be read
     */
    public static boolean verifyDSASignature(String publicKey, byte[] signature, byte[] data)
    {
        try {
            PublicKey key = KeyFactory.getInstance("DSA").generatePublic(
                new X509EncodedKeySpec(hexStringToByteArray(publicKey)));

            Signature verifier = Signature.getInstance("SHA1withDSA");
            verifier.initVerify(key);
            verifier.update(data);

            return verifier.verify(signature);

        } catch (GeneralSecurityException e) {
            return false;
        }
    }
}
