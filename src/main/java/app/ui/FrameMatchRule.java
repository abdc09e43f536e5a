/*
 * Collision rule tied to the frame's current path point, frame.paths[frame.index], read as x, y
 * and level. Events at that point are handled specially; elsewhere, only the level decides.
 */
package app.ui;

public final class FrameMatchRule extends CollisionRule {
    public final PatrolUnit frame;

    public FrameMatchRule(PatrolUnit frame) {
        this.frame = frame;
    }

    @Override
    public final boolean canMergeInto(Event3 origin, Event3 target, Entity2 resolver, byte index) {
        // Away from the current point merging is refused; at it, the base rule decides.
        return origin.getX() == frame.paths[frame.index][0] && origin.getY() == frame.paths[frame.index][1] && origin.getLevel() == frame.paths[frame.index][2] ? super.canMergeInto(origin, target, resolver, index) : false;
    }

    @Override
    public final boolean isBlocking(Event3 ereader, Entity2 parent, byte rule, byte destination) {
        if (ereader.getX() == frame.paths[frame.index][0] && ereader.getY() == frame.paths[frame.index][1] && ereader.getLevel() == frame.paths[frame.index][2]) {
            return (Object) this instanceof SimpleHandler;
        } else {
            // Away from the current point, any nonzero level blocks.
            return ereader.getLevel() != 0;
        }
    }
}
