/*
 * Mutable pair of a count and a weight, printed as count=weight.
 */
package app.ui;

public final class MapEntry
{

    public float weight;

    public int count;

    @Override
    public final String toString()
    {
        return this.count + "=" + this.weight;
    }

}
