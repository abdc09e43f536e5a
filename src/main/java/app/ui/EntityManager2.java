/*
 * Holds one game world: the entities other than the player in a concurrent map keyed by CacheKey2,
 * the player apart in player, and the maps as TileLayer3 values in an IntMap2 keyed by a packed
 * 24-bit cell key. Building a manager disposes the previous world's maps and installs the new one
 * as GameGlobals.gameWorld. Server updates arrive through upsertEntity, removeEntity and
 * applyEntityState; upsertEntity calls holdMap, which hands a new map to resetCells, where a
 * change of level makes the client leave and re-enter the world. updateTargeting updates every
 * entity, then may pick up to two actors that can reach the player, start a target group for them
 * and send a BlockEntry.
 */
package app.ui;

import com.badlogic.gdx.math.collision.Ray;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Iterating yields only the values of entities, never the player, which is kept apart in player.
 */
public final class EntityManager2 implements Iterable, Disposable {

   public static CacheKey2 defaultKey = CacheKey2.ZERO;
   public final GameHandler client;
   /**
    * Entities keyed by CacheKey2; the player's key never goes in here, because upsertEntity
    * returns early on it. Being a ConcurrentHashMap, it can be iterated while other code puts or
    * removes entries, and the loops here then see a weakly consistent view.
    */
   public final ConcurrentHashMap entities;
   /**
    * The held maps: a TileLayer3 under the packed (type, variant, subtype) key of its cell, and
    * for mid-kind levels also under baseType | tileId << 8 (resetCells). Every value replaced or
    * removed here is disposed first.
    */
   public final IntMap2 disposables;
   /**
    * The key whose updates go to player rather than entities; starts at CacheKey2.ZERO.
    */
   public CacheKey2 playerKey;
   /** The player's own avatar, that InfoTabModel shows for the player's entry; the code doesn't give what sets it. */
   public SlotState startLayout;
   public Entity player;
   public byte flags;
   public long lastTick;
   public short variant;
   /**
    * The baseType of the last map resetCells installed; -1 until then, so the first map with a
    * non-negative baseType counts as a level change.
    */
   public byte mapLevel;
   /** The player's sex, which CosmeticsMenuBuilder lists cosmetics for (-1 on an item: either sex); the code doesn't give what sets it. */
   public byte playerSex;
   /**
    * The packed key of the cell the player last left (upsertEntity); -1 at start and again after
    * each level change.
    */
   public int lastCellKey;
   /** The session the world belongs to, named by the start confirm (GameClient.showStartDialog); the code doesn't give what sets it. */
   public Session sessionInfo;
   /**
    * The world's current state as BattleScene asks it (a road being built takes the battle terrain
    * from the map screen's tile); the code gives nothing that sets it, so it stays null.
    */
   public Object currentState;

   public final Object getCurrentState() {
      return this.currentState;
   }
   /** The info TradeScreen's search needs (getInfo); the code doesn't give what sets it, so the search stays off until something does. */
   public SessionInfo info;

   public final SessionInfo getInfo() {
      return this.info;
   }
   /** The world's avatar animation (AvatarCustomizePanel's large preview follows its frame). */
   public final AnimState animation = new AnimState();

   public EntityManager2(GameHandler handler) {
      this.entities = new ConcurrentHashMap<>();
      this.disposables = new IntMap2();
      this.playerKey = CacheKey2.ZERO;
      this.flags = 0;
      this.lastTick = 0L;
      this.variant = 0;
      this.mapLevel = -1;
      this.lastCellKey = -1;
      this.client = handler;
      // The previous world's maps are disposed before it is replaced as the global, so two
      // managers never both hold live maps through GameGlobals.
      EntityManager2 previous;
      if((previous = GameGlobals.gameWorld) != null) {
         previous.dispose();
      }

      GameGlobals.gameWorld = this;
      // The widget layer over the world's entities (nameplates, last chat lines); the code doesn't
      // say what makes it: each world starts its own.
      GameGlobals.effectState = new EffectState();
   }

   /**
    * Takes one snapshot of the entity and restores it into its attachment's pathing; the parent is
    * given the same snapshot only when there is an attachment, so an entity with a parent but no
    * attachment changes nothing.
    */
   public static void notifyNeighbours(Entity2 entity) {
      EntityData data = SnapshotAnimation.createSnapshot(entity);
      Entity2 attachment;
      if((attachment = entity.attachment) != null) {
         attachment.pathing.restoreState(data);
         Entity2 parent;
         if((parent = entity.getParent()) != null) {
            parent.pathing.restoreState(data);
         }
      }

   }

