package app.ui;

/**
 * PatternShape's four-direction form (CodecTables): the patrol walks the four given directions in
 * order, each leg as long as PatternShape's (y cells across for directions 2 and 3, z cells
 * along for 0 and 1), instead of two directions and their mirrored reverse.
 */
public final class PermRule extends LayerSet {
    public PermRule(byte kind, byte... pattern) {
        super(kind, pattern[0]);
        MoveCommand[] legs = new MoveCommand[pattern.length];
        for (int i = 0; i < pattern.length; i++) {
            // The walks DOWN, UP, LEFT, RIGHT stand first in MoveCommand, at their direction codes.
            legs[i] = MoveCommand.VALUES[pattern[i]];
        }
        setLayers(legs);
    }

    @Override
    public int randomDelay() {
        return 0;
    }

    /** The leg that step x of the round falls on, counts below 1 raised to 1 as in PatternShape. */
    @Override
    public MoveCommand findLayer(int x, int y, int z) {
        int span = 0;
        for (MoveCommand leg : layers) {
            span += legLength(leg, y, z);
        }
        int step = x % span;
        for (MoveCommand leg : layers) {
            if ((step -= legLength(leg, y, z)) < 0) {
                return leg;
            }
        }
        return layers[layers.length - 1];
    }

    /** Whether walking the first half of the round from the end point meets the start point. */
    @Override
    public boolean isWithinTolerance(short startX, short startY, short endX, short endY, int stepX, int stepY) {
        stepX = Math.max(stepX, 1);
        stepY = Math.max(stepY, 1);
        if (startX == endX && startY == endY) {
            return true;
        }
        for (int pass = 0; pass < layers.length / 2; pass++) {
            byte direction = layers[pass].direction;
            int count = direction < 2 ? stepY : stepX;
            for (int i = 0; i < count; i++) {
                // As PatternShape steps the end point: 0 adds to y, 1 subtracts, 2 subtracts from x, 3 adds.
                if (direction == 0) endY++;
                else if (direction == 1) endY--;
                else if (direction == 2) endX--;
                else endX++;
                if (startX == endX && startY == endY) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int legLength(MoveCommand leg, int y, int z) {
        return leg.direction < 2 ? Math.max(z, 1) : Math.max(y, 1);
    }
}
