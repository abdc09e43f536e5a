/*
 * Skill effect that never plays, because canPlay always answers false. When built, it spawns auto
 * effect 320, waits 0.6, moves the caster, drives controller 1 of effect 320 and waits 0.6 again.
 */
package app.ui;

public final class PanelScene extends SkillEffect {

    public PanelScene(Unit caster) {
        super(caster);
    }

    @Override
    public final boolean canPlay(boolean isServerContext) {
        // False in both server and non-server contexts.
        return false;
    }

    @Override
    public final SkillEffect returnSelf1() {
        this.pendingSequence = Chain.create().beginSequence().addInstant(spawnAutoEffect(320)).delay(0.6F).end().beginSequence()
                .add(buildMoveAction((byte) 2, (short) 1546, 1, 14, 0.0F, 0.9921875F, this.caster)).add(buildControllerAction(-1, 320, 1, 9, 8, 0.4F)).end()
                .beginSequence().delay(0.6F).end().beginSequence().end();
        
        pendingSequence.start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
