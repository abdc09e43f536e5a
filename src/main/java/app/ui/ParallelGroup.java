/*
 * Lays out children on top of one another instead of in sequence: each size query returns the
 * largest size among the counted children, and layout gives each of them the same x and y. A child
 * counts when it is visible, or always when the owning ActionButton has forceAll set, so hidden
 * children can still reserve space.
 */
package app.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ParallelGroup extends GroupBase
{
    public final ActionButton group;

    public ParallelGroup(final ActionButton group)
    {
        super(group);
        this.group = group;
    }

    @Override
    public int minSize(final int axis)
    {
        // Starts at 0, so a group with no counted children reports 0; child minimums of 20 and 35
        // give 35.
        int minSize = 0;

        for (int i = 0, n = children.size(); i < n; ++i)
        {
            final LayoutItem item = children.get(i);
            if (group.forceAll || item.isVisible())
                minSize = Math.max(minSize, item.minSize(axis));
        }

        return minSize;
    }

    @Override
    public int prefSize(final int axis)
    {
        int prefSize = 0;

        for (int i = 0, n = children.size(); i < n; ++i)
        {
            final LayoutItem item = children.get(i);
            if (group.forceAll || item.isVisible())
                prefSize = Math.max(prefSize, item.prefSize(axis));
        }

        return prefSize;
    }

    @Override
    public int maxSize(final int axis)
    {
        // Takes the largest maximum as well, so children with maximums of 100 and 40 give 100.
        int maxSize = 0;

        for (int i = 0, n = children.size(); i < n; ++i)
        {
            final LayoutItem item = children.get(i);
            if (group.forceAll || item.isVisible())
                maxSize = Math.max(maxSize, item.maxSize(axis));
        }

        return maxSize;
    }

    @Override
    public void layoutChildren(final int axis, final int x, final int y)
    {
        // Children are not offset from one another; each gets the group's own origin.
        for (int i = 0, n = children.size(); i < n; ++i)
        {
            final LayoutItem item = children.get(i);
            if (group.forceAll || item.isVisible())
                item.layoutChildren(axis, x, y);
        }
    }

    /**
     * StatsWindow's then on the parallel group that runProcedure filled: withChildren, the group
     * that the layout root (setPrimaryLayout) takes for the other axis. Then on other groups
     * (SeedPlantDialog2, PreviewWidget3) adds to the group (GroupBase.then).
     */
    public ParallelGroup then(final GroupBase paired)
    {
        withChildren(paired);
        return this;
    }

    @Override
    public GroupBase addGap()
    {
        // Adds nothing and returns the group unchanged for chaining; the Throwable puts the
        // caller's stack trace into the warning.
        Logger.getLogger(ActionButton.class.getName()).log(
            Level.WARNING,
            "Useless call to addGap() on ParallelGroup",
            new Throwable()
        );
        return this;
    }
}
