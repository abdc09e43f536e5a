/*
 * Builds a scene of rotatable pieces, chosen from a table by the route key, and animates them. The
 * constructor creates or reuses one sprite per unit id, hides its root and wraps it in a
 * LightSource. processShorts assigns new target angles and either snaps the pieces to them or sets
 * the global transition flag. update then eases pending pieces toward their targets and clears the
 * flag when one arrives. Two keys also get a looping sprite that is enabled by a flag check, and
 * dispose releases the cached sprites.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class RotatingPieceScene extends EntityManager {

    /**
     * Scratch objects that update and processShorts reuse; they are static, so every instance
     * shares them.
     */
    public static final Vector3 tempAxis = new Vector3();
    public static final Quaternion tempQuaternion = new Quaternion();
    /**
     * Maps each unit id to the Sprite created for it, so rows that repeat a unit id share one
     * sprite; dispose releases each one.
     */
    public final ArrayMap entityCache;
    public final DrawList workQueue;
    public final DrawList pendingQueue;
    public final DrawList finishedQueue;
    /**
     * LightSource wrappers for the pieces, which both update and processShorts iterate.
     */
    public final DrawList rotators;

    public RotatingPieceScene(TiledRouteBase ctx) {
        super(ctx);
        entityCache = new ArrayMap();
        workQueue = new DrawList();
        pendingQueue = new DrawList();
        finishedQueue = new DrawList();
        rotators = new DrawList();

        // Columns are the route key, the sprite unit id, then the values passed to LightSource
        // from indices 2 to 5. Nine-element rows add a layer offset at index 8.
        int[][] bridgeData = {
                {154, 459, 3, 8, 270, 0, 1, 1},
                {154, 460, 8, 8, 180, 1, 0, 1},
                {154, 459, 13, 8, 0, 0, 1, 1},
                {155, 458, 6, 13, 180, 0, 3, 2},
                {155, 461, 11, 13, 180, 1, 0, 3},
                {155, 459, 6, 8, 270, 1, 2, 1},
                {155, 458, 11, 8, 90, 0, 1, 2},
                {155, 464, 15, 8, 90, 3, 0, 4, 4},
                {155, 464, 2, 13, 90, 3, 0, 4, 4},
                {156, 463, 2, 13, 0, 3, 0, 4, 4},
                {156, 464, 2, 18, 0, 3, 0, 4, 4},
                {156, 459, 6, 18, 270, 1, 4, 1},
                {156, 462, 11, 18, 90, 0, 0, 3},
                {156, 461, 16, 18, 0, 1, 4, 3},
                {156, 464, 20, 13, 90, 3, 0, 4, 4},
                {156, 464, 20, 18, 90, 3, 0, 4, 4},
                {156, 461, 6, 8, 270, 0, 1, 3, 6},
                {156, 460, 11, 8, 0, 1, 0, 1, 6},
                {156, 461, 16, 8, 0, 0, 0, 3, 6},
                {156, 460, 6, 13, 270, 1, 0, 1, 6},
                {156, 461, 11, 13, 90, 0, 0, 3, 6},
                {156, 461, 16, 13, 90, 1, 2, 3, 6}
        };

        for (int[] entry : bridgeData) {
            if (ctx.getKey() == entry[0]) {
                int unitId = entry[1];
                Sprite root;
                if (entityCache.containsKey(unitId)) {
                    root = ((Sprite) entityCache.get(unitId)).getRoot();
                } else {
                    Sprite spr = Stage.getInstance().createSprite(unitId);
                    entityCache.put(unitId, spr);
                    root = spr.getRoot();
                }
                addEntity(root);
                root.visible = false;

                // For example, row {155, 464, 15, 8, 90, 3, 0, 4, 4} gives layerOffset 4, and
                // every eight-element row gives 0.
                int layerOffset = (entry.length == 9) ? entry[8] : 0;
                rotators.add(new LightSource(root, entry[2], entry[3],
                        layerOffset, entry[4], entry[5]));
            }
        }

        if (ctx.getKey() == 154) {
            Sprite proximity = Stage.getInstance().createSprite(487);
            Matrix4 t = proximity.transform;
            t.setTranslation(3.625f, 0.25f, 3.375f);
            // The sprite plays only while isRotationUnlocked returns true.
            proximity.setEnabledCondition(RotatingPieceScene::isRotationUnlocked);
            proximity.play(0, true);
            addEntity(proximity);
        }

        if (ctx.getKey() == 156) {
            Sprite proximity = Stage.getInstance().createSprite(486);
            Matrix4 t = proximity.transform;
            t.setTranslation(2.375f, 1.75f, 0.875f);
            proximity.setEnabledCondition(RotatingPieceScene::isBridgeUnlocked);
            proximity.play(0, true);
            addEntity(proximity);
        }
    }

    /**
     * Both unlock checks read the same flag arguments and return false while versionInfo is null.
     */
    public static boolean isBridgeUnlocked() {
        GameClient vi = GameGlobals.versionInfo;
        return vi != null && vi.cooldowns.isFlagSet((byte) 3, (short) 1368);
    }

    public static boolean isRotationUnlocked() {
        GameClient vi = GameGlobals.versionInfo;
        return vi != null && vi.cooldowns.isFlagSet((byte) 3, (short) 1368);
    }

    @Override
    public final void update(float deltaTime) {
        BagIterator iter = rotators.iterator();
        while (iter.hasNext()) {
            LightSource piece = (LightSource) iter.next();
            // Each piece eases its current angle (offset) toward its target (alpha) at 120 degrees
            // a second. Pieces already at the target are skipped.
            if (piece.offset != piece.alpha) {
                boolean forward;
                if (piece.offset > piece.alpha) {
                    // The step uses assetLoader.deltaTime rather than the parameter; at 0.016 it
                    // moves 1.92 degrees.
                    piece.offset -= 120.0f * ServiceRegistry.assetLoader.deltaTime;
                    forward = false;
                } else {
                    piece.offset += 120.0f * ServiceRegistry.assetLoader.deltaTime;
                    forward = true;
                }

                Vector3 pivot = tempAxis;
                piece.owner.transform.getTranslation(pivot);

                // If a step carries offset past alpha in the direction it moved, the offset is
                // clamped and the transition flag is cleared. For example, offset 89 with alpha 90
                // and a step of 2 reaches 91, which is clamped to 90.
                if (piece.offset > piece.alpha && forward || piece.offset < piece.alpha && !forward) {
                    piece.offset = piece.alpha;
                    GameGlobals.versionInfo.setTransition(false);
                }

                // Types 2 and 3 rotate about X, and all other types rotate about Y.
                if (piece.type == 3 || piece.type == 2) {
                    tempQuaternion.setAxisAngle(Vector3.X, piece.offset);
                } else {
                    tempQuaternion.setAxisAngle(Vector3.Y, piece.offset);
                }

                // Rebuilds the transform from the saved translation and the new rotation, so the
                // position survives while libGDX's set resets the scale.
                piece.owner.transform.set(pivot.x, pivot.y, pivot.z, tempQuaternion.x, tempQuaternion.y, tempQuaternion.z, tempQuaternion.w);
            }
        }

        // Runs after this frame's piece transforms have been written.
        super.update(deltaTime);
    }

    @Override
    public final void processShorts(short[] data) {
        if (data.length < 1) {
            return;
        }

        short opcode = data[0];
        // Only opcode 4469 (apply immediately) and opcode 4470 (animate) act.
        if (opcode != 4469 && opcode != 4470) {
            return;
        }

        boolean forward = (opcode == 4469);
        short steps = data[1];

        BagIterator iter = rotators.iterator();
        while (iter.hasNext()) {
            LightSource p = (LightSource) iter.next();
            // Pieces that are still moving are skipped, so a command never retargets a piece in
            // mid-rotation.
            if (p.alpha != p.offset) {
                continue;
            }

            // Types 0 and 3 turn positively, and types 1 and 2 negatively, by 90 per step from
            // startOffset. For example, startOffset 180 with steps 2 and type 1 gives alpha 0.
            if (p.type == 0 || p.type == 3) {
                p.alpha = p.startOffset + steps * 90;
            } else if (p.type == 1 || p.type == 2) {
                p.alpha = p.startOffset - steps * 90;
            }

            // When the gap exceeds 269, the offset shifts by a full turn so the piece takes the
            // short way round; offset 0 with alpha 270 becomes 360, a 90-degree move.
            if (Math.abs(p.offset - p.alpha) > 269.0f) {
                if (p.offset > p.alpha) {
                  p.offset -= 360.0f;
                } else {
                  p.offset += 360.0f;
                }
            }

            // Forward snaps the piece to its target and writes the transform at once. Otherwise
            // the transition flag is set and update performs the animation.
            if (forward) {
                p.offset = p.alpha;

                Vector3 pivot = tempAxis;
                p.owner.transform.getTranslation(pivot);
                if (p.type == 3 || p.type == 2) {
                    tempQuaternion.setAxisAngle(Vector3.X, p.offset);
                } else {
                    tempQuaternion.setAxisAngle(Vector3.Y, p.offset);
                }
                p.owner.transform.set(pivot.x, pivot.y, pivot.z, tempQuaternion.x, tempQuaternion.y, tempQuaternion.z, tempQuaternion.w);
            } else {
                GameGlobals.versionInfo.setTransition(true);
            }
        }
    }

    @Override
    public final void dispose() {
        super.dispose();

        // Each cached sprite is released once, even when several rows share it.
        ValueIterator vi = entityCache.valueIterator();
        while (vi.hasNext()) {
            ((Sprite) vi.next()).release();
        }

        workQueue.clear();
        pendingQueue.clear();
        finishedQueue.clear();
    }
}
