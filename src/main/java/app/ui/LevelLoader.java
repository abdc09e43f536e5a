/*
 * Decodes a battle-start packet and then sets up the battle screen from it. read pulls, in order:
 * level type, multiplayer flag, rule kind, map state, game mode, two turn counters, an optional
 * match key and a list of side entries. It turns each entry into a MoveData and files it as
 * selectedMove or pendingMove. apply must run after read: it fills in the selected side's missing
 * identity from the local player, publishes a SceneState as GameGlobals.overlay, and starts window
 * attention, sound and music. It then calls buildScene at once or after a delay. buildScene
 * replaces the battle GUI and scene and places the pending side's units.
 */
package app.ui;

import java.util.ArrayList;

import com.badlogic.gdx.math.Vector3;

import org.lwjgl.glfw.GLFW;

public final class LevelLoader extends PacketReader2 {
	public ResultCode levelType;
	public boolean multiplayer;
	public RuleKind playerInfo;
	public MapView mapState;
	public Config gameMode;
	public int currentTurn;
	public int lastTurn;
	/**
	 * True when the two turn counters differ; for example, 5 and 5 give false.
	 */
	public boolean turnChanged;
	public boolean hasMatch;
	/**
	 * Each entry goes to one of these two fields, so with more than two entries a later entry
	 * overwrites an earlier one.
	 */
	public MoveData selectedMove;
	public MoveData pendingMove;

	@Override
	public final void read() {
		byte levelTypeId = this.reader.get();
		this.levelType = Lookups.require((ResultCode) ResultCode.lookupMap.get(levelTypeId),
				ResultCode.class, levelTypeId);
		this.multiplayer = this.reader.get() == 1;
		byte ruleKindId = this.reader.get();
		this.playerInfo = Lookups.require((RuleKind) RuleKind.registry.get(ruleKindId),
				RuleKind.class, ruleKindId);
		this.mapState = this.readSpriteTable();
		this.gameMode = (Config) Config.byCode.get(this.reader.get());
		this.currentTurn = this.reader.getInt();
		this.lastTurn = this.reader.getInt();
		this.turnChanged = this.currentTurn != this.lastTurn;
		this.hasMatch = this.reader.get() == 1;
		// Without a match, the ZERO key is never compared, and selection below falls back to
		// ownSide.
		CacheKey2 matchKey = this.hasMatch ? this.readObjectId() : CacheKey2.ZERO;
		// The count is read as a signed byte, so a value above 127 gives a negative count and no
		// entries are read.
		int moveCount = this.reader.get();

		for (int index = 0; index < moveCount; ++index) {
			boolean ownSide = this.reader.get() == 1;
			CacheKey2 key = this.readObjectId();
			boolean flagged = this.reader.get() == 1;
			String name = null;
			Appearance appearance = null;
			// Only the opposing side carries a name and appearance; for the own side both stay
			// null, and apply fills them in later.
			if (!ownSide) {
				name = this.readString();
				appearance = new Appearance(this.reader.get(), this.readSlotMap());
			}

			ItemSlot itemSlot = null;
			short itemId = -1;
			byte itemAmount = 0;
			// The item block is optional; when absent, itemId stays -1 and the amount stays 0.
			if (this.reader.get() == 1) {
				itemSlot = (ItemSlot) ItemSlot.LOOKUP.get(this.reader.get());
				itemId = this.reader.getShort();
				itemAmount = this.reader.get();
			}

			Card[] cards;
			// The card layout depends on the level type's case. Cases 1, 3 and 4 always carry a
			// count, while case 2 omits the list for the opposing side outside multiplayer. Any
			// other case throws and aborts the read.
			switch (ResultCodeTable.cases[this.levelType.level]) {
				case 1:
				case 3:
				case 4: {
					// Masking with 255 gives a count from 0 to 255.
					cards = new Card[this.reader.get() & 255];
					if (ownSide) {
						for (int slot = 0; slot < cards.length; ++slot) {
							(cards)[slot] = this.readTerrainTile();
						}
					} else {
						for (int slot = 0; slot < cards.length; ++slot) {
							(cards)[slot] = this.multiplayer ? this.readTerrainTile() : this.readTileEntry();
						}
					}
					break;
				}
				case 2: {
					if (ownSide) {
						cards = new Card[this.reader.get() & 255];

						for (int slot = 0; slot < cards.length; ++slot) {
							(cards)[slot] = this.readTerrainTile();
						}
					} else if (!this.multiplayer) {
						cards = Card.EMPTY_ARRAY;
					} else {
						cards = new Card[this.reader.get() & 255];

						for (int slot = 0; slot < cards.length; ++slot) {
							(cards)[slot] = this.readTerrainTile();
						}
					}
					break;
				}
				default:
					throw new IllegalStateException();
			}

			// The countdown is untimed, uses the two turn counters as its base and elapsed values,
			// and has -1 as its max.
			Countdown countdown = new Countdown();
			countdown.timed = false;
			countdown.baseSeconds = this.currentTurn;
			countdown.elapsedSeconds = this.lastTurn;
			countdown.maxSeconds = -1;
			MoveData move = new MoveData(key, name, countdown, cards, appearance, itemSlot, itemId, itemAmount);
			if (flagged) {
				move.stopTimer();
			}

			// With a nonzero match key, the entry whose kernel equals it is selected. With a match
			// but a zero key, the first entry is selected. Without a match, the own-side entry is
			// selected; for example, with entries [opponent, own] and no match, the own entry is
			// chosen. All others become pending.
			if (this.hasMatch ? (!matchKey.isZero() ? move.kernel.equals(matchKey) : index == 0)
					: ownSide) {
				this.selectedMove = move;
			} else {
				this.pendingMove = move;
			}
		}

	}

