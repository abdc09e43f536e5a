/*
 * Renders a character's layered sprite into one 59×58 tile of a shared atlas, then draws that tile
 * in the world. drawModel derives a 16-bit frame key from the action, movement state and mount,
 * and samples per-slot animation frames. It redraws the tile only when the key, dim state, flip,
 * tint, map, bike sprite or appearance changed, or when the tile is not yet valid, and it leaves
 * the tile's region in cachedImage. renderVariant draws cachedImage as a flat offset quad, and
 * renderHeldItem draws it through a lazily built Actor placed by a matrix. applyState and
 * shouldRenderOverlay control a dimmed mode, and release forces the next redraw.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

import java.util.Arrays;
import java.util.Objects;

/**
 * Caches sprite textures, renders character sprite to framebuffers
 * <br> holds state and cached variables for each character, and draws via billboard
 */
public final class CharacterRenderer extends HeldItemRenderer {

	/**
	 * Global switch. When false, drawModel draws nothing and renderHeldItem returns false, but
	 * renderVariant still draws whatever cachedImage already holds.
	 */
	public static boolean renderEnabled2 = true;

	public final Entity2 character;
	/**
	 * Created on the first renderHeldItem call that has a cached image, then reused; after that
	 * only its region, tint and matrix change.
	 */
	public Actor layerSprite;

	/**
	 * Region of the atlas tile last bound for this character, or null when no tile could be
	 * claimed; both draw methods skip drawing while it is null.
	 */
	public TextureRegion cachedImage;
	public boolean cachedFading = false;
	public boolean flipped;
	/**
	 * Together with cachedKey, cachedFading, flipped and cachedAlpha, these hold the inputs of the
	 * last tile draw; any difference found in drawModel marks the content changed.
	 */
	public short cachedMapId, cachedBodyKey;
	public int cachedKey;

	// opacity state
	public boolean fading = false;
	/**
	 * Set by release and consumed once by drawModel, which then treats the appearance as changed
	 * and leaves the appearance's own dirty flag for a later call.
	 */
	public boolean forceRedraw;
	/**
	 * Clock time after which shouldRenderOverlay may report true; 0 lets it report true as soon as
	 * fading is set.
	 */
	public long fadeUntil = 0L;

	/**
	 * Last sampled animation frame per equip slot, indexed by slot.index; a change in any entry
	 * forces a tile redraw.
	 */
	public final int[] slotValues = new int[EquipSlot.values().length];
	/**
	 * Holds the WorldTint.tintBits value of the last draw, compared as a float.
	 */
	public float cachedAlpha;


	public CharacterRenderer(Entity2 target) {
		super(target);
		this.character = target;
	}

