/*
 * Captures the arguments of one MapRenderer.handleInput call so it can run later as a Runnable;
 * run passes the stored mode, target, index and three flags to the owner unchanged. The target
 * vector is held by reference, so changes made to it before run are seen.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * Forwards the stored arguments to the owner's update when run.
 */
public final class LayerUpdateTask implements Runnable
{
    public final byte mode;
    public final Vector3 target;
    public final int index;
    public final boolean refresh;
    public final boolean animate;
    public final boolean forced;
    public final MapRenderer owner;

    public LayerUpdateTask(MapRenderer owner, byte mode, Vector3 target, int index, boolean refresh, boolean animate, boolean forced)
    {
        this.owner = owner;
        this.mode = mode;
        this.target = target;
        this.index = index;
        this.refresh = refresh;
        this.animate = animate;
        this.forced = forced;
    }

    @Override
    public final void run()
    {
        owner.handleInput(mode, target, index, refresh, animate, forced);
    }
}
