package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * An AsyncLoader that creates its asset while resolving dependencies,
 * queues a Texture dependency for every slot of the asset's items,
 * and wraps the asset in a Scene when loadSync is called.
 */
public abstract class TextureLoader5 extends AsyncLoader
{
	/**
	 * Each entry pairs an entry name with its created asset, and getDependencies and loadSync both
	 * lock this bag, so they may run on different threads.
	 */
	public final Bag loadedEntries = new Bag(); // Holds the created assets between getDependencies and loadSync calls
	/**
	 * Supplies the texture parameters when the caller passes no parameters.
	 */
	public final GradientBrush loaderParams = new GradientBrush();

	public TextureLoader5(LoaderConfig passedConfig)
	{
		super(passedConfig);
	}

	/**
	 * Creates the asset for the given entry.
	 * @param entry The asset entry
	 * @param passedParams Parameters for the GradientBrush (may be null)
	 * @return the created asset (or null)
	 */
	public abstract RenderBuffers createAsset(Source2 entry, GradientBrush passedParams);

	/**
	 * Gives back null when getDependencies produced no asset for this name; otherwise the asset is
	 * wrapped in a Scene whose Texture items are dropped.
	 */
	@Override
	public final Object loadSync(AssetKey key, String entryName, RomSource entry, CallbackHolder passedParams)
	{
		GradientBrush passedParameters = (GradientBrush)passedParams;
		RenderBuffers loadedAsset = null;

		// Take the asset created in getDependencies out of the loadedEntries
		synchronized(loadedEntries)
		{
			// The loop does not stop after a match, so with duplicate names every entry is removed
			// and the last one found wins. After removeAt the index still advances, so the entry
			// that slid into slot i is skipped.
			for(int i = 0; i < loadedEntries.size; i++)
			{
				if(((KeyValuePair)loadedEntries.get(i)).first.equals(entryName))
				{
					loadedAsset = (RenderBuffers)((KeyValuePair)loadedEntries.get(i)).second;
					loadedEntries.removeAt(i);
				}
			}
		}

		if(loadedAsset == null)
		{
			return null;
		}
		else
		{
			Scene graph = new Scene(loadedAsset, new AssetTextureResolver(key));
			// Drop all Texture items from the scene's item list

			BagIterator textureIterator = graph.items.iterator();
			while(textureIterator.hasNext())
			{
				// Texture items are removed so the scene does not hold textures queued as separate
				// dependencies.
				Disposable asset = (Disposable)textureIterator.next();
				if(asset instanceof Texture)
				{
					textureIterator.remove();
				}
			}

			return graph;
		}
	}

	@Override
	public final void loadAsync(AssetKey key, String entryName, RomSource entry, CallbackHolder passedParams)
	{
		GradientBrush passedParameters = (GradientBrush)passedParams;
	}

	/**
	 * Creates the asset here, before any load step runs, so its slot names can be turned into
	 * texture dependencies.
	 */
	@Override
	public final Bag getDependencies(String entryName, Source2 entry,
	                                               CallbackHolder passedParams)
	{
		GradientBrush passedParameters = (GradientBrush)passedParams;
		Bag dependencies = new Bag();

		RenderBuffers loadedAsset = null;
		// A null asset yields an empty dependency list, and loadSync then gives back null.
		if((loadedAsset = createAsset(entry, passedParameters)) != null)
		{
			// Keep the created asset until loadSync picks it up
			KeyValuePair<String, RenderBuffers> newItem = new KeyValuePair();
			newItem.first = entryName;
			newItem.second = loadedAsset;
			synchronized(loadedEntries)
			{
				loadedEntries.add(newItem);
			}

			// Texture parameters come from the passed params, or from the defaults
			TextureParams childTextureParams;
			if(passedParameters != null)
			{
				childTextureParams = passedParameters.gradient;
			}
			else
			{
				childTextureParams = loaderParams.gradient;
			}

			// Enqueue a texture for each slot of each item
			BagIterator slotListIterator = loadedAsset.texCoords.iterator();
			while(slotListIterator.hasNext())
			{
				Bag slotList = ((SlotGroup)slotListIterator.next()).slots;
				// Groups with a null slot list add no dependencies.
				if(slotList != null)
				{
					BagIterator slotIterator = slotList.iterator();
					while(slotIterator.hasNext())
					{
						SlotInfo slot = (SlotInfo)slotIterator.next();
						// Each slot adds one dependency, so the same name can appear more than
						// once.
						AssetDependency textureDependency = new AssetDependency(slot.name, Texture.class, childTextureParams);
						dependencies.add(textureDependency);
					}
				}
			}
		}

		return dependencies;
	}
}
