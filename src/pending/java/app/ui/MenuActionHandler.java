package app.ui;

import java.util.Collections;

public final class MenuActionHandler extends PagerWidget {
	public final Hud menu;

	public MenuActionHandler(Hud menu) {
		super(10, 15, true);
		this.menu = menu;
	}

	@Override
	public final void onPageSelected(int page) {
		final GameClient client;
		(client = GameGlobals.versionInfo).connection.sendPacket(new IntPayload(page));
		this.menu.pageList.refresh(true, page, Collections.emptyList());
	}
}
