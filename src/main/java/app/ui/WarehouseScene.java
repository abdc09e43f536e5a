/*
 * Builds a puzzle scene of nine movable pieces, eleven crates and two flag-gated animated sprites.
 * The constructor binds every shortcut cell in pieceShapes to a listener for its piece's mover;
 * update slides each mover toward its target and on arrival calls spawnWoodbox for the next cell,
 * which swaps a matching crate for a one-shot box animation. processShorts sets mover variants or
 * removes crates directly.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class WarehouseScene extends EntityManager {
    /**
     * throwDirs, pieceModes and cellOffsets have one entry per piece, like pieceShapes, and each
     * cellOffsets row is as long as that piece's shortcut list.
     */
    public static final byte[] throwDirs;
    public static final byte[] pieceModes;
    public static final byte[][] cellOffsets;
    public static final short[][] crateCells;
    /**
     * Shared by every instance; scratchA holds a mover position during update and scratchB a crate
     * position during spawnWoodbox.
     */
    public static final Vector3 scratchA;
    public static final Vector3 scratchB;
    public static final short[][][] pieceShapes;
    /**
     * crates[i] belongs to crateCells[i] and movers[i] to pieceShapes[i]; processShorts addresses
     * both by these indices.
     */
    public final Sprite[] crates;
    public final SpriteUnit[] movers;

    static {
        scratchA = new Vector3();
        scratchB = new Vector3();

        // grid cells (column, row) of the shortcuts belonging to each piece
        pieceShapes = new short[][][] {
                { { 15, 26 }, { 19, 26 } },
                { { 21, 24 }, { 21, 20 }, { 21, 16 } },
                { { 20, 17 }, { 20, 12 } },
                { { 9, 10 }, { 13, 10 }, { 16, 10 }, { 18, 10 } },
                { { 3, 20 }, { 8, 20 }, { 3, 17 }, { 8, 17 } },
                { { 4, 22 }, { 4, 12 }, { 7, 12 } },
                { { 7, 14 }, { 3, 14 }, { 3, 10 } },
                { { 8, 7 }, { 11, 7 }, { 21, 7 } },
                { { 23, 27 }, { 23, 11 } } };

        throwDirs = new byte[] { 0, 0, 0, 0, 1, 0, 0, 0, 0 };
        pieceModes = new byte[] { 0, 0, 0, 2, 1, 0, 2, 0, 1 };

        cellOffsets = new byte[][] {
                { 8, 4 },
                { 1, 3, 2 },
                { 1, 2 },
                { 8, 12, 12, 4 },
                { 9, 5, 10, 6 },
                { 1, 10, 4 },
                { 20, 25, 2 },
                { 8, 12, 4 },
                { 1, 2 } };

        // grid cells (column, row) of the crates
        crateCells = new short[][] {
                { 20, 26 },
                { 3, 21 },
                { 8, 14 },
                { 8, 12 },
                { 8, 10 },
                { 12, 7 },
                { 20, 11 },
                { 19, 10 },
                { 22, 7 },
                { 12, 10 },
                { 23, 28 } };
    }

    public WarehouseScene(final TiledRouteBase scene) {
        super(scene);
        final Sprite moverTemplate;
        final Sprite crateTemplate;
        moverTemplate = GameStage.getInstance().getMoverTemplate();
        crateTemplate = GameStage.getInstance().getCrateTemplate();
        this.movers = new SpriteUnit[WarehouseScene.pieceShapes.length];
        for (byte pieceIndex = 0; pieceIndex < WarehouseScene.pieceShapes.length; ++pieceIndex) {
            final Sprite copy;
            copy = moverTemplate.copy();
            copy.visible = false;
            copy.refresh();

            this.addEntity(copy);
            final SpriteUnit mover;
            mover = new SpriteUnit(this, pieceIndex, copy);
            this.movers[pieceIndex] = mover;
            final short[][] shortcuts = WarehouseScene.pieceShapes[pieceIndex];
            // Each shortcut cell, looked up as (column, row), gets a listener holding the mover
            // and the shortcut's index i.
            for (byte i = 0; i < shortcuts.length; ++i) {
                final ShortcutListener listener;
                listener = new ShortcutListener(this, mover, i);
                final short[] shortcutPair = shortcuts[i];
                scene.getCell(shortcutPair[0], shortcutPair[1]).setBehavior(listener);
            }
        }

        this.crates = new Sprite[WarehouseScene.crateCells.length];
        final short[][] crateDefs = WarehouseScene.crateCells;
        for (byte i = 0; i < crateDefs.length; ++i) {
            final Sprite crate;
            crate = crateTemplate.copy();
            crate.visible = false;
            final short[] crateDef = crateDefs[i];
            // Cells are 0.25 wide and crates sit at cell centres, 0.1 up; crate (20, 26) lands at
            // x 5.125, z 6.625, so grid rows map to z.
            crate.transform.setTranslation(crateDef[0] * 0.25f + 0.125f, 0.1f, crateDef[1] * 0.25f + 0.125f);

            crate.refresh();

            this.addEntity(crate);
            this.crates[i] = crate;
        }

        Sprite copy2;
        // the current factory instance is fetched before each static creation call
        Scene2.getCurrent();
        copy2 = Scene2.getCurrent().createSprite(487);
        copy2.transform.setTranslation(2.875f, 0.0f, 7.375f);
        copy2.setEnabledCondition(WarehouseScene::isFlag1363SetAlt);
        copy2.setAnimation(0, true);
        this.addEntity(copy2);

        Scene2.getCurrent();
        copy2 = Scene2.getCurrent().createSprite(486);
        copy2.transform.setTranslation(2.375f, 0.26f, 1.125f);
        copy2.setEnabledCondition(WarehouseScene::isFlag1363Set);
        copy2.setAnimation(0, true);
        this.addEntity(copy2);
    }

    /**
     * False while GameGlobals.versionInfo is null; otherwise reports cooldown flag (3, 1363).
     */
    public static boolean isFlag1363Set() {
        final GameClient versionInfo;
        versionInfo = GameGlobals.versionInfo;
        return versionInfo != null && versionInfo.cooldowns.isFlagSet((byte) 3, (short) 1363);
    }

    public static boolean isFlag1363SetAlt() {
        final GameClient versionInfo;
        versionInfo = GameGlobals.versionInfo;
        return versionInfo != null && versionInfo.cooldowns.isFlagSet((byte) 3, (short) 1363);
    }

    /**
     * Finds the crate on cell (n, n2) and stops at the first match; with no match nothing happens.
     */
    public final void spawnWoodbox(final int n, final int n2) {
        final short[][] array = WarehouseScene.crateCells;
        for (byte b = 0; b < array.length; ++b) {
            final short[] cellDef = array[b];
            if (cellDef[0] == n && cellDef[1] == n2) {
                final Sprite crate;
                crate = this.crates[b];
                // removeValue succeeds only while the crate is active, so each crate becomes a box
                // at most once, and one removed by processShorts never does.
                if (this.activeEntities.removeValue(crate, true)) {
                    this.crates[b].transform.getTranslation(WarehouseScene.scratchB);
                    final GameStage stage;
                    stage = GameStage.getInstance();
                    if (stage.woodboxSprite == null) {
                        // the box template is created once and kept on the stage
                        Scene2.getCurrent();
                        final Sprite sprite;
                        sprite = Scene2.getCurrent().createSprite(stage.textures[3], 112, new int[] {
                                168, 190 });
                        stage.woodboxSprite = sprite;

                        stage.layers.add(sprite);
                    }
                    final Sprite template = stage.woodboxSprite;
                    final Sprite copyOf;
                    copyOf = SpriteUtil.copyOf(template, template);
                    copyOf.highlighted = true;
                    copyOf.transform.setTranslation(WarehouseScene.scratchB);
                    copyOf.refresh();

                    this.activeEntities.add(copyOf);
                    copyOf.play("gym07_woodbox", false, new ShowNodeCallback(this, copyOf));
                    break;
                }
            }
        }
    }

    /**
     * Steps every mover, then runs the base update; the step uses
     * ServiceRegistry.assetLoader.deltaTime, not n.
     */
    @Override
    public final void update(final float n) {
        for (int i = 0; i < WarehouseScene.pieceShapes.length; ++i) {
            final SpriteUnit mover;
            mover = this.movers[i];
            final Vector3 vector3 = WarehouseScene.scratchA;
            mover.sprite.transform.getTranslation(vector3);
            final Vector3 target = mover.target;
            // move towards the target at half a unit a second, along z first, then along x
            final float z = vector3.z;
            // On the frame a mover reaches its target it is clamped and spawnWoodbox checks the
            // cell one past mover.cell in the direction of travel. With deltaTime 0.1 the step is
            // 0.05, so z 6.6 toward 6.625 becomes 6.65, is clamped, and row + 1 is checked.
            if (z < target.z) {
                vector3.z = ServiceRegistry.assetLoader.deltaTime * 0.5f + z;
                if (vector3.z >= target.z) {
                    vector3.z = target.z;
                    mover.sprite.updateTransform();
                    mover.scene.spawnWoodbox(mover.cell.getX(), mover.cell.getY() + 1);
                }
            } else if (z > target.z) {
                vector3.z = z - ServiceRegistry.assetLoader.deltaTime * 0.5f;
                if (vector3.z <= target.z) {
                    vector3.z = target.z;
                    mover.sprite.updateTransform();
                    mover.scene.spawnWoodbox(mover.cell.getX(), mover.cell.getY() - 1);
                }
            } else {
                // x moves only once z equals its target, so travel is z first, then x.
                final float x = vector3.x;
                if (x < target.x) {
                    vector3.x = ServiceRegistry.assetLoader.deltaTime * 0.5f + x;
                    if (vector3.x >= target.x) {
                        vector3.x = target.x;
                        mover.sprite.updateTransform();
                        mover.scene.spawnWoodbox(mover.cell.getX() + 1, mover.cell.getY());
                    }
                } else if (x > target.x) {
                    vector3.x = x - ServiceRegistry.assetLoader.deltaTime * 0.5f;
                    if (vector3.x <= target.x) {
                        vector3.x = target.x;
                        mover.sprite.updateTransform();
                        mover.scene.spawnWoodbox(mover.cell.getX() - 1, mover.cell.getY());
                    }
                } else {
                    // Clamping makes exact equality reachable, so snapped is cleared once both
                    // axes sit on target.
                    mover.snapped = false;
                }
            }
            mover.sprite.transform.setTranslation(vector3);
        }
        super.update(n);
    }

    /**
     * Empty arrays and other first values are ignored; a 4471 message needs a piece index below
     * nine in array[1] and the variant in array[2], and a 4468 message a crate index below eleven
     * in array[1].
     */
    @Override
    public final void processShorts(final short[] array) {
        if (array.length < 1) {
            return;
        }
        // 4468 activates a crate, 4471 sets the state of a mover
        final short n;
        if ((n = array[0]) != 4468) {
            if (n == 4471) {
                final short n2 = array[1];
                final short n3 = array[2];
                this.movers[n2].setVariant((byte) n3, false);
            }
        } else {
            final short n4 = array[1];
            final Sprite sprite = this.crates[n4];
            this.activeEntities.removeValue(sprite, true);
        }
    }
}
