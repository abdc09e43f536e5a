/*
 * Reads and writes tween values on a ColorTarget's overlay tint and glow components, chosen by
 * tween types 10 to 13. applyVertices creates the needed component on first use and then writes
 * the incoming values into it. fillVertices only reads, falls back to defaults when the component
 * is absent, and returns how many floats it wrote. Types 10 and 11 carry four RGBA floats, and
 * types 12 and 13 carry one float each.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class ColorPropertyAccessor implements VertexAccessor
{

	/**
	 * newValues must hold at least four floats for types 10 and 11 and one float for types 12 and
	 * 13. Any other type only trips the assertion when assertions are enabled, and otherwise does
	 * nothing.
	 */
	@Override
	public final void applyVertices(Object target, int tweenType, float newValues[])
	{
		ColorTarget blocktarget = (ColorTarget) target;
		switch (tweenType)
		{
		default:
			assert false;
			break;

		case 10:
		{
			long eid = TintComponent.OVERLAY_TYPE;
			if (!blocktarget.containsMask(eid))
			{
				// A clear overlay is added first, so findById below always finds a component whose
				// tint can be set.
				blocktarget.add(new TintComponent(eid, Color.CLEAR));
			}
			TintComponent tc = (TintComponent) blocktarget.findById(eid);
			tc.tint.set(newValues[0], newValues[1], newValues[2], newValues[3]);
			break;
		}

		case 11:
		{
			long eid = GlowEffect2.GLOW_TYPE;
			GlowEffect2 ge;
			if (!blocktarget.containsMask(eid))
			{
				// Type 11 creates the glow with 1.0 as the third constructor argument, unlike 0.0
				// in types 12 and 13, and sets glowScale 0.8 before the incoming color is written.
				ge = new GlowEffect2(eid, Color.CLEAR, 1.0F);
				ge.glowScale = 0.8F;
				blocktarget.add(ge);
			}
			else
			{
				ge = (GlowEffect2) blocktarget.findById(eid);
			}
			ge.tint.set(newValues[0], newValues[1], newValues[2], newValues[3]);
			break;
		}

		case 12:
		{
			long eid = GlowEffect2.GLOW_TYPE;
			GlowEffect2 ge;
			if (!blocktarget.containsMask(eid))
			{
				ge = new GlowEffect2(eid, Color.CLEAR, 0.0F);
				ge.glowScale = 0.8F;
				blocktarget.add(ge);
			}
			else
			{
				ge = (GlowEffect2) blocktarget.findById(eid);
			}
			// Only the scale is overwritten, and the tint stays clear if the glow was just created
			// here.
			ge.glowScale = newValues[0];
			break;
		}

		case 13:
		{
			long eid = GlowEffect2.GLOW_TYPE;
			GlowEffect2 ge;
			if (!blocktarget.containsMask(eid))
			{
				ge = new GlowEffect2(eid, Color.CLEAR, 0.0F);
				ge.glowScale = 0.8F;
				blocktarget.add(ge);
			}
			else
			{
				ge = (GlowEffect2) blocktarget.findById(eid);
			}
			ge.intensity = newValues[0];
			break;
		}
		}
	}

	/**
	 * Returns the number of floats written: 4 for types 10 and 11, 1 for types 12 and 13, and 0
	 * for any other type.
	 */
	@Override
	public final int fillVertices(Object target, int tweenType, float returnValues[])
	{
		ColorTarget blocktarget = (ColorTarget) target;
		int result = 0;
		switch (tweenType)
		{
		default:
			assert false;
			break;

		case 10:
		{
			long eid = TintComponent.OVERLAY_TYPE;
			// Without an overlay the clear color is reported, which is the same color
			// applyVertices starts a new overlay with.
			Color color = Color.CLEAR;
			if (blocktarget.containsMask(eid))
			{
				TintComponent tc = (TintComponent) blocktarget.findById(eid);
				color = tc.tint;
			}
			returnValues[0] = color.r;
			returnValues[1] = color.g;
			returnValues[2] = color.b;
			returnValues[3] = color.a;
			result = 4;
			break;
		}

		case 11:
		{
			long eid = GlowEffect2.GLOW_TYPE;
			Color colorglow = Color.CLEAR;
			if (blocktarget.containsMask(eid))
			{
				GlowEffect2 ge = (GlowEffect2) blocktarget.findById(eid);
				colorglow = ge.tint;
			}
			returnValues[0] = colorglow.r;
			returnValues[1] = colorglow.g;
			returnValues[2] = colorglow.b;
			returnValues[3] = colorglow.a;
			result = 4;
			break;
		}

		case 12:
		{
			long eid = GlowEffect2.GLOW_TYPE;
			// With no glow component, the scale reads as 1.0.
			float valf = 1.0F;
			if (blocktarget.containsMask(eid))
			{
				GlowEffect2 ge = (GlowEffect2) blocktarget.findById(eid);
				valf = ge.glowScale;
			}
			returnValues[0] = valf;
			result = 1;
			break;
		}

		case 13:
		{
			long eid = GlowEffect2.GLOW_TYPE;
			float val = 0.0F;
			if (blocktarget.containsMask(eid))
			{
				GlowEffect2 ge = (GlowEffect2) blocktarget.findById(eid);
				val = ge.intensity;
			}
			returnValues[0] = val;
			result = 1;
			break;
		}
		}
		return result;
	}

}