   /**
    * A blank entity that stands for no one (SpriteLabel's when it is given none); it is kept in no map.
    * The code doesn't give this method: its plainest form, every field at its empty value.
    */
   public final Entity createEntity() {
      return new Entity(CacheKey2.ZERO, "", (byte)0, (byte)0, new BoardState(), null, (byte)0, Value.ZERO, (byte)-1, (short)-1, (short)0, (byte)0, "");
   }

   /**
    * The parameters land on Entity's fields under other names: name becomes label, facing becomes
    * Entity.kind, kind becomes Entity.type and stats.mode, entityFlags the flags byte, cellLayer
    * and cellIndex the animation id and frame, and label the bracketed prefix.
    */
   public final void upsertEntity(CacheKey2 key, byte kind, BoardState board, String name, byte facing, EntityData data, byte entityFlags, Value stance, byte cellLayer, short cellIndex, short attachId, byte attachSlot, String label) {
      // The player's own update: holdMap runs first, so a map is held under the new cell before
      // the player stands on it, and the client's suspended flag is cleared.
      if(this.playerKey.equals(key)) {
         this.holdMap(data);
         this.client.suspended = false;
         Entity2 current;
         if((current = this.player) == null) {
            Entity created = new Entity(key, name, facing, kind, board, data, entityFlags, stance, cellLayer, cellIndex, attachId, attachSlot, label);
            // player is assigned before sendRemoval, whose notification 1001 only shows when this
            // is the client's entityManager's player.
            this.player = created;
            created.flagged2 = true;
            created.sendRemoval();
            this.player.setAttachment(attachId, attachSlot, true);
            this.player.pathing.updateCurrentWater();
         } else {
            EntityData currentData = current.template;
            // When the player is moved to another cell, the cell being left is recorded as
            // lastCellKey unless it is already the recorded one. Example: standing on A with
            // lastCellKey -1 and moving to B sets it to A; an update that keeps the player on A
            // leaves it unchanged.
            if(this.lastCellKey != ByteUtils.toInt24(currentData.type, currentData.variant, currentData.subtype) && ByteUtils.toInt24(currentData.type, currentData.variant, currentData.subtype) != ByteUtils.toInt24(data.type, data.variant, data.subtype)) {
               this.lastCellKey = ByteUtils.toInt24(currentData.type, currentData.variant, currentData.subtype);
            }

            Entity self = this.player;
            self.flagged2 = true;
            self.sendRemoval();
            // The player's new position goes through pathing.restoreState, while other entities
            // copy it into template (below); the water state is recomputed only after it.
            this.player.pathing.restoreState(data);
            this.player.pathing.updateCurrentWater();
            this.player.setAttachment(attachId, attachSlot, true);
            // setAnimation rebuilds the behavior only when the id or frame differs from the
            // current one.
            this.player.setAnimation(cellLayer, cellIndex);
            notifyNeighbours(this.player);
            Entity labelled = this.player;
            labelled.prefix = label;
            labelled.updateDisplayName();
            Entity kinded = this.player;
            // type and stats.mode are kept equal, as in the update of other entities.
            kinded.type = kind;
            kinded.stats.mode = kind;
         }
         return;
      }

      // An entity whose key is on the chat ignore list is neither created nor updated; an entry
      // already in the map stays.
      if(this.client.chatState.ignored.containsKey(key)) {
         return;
      }

      Entity2 existing;
      if((existing = (Entity2)this.entities.get(key)) == null) {
         // A new entity gets its water state at once, as the player does on first sight.
         Entity created = new Entity(key, name, facing, kind, board, data, entityFlags, stance, cellLayer, cellIndex, attachId, attachSlot, label);
         this.entities.put(key, created);
         created.pathing.updateCurrentWater();
      } else {
         Entity entity = (Entity)existing;
         entity.label = name;
         entity.kind = facing;
         entity.type = kind;
         entity.stats.mode = kind;
         entity.flags = entityFlags;
         entity.setStance(stance);
         entity.setAnimation(cellLayer, cellIndex);
         entity.setAttachment(attachId, attachSlot, false);
         entity.prefix = label;
         entity.updateDisplayName();
         // The new position is copied into the existing template; isMoving is cleared so the
         // entity stands at it, then water state and the attachment and parent follow.
         entity.template.copyFrom(data);
         MoveController pathing = existing.pathing;
         pathing.isMoving = false;
         pathing.updateCurrentWater();
         notifyNeighbours(existing);
      }

   }

