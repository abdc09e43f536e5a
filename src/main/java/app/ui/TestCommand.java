package app.ui;

public final class TestCommand extends NamedHandler
{
    public TestCommand() {
        super("test");
    }

    /**
     * Ignores args and sends a TestRequest over the game connection.
     */
    @Override
    public final void onMessage(String[] args) {
        GameClient sender = GameGlobals.versionInfo;
        TestRequest msg = new TestRequest();
        sender.send(sender.getSession(), msg);
    }
}
