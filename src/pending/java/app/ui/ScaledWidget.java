package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public abstract class ScaledWidget extends ButtonWidget2 implements PropertyChangeListener {
    public final Host owner;

    /**
     * Offset and the 24-unit icon size are multiplied by the owner's scale, so at scale 2 the size
     * is 48.
     */
    public ScaledWidget(Host owner, String label, CachedTexture icon, int tx, int ty) {
        super(label);
        this.owner = owner;
        getLayoutCache().setIcon(icon);
        getLayoutCache().setOffset(Host.scaleOf(owner) * tx, Host.scaleOf(owner) * ty);
        getLayoutCache().setSize(Host.scaleOf(owner) * 24, Host.scaleOf(owner) * 24);
        this.refreshLayout();
    }

    @Override
    public final void addTo(Canvas canvas) {
        super.addTo(canvas);
        this.owner.addListener(this);
    }

    @Override
    public final void attachTo(Canvas canvas) {
        // The listener is removed before delegating to detach the widget from the owner.
        this.owner.removeListener(this);
        super.attachTo(canvas);
    }

    @Override
    public final void propertyChange(PropertyChangeEvent evt) {
        this.refreshLayout();
    }

    public final void refreshLayout() {
        this.setStyle(this.owner.style);
        this.focusState = null;
        this.invalidate();
        this.bindHelper(this.owner.viewHelper);
    }
}
