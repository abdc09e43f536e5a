package app.stub;

import app.ui.ActionKind;
import app.ui.ActorType;
import app.ui.ChannelFormat;
import app.ui.ColumnType;
import app.ui.Config;
import app.ui.ConnectionState;
import app.ui.EntityUpdatePacket2;
import app.ui.ItemType;
import app.ui.Kind;
import app.ui.LevelLoader2;
import app.ui.ResultCode;
import app.ui.RuleKind;
import app.ui.TagType;
import app.ui.TokenType;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Part of the stand-in server (see StandInServer): wild battles. The server command "//battle"
 * (the console's cmd hands it on) puts the character's monster, which the party gets the first
 * time, against a wild one: the battle start (LevelLoader2) with a side per column, the player's
 * trainer and the wild side, each with its one unit. The stand-in holds no species data: its
 * monsters carry the numbers it gives them.
 */
public final class Battles {
    // The character's monster and the wild one: species, level, HP and the first move.
    public static final short OWN_SPECIES = 1, WILD_SPECIES = 2, MOVE = 1;
    public static final byte LEVEL = 5;
    public static final short OWN_HP = 20, WILD_HP = 15;

    public final GameService game;
    /** The key of the character's monster once the party holds it (0 before). */
    public long monster;
    /** The battle running, by the key of the wild unit (0 when none). */
    public long wild;
    public short ownHp, wildHp;

    public Battles(GameService game) {
        this.game = game;
    }

    /** Takes a server command ("//" and its words); false for a line that is none of these. */
    public final boolean command(String text) throws IOException {
        if (!text.equals("//battle")) {
            return false;
        }
        if (this.wild == 0) {
            this.start();
        }
        return true;
    }

    /** Hands the party its monster on the first battle, then starts the wild battle. */
    public final void start() throws IOException {
        StandInServer.Character character = this.game.inWorld();
        if (this.monster == 0) {
            this.monster = this.game.server.random.nextLong() & Long.MAX_VALUE;
            this.ownHp = OWN_HP;
            this.game.link.send(this.game.id(ConnectionState.IN_GAME, EntityUpdatePacket2.class), buffer -> {
                buffer.put(Config.PARTY.code);
                buffer.put((byte) 0);
                buffer.put((byte) 1);
                writeMonster(buffer, this.monster, character.id, character.name, OWN_SPECIES, this.ownHp);
            });
        }
        this.wild = this.game.server.random.nextLong() & Long.MAX_VALUE;
        this.wildHp = WILD_HP;
        this.game.link.send(this.game.id(ConnectionState.IN_GAME, LevelLoader2.class), buffer -> {
            // Two columns; the player is on column 0, facing 0.
            buffer.put((byte) 2);
            buffer.put((byte) 0);
            buffer.put((byte) 0);
            buffer.put(ActorType.WILD.code);
            buffer.put(TagType.NULL_TAG.code);
            buffer.put(RuleKind.NONE.code);
            buffer.put(ResultCode.NONE.code);
            buffer.putInt(0);
            buffer.putShort((short) 0);
            buffer.put(TokenType.NONE.code);
            // New, not ended; the field table (kind, no entries); no plan.
            buffer.put((byte) 1);
            buffer.put((byte) 0);
            buffer.put(Kind.FIRST.code);
            buffer.put((byte) 0);
            buffer.put((byte) 0);
            // Only the stat section: the item type and no stat cells.
            buffer.putInt(0x800);
            buffer.put(ItemType.ITEM.code);
            buffer.put((byte) 0);
            // Column 0: the trainer (name, look, key, no held item, an empty slot map).
            buffer.put(ChannelFormat.VARIANT_ZERO.code);
            buffer.put((byte) 6);
            ServerLink.writeString(buffer, character.name);
            buffer.put((byte) 0);
            buffer.putLong(character.id);
            buffer.put((byte) 0);
            buffer.put((byte) 0);
            buffer.put((byte) 0);
            buffer.putShort((short) 0);
            writeSide(buffer, this.monster, OWN_SPECIES, this.ownHp, OWN_HP);
            // Column 1: the wild side.
            buffer.put(ChannelFormat.VARIANT_ONE.code);
            buffer.put((byte) 6);
            writeSide(buffer, this.wild, WILD_SPECIES, this.wildHp, WILD_HP);
            // No extras.
            buffer.putInt(0);
        });
        System.out.println("game: " + character.name + " fights a wild " + WILD_SPECIES);
    }

    /**
     * A column's body after its actor: no effects, no table, one group with the slot's config
     * (ALTERNATE: key, species, no name or status, the level, HP and maximum) and the one unit on
     * the field from slot 0.
     */
    public static void writeSide(ByteBuffer buffer, long key, short species, short hp, short maxHp) {
        buffer.put((byte) 0);
        buffer.putInt(0);
        buffer.put((byte) 1);
        buffer.put((byte) 1);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.put((byte) 1);
        buffer.putLong(key);
        buffer.putShort(species);
        buffer.put((byte) 0);
        ServerLink.writeString(buffer, "");
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.putShort(LEVEL);
        buffer.putShort(hp);
        buffer.putShort(maxHp);
        buffer.put((byte) 0);
        buffer.putShort((short) 0);
        buffer.put(ActionKind.FOUR_SPECIAL.code);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        // The unit: ALTERNATE, from slot 0 of its own column, its species, no name or status.
        buffer.put((byte) 1);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.putShort(species);
        buffer.put((byte) 0);
        ServerLink.writeString(buffer, "");
        buffer.putShort((short) 0);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.put(ActionKind.FOUR_SPECIAL.code);
        buffer.putInt(0);
        buffer.putInt(0);
    }

    /** A monster record as SchemaReader.readColumnDef(true) reads it: level-5 numbers, one move with full PP. */
    public static void writeMonster(ByteBuffer buffer, long key, long owner, String ownerName, short species, short hp) {
        buffer.putLong(key);
        buffer.put((byte) 0);
        buffer.put(ColumnType.DEFAULT.code);
        buffer.putLong(owner);
        buffer.putLong(0);
        buffer.put(Config.PARTY.code);
        buffer.putShort((short) 0);
        buffer.putShort(species);
        buffer.putInt(0);
        buffer.putLong(owner);
        ServerLink.writeString(buffer, ownerName);
        ServerLink.writeString(buffer, "");
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.putShort(hp);
        buffer.putShort(OWN_HP);
        buffer.putInt(LEVEL * LEVEL * LEVEL);
        buffer.put((byte) 0);
        buffer.putShort(species);
        buffer.putShort(MOVE);
        buffer.putShort((short) 0);
        buffer.putShort((short) 0);
        buffer.putShort((short) 0);
        buffer.put((byte) 35);
        buffer.put(new byte[3]);
        // Contest stats, EVs, IVs and the byte after, ribbons, trainer id byte, sheen.
        buffer.put(new byte[8 + 6 + 6 + 3]);
        buffer.putInt(0);
        buffer.put((byte) 2);
        buffer.put((byte) 0);
        buffer.putInt(0);
        buffer.put((byte) 0);
        buffer.putLong(0);
        buffer.putShort((short) 0);
        buffer.putInt((int) (System.currentTimeMillis() / 1000L));
        buffer.putShort((short) 0);
        // No shiny info; origin mark; no further marks.
        buffer.put((byte) -1);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
    }
}
