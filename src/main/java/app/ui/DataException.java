/*
 * Checked exception with the four standard constructors: none, a message, a cause, or both.
 */
package app.ui;

public final class DataException extends Exception
{
	public DataException()
	{
		super();
	}
	public DataException(String msg)
	{
		super(msg);
	}
	public DataException(Throwable cause)
	{
		super(cause);
	}
	public DataException(String msg, Throwable cause)
	{
		super(msg, cause);
	}
}
