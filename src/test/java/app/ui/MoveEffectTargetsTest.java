/*
 * Builds ParticleEffectExt effects from ParticleControllerExt controllers that carry a start and
 * an end TargetType, and checks how positions given per target reach them: a controller's
 * transform takes its start target's position, and positionOf gives its end target's. It also
 * checks that copy() keeps these fields and that a head controller passes them on to its trail.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.g3d.particles.ParticleController;
import com.badlogic.gdx.graphics.g3d.particles.ParticleControllerExt;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;
import com.badlogic.gdx.graphics.g3d.particles.TargetType;
import com.badlogic.gdx.graphics.g3d.particles.emitters.RegularEmitter;
import com.badlogic.gdx.graphics.g3d.particles.renderers.BillboardRenderer;
import com.badlogic.gdx.math.Vector3;
import org.junit.jupiter.api.Test;

/** A move's effect is placed by target: each controller stands at its start target and aims at its end. */
class MoveEffectTargetsTest {

    static ParticleControllerExt controller(TargetType start, TargetType end) {
        ParticleControllerExt controller = new ParticleControllerExt("c", new RegularEmitter(), new BillboardRenderer());
        controller.setTargets(start, end);
        return controller;
    }

    @Test
    void controllersStandAtTheirStartTarget() {
        ParticleControllerExt towardsEnemy = controller(TargetType.CASTER, TargetType.ENEMY);
        ParticleControllerExt backToCaster = controller(TargetType.ENEMY, TargetType.CASTER);
        ParticleController plain = new ParticleController("p", new RegularEmitter(), new BillboardRenderer());
        ParticleEffectExt effect = new ParticleEffectExt();
        // A plain library controller sits among the extended ones, so positioning the effect must
        // pass over it without moving it.
        effect.getControllers().addAll(towardsEnemy, backToCaster, plain);

        // Each call reaches every extended controller: the one starting at that target moves
        // there, and the one ending there records it as its aim.
        effect.setPositionForAllControllers(TargetType.CASTER, new Vector3(1, 2, 3));
        effect.setPositionForAllControllers(TargetType.ENEMY, new Vector3(7, 0, -4));

        assertEquals(new Vector3(1, 2, 3), towardsEnemy.transform.getTranslation(new Vector3()));
        assertEquals(new Vector3(7, 0, -4), towardsEnemy.positionOf(TargetType.ENEMY));
        assertEquals(new Vector3(7, 0, -4), backToCaster.transform.getTranslation(new Vector3()));
        assertEquals(new Vector3(1, 2, 3), backToCaster.positionOf(TargetType.CASTER));
        // A controller of the library knows no targets and stays where it was.
        assertTrue(plain.transform.getTranslation(new Vector3()).isZero());
    }

    @Test
    void aCopiedEffectKeepsTargetsAndTrail() {
        ParticleControllerExt head = controller(TargetType.CASTER, TargetType.ENEMY_FIELD);
        head.trailController = 1;
        head.setTargetPosition(TargetType.ENEMY_FIELD, new Vector3(0, 0, 9));
        ParticleEffectExt effect = new ParticleEffectExt();
        effect.getControllers().addAll(head, controller(TargetType.ZERO, TargetType.ZERO));
        // The checks read the copy, so they show copy() carries the end target, the trail index
        // and the stored positions, not only the library's own fields.
        ParticleEffectExt copy = effect.copy();

        ParticleControllerExt copied = (ParticleControllerExt) copy.getControllers().get(0);
        assertEquals(TargetType.ENEMY_FIELD, copied.endTarget);
        assertEquals(1, copied.trailController);
        assertEquals(new Vector3(0, 0, 9), copied.positionOf(TargetType.ENEMY_FIELD));

        ParticleControllerExt trail = (ParticleControllerExt) copy.getControllers().get(1);
        // The trail starts at ZERO to ZERO; after the update it has the head's start target and
        // its ENEMY_FIELD position (0, 0, 9).
        copied.updateTrailController(trail);
        assertEquals(TargetType.CASTER, trail.startTarget);
        assertEquals(new Vector3(0, 0, 9), trail.positionOf(TargetType.ENEMY_FIELD));
    }
}
