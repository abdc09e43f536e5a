package app.ui;

import java.nio.ByteBuffer;

/**
 * Stand-in: the cartridge data this reads isn't decoded anywhere in the program. One entry of a
 * CharacterRecord's list (CharacterRecord calls it EntryRecord, the name of an unrelated outgoing
 * message); the code gives neither the entry's layout nor a reader of its fields, so nothing is
 * read (CharacterRecord puts the buffer's position back after the list).
 */
public final class CharacterEntry {
    public final byte version;

    public CharacterEntry(byte version, ByteBuffer buf) {
        this.version = version;
    }
}
