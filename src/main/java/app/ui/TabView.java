package app.ui;

/**
 * The avatar icon of a row of the quest table (InfoTabModel, MemberTable2): an IconWidget, whose
 * drawing settings (scale, offset) its callers reach as style.
 */
public final class TabView extends IconWidget {
    public final AvatarRenderer2 style;

    public TabView(int width, int height, SlotState state) {
        super(width, height, state);
        this.style = this.renderer;
    }
}
