package app.ui;

/**
 * The card of one of the player's own units (StatusPanel's view). The code gives neither its theme
 * name nor its size: the name follows its slim variant's ("battle-gui-self-slim"), the size and
 * layout are the other side's panel's, taller on desktop for the count line.
 */
public class SelfBattleHud extends CardWidget {

    public SelfBattleHud(BaseStage stage, byte side, byte slot, Battle state) {
        super(stage, side, slot, state);
    }

    @Override
    public boolean canAct() {
        return true;
    }

    @Override
    public String getTitle() {
        return "battle-gui-self";
    }

    @Override
    public int getMaxValue() {
        return GameGlobals.isTouchOrMobile() ? 320 : 306;
    }

    @Override
    public int getCount() {
        return GameGlobals.isTouchOrMobile() ? 39 : 28;
    }

    @Override
    public void setBounds(int x, int y, int width, int height, boolean fromAttr) {
        // Clamped to at least 1 so an empty title never gets a zero size.
        titleLabel.setMinSize(Math.max(1, titleLabel.getTextWidth()), Math.max(1, titleLabel.getTextHeight()));
        progressBar.validate();
        if (GameGlobals.isTouchOrMobile()) {
            portrait.setPosition(x + 10, y - titleLabel.getTextHeight() / 3 - portrait.getHeight() / 2);
            progressBar.setPosition(progressBar.getX(), y + 6);
            countLabel.setPosition(x + 45, y + 55);
        } else {
            portrait.setPosition(x + 23, y - 12 - portrait.getHeight() / 2);
            progressBar.setPosition(progressBar.getX(), y + 2);
            countLabel.setPosition(x + 50, y + 40);
        }
    }
}
