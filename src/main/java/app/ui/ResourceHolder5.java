/*
 * Immutable holder for one tree table model, passed in at construction.
 */
package app.ui;

public final class ResourceHolder5
{
    public final TreeTableModel source;

    public ResourceHolder5(TreeTableModel resource)
    {
        source = resource;
    }
}
