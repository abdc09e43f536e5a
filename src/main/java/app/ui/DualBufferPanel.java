/*
 * Panel that holds a small badge and a large badge, sized 32 and 64 on touch or mobile and 16 and
 * 36 otherwise, with the small badge moved to the panel's right edge.
 */
package app.ui;

public final class DualBufferPanel extends Widget3
{

    public final Badge largeBuffer;

    public final Badge smallBuffer;

    public DualBufferPanel()
    {
        if( GameGlobals.isTouchOrMobile() )
        {
            this.largeBuffer = new Badge( 64, 64 );
            this.smallBuffer = new Badge( 32, 32 );
            this.smallBuffer.getLayout().setSize( 32, 32 );
            this.smallBuffer.getLayout().setOffset( 4, 4 );
        }
        else
        {
            this.largeBuffer = new Badge( 36, 36 );
            this.smallBuffer = new Badge( 16, 16 );
            this.smallBuffer.getLayout().setSize( 16, 16 );
        }

        this.addChild( this.smallBuffer );
        this.addChild( this.largeBuffer );
        // The panel is packed before the last offset is set, so getWidth already reflects both
        // children; that offset replaces the earlier 4,4 offset used on touch.
        this.pack();

        this.smallBuffer.getLayout().setOffset( this.getWidth() - this.smallBuffer.getWidth(), 0 );
    }

}
