/*
 * Builds a board of six top, eight middle and ten bottom sprites, plus one flame sprite, at fixed
 * coordinates, and registers each with the entity manager. processShorts reads a command code from
 * data[0]. Code 396 plays one middle sprite. Code 397 plays one bottom sprite, marks it revealed
 * and schedules a DelayedRestore with a delay of 1200. Code 399 plays sprites chosen by bit masks
 * and then calls settleTiles, which plays a top sprite once every bottom index listed for it in
 * slotIndices is revealed.
 */
package app.ui;

/**
 * Board scene with three groups of pieces placed at fixed positions and a single
 * extra piece. Messages play piece animations; a top piece plays once all of its
 * bottom pieces have been revealed.
 */
public final class BoardScene extends EntityManager {

    public final Sprite[] topPieces = new Sprite[6];
    /**
     * settleTiles sets an entry once topPieces[i] has played and skips that entry on later calls,
     * so each top piece plays at most once.
     */
    public final boolean[] topDone = new boolean[6];

    // Indices into bottomPieces that must all be revealed before topPieces[i] plays
    public static final short[][] slotIndices = {
            {0, 1}, {2, 3}, {4, 5}, {6}, {7}, {8, 9}
    };

    public final Sprite[] middlePieces = new Sprite[8];

    public final Sprite[] bottomPieces = new Sprite[10];
    /**
     * An entry turns true when command 397 or 399 plays bottomPieces[i], and nothing here resets
     * it; settleTiles reads it through slotIndices.
     */
    public final boolean[] revealed = new boolean[10];
    /**
     * Entry i is passed to createDoorSprite for bottomPieces[i], so its length must match
     * bottomPieces.
     */
    public final boolean[] flipped = {
            false, true, false, true, false, true, true, true, false, true
    };

    // Piece positions (x, y, z)
    public final float[][] topPositions = {
            {8.125f, 0.0f, 4.375f}, {6.625f, 0.0f, 5.375f}, {9.625f, 0.0f, 5.375f},
            {5.125f, 0.0f, 6.375f}, {6.625f, 0.0f, 7.375f}, {9.625f, 0.0f, 7.375f}
    };

    public final float[][] middlePositions = {
            {6.625f, 0.0f, 4.375f}, {9.625f, 0.0f, 4.375f}, {5.125f, 0.0f, 5.375f},
            {8.125f, 0.0f, 5.375f}, {11.125f, 0.0f, 5.375f}, {6.625f, 0.0f, 6.375f},
            {8.125f, 0.0f, 7.375f}, {11.125f, 0.0f, 7.375f}
    };

    /**
     * Row i gives the translation of bottomPieces[i].
     */
    public final float[][] bottomPositions = {
            {7.625f, 0.0f, 4.375f}, {8.625f, 0.0f, 4.375f}, {6.125f, 0.0f, 5.375f},
            {7.125f, 0.0f, 5.375f}, {9.125f, 0.0f, 5.375f}, {10.125f, 0.0f, 5.375f},
            {5.625f, 0.0f, 6.375f}, {7.125f, 0.0f, 7.375f}, {9.125f, 0.0f, 7.375f},
            {10.125f, 0.0f, 7.375f}
    };

    public BoardScene(RoadBuilder gameWorld) {
        super(gameWorld);

        // Each loop pairs sprite slot i with row i of its positions array, so every positions
        // array needs at least as many rows as its sprite array.
        for (int i = 0; i < topPieces.length; i++) {
            topPieces[i] = SpriteFactory.getInstance().createCoinSprite();
            topPieces[i].transform.translate(topPositions[i][0], topPositions[i][1], topPositions[i][2]);
            topPieces[i].update();
            addEntity(topPieces[i]);
        }

        for (int i = 0; i < middlePieces.length; i++) {
            middlePieces[i] = SpriteFactory.getInstance().createFountainSprite();
            middlePieces[i].transform.translate(middlePositions[i][0], middlePositions[i][1], middlePositions[i][2]);
            middlePieces[i].update();
            addEntity(middlePieces[i]);
        }

        for (int i = 0; i < bottomPieces.length; i++) {
            bottomPieces[i] = SpriteFactory.getInstance().createDoorSprite(flipped[i]);
            bottomPieces[i].transform.translate(bottomPositions[i][0], bottomPositions[i][1], bottomPositions[i][2]);
            bottomPieces[i].update();
            addEntity(bottomPieces[i]);
        }

        // The flame is held only in a local variable, so processShorts cannot address it.
        Sprite flame = SpriteFactory.getInstance().createFlameSprite();
        flame.transform.translate(8.125f, 0.0f, 8.375f);
        flame.update();
        addEntity(flame);
    }

    @Override
    public void processShorts(short[] data) {
        // Empty input is ignored, and each case checks its own length and index range, so a
        // malformed command does nothing.
        if (data.length < 1) return;

        switch (data[0]) {
            case 396: // play one middle piece
                if (data.length < 2 || data[1] < 0 || data[1] >= middlePieces.length) break;
                middlePieces[data[1]].play(0, false, null);
                break;

            case 397: // reveal one bottom piece
                if (data.length < 2 || data[1] < 0 || data[1] >= bottomPieces.length) break;
                bottomPieces[data[1]].speed = 1.25f;
                bottomPieces[data[1]].play(0, false, null);
                // This case does not call settleTiles itself.
                revealed[data[1]] = true;

                // Schedule the delayed follow-up task
                TaskRunner.shared.schedule(new DelayedRestore(this), 1200L);
                break;

            case 399: // bulk update from bit masks with near-instant playback
                // data[1] is the middle mask and data[2] the bottom mask; bit i selects sprite i.
                // For example, a mask of 5 (binary 101) plays sprites 0 and 2.
                if (data.length < 3) break;
                short fountainMask = data[1];
                short doorMask = data[2];

                for (int i = 0; i < middlePieces.length; i++) {
                    if ((fountainMask & (1 << i)) != 0) {
                        // The very large speed gives the near-instant playback that the case label
                        // describes.
                        middlePieces[i].speed = 100000000;
                        middlePieces[i].play(0, false, null);
                    }
                }
                // Only bits 0 to 9 of the bottom mask are tested, so higher bits have no effect.
                for (int i = 0; i < bottomPieces.length; i++) {
                    if ((doorMask & (1 << i)) != 0) {
                        bottomPieces[i].speed = 100000000;
                        bottomPieces[i].play(0, false, null);
                        revealed[i] = true;
                    }
                }

                // Top pieces whose bottom indices are now all revealed also play at near-instant
                // speed.
                settleTiles(true);
                break;
        }
    }

    /** Plays each top piece whose bottom pieces are all revealed */
    public final void settleTiles(boolean fast) {
        // For example, slotIndices[0] is {0, 1}, so topPieces[0] plays only after revealed[0] and
        // revealed[1] are both true.
        for (int i = 0; i < topPieces.length; i++) {
            if (topDone[i]) continue;

            boolean allRevealed = true;
            for (short index : slotIndices[i]) {
                if (!revealed[index]) {
                    allRevealed = false;
                    break;
                }
            }

            if (allRevealed) {
                // Passing true gives the near-instant speed used by command 399; passing false
                // gives normal speed 1.0.
                if (fast) {
                    topPieces[i].speed = 100000000;
                } else {
                    topPieces[i].speed = 1.0f;
                }

                topPieces[i].play(0, false, null);
                topDone[i] = true;
            }
        }
    }
}
