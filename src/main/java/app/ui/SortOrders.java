package app.ui;

/** MemberTable2's name for ToggleUtil's order toggle (the code doesn't give this class). */
public final class SortOrders {
    public static int nextOrder(int order) {
        return ToggleUtil.toggleSide(order);
    }
}
