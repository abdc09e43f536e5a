package app.ui;

import java.util.ArrayList;

/**
 * A move packet's action in stages other than FLOAT_TAG (GroupDataPacket): the acting unit, the
 * move and its target contexts, with a flags byte. The code doesn't give this class: beside the
 * flags it carries what AttackAction carries for FLOAT_TAG stages, so it plays the move through
 * AttackAction's steps; nothing in the code says what the flags do, so they are kept unread.
 * ElapsedLogger names the move actionId.
 */
public final class TaskState extends CommandHandler {
   public final CacheKey2 owner;
   public final short actionId;
   public final byte flags;
   public final ArrayList entries;

   public TaskState(CacheKey2 owner, short actionId, byte flags, ArrayList entries) {
      this.owner = owner;
      this.actionId = actionId;
      this.flags = flags;
      this.entries = entries;
   }

   @Override
   public final void handle(BattleScreen2 screen) {
      new AttackAction(this.owner, this.actionId, this.entries).handle(screen);
   }
}
