/*
 * Builds one map's scene when constructed, then animates it each frame. Static sprites come from
 * the map archive's headers and are bucketed into toggle groups by key. Kinds 0x00 and 0x01 also
 * join three parallel lists that drive a bobbing motion. Extra sprites come from a cartridge
 * chunk, and each spawn point gets a connector, with some connectors linked in fixed pairs. Every
 * cell in each route region gets a RouteHandler. update moves connectors through a small state
 * machine, fades groups toward their target alpha, bobs sprites, and sets marker visibility before
 * handing the scaled delta to the superclass.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class WorldMap extends EntityManager {

	/**
	 * Overwritten for every connector in update, so its value only holds within one pass of that
	 * loop.
	 */
	public static final Vector3 scratchPos = new Vector3();
	public static final Vector3 originPos = new Vector3();

	public final MapData mapData;
	public final SpawnList entityData;

	/**
	 * Starts empty so update does nothing with connectors when there is no spawn data; otherwise
	 * indexed by each spawn point's index.
	 */
	public Connector[] actors;
	/**
	 * Keyed by header.size; setGroupVisible looks groups up by an int key.
	 */
	public final HashMap groupsByKey;
	/**
	 * sprites, overlays and positions are parallel: entry i of each belongs to the same bobbing
	 * sprite, and overlays holds null for kind 0x01.
	 */
	public final Bag sprites;
	public final Bag overlays;
	/**
	 * Per entry: x is the overlay's base offset, y the sprite's base height and z a bob phase.
	 */
	public final Bag positions;
	/**
	 * Set by loadSpawns to the last record with data4 0x05 and data5 0x0E; stays null if none
	 * match.
	 */
	public Sprite marker;
	/**
	 * True while entry i's phase is rising; sized only after the header loop has filled sprites.
	 */
	public final boolean[] toggled;

	public WorldMap(TiledRouteBase context) {
		super(context);
		this.actors = new Connector[0];
		this.groupsByKey = new HashMap();
		this.sprites = new Bag();
		this.positions = new Bag();
		this.overlays = new Bag();
		this.marker = null;

		// Load the map data
		final RomCartridge m = GameGlobals.currentLevel.cartridge;
		// Entry 0 is parsed for this context's base type to get an index, and the map data is
		// entry 1 + index.
		final Loader archive = new Loader(m.getFileSystem().findFile("/fielddata/tornworld/tw_arc.narc"));
		final ArchiveInfo info = new ArchiveParser(archive.readEntry(0).getBuffer()).parse(context.getBaseType());
		this.mapData = new MapData(archive.readEntry(1 + info.index));

		// Load the map entity spawner data
		final SpawnTable table = new SpawnTable(m);
		// May be null; the connector setup below is skipped in that case.
		this.entityData = table.getEntry(context.getBaseType());

		// Prepare static map entities
		for (BinaryHeader header : mapData.headers) {
			Sprite sprite = Stage.getInstance().createSprite(header.kind);
			placeSprite(header.kind, sprite, header.flags, header.offset, header.count);

			// Kinds 0x18 and 0x15 start in state true; all other kinds start false and get a very
			// large cull distance so range does not hide them.
			if (header.kind == (short) 0x18 || header.kind == (short) 0x15) {
				sprite.setState(0, true);
			} else {
				sprite.cullDistance = 100000000f;
				sprite.setState(0, false);
			}

			if (header.kind == (short) 0x01 || header.kind == (short) 0x00) {
				sprites.add(sprite);
				Vector3 position = new Vector3();
				positions.add(position);
				// M13 is the y translation, so this stores the height placeSprite gave the sprite
				// as the base that update lowers from.
				position.y = sprite.transform.val[Matrix4.M13];
				position.z = RandomUtil.nextInt(99) / 100.0f;
				if (header.kind == (short) 0x00) {
					// Only kind 0x00 gets a timed cell whose offset becomes the overlay base; kind
					// 0x01 keeps a null slot so indexes stay aligned.
					TimedEntity tile = context.createTimed(header.flags, header.offset, header.count, null);
					overlays.add(tile);
					position.x = tile.getOffset();
				} else {
					overlays.add(null);
				}
			}

			addEntity(sprite);
			// Creates the group the first time a key appears, so every sprite with the same key
			// shares one fade state.
			ToggleGroup group = (ToggleGroup) groupsByKey.get(header.size);
			if (group == null) {
				group = new ToggleGroup();
				groupsByKey.put(header.size, group);
			}
			group.addItem(sprite);
		}
		toggled = new boolean[sprites.size];

		loadSpawns(m);

		// Prepare dynamic map entities
		if (entityData != null) {
			// Each connector is stored at position.index, so spawn indexes must fall within
			// 0..count-1 or the store fails.
			actors = new Connector[entityData.getEntries().size()];
			for (SpawnPoint position : (ArrayList<SpawnPoint>) entityData.getEntries()) {
				Sprite sprite = Stage.getInstance().createSprite(position.typeId);
				placeSprite(position.typeId, sprite, position.x, position.z, position.y);
				addEntity(sprite);
				Connector connector = new Connector(this, position, sprite);
				actors[position.index] = connector;
			}

			// Link the paired connectors.
			for (Connector source : actors) {
				if (source.position.category == (byte) 0x02) {
					switch (source.position.index) {
						case 1:
							source.connect((byte) 1, actors[2]);
							break;
						case 2:
							source.connect((byte) 1, actors[3]);
							break;
						case 4:
							source.connect((byte) 3, actors[4]);
							break;
						case 5:
							source.connect((byte) 0, actors[8]);
							break;
						case 6:
							source.connect((byte) 3, actors[7]);
							break;
						case 9:
							source.connect((byte) 3, actors[10]);
							break;
						case 10:
							source.connect((byte) 3, actors[11]);
							break;
						case 11:
							source.connect((byte) 0, actors[12]);
							break;
						case 12:
							source.connect((byte) 2, actors[15]);
							break;
						case 13:
							source.connect((byte) 2, actors[14]);
							break;
						case 16:
							source.connect((byte) 3, actors[1]);
							break;
						case 17:
							source.connect((byte) 1, actors[6]);
							break;
					}
				}
			}
		}

		// Iterate over each route on the map
		for (RouteRegion region : mapData.regions) {

			// Prepare the event handler objects along the path.
			for (int x = 0, length = region.extentX + 1; x < length; ++x) {
				for (int y = 0, height = region.extentY + 1; y < height; ++y) {
					Event3 tile = context.getCell(region.originX + x, region.originY + y);
					if (tile != null) {
						// Cells with the default behavior get a new handler. A cell already
						// holding a RouteHandler, for example from an overlapping region, gets
						// setRoute again for this region. Any other handler throws.
						if (tile.getBehavior() == PacketRegistry3.defaultBehavior) {
							tile.setBehavior(new RouteHandler(this));
						}

						if (tile.getBehavior() instanceof RouteHandler) {
							((RouteHandler) tile.getBehavior()).setRoute(region);
						} else {
							// Cell already has a different handler
							throw new RuntimeException();
						}
					}
				}
			}
		}

		// For this scale only, nine fixed cells get offset 113.
		if (getScale() == 0x244) {
			context.getCell(96, 69).setOffset(113f);
			context.getCell(100, 69).setOffset(113f);
			context.getCell(105, 69).setOffset(113f);

			context.getCell(84, 60).setOffset(113f);
			context.getCell(84, 56).setOffset(113f);
			context.getCell(84, 52).setOffset(113f);

			context.getCell(68, 66).setOffset(113f);
			context.getCell(75, 66).setOffset(113f);
			context.getCell(79, 66).setOffset(113f);
		}

		// Run once here so group visibility matches the player's position at load.
		updateCollisionFlags();
	}
	
	/**
	 * Converts tile units to world space at 0.25 per unit plus a per-type offset. Example: type 14
	 * at x=4, y=2, z=8 gives (1.0+0.25, 0.5-0.25, 2.0-0.125) = (1.25, 0.25, 1.875).
	 */
	public static void placeSprite(int type, Sprite sprite, short x, short z, short y) {
		float x0 = 0.125f;
		float y0 = -0.25f;
		float z0 = 0.125f;
		switch (type) {
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 9:
			case 12:
			case 13:
			case 19:
				z0 = 0.00f;
				break;
			case 8:
			case 16:
				x0 = 0.00f;
				break;
			case 14:
			case 15:
				x0 = 0.25f;
				z0 = -0.125f;
				break;
			case 18:
				x0 = 0.00f;
				z0 = 0.25f;
				break;
			case 21:
				y0 = -0.50f;
				break;
			case 24:
				y0 = 0.00f;
				z0 = 0.25f;
				break;
			default:
				x0 = 0.125f;
				y0 = -0.25f;
				z0 = 0.125f;
		}
		sprite.transform.setTranslation(0.25f * x + x0, 0.25f * y + y0, 0.25f * z + z0);
	}

	@Override
	public final void update(float tick) {
		// Move the connecting entities toward their offsets.
		for (Connector connector : actors) {
			Matrix4 transform = connector.layer.transform;
			Vector3 pos = transform.getTranslation(scratchPos);
			if (pos.y < connector.offset.y) {
				float y = pos.y + (ServiceRegistry.assetLoader.deltaTime * 1.5f);
				pos.y = y;
				if (y >= connector.offset.y) {
					pos.y = connector.offset.y;
				}
				connector.layer.refresh();
			} else if (pos.y > connector.offset.y) {
				float y = pos.y - (ServiceRegistry.assetLoader.deltaTime * 1.5f);
				pos.y = y;
				if (y <= connector.offset.y) {
					pos.y = connector.offset.y;
				}
				connector.layer.refresh();
			} else if (pos.z < connector.offset.z) {
				float z = pos.z + (ServiceRegistry.assetLoader.deltaTime * 1.5f);
				pos.z = z;
				if (z >= connector.offset.z) {
					pos.z = connector.offset.z;
				}
				connector.layer.refresh();
			} else if (pos.z > connector.offset.z) {
				float z = pos.z - (ServiceRegistry.assetLoader.deltaTime * 1.5f);
				pos.z = z;
				if (z <= connector.offset.z) {
					pos.z = connector.offset.z;
				}
				connector.layer.refresh();
			} else if (pos.x < connector.offset.x) {
				float x = pos.x + (ServiceRegistry.assetLoader.deltaTime * 1.5f);
				pos.x = x;
				if (x >= connector.offset.x) {
					pos.x = connector.offset.x;
				}
				connector.layer.refresh();
			} else if (pos.x > connector.offset.x) {
				float x = pos.x - (ServiceRegistry.assetLoader.deltaTime * 1.5f);
				pos.x = x;
				if (x <= connector.offset.x) {
					pos.x = connector.offset.x;
				}
				connector.layer.refresh();
			} else {
				// States: 1 waits out progress, then aims the offset at the target; 2 queues the
				// carrier's move and sets progress to 1; 3 waits, then aims back home; 4 resets to
				// 0 and releases the carrier.
				switch (connector.state) {
					case 1:
						connector.progress -= ServiceRegistry.assetLoader.deltaTime;
						if (connector.progress < 0) {
							float x0 = 0.125f;
							float y0 = -0.25f;
							float z0 = 0.00f;
							// Direction 0 shifts the aim 1.75 toward -z, 1 toward +z, 2 toward +x
							// and 3 toward -x, from the target's placed position.
							switch (connector.direction) {
								case 0:
									z0 -= 1.75f;
									break;
								case 1:
									z0 += 1.75f;
									break;
								case 2:
									x0 += 1.75f;
									break;
								case 3:
									x0 -= 1.75f;
									break;
							}
							connector.offset.x = 0.25f * connector.target.position.x + x0;
							connector.offset.y = 0.25f * connector.target.position.y + y0;
							connector.offset.z = 0.25f * connector.target.position.z + z0;
							connector.state = 2;

							// updateVisual runs here only when reverse and in state 3 only when
							// not, so each round trip calls it once.
							if (connector.reverse) {
								connector.updateVisual();
							}
						}
						break;
					case 2:
						connector.state = 3;
						connector.progress = 1.0f;

						// Reverse re-poses the carrier at the timed cell under its display
						// position, detaches its model and moves it along the direction. The inner
						// break ends the case early, so the move in the opposite direction below
						// only applies when not reverse.
						if (connector.reverse) {
							Vector3 position = connector.carrier.pathing.displayPos;
							TimedEntity effect = connector.owner.context.createTimed(position.x, position.y, position.z, null);
							connector.carrier.template.setPose(effect.getX(), effect.getY(), effect.isSpecial(), effect.kind, connector.carrier.template.facing);
							connector.carrier.pathing.restoreState(connector.carrier.template);
							connector.carrier.pathing.attachModel(null, false, Vector3.Zero);
							switch (connector.direction) {
								case 0:
									connector.carrier.pathing.enqueueActions(MoveCommand.DOWN);
									break;
								case 1:
									connector.carrier.pathing.enqueueActions(MoveCommand.UP);
									break;
								case 2:
									connector.carrier.pathing.enqueueActions(MoveCommand.LEFT);
									break;
								case 3:
									connector.carrier.pathing.enqueueActions(MoveCommand.RIGHT);
									break;
								default:
									break;
							}
							break;
						}

						switch (Decompressor.opposite(connector.direction)) {
							case 0:
								connector.carrier.pathing.enqueueActions(MoveCommand.DOWN);
								break;
							case 1:
								connector.carrier.pathing.enqueueActions(MoveCommand.UP);
								break;
							case 2:
								connector.carrier.pathing.enqueueActions(MoveCommand.LEFT);
								break;
							case 3:
								connector.carrier.pathing.enqueueActions(MoveCommand.RIGHT);
								break;
							default:
								break;
						}
						break;
					case 3:
						connector.progress -= ServiceRegistry.assetLoader.deltaTime;
						if (connector.progress < 0) {
							connector.state = 4;

							if (!connector.reverse) {
								connector.updateVisual();
							}

							// Home offset uses the same x and y base as placeSprite's default and
							// a z base of 0, matching state 1's z0.
							connector.offset.x = 0.125f + connector.position.x * 0.25f;
							connector.offset.y = -0.25f + connector.position.y * 0.25f;
							connector.offset.z = connector.position.z * 0.25f;
						}
						break;
					case 4:
						connector.state = 0;
						if (connector.carrier != null) {
							if (!connector.reverse) {
								// Without reverse, the carrier is re-posed at the slot cell for
								// its direction before its model is detached.
								Event3 emitter = connector.slots[connector.direction];
								connector.carrier.template.setPose(emitter.getX(), emitter.getY(), emitter.isSpecial(), emitter.getKind(), connector.carrier.template.facing);
								connector.carrier.pathing.restoreState(connector.carrier.template);
							}

							// Detach the carrier model
							connector.carrier.pathing.attachModel(null, false, Vector3.Zero);
							connector.carrier = null;
						}
						break;
					default:
						break;
				}
			}
			// Writes back the translation that was read into scratchPos and changed above.
			connector.layer.transform.setTranslation(scratchPos);
		}

		// Apply the layer translucency blend state.
		Collection<ToggleGroup> groups = groupsByKey.values();
		for (ToggleGroup group : groups) {
			// Alpha steps toward currentState at 1.25 per second and is clamped to [0, 1].
			// Example: alpha 1 toward 0 with deltaTime 0.2 gives 0.75. Groups already close enough
			// are skipped, so their sprites are not re-blended.
			if (MathUtils.approxEqual(group.savedAlpha, group.currentState)) {
				continue;
			} else if (group.savedAlpha > group.currentState) {
				group.savedAlpha -= ServiceRegistry.assetLoader.deltaTime * 1.25f;
			} else {
				group.savedAlpha += ServiceRegistry.assetLoader.deltaTime * 1.25f;
			}
			group.savedAlpha = MathUtils.clamp(group.savedAlpha, 0.00f, 1.00f);

			for (Sprite sprite : (ArrayList<Sprite>) group.items) {
				BagIterator it = sprite.children.iterator();
				while (it.hasNext()) {
					((ColorTarget) it.next()).add(new BlendState(group.savedAlpha));
				}
				sprite.advance();
				sprite.calculateTransforms();
			}
		}

		float delta = ServiceRegistry.assetLoader.deltaTime * 1.25f;
		// The phase falls to 0, flips rising, climbs to 1 and flips falling. From a start with
		// toggled false, it first falls.
		for (int i = 0; i < sprites.size; ++i) {
			Vector3 position = (Vector3) positions.get(i);
			if (position.z >= 1.00f && toggled[i]) {
				position.z -= delta;
				toggled[i] = false;
			} else if (position.z > 0.00f && !toggled[i]) {
				position.z -= delta;
			} else if (position.z <= 0.00f && !toggled[i]) {
				position.z += delta;
				toggled[i] = true;
			} else {
				position.z += delta;
			}

			float z = Math.min(1.00f, Math.max(0.00f, position.z));
			Sprite sprite = (Sprite) sprites.get(i);
			// The sprite drops by up to 0.05 times the eased phase, and its overlay shifts by four
			// times that.
			float offset = 0.05f * BaseBreakEngine.easing.smootherstep(z);
			sprite.transform.val[Matrix4.M13] = position.y - offset;
			Event3 tile = (Event3) overlays.get(i);
			if (tile != null) {
				tile.setOffset(position.x - (4.00f * offset));
			}
		}

		if (marker != null) {
			// Opacity is recomputed each frame from a stored value, either fully on or fully off.
			boolean visible = GameGlobals.versionInfo.store.getValue((byte) 0x03, (short) 16469) >= 14;
			BagIterator it = marker.children.iterator();
			while (it.hasNext()) {
				ColorTarget overlay = (ColorTarget) it.next();
				overlay.add(new BlendState(visible ? 1.00f : 0.00f));
			}
		}

		// The superclass gets deltaTime scaled by 1.25, not tick.
		super.update(delta);
	}
	
	public final void loadSpawns(RomCartridge m) {
		// buf walks the pointer table and payload walks the records, each with its own position.
		final Chunk c = m.header.chunks[9];
		ByteBuffer buf = c.source.getDecodedBuffer(c.start);
		ByteBuffer payload = c.source.getDecodedBuffer(c.start);

		Decompressor.locate(buf, 1117022236, -1122971147, 573);
		// Pointers are absolute; subtracting c.base turns them into buffer positions.
		buf.position(buf.getInt() - c.base);

		// The table is signature/offset pairs, ending at signature 0x251 or an offset below 1.
		// Entries are read when their signature equals getScale(), or when it is 0x243 and the
		// scale is 0x241.
		while (true) {
			// Process the packet header.
			int signature = buf.getInt();
			int offset = buf.getInt();
			boolean matchAlt = signature == 0x243 && getScale() == 0x241;
			if (0x251 == signature || offset < 1) {
				break;
			} else if (signature != getScale() && !matchAlt) {
				continue;
			}

			// Each record is an int and six shorts; type 0x19 ends the list.
			payload.position(offset - c.base);
			// Records are 16 bytes: one skipped int, then type, x, y, z and two tag shorts. y and
			// z are passed in placeSprite's (x, z, y) order.
			while (true) {
				payload.getInt();
				short data0 = payload.getShort();
				short data1 = payload.getShort();
				short data2 = payload.getShort();
				short data3 = payload.getShort();
				short data4 = payload.getShort();
				short data5 = payload.getShort();

				if (data0 == 0x19) {
					break;
				}

				Sprite sprite = Stage.getInstance().createSprite(data0);
				placeSprite(data0, sprite, data1, data3, data2);
				sprite.setAnimation(0, true, null);
				sprite.calculateTransforms();

				// Added to the inherited staticSprites rather than through addEntity, and never
				// grouped or bobbed.
				staticSprites.add(sprite);
				if (data4 == 0x05 && data5 == 0x0E) {
					marker = sprite;
				}
			}
		}
	}
	
	/**
	 * Returns early while there is no player. Otherwise it sets each group for the two known
	 * scales from the player's tile, with inclusive hex bounds. Example: scale 0x240 at (0x40,
	 * 0x25) makes group 0x00 visible. Other scales change nothing.
	 */
	public final void updateCollisionFlags() {
		Entity2 sprite = GameGlobals.gameWorld.player;
		if (sprite == null) {
			return;
		}

		EntityData pose = sprite.template;
		short x = pose.x;
		short y = pose.y;
		byte variant = pose.variant;
		boolean active = pose.special;

		// Toggle the sprite groups by the focused entity's tile position.
		if (getScale() == 0x240) {
			setGroupVisible(0x00, x >= 0x3f && x <= 0x43 && y >= 0x20 && y <= 0x2a);
			setGroupVisible(0x01, x >= 0x48 && x <= 0x4e && y >= 0x21 && y <= 0x23 || x == 0x48 && y >= 0x24 && y <= 0x25);
			setGroupVisible(0x02, x >= 0x46 && x <= 0x4a && y >= 0x37 && y <= 0x3d);
			setGroupVisible(0x03, x >= 0x46 && x <= 0x48 && y >= 0x3F && y <= 0x48);
			setGroupVisible(0x04, x >= 0x4C && x <= 0x55 && y >= 0x47 && y <= 0x49);
			setGroupVisible(0x05, x == 0x55 && y >= 0x39 && y <= 0x43);
			setGroupVisible(0x06, !((x == 0x57 && y == 0x2E) || (x == 0x52 && y == 0x31)));
			// Group 0x07 is also shown when the pose variant is 0 and the special flag is set.
			setGroupVisible(0x07, x < 0x3A || (variant == 0x00 && active));
			setGroupVisible(0x08, !((x == 0x48 && y == 0x31) || (x == 0x4d && y == 0x2e)));
			setGroupVisible(0x09, !(x == 0x50 && y == 0x1d));
			setGroupVisible(0x0A, x >= 0x52 && x <= 0x57 && y >= 0x27 && y <= 0x2B);
			setGroupVisible(0x0B, !(x == 0x63 && y == 0x1e));
			setGroupVisible(0x0C, !((x == 0x42 && y == 0x40) || (x == 0x42 && y == 0x48)));
			setGroupVisible(0x0D, !((x == 0x3c && y == 0x43) || (x == 0x3f && y == 0x48)));
			setGroupVisible(0x0E, !(x == 0x64 && y == 0x3a));
			setGroupVisible(0x0F, !(x == 0x5f && y == 0x3c));
			setGroupVisible(0x10, !((x == 0x47 && y == 0x37) || (x == 0x4A && y == 0x37)));
			setGroupVisible(0x11, !(x == 0x3e && y == 0x38));
		} else if (getScale() == 0x241) {
			setGroupVisible(0x01, x >= 0x49 && x <= 0x52 && y >= 0x30 && y <= 0x38);
			setGroupVisible(0x02, !(x >= 0x4f && x <= 0x53 && y >= 0x2f && y <= 0x38));
			setGroupVisible(0x04, !(x >= 0x52 && x <= 0x56 && y >= 0x2a && y <= 0x30 || x >= 0x49 && x <= 0x51 && y >= 0x2a && y <= 0x2d));
			setGroupVisible(0x05, x >= 0x48 && x <= 0x4f && y >= 0x2a && y <= 0x31);
			setGroupVisible(0x07, !(x >= 0x4f && x <= 0x56 && y >= 0x2a && y <= 0x35 || x >= 0x4d && x <= 0x52 && y >= 0x38 && y <= 0x44));
			setGroupVisible(0x08, !(x >= 0x45 && x <= 0x4a && y >= 0x40 && y <= 0x45));
			setGroupVisible(0x0a, !(x >= 0x41 && x <= 0x4a && y >= 0x2a && y <= 0x35 || x >= 0x45 && x <= 0x48 && y >= 0x36 && y <= 0x3a));
			setGroupVisible(0x0b, !(x >= 0x41 && x <= 0x45 && y >= 0x3b && y <= 0x43));
			setGroupVisible(0x0c, x >= 0x41 && x <= 0x4a && y >= 0x3f && y <= 0x44);
			setGroupVisible(0x0d, x >= 0x47 && x <= 0x50 && y >= 0x4b && y <= 0x50 || x >= 0x46 && x <= 0x48 && y >= 0x51 && y <= 0x52);
		}
	}

	/** Connector's way to the map's route layer. */
	public static TiledRouteBase getContext(WorldMap map) {
		return map.context;
	}

	/**
	 * Keys with no group are ignored; the second argument to setActive is always true here.
	 */
	public final void setGroupVisible(int index, boolean flag) {
		ToggleGroup group = (ToggleGroup) groupsByKey.get(index);
		if (group != null) {
			group.setActive(flag, true);
		}
	}
}
