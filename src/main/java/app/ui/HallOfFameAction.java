package app.ui;

/**
 * The console's "halloffame": plays the Hall of Fame (HallOfFameScreen) over the game, as "hatch"
 * plays the hatch. JUDGEMENT: the code gives the scene no opener; the console's scene command is
 * the place its kind points to. The scene takes the party in the world.
 */
public final class HallOfFameAction extends NamedHandler {

    public HallOfFameAction() {
        super("halloffame");
    }

    @Override
    public final void onMessage(String[] args) {
        GameGlobals.tutorialState.playScene(new HallOfFameScreen((byte) 0));
    }
}
