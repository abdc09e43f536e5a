/*
 * Builds hashable keys from a kind, an MD5 digest, a tag and a suffix, and compares keys by those
 * four values. The name-based constructors lowercase the name with the English locale before
 * hashing it, so names that differ only in case give equal keys. Neither equals nor hashCode reads
 * lowerName or extras. The tag field is not final, so changing it after a key is stored in a hash
 * map changes the key's hash.
 */
package app.ui;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CacheKey {
    public final byte[] digest;
    public final String lowerName;
    public String tag;
    public final Phase3 kind;
    public final String suffix;
    public final List extras;

    public CacheKey(Phase3 kind, String name) {
        this(kind, name, "");
    }

    public CacheKey(byte code, String name, String tag) {
        this(Phase3.fromCode(code), name, tag);
    }

    /**
     * The name is lowercased once, and both lowerName and digest are built from that lowercase
     * form. The suffix is always empty here, so only kind, name and tag tell keys apart.
     */
    public CacheKey(Phase3 kind, String name, String tag) {
        this.extras = Collections.emptyList();
        String lower = name.toLowerCase(Locale.ENGLISH);
        this.kind = kind;
        this.lowerName = lower;
        this.tag = tag;
        this.suffix = "";
        this.digest = md5(lower);
    }

    /**
     * The digest is taken directly from the caller's array. The tag is empty here, as with the
     * two-argument name constructor.
     */
    public CacheKey(Phase3 kind, byte[] data) {
        this.extras = Collections.emptyList();
        this.kind = kind;
        this.lowerName = "";
        this.tag = "";
        this.suffix = "";
        this.digest = data;
    }

    public static byte[] md5(String str) {
        byte[] data = str.getBytes(StandardCharsets.UTF_8);
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data, 0, data.length);
            return md.digest();
        } catch (Exception e) {
            // If MD5 cannot be obtained, every name yields the same empty digest, and keys then
            // differ only by kind, tag and suffix.
            return new byte[0];
        }
    }

    @Override
    public final int hashCode() {
        int hash = CacheKey.class.hashCode();
        // The hash is the sum of the four compared fields plus a per-class constant. Equal keys
        // therefore always hash alike, because equals checks the same fields.
        return this.suffix.hashCode() + this.tag.hashCode() + Arrays.hashCode(this.digest) + this.kind.code + hash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey other = (CacheKey) obj;
        if (this.kind != other.kind) {
            return false;
        }
        if (!Arrays.equals(this.digest, other.digest)) {
            return false;
        }
        if (!this.tag.equals(other.tag)) {
            return false;
        }
        if (!this.suffix.equals(other.suffix)) {
            return false;
        }
        return true;
    }
}
