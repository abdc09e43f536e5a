/*
 * Draws a held item in two ways. renderVariant draws a flat frame through a sprite batch, taking
 * it from the current level's frame cache or from the registry's sprite sheet. renderHeldItem
 * draws it in 3D and tries these sources in order: a cached frame, an effect model, a special-item
 * sheet frame, and then the item's tile definition, which gives either a billboard sprite or a
 * loaded model. Both paths share the frame, texture, sprite and position fields, and they reuse
 * one lazily created Actor. applyState and shouldRenderOverlay together form a flash timer.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector3;

final public class ItemActor extends HeldItemRenderer {
	/**
	 * Holds the last frame chosen by either render path; each call overwrites it before use.
	 */
	public CachedTexture frame = null;
	public Texture texture;
	public SpriteSheet itemDef;
	public SpriteDef tileType;
	public Actor sprite;
	/**
	 * Reset at the start of every renderVariant call, so a cache hit on an earlier call cannot
	 * skip the registry lookup on a later one.
	 */
	public boolean usingCache = false;
	public EffectModel model;
	public short itemId;
	public byte category;
	public boolean special = false;
	public int drawX;
	public int drawY;
	public boolean flashing = false;
	/**
	 * Zero means no waiting: while flashing, the overlay shows at once.
	 */
	public long flashEndTime = 0L;

	public ItemActor(Entity entity) {
		super(entity);
	}

	@Override
	public final boolean renderVariant(FlippedSpriteBatch batch, int variant, boolean mirrored) {
		// this item cycles through eight frames over time
		if (this.special && this.itemId == 285) {
			// The frame index advances every 60 clock units and wraps after eight. For example, at
			// now = 1000, 1000 / 60 = 16 and 16 % 8 = 0, so frame 0 is shown.
			variant = (int) (Clock.now / 60L % 8L);
		}

		this.usingCache = false;
		// The cache is consulted only when the config flag is set or the category is 4, and only
		// if the level has a cache.
		if ((GameConfig.hgssSpritesInGba || this.category == 4) &&
				GameGlobals.currentLevel.frameCache != null) {
			SpriteSheet lookup = TileMapRegistry.INSTANCE.findFrame(this.category, this.itemId, false);
			// Only AnimationSet definitions are served from the cache; other sheet types fall
			// through to the registry below.
			if (lookup instanceof AnimationSet) {
				this.frame = GameGlobals.currentLevel.frameCache.lookupFrame(this.category,
						this.itemId, (short) variant);
				// A cache miss leaves usingCache false, so the registry branch below supplies the
				// frame instead.
				this.usingCache = this.frame != null;
			}
		}

		if (!this.usingCache) {
			// itemDef is refreshed only on this path; after a cache hit it keeps whatever value it
			// held before.
			this.itemDef = TileMapRegistry.INSTANCE.findFrame(this.category, this.itemId, false);
			this.frame = this.itemDef.getFrame(variant);
		}

		// The method returns true whether or not anything is drawn.
		if (this.frame == null) {
			return true;
		} else {
			this.texture = this.frame.getTexture();
			this.drawX = (int) this.modelPos.x;
			this.drawY = (int) this.modelPos.y;
			if (!this.usingCache && !this.special) {
				// A sheet reporting a frame count of -1 is not drawn on this path.
				if (this.itemDef == null || this.itemDef.frameCount() != -1) {
					this.renderFlash(255, batch);
					// This centres the texture on a 16-pixel cell horizontally and offsets it by
					// the excess height. For example, a 32x32 texture at (100, 50) is drawn at
					// (92, 34).
					batch.draw(this.texture, this.drawX -
									(this.texture.getWidth() - 16) / 2,
							this.drawY -
									(this.texture.getHeight() - 16),
							this.texture.getWidth(),
							this.texture.getHeight(),
							this.texture.getWidth(),
							this.texture.getHeight(), mirrored, false);
				}
			} else {
				this.renderFlash(255, batch);
				// Cached and special frames are drawn at 75% size from the full source region,
				// plus a half-pixel shift. For example, a 32x32 texture at (100, 50) becomes 24x24
				// at (96.5, 42).
				batch.draw(this.texture, 0.5F + (float)this.drawX -
								(0.75F *
										(float)this.texture.getWidth() -
										16.0F) / 2.0F,
						(float)this.drawY -
								(0.75F *
										(float)this.texture.getHeight() -
								16.0F),
						0.75F * (float)this.texture.getWidth(),
						0.75F * (float)this.texture.getHeight(),
						this.texture.getWidth(),
						this.texture.getHeight(), mirrored, false);
			}

			return true;
		}
	}

	@Override
	public final boolean renderHeldItem(CameraRig particles,
									 Renderer renderer, Transform transform,
									 int variant, boolean mirrored) {
		// The first choice is a cached frame, always under category 4 whatever this.category is,
		// looked up by the id that the cache's alias table maps itemId to.
		if (GameGlobals.currentLevel.frameCache != null) {
			TileMapRegistry.INSTANCE.findFrame((byte) 4, this.itemId, false);
			short aliasId = GameGlobals.currentLevel.frameCache.aliases.resolve(this.itemId);
			CachedTexture frame = GameGlobals.currentLevel.frameCache.lookupFrame((byte) 4, aliasId,
					(short) variant);
			if (frame != null) {
				this.frame = frame;
				if (this.sprite == null) {
					// The Actor is built once; later calls only swap its texture at the texture
					// assignment below.
					this.sprite = new Actor(32, 32, new TextureRegion(this.frame.getTexture()), false);
				}

				this.frame.startTime = Clock.now;
				this.sprite.setBlend(BlendMode.DEFAULT);
				this.sprite.setScale(0.011F);
				this.sprite.refresh();
				this.sprite.texture.texture.texture = this.frame.getTexture();
				// The sprite is mirrored when the pose is 3, then turned toward handPos before
				// rendering.
				this.sprite.setRegionFlip(this.getPose() == 3);
				this.sprite.setPosition(this.modelPos);
				this.sprite.lookAt(handPos, RenderSpace.DEFAULT);
				renderer.render(this.sprite, transform);
				this.renderSecondary(particles, renderer, transform, false, false);
				return true;
			}
		}

		// Without tile definitions the remaining paths have nothing to draw from.
		if (GameGlobals.currentLevel.tileDefs == null) {
			return true;
		} else {
			if (this.special && this.itemId == 285) {
				variant = (int) (Clock.now / 60L % 8L);
			}

			// An effect model takes precedence over sprites. The model is created on first use and
			// kept from then on.
			if (EffectManager.getInstance().hasEffect(this.itemId, this.category)) {
				if (this.model == null) {
					this.model = EffectManager.getInstance().createModel(this.itemId);
				}

				this.model.moveTo(this.modelPos);
				renderer.render(this.model, transform);
				// The effect path passes true as the last renderSecondary flag, while the sprite
				// paths pass false.
				this.renderSecondary(particles, renderer, transform, false, true);
				return true;
			} else {
				// Special items take their frame from the registry sheet by variant, not from the
				// tile definitions.
				if (this.special) {
					this.itemDef = TileMapRegistry.INSTANCE.findFrame(this.category, this.itemId, false);
					this.frame = this.itemDef.getFrame(variant);
					if (this.frame == null) {
						return true;
					}

					if (this.sprite == null) {
						this.sprite = new Actor(32, 32, new TextureRegion(this.frame.getTexture()), false);
					}

					this.frame.startTime = Clock.now;
					this.sprite.setBlend(BlendMode.DEFAULT);
					this.sprite.setScale(0.011F);
					this.sprite.refresh();
					this.sprite.texture.texture.texture = this.frame.getTexture();
					this.sprite.setRegionFlip(this.getPose() == 3);
					this.sprite.setPosition(this.modelPos);
					this.sprite.lookAt(handPos, RenderSpace.DEFAULT);
					renderer.render(this.sprite, transform);
					this.renderSecondary(particles, renderer, transform, false, false);
					return true;
				} else {
					// SpriteDef.NONE means there is no definition, so the id is retried through
					// the legacy mapping. If that also yields the same object, nothing is drawn.
					this.tileType = GameGlobals.currentLevel.tileDefs.get(this.itemId);
					if (this.tileType == SpriteDef.NONE) {
						SpriteDef missing = this.tileType;
						this.tileType =
								GameGlobals.currentLevel.tileDefs.get(TileIdMapper.mapLegacyId(31, TileIdMapper.previousTileIndex(this.itemId)));
						if (missing == this.tileType) {
							return true;
						}
					}

					// The extra layer is rendered before the main sprite or model.
					if (this.tileType.extraLayer != 0) {
						this.renderSecondary(particles, renderer, transform, false, false);
					}

					byte kind = this.tileType.kind;
					// Kind 1 is drawn as a sprite and kind 2 as a loaded model; any other kind
					// draws nothing.
					if (kind != 1) {
						if (kind == 2) {
							Sprite handle = Stage.getInstance().loadModel(this.tileType.modelId);
							// This uses the shared static tmpVec as scratch space, so its contents
							// are overwritten here.
							Vector3 scale = HeldItemRenderer.tmpVec;
							scale.x = 1.0F;
							scale.y = 1.0F;
							scale.z = 1.0F;
							handle.transform.set(this.modelPos, spareRotation, scale);
							// The offsets are stored in 1/64 units; for example, a scaleX of 32
							// moves the model 0.5 along x.
							handle.transform.translate((float) this.tileType.scaleX / 64.0F,
									(float) this.tileType.scaleY / 64.0F,
									(float) this.tileType.scaleZ / 64.0F);
							renderer.render(handle, transform);
						}

						return true;
					} else {
						// The frame depends on both the current swing phase and the pose.
						this.frame = this.tileType.frameFor(this.swingPhase, this.getPose());
						if (this.frame == null) {
							return true;
						} else {
							if (this.sprite == null) {
								this.sprite = new Actor(32, 32, new TextureRegion(this.frame.getTexture()), false);
							}

							this.frame.startTime = Clock.now;
							this.sprite.setBlend(BlendMode.DEFAULT);
							// Size-2 items get double scale, and modelPos itself is raised by 0.16
							// before the sprite is positioned.
							if (this.tileType.size == 2) {
								this.sprite.setScale(0.022F);
								this.sprite.refresh();
								this.modelPos.y += 0.16F;
							} else {
								this.sprite.setScale(0.011F);
								this.sprite.refresh();
							}

							this.sprite.texture.texture.texture = this.frame.getTexture();
							// Mirroring in pose 3 applies only to hold types 5, 12 and 13.
							this.sprite.setRegionFlip(
									(this.tileType.holdType == 5 ||
											this.tileType.holdType == 12 ||
											this.tileType.holdType == 13) &&
									this.getPose() == 3);
							this.sprite.setPosition(this.modelPos);
							this.sprite.lookAt(handPos, RenderSpace.DEFAULT);
							renderer.render(this.sprite, transform);
							return true;
						}
					}
				}
			}
		}
	}

	@Override
	public final void applyState(boolean flashing, boolean stopped) {
		this.flashing = flashing;
		if (!flashing && stopped) {
			this.flashEndTime = Clock.now + 2500L;
		} else if (!stopped) {
			this.flashEndTime = 0L;
		}
	}

	@Override
	public final boolean shouldRenderOverlay() {
		// The overlay shows only while flashing and once the end time has passed.
		return this.flashing && Clock.now > this.flashEndTime;
	}

	@Override
	public final void release() {
	}
}
