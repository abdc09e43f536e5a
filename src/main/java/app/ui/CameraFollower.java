/*
 * Builds an overworld object that is turned -90 degrees about the Y axis on construction and given
 * blending and an alpha test; followTarget then places it just above the position it receives.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class CameraFollower extends OverworldObject {

    public CameraFollower(final Scene ActionMap) {
        super(ActionMap, 14f);

        this.transform.rotate(new Vector3(0f, 1f, 0f), -90f);

        // The cast requires the first material to be a ColorTarget.
        final ColorTarget targetShip = (ColorTarget) this.materials.get(0);

        targetShip.add(new BlendState());
        targetShip.add(new MaterialAttribute(MaterialAttribute.AlphaTest, 0.01f));
    }

    @Override
    public final void followTarget(final Vector3 target) {
        // Writes into the shared scratch vector and lifts it by 0.0125 on Y, so the caller's
        // target vector is left unchanged.
        this.transform.setTranslation(
                OverworldObject.scratchVector.set(
                                target
                        )
                        .add(0f, 0.0125f, 0f)
        );
    }

}
