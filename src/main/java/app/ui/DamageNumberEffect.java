/*
 * Draws a damage-number billboard whose sprite depends on the region kind, the critical flag and
 * the facing pair. The sprite is created lazily on the first draw and faded on later draws.
 * Critical hits and the ZERO region use a facing-dependent frame that fades linearly over 750 ms.
 * Other hits use a frame offset by fromFacing, keep full alpha for 500 ms and then fade. isReady
 * reports completion at 750 or 1500 ms to match these two timelines.
 */
package app.ui;

public final class DamageNumberEffect extends Effect2 {
    /**
     * Captured at construction; every fade and expiry time is measured from it against Clock.now.
     */
    public final long spawnTime = Clock.currentTime();
    public final Region kind;
    public final byte fromFacing;
    public final byte toFacing;
    public final boolean critical;
    public Actor sprite;

    public DamageNumberEffect(Region kind, byte fromFacing, byte toFacing, boolean critical) {
        this.kind = kind;
        this.fromFacing = fromFacing;
        this.toFacing = toFacing;
        this.critical = critical;
    }

    private int baseSprite() {
        // Base sprite id per mapped kind ordinal; cases 1 and 3 pick a different base when
        // critical, e.g. case 3 gives 39 for critical and 29 otherwise.
        switch (KindMap.ordinals[this.kind.id]) {
            case 1:
                return this.critical ? 23 : 19;
            case 2:
                return 33;
            case 3:
                return this.critical ? 39 : 29;
            default:
                return 19;
        }
    }

    @Override
    public final void drawPrimitive(Renderer renderer, Transform transform, CameraRig rig, float x, float y, float z) {
        int spriteId = this.baseSprite();

        if (this.critical || this.kind == Region.ZERO) {
            // Critical/None: facing-dependent sprite that fades out over 750 ms
            int frameOffset = 0;
            // When the facing changed, the offset depends on the from/to pair, e.g. toFacing 2
            // with fromFacing 0 gives 2; pairs not listed stay at 0.
            if (this.toFacing != this.fromFacing) {
                switch (this.toFacing) {
                    case 0:
                        frameOffset = this.fromFacing == 3 ? 4 : (this.fromFacing == 2 ? 5 : 0);
                        break;
                    case 1:
                        frameOffset = this.fromFacing == 3 ? 2 : (this.fromFacing == 2 ? 3 : (this.fromFacing == 0 ? 0 : 0));
                        break;
                    case 2:
                        frameOffset = this.fromFacing == 1 ? 4 : (this.fromFacing == 0 ? 2 : (this.fromFacing == 3 ? 1 : 0));
                        break;
                    case 3:
                        frameOffset = this.fromFacing == 1 ? 5 : (this.fromFacing == 0 ? 3 : (this.fromFacing == 2 ? 1 : 0));
                        break;
                }
            } else if (this.fromFacing == 1 || this.fromFacing == 0) {
                frameOffset = 0;
            } else {
                frameOffset = 1;
            }

            if (this.sprite != null) {
                this.sprite.setBlendMode(BlendMode.ADDITIVE);
                this.sprite.lookAt(rig.position, rig.direction);
                float elapsed = Clock.now - this.spawnTime;
                // Alpha falls linearly from 1 at spawn to 0 at 750 ms, e.g. 375 ms elapsed gives
                // 0.5.
                this.sprite.colorAttr.color.set(1.0F, 1.0F, 1.0F, (750.0F - elapsed) / 750.0F * 1.0F);
                renderer.render(this.sprite, transform);
            } else {
                // This first draw only creates and places the sprite without rendering it, so it
                // becomes visible from the second draw on.
                Actor actor = new Actor(1, 1, Stage.getInstance().getRegions(spriteId + frameOffset, (byte) 2)[0], false);
                this.sprite = actor;
                this.sprite.setScale(0.25F);
                this.sprite.setBlendMode(BlendMode.ADDITIVE);
                this.sprite.setPositionXYZ(x, y + 0.05F, z + 0.0225F);
                this.sprite.lookAt(rig.position, rig.direction);
            }
        } else {
            // Normal damage: fade out
            int facingOffset = spriteId + this.fromFacing;
            if (this.sprite != null) {
                long elapsed = Clock.now - this.spawnTime;
                if (elapsed > 500L) {
                    // After 500 ms alpha drops from 1 to 0 over the next 1000 ms, e.g. 1000 ms
                    // elapsed gives 0.5.
                    this.sprite.colorAttr.color.set(1.0F, 1.0F, 1.0F, (1000.0F - (elapsed - 500L)) / 1000.0F * 1.0F);
                }
                this.sprite.setBlendMode(BlendMode.ADDITIVE);
                this.sprite.lookAt(rig.position, rig.direction);
                renderer.render(this.sprite, transform);
            } else {
                // Unlike the critical branch, the first draw here also renders the new sprite.
                this.sprite = Actor.create(Stage.getInstance().getRegions(facingOffset, (byte) 2)[0]);
                this.sprite.setScale(0.01275F);
                this.sprite.setBlendMode(BlendMode.ADDITIVE);
                this.sprite.setPositionXYZ(x, y + 0.06F, z + 0.025F);
                this.sprite.lookAt(rig.position, rig.direction);
                renderer.render(this.sprite, transform);
            }
        }
    }

    @Override
    public final boolean isReady() {
        if (!this.critical && this.kind != Region.ZERO) {
            return Clock.now - this.spawnTime > 1500L;
        }
        return Clock.now - this.spawnTime > 750L;
    }
}
