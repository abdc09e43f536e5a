/*
 * Parses an animation record header from a ROM view into a frame size, a type and the address of a
 * frame table, then builds the frame list on demand. The constructor picks one of four layouts
 * from the fourth header byte. loadFrames later walks the table from dataOffset and wraps each
 * tagged address in a CachedTexture whose frame source depends on kind. getFrame and getFrames
 * call loadFrames on first use. getFrame also reloads a palette-dependent set built under a
 * different Clock3 month index, so palette overrides follow the month.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A {@link SpriteSheet} read from an animation record: the header decides the
 * frame size and where the frame table starts, and the frames are decoded lazily.
 */
public final class AnimationSet extends SpriteSheet {
    /**
     * Month index from Clock3 at the last loadFrames call; stays -1 until the first load.
     */
    public byte lastVersion;
    /**
     * Only read by isVisible; both constructors leave it at 0.
     */
    public int loadedCount;
    public final boolean hasHeader;
    public boolean usesPalette;
    public byte animType;
    public final int kind;
    public final int width;
    public final int height;
    public byte flags;
    public TileFrame baseStyle;
    public CachedTexture[] frames;
    public GbaRom reader;
    public final int dataOffset;
    /**
     * Buffer position at which the table walk stops; a value below 1 means no limit, so only an
     * untagged word ends the walk.
     */
    public int frameLimit;

    public AnimationSet(final int kind, final int dataAddr, final GbaRom reader) {
        this.loadedCount = 0;
        this.frames = null;
        this.baseStyle = null;
        this.usesPalette = false;
        this.lastVersion = -1;
        this.reader = reader;
        final ByteBuffer buf = reader.newRomView();
        buf.position(dataAddr);
        this.kind = kind;
        // The record has a header when its first short is -1, that is 0xFFFF.
        this.hasHeader = buf.getShort() == -1;
        this.animType = buf.get();
        // The fourth byte becomes flags, which getType reports, and it also selects the layout:
        // 16, -1, 17 or anything else.
        final byte marker = (this.flags = buf.get());
        if (marker == 16) {
            // Byte addition wraps, so an animType of 120 becomes 146, stored as -110.
            this.animType = (byte) (this.animType + 26);
            buf.getInt();
            buf.getInt();
            // The offset field sits at byte 12: the 4 header bytes plus the two skipped ints. It
            // goes through TagUtil.stripTag, as loadFrames does for each frame address.
            this.dataOffset = TagUtil.stripTag(buf.getInt());
            this.width = 16;
            this.height = 16;
        }
        else if (this.flags == -1) {
            this.animType = (byte) (this.animType + 26);
            buf.getInt();
            buf.getInt();
            if (kind == 159) {
                this.dataOffset = TagUtil.stripTag(buf.getInt());
                this.width = 32;
                this.height = 32;
            }
            else if (kind == 180) {
                this.width = 64;
                this.height = 64;
                buf.getInt();
                buf.getInt();
                buf.getInt();
                // This kind has no pointer: the table starts inline right after the three skipped
                // ints, at byte 24 of the record.
                this.dataOffset = buf.position();
            }
            else {
                this.dataOffset = TagUtil.stripTag(buf.getInt());
                this.width = 16;
                this.height = 16;
            }
        }
        else if (this.flags == 17) {
            buf.getInt();
            // Width and height are read unsigned, so a stored 0xFFFF gives 65535, not -1. The
            // offset field follows 16 skipped bytes, at byte 28.
            this.width = (buf.getShort() & 0xFFFF);
            this.height = (buf.getShort() & 0xFFFF);
            buf.getInt();
            buf.getInt();
            buf.getInt();
            buf.getInt();
            this.dataOffset = TagUtil.stripTag(buf.getInt());
            buf.getInt();
        }
        else {
            this.width = 16;
            this.height = 16;
            this.dataOffset = 0;
            // An empty but non-null array makes getFrame return null and getFrames return an empty
            // array without calling loadFrames, unless usesPalette is set and the month changes.
            this.frames = new CachedTexture[0];
        }
    }

