/*
 * Shows a window that lists a cancel button, one button per buffer slice and a close button, and
 * reports the choice to the consumer. Every choice button calls the consumer first and then
 * dismisses the window, so the consumer runs while the window is still up. Keyboard focus starts
 * on cancel and moves through the buttons in the order they were added. The panel's layout runs in
 * initLayout, before the dialog is laid out and centred.
 */
package app.ui;

import java.util.List;
import java.util.function.Consumer;

/**
 * Lists the given entries as buttons and passes the chosen one (or null) to the consumer.
 */
public final class ConfirmDialog3 extends Window implements InputListener
{
	public final TableView panel;

	public ConfirmDialog3(List buf, Consumer consumerFunc)
	{
		super(GameGlobals.isTouchOrMobile());
		setStyleName("confirm-widget");
		TableView panel = new TableView();
		this.panel = panel;
		panel.setStyleName("confirm-panel");
		LayoutRoot td = panel.root;
		td.setSpacing(20);
		td.addKeyedLabel(1998).pad(10);
		td.row();
		HandlerChain focusGroup = new HandlerChain();
		Button cancelEntry = new Button(Strings2.getString(49));
		// Cancel reports null to the consumer, unlike Close, which only pushes the replay menu screen
		// without calling it.
		cancelEntry.setOnClick(() -> {
			consumerFunc.accept(null);
			this.dismiss();
		});
		td.add(cancelEntry).expand().pad(5);
		td.row();
		focusGroup.addHandler(cancelEntry);
		// The list is raw, so each element is cast when the loop reads it; anything that is not a
		// BufferSlice throws ClassCastException there.
		for(BufferSlice ps : (List<BufferSlice>) buf)
		{
			// The handle is shown one higher, so a slice with handle 0 is labelled with "1".
			Button dropEntry = new Button(Strings2.getFormatted(1999, String.valueOf(ps.getHandle() + 1)));
			dropEntry.setOnClick(() -> {
				consumerFunc.accept(ps);
				this.dismiss();
			});
			td.add(dropEntry).expand().pad(5);
			td.row();
			focusGroup.addHandler(dropEntry);
		}
		Button closeEntry = new Button(Strings2.getString(Keys.CLOSE));
		closeEntry.setOnClick(this::showCancelDialog);
		td.add(closeEntry).expand();
		td.row();
		focusGroup.addHandler(closeEntry);
		FocusManager mgr = new FocusManager(this);
		mgr.setDefaultFocus(cancelEntry);
		mgr.chainFocusList(focusGroup);
		setFocusManager(mgr);
		addChild(panel);
	}

	@Override
	public final void initLayout()
	{
		super.initLayout();
		panel.layout();
		layoutDialog();
		panel.setAlignment(Align.CENTER);
	}

	public final void showCancelDialog()
	{
		GameGlobals.versionInfo.game.showDialog(new ReplayMenuScreen());
		dismiss();
	}
}
