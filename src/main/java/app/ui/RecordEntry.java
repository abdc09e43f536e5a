/*
 * Decodes one item-use record and, when applied, queues it on the current battle. read must run
 * first; its order is the wire order, not the declaration order: category, version, lowLimit,
 * flagByte, highLimit, label, then contexts.
 */
package app.ui;

public final class RecordEntry extends StreamDecoder {
   public byte category;
   public byte version;
   public byte flagByte;
   public short lowLimit;
   public short highLimit;
   public String label;
   public ActionContext[] entries;

   @Override
   public final void apply() {
      Battle battle;
      // With no battle the decoded record is dropped.
      if ((battle = GameGlobals.stageHolder) != null) {
         ItemUseAction2 action = new ItemUseAction2(this.category, this.version, this.lowLimit, this.flagByte, this.highLimit, this.label, this.entries);
         battle.pendingMessages.add(action);
      }

   }

   @Override
   public final void read() {
      this.category = reader.get();
      this.version = reader.get();
      this.lowLimit = reader.getShort();
      this.flagByte = reader.get();
      this.highLimit = reader.getShort();
      this.label = this.readString();
      // Masking with 255 reads the count unsigned, so a byte of -1 means 255 contexts.
      this.entries = new ActionContext[reader.get() & 255];

      for(int i = 0; i < this.entries.length; ++i) {
         ActionContext context = new ActionContext(this.readObjectId(), reader.getShort());
         int count = reader.get() & 255;

         for(int j = 0; j < count; ++j) {
            Effect effect;
            // Null instructions are skipped, so a context can hold fewer effects than its count.
            if ((effect = this.decodeInstruction()) != null) {
               context.entries.add(effect);
            }
         }

         this.entries[i] = context;
      }

   }
}
