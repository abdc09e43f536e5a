/*
 * Unchecked exception that can carry no detail, a message or a wrapped cause.
 */
package app.ui;

public class TextException extends RuntimeException
{
	private static final long serialVersionUID = -3067399656455755650L;

	public TextException()
	{
		super();
	}

	public TextException( final String message )
	{
		super( message );
	}

	/**
	 * The clone failure is kept as the cause under the fixed message "Internal Error".
	 */
	public TextException( final CloneNotSupportedException e )
	{
		super( "Internal Error", e );
	}

	public TextException( final Exception e )
	{
		super( e );
	}
}
