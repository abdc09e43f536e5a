package app.ui;

/**
 * An RGBA colour of four byte channels (read them masked with 0xFF). Tweens write the channels
 * in place (ColorCodec), so the fields are not final.
 */
public final class Color3 {
    public static final Color3 WHITE = new Color3(0xFFFFFFFF);
    public static final Color3 BLACK = new Color3(0xFF000000);
    public static final Color3 DARKGRAY = new Color3(0xFF404040);
    public static final Color3 TRANSPARENT = new Color3(0);

    public byte r;
    public byte g;
    public byte b;
    public byte a;
    /** GradientShader reads it at each end of a gradient step; the code doesn't give what sets it. */
    public byte level;

    public Color3(byte r, byte g, byte b, byte a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    /** From a packed 0xAARRGGBB value. */
    public Color3(int argb) {
        this((byte) (argb >> 16), (byte) (argb >> 8), (byte) argb, (byte) (argb >> 24));
    }

    /** The same colour as libGDX's (HallOfFameScreen's trail tint). */
    public final com.badlogic.gdx.graphics.Color toColor() {
        return new com.badlogic.gdx.graphics.Color(getR(), getG(), getB(), getA());
    }

    public final int getArgb() {
        return (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
    }

    public final float getR() {
        return (r & 0xFF) / 255f;
    }

    public final float getG() {
        return (g & 0xFF) / 255f;
    }

    public final float getB() {
        return (b & 0xFF) / 255f;
    }

    public final float getA() {
        return (a & 0xFF) / 255f;
    }

    /** Channel by channel product, as when one tint is laid over another. */
    public final Color3 multiply(Color3 other) {
        return new Color3(mul(r, other.r), mul(g, other.g), mul(b, other.b), mul(a, other.a));
    }

    /** Tints compose by multiplying. */
    public final Color3 blend(Color3 other) {
        return multiply(other);
    }

    private static byte mul(byte x, byte y) {
        return (byte) ((x & 0xFF) * (y & 0xFF) / 255);
    }

    /** Parses "#RGB", "#ARGB", "#RRGGBB" or "#AARRGGBB"; anything else throws NumberFormatException. */
    public static Color3 parse(String text) {
        if (text == null || !text.startsWith("#")) {
            throw new NumberFormatException(text);
        }
        String hex = text.substring(1);
        int v = (int) Long.parseLong(hex, 16);
        switch (hex.length()) {
            case 3:
                return new Color3(0xFF000000 | expand(v >> 8) << 16 | expand(v >> 4) << 8 | expand(v));
            case 4:
                return new Color3(expand(v >> 12) << 24 | expand(v >> 8) << 16 | expand(v >> 4) << 8 | expand(v));
            case 6:
                return new Color3(0xFF000000 | v);
            case 8:
                return new Color3(v);
            default:
                throw new NumberFormatException(text);
        }
    }

    private static int expand(int nibble) {
        return (nibble & 15) * 17;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof Color3 && ((Color3) o).getArgb() == getArgb();
    }

    @Override
    public final int hashCode() {
        return getArgb();
    }
}
