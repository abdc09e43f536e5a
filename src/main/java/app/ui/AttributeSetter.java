/*
 * Looks up the holder's TEXTURE attribute, binds its texture through the context's texture binder,
 * and passes the binder's result to renderContext.set for the given handle.
 */
package app.ui;

public final class AttributeSetter extends NoGlobalPolicy {
    @Override
    public final void set(final RenderContext2 renderContext,
                          int handle,
                          Renderable2 renderable2,
                          ComponentHolder holder) {
        AttributeKey key = (AttributeKey) holder.findById(AttributeKey.TEXTURE);
        renderContext.set(handle, renderContext.context.textureBinder.bind(key.texture));
    }
}
