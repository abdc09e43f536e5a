package app.ui;

/**
 * The world renderer's shader configuration (AbstractWorldRenderer.shaderConfig, handed to Shader2
 * and the provider). The code never makes one or reads from it, so it has no members of its own.
 */
public final class ShaderConfig {
}
