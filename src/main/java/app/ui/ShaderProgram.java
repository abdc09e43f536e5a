package app.ui;

/**
 * The shader program that VertexArray, VertexBufferObject and VertexBufferObject2 bind their
 * attributes to. The code doesn't give this class: it is the library's shader program with the
 * attribute-location lookup those callers use, (default, alias) -> location.
 */
public class ShaderProgram extends com.badlogic.gdx.graphics.glutils.ShaderProgram {
    public final AttributeLocations attributeLocations = new AttributeLocations();
    /** attributeLocations under the name VertexBufferObject reads. */
    public final AttributeLocations locations = attributeLocations;

    public ShaderProgram(final String vertexShader, final String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public final class AttributeLocations {
        /** The location of the attribute named alias, or defaultValue when the shader has none. */
        public int get(final int defaultValue, final String alias) {
            return hasAttribute(alias) ? getAttributeLocation(alias) : defaultValue;
        }

        public int find(final int defaultValue, final String alias) {
            return get(defaultValue, alias);
        }

        public int findLocation(final int defaultValue, final String alias) {
            return get(defaultValue, alias);
        }
    }
}
