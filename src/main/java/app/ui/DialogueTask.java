package app.ui;

import java.util.ArrayList;

/**
 * One dialogue box of the battle text (BattleScreen2.queueDialogue, one per blank-line-separated
 * box): when the action queue starts it, the onStart hooks run (they forward the text to the chat)
 * and the text goes to the screen's typewriter label. It is finished once the label has revealed
 * it and held it; onFinished then runs once. Its phase is TYPEWRITER, so the confirm key hurries
 * the text instead of reaching the menus.
 */
public final class DialogueTask extends Action2 {
    public final String text;
    public final TypewriterText label;
    public final Runnable onFinished;
    public final ArrayList<Runnable> onStart = new ArrayList<>();
    public boolean done;

    public DialogueTask(String text, TypewriterText label, Runnable onFinished) {
        this.text = text;
        this.label = label;
        this.onFinished = onFinished;
    }

    @Override
    public void start() {
        for (Runnable hook : this.onStart) {
            hook.run();
        }
        this.label.queueText(this.text);
    }

    @Override
    public boolean isFinished() {
        if (!this.done && this.label.isFinished()) {
            this.done = true;
            if (this.onFinished != null) {
                this.onFinished.run();
            }
        }
        return this.done;
    }

    @Override
    public Kind3 getPhase() {
        return Kind3.TYPEWRITER;
    }
}
