/*
 * A Poolable style record that holds per-state Defaults and boxed visual settings, seeded from a
 * shared default instance. defaultInstance builds that instance lazily and rebuilds it whenever
 * ServiceRegistry.soundHandler changes identity. The constructor and reset copy the defaults in
 * with copyFrom, while mergeFrom layers another style's non-null settings on top. Width, height,
 * origin, label and the frame timing fields lie outside both copy paths.
 */
package app.ui;

import com.badlogic.gdx.utils.Pool.Poolable;

public final class StyleState implements Poolable {
   public static final Float ZERO_FLOAT = 0.0F;
   public static final Integer ZERO_INT = 0;
   /**
    * Set to 1 by the static block at the end, after the two zero constants above are initialized
    * in declaration order.
    */
   public static final Integer ONE_INT;
   public static final Integer UNIT_INT;
   public static FileResolver cachedSource;
   public static StyleState defaults;
   /**
    * Guards defaultInstance while it constructs the new defaults, because the constructor calls
    * defaultInstance again; without this flag that call would recurse.
    */
   private static boolean building;
   public Defaults normal;
   public Defaults hover;
   public Defaults pressed;
   public Defaults disabled;
   public Defaults focused;
   public Defaults selected;
   public Defaults checked;
   public Defaults checkedHover;
   public Defaults checkedPressed;
   public Defaults checkedDisabled;
   public Defaults indeterminate;
   public Defaults indeterminateHover;
   public Defaults indeterminatePressed;
   public Defaults indeterminateDisabled;
   public Float alpha;
   public Float scale;
   public Integer rotation;
   public Integer offsetX;
   public Integer offsetY;
   public Integer zIndex;
   public Boolean wrap;
   public Boolean clip;
   public float width;
   public float height;
   public float originX;
   public float originY;
   public boolean dirty;
   public EvalContext label;
   /**
    * Starts at -1, and reset puts it back to -1.
    */
   public int activeFrame = -1;
   public float speed;
   public int frameCount;
   public float duration;
   public int frameIndex;
   public float startTime;
   public float endTime;

   @Override
   public final void reset() {
      // Only label, dirty and activeFrame are cleared here; the sizes, origin and frame timing
      // fields keep their pooled values.
      this.label = null;
      this.dirty = false;
      this.activeFrame = -1;
      this.copyFrom(defaultInstance());
   }

   /**
    * Copies the 22 style fields by reference, including nulls, so Defaults objects and boxed
    * values end up shared with other.
    */
   public final void copyFrom(StyleState other) {
      this.normal = other.normal;
      this.hover = other.hover;
      this.pressed = other.pressed;
      this.disabled = other.disabled;
      this.focused = other.focused;
      this.selected = other.selected;
      this.checked = other.checked;
      this.checkedHover = other.checkedHover;
      this.checkedPressed = other.checkedPressed;
      this.checkedDisabled = other.checkedDisabled;
      this.indeterminate = other.indeterminate;
      this.indeterminateHover = other.indeterminateHover;
      this.indeterminatePressed = other.indeterminatePressed;
      this.indeterminateDisabled = other.indeterminateDisabled;
      this.alpha = other.alpha;
      this.scale = other.scale;
      this.rotation = other.rotation;
      this.offsetX = other.offsetX;
      this.offsetY = other.offsetY;
      this.zIndex = other.zIndex;
      this.wrap = other.wrap;
      this.clip = other.clip;
   }

