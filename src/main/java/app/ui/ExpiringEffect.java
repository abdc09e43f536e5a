/*
 * Plays a timed animation from frames of tile map entry (1, 252), choosing a frame by comparing
 * the time elapsed since construction with offset and window. Nothing is drawn before offset.
 * During the window, only calls with flag 0 draw, using frame 1. After the window, frames 2, 3 and
 * 4 follow in 100-unit steps, and the middle step also remaps the player's tile id. Flag 10 never
 * draws.
 */
package app.ui;

public final class ExpiringEffect extends Effect3 {

    public final int offset;
    public final int window;
    public final Event3 player;
    public final long startTime = Clock.getClock();

    public ExpiringEffect(int offset, int window, Event3 player) {
        this.offset = offset;
        this.window = window;
        this.player = player;
    }

    @Override
    public final void drawQuad(FlippedSpriteBatch batch, int flag, int x, int y) {
        if (10 == flag) {
            return;
        }
        final long delta = Clock.clock - startTime;
        if (offset > delta) {
            return; // effect has not started yet
        }
        // With offset 50 and window 200, delta 260 falls in the second step (250 to 350), so a
        // nonzero flag draws frame 3.
        if (delta > window + offset) {
            if (delta < window + offset + 100) {
                if (0 != flag) {
                    batch.draw(TileMapRegistry.INSTANCE.findFrame((byte) 1, 252, false).getFrame(2).getTexture(),
                            x, y);
                }
            } else if (delta < window + offset + 200) {
                if (0 == flag) {
                    return;
                }
                // Only tile ids 519 and 522 change, to 518 and 530 respectively, and the current
                // state is kept.
                if (player.getTileId() == 519 || player.getTileId() == 522) {
                    player.setState(
                            player.getState(),
                            (short) (player.getTileId() == 519
                                    ? 518
                                    : 530));
                }
                batch.draw(TileMapRegistry.INSTANCE.findFrame((byte) 1, 252, false).getFrame(3).getTexture(),
                        x, y);
            } else if (delta < window + offset + 300) {
                if (0 != flag) {
                    batch.draw(TileMapRegistry.INSTANCE.findFrame((byte) 1, 252, false).getFrame(4).getTexture(),
                            x, y);
                }
                return;
            } else {
                // From 300 past the window onward, frame 4 is drawn for every flag except 10.
                batch.draw(TileMapRegistry.INSTANCE.findFrame((byte) 1, 252, false).getFrame(4).getTexture(), x, y);
                return;
            }
            return;
        } else

        if (0 == flag) {
            batch.draw(TileMapRegistry.INSTANCE.findFrame((byte) 1, 252, false).getFrame(1).getTexture(), x, y);
            return;
        }
    }

    @Override
    public final boolean isReady() {
        // Becomes true 100 units after the last frame step begins.
        return Clock.clock - startTime > offset + window + 400;
    }
}
