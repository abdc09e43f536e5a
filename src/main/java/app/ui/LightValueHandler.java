package app.ui;

public final class LightValueHandler extends EntityManager {
   public final Sprite pointer;

   public LightValueHandler(RoadBuilder builder) {
      super(builder);
      this.pointer = SpriteFactory.getInstance().createCursorSprite();
      this.pointer.position.set(3.25F, -0.01F, 2.3625F);
      this.addEntity(this.pointer);
   }

   @Override
   public final void processShorts(short[] values) {
      // An empty array is ignored, and only the first value selects an action.
      if (values.length < 1) {
         return;
      }

      switch(values[0]) {
      case 386:
         // 386 plays at speed 1e8, so the next update jumps to the animation's end, while 389 plays at
         // speed 1.
         this.pointer.speed = 1.0E8F;
         this.pointer.play(0, false, null);
         return;
      case 389:
         this.pointer.speed = 1.0F;
         this.pointer.play(0, false, null);
      default:
      }
   }
}
