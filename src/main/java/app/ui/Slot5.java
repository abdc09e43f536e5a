/*
 * Abstract base storing an index. Its baseOffset is always zero.
 */
package app.ui;

public abstract class Slot5 
{
	public final int baseOffset;
	
	public final int index;
	
	public Slot5(int index)
	{
		this.index = index;
		baseOffset = 0;
	}
}
