/*
 * A cell-sized button that marks one entity on the town map. It is built from a table header, item
 * details or a voice, each positioned differently. applyTargetStyle chooses its graphic by the
 * target's layer: marker-sheet frames for 2, tile-sheet shapes for 3, entry-atlas regions for 4. A
 * first click selects it on the map. A further click, when available and active, sends a
 * SelectMessage with the target's direction and hides the popup.
 */
package app.ui;

public final class TownMapCursor extends ButtonWidget2 implements Runnable {
	public final TownMapView townMap;
	public final BaseEntity target;

	public int idleFrame = -1;
	public int activeFrame = -1;
    public boolean available = false;

	public TownMapCursor(TownMapView tmap, TableHeader header) {
		super("", tmap.cellSize, tmap.cellSize);

		townMap = tmap;
		setStyleName("townmap-cursor");

		target = header;

		// Only this constructor sets frames; the others keep -1, and so do case 1 and case 2's
		// idle frame, which layer 2 treats as nothing to draw.
		switch (header.frame) {
			case 0:
				idleFrame = 4;
				activeFrame = 5;
				break;
			case 1:
				idleFrame = -1;
				activeFrame = -1;
				break;
			case 2:
				idleFrame = -1;
				activeFrame = 6;
				break;
			case 3:
				idleFrame = 19;
				activeFrame = 6;
				break;
			case 4:
				idleFrame = 20;
				activeFrame = 6;
				break;
			default:
				idleFrame = 20;
				activeFrame = 21;
		}

		this.applyTargetStyle();
		// Header width and height act as coordinates in scaled units, less four; for example scale
		// 2 and width 10 give x = 20 - 8 = 12.
		this.setPosition(header.width * townMap.scale - townMap.scale * 4, header.height * townMap.scale - townMap.scale * 4);
		this.setClickAction(this);
	}

	public TownMapCursor(TownMapView tmap, ItemDetails details) {
		super("", tmap.cellSize, tmap.cellSize);

		townMap = tmap;
		this.setStyleName("townmap-cursor");

		target = details;

		applyTargetStyle();
		// Item details sit on the cell grid: width times cellSize plus the map origin.
		this.setPosition(details.width * townMap.cellSize + townMap.originX, details.height * townMap.cellSize + townMap.originY);
		this.setClickAction(this);
		this.updateLayout();
	}

	public TownMapCursor(TownMapView tmap, Voice voice) {
		super("", tmap.cellSize, tmap.cellSize);

		townMap = tmap;
		this.setStyleName("townmap-cursor");

		target = voice;

		applyTargetStyle();

		// Frame 0 voices use their delays as scaled coordinates like headers; others use the cell
		// grid.
		if (voice.frame == 0) {
			this.setPosition(voice.startDelay * townMap.scale - townMap.scale * 4, voice.endDelay * townMap.scale - townMap.scale * 4);
		} else {
			this.setPosition(voice.width * townMap.cellSize + townMap.originX, voice.height * townMap.cellSize + townMap.originY);
		}

		this.setClickAction(this);
		this.updateLayout();
	}

