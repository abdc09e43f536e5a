package app.ui;

/**
 * A drawable that can also be drawn turned and scaled about an origin (TransformedShape). The code
 * doesn't give this interface; its two methods are the ones TransformedShape implements.
 */
public interface TransformableSkin {
    void transform(Batch2 batch, float x, float y, float width, float height);

    void transformRotated(Batch2 batch, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation);
}
