package app.ui;

public final class TestCommand extends NamedHandler
{
    public TestCommand() {
        super("test");
    }

    /**
     * Ignores args and sends a TestRequest over the main component's session.
     */
    @Override
    public final void onMessage(String[] args) {
        BaseComponent sender = GameRoot.mainComponent;
        TestRequest msg = new TestRequest();
        sender.send(sender.getSession(), msg);
    }
}