	public final void applyTargetStyle() {
		byte currFloorId = target.layer;
		if (currFloorId == 2) {
			// The active frame shows only while this cursor is selected, the map is focused and
			// the target is active.
			int frameId = townMap.selected == this && townMap.focused && target.active ? activeFrame : idleFrame;

			short targetId = target.targetId;
			// A target id of -1 means no flag is required; otherwise the flag for this layer and
			// id decides.
			available = targetId == -1 || targetId != -1 && GameGlobals.versionInfo.flags.isSet(currFloorId, targetId);
			// Frames below 1 or an unset flag clear the graphic.
			if (frameId < 1 || !available) {
				this.layoutCache.clearFrames();
				return;
			}

			var textureData = GameGlobals.currentLevel.markerSheet.frames[frameId];
			textureData.getTexture();

			this.layoutCache.setTileSets(textureData);

			LayoutCache nodeCache = this.layoutCache;
			nodeCache.sizeOverridden = true;
			// For example a 16-wide frame at scale 2 is drawn 32 wide, with offsetX -16 + 8 = -8.
			nodeCache.frameWidth = textureData.width * townMap.scale;
			nodeCache.frameHeight = textureData.height * townMap.scale;

			// Centres the frame on an eight-unit cell
			nodeCache.offsetX = -(textureData.width * townMap.scale / 2) + (townMap.scale * 8 / 2);
			// The vertical offset is computed from the frame height.
			nodeCache.offsetY = -(textureData.height * townMap.scale / 2) + (townMap.scale * 8 / 2);
		} else if (currFloorId == 3) {
			// The target's width and height index the shape table rather than size it.
			int elementId = TileLayout.shapes[target.width][target.height];

			short targetId = target.targetId;
			byte floor = 1;
			available = targetId == -1 || targetId == -1 || GameGlobals.versionInfo.flags.isSet(currFloorId, targetId);

			// Row 0 of the tile states is used when available, row 1 otherwise.
			if (available) floor = 0;

			// A shape of 0 or less returns without clearing, so any earlier frames stay.
			if (elementId <= 0) {
				return;
			}

			var textureData = GameGlobals.currentLevel.tileSheet.regionsByState[floor][elementId - 1];
			textureData.getTexture();

			this.layoutCache.setTileSets(textureData);

			LayoutCache nodeCache = this.layoutCache;
			nodeCache.sizeOverridden = true;
			nodeCache.frameWidth = textureData.width;
			nodeCache.frameHeight = textureData.height;
			// Here scaling goes through the cache's scale, whereas layer 2 multiplies the frame
			// size itself.
			nodeCache.scale = townMap.scale;
			var nextCache = this.layoutCache;
			// Shapes 1 and 7 shift by (-4, -3) scaled units, 2 by -4 horizontally, 6 by -3
			// vertically, and any other by -1 horizontally.
			if (elementId != 1 && elementId != 7) {
				if (elementId == 2) {
					nextCache.offsetX = -4 * townMap.scale;
					nextCache.offsetY = 0;
					return;
				}

				if (elementId == 6) {
					nextCache.offsetX = 0;
					nextCache.offsetY = -3 * townMap.scale;
					return;
				}

				nextCache.offsetX = -1 * townMap.scale;
				nextCache.offsetY = 0;
				return;
			} else {
				nextCache.offsetX = -4 * townMap.scale;
				nextCache.offsetY = -3 * townMap.scale;
				return;
			}
		} else if (currFloorId == 4) {
			// Layer 4 targets must be Voice instances, or this cast throws ClassCastException.
			Voice myVoice = (Voice)target;
			short targetId = target.targetId;
			// Unlike the other layers, -1 here means unavailable, and attack 432 counts as
			// available while flag 1490 is unset.
			available = targetId != -1 && GameGlobals.versionInfo.flags.isSet((byte)4, targetId);
			if (myVoice.attack == 432 && !GameGlobals.versionInfo.flags.isSet((byte)4, (short)1490)) {
				available = true;
			}

			// Availability hides the graphic on this layer; only unavailable targets draw an entry
			// region.
			if (available) {
				this.layoutCache.clearFrames();
				return;
			}

			// The region comes from the entry atlas texture with the voice's attack, decay,
			// sustain and release as its four arguments.
			Entry2 entry = new Entry2(GameGlobals.currentLevel.entryAtlas.texture, myVoice.attack, myVoice.decay, myVoice.sustain, myVoice.release);
			this.layoutCache.setFrames(entry);

			LayoutCache nodeCache = this.layoutCache;
			nodeCache.sizeOverridden = true;
			nodeCache.frameWidth = entry.width;
			nodeCache.frameHeight = entry.height;
			nodeCache.scale = townMap.scale;
			nodeCache.offsetX = 4 * townMap.scale;
			nodeCache.offsetY = 4 * townMap.scale;
		}
	}

	@Override
	public final void run() {
		// A click on an unselected cursor only selects it; sending needs a second click.
		if (townMap.selected != this) {
			townMap.select(this);
		} else if (available && target.active) {
			GameGlobals.versionInfo.connection.sendPacket(new SelectMessage(target.direction));
			townMap.popup.setShown(false, null);
		}
	}
}
