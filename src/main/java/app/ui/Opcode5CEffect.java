/*
 * Copies the enabled flag onto the second unit through setFlag, skipping a null unit or one whose
 * view has no model.
 */
package app.ui;

public final class Opcode5CEffect extends Effect implements ActionHandler3 {

    public final boolean enabled;

    public Opcode5CEffect(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final byte priority() {
        return 92;
    }

    @Override
    public final void apply(Unit unit, Unit topUnit, boolean arg2, boolean arg3, short arg4, boolean arg5, BattleScreen2 arg6, ActionContext arg7) {
        if(topUnit== null) {
            return;
        }
        if(topUnit.view.model  == null) {
            return;
        }

        // Both true and false are written, so the effect can clear the flag as well as set it.
        topUnit.setFlag(this.enabled);
    }
}
