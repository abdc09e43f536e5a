/*
 * Sets up two AES-CTR ciphers, one for outgoing and one for incoming bytes, each keyed separately
 * and given an IV derived by hashing its key with a shared base. The constructor stores the mode
 * and both keys, then calls initCiphers. initCiphers builds both ciphers and also picks the
 * per-direction ByteSink pair according to the mode. deriveIv is a static helper that shares no
 * state with the instance.
 */
package app.ui;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helper class to encrypt and decrypt stream using AES in CTR mode
 */
public final class AesCtrStream extends ChannelCipher {

    public static final Logger2 log = LogFactory.getLogger(AesCtrStream.class);

    // placeholder salt material
    public static final byte[] ivBase = new byte[7];
    public static final byte[] saltA = new byte[8];
    public static final byte[] saltB = new byte[8];

    public byte[] sendKey;
    public byte[] recvKey;
    public Cipher encryptor;
    public Cipher decryptor;
    public ByteSink inState;
    public ByteSink outState;
    public byte mode;
    public boolean initialized = false;

    public AesCtrStream(byte mode) {
        // placeholder key material
        byte[] sendKey = new byte[16];
        byte[] recvKey = new byte[16];

        this.mode = mode;
        this.sendKey = sendKey;
        this.recvKey = recvKey;
        // initCiphers reads the sendKey, recvKey and mode fields, so all three must be assigned
        // before this call.
        this.initCiphers();
    }

    public final void initCiphers() {
        try {
            this.encryptor = Cipher.getInstance("AES/CTR/NoPadding");
            // The IV is the first 16 bytes of SHA-256 over base, key, base, so each direction's
            // counter start depends on that direction's key.
            this.encryptor.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sendKey, "AES"), new IvParameterSpec(deriveIv(sendKey, ivBase)));
            this.decryptor = Cipher.getInstance("AES/CTR/NoPadding");
            this.decryptor.init(Cipher.DECRYPT_MODE, new SecretKeySpec(recvKey, "AES"), new IvParameterSpec(deriveIv(recvKey, ivBase)));

            // Mode 0 uses the shared NullChannel instance for both directions and mode 2 the
            // shared FixedChannel instance. Every other mode gets a separate HmacAuthenticator per
            // direction, built from that direction's key and the mode.
            if (mode == 0) {
                outState = NullChannel.INSTANCE;
                inState = NullChannel.INSTANCE;
            } else if (mode == 2) {
                outState = FixedChannel.INSTANCE;
                inState = FixedChannel.INSTANCE;
            } else {
                outState = new HmacAuthenticator(sendKey, this.mode);
                inState = new HmacAuthenticator(recvKey, this.mode);
            }
        } catch (Exception e) {
            log.error("", e);
        }
    }

    public static byte[] deriveIv(byte[] key, byte[] iv) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(iv);
            digest.update(key);
            digest.update(iv);
            // A 16-byte AES IV is needed, so the 32-byte SHA-256 digest is cut to its first half.
            return Arrays.copyOfRange(digest.digest(), 0, 16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when SHA-256 is unavailable, in which case callers receive null.
        return null;
    }


}
