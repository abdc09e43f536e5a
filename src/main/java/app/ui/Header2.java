/*
 * Plain mutable header fields plus a four-byte buffer, with index starting at zero; it has no
 * behavior.
 */
package app.ui;

public final class Header2
{
	public int size;
	public int offsetX;
	public int offsetY;
	public int width;
	public int height;
	public int level;
	public int flags;
	public int mode;
	public final byte[] buffer=new byte[4];
	public int index=0;
	public int depth;
	public int limit;
	public int total;
}
