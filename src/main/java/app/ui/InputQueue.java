/*
 * Queues MoveCommands and turns each into a new target position plus timing, then interpolates
 * between the previous and the new target. enqueue may be called from any thread, and each
 * dispatchNext call applies at most one command, only once the timers allow it. The interpolate
 * methods read the same fields, return the position scaled by 16 or by 0.25, and snap currentX or
 * currentY to the target once the move time has passed.
 */
package app.ui;

import java.util.LinkedList;

public final class InputQueue {
    public static final  InputQueue INSTANCE     = new InputQueue();
    /**
     * Guarded by synchronizing on the list itself in enqueue and dispatchNext.
     */
    public final        LinkedList  queue         = new LinkedList();
    public              short       targetX       = 0;
    public              short       targetY       = 0;
    public               short       currentX      = 0;
    public               short       currentY      = 0;
    public               long        lastPositiveTime = 0;
    public               long        lastNegativeTime = 0;
    public               long        lastMoveTime     = 0;
    public               long        nextActionTime   = 0;
    public               int         moveDuration     = 0;
    public               int         moveSteps        = 0;

    /**
     * Commands are appended in argument order, and null entries are skipped.
     */
    public final void enqueue(final MoveCommand... commands) {
        synchronized (queue) {
            for (final MoveCommand moveCommand : commands) {
                final MoveCommand command;
                if ((command = moveCommand) != null) {
                    queue.add(command);
                }
            }
        }
    }

    public final void dispatchNext() {
        final long time;
        // Three gates must all pass: nextActionTime has been reached, more than moveDuration has
        // passed since the last command with steps or animation, and more than 100 has passed
        // since the last command without either.
        if (nextActionTime <= (time = Clock.now) && (time - lastPositiveTime > (long) moveDuration && time - lastNegativeTime > 100L)) {
            synchronized (queue) {
                final MoveCommand moveCommand;
                if ((moveCommand = (MoveCommand) queue.poll()) != null) {
                    applyCommand(moveCommand);
                }
            }
        }
    }

    /**
     * Sets current and target to the same point and zeroes steps and timers, so interpolation
     * returns that point at once and the next dispatchNext is not held back.
     */
    public final void reset(final short targetX, final short targetY) {
        this.targetX = targetX;
        this.targetY = targetY;
        this.currentX = targetX;
        this.currentY = targetY;
        this.moveSteps = 0;
        this.lastPositiveTime = 0L;
        this.lastNegativeTime = 0L;
        this.lastMoveTime = 0L;
        this.nextActionTime = 0L;
        this.moveDuration = 0;
    }

    public final int interpolateX() {
        final int steps;
        final short currentX;
        if ((steps = moveSteps) > 0 && (currentX = this.currentX) != this.targetX) {
            final long elapsed;
            final long elapsedCheck = elapsed = Clock.now - this.lastMoveTime;
            // Integer division: a moveDuration of 200 over 2 steps gives 100 per tile. If the
            // result is 0, the comparison below fails for any non-negative elapsed time, so the
            // division by stepDuration is never reached.
            final int stepDuration = moveDuration / steps;
            // Example: currentX 5, targetX 7, stepDuration 100 and elapsed 50 give 80 + 8 = 88
            // while moving right; at an elapsed time of 200 or more, it snaps to 7 and returns
            // 112.
            if (elapsedCheck < (long) (stepDuration * Math.abs(currentX - this.targetX))) {
                final short current;
                if ((current = this.currentX) > this.targetX) {
                    return current * 16 - (int) (elapsed * 16L / (long) stepDuration);
                }
                return current * 16 - (int) (elapsed * 16L / (long) stepDuration) * -1;
            }
        }
        // Writes currentX, so later calls skip the animation until a new command moves the target.
        return (this.currentX = this.targetX) * 16;
    }

    public final int interpolateY() {
        final int steps;
        final short currentY;
        if ((steps = moveSteps) > 0 && (currentY = this.currentY) != this.targetY) {
            final long elapsed;
            final long elapsedCheck = elapsed = Clock.now - this.lastMoveTime;
            final int stepDuration = moveDuration / steps;
            if (elapsedCheck < (long) (stepDuration * Math.abs(currentY - this.targetY))) {
                final short current;
                // Mirrors the X case: the value moves from current toward target by 16 per step
                // time.
                if ((current = this.currentY) < this.targetY) {
                    return current * 16 + (int) (elapsed * 16L / (long) stepDuration);
                }
                return (int) (elapsed * 16L / (long) stepDuration) * -1 + current * 16;
            }
        }
        return (this.currentY = this.targetY) * 16;
    }

