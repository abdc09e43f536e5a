/*
 * When the player enters, turns the tutorial camera toward each stored piece whose flipped
 * direction matches the player's facing. Yaw and pitch come from the piece's codes and are queued
 * as half-second animations on a chain run on the tutorial screen.
 */
package app.ui;

public final class PieceRotationBehavior extends TileBehavior
{

    public final DrawList pieces;

    @Override
    public final void onEnter(Entity2 entity, Event3 event) {
        // Entities other than the world's player are ignored.
        if (entity == GameGlobals.gameWorld.player) {
            BagIterator iterator = pieces.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                ConstantRecord piece = (ConstantRecord)iterator.next();
                if (DirectionUtil.flip((byte)piece.direction) == entity.template.facing) {
                    // A fresh overlay camera is requested for each matching piece.
                    CameraRig cam = ((AbstractWorldRenderer)GameGlobals.tutorialState.renderer).createOverlay();
                    float yaw = 0.0F;
                    // Rotation codes map to yaw: 0 to 0, 40 to 40, 45 to 45, 220 to -45, 240 to
                    // -25. Any other code is printed and keeps yaw 0.
                    switch (piece.rotationCode) {
                    case 0:
                        break;

                    case 40:
                        yaw = 40F;
                        break;

                    case 45:
                        yaw = 45F;
                        break;

                    case 220:
                        yaw = -45F;
                        break;

                    case 240:
                        yaw = -25F;
                        break;

                    default:
                        System.out.println((new StringBuilder()).append("unk rotation = ").append(piece.rotationCode).toString());
                        break;
                    }
                    float pitch;
                    // A nonzero pitch code is shifted by -45, so 30 gives -15; a zero code gives
                    // -56.
                    if (piece.pitchCode != 0) {
                        pitch = (float)piece.pitchCode + -45F;
                    } else {
                        pitch = -56F;
                    }
                    Chain chain = Chain.instance().newQueue();
                    // A yaw or pitch step is queued only when the camera's current value differs,
                    // so a matching camera gets an empty chain.
                    if (cam.yawSpeed != yaw) {
                        Action3 yawAnim = Action3.create(cam, 5, 0.5F);
                        yawAnim.values[0] = yaw;
                        chain.add(yawAnim);
                    }
                    if (cam.pitchSpeed != pitch) {
                        Action3 pitchAnim = Action3.create(cam, 6, 0.5F);
                        pitchAnim.values[0] = pitch;
                        chain.add(pitchAnim);
                    }
                    // The chain is ended before run hands it to the tutorial screen.
                    chain.end();
                    chain.run(GameGlobals.tutorialState.screen);
                }
            } while (true);
            return;
        } else {
            return;
        }
    }

    /**
     * Starts with the one piece given; pieces is not added to anywhere else here.
     */
    public PieceRotationBehavior(ConstantRecord piece) {
        pieces = new DrawList();
        pieces.add(piece);
    }
}