	/**
	 * Brings this character's atlas tile up to date and points cachedImage at it. The order is:
	 * sample slot animations, build the frame key, compare cached inputs, find or claim a tile,
	 * and, if anything changed or the tile is inactive, clear it and draw body, equipment,
	 * hair/hat and mount layers before flushing.
	 */
	@Override
	public final void drawModel(Transform frameTransform, int action, boolean flipped) {
		if (!renderEnabled2) {
			return;
		}

		AvatarRenderer pr = GameGlobals.profile;
		boolean shouldRenderOverlay = shouldRenderOverlay();
		AvatarRenderCache render = pr.portraitRenderer;
		boolean dirty = false;
		Entity2 c = character;

		// Each slot with a table contributes the frame of its first pool's animation at the
		// profile's animTime; slots without a table keep their old value and cannot mark the tile
		// dirty.
		for (EquipSlot slot : EquipSlot.bonusIterator) {
			c.getCommand().computeStat(EquipSlot.BIKE);
			TileSlotTable table = slot.getTable(c.getCommand().computeStat(slot));
			if (table == null) {
				continue;
			}
			int idx = slot.index;
			int previous = slotValues[idx];

			Dimension dim = Dimension.SMALL;
			float duration = pr.animTime;

			PoolHolder layer = table.pools[0];
			KeyframeAnimation kfa = layer == null ? null : layer.animation;
			// A missing pool or animation yields frame 0.
			byte v = kfa != null ? (Byte) kfa.getFrameAt(duration, true) : 0;

			slotValues[idx] = v;

			if (slotValues[slot.index] != previous) {
				dirty = true;
			}
		}

		Entity2 target = this.character;
		byte frame = (byte) action;

		// Frame offset: none in either pathing state, +27 when visible or hidden, and +18 when
		// only locked. Example: action 3 while only locked gives frame 21.
		if (target.pathing.currentAction == MoveCommand.STATE_A
			|| target.pathing.currentAction == MoveCommand.STATE_B) {
			// no frame offset in these states
		}
		else if (target.isVisible() || target.isHidden()) {
			frame += 27;
		} else if (target.isLocked()) {
			frame += 18;
		}

		// high byte: body frame, low byte: mount frame
		short key;

		// Builds the key from two bytes, with moveId in the high byte. Trace: locked, bike stat 2,
		// frame 21 gives heading0 18 and key 21<<8|18 = 5394. With stat 17, moveId becomes 18 and
		// the key is 4626. Outside riding, both bytes equal the frame.
		getStandingBitmap:
		{
			byte moveId = frame;
			plainBitmap:
			{
				if ((target.isLocked()) && (!target.isVisible()) && !target.isHidden()) {
					short spriteCursor = 0;
					if ((target.isLocked()) && (!target.isVisible()) && (!target.isHidden())) {
						spriteCursor = AvatarRenderer.spriteCursor;
					}
					short moveType = target.getCommand().computeStat(EquipSlot.BIKE);

					// Listed mount values and a positive spriteCursor go on to the heading mapping
					// below; any other value leaves through plainBitmap with both bytes equal.
					switch (moveType) {
						case 2:
						case 12:
						case 17:
						case 28:
						case 30:
						case 40:
						case 51:
						case 57:
						case 62:
						case 67:
							break;
						default:
							if (spriteCursor > 0) {
								break;
							}
							// Marker mounts collapse the frame by group: 22 becomes 27, 23 becomes
							// 28, and 25 becomes 29.
							if (MoveTable.isMarker(moveType)) {
								switch (moveId) {
									case 18, 21, 22:
										moveId = 27;
										break;
									case 19, 23, 24:
										moveId = 28;
										break;
									default:
										moveId = 29;
								}
							}
							break plainBitmap;
					}

					byte heading0;
					switch (moveId) {
						case 18, 21, 22:
							heading0 = 18;
							break;
						case 19, 23, 24:
							heading0 = 19;
							break;
						default:
							heading0 = 20;
					}
					// For values 17, 40, 57, 62 and 67, moveId is replaced by heading0, so both
					// key bytes hold the heading frame.
					if (moveType != 17 && moveType != 40 && moveType != 57 && moveType != 62 && moveType != 67) {
						key = (short) (moveId << 8 | heading0 & 255);
						break getStandingBitmap;
					}
					moveId = heading0;
				}
			}
			key = (short) (moveId << 8 | moveId & 255);
		}
		EntityData data = character.template;
		short mapId = ByteUtils.toShort(data.variant, data.subtype);
		short bikeKey = AvatarRenderer.getBikeSpriteId(character);
		boolean contentChanged = false;
		// The first call always lands here because cachedImage starts null; the new inputs are
		// stored so the next call compares against them.
		if (cachedImage == null
				|| cachedKey != key
				|| cachedFading != shouldRenderOverlay
				|| this.flipped != flipped
				|| cachedAlpha != WorldTint.tintBits
				|| cachedMapId != mapId
				|| cachedBodyKey != bikeKey) {
			contentChanged = true;
			cachedKey = key;
			cachedFading = shouldRenderOverlay;
			this.flipped = flipped;
			cachedAlpha = WorldTint.tintBits;
			cachedMapId = mapId;
			cachedBodyKey = bikeKey;
		}

		// The appearance dirty flag is read and cleared here, so each appearance change triggers
		// one redraw.
		boolean skinChanged;
		if (!forceRedraw) {
			Appearance app = c.getCommand();
			if (app.dirty) {
				app.dirty = false;
				skinChanged = true;
			} else {
				skinChanged = false;
			}
		} else {
			skinChanged = true;
			forceRedraw = false;
		}


		dirty |= contentChanged | skinChanged;
		Entity2 target2 = character;
		short standingBitmap = key;
		AvatarRenderCache cache = render;
		CacheKey2 ck = target2.key;
		// Tiles are bound to characters through cache.entries, keyed by the entity key.
		Handle handle = cache.entries.get(ck);
		if (handle == null) {
			// The player's key always gets tiles[0][0]; the Long.MAX_VALUE access time is
			// overwritten by the current time further down.
			if (ck.equals(GameGlobals.gameWorld.playerKey)) {
				handle = cache.tiles[0][0];
				handle.dirty = true;
				handle.active = false;
				handle.lastAccess = Long.MAX_VALUE;
				cache.entries.put(ck, handle);
				handle = cache.tiles[0][0];
			} else {
				// Other keys take the first tile, row by row through the 17×17 grid after
				// tiles[0][0], whose dirty flag is clear; claiming sets the flag so later scans
				// skip it. If no tile qualifies, cachedImage becomes null and the method returns.
				evict:
				{
					// the first tile is reserved for the fallback key
					int count = 0;
					for (int sheet = 0; sheet < 17; sheet++) {
						for (int slot = 0; slot < 17; slot++) {
							Handle tile = cache.tiles[sheet][slot];
							if (count++ == 0) continue;
							if (tile.dirty) continue;
							tile.dirty = true;
							tile.active = false;
							cache.entries.put(ck, tile);
							handle = tile;
							break evict;
						}
					}
					handle = null;
				}
			}
			// A freshly bound tile always gets drawn.
			dirty = true;
			if (handle == null) {
				cachedImage = null;
				return;
			}
		}
		handle.lastAccess = System.currentTimeMillis();
		target = character;
		// A redraw happens when inputs changed or when the last draw left the tile inactive.
		if (dirty || !handle.active) {
			// Example: slotIndex 2 and groupId 3 give a scissor at (118, 174). Drawing starts one
			// pixel inside, at (119, 175).
			int clipX = handle.slotIndex * 59, clipY = handle.groupId * 58;
			ServiceRegistry.textureCache.glScissor(clipX, clipY, 59, 58);
			ServiceRegistry.textureCache.glClearColor(0.0F, 0.0F, 1.0F, 0.0F);
			// color and depth buffer bits
			ServiceRegistry.textureCache.glClear(16640);
			AvatarRenderCache CRC = cache;
			AvatarRenderer avatar = CRC.assets;
			Batch batch = CRC.batch;
			float bx = clipX + 1, by = clipY + 1;
			// These are reset so the checks after drawing can tell whether any layer produced
			// output.
			avatar.layerReady = true;
			avatar.drawCount = 0;
			HairMaskShader shader = batch.shader;
			batch.pass = frameTransform == null ? 0 : 1;

			short rear = target.getCommand().computeStat(EquipSlot.BACK);
			short standingBitmap2 = target.getCommand().computeStat(EquipSlot.BIKE);
			short hairId = target.getCommand().computeStat(EquipSlot.TOP);
			// When facing is 1 and the slot reports drawsOnTop, BACK or BIKE layers move after the
			// head layers. Bike values 28 and 30 always count as directWeapon.
			boolean direct = (target.template.facing == 1) && EquipSlot.BACK.drawsOnTop(rear);
			boolean directWeapon = (target.template.facing == 1) && EquipSlot.BIKE.drawsOnTop(standingBitmap2);
			boolean heldItem = MoveTable.isSpecialMove(standingBitmap2);
			if (standingBitmap2 == 28 || standingBitmap2 == 30) {
				directWeapon = true;
			}

			short spriteCursor = 0;
			if ((target.isLocked()) && (!target.isVisible()) && !target.isHidden()) {
				spriteCursor = AvatarRenderer.spriteCursor;
			}

			MountSpriteCache SSB = MountSpriteCache.INSTANCE;

			float[][] mountData = SSB.getMountFrames(spriteCursor);

			int mountIndex = 0, row = 0;

			// The low key byte selects the body and equipment frames, and the high byte the frame
			// for BIKE layers, which the block below may replace.
			byte animIndex = (byte) (standingBitmap & 255);
			byte mountIndex0 = (byte) (standingBitmap >> 8 & 255);
			// While riding, this block picks mountIndex0. Values 57, 62 and 67 map 18/21/22 to 18,
			// 19/23/24 to 19, and others to 20. Markers map 27 to 18, 28 to 19, and others to 20.
			// Listed values and a positive spriteCursor instead choose a row and frame offset and
			// draw the rear mount sprite.
			makeSpriteTexture:
			{
				if ((target.isLocked()) && (!target.isVisible()) && (!target.isHidden())) {
					mountFrame18:
					{
						mountFrame20:
						{
							if (standingBitmap2 != 57 && standingBitmap2 != 62 && standingBitmap2 != 67) {
								switch (standingBitmap2) {
									case 2:
									case 12:
									case 17:
									case 28:
									case 30:
									case 40:
									case 51:
									case 57:
									case 62:
									case 67:
										break;
									default:
										if (spriteCursor > 0) {
											break;
										}
										if (MoveTable.isMarker(standingBitmap2)) {
											if (animIndex == 27) {
												break mountFrame18;
											}
											if (animIndex != 28) {
												break mountFrame20;
											}
											mountIndex0 = 19;
										}
										break makeSpriteTexture;
								}

								int frameOffset;
								// Mapping: 18 gives row 0, offset 2; 19 gives row 1, offset 0; any
								// other frame gives row 3, offset 6 when flipped, else row 2,
								// offset 4.
								if (animIndex != 18) {
									if (animIndex != 19) {
										if (flipped) {
											row = 3;
											frameOffset = 6;
										} else {
											row = 2;
											frameOffset = 4;
										}
									} else {
										row = 1;
										frameOffset = 0;
									}
								} else {
									row = 0;
									frameOffset = 2;
								}
								if (heldItem && !shouldRenderOverlay) {
									avatar.drawPoseLayers(batch, frameTransform, target, EquipSlot.BIKE, standingBitmap2, mountIndex0, bx, by, flipped, false);
								}
								// alternates between two mount frames
								mountIndex = (int) (Clock.now % 444L) / 222 + frameOffset;
								// Example: Clock.now 1000 gives 1000 % 444 = 112 and 112 / 222 =
								// 0, so the index equals frameOffset; at 1300 it is 412 / 222 = 1.
								// The same mountIndex is reused for the front sprite later.
								CachedTexture sprite = SSB.getMountSprite(mountIndex, 0, spriteCursor);
								if (sprite != null) {
									Texture spriteSheet = sprite.getTexture();
									float[] coords = mountData[row];
									batch.draw(spriteSheet, bx + coords[0], by + coords[1], 24.0F, 24.0F);
								}
								break makeSpriteTexture;
							}

							switch (animIndex) {
								case 18, 21, 22:
									break mountFrame18;
								case 19, 23, 24:
									mountIndex0 = 19;
									break makeSpriteTexture;
								default:
									break;
							}
						}
						mountIndex0 = 20;
						break makeSpriteTexture;
					}
					mountIndex0 = 18;
				}
			}

			// default to sheet 0
			byte sheetNum = shouldRenderOverlay ? 0 : target.getCommand().mode;

			// A null frame is handled separately in each branch below.
			TextureRegion bodyFrame = avatar.getAnimationFrames(Dimension.SMALL, sheetNum, animIndex);



			// Dimmed mode draws only the body frame; a missing frame clears layerReady, so the
			// tile stays inactive and is retried.
			if (shouldRenderOverlay) {
				if (bodyFrame == null) {
					avatar.layerReady = false;
				} else {
					// White when a frame transform is given, otherwise the world tint.
					float alpha = frameTransform != null ? Color.WHITE_FLOAT_BITS : WorldTint.tintBits;
					Color.abgr8888ToColor(batch.color, alpha);
					batch.packedColor = alpha;
					batch.pass = 0;
					// A negative width with x shifted by the region width mirrors the frame within
					// the same span when flipped.
					batch.draw(
						bodyFrame, bx + (flipped ? bodyFrame.regionWidth : 0), by, 0.0F, 0.0F, bodyFrame.regionWidth * (flipped ? -1 : 1), bodyFrame.regionHeight,
						1.0F, 1.0F, 0.0F
					);

				}
			} else {
				// Only BACK values 68 and 73 get the animated overlay, drawn once before and once
				// after the three passes.
				short wingOrCape = (rear == 0x44 || rear == 0x49) ? rear : -1;
				byte animIndex0 = animIndex;
				if (wingOrCape == 68 || wingOrCape == 73) {
					avatar.drawAnimatedOverlay(batch, c, EquipSlot.BACK, wingOrCape, animIndex0, bx, by, flipped, false);
				}
				// The body is drawn only on pass 1. The hair/hat sheet path runs only on passes 0
				// and 1, and every pass repeats the layer order.
				byte tintPasses = 3;
				for (int pass = 0; pass < tintPasses; ++pass) {
					if (pass == 1 && bodyFrame != null) {
						float alpha = frameTransform != null ? Color.WHITE_FLOAT_BITS : WorldTint.tintBits;
						Color.abgr8888ToColor(batch.color, alpha);
						batch.packedColor = alpha;
						batch.pass = 1;
						// For frame 17 with TOP value 182, the body loses 18 rows and is raised by
						// 18. It then spans by+18 to by+height, leaving the bottom 18 pixels of
						// the full frame's span undrawn.
						int regionHeight = animIndex == 17 && hairId == 182 ? 18 : 0;
						if ((regionHeight > 0)) {
							TextureRegion blank = AvatarRenderer.blankFrame;
							blank.texture = bodyFrame.texture;
							blank.setRegion(bodyFrame.getRegionX(), bodyFrame.getRegionY(), bodyFrame.regionWidth, bodyFrame.regionHeight - regionHeight);
							batch.draw(
								blank, bx + (flipped ? blank.regionWidth : 0), by + (float) regionHeight, 0.0F, 0.0F, blank.regionWidth * (flipped ? -1 : 1), blank.regionHeight,
								1.0F, 1.0F, 0.0F
							);
						} else {
							batch.draw(
								bodyFrame, bx + (flipped ? bodyFrame.regionWidth : 0), by, 0.0F, 0.0F, bodyFrame.regionWidth * (flipped ? -1 : 1), bodyFrame.regionHeight,
								1.0F, 1.0F, 0.0F
							);
						}
					}
					avatar.drawItemLayers(batch, frameTransform, c, EquipSlot.FISHING_ROD, animIndex0, bx, by, flipped, pass);
					// The BIKE layer goes behind the others here only when locked, not
					// directWeapon, not a special move, and with no mount sprite.
					if (!directWeapon && c.isLocked() && !heldItem && spriteCursor < 1) {
						avatar.drawItemLayers(batch, frameTransform, c, EquipSlot.BIKE, mountIndex0, bx, by, flipped, pass);
					}
					TileSlotTable sg;
					EquipSlot headSlot;
					// FOOTWEAR is skipped when the TOP table has bit 0x1000 set.
					if (((sg = (headSlot = EquipSlot.TOP).lookup.get(hairId)) == null
						|| (sg.flags & 0x1000) == 0)) {
						avatar.drawItemLayers(batch, frameTransform, c, EquipSlot.FOOTWEAR, animIndex0, bx, by, flipped, pass);
					}
					if (headSlot.showsLegs(hairId)) {
						avatar.drawItemLayers(batch, frameTransform, c, EquipSlot.LEGGINGS, animIndex0, bx, by, flipped, pass);
					}
					EquipSlot voidOrReadonly;
					// When s is 0, gloves are drawn before the head layers; otherwise they are
					// drawn after them.
					int s = (c.getCommand().computeStat(voidOrReadonly = EquipSlot.GLOVES) == 1 || c.template.facing == 1)
						? 0 : 1;
					if (s == 0) {
						avatar.drawItemLayers(batch, frameTransform, c, voidOrReadonly, animIndex0, bx, by, flipped, pass);
					}

					EquipSlot footwear = headSlot;
					avatar.drawItemLayers(batch, frameTransform, c, footwear, animIndex0, bx, by, flipped, pass);
					if (!direct) {
						avatar.drawItemLayers(batch, frameTransform, c, EquipSlot.BACK, animIndex0, bx, by, flipped, pass);
					}
					avatar.drawItemLayers(batch, frameTransform, c, EquipSlot.FACIAL_HAIR, animIndex0, bx, by, flipped, pass);
					avatar.drawItemLayers(batch, frameTransform, c, EquipSlot.EYES, animIndex0, bx, by, flipped, pass);
					short hairId2 = c.getCommand().computeStat(EquipSlot.HAIR);
					EquipSlot hairSlot = EquipSlot.HAIR;
					EquipSlot emoteWing = hairSlot;
					TileSlotTable hairEntry = EquipSlot.HAIR.getTable(hairId2);
					short hatId = c.getCommand().computeStat(emoteWing);
					TileSlotTable hatEntry;
					EquipSlot direction = EquipSlot.HAT;
					byte limit;
					// The sheet path needs the HAIR value's table to lack bit 0x10000, pass not 2,
					// and a HAT value other than -1; otherwise the single-layer branch below runs.
					if (!((hatEntry = hairSlot.lookup.get(hatId)) != null && hatEntry.hasFlag(0x10000)) && pass != 2
						&& c.getCommand().computeStat(direction) != -1) {
						short headgearId = c.getCommand().computeStat(direction);
						TileSlotTable headgearEntry = direction.getTable(headgearId);
						Animator animator2 = c.getCommand().modifiers[direction.index];
						// Cleared each pass so each render-order entry is fetched once from
						// getHairHatFrames and shared by all HEAD_SLOTS.
						Arrays.fill(AvatarRenderer.sheetFrames, null);
						byte[] renderOrder = AvatarRenderer.BIKE_FRAME_SEQUENCE[pass];
						EquipSlot[] categoryIndex1 = AvatarRenderer.HEAD_SLOTS;
						byte i2 = 0;

						for (limit = (byte) categoryIndex1.length; i2 < limit; ++i2) {
							EquipSlot slot = categoryIndex1[i2];
							int m = 0;

							for (int n = renderOrder.length; m < n; ++m) {
								byte entry = renderOrder[m];
								if (AvatarRenderer.sheetFrames[m] == null) {
									AvatarRenderer.sheetFrames[m] = avatar.getHairHatFrames(
										Dimension.SMALL, hairId2, headgearId,
										animIndex0, entry, false, animator2
									);
								}

								// If the hair or headgear table has a non-empty first small slot,
								// only the plain hair item frame is drawn, and only on pass 1.
								if ((hairId2 >= 0 && hairEntry != null && !hairEntry.getSlotAt(Dimension.SMALL, 0).empty)
									|| (headgearEntry != null && !headgearEntry.getSlotAt(Dimension.SMALL, 0).empty)) {
									ColorVariant colorDefs = c.getCommand().getEffects(hairSlot);
									TextureRegion hairFrame = avatar.getItemFrame(
										Dimension.SMALL, hairSlot, (short) 0,
										animIndex0, entry, false, null
									);
									if (hairFrame != null && pass == 1) {
										avatar.drawLayer(batch, frameTransform, hairFrame, hairSlot, (short) 0, colorDefs, bx, by, flipped, true, 1.0F);
									}
								} else {
									TextureRegion[] frameArray;
									TextureRegion layerFrame;
									if ((frameArray = AvatarRenderer.sheetFrames[m]) != null
										&& (layerFrame = frameArray[i2]) != null) {
										// A three-element array carries a mask. For HAIR, the
										// batch is flushed before binding so earlier quads skip
										// the mask, and flushed again after so the mask applies to
										// this layer alone.
										TextureRegion maskRegion = frameArray.length == 3 ? frameArray[2] : null;
										boolean needsStencil = maskRegion != null && slot == EquipSlot.HAIR;
										if (needsStencil) {
											batch.flush();
											shader.bindMaskUniforms(maskRegion, layerFrame);
										}

										TextureRegion slotFrame = frameArray[i2];
										short slotValue0 = slot == EquipSlot.HAIR ? hairId2 : headgearId;

										// Entries 2, 5 and 8 draw without a color variant; entries
										// 1, 4 and 7 pass false as the tenth argument.
										ColorVariant color = entry != 5 && entry != 2 && entry != 8
											? c.getCommand().getEffects(slot)
											: null;

										avatar.drawLayer(batch, frameTransform, slotFrame, slot, slotValue0, color, bx, by, flipped, !(entry == 4 || entry == 1 || entry == 7), 1.0F);
										if (needsStencil) {
											batch.flush();
											ServiceRegistry.shapeRenderer.glUniform1i(shader.hatMaskLoc, 0);
										}
									}
								}
							}
						}
					} else {
						if (pass == 1 && hairId2 >= 0 && hairEntry != null && !hairEntry.getSlotAt(Dimension.SMALL, 0).empty) {
							ColorVariant colorDefs = c.getCommand().getEffects(EquipSlot.HAIR);
							TextureRegion hairFrame = avatar.getItemFrame(
								Dimension.SMALL, hairSlot, (short) 0,
								animIndex0, (byte) 0, false, null
							);
							// Only the hair layer is skipped for this pass; the gloves, back and
							// mount layers that follow still draw.
							if (hairFrame != null) {
								avatar.drawLayer(batch, frameTransform, hairFrame, hairSlot, (short) 0, colorDefs, bx, by, flipped, true, 1.0F);
							}
						} else {
							avatar.drawItemLayers(batch, frameTransform, c, emoteWing, animIndex0, bx, by, flipped, pass);
						}
					}

					if (s != 0) {
						avatar.drawItemLayers(batch, frameTransform, c, EquipSlot.GLOVES, animIndex0, bx, by, flipped, pass);
					}
					if (direct) {
						avatar.drawItemLayers(batch, frameTransform, c, EquipSlot.BACK, animIndex0, bx, by, flipped, pass);
					}
					// With a positive spriteCursor, the front mount sprite (layer 1) uses the same
					// row and index as the rear one; otherwise a locked rider gets pose or BIKE
					// layers on top.
					if (spriteCursor > 0) {
						CachedTexture sprite = MountSpriteCache.INSTANCE.getMountSprite(mountIndex, 1, spriteCursor);
						if (sprite != null) {
							Texture spriteSheet = sprite.getTexture();
							float[] coords = mountData[row];
							batch.draw(spriteSheet, bx + coords[0], by + coords[1], 24.0F, 24.0F);
						}
					} else if (target.isLocked()) {
						if (heldItem) {
							avatar.drawPoseLayers(batch, frameTransform, c, EquipSlot.BIKE, standingBitmap2, mountIndex0, bx, by, flipped, true);
						} else if (directWeapon) {
							avatar.drawItemLayers(batch, frameTransform, c, EquipSlot.BIKE, mountIndex0, bx, by, flipped, pass);
						}
					}
				}
				if (wingOrCape == 68 || wingOrCape == 73) {
					avatar.drawAnimatedOverlay(batch, c, EquipSlot.BACK, wingOrCape, animIndex0, bx, by, flipped, true);
				}
				// Nothing was drawn although layers were expected; the tile is marked not ready so
				// it is redrawn next time, and details are logged at most once a minute (the scratchPool
				// throttle).
				if (avatar.layerReady && avatar.drawCount < 1) {
					if (AvatarRenderer.scratchPool.tryAcquire()) {
						Appearance app = c.getCommand();
						// The log line lists appearance, position and each equipped slot value,
						// marking values absent from that slot's lookup.
						StringBuilder builder = new StringBuilder("skin=");
						builder.append(app.mode);
						builder.append(" gender=").append(app.gender);
						builder.append(" heading=").append(c.template.facing);
						builder.append(" map=").append(ByteUtils.toShort(c.template.variant, c.template.subtype));
						builder.append(" region=").append(c.template.variant);
						builder.append(" posx=").append(c.template.x);
						builder.append(" posy=").append(c.template.y);
						builder.append(" posz=").append(c.template.rotation);
						builder.append(" addons=[");
						boolean first = true;
						for (EquipSlot addon : EquipSlot.bonusIterator) {
							short addonId = app.computeStat(addon);
							if (addonId != -1) {
								if (!first) {
									builder.append(' ');
								}
								first = false;
								boolean known = addon.lookup.get(addonId) != null;
								builder.append(addon.name()).append('=').append(addonId);
								if (!known) {
									builder.append("(MISSING)");
								}
							}
						}
						builder.append(']');
						AvatarRenderer.log.error(
							"Error with sprite rendering \n{} draw_calls={}",
							builder.toString(),
							avatar.drawCount
						);
					}
					avatar.layerReady = false;
				}
			}
			// The tile stays active only if layerReady survived. The flush writes queued quads
			// into the tile before the mapping is stored.
			handle.active = cache.assets.layerReady;
			cache.batch.flush();
			CacheKey2 entryKey = c.key;
			cache.entries.put(entryKey, handle);
		}
		// owner is the region of the bound tile.
		cachedImage = handle.owner;
	}

