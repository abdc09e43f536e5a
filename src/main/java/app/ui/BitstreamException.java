package app.ui;

public final class BitstreamException extends WrappedException
{


    /**
     * Stays 256 unless a caller sets another code.
     */
    public int bitstreamErrorCode = 256;

    /**
     * Creates a new exception with the given description and cause.
     *
     * @param msg The description of the exception.
     * @param ex  The cause.
     */

    public BitstreamException(String msg, Exception ex)
    {
        super(msg, ex);

    }

    static public String describeErrorCode(int errorcode)
    {
        // Gives the code in hexadecimal, for example 256 as "100".
        return "Bitstream errorcode " + Integer.toHexString(errorcode);
    }

}
