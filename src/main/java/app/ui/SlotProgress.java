package app.ui;

/**
 * The state of an actor's slot that ScriptedEffect's instruction 23 marks finished before it tells
 * the tutorial (BaseActor.slotState). The code gives nothing that reads it.
 */
public final class SlotProgress {
    public boolean finished;
}
