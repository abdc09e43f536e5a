package app.ui;

/**
 * Callbacks for start, resize, render, pause, resume and dispose.
 */
public interface Lifecycle {
	void start();
	void resize(int width, int height);
	void render();
	void pause();
	void resume();
	void dispose();
}
