package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * The picture window of the HUD (HudScreen.setBackgroundTexture): a picture the server sends with
 * a title (text 70 with the number it comes with) and a caption (text 69). It closes itself when
 * its time (duration ms from startTime) is up or on its close button, and disposes the texture.
 */
public final class CacheManager extends ActionButton {
  public Texture texture;
  public final TextLabel title;
  public final View view;
  public final TextLabel caption;
  public final Button closeButton;
  public long startTime = System.currentTimeMillis();
  public long duration = 45000L;

  public CacheManager(Texture texture, byte number) {
    setStyleName("picture-window");
    this.texture = texture;
    this.title = new TextLabel(Strings2.format(70, String.valueOf(number)));
    this.view = new View();
    this.view.image.setTexture(texture);
    this.caption = new TextLabel(Strings2.lookup(69));
    this.closeButton = new Button(Text.get(Keys.OK));
    this.closeButton.setOnClick(this::close);
    setHorizontalGroup(createParallelGroup(title, view, caption, closeButton));
    setVerticalGroup(createSequentialGroup(title, view, caption, closeButton));
  }

  @Override
  public void onUpdate(Event root) {
    if (System.currentTimeMillis() - startTime >= duration) {
      close();
      return;
    }
    super.onUpdate(root);
  }

  /** HudScreen.removeChild frees its imageWindow slot when the window leaves it. */
  public final void close() {
    if (parent != null) {
      parent.removeChild(this);
    }
    dispose();
  }

  @Override
  public void dispose() {
    super.dispose();
    if (texture != null) {
      texture.dispose();
      texture = null;
    }
  }

  /** The picture area. */
  public static final class View extends Widget3 {
    public final Picture image = new Picture();

    public View() {
      addChild(image);
    }

    @Override
    public int getPrefInnerWidth() {
      return image.getPrefWidth();
    }

    @Override
    public int getPrefInnerHeight() {
      return image.getPrefHeight();
    }

    @Override
    public void layout() {
      image.setPosition(getInnerX(), getInnerY());
      image.setSize(getInnerWidth(), getInnerHeight());
    }
  }

  /** Holds the picture's texture and takes its size. */
  public static final class Picture extends Widget3 {
    public Texture texture;

    public void setTexture(Texture texture) {
      this.texture = texture;
      invalidateLayout();
    }

    @Override
    public int getPrefInnerWidth() {
      return texture == null ? 0 : texture.getWidth();
    }

    @Override
    public int getPrefInnerHeight() {
      return texture == null ? 0 : texture.getHeight();
    }
  }
}
