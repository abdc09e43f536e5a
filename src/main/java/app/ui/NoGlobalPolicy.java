/*
 * Variable store base whose isGlobal answers false for every context and index.
 */
package app.ui;

public abstract class NoGlobalPolicy implements VariableStore {
    @Override
    public final boolean isGlobal(RenderContext2 context, int index) {
        return false;
    }
}
