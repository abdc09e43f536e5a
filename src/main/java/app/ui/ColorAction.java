/*
 * Builds one chain of two move actions on the caster plus a custom effect named spawn_black_hole,
 * stores it as the pending sequence, attaches it to the camera and hands it to the scene.
 */
package app.ui;

public final class ColorAction extends ScreenState {

    public ColorAction(Unit self) {
        super(self);
    }

    @Override
    public SkillEffect returnSelf1() {
        Unit u = caster;
        Chain c = Chain.create().begin()
                .then(buildMoveAction((byte) 2, (short)2044, 1, 14, 0.0F, 0.75F, u))
                .then(buildMoveAction((byte) 2, (short)1885, 1, 14, 4250.0F, 0.75F, u))
                .with(makeCustomEffectNamed("spawn_black_hole"))
                .end();
        pendingSequence = c;
        c.attach(getCamera());
        scene.setPendingChain(c);
        return this;
    }
}
