/*
 * Button widget that mirrors a MenuButtonSource by copying its enabled flag and title, and copying
 * them again on every property change while attached. The listener is added in onAttach and
 * removed in onDetach before the superclass detach runs, so a detached widget stops reacting.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public abstract class ScaledWidget extends ButtonWidget2 implements PropertyChangeListener {
    public final MenuButtonSource owner;

    public ScaledWidget(MenuButtonSource owner, String label, CachedTexture icon, int tx, int ty) {
        super(label);
        this.owner = owner;
        getLayoutCache().setTileSets(icon);
        // The offset and a 24-unit square are both scaled by the owner's mode; mode 2 with tx 3
        // gives an offset of 6 and a size of 48.
        getLayoutCache().setOffset(MenuButtonSource.getMode(owner) * tx, MenuButtonSource.getMode(owner) * ty);
        getLayoutCache().setSize(MenuButtonSource.getMode(owner) * 24, MenuButtonSource.getMode(owner) * 24);
        this.refreshLayout();
    }

    @Override
    public final void onAttach(Event root) {
        super.onAttach(root);
        this.owner.addChangeListener(this);
    }

    @Override
    public final void onDetach(Event root) {
        this.owner.removeChangeListener(this);
        super.onDetach(root);
    }

    @Override
    public final void propertyChange(PropertyChangeEvent evt) {
        this.refreshLayout();
    }

    public final void refreshLayout() {
        this.setEnabled(this.owner.enabled);
        this.setTooltip(null);
        this.setText(this.owner.title);
    }
}
