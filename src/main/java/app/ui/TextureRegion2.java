/*
 * Holds texture coordinate bounds u0 to u1 and v0 to v1 with a Color3.
 */
package app.ui;

public final class TextureRegion2 {
    public float u1;
    public float u0;
    public float v1;
    public float v0;
    public Color3 texture;
}
