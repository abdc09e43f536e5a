/*
 * Inbound message that reads a status channel and then either a short field set or the full one.
 * On apply, it may censor the text, then wraps every field in a session request for the connection
 * owner's message filter.
 */
package app.ui;

public final class StatusMessage2 extends InboundMessage
{

    public CacheKey2 state;
    public String text;

    public Channels status;

    public Language extra;

    public String label;

    public byte flags;

    public StatusMessage2()
    {
        this.state = CacheKey2.ZERO;
    }

    @Override
    public final void read()
    {
        this.status = (Channels) Channels.BY_ID.get( reader.get() );

        // Ordinal 8 carries only text, so state and label get empty defaults; extra and flags are
        // left unchanged.
        switch( this.status.ordinal() )
        {
            case 8 ->
            {
                this.state = CacheKey2.ZERO;
                this.label = "";
                this.text = readString();
            }

            default ->
            {
                // The full layout is read in this order: long, string, language byte, flags byte,
                // string.
                this.state = CacheKey2.of( reader.getLong() );
                this.label = readString();
                this.extra = Language.fromId( reader.get(), true );
                this.flags = reader.get();
                this.text = readString();
            }
        }
    }

    @Override
    public final void apply()
    {
        // If no status was read, nothing is passed on.
        if( this.status == null )
        {
            return;
        }

        // Text is censored only when the channel is not marked unfiltered and the state is not
        // positive.
        if( !this.status.unfiltered && this.state.isNotPositive() )
        {
            this.text = ProfanityFilter.censor( this.text );
        }

        ( (ClientConnection3) this.connection ).owner.filterMessage( new SessionRequest( this.status, this.state, this.label, this.extra, this.flags, this.text ) );
    }

}
