package app.ui;

import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Holds one side's view of a battle: the unit grid indexed by column then slot, one actor per
 * column, and per-slot assignment and move state for the local side.
 */
public class Battle {
  public static final short[][] idGroups;
  public final ActorType rules;
  public BattleHook hook = null;
  public final RuleKind ruleKind;
  public final TagType mode;
  public Config owner;
  public final boolean forced;
  /**
   * BattleScreen2's names: a trainer battle is any but a wild one, and a scripted one is forced
   * (the code gives neither beyond that check).
   */
  public final boolean trainer, scripted;
  public byte phase;
  public final byte seatLimit;
  public final boolean spectator;
  public boolean dirty;
  public final ClauseKey[] handles;
  public final RoutineKind routine;
  /** How the side is steered: NONE by hand; LAST once a command has ended the player's control (ModeActionHandler2). */
  public TokenType comRule;
  public final MapView view;
  public final byte side;
  public final byte orientation;
  public final boolean local;
  public final BaseActor[] actors;
  public final AbstractEntityDef[] plan;
  public final Unit[][] units;
  public final boolean[] assignable;
  public final MoveEvent[] moveEvents;
  public boolean closed;
  public final LinkedList pendingMessages;
  public final LinkedList tasks;
  /** Effects queued on the stage (QueuedEffectAction); nothing in the code reads them yet. */
  public final LinkedList effects = new LinkedList();
  public final LinkedList archive;
  /** The battle is over: the end of its last round (finishRound), or over already when the client joined it (the battle start's ended flag, read as LevelLoader2's level.ended). */
  public boolean ready;
  public boolean cleared;
  public boolean paused;
  public int counter;
  public final SparseShortSet shortSet;
  public short round;
  public long startTime;
  public byte subPhase;
  /** The page MeshPart's contest record sets; nothing in the code reads it. */
  public byte page;
  public short height;
  public byte waitTime;
  public SessionState[][] stateGrid;
  public ViewState viewState;
  public final HashMap effectStates;
  public final byte queueIndex;
  public final ItemType category;
  public final Cell2[] statTypes;
  /** The lasting field condition and the turns it has been repeated (ResultApplier). */
  public ResultKind stage;
  public int tally;
  public boolean chatty;
  public boolean isReady;
  public Unit pendingUnit;
  public byte markedCount;
  public final HashMap tileEffects;
  public ResultCode result;
  public boolean debugMode;
  public short shortValue;
  public byte rankValue;
  public ItemCategory2 mode2;
  public int seedValue;
  /** The layout group picked by the packet's random seed, and the layout id drawn from it (idGroups). */
  public byte typeCode;
  public short layoutCode;
  /** Set with the time when the server's timestamp header arrives; the confirm button waits for it. */
  public boolean hasTimestamp;
  public int timestamp;
  /** An escape, a forfeit or a battle item was chosen for one of the slots this turn. */
  public boolean specialActionChosen;
  /** The player is on the first side (side 0): GameClient leaves with LeavePacketA, else LeavePacketB. The code doesn't give this mapping. */
  public final boolean sideA;
  /** The battle is running: GameClient commits a focused slot's name before leaving; the code doesn't give who sets it. */
  public boolean active;
  /** The own side shows the secondary HUD (StatusPanel's AltBattleHud); the code doesn't give who sets it, so the own HUD stays. */
  public boolean altHud;
  /** BuildingNode's count against the limit (it is complete once filled reaches capacity) and its contested flag; the code doesn't give who sets them. */
  public int filled, capacity;
  public boolean contested;
  /**
   * PenaltyAction's result flags: sideRestricted applies each side's result effects only when it is the
   * own side, alwaysRefresh restarts the result loop for either side. The code doesn't give who sets
   * them, so both sides' effects apply and the loop follows the own side.
   */
  public boolean sideRestricted, alwaysRefresh;
  /** The battle record's session (view.session) under PenaltyAction's name. */
  public final MapView.Session session;

