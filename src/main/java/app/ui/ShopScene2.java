/*
 * Skill-effect animation that hides layer 18, tints layer 4 and moves the caster through three
 * move actions and two centred effects. It then spawns auto effect 608 and drives controller 0
 * several times before undoing the tint, the decal and the hide, and fading.
 */
package app.ui;

public final class ShopScene2 extends SkillEffect {

    public ShopScene2(Unit caster) {
        super(caster);
    }

    @Override
    public final SkillEffect returnSelf1() {

        // combineChains receives the main chain and a separate controller action at 1.25 as its
        // second argument. Tint 4 and decal 18 both rise 0 to 0.75 and later fall 0.75 to 0 with
        // the same colour value, and the hide of layer 18 is undone just before the final fade.
        // Keep these pairs matched when editing.
        this.pendingSequence = ChainCombiner.combineChains(Chain.create().beginSequence().addInstant(makeHiddenAction(18, true)).add(applyTint(4, 32767, 0.0F, 0.75F, 0.075F)).add(buildPositionAction(1, 0.4F)).end().beginSequence()
                .add(buildMoveAction((byte) 2, (short) 1445, 1, 14, 0.0F, 0.859375F, this.caster)).add(buildCenterEffect(1, 0, 0.0F, 1280.0F))
                .add(buildCenterEffect(1, 1, 640.0F, 640.0F)).add(buildMoveAction((byte) 2, (short) 1509, 2, 14, 1000.0F, 0.9375F, this.caster))
                .add(buildMoveAction((byte) 2, (short) 1509, 1, 14, 1166.6666F, 0.46875F, this.caster))
                .add(buildDecalFade(18, 0.75F, 0.0F, 0.75F, BinaryDecoding.rgb555ToColor(32767))).addInstant(spawnAutoEffect(608)).add(buildControllerAction(-1, 608, 0, 11, 8, 0.75F))
                .add(buildControllerAction(-1, 608, 0, 11, 8, 0.25F)).add(buildControllerAction(-1, 608, 0, 11, 8, 0.5F)).add(buildControllerAction(-1, 608, 0, 11, 8, 1.0F)),
                buildControllerAction(-1, 608, 0, 11, 8, 1.25F)).add(applyTint(4, 32767, 0.75F, 0.0F, 0.075F))
                .add(buildDecalFade(18, 0.75F, 0.75F, 0.0F, BinaryDecoding.rgb555ToColor(32767))).addInstant(makeHiddenAction(18, false)).add(buildFadeAction(0.4F, 0.0F)).end().beginSequence().end();
        
        this.pendingSequence.start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
