/*
 * Tile behavior configured by three constructor values. large picks particle size and sort order,
 * scale is reported as friction, and showMarkers switches on effects. Merging a unit in emits a
 * particle effect and possibly a sound, yet never allows the merge. emitParticles draws one reused
 * marker actor per behavior instance at the given coordinates.
 */
package app.ui;

public final class HighlightEffect extends TileBehavior {
    public final boolean large, showMarkers;

    public final float scale;

    /**
     * Created lazily on the first marker draw and reused afterwards, with its region reset each
     * time.
     */
    public Actor marker;

    public HighlightEffect(final boolean large, final float scale, final boolean showMarkers) {
        this.large = large;
        this.scale = scale;
        this.showMarkers = showMarkers;
    }

    @Override
    public final boolean canEnter(final Event3 m, final Entity2 unit, final byte team) {
        // Entry is allowed only for units whose pathing blockCount is positive.
        return unit.pathing.blockCount > 0;
    }

    @Override
    public final boolean isBlocking(final Event3 m, final Entity2 actor, final byte toPlayer, final byte toTeam) {
        if (actor.isLocked()) {
            return true;
        }
        // Locked actors always block; otherwise it blocks only when this behavior is a SimpleHandler.
        return (Object) this instanceof SimpleHandler;
    }

    @Override
    public final boolean canMergeInto(final Event3 m, final Event3 other, final Entity2 entity, final byte team) {
        if (this.showMarkers) {
            // Locking is tested before flagging: a locked unit gets 0, a flagged one 35, and any
            // other unit keeps 75.
            int rgba = 75;
            if (entity.isLocked()) {
                rgba = 0;
            } else if (entity.isFlagged()) {
                rgba = 35;
            }
            final byte variant = entity.template.variant;
            final boolean blocked = entity.pathing.blocked;
            if (entity.isEnabled() && !GameGlobals.tutorialState.isActive()) {
                // Only enabled units outside an active tutorial get the effect: size 600 when
                // large, else 50, with frameMillis 35 for template variant 0 and 50 for any other
                // variant.
                final ParticleEffect2 effect = new ParticleEffect2((byte) 3, this.large ? 600 : 50, rgba, 9);
                effect.frameMillis = ((entity.template.variant == 0) ? 35 : 50);
                m.addEffect(effect);
                if (entity.isSelectable()) {
                    GameGlobals.screenManager.queueSoundOnThread(true, (byte) 2, (short) 1658, 0.0F);
                }
            }
        }
        // Always false, so merging is refused whether or not effects were emitted.
        return false;
    }

    @Override
    public final void emitParticles(final Event3 m, final Entity2 unit, final Renderer batch, final Transform camera, final CameraRig visibleFaces, final float fogK, final float fogB, final float elevation) {
        if (this.showMarkers && !m.isHidden() && unit.isEnabled()) {
            // The marker uses the second region of that set, so it needs at least two frames.
            final TextureRegion[] frames = Stage.getInstance().getRegions(9, (byte) 3);
            if (this.marker == null) {
                this.marker = Actor.create(frames[1]);
            }
            this.marker.setRegion(frames[1], false);
            this.marker.setBlendMode(BlendMode.NORMAL);
            this.marker.setScale(0.0151f);
            // Placed 0.025 below fogB and 0.08 above elevation, then turned toward the camera
            // rig's direction before rendering.
            this.marker.setPositionXYZ(fogK, fogB - 0.025f, elevation + 0.08f);
            this.marker.lookAtOrigin(visibleFaces.direction);
            this.marker.updateTransform();
            batch.render(this.marker, camera);
        }
    }

    @Override
    public final float getFriction() {
        return this.scale;
    }

    @Override
    public final int getSortOrder(final boolean elevated) {
        // Large behaviors sort at 800 and all others at 0, regardless of the elevated flag.
        return this.large ? 800 : 0;
    }
}
