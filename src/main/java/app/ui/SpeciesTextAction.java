/*
 * Battle command that, in animated battles, replaces the battle view's model with this species'
 * model. It then queues a formatted dialogue line naming the species and a text entry, and a
 * negative mode also queues a follow-up callback. equals and hashCode compare actions by text id,
 * mode and species key.
 */
package app.ui;

import java.util.Objects;

public final class SpeciesTextAction extends CommandHandler {
    public final Card species;
    public final byte mode;
    public final short textId;

    public SpeciesTextAction(Card species, byte mode, short textId) {
        this.species = species;
        this.mode = mode;
        this.textId = textId;
    }

    public final Card getSpecies() {
        return this.species;
    }

    public final short getTextId() {
        return this.textId;
    }

    @Override
    public final void handle(BattleScreen2 screen) {
        if (screen.battle.rules == ActorType.ANIMATED) {
            // The new model is loaded first. The previous resource, if there is one, is disposed
            // before the field is overwritten, because after that nothing here refers to it.
            AnimationGroup newResource = new ModelActor(this.species).loadModel();
            BattleViewBase battleView = GameGlobals.tutorialState.battleView;
            AnimationGroup oldResource = battleView.resource;
            if (oldResource != null) {
                oldResource.dispose();
            }

            battleView.resource = newResource;
        }

        if (this.mode < 0) {
            // Text ids are offsets from 110000, so textId 5 reads string 110005. Negative modes
            // use template 32 and add a callback to the action queue after the dialogue.
            String message = Text.format((byte) 2,
                    ServerMessages.MAIN,
                    157,
                    32,
                    new String[]{this.species.getDisplayName(), Text.getString(110000 + this.textId)});
            screen.queueDialogue(message, "", null);

            SpeciesTextCallback callback = new SpeciesTextCallback(this);
            screen.actionQueue.add(callback);
        } else {
            // Zero or positive modes use template 41 and queue no callback.
            String message = Text.format((byte) 2,
                    ServerMessages.MAIN,
                    157,
                    41,
                    new String[]{this.species.getDisplayName(), Text.getString(110000 + this.textId)});
            screen.queueDialogue(message, "", null);
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Two actions are equal when textId and mode match and the species is the same object or
        // has an equal identifier. A null species equals only another null. hashCode is
        // consistent with this.
        if (!(other instanceof SpeciesTextAction)) {
            return false;
        }
        SpeciesTextAction action = (SpeciesTextAction) other;
        if (action.textId == this.textId && action.mode == this.mode) {
            if (this.species == action.species) {
                return true;
            } else if (this.species != null && action.species != null) {
                return this.species.key.equals(action.species.key);
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // textId and mode widen with their sign. For example, textId 2 and mode 1 give 63, then 31
        // * 63 = 1953 plus the key's hash, or plus 0 for a null species.
        int result = 31 * this.textId + this.mode;
        return 31 * result + (this.species == null ? 0 : Objects.hashCode(this.species.key));
    }
}
