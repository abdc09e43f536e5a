/*
 * A scheduled task that, when run, passes the stored target point and flag to the renderer's
 * handleInput, together with the fixed arguments 0, 1, true and false.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class ScheduledSwitch extends ScheduledTask
{
    public final AbstractWorldRenderer controller;
    public final Vector3 target;
    public final boolean flag;

    public ScheduledSwitch(final AbstractWorldRenderer controller, final Vector3 target, final boolean flag)
    {
        super();
        this.controller = controller;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run()
    {
        this.controller.handleInput((byte) 0, this.target, 1, true, this.flag, false);
    }

}
