/*
 * Moves a Color3's four byte channels to and from a float array for tweening, treating each byte
 * as unsigned, 0 to 255.
 */
package app.ui;

/**
 * Accessor for {@link Color3}: tween type 0 reads and writes its four byte channels.
 */
public final class ColorCodec implements VertexAccessor {

	@Override
	public int fillVertices(Object target, int tweenType, float[] returnValues) {
		Color3 color = (Color3)target;
        int i = 0;

		switch (tweenType) {
        case 0:
            // The mask reads the signed byte as unsigned, so a stored -1 becomes 255.
            returnValues[i++] = color.r &0xFF;
            returnValues[i++] = color.g &0xFF;
            returnValues[i++] = color.b &0xFF;
            returnValues[i++] = color.a &0xFF;
            break;
        default:
            assert false;
            break;
        }
        // Returns 4 for type 0, and 0 for any other type when assertions are off.
        return i;
	}

	@Override
	public void applyVertices(Object target, int tweenType, float[] newValues) {
        Color3 color = (Color3)target;
        switch (tweenType) {
        case 0:
            // The float narrows through int to byte, so 255.0 becomes -1 again and any fraction is
            // dropped; 128.9 stores 128, which is byte -128.
            byte r = (byte)newValues[0];
            byte g = (byte)newValues[1];
            byte b = (byte)newValues[2];
            byte a = (byte)newValues[3];
            color.r = r;
            color.g = g;
            color.b = b;
            color.a = a;
            break;
        default:
            assert false;
            break;
        }
	}

	
}