   /** The side of a blank map and of its border, in cells (holdMap). */
   public static final int BLANK_MAP_SIZE = 32, BLANK_BORDER_SIZE = 2;

   /**
    * Holds the map of the cell the player is put on (upsertEntity), before the player stands on it.
    * The maps come from the cartridge's map tables, which no class of the program reads (missing
    * art, as the other cartridge stand-ins): a map not held yet is a blank TileMap of
    * BLANK_MAP_SIZE cells a side over the blank tile set, its ground plain (tile 0, walkable,
    * metatile elevation 3), its border blank cells too (2 x 2, which MapScreen tiles around the
    * map), with no connections.
    */
   public final void holdMap(EntityData place) {
      // A map already held under the cell's key is kept as it is, so this never replaces or
      // disposes a held map.
      if(this.disposables.get(ByteUtils.toInt24(place.type, place.variant, place.subtype)) != null) {
         return;
      }
      if(GameGlobals.dialogState == null) {
         GameGlobals.dialogState = new WorldTint();
      }
      TileMap map = new TileMap(place.type, place.variant, place.subtype, (byte)0, BLANK_MAP_SIZE, BLANK_MAP_SIZE, 0, 0, (byte)BLANK_BORDER_SIZE, (byte)BLANK_BORDER_SIZE);
      short[] grid = new short[BLANK_MAP_SIZE * BLANK_MAP_SIZE];
      // Each of the 32 * 32 = 1024 cells gets the same value, 12 << 10 = 12288.
      java.util.Arrays.fill(grid, (short)(12 << 10));
      map.buildCells(grid);
      // Each of the 2 x 2 border cells takes the first page of the map's tile set as its type.
      map.spareCells = new BlockState[BLANK_BORDER_SIZE][BLANK_BORDER_SIZE];
      for(short x = 0; x < BLANK_BORDER_SIZE; ++x) {
         for(short y = 0; y < BLANK_BORDER_SIZE; ++y) {
            map.spareCells[x][y] = new BlockState((short)0, map, x, y);
            map.spareCells[x][y].type = map.tileSet.pages[0];
         }
      }
      // clearAll is false, so the maps of other cells stay held.
      this.resetCells(map, false);
   }

   public final void removeEntity(CacheKey2 key) {
      // Removing the player only clears player; its target and widgets are left as they are.
      if(this.playerKey.equals(key)) {
         this.player = null;
         return;
      }

      Entity self;
      ActorState owner;
      // If the player targets the entity being removed, the target is dropped first, which clears
      // the actor's attackable flag.
      if((self = this.player) != null && (owner = self.target) != null && owner.key.equals(key)) {
         this.player.setTarget(null, false);
      }

      this.entities.remove(key);
      EffectState effects;
      NameplateWidget nameplate;
      // effects is assigned inside this test even when no nameplate is found, which the widget
      // removal below depends on.
      if((nameplate = (effects = GameGlobals.effectState).nameplates.remove(key)) != null) {
         effects.removeChild(nameplate);
      }

      BaseComponent component;
      if((component = (BaseComponent)effects.widgets.remove(key)) != null) {
         effects.removeChild(component);
      }

   }

