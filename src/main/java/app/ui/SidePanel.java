/*
 * Shows the task icons for the slot named by ballIndex in an optional hidden row of up to six
 * holders, next to a set of ball views. The constructor creates the holders and feeds each task to
 * addBallEntry, which can also refresh one holder later. layout places the panel by scene type and
 * platform, and handleEvent gives the views first pick of input. sceneSettings and ballViews are
 * not set here and must be assigned before layout, handleEvent or setAllVisible runs.
 */
package app.ui;

public final class SidePanel
extends TableView {
	public Tier5 sceneSettings;
	public final Battle fileData;
	public final byte ballIndex;
	public final TableView countPanel;
	public final BaseActor ballData;
	public BallHolder[] ballHolders;
	public static final int[] kindOrder = new int[]{1, 2, 3, 0, 4};
	/**
	 * Tint for dimmed task icons. halfFlag below is the tint put on holders whose task has the
	 * default status.
	 */
	public static final Color3 highBitFlag = new Color3(Integer.MIN_VALUE);
	public static final Color3 halfFlag = new Color3(536870912);
	public BaseStage[] ballViews;

	public SidePanel(Battle boardState, byte ballIndex) {
		this.fileData = boardState;
		this.ballIndex = ballIndex;
		BaseActor actor;
		this.ballData = actor = boardState.getSlot(ballIndex);
		// The count row is built only when the battle is ready or the actor's kind is signed or
		// normalized. Otherwise countPanel stays null and addBallEntry returns early.
		if (boardState.isReady() || actor.getKind().isSigned() || actor.getKind().isNormalized()) {
			TableView tableView;
			this.countPanel = tableView = new TableView();
			tableView.setVisible(false);
			tableView.setId("ball-count");
			this.ballHolders = new BallHolder[6];
			byte index = 0;
			TaskHandler[] tasks = boardState.getSlot(ballIndex).getSlots();
			if (tasks.length > 6) {
				tasks = actor.getSlotsFor(boardState.getCurrentSlot());
			}
			for (TaskHandler taskHandler : tasks) {
				this.ballHolders[index] = new BallHolder();
				this.countPanel.addChild(this.ballHolders[index]);
				// A holder is created for each task, but addBallEntry places a task by its channel
				// and host level, not by this index. A task aimed at a holder that does not exist
				// yet is skipped at the null check.
				this.addBallEntry(taskHandler);
				++index;
			}
			this.countPanel.layoutChildren();
		} else {
			this.countPanel = null;
		}
	}

	/**
	 * Sets the placeholder icon for empty or not-ready tasks: frame set 3 at 32 by 32 on touch or
	 * mobile, and 16 by 16 elsewhere.
	 */
	public static void configureLayout(Icon icon) {
		icon.layout.setFrames(Assets.getInstance().getFrame((byte) 3));
		LayoutCache layout = icon.layout;
		if (GameGlobals.isTouchOrMobile()) {
			layout.sizeOverridden = true;
			layout.frameWidth = 32;
			layout.frameHeight = 32;
			layout.offsetX = 17;
			layout.offsetY = 14;
		} else {
			layout.sizeOverridden = true;
			layout.frameWidth = 16;
			layout.frameHeight = 16;
			layout.offsetX = 10;
			layout.offsetY = 7;
		}
	}

	public final void setAllVisible(boolean visible) {
		if (this.countPanel != null) {
			this.countPanel.setVisible(visible);
		}
		byte index = 0;
		while (index < this.ballViews.length) {
			Unit unit = this.fileData.getTile(this.ballIndex, index);
			// A view shows only when visibility is requested, a unit sits at that index, and that
			// unit is not both hidden and neutral.
			this.ballViews[index].setVisible(visible && unit != null && (!unit.data.isHidden() || unit.data.state != Faction.NEUTRAL));
			++index;
		}
	}

	public final void addBallEntry(TaskHandler taskHandler) {
		if (taskHandler == null) {
			return;
		}
		byte slot = taskHandler.channelType;
		if (taskHandler.slotIndex != this.ballIndex || this.countPanel == null || slot >= 6) {
			return;
		}
		BaseActor actor = this.fileData.getSlot(this.ballIndex);
		byte hostIndex = actor.rankOf(taskHandler.host);
		byte offset;
		// A host with rank above zero shifts the slot by its entry level when that level is below
		// six: channel 3 with level 2 lands on holder 5.
		if (hostIndex > 0 && (offset = actor.getEntry(hostIndex).level) < 6) {
			slot += offset;
		}
		// In BYTES_TAG mode, only tasks whose host rank equals the battle's orientation are shown.
		if (this.fileData.mode == TagType.BYTES_TAG && hostIndex != this.fileData.orientation) {
			return;
		}
		// The shifted slot can reach ten, past the six holders; such tasks are not shown.
		if (slot >= 6) {
			return;
		}
		BallHolder ballHolder = this.ballHolders[slot];
		if (ballHolder == null) {
			return;
		}
		Icon icon = ballHolder.mainIcon;
		Icon subIcon = ballHolder.subIcon;
		Mode status = taskHandler.status;
		if (status != Mode.DEFAULT) {
			// A dimmed task is hidden or has a flagged packet. It gets a single sprite frame, no
			// sub-icon and the highBitFlag tint.
			boolean dimmed = status == Mode.HIDDEN || status != Mode.DEFAULT && taskHandler.packet.isFlagged();
			if (taskHandler.isReady()) {
				PlayerData playerData = taskHandler.packet;
				LayoutCache layout = icon.layout;
				// Ready tasks use a larger frame than the placeholder: 72 by 72 on touch or
				// mobile, and 36 by 36 elsewhere.
				if (GameGlobals.isTouchOrMobile()) {
					layout.sizeOverridden = true;
					layout.frameWidth = 72;
					layout.frameHeight = 72;
					layout.offsetX = -2;
					layout.offsetY = -12;
				} else {
					layout.sizeOverridden = true;
					layout.frameWidth = 36;
					layout.frameHeight = 36;
					layout.offsetX = 0;
					layout.offsetY = -6;
				}
				if (!dimmed) {
					icon.layout.setFrames(Sprites.INSTANCE.getEntries(playerData.getEntityId(), playerData.getEntity().getSpriteId(), playerData.getEntity().formNumber, false));
					byte kind = PokemonData.lowestFlagBit(playerData.getRank());
					byte kindCheck = PokemonData.lowestFlagBit(playerData.getRank());
					// The sub-icon shows only for these six lowestFlagBit results, and any other
					// rank clears it.
					if (kindCheck != -128 && kindCheck != 16 && kindCheck != 32 && kindCheck != 64 && kindCheck != 7 && kindCheck != 8) {
						subIcon.layout.clear();
					} else {
						subIcon.layout.setRegions(Assets.getTextures().abilityIcons[Assets.iconIndex(kind)]);
					}
				} else {
					icon.layout.setFrames(new Entry2[]{Sprites.INSTANCE.getEntries(playerData.getEntityId(), playerData.getEntity().getSpriteId(), playerData.getEntity().formNumber, false)[0]});
					subIcon.layout.clear();
				}
			} else {
				SidePanel.configureLayout(icon);
				subIcon.layout.clear();
			}
			LayoutCache layout = icon.layout;
			Color3 tint = dimmed ? highBitFlag : null;
			layout.setBlendColor(tint);
			icon.setTooltip(Icons.describeTask(this.fileData, taskHandler, true));
			icon.state = 1;
		} else {
			// A default-status task empties the holder: half tint, placeholder frames, no tooltip,
			// a hidden icon and a cleared sub-icon.
			icon.layout.setBlendColor(halfFlag);
			SidePanel.configureLayout(icon);
			icon.setTooltip("");
			icon.hide();
			subIcon.layout.clear();
		}
	}

	/** BattleScreen2 calls it once the rows are built: packs the panel to them (the code doesn't give it). */
	public final void finishLayout() {
		pack();
	}

	@Override
	public final void layout() {
		// left centres the largest viewport on screen, and top is 50 scaled: a 1280 screen with a
		// 960 width gives left 160, and scale 1.5 gives top 75.
		ViewportScaler.updateViewportSize(GameConfig.battleSize, true);
		super.layout();
		this.layoutChildren();
		int width = ViewportScaler.maxWidth;
		int height = ViewportScaler.maxHeight;
		int left = (GameGlobals.tutorialState.getScreenWidth() - width) / 2;
		int top = (int)Math.ceil(GameGlobals.tutorialState.scale * 50.0f);
		int bottom = height + top;
		if (GameGlobals.isTouchOrMobile()) {
			int x = 0;
			int y = 0;
			// On touch or mobile, type 2 sits at the left edge 60 below top. Types 3 and 4 are
			// centred across the viewport a tenth or a twentieth of its height down, and type 1
			// sits at the screen's bottom-right, 160 up. Other types stay at 0, 0.
			switch (ProtoTables.typeIndexes[this.sceneSettings.level]) {
				case 2: {
					x = 0;
					y = top + 60;
					break;
				}
				case 3: {
					x = width / 2 + left - this.width / 2;
					y = height / 10 + top;
					break;
				}
				case 4: {
					x = width / 2 + left - this.width / 2;
					y = height / 20 + top;
					break;
				}
				case 1: {
					x = GameGlobals.tutorialState.getScreenWidth() - this.getPrefWidth();
					y = GameGlobals.tutorialState.getScreenHeight() - this.getPrefHeight() - 160;
					break;
				}
				default: {
					break;
				}
			}
			this.setPosition(x, y);
		} else {
			int y = 100;
			// On desktop, unknown types go to 100, 100, and type 2 keeps the viewport's left edge
			// 100 below top. Type 1 is right-aligned in the viewport 130 above its bottom, and
			// types 3 and 4 are centred a tenth of the height down.
			switch (ProtoTables.typeIndexes[this.sceneSettings.level]) {
				case 2: {
					y = top + 100;
					break;
				}
				case 1: {
					left = width - this.getPrefWidth() + left;
					y = bottom - 130 - this.getPrefHeight();
					break;
				}
				case 3: 
				case 4: {
					left = width / 2 + left - this.width / 2;
					y = height / 10 + top;
					break;
				}
				default: {
					left = 100;
				}
			}
			this.setPosition(left, y);
		}
		BaseStage[] views = this.ballViews;
		int count = views.length;
		int index = 0;
		while (index < count) {
			BaseStage baseStage = views[index];
			baseStage.moveTo(baseStage.x, baseStage.y, width, height, false);
			++index;
		}
	}

	@Override
	public final boolean handleEvent(Event2 event) {
		// Views are asked in array order, and the first one to consume the event ends the search.
		// Otherwise the panel handles it as a touch at the event's position.
		BaseStage[] views = this.ballViews;
		int count = views.length;
		int index = 0;
		while (index < count) {
			if (views[index].dispatchInput(event)) {
				return true;
			}
			++index;
		}
		return this.handleTouch(event.x, event.y);
	}
}
