package app.ui;

/**
 * One party member's place in a side's ball count (SidePanel.countPanel): the member's icon and,
 * over it, the icon of its status. SidePanel.addBallEntry fills both.
 */
public final class BallHolder extends Widget3 {
    public final Icon mainIcon = new Icon();
    public final Icon subIcon = new Icon();

    public BallHolder() {
        addChild(mainIcon);
        addChild(subIcon);
    }
}
