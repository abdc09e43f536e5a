package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * Attaches the sprite to the movement controller and advances the phase.
 */
public final class StateUpdateTask implements Runnable {

    public final Entity state;
    public final ElevatorController context;

    public StateUpdateTask(ElevatorController context, Entity state) {
        this.context = context;
        this.state = state;
    }

    @Override
    public final void run() {
        // Attach must happen before the phase moves on, since phase 4 assumes the sprite is
        // attached.
        this.state.pathing.attachModel(context.sprite, false, Vector3.Zero);
        this.context.phase = 4;
    }

}
