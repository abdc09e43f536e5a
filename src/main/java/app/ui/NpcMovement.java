package app.ui;

/**
 * Whether the NPCs walk their routes (ActorState.updateRecursive stops at once when it is off).
 * The code names the switch but doesn't give it, nor anything that turns it off: on by default.
 */
public final class NpcMovement {
    public static boolean enabled = true;

    private NpcMovement() {
    }
}
