package app.ui;

/**
 * What RequestSender reports on each run: its target entity's record, sent as MoveController and
 * DelayedTransitionTask send theirs (RecordWriter2 with both flags off). The code doesn't give this class; its form
 * is taken from that caller.
 */
public class RequestView {
    public EntityData target;
}
