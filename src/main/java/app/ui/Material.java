/*
 * Holds the texture slots and scalar parameters of a surface. Every field is public, and any field
 * that is not set stays null or 0.
 */
package app.ui;

public class Material {
    public Drawable2 diffuseTexture;
    public Drawable2 specularTexture;
    public Drawable2 normalTexture;
    public Drawable2 emissiveTexture;
    public Drawable2 ambientTexture;
    public Drawable2 reflectionTexture;
    public Drawable2 bumpTexture;
    public Drawable2 occlusionTexture; // ambient occlusion

    // The shininess of the material
    public float shininess;
    // Opacity
    public float opacity;
    // Alpha test cutoff
    public float alphaTest;

    // PBR roughness
    public float roughness;
    // PBR metallicity
    public float metallic;
    // Index of refraction
    public float refraction;

    /**
     * Leaves every texture null and every scalar 0.
     */
    public Material() {

    }

    /**
     * Sets only the diffuse, specular and ambient slots; the other textures stay null and the
     * scalars 0.
     */
    public Material(Drawable2 diffuse, Drawable2 specular, Drawable2 ambient) {
        this.diffuseTexture = diffuse;
        this.specularTexture = specular;
        this.ambientTexture = ambient;
    }

    /**
     * Copies each field of the given material. Textures are shared as references rather than
     * duplicated, so both materials point at the same Drawable2 objects. A null argument throws
     * NullPointerException.
     */
    public Material(Material material) {
        this.diffuseTexture = material.diffuseTexture;
        this.specularTexture = material.specularTexture;
        this.normalTexture = material.normalTexture;
        this.emissiveTexture = material.emissiveTexture;
        this.ambientTexture = material.ambientTexture;
        this.reflectionTexture = material.reflectionTexture;
        this.bumpTexture = material.bumpTexture;
        this.occlusionTexture = material.occlusionTexture;
        this.shininess = material.shininess;
        this.opacity = material.opacity;
        this.alphaTest = material.alphaTest;
        this.roughness = material.roughness;
        this.metallic = material.metallic;
        this.refraction = material.refraction;
    }
}
