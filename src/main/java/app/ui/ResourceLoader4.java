/*
 * Builds a GlslShaderProgram for each renderable and shares one cache with both source resolution
 * and the program.
 */
package app.ui;

public final class ResourceLoader4 extends ShaderProvider {
  public final EmptyHolder cache = new EmptyHolder();
  
  @Override
  public final Shader createShader(Renderable2 renderable) {
    return new GlslShaderProgram(renderable, this.cache, GlslShaderProgram.resolveSource(renderable, this.cache));
  }
}