  static {
    // Fixed id groups shared by all battles; the groups may overlap, so one id can belong to
    // several.
    idGroups = new short[][] {
        {265, 266, 296, 297, 299},
        {471, 475, 476, 477, 478, 481, 483, 508, 509, 511},
        {1130, 1131, 1132, 1133, 1134, 1135, 1136, 1137, 1138, 1139, 1145},
        {1115, 1117, 1120, 1123, 1124, 1134, 1136, 1202},
        {1117, 1118, 1119, 1120, 1124, 1126, 1127, 1147}
    };
  }

  public static byte negate(byte value) {
    // Maps 0 to 1 and every other value, including negatives, to 0.
    return (byte) (value == 0 ? 1 : 0);
  }

  public static void refreshCell(CardSelection fd) {
    BattleViewBase base;
    if ((base = GameGlobals.tutorialState.battleView) != null) {
      base.hud.buttonAt(fd.side, fd.slot).refreshBoard();
    }
  }

  public static boolean isFinishedUnit(ClauseKey ho) {
    return ho.kind == Rarity2.BASIC;
  }

  public Battle(
      ActorType this_battleRules, TokenType this__rule,
      MapView wtyWeb, int this__numberInQueue,
      byte this__officialPlayNumber, byte this_queueIndex, RuleKind this_ruleKind,
      TagType this_mode, byte this_waitTime, short this_height,
      Config this_owner, boolean this_reg, byte this_phase,
      byte this_seatLimit, RoutineKind this_routine, ClauseKey[] this_handles,
      ItemType this_category, Cell2[] this_statTypes, byte this_side,
      byte this_orientation, boolean this_local, BaseActor[] this_actors, Unit[][] this_units,
      boolean this_spectator, AbstractEntityDef[] this_plan) {
    // Defaults set first are overwritten below by constructor arguments; only fields not assigned
    // later keep them.
    this.phase = -1;
    this.comRule = TokenType.NONE;
    this.closed = false;

    pendingMessages = new LinkedList<>();
    tasks = new LinkedList<>();
    archive = new LinkedList<>();
    ready = false;
    cleared = false;
    this.paused = false;
    this.counter = 0;
    shortSet = new SparseShortSet();

    round = 0;
    startTime = 0;
    subPhase = 0;
    height = 0;
    waitTime = -1;
    stateGrid = null;
    viewState = ViewState.INITIAL;
    effectStates = new HashMap<>();
    stage = ResultKind.EMPTY;
    tileEffects = new HashMap<>();

    this.rules = this_battleRules;
    this.comRule = this__rule;
    this.view = wtyWeb;
    this.session = wtyWeb.session;
    // Backdates the start by one second per queue position, so three places in queue gives a start
    // three seconds before now.
    this.startTime = System.currentTimeMillis() - this__numberInQueue * 1000L;
    this.subPhase = this__officialPlayNumber;
    this.ruleKind = this_ruleKind;
    this.mode = this_mode;
    this.waitTime = this_waitTime;
    this.height = this_height;
    this.owner = this_owner;
    this.forced = this_reg;
    this.trainer = this_battleRules != ActorType.WILD;
    this.scripted = this_reg;
    this.phase = this_phase;
    this.seatLimit = this_seatLimit;
    this.spectator = this_spectator;
    this.routine = this_routine;
    this.handles = this_handles;
    this.category = this_category;
    this.statTypes = this_statTypes;
    this.side = this_side;
    this.sideA = this_side == 0;
    this.orientation = this_orientation;
    this.local = this_local;
    this.actors = this_actors;
    this.units = this_units;
    this.queueIndex = this_queueIndex;
    this.plan = this_plan;
    // Both per-slot arrays are sized from the rules for this side and must stay the same length,
    // since findUnassigned indexes one with the other.
    this.assignable = new boolean[this_battleRules.slotCount(this_side)];
    this.moveEvents = new MoveEvent[this_battleRules.slotCount(this_side)];

    boolean allLaunched = true;
    byte actorIdx;
    // Bounded by the grid's column count, so the actor array must have at least that many entries;
    // isReady becomes true only when every attached actor reports launched, and stays true for an
    // empty grid.
    for (actorIdx = 0; actorIdx < (byte) this_units.length; actorIdx++) {
      this_actors[actorIdx].setContext(this);
      if (!this_actors[actorIdx].isNotField())
        allLaunched = false;
    }
    this.isReady = allLaunched;
  }