   public final void mergeFrom(StyleState other) {
      // A null other does nothing, and each field is taken only when other's value is non-null:
      // alpha 0.5 with scale null sets alpha and keeps this style's scale.
      if(other != null) {
         if(other.normal != null) {
            this.normal = other.normal;
         }

         if(other.hover != null) {
            this.hover = other.hover;
         }

         if(other.pressed != null) {
            this.pressed = other.pressed;
         }

         if(other.disabled != null) {
            this.disabled = other.disabled;
         }

         if(other.focused != null) {
            this.focused = other.focused;
         }

         if(other.selected != null) {
            this.selected = other.selected;
         }

         if(other.checked != null) {
            this.checked = other.checked;
         }

         if(other.checkedHover != null) {
            this.checkedHover = other.checkedHover;
         }

         if(other.checkedPressed != null) {
            this.checkedPressed = other.checkedPressed;
         }

         if(other.checkedDisabled != null) {
            this.checkedDisabled = other.checkedDisabled;
         }

         if(other.indeterminate != null) {
            this.indeterminate = other.indeterminate;
         }

         if(other.indeterminateHover != null) {
            this.indeterminateHover = other.indeterminateHover;
         }

         if(other.indeterminatePressed != null) {
            this.indeterminatePressed = other.indeterminatePressed;
         }

         if(other.indeterminateDisabled != null) {
            this.indeterminateDisabled = other.indeterminateDisabled;
         }

         if(other.alpha != null) {
            this.alpha = other.alpha;
         }

         if(other.scale != null) {
            this.scale = other.scale;
         }

         if(other.rotation != null) {
            this.rotation = other.rotation;
         }

         if(other.offsetX != null) {
            this.offsetX = other.offsetX;
         }

         if(other.offsetY != null) {
            this.offsetY = other.offsetY;
         }

         if(other.zIndex != null) {
            this.zIndex = other.zIndex;
         }

         if(other.wrap != null) {
            this.wrap = other.wrap;
         }

         if(other.clip != null) {
            this.clip = other.clip;
         }

      }
   }

   @Override
   public final String toString() {
      return this.label != null?this.label.toString():super.toString();
   }

   public StyleState() {
      StyleState base;
      // During the first build of the defaults, defaultInstance returns null here, so the new
      // defaults start empty before their fields are set; on later rebuilds the constructor copies
      // the previous defaults first.
      if((base = defaultInstance()) != null) {
         this.copyFrom(base);
      }

   }

   public static StyleState defaultInstance() {
      // rebuilt whenever the registered source changes
      if(!building && (cachedSource == null || cachedSource != ServiceRegistry.soundHandler)) {
         cachedSource = ServiceRegistry.soundHandler;
         building = true;
         // Construction runs with building set, so the constructor's own defaultInstance call
         // returns the old defaults instead of starting another build.
         defaults = new StyleState();
         building = false;
         defaults.normal = Defaults.TILE_BUILDER;
         defaults.hover = Defaults.SPRITE_BUILDER;
         defaults.pressed = Defaults.CAMERA_BUILDER;
         defaults.disabled = Defaults.MAP_BUILDER;
         defaults.focused = Defaults.SOUND_BUILDER;
         defaults.selected = Defaults.WORLD_BUILDER;
         defaults.checked = Defaults.ZERO;
         defaults.checkedHover = Defaults.ZERO;
         defaults.checkedPressed = Defaults.ZERO;
         defaults.checkedDisabled = Defaults.ZERO;
         defaults.indeterminate = Defaults.ZERO;
         defaults.indeterminateHover = Defaults.ZERO;
         defaults.indeterminatePressed = Defaults.ZERO;
         defaults.indeterminateDisabled = Defaults.ZERO;
         defaults.alpha = ZERO_FLOAT;
         defaults.scale = ZERO_FLOAT;
         defaults.rotation = UNIT_INT;
         defaults.offsetX = ZERO_INT;
         defaults.offsetY = ZERO_INT;
         defaults.zIndex = ONE_INT;
         // wrap and clip stay null, so copies inherit null, and a later mergeFrom sets them only
         // when the other style has them.
         defaults.wrap = null;
         defaults.clip = null;
      }

      return defaults;
   }

   static {
      // Both fields refer to the same boxed 1.
      UNIT_INT = ONE_INT = 1;
   }
}
