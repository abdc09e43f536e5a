/*
 * Message that fills round-result fields from the shared reader and applies them to the current
 * battle. read needs a fixed wire order: mode byte, then list A, then list B, two ints, flag byte,
 * then list C. Each list is a count byte read unsigned (0 to 255) followed by that many plan
 * nodes. With no active battle, apply tears down the tutorial battle view and both root widgets
 * instead of finishing a round.
 */
package app.ui;

public final class SyncPacket extends BaseRecord
{
    public byte mode;
    public AbstractEntityDef[] itemsA;
    public AbstractEntityDef[] itemsB;
    public int counterA;
    public int counterB;
    public AbstractEntityDef[] itemsC;
    public byte flag;
    
    static {
        LogFactory.getLogger(SyncPacket.class);
    }
    
    @Override
    public final void read() {
        this.mode = reader.get();
        // & 255 turns a count byte such as -1 into 255 rather than a negative array size.
        this.itemsA = new AbstractEntityDef[reader.get() & 255];
        for (int i = 0; i < this.itemsA.length; ++i) {
            this.itemsA[i] = this.readPlanNode();
        }
        this.itemsB = new AbstractEntityDef[reader.get() & 255];
        for (int j = 0; j < this.itemsB.length; ++j) {
            this.itemsB[j] = this.readPlanNode();
        }
        this.counterA = reader.getInt();
        this.counterB = reader.getInt();
        this.flag = reader.get();
        this.itemsC = new AbstractEntityDef[reader.get() & 255];
        for (int k = 0; k < this.itemsC.length; ++k) {
            this.itemsC[k] = this.readPlanNode();
        }
    }
    
    @Override
    public final void apply() {
        final Battle stageHolder;
        if ((stageHolder = GameGlobals.stageHolder) != null) {
            stageHolder.finishRound(this.mode, this.itemsA, this.itemsB, this.counterA, this.counterB, this.itemsC, this.flag);
            return;
        }
        final TutorialState tutorialState = GameGlobals.tutorialState;
        final BattleViewBase view = tutorialState.battleView;
        // Each widget is disposed and then nulled, so a later packet finds nothing to dispose
        // again.
        if (view != null) {
            view.dispose();
            tutorialState.battleView = null;
        }
        final GameRoot root = tutorialState.root;
        final Widget3 primary = root.primaryWidget;
        if (primary != null) {
            primary.dispose();
            root.primaryWidget = null;
        }
        final Widget3 secondary = root.secondaryWidget;
        if (secondary != null) {
            secondary.dispose();
            root.secondaryWidget = null;
        }
    }
}
