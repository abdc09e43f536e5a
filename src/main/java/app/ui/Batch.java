package app.ui;

/**
 * The avatar batch (AvatarRenderCache.batch): a Batch2 whose sprites are drawn with the hair-mask
 * shader. Blending is an open switch, as the avatar code uses it: a caller flushes, sets
 * blendingDisabled, and the next flush draws with the new setting.
 */
public class Batch extends Batch2 {
    public HairMaskShader shader;
    public boolean blendingDisabled;
    /** Set while the switch is handed to the sprite batch, whose own switch flushes again. */
    private boolean applyingBlend;

    public Batch() {
    }

    @Override
    public HairMaskShader getShader() {
        return shader;
    }

    @Override
    public void flush() {
        if (!applyingBlend && blendingDisabled == isBlendingEnabled()) {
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