    public final float interpolateXf() {
        final int steps;
        final short currentX;
        if ((steps = moveSteps) > 0 && (currentX = this.currentX) != this.targetX) {
            final long elapsed;
            final long elapsedCheck = elapsed = Clock.now - this.lastMoveTime;
            // Float form of the X interpolation: the step time is not truncated, and the result is
            // scaled by 0.25 instead of 16.
            final float stepDuration = (float) moveDuration / steps;
            if (elapsedCheck < stepDuration * Math.abs(currentX - this.targetX)) {
                final short current;
                if ((current = this.currentX) > this.targetX) {
                    return current * 0.25f - elapsed * 0.25f / stepDuration;
                }
                return current * 0.25f - elapsed * 0.25f / stepDuration * -1.0f;
            }
        }
        return (this.currentX = this.targetX) * 0.25f;
    }

    public final float interpolateYf() {
        final int steps;
        final short currentY;
        if ((steps = moveSteps) > 0 && (currentY = this.currentY) != this.targetY) {
            final long elapsed;
            final long elapsedCheck = elapsed = Clock.now - this.lastMoveTime;
            final float stepDuration = (float) moveDuration / steps;
            if (elapsedCheck < stepDuration * Math.abs(currentY - this.targetY)) {
                final short current;
                if ((current = this.currentY) < this.targetY) {
                    return elapsed * 0.25f / stepDuration + current * 0.25f;
                }
                return elapsed * 0.25f / stepDuration * -1.0f + current * 0.25f;
            }
        }
        return (this.currentY = this.targetY) * 0.25f;
    }

    /**
     * The direction moves the target by steps along one axis: 0 adds to Y, 1 subtracts from Y, 2
     * subtracts from X, 3 adds to X, and any other value leaves it unchanged. The sums are cast to
     * short, so they wrap past 32767.
     */
    public final void applyCommand(final MoveCommand moveCommand) {
        final short targetX = this.targetX;
        final short targetY = this.targetY;
        short newTargetX;
        short newTargetY;
        switch (moveCommand.direction) {
            case 0: {
                newTargetY = (short) (targetY + moveCommand.steps);
                newTargetX = targetX;
                break;
            }
            case 1: {
                newTargetY = (short) (targetY - moveCommand.steps);
                newTargetX = targetX;
                break;
            }
            case 2: {
                newTargetX = (short) (targetX - moveCommand.steps);
                newTargetY = targetY;
                break;
            }
            case 3: {
                newTargetX = (short) (targetX + moveCommand.steps);
                newTargetY = targetY;
                break;
            }
            default: {
                newTargetY = targetY;
                newTargetX = targetX;
                break;
            }
        }
        // Mode 2 replaces the direction move with a diagonal step to (x+1, y-1), and mode 1 with
        // one to (x-1, y+1). Mode 3 resets everything to (0, 0) and skips the timing below.
        switch (MoveModes.ordinalMap[moveCommand.index]) {
            default: {
                break;
            }
            case 2: {
                newTargetX = (short) (targetX + 1);
                newTargetY = (short) (targetY - 1);
                break;
            }
            case 3: {
                reset((short) 0, (short) 0);
                return;
            }
            case 1: {
                newTargetX = (short) (targetX - 1);
                newTargetY = (short) (targetY + 1);
                break;
            }
        }
        this.targetX = newTargetX;
        this.targetY = newTargetY;
        // The old target becomes the start of the new animation, so interpolation runs from where
        // the last move ended.
        this.currentX = targetX;
        this.currentY = targetY;
        moveSteps = moveCommand.steps;
        // A command with no steps and no animation only stamps lastNegativeTime and leaves
        // lastMoveTime alone.
        if (moveSteps <= 0 && !moveCommand.animated) {
            this.lastNegativeTime = Clock.now;
        } else {
            this.lastPositiveTime = Clock.now;
        }
        if (moveSteps > 0 || moveCommand.animated) {
            this.lastMoveTime = Clock.now;
        }
        // Example: a delay of 200 at time 1000 sets moveDuration to 200 and nextActionTime to
        // 1200.
        nextActionTime = (moveDuration = moveCommand.delay) + Clock.now;
    }
}
