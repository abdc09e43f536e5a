package app.ui;

/**
 * Runnable so the attach can be queued to run later.
 */
public final class PanelRefresher implements Runnable {
  public final ScreenHolder owner;
	
  public PanelRefresher(ScreenHolder holder) {
	this.owner = holder;
  }

  @Override
  public final void run() {
	// Attach the holder to its screen
	this.owner.screen.attach(this.owner);
  }
}
