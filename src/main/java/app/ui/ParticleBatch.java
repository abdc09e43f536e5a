package app.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffect;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectLoader;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;
import com.badlogic.gdx.graphics.g3d.particles.ParticleSystem;
import com.badlogic.gdx.graphics.g3d.particles.batches.BillboardParticleBatchExt;

/**
 * The 3D particle effects of a scene: libGDX's particle system with one billboard batch, seen
 * from the scene's camera. The library's batch needs a library camera, so the scene camera is
 * copied into one before each draw.
 */
public final class ParticleBatch implements Disposable {
    public final Camera camera;
    public final ParticleSystem system = new ParticleSystem();
    public final BillboardParticleBatchExt billboards = new BillboardParticleBatchExt();
    public final PerspectiveCamera view = new PerspectiveCamera();
    public ModelBatch modelBatch;
    public AssetManager assets;
    /** The effect loaded last (HallOfFameScreen resets the level's so). */
    public ParticleEffectExt emitter;

    /** The world's scene scale (AbstractWorldRenderer sets the level's); the code doesn't give what reads it. */
    public float scale = 1f;
    /** Where the scene's effects are anchored (ModelActor places its model by it); the code doesn't give what moves it. */
    public final com.badlogic.gdx.math.Vector3 positionOffset = new com.badlogic.gdx.math.Vector3();

    public void setScale(float scale) {
        this.scale = scale;
    }

    public ParticleBatch(Camera camera, int unused) {
        // The meaning of the second argument (0 at both callers) is not known.
        this.camera = camera;
        billboards.setCamera(view);
        system.add(billboards);
    }

    /**
     * Loads an effect file (libGDX's 3D particle effect format) by the path the caller gives, bound
     * to this batch, and hands back a copy of its own. No effect files ship with the client (missing
     * art): an absent file gives an empty effect, the blank placeholder.
     */
    public final ParticleEffectExt load(String path) {
        if (assets == null) {
            assets = new AssetManager();
        }
        if (!assets.getFileHandleResolver().resolve(path).exists()) {
            return emitter = new ParticleEffectExt();
        }
        if (!assets.isLoaded(path, ParticleEffect.class)) {
            assets.load(path, ParticleEffect.class, new ParticleEffectLoader.ParticleEffectLoadParameter(system.getBatches()));
            assets.finishLoadingAsset(path);
        }
        return emitter = new ParticleEffectExt(assets.get(path, ParticleEffect.class));
    }

    public final void addEffect(ParticleEffectExt effect) {
        system.add(effect);
    }

    public final void remove(ParticleEffectExt effect) {
        system.remove(effect);
    }

    public final void clear() {
        system.removeAll();
    }

    public final void update() {
        system.update();
    }

    public final void update(float delta) {
        system.update(delta);
    }

    public final void begin() {
        syncCamera();
        system.begin();
    }

    public final void draw() {
        system.draw();
    }

    // hands the batch's particles to the GL once all effects were drawn into it
    public final void end() {
        system.end();
        if (modelBatch == null) {
            modelBatch = new ModelBatch();
        }
        modelBatch.begin(view);
        modelBatch.render(system);
        modelBatch.end();
    }

    private void syncCamera() {
        view.position.set(camera.position);
        view.direction.set(camera.direction);
        view.up.set(camera.up);
        view.near = camera.near;
        view.far = camera.far;
        view.viewportWidth = camera.viewportWidth;
        view.viewportHeight = camera.viewportHeight;
        view.projection.set(camera.projection);
        view.view.set(camera.view);
        view.combined.set(camera.combined);
        view.invProjectionView.set(camera.invProjectionView);
        view.frustum.update(view.invProjectionView);
    }

    @Override
    public final void dispose() {
        system.removeAll();
        if (modelBatch != null) {
            modelBatch.dispose();
        }
        if (assets != null) {
            assets.dispose();
        }
    }
}
