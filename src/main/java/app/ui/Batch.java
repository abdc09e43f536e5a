package app.ui;

/**
 * The avatar batch (AvatarRenderCache.batch): a Batch2 whose sprites are drawn with the hair-mask
 * shader. Blending is an open switch, as the avatar code uses it: a caller flushes, sets
 * blendingDisabled, and the next flush draws with the new setting.
 */
public class Batch extends Batch2 {
    public HairMaskShader shader;
    public boolean blendingDisabled;
    /**
     * The draw's mirror and pass numbers and the alpha-mask switch the avatar code sets before it
     * draws. No shader source or uniform for them is in the code, so they are only kept here.
     */
    public int mirror, pass;
    public boolean useAlphaMask;
    /** Set while the switch is handed to the sprite batch, whose own switch flushes again. */
    private boolean applyingBlend;

    public Batch() {
    }

    /**
     * Builds the hair-mask shader. Its sources aren't in the program (missing art): the plain
     * sprite program stands in (shaders/hairmask.*), whose sources declare none of the mask's
     * uniforms, so their locations are -1 and setting them does nothing. The batch keeps the
     * sprite batch's default program and draws without the hair mask.
     */
    public void initShader() {
        this.shader = new HairMaskShader(new Source2("shaders/hairmask.vert", com.badlogic.gdx.Files.FileType.Classpath),
            new Source2("shaders/hairmask.frag", com.badlogic.gdx.Files.FileType.Classpath));
    }

    @Override
    public HairMaskShader getShader() {
        return shader;
    }

    @Override
    public void flush() {
        if (applyingBlend) {
            return;
        }
        if (blendingDisabled == isBlendingEnabled()) {
            applyingBlend = true;
            if (blendingDisabled) {
                disableBlending();
            } else {
                enableBlending();
            }
            applyingBlend = false;
        }
        super.flush();
    }
}
