/*
 * Reads and writes a VertexState's offsets and opacity through numbered properties carried in a
 * float array: 1 is offset X, 2 is offset Y, 3 is both, and 4 is opacity.
 */
package app.ui;

public final class FloatPropertyAccessor implements VertexAccessor
{
	private static final boolean assertionsDisabled = !FloatPropertyAccessor.class.desiredAssertionStatus();

	@Override
	public final void applyVertices(Object target, int property, float[] values)
	{
		VertexState state = (VertexState) target;
		switch(property)
		{
		case 1:
			// Offsets are ints, so the float is truncated toward zero: 2.9 becomes 2 and -2.9
			// becomes -2.
			state.offsetX = (int) values[0];
			return;
		case 2:
			state.offsetY = (int) values[0];
			return;
		case 3:
		{
			int x = (int) values[0];
			int y = (int) values[1];
			state.offsetX = x;
			state.offsetY = y;
			break;
		}
		case 4:
			state.opacity = values[0];
			break;
		default:
			// An unknown property throws AssertionError only when assertions are enabled;
			// otherwise it is ignored.
			if(assertionsDisabled)
			{
				return;
			}

			throw new AssertionError();
		}

	}

	@Override
	public final int fillVertices(Object target, int property, float[] values)
	{
		VertexState state = (VertexState) target;
		int count;
		switch(property)
		{
		case 1:
			values[0] = state.offsetX;
			count = 1;
			break;
		case 2:
			values[0] = state.offsetY;
			count = 1;
			break;
		case 3:
			values[0] = state.offsetX;
			values[1] = state.offsetY;
			count = 2;
			break;
		case 4:
			values[0] = state.opacity;
			count = 1;
			break;
		default:
			if(assertionsDisabled)
			{
				count = 0;
				break;
			}

			throw new AssertionError();
		}

		// The count tells the caller how many array slots were filled; an unknown property gives 0
		// when assertions are off.
		return count;
	}
}
