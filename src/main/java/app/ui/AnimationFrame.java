/*
 * Holds one keyframe: an image, four tint values, width and height scales, and an alignment
 * origin. The constructor copies the R, G, B and A channels of the Color3 into baseX to baseW.
 * applyTo draws the frame into a cell. When it is given the previous frame, it first passes each
 * value from that frame, the matching value here and the fraction of this frame's duration elapsed
 * to MathUtil2.lerp. It then pushes a derived tint onto the render context, draws the scaled image
 * placed by the origin, and restores the tint.
 */
package app.ui;

/// Animation frame that draws an image with a tint, a size scale and an alignment.
/// @see app.ui.Paint
public final class AnimationFrame extends FrameBase {

	/** EggScreen sets it on the hatched model's frames; the code doesn't give what reads it. */
	public Alignment3 alignment;
	public final Paint image;
	public final float baseX;
	public final float baseY;
	public final float baseZ;
	public final float baseW;
	public final float widthScale;
	public final float heightScale;
	public final float originX;
	public final float originY;
	
	public AnimationFrame(int duration, Paint image, Color3 params, float widthScale, float heightScale,
									 float originX, float originY)
	{
		// A negative duration is rejected. Zero is allowed, and applyTo then treats the blend as
		// complete.
		if(duration < 0) throw new IllegalArgumentException("duration");
		super.duration = duration;
		this.image = image;
		this.baseX = params.getR();
		this.baseY = params.getG();
		this.baseZ = params.getB();
		this.baseW = params.getA();
		this.widthScale = widthScale;
		this.heightScale = heightScale;
		this.originX = originX;
		this.originY = originY;
	}

	@Override
	public final int getWidth()
	{
		return this.image.getWidth();
	}

	@Override
	public final int getHeight()
	{
		return this.image.getHeight();
	}

	@Override
	public final AnimationFrame getSelf()
	{
		return this;
	}
	
	@Override
	public final void applyTo(int elapsed, AnimationFrame affected, int x, int y, int width, int height, ScaledRenderable renderable, Chooser queue)
	{
		float posX = this.baseX;
		float posY = this.baseY;
		float posZ = this.baseZ;
		float rotation = this.baseW;
		float scaleW = this.widthScale;
		float scaleH = this.heightScale;
		float alignX = this.originX;
		float alignY = this.originY;
		if(affected != null)
		{
			// This is the elapsed fraction of this frame's duration: elapsed 50 of duration 200
			// gives 0.25. A zero duration gives 1 instead of dividing by zero.
			float delta = duration > 0 ? (float)elapsed / duration : 1f;
			posX = MathUtil2.lerp(affected.baseX, posX, delta, posX);
			posY = MathUtil2.lerp(affected.baseY, posY, delta, posY);
			posZ = MathUtil2.lerp(affected.baseZ, posZ, delta, posZ);
			rotation = MathUtil2.lerp(affected.baseW, rotation, delta, rotation);
			scaleW = MathUtil2.lerp(affected.widthScale, scaleW, delta, scaleW);
			scaleH = MathUtil2.lerp(affected.heightScale, scaleH, delta, scaleH);
			alignX = MathUtil2.lerp(affected.originX, alignX, delta, alignX);
			alignY = MathUtil2.lerp(affected.originY, alignY, delta, alignY);
		}
		final RenderContext canvas = (RenderContext)renderable.renderer;
		// Each tint value is multiplied by one renderable field (scaleX, scaleY, rotation,
		// opacity) before deriving the new tint, which the finally block undoes.
		canvas.tint = canvas.tint.derive(posX * renderable.scaleX, posY * renderable.scaleY, posZ * renderable.rotation, rotation * renderable.opacity);
		// Scaled sizes truncate toward zero: width 100 at scaleW 0.5 gives 50.
		int scaledX = (int)(width * scaleW), scaledY = (int)(height * scaleH);
		try
		{
			// The space left by scaling, multiplied by the origin, sets the offset: width 100,
			// scaled 50 and alignX 0.5 put the image at x + 25, which centers it.
			this.image.draw(renderable.renderer, queue, x + (int)((width - scaledX) * alignX), y + (int)((height - scaledY) * alignY), scaledX, scaledY);
		}
		finally
		{
			// This runs in finally so the tint set above is undone even if draw throws; later
			// draws on the same context therefore never inherit it.
			canvas.restoreTint();
		}
	}
}
