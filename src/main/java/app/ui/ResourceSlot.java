/*
 * Per-slot state with a label, a DrawList of events, an LruCache2 built with 200 and a ShortList
 * built with 300. It starts at step 1 with phase and depth 0, and wrapIndex is a static index
 * helper.
 */
package app.ui;

public final class ResourceSlot
{
	public int						   phase, depth;

	public int						   tick;

	public int						   timer;

	public boolean					   paused;

	public final String			   label;

	public final DrawList			   events;

	public RenderStateChunk		   owner;

	public int						   step;

	public final LruCache2			   smallCache	= new LruCache2(200);

	public final ShortList			   largeCache	= new ShortList(300);

	public boolean					   dirty;

	public boolean					   locked;

	public boolean					   active;

	public ResourceSlot(String logName)
	{
		this.step = 1;
		this.label = logName;
		this.phase = 0;
		this.depth = 0;
		this.events = new DrawList();
		new TextEntry("");
	}

	/**
	 * Negative indices count back from capMute, others are 1-based.
	 * 
	 * @param idx
	 * @param capMute
	 */
	public static int wrapIndex(int idx, int capMute)
	{
		// With capMute 10, index -1 gives 9, index 3 gives 2, and index 0 gives -1.
		if (idx < 0)
		{
			idx += capMute;
		}
		else
			--idx;
		return idx;
	}

}
