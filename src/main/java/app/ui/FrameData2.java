/*
 * Plain holder for a frame's int data, its range counters, source and ids.
 */
package app.ui;

public final class FrameData2 {
	public final IdHolder2 ids;
	public int start;
	public int end;
	public int size;
	public int[] data;
	public FrameSource source;

	public FrameData2() {
		this.ids = new IdHolder2();
	}

}
