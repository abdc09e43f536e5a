package app.ui;

/**
 * Effect that shows a message selected by its sub-type, naming the target
 * and, where the message needs one, the resolved effect kind or item.
 */
public final class TypedMessageAction extends Effect implements ActionHandler3 {
   /** Sub-type controlling which message template to display. */
   public final byte type;

   /** Resolved effect-kind descriptor for types 0 to 3 (null for other types). */
   public final MonsterType rankInfo;

   /** Resolved item descriptor for types outside 0 to 3 (null for types 0 to 3). */
   public final ItemKind itemInfo;

   /**
    * Constructs a typed-message action.
    *
    * @param type sub-type selecting the message
    * @param code descriptor code, read as an effect-kind code for types 0 to 3 and as an item code otherwise
    */
   public TypedMessageAction(byte type, byte code) {
      this.type = type;
      // Types 0 to 3 read the code as an effect kind, all other types as an item, so only one
      // descriptor is ever non-null.
      if (this.type >= 0 && this.type <= 3) {
         this.rankInfo = MonsterType.fromCode(code);
         this.itemInfo = null;
      } else {
         this.rankInfo = null;
         this.itemInfo = ItemKind.fromCode(code);
      }
   }

   @Override
   public final void apply(Unit source, Unit target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, BattleScreen2 battle, ActionContext context) {
      int messageId;
      switch (this.type) {
         // Types 0 and 1 fall through to the inner switch and then return without showing any
         // message.
         case 2:
            messageId = 200606;
            break;
         case 3:
            // Type 3 uses rankInfo, which is set because 3 lies in 0 to 3.
            battle.queueDialogue(Text.formatArgs(200605, new String[]{target.getName(), this.rankInfo.getLabel()}), "", null);
            return;
         default:
            switch (this.type) {
               case 18:
                  messageId = 16807043;
                  break;
               case 19:
                  // Type 19 uses itemInfo, which is set because 19 lies outside 0 to 3.
                  battle.queueDialogue(Text.formatArgs(200639, new String[]{target.getName(), this.itemInfo.toString()}), "", null);
                  return;
               default:
                  return;
            }
      }

      // Reached only for types 2 and 18; the others have already returned.
      Dispatch.sendWithLabel(target, messageId, battle, "", null);
   }

   @Override
   public final byte priority() {
      return -39;
   }
}
