/*
 * Pager that, when a page is selected, sends the page number over the client connection. It then
 * redraws that shop page with an empty list.
 */
package app.ui;

import java.util.Collections;

public final class MenuActionHandler extends PagerWidget {
	public final ShopScreen menu;

	public MenuActionHandler(ShopScreen menu) {
		super(10, 15, true);
		this.menu = menu;
	}

	@Override
	public final void onPageSelected(int page) {
		final GameClient client;
		(client = GameGlobals.versionInfo).connection.sendPacket(new IntPayload(page));
		this.menu.populatePage(true, page, Collections.emptyList());
	}
}