  public final ActorType getRules() {
    return rules;
  }

  public final TagType getMode() {
    return mode;
  }

  public final boolean hasMultipleSeats() {
    return view.settings.rank > 1;
  }

  /** A seat's label next to its player's name when a battle has several seats (BattleScreen2); the code gives no text for it: the column's number from 1. */
  public final String sideLabel(final byte column) {
    return String.valueOf(column + 1);
  }

  public final Kind getSettings() {
    return view.settings;
  }

  public final int countFor(byte side) {
    return view.session.roster.countFor(side);
  }

  public final byte getNormalizedMode() {
    // A side of -128 marks a neutral battle and is treated as column 0.
    return (side == -128 ? 0 : side);
  }

  public final byte getOrientation() {
    return orientation;
  }

  public final byte getOtherIndex() {
    // Column 1 maps to 0 and anything else to 1, so a neutral battle's other side is 1.
    return (byte) (getNormalizedMode() == 1 ? 0 : 1);
  }

  public final byte columnCount() {
    return (byte) units.length;
  }

  public final byte rowLength(byte column) {
    return (byte) units[column].length;
  }

  public final Unit[][] getGrid() {
    return units;
  }

  public final Unit[] getRow(byte column) {
    return units[column];
  }

  public final Unit getTileAt(CardSelection fd) {
    return getTile(fd.side, fd.slot);
  }

  public Unit getTile(byte side, byte index) {
    Unit[] row;
    // Only sides 0 and 1 are accepted; a negative index is not checked here and would throw.
    if (side >= 0 && side <= 1 && index < (row = units[side]).length) {
      return row[index];
    }
    return null;
  }

  public final int countActive(byte column) {
    int count = 0;
    Unit[] row = units[column];
    for (int i = 0, total = row.length; i < total; ++i) {
      Unit unit;
      // Counts slots whose unit exists, is not defeated and is present.
      if ((unit = row[i]) != null && !unit.defeated && unit.present) ++count;
    }

    return count;
  }

  public final BaseActor getSlot(byte column) {
    return (column >= 0 && column < actors.length ? actors[column] : null);
  }

  public final BaseActor getSubSlot(byte column, byte index) {
    return (column >= 0 && column < actors.length ? actors[column].peek(index) : null);
  }

  public final BaseActor getCurrentSlot() {
    return actors[getNormalizedMode()].resolve(orientation);
  }

  public final CardSelection findUnassigned() {
    if (closed) return null;
    boolean[] assignable;

    for (byte i = 0; i < (assignable = this.assignable).length; i++) {
      // Returns the first slot that is assignable and has no move yet; a closed battle never
      // returns one.
      if (assignable[i] && moveEvents[i] == null) return CardSelection.of(side, i);
    }
    return null;
  }

  public final int lastOccupied() {
    // Returns -1 when no slot holds a move event.
    int i = -1;
    MoveEvent[] events;
    int i2;
    for (i2 = 0; i2 < (events = moveEvents).length; i2++) {
      if (events[i2] != null) {
        i = i2;
      }
    }
    return i;
  }

  public final void flushColumn(BattleScreen2 context, byte column) {
    Unit[] row = units[column];
    for (int i = 0, count = row.length; i < count; ++i) {
      Unit unit;
      if ((unit = row[i]) != null && !unit.defeated) {
        context.buttonAt(unit.side, unit.slot).refreshBoard();
      }
    }
  }

  public final void queueOnce(final CommandHandler message) {
    try {
      Iterator iterator = pendingMessages.iterator();
      while (iterator.hasNext()) {
        // A message equal to one already queued is dropped, so the queue holds no duplicates.
        if (message.equals(iterator.next())) {
          return;
        }
      }
    } catch (ConcurrentModificationException e) {
      // the list changed during the scan; the message is queued anyway
    }

    pendingMessages.add(message);
  }

  public final Unit findByKey(final CacheKey2 key) {
    for (byte i = 0; i < (byte) units.length; i++) {
      Unit[] row = units[i];

      for (int slot = 0, count = row.length; slot < count; slot++) {
        Unit unit;

        if ((unit = row[slot]) != null && unit.getKey().equals(key))
          return unit;
      }
    }

    return null;
  }