	public final void buildScene(SceneState fq) {
		GameRoot root = GameRoot.current;
		boolean hasMatch = this.hasMatch;
		boolean seeded = slotIndex >= 0;
		// Any previous GUI is closed before the new one takes layer 0.
		if (root.battleGui != null) {
			root.battleGui.close();
		}

		root.battleGui = new BattleGui(fq, hasMatch, seeded);
		root.addLayer(0, root.battleGui);
		BattleGui battleGui = root.battleGui;
		TutorialState app = GameGlobals.tutorialState;
		// The previous battle scene is disposed before it is replaced.
		if (app.battleScene != null) {
			app.battleScene.dispose();
			app.battleScene = null;
		}

		BattleScene scene = new BattleScene(battleGui, fq);
		app.battleScene = scene;
		// The pending side's appearance becomes an overlay actor placed at a fixed offset from
		// BASE_OFFSET.
		Appearance appearance = this.pendingMove.position;
		scene.overlays = new ArrayList();
		Actor actor = GameGlobals.profile.actorFactory.createActor(appearance);
		actor.setPosition(GameScreen.BASE_OFFSET);
		actor.position.add(0.25F, -0.025F, 0.0F);
		actor.setScale(0.01F);
		scene.overlays.add(actor);
		// There is one UnitView per pending card; in case 2 outside multiplayer the opposing side
		// has no cards.
		scene.actors = new UnitView[this.pendingMove.parts.length];

		for (int index = 0; index < this.pendingMove.parts.length; ++index) {
			Card card = (this.pendingMove.parts)[index];
			byte playability = card.getPlayability();
			boolean variant = card.owner.hasVariant();
			boolean elevated = card.owner.isElevated();
			boolean enabled = card.owner.statCharacteristic.enabled;
			PokemonData owner = card.owner;
			(scene.actors)[index] = new UnitView();
			(scene.actors)[index].setup(owner.species, owner.forme, playability, variant, elevated, enabled,
					card.computeHash(), false);
			Actor sprite = (scene.actors)[index].sprite;
			short species = card.owner.species;
			Vector3 offset = Sprites.offsets.offsetFor(species, false);
			if (elevated) {
				sprite.position.y = 0.15F;
			} else {
				sprite.position.y = 0.06F;
			}

			// first three units form the back row, the next three the front row
			switch (index) {
				case 0:
				case 1:
				case 2:
					// This places index 0 at (x -0.75, z 0), index 1 at (0, 0.05) and index 2 at
					// (0.75, 0.1).
					sprite.position.x = 0.75F * index - 0.75F;
					sprite.position.z = 0.05F * index;
					break;
				case 3:
				case 4:
				case 5:
					// This places index 3 at (-0.85, -0.15), index 4 at (-0.1, -0.2) and index 5
					// at (0.65, -0.25); a higher index keeps its default x and z.
					sprite.position.x = 0.75F * (index - 3) - 0.85F;
					sprite.position.z = -(0.05F * index);
			}

			// Every unit then moves 0.5 in z, then by BASE_OFFSET, then by its species offset.
			sprite.position.z += 0.5F;
			sprite.position.add(GameScreen.BASE_OFFSET.x, GameScreen.BASE_OFFSET.y, GameScreen.BASE_OFFSET.z);
			sprite.position.add(offset.x, offset.y, offset.z);
		}

		battleGui.initBattle(scene, this.selectedMove, this.pendingMove, this.turnChanged);
	}

