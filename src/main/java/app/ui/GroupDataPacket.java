/*
 * Decodes a grouped action message from the reader and hands it to the current battle stage. read
 * fills the owner id, a group type, a flag byte and a list of slots, each slot holding its own id,
 * a short and its decoded instructions. apply then queues one wrapper built from those fields, so
 * read must run first.
 */
package app.ui;

import java.util.ArrayList;

// app/ui/GroupDataPacket
public final class GroupDataPacket extends StreamDecoder {
    public ArrayList entries;
    public short groupType;
    public byte flags;

    @Override
    public final void read() {
        this.owner = this.readObjectId();
        this.groupType = this.reader.getShort();
        this.flags = this.reader.get();
        this.entries = new ArrayList();
        // Counts are read as unsigned bytes, so 0 to 255 slots; a raw 0xFF gives 255, not -1.
        int count = this.reader.get() & 0xff;

        for (int i = 0; i < count; i++) {
            ActionContext slot = new ActionContext(this.readObjectId(), this.reader.getShort());
            int instructionCount = this.reader.get() & 0xff;

            for (int j = 0; j < instructionCount; j++) {
                Effect decodedInstruction;
                // Instructions that decode to null are dropped, so a slot can hold fewer entries
                // than instructionCount.
                if ((decodedInstruction = this.decodeInstruction()) != null) {
                    slot.entries.add(decodedInstruction);
                }
            }

            this.entries.add(slot);
        }
    }

    @Override
    public final void apply() {
        Battle stage;
        if ((stage = GameGlobals.stageHolder) != null) {
            if (stage.mode == TagType.FLOAT_TAG) {
                GameGlobals.stageHolder.pendingMessages.add(new AttackAction(this.owner, this.groupType, this.entries));
            } else {
                GameGlobals.stageHolder.pendingMessages.add(new TaskState(this.owner, this.groupType, this.flags, this.entries));
            }
        }
    }

    public CacheKey2 owner;
}
