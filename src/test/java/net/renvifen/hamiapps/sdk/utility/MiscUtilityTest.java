/*
 * Checks verifyDSASignature with a freshly generated DSA key pair. Sample license data is signed
 * with SHA1withDSA and the public key is hex-encoded as the SDK expects. The check must accept the
 * true data and refuse changed data or an unusable key.
 */
package net.renvifen.hamiapps.sdk.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.HexFormat;

import org.junit.Test;

public class MiscUtilityTest
{
    @Test
    public void verifyDSASignatureChecksDataAgainstKey() throws Exception
    {
        // a throwaway key pair, for this check alone
        KeyPair pair = KeyPairGenerator.getInstance("DSA").generateKeyPair();
        String publicKey = HexFormat.of().formatHex(pair.getPublic().getEncoded());
        byte[] data = "com.example.app,356938035643809,0".getBytes();
        Signature signer = Signature.getInstance("SHA1withDSA");
        signer.initSign(pair.getPrivate());
        signer.update(data);
        // The signature makes a hex round trip, so hexStringToByteArray must give back exactly the
        // signed bytes for the first assert to pass.
        byte[] signature = MiscUtility.hexStringToByteArray(
            HexFormat.of().formatHex(signer.sign()));

        assertTrue(MiscUtility.verifyDSASignature(publicKey, signature, data));
        assertFalse(MiscUtility.verifyDSASignature(publicKey, signature,
            "com.example.app,356938035643809,1".getBytes()));
        assertFalse(MiscUtility.verifyDSASignature("", signature, data));
    }
}
