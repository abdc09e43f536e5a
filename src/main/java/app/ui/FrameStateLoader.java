/*
 * Reads a target key and a state byte, then in apply updates the HUD reward window if it is
 * showing that key. The recipient entry whose descriptor index equals the byte has both its
 * buttons disabled and hidden, and its state set to INACTIVE. The window's cancel and paging
 * buttons are hidden unless some non-empty entry still needs them. read must run before apply,
 * since apply works only from the fields read sets.
 */
package app.ui;

public final class FrameStateLoader extends BaseRecord {

    public CacheKey2 targetKey;
    public byte stateId;

    public FrameStateLoader() {
    }

    @Override
    public final void read() {
        this.targetKey = this.readObjectId();
        this.stateId = this.reader.get();
    }

    @Override
    public final void apply() {
        GameClient gameClient = this.getAttachment();
        MailWindow mailWindow = ((GameHandler)gameClient).game.hud != null ? ((GameHandler)gameClient).game.hud.rewardWindow : null;
        CacheKey2 targetKey = this.targetKey;
        byte stateId = this.stateId;
        // Nothing changes when there is no HUD, no reward window, or the window shows a different
        // key.
        if (mailWindow != null && mailWindow.selectedId.equals(targetKey)) {
            // flag records a non-empty PAGED entry and flag2 a non-empty CANCELLABLE one, over all
            // entries, including one just made INACTIVE.
            boolean flag = false;
            boolean flag2 = false;

            for(RecipientEntry recipientEntry : mailWindow.recipientEntries) {
                if (recipientEntry.descriptor.index == stateId) {
                    recipientEntry.primaryButton.setEnabled(false);
                    recipientEntry.primaryButton.setVisible(false);
                    recipientEntry.secondaryButton.setEnabled(false);
                    recipientEntry.secondaryButton.setVisible(false);
                    recipientEntry.descriptor.state = ConstraintMode.INACTIVE;
                }

                if (!recipientEntry.descriptor.isEmpty()) {
                    ObjectKind objectKind = recipientEntry.descriptor.kind;
                    if (objectKind == ObjectKind.CANCELLABLE) {
                        flag2 = true;
                    } else if (objectKind == ObjectKind.PAGED) {
                        flag = true;
                    }
                }
            }

            if (mailWindow.cancelButton != null && !flag2) {
                mailWindow.cancelButton.setEnabled(false);
                mailWindow.cancelButton.setVisible(false);
            }

            if (mailWindow.nextButton != null && !flag) {
                mailWindow.nextButton.setEnabled(false);
                mailWindow.nextButton.setVisible(false);
                mailWindow.prevButton.setEnabled(false);
                mailWindow.prevButton.setVisible(false);
            }
        }
    }
}
