package app.ui;

/**
 * Gives the particle channels (sprites) of an effect from its three arguments, in the context it
 * draws in; ChannelFactory2 is one. The code doesn't give this class: its plainest form from
 * ChannelFactory2.
 */
public abstract class ChannelFactoryBase {
    public final Context context;

    public ChannelFactoryBase(Context context) {
        this.context = context;
    }

    public abstract ParticleSprite[] createChannels(int i, int j, int k);
}
