package app.ui;

import java.nio.ByteBuffer;

/**
 * One of the two sides of saved battle settings (BattleState): the player taking part, by key. The
 * code gives only the constructors, toData and writeTo; what a participant holds beyond the player
 * is not in it. A participant not yet chosen holds CacheKey2.ZERO.
 */
public final class Participant {
    public CacheKey2 player = CacheKey2.ZERO;

    public Participant() {
    }

    public Participant(DataNode tag) {
        this.player = CacheKey2.of(tag.getLong(0L, "player"));
    }

    public DataNode toData() {
        DataNode tag = new DataNode();
        tag.put(this.player.value, "player");
        return tag;
    }

    public void writeTo(ByteBuffer buf) {
        buf.putLong(this.player.value);
    }
}
