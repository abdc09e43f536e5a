package app.ui;

/** The HUD stat row with the memory the client uses, in MB. */
public final class MemoryStat extends StatWidget {
  @Override
  public void update() {
    Runtime runtime = Runtime.getRuntime();
    long used = (runtime.totalMemory() - runtime.freeMemory()) >> 20;
    String text = used + " MB";
    if (!text.equals(getText())) {
      setText(text);
    }
  }
}
