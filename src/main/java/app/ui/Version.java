package app.ui;

/**
 * A version number (major.minor.milli.micro) packed into one int, a byte each with major highest,
 * as CodePointFilter compares code point ages by it. The code doesn't give this class; its
 * plainest form from that caller.
 */
public final class Version {
    public final int packed;

    public Version(int packed) {
        this.packed = packed;
    }

    public static Version of(int major, int minor, int milli, int micro) {
        return new Version((major & 0xFF) << 24 | (minor & 0xFF) << 16 | (milli & 0xFF) << 8 | (micro & 0xFF));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Version && ((Version) other).packed == this.packed;
    }

    @Override
    public int hashCode() {
        return this.packed;
    }
}
