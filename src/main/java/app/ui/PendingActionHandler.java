/*
 * Applies per-cell stage changes to a target unit in battle and queues matching messages. If
 * stageChanges covers all of Cell2.VALUES with one repeated amount, a single combined message is
 * queued. Otherwise cells are grouped by amount, with one message per group. Each non-zero message
 * has a callback that applies the changes and refreshes the unit's board button, and it is
 * followed by an ItemAction on the screen's action queue. Nothing happens when the target is null
 * or its activeCount is zero.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PendingActionHandler extends BaseAction implements ActionHandler3 {
   public PendingActionHandler(byte kind, byte[] stageChanges, Cell2[] cells) {
      super(kind, stageChanges, cells);
   }

   @Override
   public final void apply(Unit user, Unit target, boolean primary, boolean fromItem, short value, boolean silent, BattleScreen2 screen, ActionContext context) {
      if (target != null && target.activeCount() != 0) {
         byte[] changes = this.stageChanges;
         // The uniform path is only taken when every cell in Cell2.VALUES has an entry; any shorter
         // array goes to the grouped path.
         if (changes.length == Cell2.VALUES.length) {
            byte first = changes[0];
            uniform: {
               int length = changes.length;

               // Compares every entry with the first. Any mismatch nulls changes and the labeled
               // break leaves the block: {1,1,1} becomes {1}, and {1,2,1} becomes null.
               for(int i = 0; i < length; ++i) {
                  if (first != changes[i]) {
                     changes = null;
                     break uniform;
                  }
               }

               // Reuses changes as a one-element array holding the shared amount.
               changes = new byte[]{first};
            }
         } else {
            changes = null;
         }

         // Every cell changes by the same amount: a single combined message
         if (changes != null) {
            byte change = changes[0];
            // A uniform change of zero queues no message and applies nothing.
            if (change == 0) {
               return;
            }

            String message;
            // Amounts 1, 2, -1 and -2 each pick their own id for addCost. Any larger rise falls to
            // 200446 and any larger drop to 200455, so 3 picks 200446 and -5 picks 200455.
            if (change > 0) {
               if (change != 1) {
                  if (change != 2) {
                     message = Text.formatName(screen.battle.addCost(200446, target), target.getName());
                  } else {
                     message = Text.formatName(screen.battle.addCost(200443, target), target.getName());
                  }
               } else {
                  message = Text.formatName(screen.battle.addCost(200440, target), target.getName());
               }
            } else if (change != -2) {
               if (change != -1) {
                  message = Text.formatName(screen.battle.addCost(200455, target), target.getName());
               } else {
                  message = Text.formatName(screen.battle.addCost(200449, target), target.getName());
               }
            } else {
               message = Text.formatName(screen.battle.addCost(200452, target), target.getName());
            }

            // The cells change inside the callback given to queueMessages, not at this point.
            screen.queueMessages(message, "", () -> {
               // Applies the full cells and stageChanges arrays, not the collapsed one-element
               // array.
               this.applyUniformChanges(target, screen);
            });
            // The ItemAction gets the shared amount as its value.
            ItemAction loader = new ItemAction(screen, user, target, null, changes[0], true);
            screen.actionQueue.add(loader);
         } else {
            // Group the cells by their change amount, one message per group
            HashMap groups = new HashMap();
            Cell2[] allCells = this.cells;

            for(int i = 0; i < allCells.length; ++i) {
               Cell2 cell = allCells[i];
               ((List)groups.computeIfAbsent(this.stageChanges[i], (key) -> {
                  return new ArrayList();
               })).add(cell);
            }

            Iterator entries = groups.entrySet().iterator();

            while(entries.hasNext()) {
               Map.Entry entry = (Map.Entry)entries.next();
               List<Cell2> values = (List<Cell2>)entry.getValue();
               String cellNames;
               // Several cells are named through Text.format with id 200456 plus the group size,
               // so three cells use 200459. A single cell uses its own toString.
               if (values.size() > 1) {
                  cellNames = Text.format(values.size() - -200456, (String[])values.stream().map(Cell2::toString).toArray((size) -> {
                     return new String[size];
                  }));
               } else {
                  cellNames = values.get(0).toString();
               }

               byte change = (Byte)entry.getKey();
               String message;
               // Branches on this.direction, not on the sign of change. With positive direction,
               // 0, 1 and 2 have their own ids and anything else uses 200470. Otherwise -2, -1 and
               // 0 have their own ids and any other amount uses 200479.
               if (this.direction > 0) {
                  if (change != 0) {
                     if (change != 1) {
                        if (change != 2) {
                           message = Text.format(screen.battle.addCost(200470, target), target.getName(), cellNames);
                        } else {
                           message = Text.format(screen.battle.addCost(200467, target), target.getName(), cellNames);
                        }
                     } else {
                        message = Text.format(screen.battle.addCost(200464, target), target.getName(), cellNames);
                     }
                  } else {
                     message = Text.format(screen.battle.addCost(200482, target), target.getName(), cellNames);
                  }
               } else if (change != -2) {
                  if (change != -1) {
                     if (change != 0) {
                        message = Text.format(screen.battle.addCost(200479, target), target.getName(), cellNames);
                     } else {
                        message = Text.format(screen.battle.addCost(200485, target), target.getName(), cellNames);
                     }
                  } else {
                     message = Text.format(screen.battle.addCost(200473, target), target.getName(), cellNames);
                  }
               } else {
                  message = Text.format(screen.battle.addCost(200476, target), target.getName(), cellNames);
               }

               // A zero group only queues dialogue, with no callback and no ItemAction, so its
               // cells stay as they are.
               if (change == 0) {
                  screen.queueDialogue(message, "", null);
               } else {
                  screen.queueMessages(message, "", () -> {
                     // Each non-zero group's callback applies only that group's cells.
                     byte[] groupChanges = new byte[values.size()];
                     // Builds one amount per cell in the group: three cells at -1 give {-1,-1,-1}.
                     Arrays.fill(groupChanges, change);
                     target.applyCells(values.toArray(new Cell2[0]), groupChanges);
                     screen.buttonAt(target.side, target.slot).refreshBoard();
                  });
                  ItemAction loader = new ItemAction(screen, user, target, null, change, true);
                  screen.actionQueue.add(loader);
               }
            }
         }
      }
   }

   /**
    * Applies every cell with its stageChanges entry and then refreshes the unit's board button at
    * its side and slot.
    */
   public final void applyGroupedChanges(Unit unit, BattleScreen2 screen) {
      unit.applyCells(this.cells, this.stageChanges);
      screen.buttonAt(unit.side, unit.slot).refreshBoard();
   }

   /**
    * Applies the whole cells array with stageChanges, then refreshes the unit's button at its side
    * and slot.
    */
   public final void applyUniformChanges(Unit unit, BattleScreen2 screen) {
      unit.applyCells(this.cells, this.stageChanges);
      screen.buttonAt(unit.side, unit.slot).refreshBoard();
   }
}
