/*
 * Builds short tween sequences that slide a widget along one axis relative to an aligned position,
 * and starts them on the tutorial state's tween manager. Alignment ordinals 0 and 2 move property
 * 1 using width and x, and ordinals 3 and 4 move property 2 using height and y. Any other ordinal
 * yields an empty sequence that is still started. Both methods use the same edge offsets, one
 * moving toward the aligned spot and the other away from it.
 */
package app.ui;

public abstract class ConstraintBuilder {

    // places the widget off its aligned edge, then tweens it to the aligned position
    public static void animateIn(Align alignment, Widget3 widget, int offset, int x, int y) {
        Chain result = Chain.createSequence();
        // The offset is added on both axes, whatever the direction of travel.
        int adjustedX = alignment.computeX(x, widget.getWidth()) + offset;
        int adjustedY = alignment.computeY(y, widget.getHeight()) + offset;
        Action3 start;
        Action3 anim;
        switch (alignment.ordinal()) {
            // Example: computed x 100, width 50, offset 0; the widget is set to 50 at once, then
            // tweens to 100 over 0.15.
            case 0:
                start = Action3.set(1, widget);
                start.targetValues[0] = adjustedX - widget.getWidth();
                Chain chain = result.push(start);
                anim = Action3.to(widget, 1, 0.15f);
                anim.targetValues[0] = adjustedX;
                chain.push(anim);
                break;
            case 2:
                start = Action3.set(1, widget);
                start.targetValues[0] = widget.getWidth() + adjustedX;
                chain = result.push(start);
                anim = Action3.to(widget, 1, 0.15f);
                anim.targetValues[0] = adjustedX;
                chain.push(anim);
                break;
            case 3:
                start = Action3.set(2, widget);
                start.targetValues[0] = adjustedY - widget.getHeight();
                chain = result.push(start);
                anim = Action3.to(widget, 2, 0.15f);
                anim.targetValues[0] = adjustedY;
                chain.push(anim);
                break;
            case 4:
                start = Action3.set(2, widget);
                start.targetValues[0] = widget.getHeight() + adjustedY;
                chain = result.push(start);
                anim = Action3.to(widget, 2, 0.15f);
                anim.targetValues[0] = adjustedY;
                chain.push(anim);
                break;
            default:
                break;
        }
        // Nothing is returned, so callers cannot attach a callback to this chain.
        result.start(GameGlobals.tutorialState.tweenManager);
    }

    public static Chain buildConstraints(Align alignment, Widget3 widget, int x, int y, ScheduledMidTickListener bounds) {
        Chain result = Chain.createSequence();
        // No offset and no initial set step, so the tween starts from the widget's current value.
        int adjustedX = alignment.computeX(x, widget.getWidth());
        int adjustedY = alignment.computeY(y, widget.getHeight());
        Action3 anim;
        switch (alignment.ordinal()) {
            case 2:
                anim = Action3.to(widget, 1, 0.15f);
                // Example: computed x 100 and width 50 give a target of 150, the same place
                // animateIn's ordinal-2 case starts from.
                anim.targetValues[0] = adjustedX + widget.getWidth();
                result.push(anim);
                break;
            case 3:
                anim = Action3.to(widget, 2, 0.15f);
                anim.targetValues[0] = adjustedY - widget.getHeight();
                result.push(anim);
                break;
            case 4:
                anim = Action3.to(widget, 2, 0.15f);
                anim.targetValues[0] = adjustedY + widget.getHeight();
                result.push(anim);
                break;
            case 0:
                anim = Action3.to(widget, 1, 0.15f);
                anim.targetValues[0] = adjustedX - widget.getWidth();
                result.push(anim);
                break;
            default:
                break;
        }
        // A null callback keeps whatever callback the new chain already has.
        if (bounds != null) {
            result.setCallback(bounds);
        }
        return (Chain) result.start(GameGlobals.tutorialState.tweenManager);
    }
}
