/*
 * Maps pressed keys to navigation in a broker menu: up and down move the row, left and right the
 * page, the page keys request another page of data, and activate triggers the session's focus
 * target and gives it focus. A matched key always consumes the event, even when a bound stops it;
 * unmatched or unpressed events fall through to the table view's own handling. Row and page moves
 * go through clampScroll, which receives the unclamped index.
 */
package app.ui;

public final class MenuKeyHandler extends TableView {
  public final int maxItems;
  public final BrokerPanel menu;

  @Override
  public final boolean handleEvent(Event2 event) {
    if (InputTypes.isKeyEvent(event.type) && event.isPressed()) {
      int upCode = event.keyCode;
      Suit up;
      Suit upKey = up = Suit.up;
      int unused = GameConfig.inputMode;
      if (upKey != null && upKey.matches(upCode)) {
        this.menu.clampScroll(this.menu.pageIndex, this.menu.rowIndex - 1);
        return true;
      }

      int downCode = event.keyCode;
      Suit down;
      if ((down = Suit.down) != null && down.matches(downCode)) {
        this.menu.clampScroll(this.menu.pageIndex, this.menu.rowIndex + 1);
        return true;
      }

      int leftCode = event.keyCode;
      Suit left;
      if ((left = Suit.left) != null && left.matches(leftCode)) {
        // On the first page, left does not page further but hands focus to the table data's
        // moveFocus.
        if (this.menu.pageIndex <= 0) {
          this.menu.tableData.moveFocus(1, false);
          return true;
        }

        this.menu.clampScroll(this.menu.pageIndex - 1, this.menu.rowIndex);
        return true;
      }

      int rightCode = event.keyCode;
      Suit right;
      if ((right = Suit.right) != null && right.matches(rightCode)) {
        this.menu.clampScroll(this.menu.pageIndex + 1, this.menu.rowIndex);
        return true;
      }

      int nextPageCode = event.keyCode;
      Suit nextPage;
      if ((nextPage = Suit.nextPage) != null && nextPage.matches(nextPageCode)) {
        // With maxItems 95, maxItems / 10 is 9, so no request goes past page 9; the key is still
        // consumed.
        if (this.menu.requestPage >= this.maxItems / 10) {
          return true;
        }

        // The new page number is written on the refresher's owner panel, which then reloads its
        // data for that page.
        BrokerPanel target = this.menu.refresher.owner;
        target.requestPage = (short) (this.menu.requestPage + 1);
        target.refreshData();
        return true;
      }

      int prevPageCode = event.keyCode;
      Suit prevPage;
      if ((prevPage = Suit.prevPage) != null && prevPage.matches(prevPageCode)) {
        if (this.menu.requestPage <= 0) {
          return true;
        }

        BrokerPanel target = this.menu.refresher.owner;
        target.requestPage = (short) (this.menu.requestPage - 1);
        target.refreshData();
        return true;
      }

      int activateCode = event.keyCode;
      Suit activate;
      if ((activate = Suit.activate) != null && activate.matches(activateCode)) {
        // Activation runs before the focus request, so the target already reacts when it gains
        // focus.
        this.menu.session.focusTarget.activate();
        FocusManager2.requestFocus(this.menu.session.focusTarget);
        return true;
      }
    }

    return super.handleEvent(event);
  }

  public MenuKeyHandler(BrokerPanel menu, int maxItems) {
    super();
    this.menu = menu;
    this.maxItems = maxItems;
  }
}
