/*
 * Turns an on-screen stick and two buttons into key presses. updateLayout sizes and places the
 * widgets from GameConfig. updateState, run each frame, reads the stick offset and the button
 * holds and sends each change to GameGlobals.audioState.setKeyState. The stick angle picks at most
 * one direction through isInDirection, which gives the held direction a wider sector so it does
 * not flicker at the boundaries.
 */
package app.ui;

public final class JoystickController {
   /**
    * Last reported state per key, in the order A, B, up, down, left, right, so that only changes
    * are sent.
    */
   public final boolean[] lastPressed = new boolean[6];
   public Batch2 batch;
   public ScaledScreen screen;
   public ViewportCamera camera;
   public boolean active = false;
   public boolean upActive;
   public boolean downActive;
   public boolean leftActive;
   public boolean rightActive;
   /**
    * Stick direction in degrees within [0, 360); 0 also stands for an inactive stick or a zero
    * offset.
    */
   public float angle;
   public boolean abReversed;
   public float abScale = 1.0F;
   public float dpadScale = 1.0F;
   public final KeyboardInput source;
   /**
    * Index 0 is shown when idle, 1 for left, 2 for right, 3 for down and 4 for up.
    */
   public Part[] parts;
   /**
    * -1 when no direction is held; otherwise 0 up, 1 right, 2 left, 3 down.
    */
   public byte direction;
   public SlotPair pair;
   public ImageButtonWidget buttonA;
   public ImageButtonWidget buttonB;
   public StickIndicator stick;
   public Vector2 stickPosition;
   public EntityWorld focus;
   public ItemEntry2 binding;
   public final Vector2 scratchVector = new Vector2();

   static {
      LogFactory.getLogger(JoystickController.class);
   }

   public final void updateLayout() {
      // The screen is resized first, so the positions below use its current width and height.
      this.screen.onResize(ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight());
      this.abReversed = GameConfig.abReversed;
      this.abScale = GameConfig.abScale;
      this.dpadScale = GameConfig.dpadScale;
      float stickSize = this.dpadScale * 250.0F;
      this.stick.setBounds(25.0F, 25.0F, stickSize, stickSize);
      StickIndicator indicator = this.stick;
      // Half the stick size times dpadDeadzone: a scale of 1 and a deadzone of 0.2 give 25.
      float deadzoneRadius = Math.min(this.dpadScale * 250.0F / 2.0F, this.dpadScale * 250.0F / 2.0F) * GameConfig.dpadDeadzone;
      // Only a negative radius is refused, which needs a negative scale or deadzone.
      if (deadzoneRadius < 0.0F) {
         throw new IllegalArgumentException("deadzoneRadius must be > 0");
      } else {
         indicator.deadzoneRadius = deadzoneRadius;
         indicator.deadzoneEnabled = true;
         float buttonSize = this.abScale * 120.0F;
         this.buttonA.setSize(buttonSize, buttonSize);
         buttonSize = this.abScale * 120.0F;
         this.buttonB.setSize(buttonSize, buttonSize);
         this.stick.setPosition(100.0F, (int)this.screen.height - this.stick.height - 100.0F);
         // In normal order A sits left of B, both at screen.height - 220; reversed, B sits left of
         // A at screen.height - 120 minus B's height. With 120-wide buttons the left one is at
         // width - 420 and the right one at width - 270.
         if (!GameConfig.abReversed) {
            float x = (int)this.screen.width - this.buttonA.width - 30.0F - this.buttonB.width - 150.0F;
            this.buttonA.setPosition(x, (int)this.screen.height - 220);
            x = (int)this.screen.width - this.buttonB.width - 30.0F - 120.0F;
            this.buttonB.setPosition(x, (int)this.screen.height - 220);
         } else {
            float x = (int)this.screen.width - this.buttonB.width - 30.0F - this.buttonB.width - 150.0F;
            this.buttonB.setPosition(x, (int)this.screen.height - 120 - this.buttonB.height);
            x = (int)this.screen.width - this.buttonA.width - 30.0F - 120.0F;
            this.buttonA.setPosition(x, (int)this.screen.height - 120 - this.buttonB.height);
         }

      }
   }

