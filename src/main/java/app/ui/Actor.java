/*
 * A textured rectangle drawn in 3D space: a GameState whose mesh is a shared quad cached by size
 * and wrap flag, and whose material carries a texture, blending, an alpha test, a diffuse colour
 * and an optional tint. Position, rotation and scale are held as fields; each setter clears dirty,
 * and updateTransform then writes them into transformMatrix once until the next change. advance
 * swaps the texture's region to step a looping keyframe animation. lookAt, applyLookAt and
 * faceCamera build the rotation through static scratch objects that every actor shares.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;

public final class Actor extends GameState {

   public final Vector3 position;
   public final Quaternion rotation;
   public final Vector3 scale;
   /**
    * True once transformMatrix matches position, rotation and scale; each setter sets it false so
    * that the next updateTransform rebuilds the matrix, and repeated calls with no change in
    * between do nothing.
    */
   public boolean dirty;
   public float opacity;
   public TextureRegion sourceRegion;
   public AttributeKey texture;
   public TintComponent tint;
   public KeyframeAnimation pathAnimation;
   public float elapsed;
   public float speed;
   public final int width;
   public final int height;
   public boolean wrapTexture;
   /** The scale HallOfFameScreen gives the sprite before it sets it; nothing in the code reads it back. */
   public float baseScale;
   public final ColorComponent colorAttr;
   /**
    * Quads built with wrap true go here and those built with wrap false go in meshCacheFlip, both
    * keyed by buildMesh's packed size; every actor of that size and flag shares the same Scene.
    */
   public static final IntMap2 meshCache = new IntMap2();
   public static final IntMap2 meshCacheFlip = new IntMap2();
   public float epsilon;
   public ParticleRenderer owner;
   /**
    * Scratch objects shared by all actors; lookAt, applyLookAt and faceCamera overwrite them on
    * each call, so those calls must not run at once on different threads.
    */
   public static final Vector3 tmpOffsetA = new Vector3();
   public static final Vector3 tmpOffsetB = new Vector3();
   public static final Vector3 tmpDir = new Vector3();
   public static final Quaternion tmpPitch = new Quaternion();


   /**
    * Copy form used by clone: it shares the source's texture attribute object and region, so a
    * region change on one shows on both. The transform is not copied and starts at the origin with
    * scale 1. Blending with a 0.01 alpha test is added only if the source has a blend state, and a
    * tint only if the source has one, starting from a fresh value.
    */
   public Actor(Actor source) {
      super(buildMesh(source.width, source.height, source.wrapTexture));
      this.dirty = false;
      this.speed = 1.0F;
      this.epsilon = 0.01F;
      this.owner = null;
      this.width = source.width;
      this.height = source.height;
      this.wrapTexture = source.wrapTexture;
      this.position = new Vector3();
      this.rotation = new Quaternion();
      this.scale = new Vector3(1.0F, 1.0F, 1.0F);
      this.texture = source.texture;
      this.sourceRegion = source.sourceRegion;
      if(source.texture != null) {
         this.attributes.add(source.texture);
      }

      if(source.attributes.containsMask(BlendState.TYPE_ID)) {
         this.attributes.add(new BlendState(1.0F));
         this.attributes.add(new MaterialAttribute(MaterialAttribute.AlphaTest, 0.01F));
      }

      this.attributes.add(this.colorAttr = new ColorComponent(ColorComponent.DIFFUSE, Color.WHITE));
      if(source.tint != null) {
         this.attributes.add(this.tint = new TintComponent(TintComponent.OVERLAY_TYPE, 0));
      }

      this.owner = source.owner;
   }

   /**
    * The size is the sprite's pixel size divided by the renderer's zoom, truncated: a 64 by 32
    * region at zoom 2 gives a 32 by 16 quad.
    */
   public static Actor fromParticles(ParticleRenderer renderer) {
      // The sprite is rendered on first use (after the renderer's zoom is set).
      TextureRegion region = renderer.getSprite();
      float unitScale = renderer.zoom;
      int width = (int)((float)region.regionWidth / unitScale);
      int height = (int)((float)region.regionHeight / unitScale);
      Actor sprite = new Actor(width, height, region, true);
      sprite.owner = renderer;
      return sprite;
   }

   /**
    * Always blended, with an alpha test of 0.1 that drops nearly transparent texels; a tint
    * attribute exists only when tinted is true, and setTint does nothing without it.
    */
   public Actor(int width, int height, TextureRegion region, boolean tinted) {
      super(buildMesh(width, height, true));
      this.dirty = false;
      this.speed = 1.0F;
      this.epsilon = 0.01F;
      this.owner = null;
      this.width = width;
      this.height = height;
      this.wrapTexture = true;
      this.position = new Vector3();
      this.rotation = new Quaternion();
      this.scale = new Vector3(1.0F, 1.0F, 1.0F);
      this.texture = new AttributeKey(AttributeKey.TEXTURE, region);
      this.sourceRegion = region;
      this.attributes.add(this.texture);
      this.attributes.add(new BlendState(1.0F));
      this.attributes.add(new MaterialAttribute(MaterialAttribute.AlphaTest, 0.1F));
      this.attributes.add(this.colorAttr = new ColorComponent(ColorComponent.DIFFUSE, Color.WHITE));
      if(tinted) {
         this.attributes.add(this.tint = new TintComponent(TintComponent.OVERLAY_TYPE, 0));
      }
   }

   public static Actor create(TextureRegion region) {
      return new Actor(region.regionWidth, region.regionHeight, region, false);
   }

   /**
    * The quad size is the first frame scaled and truncated, then the transform scale shrinks it
    * further: a 100 pixel frame with factor 0.5 gives a 50 unit quad drawn at 0.5. Frames last 0.1
    * s each and loop.
    */
   public static Actor animated(TextureRegion[] frames, float scaleFactor) {
      Actor sprite = new Actor((int)((float)frames[0].regionWidth * scaleFactor), (int)((float)frames[0].regionHeight * scaleFactor), frames[0], true);
      (sprite.pathAnimation = new KeyframeAnimation(0.1F, frames)).playMode = PlayMode.LOOP;
      sprite.texture.setRegion(frames[0]);
      sprite.setScale(0.01F);
      sprite.setTint(1.0F, 1.0F, 1.0F, 1.0F);
      return sprite;
   }

   /** Adds an attribute to the actor's material (ShipSpawnAction's portrait glow). */
   public final void add(Attribute attribute) {
      this.attributes.add(attribute);
   }

   /** IntroScene's form: faces the direction with the camera's up vector. */
   public final void drawAt(Vector3 direction, CameraRig.Orientation orientation) {
      applyLookAt(direction, orientation.up());
   }

   /**
    * Skipped while dirty is true, so a setter must run first for a new matrix to be written.
    */
   public final void updateTransform() {
      if(!this.dirty) {
         this.transformMatrix.set(this.position.x, this.position.y, this.position.z, this.rotation.x, this.rotation.y, this.rotation.z, this.rotation.w, this.scale.x, this.scale.y, this.scale.z);
         this.dirty = true;
      }
   }

   /** ItemActor's name for updateTransform (it follows setScale, as in ActorSpriteRenderer). */
   public final void refresh() {
      this.updateTransform();
   }

   /**
    * Elapsed time grows by delta times speed, so a speed of 2 plays the loop twice as fast;
    * without pathAnimation this does nothing.
    */
   public final void advance(float delta) {
      KeyframeAnimation animation;
      if((animation = this.pathAnimation) != null) {
         this.elapsed += delta * this.speed;
         TextureRegion frame = (TextureRegion)animation.getFrame(this.elapsed);
         this.texture.setRegion(frame);
      }
   }

   /**
    * The direction runs from the actor's position to the target and is normalized before it is
    * used.
    */
   public final void lookAt(Vector3 target, Vector3 up) {
      Vector3 direction;
      (direction = tmpDir).x = target.x;
      direction.y = target.y;
      direction.z = target.z;
      direction.sub(this.position.x, this.position.y, this.position.z).nor();
      this.applyLookAt(direction, up);
   }

   /**
    * Faces along +Y whatever the actor's position; the up vector must not be parallel to +Y, or
    * the cross product in applyLookAt is zero.
    */
   public final void lookAtOrigin(Vector3 up) {
      Vector3 direction = tmpDir;
      tmpDir.x = 0.0F;
      direction.y = 1.0F;
      direction.z = 0.0F;
      this.applyLookAt(direction, up);
   }

   /**
    * side is up crossed with direction and realUp is direction crossed with side, both normalized,
    * so the three axes stay at right angles even if up is not. The axes are passed unnormalized,
    * so direction must already be unit length. The transform is rebuilt at once.
    */
   public final void applyLookAt(Vector3 direction, Vector3 up) {
      Vector3 side = tmpOffsetA;
      tmpOffsetA.x = up.x;
      side.y = up.y;
      side.z = up.z;
      side.crs(direction).nor();
      Vector3 realUp = tmpOffsetB;
      tmpOffsetB.x = direction.x;
      realUp.y = direction.y;
      realUp.z = direction.z;
      realUp.crs(tmpOffsetA).nor();
      this.rotation.setFromAxes(false, tmpOffsetA.x, tmpOffsetB.x, direction.x, tmpOffsetA.y, tmpOffsetB.y, direction.y, tmpOffsetA.z, tmpOffsetB.z, direction.z);
      this.dirty = false;
      this.updateTransform();
   }

   /**
    * With flipped true the texture runs from u to u2; with false it starts at u2 with a negative
    * width: for u 0.2 and u2 0.4 that gives startU 0.4 and sizeU -0.2, which mirrors the image
    * horizontally.
    */
   public final void setRegionFlip(boolean flipped) {
      AttributeKey texture = this.texture;
      float startU;
      if(flipped) {
         startU = this.sourceRegion.u;
      } else {
         startU = this.sourceRegion.u2;
      }

      texture.startU = startU;
      float startV;
      texture.startV = startV = this.sourceRegion.v;
      float endU;
      if(flipped) {
         endU = this.sourceRegion.u2;
      } else {
         endU = this.sourceRegion.u;
      }

      texture.sizeU = endU - startU;
      texture.sizeV = this.sourceRegion.v2 - startV;
   }

   /**
    * Without applyBounds only the region is set on the attribute, and the start and size values
    * from earlier calls stay as they were.
    */
   public final void setRegion(TextureRegion region, boolean applyBounds) {
      this.texture.setRegion(region);
      if(applyBounds) {
         float u2 = region.u2;
         float u = region.u;
         float v = region.v;
         float v2 = region.v2;
         AttributeKey texture = this.texture;
         texture.startU = u;
         texture.startV = v;
         texture.sizeU = u2 - u;
         texture.sizeV = v2 - v;
      }
   }

   public final Color getColor() {
      return this.colorAttr != null?this.colorAttr.color:null;
   }

   public final void setTint(float r, float g, float b, float a) {
      if(this.tint != null) {
         this.tint.tint.set(r, g, b, a);
      }
   }

   public final void setPosition(Vector3 source) {
      Vector3 target;
      (target = this.position).x = source.x;
      target.y = source.y;
      target.z = source.z;
      this.dirty = false;
   }

   /** ParticleEmitter's name for setPositionXYZ. */
   public final void setPosition(float x, float y, float z) {
      setPositionXYZ(x, y, z);
   }

   public final void setPositionXYZ(float x, float y, float z) {
      Vector3 target;
      (target = this.position).x = x;
      target.y = y;
      target.z = z;
      this.dirty = false;
   }

   /**
    * z is left as it is; setting the same x and y keeps dirty, so no rebuild follows.
    */
   public final void setScaleXY(float x, float y) {
      if(this.scale.x != x || this.scale.y != y) {
         Vector3 target;
         (target = this.scale).x = x;
         target.y = y;
         this.dirty = false;
      }
   }

   /**
    * Sets all three axes to one value; an unchanged x and y keeps the current matrix.
    */
   public final void setScale(float value) {
      if(this.scale.x != value || this.scale.y != value) {
         Vector3 target;
         (target = this.scale).x = value;
         target.y = value;
         target.z = value;
         this.dirty = false;
      }
   }

   /**
    * Turns the sprite by the camera's absolute yaw (about Y) and pitch (about X), as CameraRig
    * applies them, so it faces the camera.
    */
   public final void faceCamera(float yaw, float pitch) {
      // The yaw quaternion is multiplied by the pitch one, so the pitch turns about X within the
      // frame the yaw has already turned.
      Quaternion pitchTurn = tmpPitch;
      pitchTurn.setFromAxisAngle(Vector3.X, pitch);
      this.rotation.setFromAxisAngle(Vector3.Y, yaw);
      this.rotation.multiply(pitchTurn.x, pitchTurn.y, pitchTurn.z, pitchTurn.w);
      this.dirty = false;
   }

   /**
    * BattleViewBase disposes a unit's shadow with its body. A billboard owns nothing to free (its
    * meshes are the shared meshCache, its region the atlas's), so it only lets go of them.
    */
   public final void dispose() {
      this.sourceRegion = null;
      this.pathAnimation = null;
   }

   /**
    * Each call adds one more glow attribute to the material; opacity keeps the last amount.
    */
   public final void addBlend(Color color, float amount) {
      this.attributes.add(new GlowEffect2(GlowEffect2.GLOW_TYPE, color, amount));
      this.opacity = amount;
   }

   public final void setBlendMode(BlendMode mode) {
      // None drops the blend state (drawn opaque); ADDITIVE adds the source (GL_SRC_ALPHA, GL_ONE);
      // the other modes are the alpha blend the constructor sets (GL_SRC_ALPHA,
      // GL_ONE_MINUS_SRC_ALPHA).
      if(mode == BlendMode.None) {
         this.attributes.removeMask(BlendState.TYPE_ID);
      } else {
         this.attributes.add(new BlendState(770, mode == BlendMode.ADDITIVE ? 1 : 771, 1.0F));
      }
   }

   /** FloatingPrice turns lighting off for its icon; the code doesn't give what reads the flag. */
   public boolean lit = true;

   /** Whether the billboard is meant to show; CharacterRenderer builds its layer sprite hidden. The code doesn't give what reads it. */
   public boolean visible = true;
   /** The draw layer it was given (FieldActor); the code doesn't give what reads it. */
   public int layer;

   public final void setLayer(int layer) {
      this.layer = layer;
   }

   public final void setVisible(boolean visible) {
      this.visible = visible;
   }

   public final void setLit(boolean lit) {
      this.lit = lit;
   }

   public final void setBlend(BlendMode mode) { this.setBlendMode(mode); }

   public final void setBlending(BlendMode mode) { this.setBlendMode(mode); }

   /**
    * true picks BlendMode.enabled, which falls into setBlendMode's alpha blend; false drops the
    * blend state.
    */
   public final void setBlending(boolean enabled) { this.setBlendMode(enabled ? BlendMode.enabled : BlendMode.None); }

   /**
    * Only a real change swaps shapeTransform to the transform of the first component of the first
    * node of the cached mesh for the new flag.
    */
   public final void setWrap(boolean wrap) {
      if(this.wrapTexture != wrap) {
         this.wrapTexture = wrap;
         this.shapeTransform = ((Component)buildMesh(this.width, this.height, wrap).nodes.first().components.first()).transform;
      }
   }

   /**
    * The key packs the absolute width into the high 16 bits and the height into the low 16: a 64
    * by 32 quad gets 0x00400020. Negative sizes share the mesh of their absolute size. The
    * rectangle is centred on the origin at z 0 and has a white diffuse material.
    */
   public static Scene buildMesh(int width, int height, boolean wrap) {
      int absWidth = Math.abs(width);
      int absHeight = Math.abs(height);
      int key = absWidth << 16 | absHeight;
      IntMap2 cache = wrap?meshCache:meshCacheFlip;
      Scene mesh;
      if((mesh = (Scene)cache.get(key)) == null) {
         float halfWidth = (float)absWidth / 2.0F;
         float halfHeight = (float)absHeight / 2.0F;
         MeshBuilder builder = new MeshBuilder();
         ColorTarget material = new ColorTarget(new Attribute[]{new ColorComponent(ColorComponent.DIFFUSE, Color.WHITE)});
         mesh = builder.createRect(-halfWidth, -halfHeight, 0.0F, halfWidth, -halfHeight, 0.0F, halfWidth, halfHeight, 0.0F, -halfWidth, halfHeight, 0.0F, 1.0F, 1.0F, material, (wrap ? 8 : 0) | 0x11);
         cache.insert(cache.insertSlot(key), mesh);
      }

      return mesh;
   }

   /**
    * Returns a copy built by the copy constructor, which shares the texture and starts from a
    * fresh transform.
    */
   @Override
   public final Object clone() {
      return new Actor(this);
   }

}
