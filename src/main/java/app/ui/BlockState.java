package app.ui;

/**
 * Represents a tile entity.
 */
public final class BlockState extends Event3 {

    /**
     * The id of the entity.
     */
    public short id;

    /**
     * The metadata of the entity.
     */
    public byte data;

    /**
     * The type of the entity.
     */
    public TextureFrameSet type;

    /**
     * The world that the face is in.
     */
    public final TileMap world;

    /**
     * Create a new tile entity.
     */
    public BlockState(short combined, TileMap world, short x, short y) {
        super(x, y);

        // Low 10 bits hold the id, the upper 6 bits the metadata.
        this.id = (short) (combined & ~0xfc00);
        // The signed shift lets a set top bit give negative data: 0x8000 gives -32.
        this.data = (byte) (combined >> 10);
        this.world = world;
    }

    /**
     * Get the id of the entity.
     *
     * @return The id of the entity.
     */
    @Override
    public short getTileId() {
        return id;
    }

    /**
     * Get the metadata of the entity.
     *
     * @return The metadata of the entity.
     */
    @Override
    public byte getMetadata() {
        return data;
    }

    /**
     * Get the tile type of the entity.
     *
     * @return The type of the entity.
     */
    @Override
    public TextureFrameSet getType() {
        return type;
    }

    @Override
    public void setState(byte data, short id) {
        // Ids without a frame are ignored, so the id, data and type stay as they were.
        final TextureFrameSet frame = world.tileSet.pages[id];
        if (frame == null) return;

        this.id = id;
        this.data = data;
        this.type = frame;
    }

    /**
     * Get the light level of the entity.
     *
     * @return The light level of the entity.
     */
    @Override
    public byte getLightLevel() {
        // Takes data bits 2 and up, minus one; when that comes out -8 it is reported as 8. Data 12
        // gives 2.
        final byte level = (byte) ((data >> 2) - 1);
        return level == -8 ? 8 : level;
    }

    @Override
    public byte getBaseId() {
        return type.originX;
    }

    /**
     * Determine if the entity blocks.
     *
     * @return True if the entity blocks.
     */
    @Override
    public boolean isBlocked() {
        // True only when the lowest data bit is set.
        return (data | 1) == data;
    }

    @Override
    public boolean isSolid() {
        return false;
    }

    /**
     * Whether the cell is water for a unit on the given level; on an underwater map every cell is.
     */
    @Override
    public boolean isClimbable(byte viewDistance) {
        // Light levels 14 and -2 leave the given distance in place; any other level replaces it.
        if (getLightLevel() != 14 && getLightLevel() != -2) {
            viewDistance = getLightLevel();
        }

        return ((viewDistance == 0) || (world.owner == WeatherType.UNDERWATER));
    }

    /**
     * Determine if the entity can merge into a compound.
     *
     * @return True if the entity can merge into a compound.
     */
    @Override
    public boolean canMerge(byte viewDistance) {
        if ((getLightLevel() < 3) && (viewDistance < 3)) {
            final TileBehavior tileBehavior = getBehavior();

            if (!(tileBehavior instanceof PlaceholderType)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isAir() {
        return getLightLevel() == 0;
    }

    @Override
    public TileBehavior getBehavior() {
        if ((world != null) && (type != null)) {
            // The table is indexed by originX as unsigned, so negative bytes map to 128-255.
            final TileBehavior behavior = PacketRegistry3.INSTANCE.behaviors[world.baseType][type.originX & 0xFF];
            // A missing entry falls back to the default behavior, which is also used when world or
            // type is null.
            return behavior != null ? behavior : PacketRegistry3.defaultBehavior;
        }
        return PacketRegistry3.defaultBehavior;
    }

    @Override
    public TileLayer3 getMap() {
        return world;
    }
}
