package app.ui;

/** One MPEG layer's frame decoder in Processor; the code doesn't give the type. */
public interface Stage2 {
    void execute() throws Exception;
}
