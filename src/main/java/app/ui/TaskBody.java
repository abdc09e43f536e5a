package app.ui;

/** What TaskRunner2 runs. The code doesn't give this type; plainest form from its caller. */
public interface TaskBody {
    void execute();
}
