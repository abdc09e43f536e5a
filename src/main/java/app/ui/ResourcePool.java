package app.ui;

/** The resources an AvatarRenderCache owns; they are disposed with it. */
public final class ResourcePool implements Disposable {
    public final Bag items = new Bag();

    public void add(Disposable item) {
        items.add(item);
    }

    @Override
    public void dispose() {
        for (int i = 0; i < items.size; i++) {
            ((Disposable) items.get(i)).dispose();
        }
        items.clear();
    }
}