   public final void resetCells(TileLayer3 map, boolean clearAll) {
      // With clearAll, every held map is disposed and forgotten before the new one goes in.
      if(clearAll) {
         IntMap2 cells = this.disposables;
         new ArrayMapKeySet(cells);
         ArrayIterator2 values = new ArrayIterator2(cells);

         while(values.hasNext()) {
            ((TileLayer3)values.nextValue()).dispose();
         }

         this.disposables.clear();
      }

      byte level;
      // A new level makes the client leave and then re-enter the world, refreshes the HUD if one
      // exists, and forgets the last cell.
      if(this.mapLevel != (level = map.baseType)) {
         this.mapLevel = level;
         GameHandler handler = this.client;
         handler.onLeaveWorld();
         handler.onEnterWorld();
         HudScreen hud;
         if((hud = HudScreen.instance) != null) {
            hud.updateState();
         }

         this.lastCellKey = -1;
      }

      IntMap2 layers = this.disposables;
      TileLayer3 previous;
      // A map already held under the same key is disposed once the new one takes its place.
      if((previous = (TileLayer3)layers.put(ByteUtils.toInt24(map.baseType, map.variant, map.subVariant), map)) != null) {
         previous.dispose();
      }

      // Levels of a mid kind whose map has tiles also hold the map under a key for each tile id it
      // uses.
      if(map.hasTiles() && SequenceKinds.isMidKind(map.baseType)) {
         TiledRouteBase tiled;
         short[] tileIds;
         if((tiled = (TiledRouteBase)map).hasTiles) {
            SparseShortSet tileSet = new SparseShortSet();

            // Collects the distinct tile ids over every non-null segment, skipping ids below 0; a
            // map without tiles yields an empty list.
            for(int row = 0; row < tiled.tileset.tileHeight; ++row) {
               for(int col = 0; col < tiled.tileset.tileDepth; ++col) {
                  Cell3 cell;
                  short tileId;
                  if((cell = tiled.tileSegments[row][col]) != null && (tileId = cell.typeId) > -1) {
                     tileSet.add(tileId);
                  }
               }
            }

            tileIds = tileSet.toShortArray();
         } else {
            tileIds = new short[0];
         }

         int length = tileIds.length;

         for(int index = 0; index < length; ++index) {
            short tileId = tileIds[index];
            int shifted;
            // each tile id also gets its own slot, keyed by the id above the level byte
            if(!this.disposables.isSet(map.baseType | (shifted = (tileId & 0xffff) << 8))) {
               IntMap2 tileLayers = this.disposables;
               TileLayer3 replaced;
               if((replaced = (TileLayer3)tileLayers.put(map.baseType | shifted, map)) != null) {
                  replaced.dispose();
               }
            }
         }
      }

   }

   /**
    * InventoryFrame's name of getMapLevel: the bag shows the items whose region byte is this level's
    * (or -1, any region).
    */
   public final byte getFilter() {
      return getMapLevel();
   }

   /**
    * ChannelWidget3's names: the channel the player is on is kept on the player's map
    * (TileLayer3.currentChannel, as PlayerStateNotifier reads it); the channel count and the
    * switch countdown (its end in ms and its length in s) are fields. The code doesn't give what
    * sets any of them, so there is one channel and no countdown.
    */
   public int channelCount = 1;
   public long countdownEnd;
   public short countdownLength;

   /** MenuFrame's player state: the player's language, as ClientInfoEncoder sends it to the server. */
   public final Language getPlayerState() {
      // Parsed afresh from GameConfig.currentLanguage on every call.
      return Language.parseLocale(GameConfig.currentLanguage);
   }

   public final int getChannelCount() {
      return this.channelCount;
   }

   public final long getCountdownEnd() {
      return this.countdownEnd;
   }

   public final short getCountdownLength() {
      return this.countdownLength;
   }

   /**
    * Null when there is no player or no map is held under the player's cell.
    */
   public final TileLayer3 getPlayerTile() {
      Entity2 self;
      if((self = this.player) == null) {
         return null;
      }

      EntityData data = self.template;
      byte map = data.type;
      byte region = data.variant;
      byte zone = data.subtype;
      return (TileLayer3)this.disposables.get(ByteUtils.toInt24(map, region, zone));
   }

   public final byte getMapLevel() {
      return this.mapLevel;
   }

   public final CacheKey2 getPlayerKey() {
      return this.playerKey;
   }

   public final Entity getPlayer() {
      return this.player;
   }

   @Override
   public final Iterator iterator() {
      return this.entities.values().iterator();
   }

   /**
    * The player is checked first because it is never in entities.
    */
   public final Entity2 getEntity(CacheKey2 key) {
      Entity2 self;
      if((self = this.player) != null && self.key.equals(key)) {
         return this.player;
      }

      return (Entity2)this.entities.get(key);
   }

   /**
    * Other entities are searched before the player, and only Entity instances, comparing their
    * label without regard to case; with duplicate names, the first one met in the map's iteration
    * order wins.
    */
   public final Entity findPlayerByName(String name) {
      Iterator iterator = this.entities.values().iterator();

      while(iterator.hasNext()) {
         Entity2 entity = (Entity2)iterator.next();
         if(entity instanceof Entity && name.equalsIgnoreCase(entity.getDisplayName())) {
            return (Entity)entity;
         }
      }

      Entity self;
      if((self = this.player) != null && self.label.equalsIgnoreCase(name)) {
         return this.player;
      }

      return null;
   }