  public final void releaseTile(final Unit unit) {
    for (byte column = 0; column < (byte) units.length; column++) {
      Unit[] row;
      for (byte slot = 0; slot < (row = units[column]).length; slot++) {
        // The same unit can appear in several slots; every matching slot is cleared, while the
        // disposed flag, checked under the unit's lock, makes disposal happen at most once.
        if (row[slot] == unit) {
          unit.view.detach();
          synchronized (unit) {
            if (!unit.disposed) {
              unit.disposed = true;
              unit.effects.dispose();
              unit.view.dispose();
            }
          }

          units[column][slot] = null;
        }
      }
    }
  }

  /**
   * Flag 1 drops the queued messages, flag 2 keeps reporting until the session is finished.
   */
  public final void finishRound(byte side, AbstractEntityDef[] ownDefs, AbstractEntityDef[] otherDefs,
      int amount, int bonus, AbstractEntityDef[] extraDefs, byte flags) {
    // An idle battle only marks itself ready and records no result.
    if (mode == TagType.NULL_TAG) {
      ready = true;
      return;
    }
    if ((flags & 1) != 0) {
      cleared = true;
      pendingMessages.clear();
    }
    if (!view.session.finished) {
      // Elapsed seconds come from the start time, which includes the queue backdating.
      view.report(side, (byte) 0, round, (int) ((System.currentTimeMillis() - startTime) / 1000L));
    }
    if ((flags & 2) != 0) {
      MapView target = view;
      synchronized (target) {
        // Spins on reporting under the view's lock until the session is finished; the loop ends
        // only when some other code sets that flag.
        while (!target.session.finished) {
          target.report(side, (byte) 0, 0, 0);
        }
      }
    }
    // The result is queued even after flag 1 cleared the queue, so it is always the last entry.
    pendingMessages.add(new PenaltyAction(side, ownDefs, otherDefs, amount, bonus, extraDefs));
    ready = true;
  }

  /** Whether the battle's animations run fast (TypewriterText then reveals text at speed 10); the code gives nothing that sets it. */
  public boolean fastForward;

  public boolean isFastForward() {
    return this.fastForward;
  }

  public byte getWaitTime() {
    byte value;
    // -1 means no wait time was given, so the other side's actor supplies it.
    if ((value = this.waitTime) != -1) {
      return value;
    } else {
      return this.actors[this.getOtherIndex()].getBaseKind();
    }
  }

  public short getHeight() {
    short value;
    // A height of zero or less falls back to the other side's actor code.
    if ((value = this.height) > 0) {
      return value;
    } else {
      return this.actors[this.getOtherIndex()].getSpriteIndex();
    }
  }

  public final boolean hasSkillEffect(final Kind2 skill) {
    // A skill counts only when its recorded state has at least one stack.
    return this.effectStates.containsKey(skill) && ((TypeTag) this.effectStates.get(skill)).tag >= 1;
  }

  public final boolean isChatty() {
    return this.chatty;
  }

  public final boolean isNeutral() {
    return this.side == -128;
  }

  public final boolean isLocal() {
    return this.local;
  }

  public final boolean isReady() {
    return this.isReady;
  }

  public final Unit getPendingUnit() {
    return this.pendingUnit;
  }

  public final boolean isAutomated() {
    return this.comRule == TokenType.LAST;
  }

  /**
   * The other side's team was disclosed at the start (BaseActor.effects, read by LevelLoader2): the
   * sheet buttons that open it (BattleScreen2.toggleDetailPanel) are shown.
   */
  public final boolean hasSideSheet() {
    final BaseActor other = getSlot(getOtherIndex());
    return other != null && other.effects != null;
  }

  /** A catch battle: the bag opens on balls and running asks first (BattleScreen2). */
  public final boolean isCatchMode() {
    return this.rules == ActorType.CATCH;
  }

  /** The player gives input in this battle: it is not watched as a spectator (BattleScreen2.onAttach). */
  public final boolean hasBattleInput() {
    return !this.spectator;
  }

