/*
 * Holds a public array of Cell3 children and hands back that same array reference through a final
 * getter.
 */
package app.ui;

public abstract class ChildHolder
{
    public Cell3[] children;

    public final Cell3[] getChildren()
    {
        return children;
    }
}
