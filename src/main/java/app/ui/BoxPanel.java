package app.ui;

/**
 * The window MonsterBoxPacket hands its rows to, once its list view is open. The code doesn't
 * give it or what opens it: it is only the list view's holder.
 */
public final class BoxPanel extends Window {

	public BoxListView listView;
}
