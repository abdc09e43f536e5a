/*
 * Reads two shorts, then shows them in the game's queue panel on apply. The first call creates the
 * panel and adds it on the top layer; later calls set its label to resolved text 1076 followed by
 * sizeX/sizeY.
 */
package app.ui;

public final class SizeMessage extends BaseRecord
{
    public short sizeX;
    public short sizeY;

    @Override
    public final void read()
    {
        sizeX = reader.getShort();
        sizeY = reader.getShort();
    }

    @Override
    public final void apply()
    {
        final GameClient client = getAttachment();
    	final GameRoot game = ((GameHandler)client).game;
		QueueStatusPanel panel;
		if ((panel = game.queuePanel) == null)
		{
			game.queuePanel = panel = new QueueStatusPanel(sizeX,sizeY);
			game.addLayer(game.topLayer(), panel);
	    	ServiceRegistry.platformInfo.post(new ConditionalFlushTask(game, false));
		}
		else
		{
			panel.queueLabel.setText(Text.resolve(1076) + " " + sizeX + "/" + sizeY);
		}
    }
}
