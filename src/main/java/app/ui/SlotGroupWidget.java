/*
 * Builds one button per short argument of a dialog request. Each button is labelled through
 * Text.formatOption and sends its own index as a command to the owner.
 */
package app.ui;

public final class SlotGroupWidget extends ActionBuilder {
   public final DialogRequest data;

   public SlotGroupWidget(DialogScreen screen, DialogRequest data) {
      super(screen, null);
      this.data = data;
      this.rebuildSlots();
   }

	public final void rebuildSlots() {
		this.slots = new Button[this.data.shortArgs.length];

		for (int i = 0; i < data.shortArgs.length; i++) {
			slots[i] = new ButtonWidget3();
			slots[i].setLabel(Text.formatOption(data.subKind, ServerMessages.MENU, data.delay, data.shortArgs[i], data.args));
			// The index is copied into a final local so each listener keeps its own value.
			final byte index = (byte)i;
			slots[i].addListener(() -> {
				this.owner.sendCommand(index);
			});
		}

	}
}
