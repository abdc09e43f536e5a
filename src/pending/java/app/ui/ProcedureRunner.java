package app.ui;

public abstract class ProcedureRunner {
    public static ProcedureResult runProcedure(ParallelGroup group, ProcedureArg[] args, ActionButton button) {
        // The resolved args must be set before getResult, which reads them from the button.
        button.setArgs(group.resolve(args));
        return button.getResult();
    }
}
