/*
 * Abstract base that only passes its long type code to GameComponentBase.
 */
package app.ui;

public abstract class ComponentBase extends GameComponentBase {
    public ComponentBase(long type) {
        super(type);
    }
}
