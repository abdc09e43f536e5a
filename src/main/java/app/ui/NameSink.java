package app.ui;

/** Takes the resource names a BaseSource lists (FileSource). The code doesn't give it. */
public interface NameSink {
    void add(String name);
}
