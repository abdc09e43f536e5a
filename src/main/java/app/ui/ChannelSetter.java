/*
 * Binds the texture named by the holder's texture attribute and stores that binding in the render
 * context at the given index.
 */
package app.ui;

public final class ChannelSetter extends NoGlobalPolicy
{

    @Override
    public final void set( final RenderContext2 buffer, final int index, final Renderable2 transform, final ComponentHolder holder )
    {
        final TextureBinder container = buffer.context.textureBinder;
        // The component found under AttributeKey.TEXTURE is cast to AttributeKey, so it must be of
        // that type.
        final AttributeKey channel = (AttributeKey) holder.findById( AttributeKey.TEXTURE );
        final TextureKey key = channel.texture;
        buffer.set( index, container.bind( key ) );
    }

}