   public final void updateState() {
      // Buttons count as pressed only while the controller is active.
      boolean pressedA = this.active && this.buttonA.isHoldActive();
      boolean pressedB = this.active && this.buttonB.isHoldActive();
      // Each button is reported once when pressed and once when released, by comparison with
      // lastPressed.
      if (pressedA) {
         if (!this.lastPressed[0]) {
            this.lastPressed[0] = true;
            GameGlobals.audioState.setKeyState(GameConfig.keyA, true);
         }
      } else if (this.lastPressed[0]) {
         this.lastPressed[0] = false;
         GameGlobals.audioState.setKeyState(GameConfig.keyA, false);
      }

      if (pressedB) {
         if (!this.lastPressed[1]) {
            this.lastPressed[1] = true;
            GameGlobals.audioState.setKeyState(GameConfig.keyB, true);
         }
      } else if (this.lastPressed[1]) {
         this.lastPressed[1] = false;
         GameGlobals.audioState.setKeyState(GameConfig.keyB, false);
      }

      this.downActive = this.upActive = this.leftActive = this.rightActive = false;
      float stickAngle = 0.0F;
      if (this.active) {
         Vector2 position = this.stickPosition;
         Vector2 offset = this.stick.offset;
         float x = offset.x;
         float y = offset.y;
         position.x = x;
         position.y = y;
         // Radians to degrees, kept in the range [0, 360).
         stickAngle = (float)Math.atan2((double)y, (double)x) * 57.295776F;
         if (stickAngle < 0.0F) {
            stickAngle += 360.0F;
         }
      }

      this.angle = stickAngle;
      // An angle of exactly 0 selects nothing. Down, left, right and up are tried in that order,
      // so down wins where the widened sectors overlap.
      if (this.angle > 0.0F) {
         if (this.isInDirection(GameConfig.keyDown)) {
            this.downActive = true;
            this.direction = 3;
            this.pair.first = this.parts[3];
         } else if (this.isInDirection(GameConfig.keyLeft)) {
            this.leftActive = true;
            this.direction = 2;
            this.pair.first = this.parts[1];
         } else if (this.isInDirection(GameConfig.keyRight)) {
            this.direction = 1;
            this.rightActive = true;
            this.pair.first = this.parts[2];
         } else if (this.isInDirection(GameConfig.keyUp)) {
            this.direction = 0;
            this.upActive = true;
            this.pair.first = this.parts[4];
         }
      }

      // The else-if chain sends at most one direction change per call; a second change is sent on
      // a later frame.
      if (this.lastPressed[2] != this.upActive) {
         this.lastPressed[2] = this.upActive;
         GameGlobals.audioState.setKeyState(GameConfig.keyUp, this.upActive);
      } else if (this.lastPressed[3] != this.downActive) {
         this.lastPressed[3] = this.downActive;
         GameGlobals.audioState.setKeyState(GameConfig.keyDown, this.downActive);
      } else if (this.lastPressed[4] != this.leftActive) {
         this.lastPressed[4] = this.leftActive;
         GameGlobals.audioState.setKeyState(GameConfig.keyLeft, this.leftActive);
      } else if (this.lastPressed[5] != this.rightActive) {
         this.lastPressed[5] = this.rightActive;
         GameGlobals.audioState.setKeyState(GameConfig.keyRight, this.rightActive);
      }

      // With no direction held, the idle part shows, direction goes back to -1 and the direction
      // entries of lastPressed are cleared directly.
      if (!this.downActive && !this.upActive && !this.leftActive && !this.rightActive) {
         this.pair.first = this.parts[0];
         this.direction = -1;
         this.lastPressed[2] = this.lastPressed[3] = this.lastPressed[4] = this.lastPressed[5] = false;
      }

   }

   // While a direction is held, its sector is widened by the sticky margin.
   public final boolean isInDirection(int key) {
      // The margin is 0 while no direction is held, and dpadStickyStrength otherwise.
      int margin = this.direction == -1 ? 0 : GameConfig.dpadStickyStrength;
      // Down covers 45 to 136 degrees when idle. With down held and a margin of 10, down keeps 36
      // to 145, while a fresh left check needs 145 to 216. Right wraps through 0, so its range is
      // tested with or.
      return key == GameConfig.keyDown && (this.direction == 3 && this.angle >= (float)(46 - margin) && this.angle <= (float)(135 + margin) || this.angle >= (float)(45 + margin) && this.angle <= (float)(136 - margin)) || key == GameConfig.keyLeft && (this.direction == 2 && this.angle >= (float)(136 - margin) && this.angle <= (float)(225 + margin) || this.angle >= (float)(135 + margin) && this.angle <= (float)(226 - margin)) || key == GameConfig.keyRight && (this.direction == 1 && (this.angle >= (float)(316 - margin) || this.angle <= (float)(45 + margin)) || this.angle >= (float)(315 + margin) || this.angle <= (float)(46 - margin)) || key == GameConfig.keyUp && (this.direction == 0 && this.angle >= (float)(226 - margin) && this.angle <= (float)(315 + margin) || this.angle >= (float)(225 + margin) && this.angle <= (float)(316 - margin));
   }

   /**
    * batch, screen, stick, the buttons, pair, parts and stickPosition are not set here and must be
    * assigned before updateLayout or updateState runs.
    */
   public JoystickController(KeyboardInput source) {
      // The value is read but not used.
      int touchMode = GameConfig.touchMode;
      this.source = source;
   }
}
