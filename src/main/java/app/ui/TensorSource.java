package app.ui;

import java.nio.ByteOrder;

/** Source that reads a frame with a {@link TensorReader} over the layout's little-endian data. */
public final class TensorSource implements ByteSource {
  public final int bufferSize;
  public final TileFrame encoding;
  public final AnimationSet layout;

  public TensorSource(AnimationSet res, int r, TileFrame frame) {
    this.layout = res;
    this.bufferSize = r;
    this.encoding = frame;
  }

  /** @return the result of reading the frame */
  @Override
  public Bitmap open() {
    return new TensorReader(
            this.bufferSize,
            this.layout.width / 8,
            this.layout.height / 8,
            Layout2.SMALL,
            this.layout.reader.data
                .slice()
                .order(ByteOrder.LITTLE_ENDIAN))
        .read(this.encoding);
  }
}
