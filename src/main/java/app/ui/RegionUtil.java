/*
 * Appends a libGDX Rectangle built from an integer position and size to a caller-owned list.
 */
package app.ui;

import com.badlogic.gdx.math.Rectangle;
import java.util.ArrayList;

/**
 * Helpers for building region lists.
 */
public abstract class RegionUtil
{
    public static void addRegion( final int x, final int y, final int w, final int h, final ArrayList<Rectangle> list )
    {
        list.add( new Rectangle( x, y, w, h ) );
    }
}
