package app.ui;

/**
 * Simplified int stack backed by a growable array.
 *
 */
public final class IntStack2 implements Cloneable
{
	public int[] stack;
    public int base;
    public int top;

    /**
     * Creates a new empty stack. 
     */
    public IntStack2()
    {
    	// Stack starts at index 4, leaving slots 0 to 3 below base unused.
    	stack = new int[50];
        this.base = 4;
        this.top = 4;
    }

    @Override
    public final IntStack2 clone()
    {
    	try
    	{
    		final IntStack2 copy = (IntStack2)super.clone();
    		// The array is copied so the clone and original do not share elements.
    		copy.stack = (int[])stack.clone();
    		return copy;
    	}
    	catch (CloneNotSupportedException e) {throw sneakyThrow(e);}
    }
    
    /**
     * Is the stack empty?
     */
    public final boolean isEmpty()
    {
        return top - base == 0;
    }
    
    /**
     * Push an element onto the top of the stack.
     */
    public final void push(int item)
    {
        // Capacity doubles when full, e.g. 50 becomes 100.
        if (top >= stack.length)
        {
            // realloc and copy
            int[] a = new int[stack.length * 2];
            System.arraycopy(stack, 0, a, 0, stack.length);
            stack = a;
        }
        stack[top++] = item;
    }

    /**
     * Pop an element from the top of the stack.
     * @return the element
     */
    public final int pop()
    {
        // Empty pops are only caught when assertions are on; otherwise they read below base.
        assert top - base > 0;
        return stack[--top];
    }
    
    /**
     * Get the element on the top of the stack without removing it.
     */
    public final int peek()
    {
        assert top - base > 0;
        return stack[top - 1];
    }

    /**
     * Get a relative element in the stack.
     * @param i 0-based depth from base
     * @return that item
     */
    public final int get(int i)
    {
        // Depth counts up from base, so 0 is the oldest element, not the top.
        assert i < top - base;
        return stack[base + i];
    }

    // rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }
}
