package app.ui;

/**
 * The mail list's pager (MailDialog): picking a page asks for that page of the inbox or outbox, as
 * BrokerPanel's Refresher does for its results. The code gives no page size or strip width for it:
 * it uses the other pagers' 10 per page and 15 page buttons (Refresher, MenuActionHandler).
 */
public final class MailController extends PagerWidget {
    public final MailDialog owner;

    public MailController(MailDialog owner) {
        super(10, 15, true);
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int page) {
        this.owner.selectMail((short) page);
    }
}
