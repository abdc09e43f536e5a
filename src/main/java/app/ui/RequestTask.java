package app.ui;

/**
 * Sends a Payload3 that pairs the request with the level of the currently selected entry.
 */
public final class RequestTask implements Runnable {
    public final Connection client;
    public final EpisodeInfo request;

    public RequestTask(Connection client, EpisodeInfo request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        Connection connection = this.client;
        // Assumes the source has a LevelEntry selected; a null selection makes this throw.
        connection.send(new Payload3(this.request, ((LevelEntry) connection.source.getSelectedItem()).level));
    }
}
