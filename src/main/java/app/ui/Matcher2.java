package app.ui;

import java.nio.ByteBuffer;

/**
 * A bound on one stat of a monster: kind 5 and 6 the lowest and highest of its five-bit value
 * (0..31), kind 17 and 18 the lowest and highest of its effort value (0..252). Bounds may be
 * grouped under a CompositeMatcher, which asks each of them about the monster alone.
 */
public final class Matcher2 extends Command {
    public final Cell2 cell;
    public final short code;

    public Matcher2(byte kind, Cell2 cell, short code) {
        super(kind);
        this.cell = cell;
        this.code = code;
    }

    @Override
    public boolean matches(PokemonData data, Definition definition) {
        if (data == null) {
            return false;
        }
        switch (this.kind) {
            case 5:
                return data.getContestRank(this.cell) >= this.code;
            case 6:
                return data.getContestRank(this.cell) <= this.code;
            case 17:
                return data.getEvFor(this.cell) >= this.code;
            case 18:
                return data.getEvFor(this.cell) <= this.code;
            default:
                return true;
        }
    }

    @Override
    public void write(ByteBuffer buffer) {
        buffer.put(this.kind);
        buffer.put(this.cell.index);
        buffer.putShort(this.code);
    }
}
