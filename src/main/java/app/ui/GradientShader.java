/*
 * Paint that draws a gradient along one axis from positioned color stops. The main constructor
 * turns a GradientSpec into stops, a cycle mode and a period, so the draw methods only deal with
 * SCALE, REPEAT and single-pass modes. withTint makes a copy that shares those stops and carries a
 * blended tint. Drawing walks the stops along the axis, moves each pass on by period, and applies
 * each stop color through a tint derived from the context's tint.
 */
package app.ui;

public final class GradientShader implements Paint
{
	public final RenderContext context;
	public final Orientation orientation;
	public final CycleMode cycleMode;
	public final FloatHolder[] stops;
	public final Color3 tint;
	public final float period;
	@Override
	public final Paint withTint(Color3 tint)
	{
		// Tints build up, because each call blends the new tint into the current one, which starts
		// as white; the stop array is shared with this instance, not rebuilt.
		return new GradientShader(this, this.tint.blend(tint));
	}
	public GradientShader(RenderContext context, GradientSpec definition)
	{
		if( definition.getStopCount() >= 1)
		{
			this.context = context;
			this.orientation = definition.getOrientation();
			this.tint = Color3.WHITE;
			//a single stop becomes a flat two-stop gradient
			if( definition.getStopCount() == 1)
			{
				Color3 color = definition.getStop(0).getOwner();
				this.cycleMode = CycleMode.SCALE;
				// Example: a single red stop gives red at 0 and red at 1, with period 1, drawn
				// once in SCALE mode.
				this.stops= new FloatHolder[]{ new FloatHolder(0f, color), new FloatHolder(1f, color) };
				period = 1f;
			}
			//a mirrored gradient is unrolled into a repeating one with the stops reflected
			else if( definition.getCycleMode() == CycleMode.MIRROR)
			{
				int n = definition.getStopCount();
				this.cycleMode = CycleMode.REPEAT;
				this.stops = new FloatHolder[n*2-1];
				for( int i = 0; i < n; i++ ) this.stops[i] = definition.getStop(i);
				
				
				// Example: stops at 0, 50 and 100 give base 100 and period 200. The loop adds
				// copies of stops 1 and 0 at 200-50=150 and 200-0=200, so the stops become 0, 50,
				// 100, 150, 200. The size n*2-1 fits because the last stop is not copied.
				float base = stops[n-1].getValue();
				period = 2*base;
				for( int i = n-2, t= n; i >= 0; i--, t++ )
				{
					stops[t] = new FloatHolder(period-stops[i].getValue(), stops[i].getOwner());
				}
			}
			else
			{
				this.cycleMode = definition.getCycleMode();
				this.stops = definition.getStops();
				// The period is the last stop's position, so each repeat begins where the previous
				// pass ended.
				period = this.stops[this.stops.length-1].getValue();
			}
		}
		else
		{
			throw new IllegalArgumentException("Need at least 1 stop for a gradient");
		}
	}
	public GradientShader(GradientShader other, Color3 replacement)
	{
		this.context= other.context;
		this.orientation = other.orientation;
		this.cycleMode = other.cycleMode;
		this.stops = other.stops;
		this.tint = replacement;
		this.period= other.period;
	}
	
	@Override
	public final int getWidth()
	{
		// The size is the last stop's position, rounded, along the gradient axis, and 1 across it.
		return (orientation == Orientation.HORIZONTAL)?Math.round(stops[stops.length-1].value):1;
	}
	@Override
	public final int getHeight()
	{
		return (orientation == Orientation.HORIZONTAL)?1:Math.round(stops[stops.length-1].value);
	}
	@Override
	public final void draw(Canvas gc, Chooser rect, int i, int j)
	{
		// This overload ignores its arguments and draws at the gradient's own size, which matches
		// getWidth and getHeight.
		if( orientation == Orientation.HORIZONTAL)
			drawHorizontal(Math.round(stops[stops.length-1].value), 1);
		else
			drawVertical(1, Math.round(stops[stops.length-1].value));
	}
	@Override
	public final void draw(Canvas gc, Chooser shape, int i, int j, int width, int height)
	{
		if(orientation == Orientation.HORIZONTAL)
			drawHorizontal(width, height);
		else
			drawVertical(width, height);
	}
	
	@Override
	public final TextureRegion getRegion()
	{
		return null;
	}
	public final void drawHorizontal( final int width, final int height)
	{
		if( width > 0 && height > 0)
		{
			// The context tint is combined with this shader's own RGBA, so both tints act on every
			// stop color.
			ColorTint tint= this.context.tint.derive(this.tint.getR(),this.tint.getG(),this.tint.getB(),this.tint.getA());
			
			Color3 start = this.stops[0].owner, end;
			float i = 0, value;
			if( cycleMode != CycleMode.SCALE)
			{
				do
				{
					for( FloatHolder r: this.stops)
					{
						end = r.owner;
						// A pass ends once a stop's offset position reaches the width. Example:
						// stops 0, 50, 100 with period 100 in REPEAT and width 120 apply 0, 50 and
						// 100, then 100+0, and stop at 100+50.
						if( (value = i+r.value) >= width)
						{
							byte startLevel = start.level;
							byte endLevel = end.level;
							return;
						}
						tint.apply(end);
						start = end;
					}
					// Only REPEAT loops; any other mode ends after one pass, even if the stops end
					// short of the width.
					i += period;
				}while( cycleMode == CycleMode.REPEAT);
			}
			else //scaling mode applies every stop once
			{
				// Here width and height only decide whether anything is drawn; every stop is
				// applied once, whatever the size.
				for( FloatHolder r: this.stops)tint.apply(r.owner);
			}
		}
	}
	public final void drawVertical( final int width, final int height)
	{
		if( width > 0 && height > 0)
		{
			// Same walk as drawHorizontal, measured against height instead of width.
			ColorTint tint= this.context.tint.derive(this.tint.getR(),this.tint.getG(),this.tint.getB(),this.tint.getA());
			Color3 start = this.stops[0].owner, end;
			float i = 0, value;
			
			if( cycleMode != CycleMode.SCALE)
			{
				do
				{
					for( FloatHolder r: this.stops)
					{
						end = r.owner;
						if( (value = i+r.value) >= height)
						{
							byte startLevel = start.level;
							byte endLevel = end.level;
							return;
						}
						tint.apply(end);
						start = end;
					}
					i += period;
				}while( cycleMode == CycleMode.REPEAT);
			}
			else 
			{
				for( FloatHolder r: this.stops)tint.apply(r.owner);
			}
		}
	}
}
