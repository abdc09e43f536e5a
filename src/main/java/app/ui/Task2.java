/*
 * Decodes a command record made of a type byte, a slot byte and a count-prefixed list of shorts,
 * then acts on it by type, touching timers, HUD screens, screen fades, spell and item handling,
 * and player movement. read fills the fields from the reader and must run before apply, because
 * apply reads the arguments through getArg. While a tutorial step is active, apply does not act
 * and instead schedules a TaskRunnable wrapping this record after 100. Several cases defer work
 * through TaskRunner.scheduler and then post it through ServiceRegistry.platformInfo.
 * Screen-opening cases send a zero byte for the slot when there is no HUD.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class Task2 extends BaseRecord {
  /**
   * Command arguments, holding 0 to 255 entries because the count is read as an unsigned byte.
   */
  public short[] args;
  public byte commandType;
  public byte slotIndex2;

  @Override
  public final void read() {
    // Field order on the wire is type, slot, count, then count shorts; changing the order here
    // breaks decoding.
    this.commandType = this.reader.get();
    this.slotIndex2 = this.reader.get();
    // Masking with 0xFF makes the count unsigned, so a count byte of 0xFF gives 255 entries
    // instead of a negative array size.
    this.args = new short[this.reader.get() & 0xFF];
    for (int i = 0; i < this.args.length; ++i) {
      this.args[i] = this.reader.getShort();
    }
  }

  @Override
  public final void apply() {
    TutorialState tutorialState;
    // The tutorial state is kept in a local because case 6 later uses its renderer.
    if ((tutorialState = GameGlobals.tutorialState).activeStep != null) {
      // Try again later while a tutorial step is active.
      TaskRunner.scheduler.schedule(new TaskRunnable(this), 100L);
    } else {
      switch (this.commandType) {
        case 0: {
          // Resets the counter and loads misses, hits, deadline and interval from args 0 to 3. The
          // deadline is Clock.clock plus arg 2 times 60, e.g. arg 2 = 5 gives Clock.clock + 300.
          // The interval is arg 3 times 15, e.g. 4 gives 60.
          TickCounter tickCounter = TickCounter.instance;
          short misses = this.getArg(0);
          short hits = this.getArg(1);
          short deadlineMinutes = this.getArg(2);
          short intervalUnits = this.getArg(3);
          tickCounter.lastTick = 0L;
          tickCounter.tickCount = 0;
          tickCounter.hits = hits;
          tickCounter.misses = misses;
          tickCounter.deadline = Clock.clock + deadlineMinutes * 60;
          tickCounter.interval = intervalUnits * 15;
          // Re-reads arg 2 with the same times-60 scaling, so the swap task's delay matches the
          // offset added to the deadline.
          int delay = this.getArg(2) * 60;
          // The DeferredSwapTask is scheduled only when a slot was given. A slot of -1 skips it
          // here and in case 1.
          if (this.slotIndex2 != -1) {
            TaskRunner.scheduler.schedule(new DeferredSwapTask(this), delay);
          }
          break;
        }
        case 1: {
          // A first argument of 54 selects the tile-trigger variant. Args 1 and 2 are tile
          // coordinates, and the swap runs after 600 instead of at once.
          if (this.getArg(0) == 54) {
            short tileX = this.getArg(1);
            short tileY = this.getArg(2);
            int delay = 600;
            if (this.slotIndex2 != -1) {
              TaskRunner.scheduler.schedule(new DeferredSwapTask(this), delay);
            }

            TimedTrigger3 trigger = new TimedTrigger3();
            TileLayer3 layer;
            Event3 tile;
            // The trigger is attached only when both the player tile layer and the tile at (tileX,
            // tileY, 0) exist. Otherwise the new trigger is discarded.
            if ((layer = this.getAttachment().entityManager.getPlayerTile()) != null && (tile = layer.getTile(tileX, tileY, 0)) != null) {
              tile.addEffect(trigger);
            }
          } else {
            // Any other first argument schedules the swap with no delay and adds no trigger.
            int delay = 0;
            if (this.slotIndex2 != -1) {
              TaskRunner.scheduler.schedule(new DeferredSwapTask(this), delay);
            }
          }
          break;
        }
        case 2: {
          final short spellId = this.getArg(0);
          final short target = this.getArg(1);
          Entity2 player = GameGlobals.gameWorld.player;
          int delay = 0;
          float castBoost = 0.0F;
          // For spell 19 with a player whose template type is a tail kind, TAIL is queued and a
          // 1.5 boost is passed. Otherwise, a player that is neither visible nor locked and has no
          // active cooldown for this spell and target queues WAIT, and the cast waits 900.
          if (spellId == 19 && player != null && SequenceKinds.isTailKind(player.template.type)) {
            player.pathing.enqueueActions(MoveCommand.TAIL);
            castBoost = 1.5F;
          } else if (player != null && !player.isVisible() && !player.isLocked() && !this.getAttachment().isCooldownActive(spellId, target, false)) {
            delay = 900;
            player.pathing.enqueueActions(MoveCommand.WAIT);
          }

          // Copied to an effectively final local so the lambda below can capture it.
          final float boost = castBoost;
          // The cast is scheduled after delay and then posted, passing a fixed 3 as its second
          // argument, where case 10 passes arg 0.
          TaskRunner.scheduler.schedule(() -> {
            ServiceRegistry.platformInfo.post(() -> {
              this.getAttachment().handleSpellCast(this.slotIndex2, (short) 3, spellId, target, boost);
            });
          }, delay);
          break;
        }
        case 3: {
          GameClient client = this.getAttachment();
          byte slot = this.slotIndex2;
          short value = this.getArg(0);
          HudScreen hud;
          // Without a HUD, a zero byte is sent for the slot instead of opening the screen. Cases
          // 8, 14 and 15 follow the same pattern.
          if ((hud = ((GameHandler) client).game.hud) == null) {
            client.sendPacket(slot, (byte) 0);
          } else {
            hud.showScreen(new BoardScreen(value));
          }
          break;
        }
        case 4: {
          byte effectCode = (byte) this.getArg(0);
          ScreenEffect effect;
          // Unknown codes fall back to ScreenEffect.NONE, so effect.id is always defined for the
          // lookup below.
          if (ScreenEffect.byCode.containsKey(effectCode)) {
            effect = (ScreenEffect) ScreenEffect.byCode.get(effectCode);
          } else {
            effect = ScreenEffect.NONE;
          }

          short fadeTime = this.getArg(1);
          SolidTextures textureManager;
          // ModeIndex.levelIndex maps the effect id to a branch. Any value other than 1 to 5 does
          // nothing.
          switch (ModeIndex.levelIndex[effect.id]) {
            case 1 -> {
              SolidTextures.getInstance().transferAndClear(fadeTime, true);
            }

            case 2 -> {
              textureManager = SolidTextures.getInstance();
              // The white fade is given the larger of the two current values as its first value
              // and 0 as its second, e.g. black 200 and white 80 give 200. Black is then zeroed at
              // once, both current and target.
              int max = Math.max(textureManager.blackPixel.currentValue, textureManager.whitePixel.currentValue);
              textureManager.whitePixel.fadeTo(max, 0, fadeTime);
              textureManager.blackPixel.currentValue = 0;
              textureManager.blackPixel.targetValue = 0;
            }

            case 3 -> {
              SolidTextures.getInstance().blackPixel.fadeTo(0, 255, fadeTime);
            }

            case 4 -> {
              SolidTextures.getInstance().whitePixel.fadeTo(0, 255, fadeTime);
            }

            case 5 -> {
              textureManager = SolidTextures.getInstance();
              // The flash count is fadeTime divided by the red flash duration, e.g. 300 over 100
              // gives 3 flashes.
              textureManager.redPixel.flashCount = fadeTime / textureManager.redPixel.duration;
            }

            default -> {
            }
          }
          break;
        }
        case 5: {
          GameClient client = this.getAttachment();
          DispatchTask4 callback = new DispatchTask4(this);
          HudScreen hud;
          // The gift window opens only when a HUD exists. Unlike the screen cases, nothing is sent
          // back when there is none.
          if ((hud = ((GameHandler) client).game.hud) != null) {
            hud.toggleGiftWindow(true, callback);
          }
          break;
        }
        case 6: {
          MapRenderer view;
          // Uses the tutorial state read at the top of apply. The whole args array is forwarded to
          // the renderer unparsed.
          if ((view = tutorialState.renderer) == null) {
            ServiceRegistry.platformInfo.post(new RefreshTask5(this));
          } else {
            view.dispatchCommand(this.args);
          }
          break;
        }
        case 7: {
          Entity player;
          if ((player = GameGlobals.gameWorld.player) == null) {
            break;
          }

          MapRenderer view;
          // Only world renderers receive this input. The template's x and y are scaled by 0.25
          // into a vector with y 0, e.g. (40, 20) becomes (10, 0, 5).
          if ((view = GameGlobals.tutorialState.renderer) instanceof AbstractWorldRenderer) {
            EntityData data;
            ((AbstractWorldRenderer) view).handleInput((byte) 1, new Vector3((data = player.template).x, 0.0F, data.y).scl(0.25F), 0, false, false, false);
          }

          player.pathing.enqueueActions(MoveCommand.RETREAT);
          // Step to the lowest neighbouring tile, at most five times.
          Event3 tile = player.template.resolveModel();
          int steps;
          Event3 lowest;
          // The walk ends when the tile time is -1 or lower, after five steps, or when no
          // neighbour is found. The 3x3 scan includes the current tile, so lowest can be the tile
          // itself and a step can leave the position unchanged.
          for (steps = 0; tile.getTime() > -1.0F && steps < 5; steps++, tile = lowest) {
            lowest = null;
            for (int dx = -1; dx < 2; dx++) {
              for (int dy = -1; dy < 2; dy++) {
                Event3 neighbour;
                if ((neighbour = tile.getMap().getTile(tile.getX() + dx, tile.getY() + dy, 0)) != null && (lowest == null || neighbour.getTime() < lowest.getTime())) {
                  lowest = neighbour;
                }
              }
            }

            // With no tile in the 3x3 block, the loop stops, keeping the current tile and not
            // counting this round in steps.
            if (lowest == null) {
              break;
            }
          }

          MoveController pathing = player.pathing;
          SetEngineAction action = new SetEngineAction(player, steps, tile);
          // The add holds the queue's lock, so code that locks the same queue never sees it
          // mid-update. The action receives the step count and the final tile.
          synchronized (pathing.actionQueue) {
            pathing.actionQueue.add(action);
          }
          break;
        }
        case 8: {
          GameClient client = this.getAttachment();
          byte slot = this.slotIndex2;
          short value = this.getArg(0);
          this.getArg(1);
          HudScreen hud;
          if ((hud = ((GameHandler) client).game.hud) == null) {
            client.sendPacket(slot, (byte) 0);
          } else {
            hud.showScreen(new OfferScreen(value, slot));
          }
          break;
        }
        case 9:
          this.getAttachment().showConfirmDialog(this.slotIndex2, this.getArg(0), this.getArg(1));
          break;
        case 10:
          // Arg 0 goes in the position where case 2 passes 3, and spell and target are zero.
          this.getAttachment().handleSpellCast(this.slotIndex2, this.getArg(0), (short) 0, (short) 0, 0.0F);
          break;
        case 11:
        // Type 11 and any unlisted type are ignored.
        default:
          break;
        case 12: {
          final short itemId = this.getArg(0);
          // Only an exact 1 counts as enabled. Arg 2 is narrowed to a byte.
          final boolean enabled = this.getArg(1) == 1;
          final byte effectSlot = (byte) this.getArg(2);
          Entity2 player = GameGlobals.gameWorld.player;
          int delay = 0;
          // Uses the same WAIT and 900 delay as case 2, but without the cooldown check.
          if (player != null && !player.isVisible() && !player.isLocked()) {
            delay = 900;
            player.pathing.enqueueActions(MoveCommand.WAIT);
          }

          TaskRunner.scheduler.schedule(() -> {
            ServiceRegistry.platformInfo.post(() -> {
              this.getAttachment().handleItemEffect(this.slotIndex2, itemId, enabled, effectSlot);
            });
          }, delay);
          break;
        }
        case 13: {
          GameClient client = this.getAttachment();
          byte configCode = (byte) this.getArg(0);
          // Unlike case 4, this code lookup has no fallback value.
          client.onSlotChanged((Config) Config.byCode.get(configCode), this.getArg(1));
          break;
        }
        case 14: {
          GameClient client = this.getAttachment();
          byte slot = this.slotIndex2;
          short value = this.getArg(0);
          HudScreen hud;
          if ((hud = ((GameHandler) client).game.hud) == null) {
            client.sendPacket(slot, (byte) 0);
          } else {
            hud.showScreen(new PuzzleScreen(slot, value));
          }
          break;
        }
        case 15: {
          GameClient client = this.getAttachment();
          byte slot = this.slotIndex2;
          short value = this.getArg(0);
          HudScreen hud;
          if ((hud = ((GameHandler) client).game.hud) == null) {
            client.sendPacket(slot, (byte) 0);
          } else {
            hud.showScreen(new BoardScreen2(slot, value));
          }
          break;
        }
        case 32:
          this.getAttachment().showStartDialog(this.slotIndex2);
          break;
        case 33: {
          GameClient client = this.getAttachment();
          byte tierIndex;
          Tier7 tier;
          Tier7[] tiers;
          // The byte cast truncates before the range check, so 300 becomes 44. Negative or
          // too-large indexes fall back to Tier7.ONE.
          if ((tierIndex = (byte) this.getArg(0)) >= 0 && tierIndex < (tiers = Tier7.VALUES).length) {
            tier = tiers[tierIndex];
          } else {
            tier = Tier7.ONE;
          }

          CacheKey2 key = CacheKey2.ZERO;
          byte slot = this.slotIndex2;
          ((GameHandler) client).game.applyTier(tier, key, slot);
          break;
        }
        case 34:
        case 35: {
          final short value = this.getArg(0);
          // commandType is passed on, so the handler receives 34 or 35 to tell the two apart.
          ServiceRegistry.platformInfo.post(() -> {
            this.getAttachment().handleBuffEffect(this.commandType, this.slotIndex2, value);
          });
          break;
        }
      }
    }
  }

  /**
   * Out-of-range indexes read as 0, e.g. with two args getArg(3) is 0, so short argument lists
   * never throw here. args must already be filled by read.
   */
  public final short getArg(int index) {
    return index < 0 || index >= this.args.length ? 0 : this.args[index];
  }
}
