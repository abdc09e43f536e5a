package app.ui;

/**
 * Callbacks for start, resize, pause, resume, stop and dispose.
 */
public interface Lifecycle {
	void start();
	void resize(int width, int height);
	void pause();
	void stop();
	void resume();
	void dispose();
}
