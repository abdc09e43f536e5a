/*
 * Abstract effect that reports whether it is ready and draws a square quad around a center point.
 */
package app.ui;

public abstract class Effect3 {

	public abstract boolean isReady();
	
	public abstract void drawQuad(FlippedSpriteBatch batch, int centerX, int centerY, int quadSize);
	
}
