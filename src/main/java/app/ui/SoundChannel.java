package app.ui;

/**
 * Double-buffered channel: each array holds one slot per buffer index 0 and 1.
 * It is the two-sided trade state (GameClient.arenaState): index channelId is the local side,
 * the other the partner; volumes are the money offered, buffers the item offers, pending and
 * paused the ready and confirmed flags, chunks the parties offered. stereo lets items and money
 * be offered, loop monsters; active flags a money or offer change. The trade window names them
 * as below.
 */
public final class SoundChannel {



    public final byte channelId;
    public final String label;
    public final boolean loop;
    public final boolean stereo;
    public final int[] volumes;
    public final Offer[][] buffers;
    public final boolean[] pending;
    public final boolean[] paused;
    public final Party[] chunks;
    public boolean active;
    public final byte localSide;
    public final String partnerName;
    public final int[] money;
    public final Offer[][] items;
    public final boolean[] ready;
    public final boolean[] confirmed;
    public final Party[] parties;

    public SoundChannel(byte channelId, String label, boolean loop, boolean stereo) {
    	volumes = new int[2];
    	buffers = new Offer[2][6];
    	pending = new boolean[2];
    	paused = new boolean[2];
    	chunks = new Party[2];
    	active = false;
        this.channelId = channelId;
        this.label = label;
        this.loop = loop;
        this.stereo = stereo;
        chunks[0] = new Party();
        chunks[1] = new Party();
        localSide = channelId;
        partnerName = label;
        money = volumes;
        items = buffers;
        ready = pending;
        confirmed = paused;
        parties = chunks;
    }

    /**
     * The kind of the container that the trade window's own party slots show: the trade's party
     * (getSlot(ARENA) is chunks[channelId], the parties[localSide] that refreshSlots draws), so a
     * party monster dropped on such a slot is a move into the trade, which offers it.
     */
    public Config ownContainerKey() {
        return Config.ARENA;
    }

    /** The client's container of that kind. */
    public SlotCollection containerFor(Config key) {
        return GameGlobals.versionInfo.getSlot(key);
    }

    public byte remoteSide() {
        return getOtherIndex();
    }

    public boolean canEditOffer() {
        return stereo;
    }

    public boolean canEditParty() {
        return loop;
    }

    public String getPartnerTitle() {
        return label;
    }

    public Party getPartnerParty() {
        return getCurrentChunk();
    }
    
    
    public byte getChannelId() {
        return channelId;
    }
    
    /**
     * Returns the opposite of channelId when it is 0; any non-zero id maps to 0.
     */
    public byte getOtherIndex() {
        return (byte)(channelId == 0 ? 1 : 0);
    }
	
	public String getLabel() {
        return label;
    }
	
	public Party getChunk(int index) {
        return chunks[index];
    }


    /**
     * The current chunk is the one at the other index, not at channelId.
     */
    public Party getCurrentChunk() {
        return chunks[getOtherIndex()];
    }

    public boolean isStereo() {
        return stereo;
    }
    
    public boolean isLoop() {
    	return loop;
    }

}
