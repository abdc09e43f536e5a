package app.ui;

/**
 * The HUD's bottom widget that BuildingStatePacket opens for the command that carries a relation
 * list. The code doesn't give this class: it holds the list and shows one line per relation kind
 * (ClauseKey.describeAlt, as LabelMonsterPanel shows them); init fills it and sizes it.
 */
public final class StateListWidget extends Widget3 {
    public final RelationIndex relations;

    public StateListWidget(RelationIndex relations) {
        this.relations = relations;
    }

    public final void init() {
        StringBuilder text = new StringBuilder();
        for (java.util.List<ClauseKey> keys : this.relations.invert().values()) {
            for (ClauseKey key : keys) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(key.describeAlt());
            }
        }
        addChild(new TextLabel(text.toString()));
        setSize(getPrefWidth(), getPrefHeight());
    }
}
