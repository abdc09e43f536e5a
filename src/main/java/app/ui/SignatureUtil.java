package app.ui;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public abstract class SignatureUtil {

    /**
     * Returns the built-in EC public key, or the one that Settings.serverKey names.
     */
    public static final PublicKey getDefaultPublicKey() {
        if (!Settings.serverKey.isEmpty()) return decodePublicKey(Base64Codec.decode(Settings.serverKey), "EC");
        // Both getters decode the same encoded key, so they return equal keys.
        final byte[] pubBytes = Base64Codec.decode("MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEDACkaapJ6XhHbQeNOSoVnkm0y/gw/ohxvyaq7hABUKAW4j6B7pKTp6GoH4+0kFjwCMbki+0Vm7W2couh6uiRTw==");
        return decodePublicKey(pubBytes, "EC");
    }

    public static final PublicKey getBackupPublicKey() {
        if (!Settings.serverKey.isEmpty()) return decodePublicKey(Base64Codec.decode(Settings.serverKey), "EC");
        final byte[] pubBytes = Base64Codec.decode("MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEDACkaapJ6XhHbQeNOSoVnkm0y/gw/ohxvyaq7hABUKAW4j6B7pKTp6GoH4+0kFjwCMbki+0Vm7W2couh6uiRTw==");
        return decodePublicKey(pubBytes, "EC");
    }

    /*
     * Verify the signature bytes with the java.security.Signature class.
     */
    public static boolean verifySignature(byte[] data, byte[] sig,
                                          PublicKey pubKey, String digestAlgorithm) {
        try {
            // Any failure, including an unknown algorithm or a bad key, is logged and reported as
            // false rather than thrown.
            Signature signature = Signature.getInstance(digestAlgorithm);
            signature.initVerify(pubKey);

            signature.update(data);

            if (signature.verify(sig)) {
                return true;
            }
        } catch (Exception e) {
            System.out.println("Exception verifying " + digestAlgorithm
                    + " signature.");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Decodes a public key in X509EncodedKeySpec format using the key
     * factory of the given algorithm. Returns null if decoding fails.
     *
     * @param x509Bytes the encoded key
     * @param oid the key algorithm name
     * @return the public key, or null
     */
    public static PublicKey decodePublicKey(final byte[] x509Bytes, final String oid) {
        // Decoding errors are printed and yield null, so callers must check for null before
        // verifying.
        final X509EncodedKeySpec ks = new X509EncodedKeySpec(x509Bytes);
        final KeyFactory kf;
        try {
            kf = KeyFactory.getInstance(oid);
            final PublicKey pub = kf.generatePublic(ks);
            return pub;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }

        return null;
    }
}
