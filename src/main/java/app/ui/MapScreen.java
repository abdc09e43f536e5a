/*
 * Draws the world view once per frame in onEnd. It places the camera over the player, with an
 * alternating TickCounter offset and input interpolation added. It can build a repeating border
 * texture in an offscreen target and keep it, updates entity state machines, sets the time-of-day
 * tint and limits how many players are shown. It then draws the current map and its neighbours in
 * three passes, followed by overlays, a frame around the player and a blinking placement marker.
 * Zoom is shared by getTimeScale, onResize and the zoom methods: the zooming flag decides whether
 * onResize keeps the manual zoom or works it out again from the screen width. The constructor runs
 * init, which creates the batch and camera that onEnd needs, and setOverlay keeps the replaced
 * overlay in previousOverlay so it can fade out.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * Uses the inherited fields cacheEnabled, dirty, active and offset and the inherited method
 * updateScroll.
 */
public final class MapScreen extends MapRenderer
{
	/** Cleared when the screen is made; the code reads it nowhere else (typed as the layers' owner). */
	public WeatherType owner;
	/**
	 * onResize replaces this with a new camera each time, so createOverlay returns whichever
	 * camera is current.
	 */
	public ViewportCamera camera;
	/**
	 * World-space bounds of the visible area, reset each frame by setMinMax in onEnd and handed
	 * out by getHud.
	 */
	public final RenderBatch viewport;
	public FlippedSpriteBatch batch;
	/**
	 * Holds the border render target (fontAtlas), its texture, the batch that draws into it
	 * (shapeAtlas), the map it was built for (cache) and loaded, which when true makes the border
	 * redraw every frame.
	 */
	public final DisposableAssets mapCache;
	public int screenWidth, screenHeight;
	public TileMap lastLocation;
	/**
	 * Scratch list that is filled, sorted and cleared within a single onEnd call.
	 */
	public final Bag spriteList;
	/**
	 * Magnification factor; onResize sets camera.zoom to its reciprocal, so 4 gives a camera zoom
	 * of 0.25.
	 */
	public float zoom;
	/**
	 * While true, getTimeScale returns zoom unchanged, so a resize keeps a zoom that was set by
	 * hand.
	 */
	public boolean zooming;
	public BaseOverlay overlay, previousOverlay;
	/** The cell whose flags (bits 5-9) give the battle terrain while a road is built (BattleScene); nothing in the code sets it. */
	public Cell3 tile;
	/**
	 * Static scratch vectors shared by every instance and overwritten by onEnd and collectHits, so
	 * their values do not last past a call.
	 */
	public static final Vector3 tempVecA = new Vector3();
	public static final Vector3 tempVecB = new Vector3();

	/**
	 * init runs last because its onResize reads zooming and the zoom settings that are set just
	 * above.
	 */
	public MapScreen(Platform game)
	{
		super(game);
		this.lastLocation = null;
		this.viewport = new RenderBatch();
		this.mapCache = new DisposableAssets();
		this.screenWidth = 1;
		this.screenHeight = 1;
		this.zoom = 4.0f;
		this.zooming = false;
		this.spriteList = new Bag();
		this.overlay = null;
		this.previousOverlay = null;
		this.owner = null;
		init();
	}

