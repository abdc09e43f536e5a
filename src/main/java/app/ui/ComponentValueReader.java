/*
 * Returns the preferred height for layoutable owners, the plain height for other owners, and 0 for
 * null.
 */
package app.ui;

public final class ComponentValueReader extends Defaults
{

    @Override
    public final float evaluate( final EvalContext owner )
    {
        if( owner instanceof Layoutable )
        {
            return ( (Layoutable) owner ).getPrefHeight();
        }

        return owner == null ? 0.0F : owner.height;
    }

}