    // Placeholder with three default frames and no backing data
    public AnimationSet() {
        this.loadedCount = 0;
        this.frames = null;
        this.baseStyle = null;
        this.usesPalette = false;
        this.lastVersion = -1;
        this.kind = -1;
        this.width = 16;
        this.height = 16;
        this.hasHeader = true;
        this.animType = 0;
        this.dataOffset = 0;
        // Presetting frames stops the null checks in getFrame and getFrames from calling
        // loadFrames.
        this.frames = new CachedTexture[] { CachedTexture.DEFAULT, CachedTexture.DEFAULT, CachedTexture.DEFAULT };
    }

    public final void loadFrames() {
        // A separate little-endian slice has its own position, so walking the table does not move
        // the ROM buffer's position.
        final ByteBuffer buf = this.reader.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        buf.position(this.dataOffset);
        final List<CachedTexture> frames = new ArrayList<CachedTexture>();
        // Stored before the palette lookup so that getFrame can detect a later month change.
        this.lastVersion = Clock3.INSTANCE.getMonthIndex();
        TileFrame animStyle = this.baseStyle;
        if (this.usesPalette) {
            final short overrideKey = TableOverrides.findColorOverride(this.reader.getRevision(), this.lastVersion, this.animType, 0);
            final SlotArray colors = (SlotArray) TableOverrides.colorOverrides.get(overrideKey);
            if (colors != null) {
                // The clone keeps baseStyle untouched. Only the first 16 palette entries are
                // overridden, and a 0 slot keeps the base color.
                animStyle = animStyle.clone();
                for (int i = 0; i < 16; ++i) {
                    final int color = colors.slots[i];
                    if (color != 0) {
                        animStyle.palette[i] = color;
                    }
                }
            }
        }
        // Each table entry is 8 bytes: a tagged frame address, then two shorts that are skipped.
        // The first untagged word ends the table.
        while (this.frameLimit < 1 || buf.position() < this.frameLimit) {
            final int tagged = buf.getInt();
            if (!TagUtil.hasTag(tagged)) {
                break;
            }
            final int frameAddr = TagUtil.stripTag(tagged);
            buf.getShort();
            buf.getShort();
            final int kind = this.kind;
            CachedTexture tex;
            // kind chooses the decoder for every frame of the set; kinds not listed fall back to
            // DefaultFrameSource.
            if (kind == 165 || kind == 161 || kind == 153) {
                tex = new CachedTexture(new GroupFrameSource(this, frameAddr, animStyle));
            }
            else if (kind == 93) {
                tex = new CachedTexture(new BufferSource(this, frameAddr, animStyle));
            }
            else if (kind == 151) {
                tex = new CachedTexture(new Kind151FrameSource(this, frameAddr, animStyle));
            }
            else {
                tex = new CachedTexture(new DefaultFrameSource(this, frameAddr, animStyle));
            }
            frames.add(tex);
        }
        this.frames = frames.toArray(new CachedTexture[0]);
    }

    @Override
    public final byte getType() {
        return this.flags;
    }

    @Override
    public final CachedTexture getFrame(final int i) {
        if (this.frames == null) {
            this.loadFrames();
        }
        // Palette sets are rebuilt whenever the month index has moved since the last load, so
        // overridden colors follow Clock3.
        if (this.usesPalette && this.lastVersion != Clock3.INSTANCE.getMonthIndex()) {
            this.loadFrames();
        }
        if (this.frames.length == 0) {
            return null;
        }
        int index = i;
        // Out-of-range indices, negatives included, fall back to frame 0.
        if (index < 0 || index >= this.frames.length) {
            index = 0;
        }
        final CachedTexture tex = this.frames[index];
        if (tex == null) {
            // A null slot forces a reload of the whole table, not a decode of the single frame.
            this.loadFrames();
        }
        return this.frames[index];
    }

    @Override
    public final boolean isVisible(final int index) {
        // True only for indices below loadedCount.
        return this.loadedCount > index;
    }

    @Override
    public final CachedTexture[] getFrames() {
        if (this.frames == null) {
            this.loadFrames();
        }
        if (this.frames.length == 0) {
            return new CachedTexture[0];
        }
        // Returns a copy, so callers cannot replace entries in the cached array.
        return Arrays.copyOf(this.frames, this.frames.length);
    }
}
