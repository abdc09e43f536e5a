/*
 * Describes a blend attribute made of a pre-multiplied flag, source and destination factors and an
 * alpha, registered under the "blended" type id. Every constructor ends in the four-argument one.
 * The shorter forms fill in the defaults: pre-multiplied true, factors 770 and 771, and alpha 1.0.
 * hashCode mixes all four fields with bitIndex, and duplicate goes through the copy constructor.
 * compareTo orders by flags, then by the pre-multiplied flag, then by the factors, then by alpha
 * compared approximately.
 */
package app.ui;

public final class BlendState extends Attribute {

    public static int instances;

    public static final long TYPE_ID = registerAttribute("blended");

    public final int dstFactor;

    public final boolean preMultiplied;

    public float alpha;

    public final int srcFactor;

    public BlendState(boolean preMultiplied, int srcFactor,
    		int dstFactor, float alpha) {

        super(TYPE_ID);

        this.preMultiplied = preMultiplied;

        this.srcFactor = srcFactor;

        this.dstFactor = dstFactor;

        this.alpha = alpha;

    }

    public BlendState() {

        // The argument null can only match the BlendState parameter, because float cannot take
        // null, so this gives the same defaults as the copy constructor uses for a null source.
        this(null);

    }

    public BlendState( boolean preMultiplied,float alpha) {

        this(preMultiplied, 770, 771, alpha);

    }

    public BlendState(int srcFactor, int dstFactor, float alpha) {

        this(true, srcFactor, dstFactor, alpha);

    }

    public BlendState(float alpha) {

        this(true, alpha);

    }

    public BlendState( BlendState a) {

        // Each field falls back to its default only when the source is null, so a non-null source
        // is copied field for field.
        this(a == null ? true:a.preMultiplied,
                a == null ? 770:a.srcFactor,
                a == null ? 771: a.dstFactor,
                a == null ? 1.0F: a.alpha);

    }

    public BlendState(int srcFactor, int dstFactor) {

        this(srcFactor, dstFactor, 1.0F);

    }

    @Override
    public final int hashCode( ) {

        // Starts from bitIndex times a large constant plus 1 for pre-multiplied, then multiplies
        // by 947 and adds each of srcFactor, dstFactor and alpha in turn; alpha enters as its raw
        // bits, so 0.0f and -0.0f hash differently.
        return (((bitIndex * 7092083 + (preMultiplied ? 1: 0)) * 947
        + srcFactor) * 947
        + dstFactor) * 947
        + Float.floatToRawIntBits(alpha);

    }

    @Override
    public final Attribute duplicate( ) {

        return new BlendState( this);

    }
    
    @Override
    public final int compareTo(Object o) {

        Attribute other = (Attribute) o;

        if (flags != other.flags) {

            // States with differing flags are ordered by their flags.
            return flags < other.flags ? -1 : 1;

        } else {

        	// Reached only when the flags match, and the other attribute is then read as a
        	// BlendState.
        	BlendState blend = (BlendState) other;

            if (preMultiplied != blend.preMultiplied) {

                // A pre-multiplied state sorts after one that is not pre-multiplied.
                if (preMultiplied ) return 1;

                return -1;

            }

            if ((srcFactor != blend.srcFactor) || (dstFactor != blend.dstFactor) ) {

                // The source factor decides first, by subtraction; for example, srcFactor 770
                // against 771 gives -1. The destination factor only breaks a tie.
                return srcFactor != blend.srcFactor ? srcFactor - blend.srcFactor : dstFactor -blend.dstFactor;

            }

            // Alphas within MathUtils.approxEqual's tolerance compare as equal, even though
            // hashCode sees their exact bits.
            if (MathUtils.approxEqual(alpha, blend.alpha) ) {

                return 0;

            }

            if (alpha < blend.alpha) {

                return 1;

            }

        }

        // Reached when this alpha is the larger, so alphas sort in descending order: for example,
        // 1.0 against 0.5 gives -1.
        return -0x1;

    }

}
