/*
 * Base for per-frame work: subclasses implement update and a handleEvent that receives a
 * FlippedSpriteBatch; dirty and done start false.
 */
package app.ui;

public abstract class FrameTask { 
  public final WeatherType context;
  public final boolean visible;
  public boolean dirty = false;
  public boolean done = false;
	
  public FrameTask(WeatherType context, boolean visible) {
	this.context = context;
	this.visible = visible;
  }
	
  public abstract void update();
	
  public abstract void handleEvent(FlippedSpriteBatch batch);
}
