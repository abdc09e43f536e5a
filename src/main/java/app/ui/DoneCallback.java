package app.ui;

/** What AddItemTask calls once the add is done; the code doesn't give it. */
public interface DoneCallback {
  void finish();
}