	@Override
	public final void apply() {
		// The own-side entry has no title from read, so it is rebuilt with the local player's
		// label and stats.
		if (this.selectedMove.title == null) {
			CacheKey2 key = this.selectedMove.kernel;
			this.selectedMove = new MoveData(key,
					GameGlobals.gameWorld.player.label,
					this.selectedMove.timer,
					this.selectedMove.parts,
					GameGlobals.gameWorld.player.stats,
					this.selectedMove.meta,
					this.selectedMove.lengthMs,
					this.selectedMove.mode);
		}

		SceneState fq = new SceneState(this.levelType, this.playerInfo,
				this.gameMode, this.multiplayer, this.mapState,
				this.selectedMove);
		boolean seeded = slotIndex >= 0;
		// The tutorial is disabled whenever slotIndex is non-negative.
		GameGlobals.tutorialState.setEnabled(!seeded);
		GameGlobals.overlay = fq;
		if (GameRoot.current != null) {
			// A failed attention request is swallowed so that the rest of the setup still runs.
			try {
				GLFW.glfwRequestWindowAttention(ServiceRegistry.assetLoader.window.windowHandle);
			} catch (Throwable ignored) {
			}

			if (GameConfig.battleNotification) {
				GameGlobals.screenManager.playSound((short) 1617);
			}

			SoundManager sm = GameGlobals.screenManager;
			byte musicId = GameGlobals.gameWorld.mapLevel;
			// The music is chosen by the world's map level through the scene context's track
			// table.
			sm.startLoop(musicId, fq.context.music.trackFor(musicId), false, false);
			// With an empty roster and unchanged turns, the scene is built by a TimedTask after
			// 1300 ms, with a Transition set first; otherwise it is built immediately.
			if (this.mapState.session.roster.entries.isEmpty() && !this.turnChanged) {
				TutorialState app = GameGlobals.tutorialState;
				Runnable runnable = () -> this.buildScene(fq);
				app.transition = new Transition();
				app.activeStep = new TimedTask(1300, runnable);
			} else {
				this.buildScene(fq);
			}
		}

	}

	/**
	 * The transition started before the team preview is built (1300 ms later, by
	 * TutorialState.activeStep); the name is this file's own (DelayedCallbackRunner's Transition is
	 * another thing). The code gives nothing of its look and nothing draws it: a blank placeholder
	 * (missing art).
	 */
	public static final class Transition {
	}
}
