/*
 * Places a fixed layout of models from asset group 18 into the active entities. The constructor
 * opens the group's model and texture assets, calls placeModel for fourteen spots, compacts the
 * cache, then applies a road-builder view selection. placeModel builds each id once, keeps a
 * stored model per id and makes new ones from it for repeats, moves each to its spot plus a fixed
 * offset, and activates it. dispose frees the model buffers this class created.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class ModelPlacementActor extends EntityManager implements Releasable {

	public static final Logger2 LOG = LogFactory.getLogger(ModelPlacementActor.class);

	public final IdMap modelCache;
	public final RecordTable modelAssets;
	public final TextureLoader3 environment;
	public final Vector3 position = new Vector3();
	/**
	 * Added to every placement, so spot (0, 0) lands at (4, 0, 3).
	 */
	public final Vector3 offset = new Vector3(4, 0, 3);
	public final Bag instances = new Bag(false, 16);
	/**
	 * Built models are scaled by maxSize divided by the first section's extent.
	 */
	public final float maxSize = 64.0f;

	public ModelPlacementActor(RoadBuilder roadBuilder) {
		super(roadBuilder);
		StateHolder2 loadedAssets = GameGlobals.currentLevel.assets.models().open(AssetGroup.PRIMARY, 18);
		modelAssets = loadedAssets.provider;
		modelCache = loadedAssets.toolbox;
		environment = GameGlobals.currentLevel.assets.textures(AssetGroup.PRIMARY, 18);

		placeModel(75, 0, 0);
		placeModel(75, 4, 0);
		placeModel(75, 0, 2);
		placeModel(75, 4, 2);
		placeModel(75, 0, 4);
		placeModel(75, 4, 4);
		placeModel(187, 2, 6);
		placeModel(183, 0, 8);
		placeModel(182, 4, 8);
		placeModel(216, 8, 2);
		placeModel(216, 8, 4);
		placeModel(214, 8, 8);
		placeModel(213, 2, 10);
		placeModel(213, 6, 10);

		loadedAssets.toolbox.compact();
		roadBuilder.view().select((short) 1).apply();
	}

	@Override
	public void dispose() {
		super.dispose();
		
		for (BagIterator iter = instances.iterator(); iter.hasNext();)
		{
			ModelBuffer instance = (ModelBuffer) iter.next();
			instance.dispose();
		}
		
		instances.clear();
	}

	public final void placeModel(int id, float x, float z) {
		// An unknown id is logged and skipped, and the layout goes without that model.
		ModelRecord cached = (ModelRecord) modelAssets.recordsByKey.get((short) id);

		if (cached == null) {
			LOG.info("Unable to load model: {}", id);
			return;
		}

		cached.load();

		SectionFile mod = cached.file;

		PlacedModel sprite = null;
		ModelBuffer instance = null;
		// A cached id is placed as a new PlacedModel built from the stored one, and no new
		// ModelBuffer is created.
		if (modelCache.containsKey(id)) {
			sprite = new PlacedModel(((PlacedModel) modelCache.get(id)));
			sprite.modelId = id;
		} else {
			// The buffer is kept in instances so that dispose can free it.
			instances.add(instance = new ModelBuffer());
			instance.init(mod.sections[0], environment);

			// With caching enabled, a prebuilt model is tried through loader 2. Parts are applied
			// only when that load succeeds and the record has parts.
			if (GameConfig.modelCacheEnabled)
				sprite = GameGlobals.menuState.loaders[2].load(AssetGroup.PRIMARY, 18, cached.key, instance);
			if (sprite != null && cached.parts.size > 0)
				Scene2.getInstance().applyParts(sprite, environment, instance, cached.parts);

			// Otherwise the model is built from the first section and scaled to maxSize.
			if (sprite == null) {
				Scene2.getInstance().prepare(mod.sections[0], environment);
				sprite = Scene2.getInstance().build(mod.sections[0], instance, environment, cached.parts,
						maxSize / mod.sections[0].extent, false, false);
			}
			// The cache stores a separate PlacedModel made from the sprite before the sprite is
			// moved.
			modelCache.put(id, new PlacedModel(sprite));
			sprite.modelId = id;
		}

		position.x = x;
		position.y = 0;
		position.z = z;
		// Spot (4, 2) becomes (8, 0, 5).
		position.add(offset.x, offset.y, offset.z);
		sprite.transform.translate(position.x, position.y, position.z);
		// Both bound corners move by the same amount as the transform, and update then recomputes
		// the bounds from them.
		sprite.bounds.min.add(position.x, position.y, position.z);
		sprite.bounds.max.add(position.x, position.y, position.z);
		sprite.bounds.update(sprite.bounds.min, sprite.bounds.max);

		activeEntities.add(sprite);

		sprite.setState(1, false, null);
	}
}