	/**
	 * Returns true only for modes 0 and 1.
	 */
	@Override
	public final boolean handleKey(byte mode)
	{
		switch (mode)
		{
		case 0:
		case 1:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Picks the zoom: the manual value while zooming is set, otherwise the configured level if it
	 * is large enough, otherwise a step chosen from the screen width.
	 */
	@Override
	public final float getTimeScale()
	{
		if (this.zooming)
			{ return this.zoom; }
		if (GameGlobals.isTouchOrMobile())
		{
			if (GameConfig.gbaZoomLevel > 2)
				{ return GameConfig.gbaZoomLevel; }
			// Touch path: adding 10 moves a 1142 px screen up to 1152, which gives 4.0 instead of
			// 3.0.
			final int width = ServiceRegistry.assetLoader.getWidth() + 10;
			if (width < 1152)
				{ return 3.0f; }
			if (width < 1920)
				{ return 4.0f; }
			if (width < 2560)
				{ return 5.0f; }
			if (width < 3840)
				{ return 6.0f; }
			return 8.0f;
		}
		else
		{
			if (GameConfig.gbaZoomLevel > 3)
				{ return GameConfig.gbaZoomLevel; }
			// Desktop path: subtracting 10 means 1930 px still gives 4.0, while 2560 px becomes
			// 2550 and gives 5.0.
			final int width = ServiceRegistry.assetLoader.getWidth() - 10;
			if (width <= 1920)
				{ return 4.0f; }
			if (width < 2560)
				{ return 5.0f; }
			if (width < 3840)
				{ return 6.0f; }
			return 8.0f;
		}
	}

	/**
	 * Clears the manual-zoom flag so the next resize goes back to getTimeScale.
	 */
	@Override
	public final void beginUpdate()
	{
		this.zooming = false;
	}

	/**
	 * Builds a fresh camera at the new size using the zoom from getTimeScale; batch must already
	 * exist, which init guarantees.
	 */
	@Override
	public final void onResize(final int width, final int height)
	{
		this.zoom = getTimeScale();
		this.camera = new ViewportCamera();
		this.screenWidth = width;
		this.screenHeight = height;
		this.camera.setViewport(width, height, true);
		this.camera.zoom = 1.0f / this.zoom;
		this.camera.updateMatrices(true);
		// The batch projection has to be reset because the camera object is new.
		this.batch.setProjectionMatrix(this.camera.combined);
	}

	/**
	 * Draws one frame only when a world exists, the player is present, versionInfo is active and
	 * the player stands on a TileMap. Otherwise cacheEnabled is cleared and nothing is drawn.
	 */
	@Override
	public final void onEnd()
	{
		if (GameGlobals.gameWorld == null)
		{
			this.cacheEnabled = false;
			return;
		}
		this.dirty = false;
		final TileLayer3 m = GameGlobals.gameWorld.getPlayerTile();
		final Entity player = GameGlobals.gameWorld.player;
		if (player != null && GameGlobals.versionInfo.hasPendingAnnounce && m instanceof TileMap)
		{
			final TileMap ro = (TileMap) m;
			// displayPos is multiplied by 16, the per-cell pixel size used for every draw in this
			// class.
			this.camera.position.set(player.pathing.displayPos).scl(16.0f);
			final TileLayer3 temp4 = player.template.findDefinition();
			this.camera.position.x += temp4.getXOffset();
			this.camera.position.y += temp4.getYOffset();

			// tick runs first; hits and misses are then applied with a sign that flips on
			// tickCount parity, so with hits 2 an even tick moves x by -2 and an odd tick moves it
			// by +2.
			TickCounter.instance.tick();
			this.camera.position.x -= (TickCounter.instance.tickCount % 2 == 0) ? TickCounter.instance.hits : -TickCounter.instance.hits;
			this.camera.position.y -= (TickCounter.instance.tickCount % 2 == 0) ? TickCounter.instance.misses : -TickCounter.instance.misses;
			// dispatchNext runs before the interpolate calls so the offsets read the input that
			// was just dispatched.
			InputQueue.INSTANCE.dispatchNext();
			this.camera.position.x += InputQueue.INSTANCE.interpolateX();
			this.camera.position.y += InputQueue.INSTANCE.interpolateY();

			// Moves the camera by half a cell (8 px) across and three quarters of a cell (12 px)
			// down the y axis.
			this.camera.position.x += 0.5f * 16.0f;
			this.camera.position.y += 0.75f * 16.0f;

			this.camera.updateMatrices(true);
			this.batch.setProjectionMatrix(this.camera.combined);

			// The visible bounds are half the screen in world units plus one 16 px cell of margin;
			// a 1280x720 screen at zoom 4 gives half-extents of 176 and 106.
			tempVecA.set(this.camera.position).sub(this.screenWidth / this.zoom / 2.0f + 16.0f, this.screenHeight / this.zoom / 2.0f + 16.0f, 0.0f);
			tempVecB.set(this.camera.position).add(this.screenWidth / this.zoom / 2.0f + 16.0f, this.screenHeight / this.zoom / 2.0f + 16.0f, 0.0f);
			this.viewport.setMinMax(tempVecA, tempVecB);

			if (GameConfig.renderBorder)
			{
				// break border leaves only the border redraw; the rest of the frame still runs.
				border:
				{
					// The kept texture is reused for the same map, and it is redrawn only when
					// loaded is true.
					if (this.mapCache.fontAtlas != null && this.mapCache.cache == ro)
					{
						// A cached border only needs redrawing while it is animated
						if (!this.mapCache.loaded)
							{ break border; }
					}
					else
					{
						// Frees the old target, or a lone batch left by an earlier attempt that
						// failed, before building anew.
						if (this.mapCache.fontAtlas != null)
							{ this.mapCache.dispose(); }
						else if (this.mapCache.shapeAtlas != null)
							{ this.mapCache.shapeAtlas.dispose(); }
						this.mapCache.cache = ro;
						this.mapCache.shapeAtlas = new Batch2();
						final ViewportCamera borderCamera = new ViewportCamera();
						// Border size comes from the map's string properties, with a missing value
						// read as 0; a non-numeric value makes parseInt throw.
						if (ro.atlas != null)
						{
							final Object width = ro.atlas.registry.properties.get("border_width");
							ro.originX = Integer.parseInt((String) (width != null ? width : "0"));
							final Object height = ro.atlas.registry.properties.get("border_height");
							final int borderHeight = Integer.parseInt((String) (height != null ? height : "0"));
							ro.originY = borderHeight;
							// Leaving here makes no render target, so fontAtlas stays null and the
							// next frame comes back into this branch.
							if (ro.originX < 1 || borderHeight < 1)
								{ break border; }
							final String[] layers = new String[2];
							final Object bottom = ro.atlas.registry.properties.get("border_bottom");
							layers[0] = (String) (bottom != null ? bottom : "");
							final Object top = ro.atlas.registry.properties.get("border_top");
							layers[1] = (String) (top != null ? top : "");
							ro.extraLayer = new UnitStats[2][];
							int maxWidth = 0;
							int maxHeight = 0;
							for (int layer = 0; layer < 2; layer++)
							{
								final String[] ids = layers[layer].split(",");
								// Each layer needs exactly originX*originY ids in row order, for
								// example 6 ids for a 3x2 border; a mismatch zeroes the size, and
								// the border draw later checks originX and originY and skips.
								if (ids.length != ro.originX * ro.originY)
								{
									ro.originX = 0;
									ro.originY = 0;
									break border;
								}
								ro.extraLayer[layer] = new UnitStats[ids.length];
								for (int index = 0; index < ids.length; index++)
								{
									// A missing tile id stops the build with extraLayer only
									// partly filled and no render target made.
									final UnitStats tile = ro.atlas.pool.findByKey(Integer.parseInt(ids[index]));
									ro.extraLayer[layer][index] = tile;
									if (tile == null)
										{ break border; }
									if (tile.getTexture().regionWidth > maxWidth)
										{ maxWidth = tile.getTexture().regionWidth; }
									if (tile.getTexture().regionHeight > maxHeight)
										{ maxHeight = tile.getTexture().regionHeight; }
								}
							}
							borderCamera.setViewport(ro.originX * maxWidth, ro.originY * maxHeight, false);
							this.mapCache.shapeAtlas.setProjectionMatrix(borderCamera.combined);
							// The target is 16 px per cell; Nearest filtering and Repeat wrapping
							// let the later draw, whose source size exceeds the texture, repeat
							// it.
							this.mapCache.fontAtlas = new TextureAttachment(Bitmap.Format.RGBA8888, ro.originX * 16, ro.originY * 16, false);
							final Texture texture = this.mapCache.texture = (Texture) this.mapCache.fontAtlas.textures.first();
							texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
							this.mapCache.texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
							// A border built from ids is drawn only once, so it is not redrawn
							// each frame.
							this.mapCache.loaded = false;
						}
						else
						{
							// With no atlas, the border comes from the map's own spareCells, using
							// the size already on the map.
							borderCamera.setViewport(ro.originX * 16, ro.originY * 16, false);
							this.mapCache.shapeAtlas.setProjectionMatrix(borderCamera.combined);
							this.mapCache.fontAtlas = new TextureAttachment(Bitmap.Format.RGBA8888, ro.originX * 16, ro.originY * 16, false);
							final Texture texture = this.mapCache.texture = (Texture) this.mapCache.fontAtlas.textures.first();
							texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
							this.mapCache.texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
							boolean animated = false;
							for (short y = 0; y < ro.originY; y = (short) (y + 1))
							{
								for (short x = 0; x < ro.originX; x = (short) (x + 1))
								{
									for (short local = 0; local < 2; local = (short) (local + 1))
									{
										// The border counts as animated if either layer of any
										// cell has a nonzero frame count, and then loaded makes it
										// redraw every frame.
										final int[] frames = ro.spareCells[x][y].type.frameCounts;
										animated |= frames != null && frames[local] > 0;
									}
								}
							}
							this.mapCache.loaded = animated;
						}
					}
					// Clears the target to transparent before the cells are drawn into it.
					this.mapCache.fontAtlas.begin();
					ServiceRegistry.textureCache.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
					ServiceRegistry.textureCache.glClear(16384);
					this.mapCache.shapeAtlas.begin();
					for (short y = 0; y < ro.originY; y = (short) (y + 1))
					{
						for (short x = 0; x < ro.originX; x = (short) (x + 1))
						{
							for (short local = 0; local < 2; local = (short) (local + 1))
							{
								TextureRegion region;
								if (ro.extraLayer != null)
									{ region = ro.extraLayer[local][y * ro.originX + x].getTexture(); }
								else
									{ region = ro.spareCells[x][y].type.getFrame(local); }
								if (region != null)
								{
									this.mapCache.shapeAtlas.draw(region, x * 16, y * 16);
								}
							}
						}
					}
					this.mapCache.shapeAtlas.end();
					this.mapCache.fontAtlas.end();
				}
			}
			Profiler.entityPass.start();
			final AvatarRenderCache profile = GameGlobals.profile.portraitRenderer;
			profile.update();
			profile.beginLargeRender(null);
			for (final Entity2 i : (Collection<Entity2>) GameGlobals.gameWorld.entities.values())
			{
				// While a player is highlighted (//highlight), only the player and the highlighted
				// one are drawn, as AbstractWorldRenderer.addRenderable queues them.
				if (!EntityManager2.defaultKey.isZero() && !i.key.equals(EntityManager2.defaultKey) && !i.key.equals(GameGlobals.gameWorld.playerKey)) continue;
				// Only entities that have a command are updated and drawn.
				if (i.getCommand() != null)
				{
					i.getStateMachine().updateAndRender(this.batch, this.camera, i.template.findDefinition());
				}
			}
			// The player is non-null here because the outer condition checks it.
			if (player.attachment != null)
			{
				player.attachment.stateMachine.updateAndRender(this.batch, this.camera, ro);
			}
			player.behavior.updateAndRender(this.batch, this.camera, ro);
			profile.end();
			Profiler.entityPass.stop();
			Profiler.mapPass.start();

			Worker.flush();
			this.batch.begin();

			// sentFlag is consumed once: that frame runs uncached, updates movement, fires
			// feedback and switches the overlay at once.
			if (GameGlobals.versionInfo.sentFlag)
			{
				GameGlobals.versionInfo.sentFlag = false;
				this.cacheEnabled = false;
			}
			else
			{
				this.cacheEnabled = true;
			}
			if (!this.cacheEnabled)
			{
				GameGlobals.versionInfo.updateMovement();
				Feedback.getInstance().trigger(500, false);
			}
			// When cacheEnabled is false, the overlay switch happens immediately without a fade-out.
			this.setOverlay(ro.overlayType, !this.cacheEnabled);
			// On entering a new map, with no stage active, it starts a loop chosen by the player's
			// visibility and template type; other visible types start none, but the location is
			// still recorded.
			if (ro != this.lastLocation && !GameGlobals.hasActiveStage())
			{
				if (!player.isVisible() || player.isHidden())
				{
					GameGlobals.screenManager.startLoop(ro.loopGroup, ro.depthLevel, true, false);
				}
				else if (player.template.type == 0)
				{
					GameGlobals.screenManager.startLoop((byte) 0, (short) 305, true, false);
				}
				else if (player.template.type == 1)
				{
					GameGlobals.screenManager.startLoop((byte) 1, (short) 365, true, false);
				}
				this.lastLocation = ro;
				GameGlobals.versionInfo.updateStatus(ro);
			}
			final WorldTint tint = GameGlobals.dialogState;
			final WeatherType environment = ro.owner;
			if (environment == WeatherType.UNDERWATER)
			{
				tint.setLevel(0, true);
			}
			else
			{
				int time = 0;
				boolean daylight = environment == WeatherType.INSIDE || environment == WeatherType.UNDERGROUND || environment == WeatherType.SECRET_BASE;
				if (!daylight)
				{
					final Clock3 clock = Clock3.INSTANCE;
					// Time is hour*100 plus the minutes times 1.65; 20:30 gives 2000 + 49 = 2049,
					// so 100 units cover an hour.
					time = clock.getHour() * 100 + (int) (clock.getGameSeconds() % 3600 / 60 * 1.65);
					// This comes to any time from 700 to 2000; indoor, underground and secret-base
					// maps skip the clock and count as daylight.
					daylight = (time > 1400 && time <= 2000) || (time >= 700 && time <= 2000);
				}
				if (daylight)
				{
					tint.setLevel(0, false);
				}
				else if (time > 2000 && time < 2255)
				{
					// Dusk ramp: 2049 gives level 49, rising to 254 at 2254.
					tint.setLevel(time - 2000, false);
				}
				else if (time > 445 && time < 700)
				{
					// Dawn ramp: 600 gives level 100, falling towards 1 as the time nears 700.
					tint.setLevel(255 - (time - 445), false);
				}
				else
				{
					// Full level 255 for the rest of the night, from 2255 on and up to 445.
					tint.setLevel(255, false);
				}
			}
			if (GameConfig.renderBorder)
			{
				if (ro.originX >= 1 && ro.originY >= 1)
				{
					// Applies the world tint to the batch before the border is drawn.
					final float tintBits = WorldTint.tintBits;
					Color.abgr8888ToColor(this.batch.color, tintBits);
					this.batch.packedColor = tintBits;
					final RenderBatch view = this.getHud();
					// The drawn area is the view plus two border widths each way; x is snapped
					// down to a multiple of the border width and then moved back one width, so a
					// width of 48 and min.x 100 give 48.
					final int width = ro.originX * 32 + (int) view.dimensions.x;
					final int height = ro.originY * 32 + (int) view.dimensions.y;
					final float tileWidth = ro.originX * 16;
					final float x = view.min.x - view.min.x % tileWidth - tileWidth;
					final float y = view.min.y - view.min.y % (ro.originY * 16) - ro.originY * 8;
					this.batch.draw(this.mapCache.texture, x, y, 0, 0, width, height);
				}
			}
			if (GameGlobals.gameWorld != null && GameGlobals.gameWorld.player != null)
			{
				// Distances to the player are worked out for every avatar, which is then
				// depth-sorted so culling can favour the entries kept last.
				final int max = GameConfig.maxVisiblePlayersValue();
				if (max >= 1)
				{
					AvatarRenderer.shadowsLimited = true;
					final Entity self = GameGlobals.gameWorld.player;
					final TileLayer3 temp5 = self.template.findDefinition();
					tempVecA.set(self.pathing.displayPos);
					if (temp5 != null)
					{
						tempVecA.x += temp5.getXOffset() / 16;
						tempVecA.y += temp5.getYOffset() / 16;
					}
					for (final Entity2 j : (Collection<Entity2>) GameGlobals.gameWorld.entities.values())
					{
						if (j instanceof Entity)
						{
							final Entity end = (Entity) j;
							final TileLayer3 temp6 = end.template.findDefinition();
							tempVecB.set(end.pathing.displayPos);
							if (temp6 != null)
							{
								tempVecB.x += temp6.getXOffset() / 16;
								tempVecB.y += temp6.getYOffset() / 16;
							}
							end.distanceToPlayer = tempVecA.dst(tempVecB);
							this.spriteList.add(end);
						}
					}
					this.spriteList.sort(Entity.DEPTH_ORDER);
					final HiddenIdSet points = new HiddenIdSet();
					final HashSet<Object> excluded = new HashSet<>();
					final int count = this.spriteList.size;
					for (int k = 0; k < count; ++k)
					{
						final Entity end3 = (Entity) this.spriteList.get(k);
						// Among moving avatars, only the first in sorted order on each cell is
						// marked as kept; the rest on that cell are culled.
						if (end3.pathing.isMoving)
						{
							// Tile coordinates packed into one key
							final int packedId = end3.template.x | (end3.template.y << 16);
							if (!points.contains(packedId))
							{
								points.add(packedId);
								excluded.add(end3.key);
							}
						}
					}
					int shown = 0;
					// Walks from the end of the sorted list; with max 2, the third avatar that is
					// not culled for its cell and all later ones get culled with clamping.
					for (int k = 0; k < count; ++k)
					{
						final Entity end4 = (Entity) this.spriteList.get(count - k - 1);
						boolean cull = false;
						boolean clamp = true;
						if (end4.pathing.isMoving && !excluded.contains(end4.key))
						{
							cull = true;
							clamp = false;
						}
						else if (++shown > max)
						{
							cull = true;
						}
						end4.behavior.applyState(cull, clamp);
					}
					this.spriteList.clear();
				}
				else
				{
					// Turning the limit off resets every avatar's state once, and then the flag
					// stops further resets.
					if (AvatarRenderer.shadowsLimited)
					{
						for (final Entity2 j : (Collection<Entity2>) GameGlobals.gameWorld.entities.values())
						{
							if ((j instanceof Entity))
							{
								j.getStateMachine().applyState(false, false);
							}
						}
						this.spriteList.clear();
					}
					AvatarRenderer.shadowsLimited = false;
				}
			}
			// In each of three passes, neighbour maps of kind 1 go below this map and kinds 2, 3
			// and 4 go above it.
			for (int pass = 0; pass < 3; ++pass)
			{
				// Check for under-edges
				LookupKey[] regions;
				for (int length = (regions = ro.regions).length, index = 0; index < length; ++index)
				{
					final LookupKey key = regions[index];
					// A neighbour is found by its three key bytes combined into one 24-bit id;
					// neighbours that are not loaded are skipped.
					final TileMap map = (TileMap) GameGlobals.gameWorld.disposables.get(ByteUtils.toInt24(key.keyA, key.keyB, key.keyC));
					if (map != null && SwitchMaps.itemKindOrdinals[key.palette.index] == 1)
					{
						map.renderMap(this.batch, this.camera, this.viewport, pass);
					}
				}
				// Render this
				ro.renderMap(this.batch, this.camera, this.viewport, pass);
				// Check for over-edges
				for (int length = (regions = ro.regions).length, index = 0; index < length; ++index)
				{
					final LookupKey key = regions[index];
					final TileMap map = (TileMap) GameGlobals.gameWorld.disposables.get(ByteUtils.toInt24(key.keyA, key.keyB, key.keyC));
					if (map != null)
					{
						final int kind = SwitchMaps.itemKindOrdinals[key.palette.index];
						if (kind == 2 || kind == 3 || kind == 4)
						{
							map.renderMap(this.batch, this.camera, this.viewport, pass);
						}
					}
				}
			}
			if (GameGlobals.gameWorld != null)
			{
				// The old overlay is drawn before the current one so the new overlay lies on top;
				// each one is initialized on its first render.
				if (this.previousOverlay != null)
				{
					if (!this.previousOverlay.initialized)
					{
						this.previousOverlay.initialize();
						this.previousOverlay.initialized = true;
					}
					this.previousOverlay.render(this.batch);
				}
				if (this.overlay != null)
				{
					if (!this.overlay.initialized)
					{
						this.overlay.initialize();
						this.overlay.initialized = true;
					}
					this.overlay.render(this.batch);
				}
				final TileLayer3 temp8 = GameGlobals.gameWorld.getPlayerTile();
				if (temp8 != null && GameGlobals.gameWorld.player != null)
				{
					updateScroll(temp8);
					// A square frame is centred across the view and raised 10 px, and four panels
					// fill the space around it with 2 px of overlap.
					if ((temp8.routeRule != LevelGroup.LEVEL0 || temp8.dirty) && GameGlobals.versionInfo.retryCount != 7)
					{
						// The frame size is offset rounded to one decimal, times 24, plus 49. An
						// offset of 1.0 gives 73 px.
						final int delta2 = (int) (Math.round(this.offset * 10.0f) / 10.0f * 24 + 49);
						final float width = this.viewport.dimensions.x;
						final float height = this.viewport.dimensions.y;
						final int xLong = (int) this.viewport.min.x;
						final int yLong = (int) this.viewport.min.y;
						// For the 73 px example, half is 36.
						final int half = delta2 / 2;
						final int xOff = xLong + (int) (width / 2.0f) - half;
						final int yCenter = yLong + (int) (height / 2.0f) - half;
						final int yOff = yCenter - 10;
						this.batch.draw(Assets.get().borders[0], xOff, yOff, delta2, delta2);
						this.batch.draw(Assets.get().panel, xLong, yLong, width, yCenter - 8 - yLong);
						this.batch.draw(Assets.get().panel, xLong, yOff + delta2 - 2, width, (int) height + 4);
						this.batch.draw(Assets.get().panel, xLong, yLong, xOff + 2 - xLong, (int) height);
						this.batch.draw(Assets.get().panel, xOff + delta2 - 2, yLong, (int) width / 2 + 4, (int) height);
					}
				}
			}
			// The marker sits at the player's cell in pixels plus the input interpolation, and
			// blinks by showing only during odd 0.3-second periods of nanoTime.
			if (GameGlobals.gameWorld != null && GameClient.defaultFlags > 0)
			{
				final int tx = InputQueue.INSTANCE.interpolateX() + GameGlobals.gameWorld.player.template.x * 16;
				final int ty = InputQueue.INSTANCE.interpolateY() + GameGlobals.gameWorld.player.template.y * 16;

				final byte flags = GameClient.defaultFlags;
				if (flags != 1)
				{
					if (flags == 2 && System.nanoTime() / 300000000L % 2L == 1L)
					{
						this.batch.draw(Icons.get().marker.getTexture(), tx, ty);
					}
				}
				else
				{
					final ItemRecord pointer = Registry6.INSTANCE.lookupOrCreate(GameClient.maxLevel);
					if (pointer.format == 4 || pointer.valueSet)
					{
						final short slice = pointer.getFirstValue();
						final SpriteSheet key = TileMapRegistry.INSTANCE.findFrame(pointer.tag, slice, false);
						final CachedTexture frame = key.getFrame(0);
						frame.getTexture();
						int w2 = frame.width;
						int h2 = frame.height;
						// Slices from 200 to 299 are drawn at 24x24, except slice 211 at 24x36.
						if (slice >= 200 && slice < 300)
						{
							if (slice == 211)
							{
								w2 = 24;
								h2 = 36;
							}
							else
							{
								w2 = 24;
								h2 = 24;
							}
						}
						int dx = tx;
						int dy = ty;
						// A sprite wider than 16 px is centred on the cell, and a taller one is
						// moved by its extra height; 24x36 moves dx by 4 and dy by 20.
						if (w2 > 16)
							{ dx -= (w2 - 16) / 2; }
						if (h2 > 16)
							{ dy -= h2 - 16; }
						if (System.nanoTime() / 300000000L % 2L == 1L)
						{
							this.batch.draw(frame.getTexture(), dx, dy, w2, h2);
						}
					}
					else
					{
						final TileLayer3 current = GameGlobals.gameWorld.getPlayerTile();
						if (current instanceof TileMap)
						{
							final TileMap tileMap = (TileMap) current;
							// Rows per component type: 0 and 1 give 1, 3, 4, 5 and 9 give 2, 8
							// gives 3, 7 gives 4, and any other type gives 0, so nothing is drawn.
							final int limit = pointer.componentType == 0 || pointer.componentType == 1 ? 1 : ((pointer.componentType == 3 || pointer.componentType == 4 || pointer.componentType == 5 || pointer.componentType == 9) ? 2 : ((pointer.componentType == 8) ? 3 : ((pointer.componentType == 7) ? 4 : 0)));
							rows:
							for (int x2 = 0; x2 < limit; ++x2)
							{
								for (int xT = 0; xT < pointer.getComponentCount(); ++xT)
								{
									// Values are moved by 512 into the tile set's pages; a missing
									// page stops every remaining row.
									final int value = pointer.values[pointer.getComponentCount() * x2 + xT] + 512;
									final TextureFrameSet texture = tileMap.tileSet.pages[value];
									if (texture == null)
									{
										break rows;
									}
									if (System.nanoTime() / 300000000L % 2L == 1L)
									{
										this.batch.draw(texture.getFrame(1), tx + xT * 16, ty + x2 * 16);
									}
								}
							}
						}
					}
				}
			}
			this.batch.end();
			Profiler.mapPass.stop();
		}
		else
		{
			this.cacheEnabled = false;
		}
	}

	/**
	 * Example: zoom 4 becomes 5, giving a camera zoom of 0.2.
	 */
	@Override
	public final void flushBuffers()
	{
		// zooming is set before resize so getTimeScale returns the manual value instead of
		// recalculating it.
		this.zooming = true;
		// Zooming in has no upper bound. Zooming out and setTimeScale clamp the zoom to a minimum of 1.
		this.zoom += 1.0f;
		this.onResize(ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight());
	}

	/**
	 * Zooms out one step, down to no less than 1; 1.5 becomes 1.0.
	 */
	@Override
	public final void stepForward()
	{
		this.zooming = true;
		--this.zoom;
		if (this.zoom < 1.0f)
			{ this.zoom = 1.0f; }
		this.onResize(ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight());
	}

	/**
	 * Subtracts value, so a positive value zooms out and a negative one zooms in; 4 with 0.5 gives
	 * 3.5, clamped at 1.
	 */
	@Override
	public final void setVolume(final double value)
	{
		this.zooming = true;
		this.zoom = (float) (this.zoom - value);
		if (this.zoom < 1.0f)
			{ this.zoom = 1.0f; }
		this.onResize(ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight());
	}

	/**
	 * zooming is left unchanged, so the value lasts only if zooming is already true; otherwise
	 * onResize replaces it with the result of getTimeScale.
	 */
	@Override
	public final void setTimeScale(final float value)
	{
		this.zoom = value;
		if (value < 1.0f)
			{ this.zoom = 1.0f; }
		this.onResize(ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight());
	}

	@Override
	public final String getDebugName()
	{
		return "\nMap Render Calls: " + this.batch.renderCalls;
	}

	/**
	 * The shared tint is disposed and nulled so the next init makes a new one.
	 */
	@Override
	public final void dispose()
	{
		if (GameGlobals.dialogState != null)
		{
			GameGlobals.dialogState.dispose();
			GameGlobals.dialogState = null;
		}
		this.batch.dispose();
		this.mapCache.dispose();
	}

	@Override
	public final Camera createOverlay()
	{
		return this.camera;
	}

	@Override
	public final RenderBatch getHud()
	{
		return this.viewport;
	}

	/**
	 * Adds obj when the ray meets a 16x32x100 box at its render position moved 8 px along x;
	 * objects without a definition are skipped.
	 */
	@Override
	public final void collectHits(final Entity2 obj, final Ray ray, final ArrayList nearbyObjects)
	{
		if (obj == null)
			{ return; }
		final TileLayer3 temp = obj.template.findDefinition();
		if (temp == null)
			{ return; }
		tempVecA.set(obj.getStateMachine().renderPos);
		tempVecA.x += 8.0f;
		if (Geometry.intersectsBox(ray, tempVecA, new Vector3(16.0f, 32.0f, 100.0f)))
		{
			nearbyObjects.add(obj);
		}
	}

	/**
	 * Sets a colour from the environment and the same clock formula as onEnd; 2100 gives value
	 * 0.608, red and green about 0.72, blue about 0.80 and alpha about 0.90.
	 */
	@Override
	public final void onMessage(final ColorComponent component)
	{
		final TileLayer3 temp7 = GameGlobals.gameWorld.getPlayerTile();
		if (temp7 == null)
			{ return; }
		final WeatherType type = temp7.owner;
		if (type == WeatherType.INSIDE || type == WeatherType.UNDERGROUND || type == WeatherType.UNDERWATER || type == WeatherType.SECRET_BASE)
		{
			component.color.set(1.0f, 1.0f, 1.0f, 1.0f);
			return;
		}
		final Clock3 clock = Clock3.INSTANCE;
		final int time = clock.getHour() * 100 + (int) (clock.getGameSeconds() % 3600 / 60 * 1.65);
		// From 1401 to 2000 is fully opaque white; only 700 to 1400 gets alpha 0.75.
		if (time > 1400 && time <= 2000)
		{
			component.color.set(1.0f, 1.0f, 1.0f, 1.0f);
		}
		else if (time >= 700 && time <= 2000)
		{
			component.color.set(1.0f, 1.0f, 1.0f, 0.75f);
		}
		else if (time > 2000 && time < 2255)
		{
			final float value = (2255 - time) / 255.0f;
			component.color.set(value * 0.71f + 0.29f, value * 0.71f + 0.29f, value * 0.5f + 0.5f, value * 0.25f + 0.75f);
		}
		else if (time > 445 && time < 700)
		{
			final float value = (time - 445) / 255.0f;
			component.color.set(value * 0.71f + 0.29f, value * 0.71f + 0.29f, value * 0.5f + 0.5f, value * 0.5f + 0.5f);
		}
		else
		{
			component.color.set(0.29f, 0.29f, 0.5f, 0.5f);
		}
	}

	/**
	 * Turning the view off removes the overlay at once, with no fade.
	 */
	@Override
	public final void setActive(final boolean value)
	{
		this.active = value;
		if (!value)
			{ this.setOverlay(OverlayType.NONE, true); }
	}

	/** A window over the world (the PC box, HudScreen) pauses it while open: the view is inactive meanwhile. */
	@Override
	public final void setPaused(final boolean paused) { this.setActive(!paused); }

	/**
	 * The batch must exist before onResize, which sets its projection.
	 */
	public final void init()
	{
		this.batch = new FlippedSpriteBatch();
		this.onResize(ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight());
		if (GameGlobals.dialogState == null)
			{ GameGlobals.dialogState = new WorldTint(); }
	}

	/**
	 * Forced to NONE when overlays are turned off and either forced or version 8 is checked, or
	 * when the view is inactive.
	 */
	public final void setOverlay(OverlayType type, final boolean immediate)
	{
		if (!Settings.overlaysEnabled && (Settings.forceOverlays || GameGlobals.checkVersion(8)) || !this.active)
		{
			type = OverlayType.NONE;
		}
		// Asking for the current type again changes nothing; on a change, gameWorld must exist
		// because the player's tile is read below.
		if (this.overlay == null || this.overlay.type != type)
		{
			if (this.overlay != null)
			{
				if (immediate)
				{
					this.previousOverlay = null;
				}
				else
				{
					this.previousOverlay = this.overlay;
					this.previousOverlay.fadingOut = true;
				}
			}
			// Chooses by ordinal, so reordering OverlayType changes which overlay each type gets.
			switch (type.ordinal())
			{
			case 3:
			case 5:
			case 13:
			case 15:
			{
				this.overlay = new ColorOverlay(type, immediate);
				break;
			}
			case 6:
			{
				this.overlay = new WaterOverlay(type, immediate);
				break;
			}
			case 7:
			{
				this.overlay = new RainOverlay(type, immediate);
				break;
			}
			case 8:
			{
				this.overlay = new SpookyOverlay(type, immediate);
				break;
			}
			case 11:
			{
				this.overlay = new FadingOverlay(type, immediate);
				break;
			}
			case 17:
			{
				this.overlay = new CaveOverlay(type, immediate);
				break;
			}
			default:
			{
				this.overlay = null;
			}
			}
			final TileLayer3 current = GameGlobals.gameWorld.getPlayerTile();
			// Underwater maps always get UnderwaterOverlay, replacing whatever the switch chose,
			// NONE included.
			if (current != null && current.owner == WeatherType.UNDERWATER)
			{
				this.overlay = new UnderwaterOverlay(type, immediate);
			}
		}
	}
}
