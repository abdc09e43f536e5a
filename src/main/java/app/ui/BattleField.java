package app.ui;

/**
 * The view of a started battle (TutorialState.showBattle): the field that its move animations play
 * on, since they take the battle view as a GameScreen, of which the code gives no concrete one. The
 * camera rests where GameScreen's animations bring it back (startOffset, looking at endOffset) and
 * the particle effects spawn on a ParticleBatch over it. The field's scene (stage and unit models)
 * is missing art: render draws nothing, and the units' shadows, which the view disposes with them,
 * are blank placeholders. The turns run through the code's one turn loop, GameScreen3's (the unit
 * asked for its move, the queued messages played, the battle left once it is over), which the
 * field keeps without drawing it.
 */
public final class BattleField extends GameScreen {
    public final GameScreen3 turns;

    public BattleField(BattleScreen2 hud, Battle battle) {
        super(hud, battle, new CameraRig());
        this.cameraRig.position.set(startOffset);
        this.cameraRig.lookAt(endOffset.x, endOffset.y, endOffset.z);
        this.cameraRig.update();
        this.particleSystem = new ParticleBatch(this.cameraRig, 0);
        this.turns = new GameScreen3(battle, hud);
        this.shadeUnits();
    }

    /** Gives each unit on the field without a shadow its blank one: those of the start, and those sent in since (ActionTask2). */
    public final void shadeUnits() {
        for (Unit[] side : this.battle.units) {
            for (Unit unit : side) {
                if (unit != null && unit.shadow == null) {
                    unit.shadow = Actor.create(SpriteCache.EMPTY.newRegion().getTexture());
                }
            }
        }
    }

    @Override
    public void create() {
    }

    @Override
    public void render() {
    }

    /** The animations' step, then the turn loop's; the field is in the loop's state (the screen asks it). */
    @Override
    public void update() {
        super.update();
        Category before = this.turns.state;
        this.turns.update();
        this.state = this.turns.state;
        // The loop leaves its first state once the field's intro (missing art) is over: both sides'
        // monsters are out, and their cards (name, level, HP) show.
        if (before == Category.ZERO && this.state != Category.ZERO) {
            this.hud.setSideButtons(false, true);
            this.hud.setSideButtons(true, true);
        }
        this.shadeUnits();
    }

    @Override
    public void dispose() {
        super.dispose();
        this.turns.pool.dispose();
        this.particleSystem.dispose();
    }
}
