/*
 * Handles an attack command on the battle screen. It resolves the attacking unit, optionally
 * records its move id, then queues dialogue and tasks on screen.actionQueue. If any target context
 * carries flag 16384, only a short message naming the attacker is queued. Otherwise a message with
 * the move name is queued and each context's effects are applied to its resolved target. Unless an
 * unknown unit id ends it early, it finishes with a blank message, a selection task and a
 * throttled task, plus a profiler task when profiling is on.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class AttackAction extends CommandHandler {
   public final CacheKey2 attackerId;
   public final short targetSlot;
   public final Collection targets;


   public AttackAction(CacheKey2 attackerId, short targetSlot, ArrayList targets) {
      this.attackerId = attackerId;
      this.targetSlot = targetSlot;
      this.targets = targets;
   }

   @Override
   public final void handle(BattleScreen2 screen) {
      long startTime = System.currentTimeMillis();
      Battle battle = screen.battle;
      Unit attacker;
      // An unresolved attacker stops the handler after one error line, before any task is queued.
      if((attacker = battle.findByKey(this.attackerId)) == null) {
         screen.queueDialogue("Error has occured, could not find\n attacker with object id: " + this.attackerId, "", (Runnable)null);
         return;
      }

      // A negative move id leaves the attacker's last move unchanged.
      if(this.targetSlot >= 0) {
         attacker.lastMoveId = this.targetSlot;
      }

      screen.actionQueue.add(new UnitTask(attacker));

      boolean blocked = false;
      Iterator iterator = this.targets.iterator();
      while(iterator.hasNext()) {
         if(((ActionContext)iterator.next()).hasFlag((short)16384)) {
            blocked = true;
            break;
         }
      }

      if(blocked) {
         byte[] argTypes = {2};
         String[] args = new String[1];
         args[0] = attacker.getDisplayName();
         screen.queueDialogue(Text.formatById(310367, argTypes, args), "", (Runnable)null);
      } else {
         byte[] argTypes = {2, 3};
         String[] args = new String[2];
         args[0] = attacker.getDisplayName();
         // targetSlot indexes the catalog's card list; a negative slot such as -1 gives an empty
         // move name instead of a lookup.
         args[1] = this.targetSlot >= 0 ? Text.nameOf(((CardDefinition)Catalog.getInstance().cards.get(this.targetSlot)).nameId) : "";
         screen.queueDialogue(Text.formatById(310268, argTypes, args), "", (Runnable)null);

         for(ActionContext context : (Collection<ActionContext>)this.targets) {
            Unit target;
            // A non-positive source key makes the attacker its own target.
            if(context.source.isNotPositive()) {
               target = attacker;
            } else {
               target = battle.findByKey(context.source);
            }

            if(target == null) {
               screen.queueDialogue("Error has occured, could not find\n target with object id: " + context.source, "", (Runnable)null);
               // Returning here skips the trailing tasks, while tasks and effects already queued
               // for earlier targets stay in the queue.
               return;
            }

            // The scan covers all targets, not only this context, so its result is the same on
            // every pass of the outer loop.
            boolean hasFlag = false;
            Iterator flagIterator = this.targets.iterator();

            while(flagIterator.hasNext()) {
               if(((ActionContext)flagIterator.next()).hasFlag((short)8192)) {
                  hasFlag = true;
                  break;
               }
            }

            if(!hasFlag) {
               screen.actionQueue.add(new TargetTask(screen, attacker, (byte)0));
            }

            for(Effect effect : (ArrayList<Effect>)context.entries) {
               screen.applyAction(attacker, target, effect, false, false, this.targetSlot, false, context);
            }
         }
      }

      screen.queueMessage("");
      screen.actionQueue.add(new SelectionTask(attacker));
      screen.actionQueue.add(new ThrottledTask((BattleHost)screen));
      if(Settings.profiling) {
         screen.actionQueue.add(new Profiler(this, startTime));
      }
   }

}
