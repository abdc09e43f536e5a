package app.ui;

/**
 * The draw state of an entity (Entity2.animation, Entity.display): GameClient.updateMovement marks
 * the player's and its attachment's as invalidated on each step. The code doesn't give more of it.
 */
public final class AnimState {
    public boolean invalidated;
    /** The frame shown (the world's: AvatarCustomizePanel draws its preview at it); the code doesn't give what advances it. */
    public byte frame;
}
