package app.ui;

public final class StatusMessage2 extends Packet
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
    public final void readFrom()
    {
        // The status byte is read first because its ordinal decides the layout of every field that
        // follows.
        this.status = (Channels) Channels.REGISTRY.lookup( ByteReader.get() );

        switch( this.status.ordinal() )
        {
            // This status carries only text, so state and label are reset, leaving no stale values
            // from an earlier read.
            case 8 ->
            {
                this.state = CacheKey2.ZERO;
                this.label = "";
                this.text = readString();
            }

            default ->
            {
                // The default layout reads fields in a fixed order: long, label, language byte,
                // flags, text. Reordering shifts every later field.
                this.state = CacheKey2.of( ByteReader.getLong() );
                this.label = readString();
                this.extra = Language.fromId( ByteReader.get(), true );
                this.flags = ByteReader.get();
                this.text = readString();
            }
        }
    }

    @Override
    public final void applyTo()
    {
        if( this.status == null )
        {
            return;
        }

        // Filtering applies only when the channel is not marked unfiltered and the state is not
        // positive.
        if( !this.status.unfiltered && this.state.isNotPositive() )
        {
            this.text = Text.filter( this.text );
        }

        ( (SessionHost) this.host ).owner6.post( new SessionRequest( this.status, this.state, this.label, this.extra, this.flags, this.text ) );
    }

}