   /**
    * A key equal to playerKey returns player even when it is null; any entry that is not an Entity
    * gives null.
    */
   public final Entity findPlayer(CacheKey2 key) {
      if(key.equals(this.playerKey)) {
         return this.player;
      }

      Entity2 entity;
      if((entity = (Entity2)this.entities.get(key)) instanceof Entity) {
         return (Entity)entity;
      }

      return null;
   }

   public final byte getFlags() {
      return this.flags;
   }

   public final long getLastTick() {
      return this.lastTick;
   }

   public final short getVariant() {
      return this.variant;
   }

   public final void updateTargeting() {
      // Runs before the player check, so the clock advances on every call, with or without a
      // player.
      Clock3.INSTANCE.run();
      if(this.player == null) {
         return;
      }

      boolean transitioning = this.client.isTransitioning();
      NameplateManager pauseState;
      boolean paused;
      if((pauseState = GameGlobals.pauseState) != null && pauseState.isBusy()) {
         paused = true;
      } else {
         paused = false;
      }

      boolean busy = transitioning | paused;
      boolean staged;
      // The targeting below sets tutorialState.activeStep itself, so once a target group starts,
      // staged stays true and no new targeting happens until something clears it.
      if(GameGlobals.stageHolder == null && GameGlobals.tutorialState.activeStep == null) {
         staged = false;
      } else {
         staged = true;
      }

      // Targeting stays off while transitioning, while a pause dialog shows, while a stage or
      // tutorial step is active, or when the game window lacks the focus. The entities are still
      // updated with that flag before the early return.
      boolean suppressed = busy | staged | !GameGlobals.tutorialState.done;
      // The player is updated before the others; every entity gets the suppressed flag even when
      // targeting is then skipped.
      this.player.updateRecursive(suppressed);

      for(Entity2 entity : (Collection<Entity2>)this.entities.values()) {
         entity.updateRecursive(suppressed);
      }

      if(suppressed) {
         return;
      }

      Entity2 managedPlayer;
      // A client player with flag 0x80 set turns targeting off; this reads the client's
      // entityManager, not necessarily this manager.
      if((managedPlayer = this.client.entityManager.player) == null || !managedPlayer.hasFlag((byte)-128)) {
         Config slotKey;
         if(this.client.getSlot(slotKey = Config.ACTIVE) != null) {
            SlotCollection slots = this.client.getSlot(slotKey);
            int count = 0;
            int activeUnits;
            // The slot array is read under the lock on slots.slots; a unit counts only when it is
            // present, its owner has no special flag A and it has hp left.
            synchronized(slots.slots) {
               Card[] units;
               int length = (units = slots.slotArray()).length;

               for(int index = 0; index < length; ++index) {
                  Card unit;
                  if((unit = units[index]) != null && !unit.owner.isSpecialFlagA() && unit.owner.currentHp > 0) {
                     ++count;
                  }
               }

               activeUnits = count;
            }

            if(activeUnits >= 1) {
               List candidates = null;

               candidateLoop:
               for(Entity2 entity : (Collection<Entity2>)this.entities.values()) {
                  EntityData data;
                  EntityData playerData;
                  // Only interactable entities in the player's variant and subtype are candidates;
                  // they are then treated as ActorState.
                  if(entity.isInteractable() && (data = entity.template).variant == (playerData = this.player.template).variant && data.subtype == playerData.subtype) {
                     boolean aggressive = ((ActorState) entity).aggressive;
                     EntityData entityData = entity.template;
                     short entityX = entityData.x;
                     short entityY = entityData.y;
                     EntityData selfData = this.player.template;
                     short selfX = selfData.x;
                     short selfY = selfData.y;
                     Logger3 logger = ByteBuffers.instance;
                     long dx = selfX - entityX;
                     long dy = selfY - entityY;
                     ActorState actor;
                     byte cooldown;
                     // Euclidean distance in cells against remainingAttacks + 4. Example: player
                     // (10,10), actor (13,14) gives dx -3, dy -4, distance 5; remainingAttacks 2
                     // passes (5 < 6), 1 fails (5 < 5). An aggressive actor passes at any
                     // distance.
                     if(Math.sqrt(dy * dy + dx * dx) < (cooldown = (actor = (ActorState)entity).remainingAttacks) + 4 || aggressive) {
                        Entity target = this.player;
                        Entity2 globalPlayer;
                        byte actorSide;
                        byte targetSide;
                        // The actor must also have remainingAttacks of at least 0 and a nonzero
                        // group id (maxDeviation), its next action time must have come, and the
                        // two rotations must match unless either is negative.
                        if(cooldown >= 0 && actor.maxDeviation != 0 && ((globalPlayer = GameGlobals.versionInfo.entityManager.player) == null || !globalPlayer.hasFlag((byte)-128))
                                && actor.nextActionTime <= System.currentTimeMillis()
                                && ((actorSide = actor.template.rotation) < 0 || (targetSide = target.template.rotation) < 0 || actorSide == targetSide)) {
                           LayerSet layers;
                           // A dirty route, or a locked one while the player is hidden or flagged
                           // 2 without flag 1, tries each mode 0 to 3 set in route.mask; the first
                           // reachable one keeps the actor, and none drops it. Example: mask
                           // 0b0101 tries modes 0 and 2. Otherwise only the actor's facing is
                           // tried.
                           if((layers = actor.route).dirty
                                   || layers.locked && !target.hasFlag((byte)1) && (target.isHidden() || target.hasFlag((byte)2))) {
                              byte mode = 0;

                              while(true) {
                                 if(mode > 3) {
                                    continue candidateLoop;
                                 }

                                 if((actor.route.mask & 1 << mode) != 0 && actor.canReachAttack(target, mode, null)) {
                                    break;
                                 }

                                 ++mode;
                              }
                           } else if(!actor.canReachAttack(target, actor.template.facing, null)) {
                              continue;
                           }

                           if(candidates == null) {
                              candidates = new ArrayList<>();
                           }

                           candidates.add(actor);
                        }
                     }
                  }
               }

               if(candidates == null) {
                  return;
               }

               // lowest x wins, ties go to the higher y
               ActorState nearest = null;

               // Example: candidates at (5,2) and (5,7) keep (5,7); (4,9) then replaces it.
               for(ActorState candidate : (List<ActorState>)candidates) {
                  EntityData data;
                  short x;
                  EntityData best;
                  short bestX;
                  if(nearest != null && (x = (data = candidate.template).x) >= (bestX = (best = nearest.template).x)
                          && (x != bestX || data.y <= best.y)) {
                     continue;
                  }

                  nearest = candidate;
               }

               ActorState second = null;
               // A second actor is picked only when the nearest is primary, by the same order
               // among the others.
               if(nearest != null && nearest.primary) {
                  for(ActorState candidate : (List<ActorState>)candidates) {
                     EntityData data;
                     short x;
                     EntityData best;
                     short bestX;
                     if(candidate == nearest || second != null && (x = (data = candidate.template).x) >= (bestX = (best = second.template).x)
                             && (x != bestX || data.y <= best.y)) {
                        continue;
                     }

                     second = candidate;
                  }
               }

               if(nearest == null) {
                  return;
               }

               GameHandler handler = this.client;
               Entity self = this.player;
               // The nearest forms the first group and a second actor, if any, the second, flagged
               // true; the two are wrapped together.
               BaseScreen2 screen = new TargetGroup(nearest, self, false);
               if(second != null) {
                  BaseScreen2[] groups = new TargetGroup[2];
                  groups[0] = screen;
                  groups[1] = new TargetGroup(second, self, true);
                  screen = new CompositeTargetGroup((TargetGroup[])groups);
               }

               // The group becomes the active step before checkDone runs and before the server
               // hears of it with the group's id.
               GameGlobals.tutorialState.activeStep = screen;
               screen.checkDone();
               handler.connection.sendPacket(new BlockEntry(nearest, second, screen.getGroupId()));
               return;
            }
         }

         return;
      }
   }

