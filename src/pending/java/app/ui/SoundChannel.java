package app.ui;

/**
 * Double-buffered channel: each array holds one slot per buffer index 0 and 1.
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
