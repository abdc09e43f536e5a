/*
 * Text label for an entity that places attached widgets and a style icon around its text on every
 * layout pass. setStyle maps the style through StyleSwitchMap to sprites, an image or frames and a
 * 24 or 32 frame size, caching shared sprites in the atlas singleton. positionChildren sets avatar
 * frame, badge, emblem and proximity icon offsets from the label's size, then places the style
 * icon by blindTimer, compact map state and icon size.
 */
package app.ui;

public final class NameplateWidget extends TextLabel {

	public final Entity2 player;
	public EmblemWidget emblem;
	public Widget3 badge;
	public Widget3 avatarFrame;
	public Overlay overlay;
	public final CacheKey2 mapState;
	public final LayoutCache layout;
	public int lastTargetId;
	public short blindTimer = 0;
	public short[] indices;
	public TableView proximityIcon;
	public int slotIndex;
	public Value style;

	public NameplateWidget(Entity2 player) {
		super("");
		this.layout = new LayoutCache(this);
		this.lastTargetId = -2;
		this.badge = null;
		this.overlay = null;
		this.emblem = null;
		this.indices = Utils.EMPTY_SHORTS;
		this.proximityIcon = null;
		this.setStyleName("nameplate");
		this.setStyle(Value.ZERO);
		this.layout.setSize(24, 24);
		this.layout.setOffset(5, -26);
		this.player = player;
		this.mapState = player.createMapState();
	}

	public final void setStyle(Value style) {
		// Null and unchanged styles are ignored. Visibility is cleared first and set back here
		// only for cases 2 to 5; the other cases leave it false.
		if (this.style != style && null != style) {
			this.layout.visible = false;
			switch (StyleSwitchMap.indices[style.ordinal()]) {
			case 2: {
				SpriteAtlas atlas;
				// Loaded once and kept on the shared atlas, so later nameplates reuse the sprite.
				if ((atlas = SpriteAtlas.INSTANCE).iconA == null) {
					atlas.iconA = SpriteAtlas.loadSprite((short) 5004);
				}
				this.layout.setSources(new Sprite[] { atlas.iconA });
				this.layout.sizeOverridden = true;
				this.layout.frameWidth = 24;
				this.layout.frameHeight = 24;
				this.layout.visible = true;
				this.style = style;
				return;
			}
			case 3:
			case 4: {
				this.layout.setSources(SpriteAtlas.INSTANCE.sources());
				this.layout.sizeOverridden = true;
				this.layout.frameWidth = 24;
				this.layout.frameHeight = 24;
				this.layout.visible = true;
				this.style = style;
				return;
			}
			case 5: {
				SpriteAtlas atlas;
				if ((atlas = SpriteAtlas.INSTANCE).iconB == null) {
					atlas.iconB = SpriteAtlas.loadSprite((short) 5012);
				}
				this.layout.setSources(new Sprite[] { atlas.iconB });
				this.layout.sizeOverridden = true;
				this.layout.frameWidth = 24;
				this.layout.frameHeight = 24;
				this.layout.visible = true;
				this.style = style;
				return;
			}
			case 6: {
				// Off map levels 0 and 1 only the style is recorded and the layout keeps its
				// previous sources.
				if (GameGlobals.gameWorld.mapLevel == 0 || GameGlobals.gameWorld.mapLevel == 1) {
					this.layout.setImage(Assets.current().icons[5]);
					this.layout.sizeOverridden = true;
					this.layout.frameWidth = 32;
					this.layout.frameHeight = 32;
					this.style = style;
					return;
				}
				this.style = style;
				return;
			}
			case 7: {
				this.layout.setImage(Assets.current().icons[8]);
				this.layout.sizeOverridden = true;
				this.layout.frameWidth = 32;
				this.layout.frameHeight = 32;
				this.style = style;
				return;
			}
			case 8: {
				this.layout.setImage(Assets.current().icons[2]);
				this.layout.sizeOverridden = true;
				this.layout.frameWidth = 32;
				this.layout.frameHeight = 32;
				this.style = style;
				return;
			}
			case 9: {
				this.layout.setFrames(FrameAssets.instance().pool);
				this.layout.sizeOverridden = true;
				this.layout.frameWidth = 24;
				this.layout.frameHeight = 24;
				this.style = style;
				return;
			}
			default: {
				this.layout.clear();
				this.style = style;
			}
				break;
			}
		}
	}

	@Override
	public final int getPrefHeight() {
		final int h = super.getPrefHeight();
		// Reserves at least one font line of height, even when the text is empty.
		return Math.max(((BitmapFont) this.peer).getLineHeight(), h);
	}

	@Override
	public final void layout() {
		// Updates itself and the avatar frame before the base layout runs.
		this.update();
		if (null != this.avatarFrame) {
			this.avatarFrame.update();
		}
		super.layout();
	}

	@Override
	public final void positionChildren(Event frame) {
		if (null != this.avatarFrame) {
			this.avatarFrame.setPosition(this.width - 32, this.height + 2);
		}
		if (null != badge) {
			badge.setPosition(width - 22, height + 83);
		}
		if (emblem != null) {
			emblem.setPosition(width - 25, height + 45);
		}
		EntityManager2 world;
		if (proximityIcon != null && (world = GameGlobals.gameWorld) != null) {
			Entity2 mainPlayer = world.player;
			long pX = mainPlayer.template.x;
			long pZ = mainPlayer.template.y;
			long tX = player.template.x;
			long tZ = player.template.y;
			// Euclidean distance in the template x/y plane must be below 9, e.g. offsets 6 and 6
			// give about 8.49 and count, while 9 and 0 do not.
			boolean inRange = Math.sqrt((pZ - tZ) * (pZ - tZ) + (pX - tX) * (pX - tX)) < 9;
			proximityIcon.setActive(inRange);
			proximityIcon.setPosition(width - 38, height + 15);
		}
		// No style icon to place when the style is ZERO and blindTimer is not positive.
		if (style == Value.ZERO && blindTimer < 1) {
			return;
		}
		// Compact state uses -10; otherwise half the text width minus 16, e.g. width 100 gives 34.
		final int centeringShift = mapState.isCompact() ? -10 : (getTextWidth() / 2 - 16);
		int px, py;
		// A positive blindTimer overrides the size-based offsets; e.g. shift 34 with size 24 gives
		// 38, -26.
		if (blindTimer > 0) {
			px = centeringShift - 38;
			py = 76;
		} else {
			if (layout.getSize() == 24) {
				px = centeringShift + 4;
				py = -26;
			} else {
				px = centeringShift - 5;
				py = 32;
			}
		}
		layout.x = px;
		layout.y = py;
		layout.apply();
	}
}
