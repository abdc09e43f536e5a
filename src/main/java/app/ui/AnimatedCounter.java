package app.ui;

public final class AnimatedCounter extends Widget3 {
    private static final int MOVE_DELAY = 250;
    public int targetLevel = 0;
    public int currentLevel = 0;
    public long lastStepTime = 0L;
    public final LayoutCache renderer;

    public AnimatedCounter() {
        renderer = new LayoutCache(this);
        renderer.setFrames(TileSheet.INSTANCE.getHeader());
        renderer.setSize(16, 16);
        // The counter starts away from targetLevel, which is 0, so it animates toward the random
        // level.
        currentLevel = RandomUtil.nextInt(4);
    }

    @Override
    public final void onUpdate(Event dz) {
        super.onUpdate(dz);
        if (currentLevel != targetLevel) {
            long elapsed = Clock.clock;
            // The shown level moves one step toward currentLevel every MOVE_DELAY ms.
            if (lastStepTime + MOVE_DELAY < elapsed && currentLevel != targetLevel) {
                if (currentLevel > targetLevel) {
                    // The trigger fires only on steps where the drawn level rises.
                    GameGlobals.screenManager.playSound((byte)1, (short)91);
                }
                targetLevel += currentLevel > targetLevel ? 1 : -1;
                // Restarting the delay from now means one update takes at most one step, even
                // after a long gap.
                lastStepTime = elapsed;
            }
        }
        // Draws targetLevel tiles stacked 16 px apart, so level 3 draws at y offsets 0, 16 and 32.
        for (int i = 0; i < targetLevel; i++) {
            renderer.offsetX = x;
            renderer.offsetY = y + (i * 16);
            renderer.update();
        }
    }
}
