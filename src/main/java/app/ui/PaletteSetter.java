package app.ui;

public final class PaletteSetter extends NoGlobalPolicy {
    @Override
    public final void set(RenderContext2 data, int x, Renderable2 vertices, ComponentHolder channels) {
        // The cast assumes the set holds an AttributeKey under AttributeKey.TEXTURE. A missing entry
        // fails here before anything is written.
        AttributeKey attr = (AttributeKey) channels.findById(AttributeKey.TEXTURE);
        data.set(x, attr.startU, attr.startV, attr.sizeU, attr.sizeV);
    }
}
