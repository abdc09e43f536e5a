/*
 * An axis-aligned rectangle with public mutable origin and size. It has point, containment and
 * overlap tests, and value-based equality and hashing.
 */
package app.ui;

import java.io.Serializable;

public class Rectangle implements Serializable
{
    private static final long serialVersionUID = 5733252015138115702L;
    /**
     * ZERO is one shared mutable instance. Writing its public fields changes it for every user.
     */
    public final static Rectangle ZERO = new Rectangle();
	public float x;
	public float y;
	public float width;
	public float height;

    static
    {
        new Rectangle();
    }
	
    public Rectangle()
    {
    }
    
    public Rectangle(Rectangle rectangle)
    {
        this.x = rectangle.x;
        this.y = rectangle.y;
        this.width = rectangle.width;
        this.height = rectangle.height;
    }
    
    public Rectangle(float x, float y, float width, float height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
    
    public final boolean contains(float x, float y)
    {
        // The test includes the edges. For (0,0,10,10), the point (10,10) counts as inside.
        return this.x <= x && this.x + width >= x && this.y <= y && this.y + height >= y;
    }
    
    public final boolean containsRect(Rectangle r)
    {
        float rleft = r.x;
        float rright = rleft + r.width;
        float rtop = r.y;
        float rbottom = rtop + r.height;
        // Every edge test is strict, so a rectangle equal to this one, or touching any edge, is
        // not contained. For (0,0,10,10), r=(0,0,5,5) fails because rleft 0 is not greater than x
        // 0.
        return rleft > x && rleft < x + width && rright > x && rright < x + width && rtop > y && rtop < y + height && rbottom > y && rbottom < y + height;
    }
    
    public final boolean overlaps(Rectangle r)
    {
        // Shared edges are not an overlap. For (0,0,10,10) and (10,0,5,5), the test 10 > 10 fails,
        // so it returns false.
        return x < r.x + r.width && x + width > r.x && y < r.y + r.height && y + height > r.y;
    }
    
    @Override
    public final String toString()
    {
		StringBuilder f = new StringBuilder();
		f.append("[").append(x).append(",").append(y).append(",").append(width).append(",").append(height).append("]");
        return f.toString();
    }

    @Override
    public final int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // The hash uses raw float bits, the same as equals, so equal rectangles always hash alike.
        result = prime * result + Float.floatToRawIntBits(height);
        result = prime * result + Float.floatToRawIntBits(width);
        result = prime * result + Float.floatToRawIntBits(x);
        result = prime * result + Float.floatToRawIntBits(y);
        return result;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Rectangle other = (Rectangle) obj;
        // Raw-bit comparison treats 0f and -0f as different, and NaN values with identical bits as
        // equal.
        if (Float.floatToRawIntBits(height) != Float.floatToRawIntBits(other.height))
            return false;
        if (Float.floatToRawIntBits(width) != Float.floatToRawIntBits(other.width))
            return false;
        if (Float.floatToRawIntBits(x) != Float.floatToRawIntBits(other.x))
            return false;
        if (Float.floatToRawIntBits(y) != Float.floatToRawIntBits(other.y))
            return false;
        return true;
    }
}
