/*
 * A pager that stores the chosen page as a short on the owner panel and asks the panel to refresh
 * its data.
 */
package app.ui;

public final class Refresher extends PagerWidget {

  public final BrokerPanel owner;

  public Refresher(BrokerPanel owner) {
    super(10, 15, true);
    this.owner = owner;
  }

  @Override
  public final void onPageSelected(int page) {
    this.owner.requestPage = (short) page;
    this.owner.refreshData();
  }
}