   /**
    * The actor is always first and isn't checked itself; the others must share the player's
    * variant and subtype and the actor's group id. Needs a player, whose template is read.
    */
   public final ActorState[] getGroupMembers(ActorState actor) {
      ArrayList members;
      (members = new ArrayList<>()).add(actor);

      for(Entity2 entity : (Collection<Entity2>)this.entities.values()) {
         EntityData data;
         EntityData playerData;
         ActorState member;
         if((data = entity.template).variant == (playerData = this.player.template).variant && data.subtype == playerData.subtype && entity.isInteractable() && entity != actor
                 && (member = (ActorState)entity).maxDeviation == actor.maxDeviation) {
            members.add(member);
         }
      }

      return (ActorState[])members.toArray(new ActorState[0]);
   }

   public final void resetGroupCooldown(short groupId) {
      for(Entity2 entity : (Collection<Entity2>)this.entities.values()) {
         ActorState actor;
         // remainingAttacks -1 fails the cooldown test in updateTargeting, so the whole group
         // stops starting targets until new values arrive.
         if(entity instanceof ActorState && (actor = (ActorState)entity).maxDeviation == groupId) {
            actor.remainingAttacks = -1;
         }
      }

   }

   public final boolean hasPendingUpdates() {
      IntMap2 cells = this.disposables;
      new ArrayMapKeySet(cells);
      ArrayIterator2 values = new ArrayIterator2(cells);

      while(values.hasNext()) {
         // True as soon as one held map needs an update; false with none held.
         if(((TileLayer3)values.nextValue()).needsUpdate()) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final void dispose() {
      // Disposes and forgets every held map; the entities and the player stay.
      IntMap2 cells = this.disposables;
      new ArrayMapKeySet(cells);
      ArrayIterator2 values = new ArrayIterator2(cells);

      while(values.hasNext()) {
         ((TileLayer3)values.nextValue()).dispose();
      }

      this.disposables.clear();
   }

   public final boolean containsMatching(byte mode, Event3 cell) {
      if(cell == null) {
         return false;
      }

      for(Entity2 entity : (Collection<Entity2>)this.entities.values()) {
         // True when any live, interactable entity can engage the cell in the given mode.
         if(entity.isInteractable() && !entity.isDead() && entity.canEngage(mode, cell)) {
            return true;
         }
      }

      return false;
   }

   public final void applyEntityState(byte newFlags, CacheKey2 key) {
      Entity2 target;
      // getEntity is used, so the player is handled too; an entry that is not an Entity is
      // ignored.
      if((target = this.getEntity(key)) instanceof Entity) {
         Entity entity = (Entity)target;
         // The marked (0x40) and locked states are read before the new flags overwrite them, so
         // the changes can be told apart below.
         boolean wasMarked = (target.flags & 64) != 0;
         boolean wasLocked = target.isLocked();
         target.flags = newFlags;
         // Only the selectable entity, which upsertEntity makes the player, goes on; its flags are
         // copied to the client's character.
         if(target.isSelectable()) {
            this.client.character.flags = newFlags;
            if(target.isVisible() && !target.isHidden()) {
               switch(target.template.type) {
               case 0:
                  GameGlobals.screenManager.startLoop((byte)0, (short)305, true, false);
                  break;
               case 1:
                  GameGlobals.screenManager.startLoop((byte)1, (short)365, true, false);
                  break;
               case 2:
                  GameGlobals.screenManager.startLoop((byte)2, (short)1013, true, false);
                  break;
               case 3:
                  GameGlobals.screenManager.startLoop((byte)3, (short)1151, true, false);
                  break;
               case 4:
                  GameGlobals.screenManager.startLoop((byte)4, (short)1014, true, false);
                  break;
               default:
                  break;
               }
            } else if(!target.isLocked() || wasLocked) {
               GameGlobals.screenManager.startLoop((byte)0, (short)0, true, false);
            } else {
               switch(target.getCommand().computeStat(EquipSlot.BIKE)) {
               case 17:
               case 40:
                  // Cases 17 and 40 have no break, so after a RandomUtil.nextInt(25) result of 0
                  // schedules an extra sound 450 ms later, they also play case 2's sound.
                  if(RandomUtil.nextInt(25) == 0) {
                     TaskRunner.shared.schedule(() -> GameGlobals.screenManager.playSound((byte)10, (short)15), 450L);
                  }
               case 2:
                  GameGlobals.screenManager.playSound((byte)10, (short)6);
                  break;
               case 12:
               case 51:
               case 57:
                  GameGlobals.screenManager.playSound((byte)10, (short)5);
                  break;
               case 28:
               case 30:
                  GameGlobals.screenManager.playSound((byte)10, (short)8);
                  break;
               case 52:
                  GameGlobals.screenManager.playSound((byte)10, (short)21);
                  break;
               case 62:
               case 67:
                  GameGlobals.screenManager.playSound((byte)10, (short)22);
                  break;
               default:
                  GameGlobals.screenManager.playSound((byte)2, (short)1375);
                  break;
               }

               switch(target.template.type) {
               case 0:
                  GameGlobals.screenManager.startLoop((byte)0, (short)282, true, false);
                  break;
               case 1:
                  GameGlobals.screenManager.startLoop((byte)1, (short)403, true, false);
                  break;
               case 2:
                  GameGlobals.screenManager.startLoop((byte)2, (short)1012, true, false);
                  break;
               case 3:
                  GameGlobals.screenManager.startLoop((byte)3, (short)1152, true, false);
                  break;
               case 4:
                  GameGlobals.screenManager.startLoop((byte)4, (short)1013, true, false);
                  break;
               default:
                  break;
               }
            }

            boolean isMarked;
            if((target.flags & 64) != 0) {
               isMarked = true;
            } else {
               isMarked = false;
            }

            // Any change of the 0x40 bit shows notification 1001 and a game message, whose text id
            // depends on whether the bit is now set.
            if(wasMarked != isMarked) {
               entity.sendRemoval();
               GameHandler handler = this.client;
               String message = Strings2.getText((target.flags & 64) != 0 ? 16777249 : 16777250);
               handler.showMessage(message, Channels.GAME_NOTIFICATIONS);
            }
         }

         Entity2 attachment;
         // An idle entity's attachment is put back on the entity's snapshot.
         if(entity.isIdle() && (attachment = entity.attachment) != null) {
            attachment.pathing.restoreState(SnapshotAnimation.createSnapshot(entity));
         }

      }
   }

   /** Every entity of the world (DragTouchHandler's tap hands them to the root's prompt). */
   public final ArrayList getEntities() {
      // A copy, so callers may change it; the player is not in it.
      return new ArrayList(this.entities.values());
   }

   public final ArrayList getEntitiesWithin(int range) {
      // Without a player, distances are taken from (-100,-100).
      short originX = -100;
      short originY = -100;
      Entity2 self;
      if((self = this.player) != null) {
         EntityData data = self.template;
         originX = data.x;
         originY = data.y;
      }

      ArrayList result = new ArrayList<>();

      for(Entity2 entity : (Collection<Entity2>)this.entities.values()) {
         if(entity instanceof Entity) {
            EntityData data = entity.template;
            short x = data.x;
            short y = data.y;
            Logger3 logger = ByteBuffers.instance;
            long dx = x - originX;
            long dy = y - originY;
            // The range is inclusive: with range 5, an entity 3 and 4 cells away on the axes,
            // distance 5, is kept. Only Entity instances are returned.
            if(Math.sqrt(dy * dy + dx * dx) > range) {
               continue;
            }

            result.add(entity);
         }
      }

      return result;
   }

   public final ArrayList getTargetsInView() {
      ArrayList result = new ArrayList<>();
      MapRenderer renderer;
      if((renderer = GameGlobals.tutorialState.renderer) != null && renderer.createOverlay() != null) {
         Camera camera = renderer.createOverlay();
         InputState input = ServiceRegistry.audioEngine;
         float mouseX = input.mouseX;
         float mouseY = input.mouseY;
         // The pick ray goes from the mouse position through the overlay camera over the whole
         // screen size.
         Ray ray = camera.getPickRay(mouseX, mouseY, 0.0F, 0.0F, ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight());
         renderer.collectHits(this.player, ray, result);
         // The player's attachment is tested only when its offset is nonzero.
         if(this.player.getAttachmentOffset() != 0) {
            renderer.collectHits(this.player.attachment, ray, result);
         }

         // Reads the global world's entities, not this manager's; entries that are not Entity
         // instances are tested only when checkVersion(1) holds.
         for(Entity2 entity : (Collection<Entity2>)GameGlobals.gameWorld.entities.values()) {
            if(!(entity instanceof Entity) && !GameGlobals.checkVersion(1)) {
               continue;
            }

            renderer.collectHits(entity, ray, result);
         }

         return result;
      }

      return result;
   }

   /** The player's progress stage, whose level cap GameWidget marks box cards above (GameClient.maxLevelFor); the code doesn't give what sets it. */
   public byte stage;
}