	/**
	 * Draws cachedImage as a quad at modelPos plus mount, pathing and visibility offsets. The
	 * 57×56 size at 0.75 scale covers 42.75×42, starting 13.5 left of and 18 below the biased
	 * point. Returns true even when nothing is drawn.
	 */
	@Override
	public final boolean renderVariant(FlippedSpriteBatch batchRef, int clipX, boolean flipped) {
		float biasX = modelPos.x, biasY = modelPos.y;

		EquipSlot bikeCategoryIndex0;
		short moveType = character.getCommand().computeStat(bikeCategoryIndex0 = EquipSlot.BIKE);
		// offsets while riding
		if ((character.isLocked()) && (!character.isVisible()) && !character.isHidden()
			&& MoveTable.isValidTarget(moveType)) {
			// Riding a valid target lowers the sprite by 8.
			biasY -= 8.0F;
			TileSlotTable moveSlots = bikeCategoryIndex0.getTable(moveType);
			if (moveType != 57 && moveType != 62 && moveType != 67) {
				if (moveSlots != null && !MoveTable.isMarker(moveType)) {
					float duration = GameGlobals.profile.animTime;
					PoolHolder layer = moveSlots.pools[0];
					KeyframeAnimation kfa = layer == null ? null : layer.animation;
					byte v = kfa != null ? (Byte) kfa.getFrameAt(duration, true) : 0;
					// Mount frames 1, 2 and 4 lower it one more pixel.
					if (v == 1 || v == 2 || v == 4) {
						biasY -= 1.0F;
					}
				}
			} else {
				if (moveType == 57 && (character.template.facing == 2 || character.template.facing == 3)) {
					biasY += 1.0F;
				}
				Entity2 c = character;
				// The first two bytes are added as x and y offsets.
				byte[] deltas = MoveTable.getMoveData(character.template.facing, moveType, AvatarRenderer.getBikeSpriteId(c));
				biasX += (float) deltas[0];
				biasY += (float) deltas[1];
			}
		}

		if (character.pathing.currentAction == MoveCommand.STATE_A || character.pathing.currentAction == MoveCommand.STATE_B) {
			if (character.template.facing == 3) {
				biasX += 2.0F;
			} else if (character.template.facing == 2) {
				biasX -= 2.0F;
			}
		}

		// idle bob on a marker mount
		if ((character.isLocked()) && (!character.isVisible()) && !character.isHidden()
			&& MoveTable.isMarker(moveType)) {
			MoveController mh = character.pathing;
			long timeElapsed = mh.timeSinceInput;
			// The bob runs only while idleTime is under 400. Phase ((timeSinceInput - 200) / 200)
			// % 4 gives: 600 → 2, lowered 1; 800 → 3, lowered 2. Other phases, including
			// negatives, leave it.
			if (mh.idleTime < 400L) {
				switch ((int) ((timeElapsed - 200L) / 200L % 4L)) {
					default:
						break;
					case 2:
						biasY -= 1.0F;
						break;
					case 3:
						biasY -= 2.0F;
						break;
				}
			}
		}
		// Visible characters rise 2 when facing 0 or 1, otherwise 1.
		if (character.isVisible()) {
			biasY += (character.template.facing == 1 || character.template.facing == 0) ? 2.0F : 1.0F;

		}
		if (cachedImage != null) {
			if (shouldRenderOverlay()) {
				// r, g, b, a
				batchRef.setColor(0.0F, 0.0F, 0.0F, 0.33f);
			} else {
				// Format: An 8-bit ABGR color packed into a float in little endian format
				float f = Color.WHITE_FLOAT_BITS;
				Color.abgr8888ToColor(batchRef.color, f);
				batchRef.packedColor = f;
			}

			float quadX = biasX - 13.5F, quadY = biasY - 18.0F;
			float w = 57;
			float h = 56;
			batchRef.draw(cachedImage, quadX, quadY, 0.0F, 0.0F, w, h, 0.75F, 0.75F, 0.0F);
		}
		return true;
	}

