package app.ui;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * {@link VertexData} kept in a vertex buffer object, with its attribute bindings held in a
 * vertex array object.
 */
public final class VertexBufferObject2 implements VertexData {
  /**
   * Shared by all instances to pass a single handle to and from GL calls.
   */
  public static final IntBuffer tmpHandle = BufferUtils.newIntBuffer(1);
  public final FloatBuffer floatView;
  public final ByteBuffer byteBuffer;
  /**
   * Only a buffer allocated by this class is freed in dispose.
   */
  public final boolean ownsBuffer;
  public final VertexAttributes2 attributes;
  public int bufferId;
  public final int usage;
  public boolean dirty = false;
  public boolean bound = false;
  public final IntList locationCache = new IntList();
  /** Vertex Array Object handle */
  public int vaoHandle = -1;

  /**
   * Constructs a new interleaved VertexObject.
   * @param isStatic whether the vertex data is static.
   * @param maxVertices the maximum number of vertices
   * @param attributes the {@link VertexAttribute}s. Each vertex attribute defines one property of a vertex
   *                   such as position, normal or texture coordinate
   */
  public VertexBufferObject2(
      final boolean isStatic, final int maxVertices, final VertexAttribute... attributes) {
    this(
        isStatic,
        maxVertices,
        new VertexAttributes2(attributes));
  }

  /**
   * Constructs a new interleaved VertexObject.
   * @param isStatic whether the vertex data is static.
   * @param maxVertices the maximum number of vertices
   * @param attributes the {@link VertexAttributes2}. Each vertex attribute defines one property of a vertex
   *                   such as position, normal or texture coordinate
   */
  public VertexBufferObject2(
      final boolean isStatic, final int maxVertices, final VertexAttributes2 attributes) {
    this.attributes = attributes;
    // Capacity in bytes is vertexSize times maxVertices.
    byteBuffer = BufferUtils.newUnsafeByteBuffer(this.attributes.vertexSize * maxVertices);
    floatView = byteBuffer.asFloatBuffer();
    ownsBuffer = true;
    // Flipping fresh views sets their limit to 0, so the vertex count starts at zero until
    // setVertices runs.
    floatView.flip();
    byteBuffer.flip();
    bufferId = ServiceRegistry.shapeRenderer.glGenBuffer();
    usage = isStatic ? GL20.GL_STATIC_DRAW : GL20.GL_DYNAMIC_DRAW;
    createVertexArray();
  }

  /**
   * Constructs a new interleaved VertexObject. The given {@link ByteBuffer} that the VertexObject will be made of is
   * owned by the caller, which has to take care of properly disposing it.
   *
   * @param isStatic whether the vertex data is static.
   * @param buffer the {@link ByteBuffer} holding the vertex data
   * @param attributes the {@link VertexAttributes2}. Each vertex attribute defines one property of a vertex such as
   *           position, normal or texture coordinate
   */
  public VertexBufferObject2(
      final boolean isStatic, final ByteBuffer buffer, final VertexAttributes2 attributes) {
    this.attributes = attributes;
    byteBuffer = buffer;
    ownsBuffer = false;
    floatView = byteBuffer.asFloatBuffer();
    floatView.flip();
    byteBuffer.flip();
    bufferId = ServiceRegistry.shapeRenderer.glGenBuffer();
    usage = isStatic ? GL20.GL_STATIC_DRAW : GL20.GL_DYNAMIC_DRAW;
    createVertexArray();
  }

  @Override
  public VertexAttributes2 getAttributes() {
    return attributes;
  }

  @Override
  public int getNumVertices() {
    // The limit counts floats; for example, 60 floats with a 12-byte vertex give 60 * 4 / 12 = 20
    // vertices.
    return floatView.limit() * 4 / attributes.vertexSize;
  }

  @Override
  public int getNumMaxVertices() {
    return byteBuffer.capacity() / attributes.vertexSize;
  }

  @Override
  public FloatBuffer getBuffer(final boolean forWriting) {
    // Asking for the buffer for writing schedules an upload on the next bind.
    dirty |= forWriting;
    return floatView;
  }

