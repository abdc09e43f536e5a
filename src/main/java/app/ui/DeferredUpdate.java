package app.ui;

/**
 * Runnable that loads the given source's texture data, without mipmaps (TextureLoader4.loadTexture).
 */
public final class DeferredUpdate implements Runnable
{
    public final RomSource target;

    public DeferredUpdate(final RomSource target)
    {
        this.target = target;
    }

    @Override
    public final void run()
    {
        TextureLoader4.loadTexture(this.target, false);
    }

}
