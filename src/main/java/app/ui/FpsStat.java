package app.ui;

import com.badlogic.gdx.Gdx;

/** The HUD stat row with the frames per second. */
public final class FpsStat extends StatWidget {
  @Override
  public void update() {
    String text = Gdx.graphics == null ? "-" : Gdx.graphics.getFramesPerSecond() + " fps";
    if (!text.equals(getText())) {
      setText(text);
    }
  }
}
