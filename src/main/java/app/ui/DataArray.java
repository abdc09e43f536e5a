package app.ui;

import java.util.ArrayList;

/** A list of tags inside a DataNode tag (BattleState's participants). */
public final class DataArray {
    public final ArrayList<DataNode> items = new ArrayList<>();

    public int size() {
        return items.size();
    }

    public DataNode get(int index) {
        return items.get(index);
    }

    public void add(DataNode item) {
        items.add(item);
    }
}