  @Override
  public void setVertices(final int offset, final int length, final float[] vertices) {
    dirty = true;
    BufferUtils.copy(vertices, byteBuffer, length, offset);
    floatView.position(0);
    floatView.limit(length);
    // Upload immediately while bound; otherwise the dirty flag defers the upload to bind.
    if (bound) {
      ServiceRegistry.shapeRenderer.glBindBuffer(GL30.GL_ARRAY_BUFFER, bufferId);
      ServiceRegistry.shapeRenderer.glBufferData(GL30.GL_ARRAY_BUFFER, byteBuffer.limit(), byteBuffer, usage);
      dirty = false;
    }
  }

  @Override
  public void bind(final ShaderProgram shader, final int[] locations) {
    final GlBufferApi gl = ServiceRegistry.preferences;
    gl.bindBuffer(vaoHandle);

    // Attribute pointers live in the vertex array object, so they are re-specified only when the
    // cached locations differ.
    boolean stillValid = locationCache.size != 0;
    final int numAttributes = attributes.entries.length;

    if (stillValid) {
      if (locations == null) {
        for (int i = 0; stillValid && i < numAttributes; i++) {
          final String name = attributes.entries[i].alias;
          final int location = shader.attributeLocations.get(-1, name);
          stillValid = location == locationCache.get(i);
        }

      } else {
        // Explicit locations must match the cached count as well as each value.
        stillValid = locations.length == locationCache.size;
        for (int i = 0; stillValid && i < numAttributes; i++) {
          stillValid = locations[i] == locationCache.get(i);
        }
      }
    }

    if (!stillValid) {
      ServiceRegistry.textureCache.glBindBuffer(GL30.GL_ARRAY_BUFFER, bufferId);
      // Disable the previously enabled locations before setting up the new ones.
      if (locationCache.size != 0) {
        final int n = attributes.entries.length;
        for (int i = 0; i < n; i++) {
          final int location;
          if ((location = locationCache.get(i)) >= 0) {
            ServiceRegistry.shapeRenderer.glDisableVertexAttribArray(location);
          }
        }
      }
      locationCache.size = 0;

      for (int i = 0; i < numAttributes; i++) {
        final VertexAttribute attribute = attributes.entries[i];
        if (locations == null) {
          locationCache.add(shader.attributeLocations.get(-1, attribute.alias));
        } else {
          locationCache.add(locations[i]);
        }
        final int location;
        // A negative location means the shader has no such attribute, so it is skipped.
        if ((location = locationCache.get(i)) >= 0) {
          ServiceRegistry.shapeRenderer.glEnableVertexAttribArray(location);
          final int tp = attribute.type;
          final int nc = attribute.numComponents;
          final boolean unsg = attribute.normalized;
          final int sz = attributes.vertexSize;
          final int off = attribute.offset;
          ServiceRegistry.shapeRenderer.glVertexAttribPointer(location, nc, tp, unsg, sz, off);
        }
      }
    }

    if (dirty) {
      gl.glBindBuffer(GL30.GL_ARRAY_BUFFER, bufferId);
      // The byte limit follows the float limit; for example, 20 floats give 80 bytes.
      byteBuffer.limit(floatView.limit() * 4);
      gl.glBufferData(GL30.GL_ARRAY_BUFFER, byteBuffer.limit(), byteBuffer, usage);
      dirty = false;
    }

    // Lets setVertices upload directly while this object stays bound.
    bound = true;
  }

  @Override
  public void unbind(final ShaderProgram shader, int[] locations) {
    // Binding handle 0 is enough, because attribute state stays with the vertex array object.
    ServiceRegistry.preferences.bindBuffer(0);
    bound = false;
  }

  @Override
  public void dispose() {
    final GlBufferApi gl = ServiceRegistry.preferences;
    gl.glBindBuffer(GL30.GL_ARRAY_BUFFER, 0);
    gl.glDeleteBuffer(bufferId);
    bufferId = 0;
    if (ownsBuffer) BufferUtils.disposeUnsafeByteBuffer(byteBuffer);

    // -1 means no vertex array handle is held.
    if (vaoHandle != -1) {
      tmpHandle.clear();
      tmpHandle.put(vaoHandle);
      tmpHandle.flip();
      ServiceRegistry.preferences.genTextures(tmpHandle);
      vaoHandle = -1;
    }
  }

  public void createVertexArray() {
    // clear resets the position, so the handle written by the call is read back from index 0.
    tmpHandle.clear();
    ServiceRegistry.preferences.deleteTextures(tmpHandle);
    vaoHandle = tmpHandle.get();
  }
}
