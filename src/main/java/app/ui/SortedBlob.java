/*
 * Holds a kind code, a category and an array of bytes sorted in ascending order, either read from
 * a buffer or supplied directly; the kind code selects a header from the shared cache.
 */
package app.ui;

import com.badlogic.gdx.utils.ByteArray;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class SortedBlob
{

    public static final byte[] EMPTY_BYTES = new byte[ 0 ];

    public Kind4 category;
    public byte kindCode;
    public byte[] sortedBytes;

    public SortedBlob( final ByteBuffer buffer )
    {
        this.kindCode = buffer.get();
        this.category = Kind4.fromCode( buffer.get() );
        // This byte is read and discarded.
        buffer.get();

        final ByteArray values = new ByteArray();

        for( int index = 0; index < 3; index++ )
        {
            final byte value = buffer.get();
            // Zero bytes are dropped, so the three bytes 5, 0, 2 end up as the sorted array 2, 5.
            if( value != 0 )
            {
                values.add( value );
            }
        }

        this.sortedBytes = values.toArray();
        // Skipping the last two bytes means each record uses eight bytes in total: three header
        // bytes, three values and two skipped bytes.
        buffer.position( buffer.position() + 2 );
        this.sortBytes();
    }

    public SortedBlob( final Kind4 category, final byte[] values )
    {
        this.kindCode = 0;
        this.category = category;
        // The caller's array is stored as it is and sorted in place, so the caller sees it
        // reordered.
        this.sortedBytes = values;
        this.sortBytes();
    }

    public final ByteHeader lookupKind()
    {
        final Services services = Services.INSTANCE;
        return (ByteHeader) services.caches.get( this.kindCode );
    }

    public final void sortBytes()
    {
        Arrays.sort( this.sortedBytes );
    }

}
