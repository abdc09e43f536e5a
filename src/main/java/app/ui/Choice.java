package app.ui;

import java.nio.ByteBuffer;

/**
 * Stand-in: the GBA record this reads isn't decoded anywhere in the program. One of the 96 named
 * entries GbaRom puts into Services.listeners by id (GbaRom's Listener); RewardDescriptor shows its
 * label, or altLabel for a positive second argument. The code doesn't give the record's layout, so
 * nothing is read and both labels stay empty.
 */
public final class Choice {
    public final byte id;
    public String label = "";
    public String altLabel = "";

    public Choice(byte id, ByteBuffer buffer) {
        this.id = id;
    }
}