  public final boolean canControl() {
    // The bag is open once all actors are launched (BattleScreen2's item button, item panel and
    // hotkey bar); before that, forced or automated control opens it.
    return this.isReady ? true : this.forced || this.isAutomated();
  }

  public final boolean hasFinishedUnit() {
    return Arrays.stream(this.handles).anyMatch(Battle::isFinishedUnit);
  }

  public final boolean hasOwner() {
    return this.owner != null;
  }

  public final Config getOwner() {
    return this.owner;
  }

  public final short getRound() {
    return this.round;
  }

  public final long getStartTime() {
    return this.startTime;
  }

  public final boolean hasStates() {
    return this.stateGrid != null;
  }

  public final SessionState getSessionState(byte column, byte index) {
    if (this.stateGrid == null) {
      return null;
    } else {
      // Neutral column -128 reads row 0; any out-of-range column or index gives null rather than
      // throwing.
      byte normalized = column == -128 ? 0 : column;
      if (normalized >= 0 && normalized < this.stateGrid.length) {
        SessionState[] row;
        if ((row = this.stateGrid[normalized]) == null) {
          return null;
        } else {
          return index >= 0 && index < row.length ? row[index] : null;
        }
      } else {
        return null;
      }
    }
  }

  public final int addCost(int cost, final Unit unit) {
    byte unitSide;
    if (unit == null) {
      return cost;
    }

    // Own-side units add nothing; for the other side a TalentItem actor adds 1 and any other actor adds
    // 2.
    if ((unitSide = unit.side) != this.getNormalizedMode()) {
      BaseActor actor = this.getSlot(unitSide);

      if (actor instanceof TalentItem) cost++;
      else cost += 2;
    }

    return cost;
  }

  public final int pairCost(final int cost, final Unit first, final Unit second) {
    if (first != null && first.side != this.getNormalizedMode()) {
      BaseActor actor = this.getSlot(first.side);
      if (actor instanceof TalentItem) {
        // Needs a non-null second unit here; same-side pairs cost one more than mixed pairs, for
        // example 4 versus 3 with TalentItem.
        return second.side == first.side ? cost + 4 : cost + 3;
      } else {
        return second.side == first.side ? cost + 6 : cost + 5;
      }
    } else {
      return addCost(cost, second);
    }
  }

  public final int switchCost(final int cost, byte targetSide) {
    if (targetSide != this.getNormalizedMode()) return cost + 1;

    return cost;
  }

  public final TaskHandler findAction(final CacheKey2 key) {
    // A blank key never matches, and only available actions are returned.
    if (key.isZero()) {
      return null;
    } else {
      BaseActor[] slots;
      int slotCount = (slots = this.actors).length;

      for (int i = 0; i < slotCount; ++i) {
        TaskHandler[] actions;
        int actionCount = (actions = slots[i].getSlots()).length;

        for (int j = 0; j < actionCount; ++j) {
          TaskHandler action;
          if ((action = actions[j]).isReady() && action.getPayload().equals(key)) {
            return action;
          }
        }
      }

      return null;
    }
  }

  public final void setTileEffect(final CardSelection selection, final ShaderKind shader, short duration) {
    if (shader != null && shader != ShaderKind.NONE) {
      this.tileEffects.put(selection, new DescriptorText(this.getSlot(selection.side), selection.slot, shader,
          this.getTile(selection.side, selection.slot), duration));
    } else {
      // A missing or NONE shader stores a null entry for the tile, keeping the key in the map.
      this.tileEffects.put(selection, null);
    }

    // The cell refresh is posted to the platform rather than run directly.
    ServiceRegistry.platformInfo.post(() -> {
      refreshCell(selection);
    });
  }

  public final byte countMarked() {
    byte count = this.markedCount;

    // A zero or negative count is returned unchanged.
    if (count <= 0) return count;

    MoveEvent[] events;
    for (int i = 0, total = (events = moveEvents).length; i < total; ++i) {
      MoveEvent event;

      // Each slot marked with the move whose definition id is 1496 subtracts one; the result is
      // never below zero.
      if ((event = events[i]) != null && event.kind == ShaderKind.MARKED && event.code == 1496)
        count--;
    }
    return (byte) Math.max(0, count);
  }
}