	/**
	 * Draws cachedImage as a transformed sprite in 3D space. renderSecondary runs first only when
	 * not dimmed and no transform is set. Returns false when disabled or nothing is cached,
	 * otherwise true.
	 */
	@Override
	public final boolean renderHeldItem(CameraRig p, Renderer r, Transform ref, int depth, boolean shadowPass) {
		if (!renderEnabled2) {
			return false;
		}
		boolean shouldRenderOverlay = shouldRenderOverlay();
		boolean dimmed = shouldRenderOverlay;
		if ((!dimmed) && (transform == null)) {
			renderSecondary(p, r, ref, false, false);
		}
		TextureRegion front = cachedImage;
		if (front == null) {
			return false;
		}
		// render image and characters in a texture in 2d space, then draw character with billboard matrix
		if (layerSprite == null) {
			// The Actor is created hidden. Its region is reassigned whenever the cached region's
			// texture object differs from the one it holds.
			layerSprite = new Actor(front.regionWidth, front.regionHeight, front, true);
			layerSprite.texture.setRegion(cachedImage);
			layerSprite.setVisible(false);
		} else if (!Objects.equals(layerSprite.texture.texture.texture, front.texture)) {
			layerSprite.texture.setRegion(cachedImage);
		}
		if (dimmed) {
			// These thresholds make setTint run only when the tint crosses between dimmed and
			// full.
			if (layerSprite.tint.tint.a > 0.5F) {
				layerSprite.setTint(0.0f, 0.0f, 0.0f, 0.33f);
			}
		} else if (layerSprite.tint.tint.a < 1.0f) {
			layerSprite.setTint(1.0f, 1.0f, 1.0f, 1.0f);
		}

		// An explicit transform takes precedence; otherwise the profile builds a model matrix from
		// the character and its positions.
		if (transform != null) {
			Matrix4 endTr = transform;
			layerSprite.transformMatrix.set(endTr.val);
		} else {
			Entity2 d = character;
			Matrix4 endTr = GameGlobals.profile.buildModelMatrix(d, this.modelPos, this.handPos, RenderSpace.SP);
			layerSprite.transformMatrix.set(endTr.val);
		}
		r.render(layerSprite, ref);
		return true;
	}

	/**
	 * Trace: (false, true) sets fadeUntil to now + 2500 while fading becomes false. (true, true)
	 * leaves fadeUntil as it is. Any call with false as the second argument resets it to 0.
	 */
	@Override
	public final void applyState(boolean starting, boolean shouldRenderOverlay) {
		fading = starting;
		if (!starting && shouldRenderOverlay) {
			fadeUntil = Clock.now + 2500;
		} else if (!shouldRenderOverlay) {
			fadeUntil = 0;
		}
	}

	@Override
	public final boolean shouldRenderOverlay() {
		// Strictly after fadeUntil, so the dimmed mode begins only once that time has passed.
		return fading && Clock.now > fadeUntil;
	}

	@Override
	public final void release() {
		forceRedraw = true;
	}
}
