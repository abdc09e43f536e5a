package app.ui;

import org.lwjgl.glfw.GLFWCharCallback;

/**
 * Forwards typed characters to the input state and stamps each one with the nanosecond time it
 * arrived.
 */
public final class CharInputCallback extends GLFWCharCallback {
   public final InputState inputHandler;

   public CharInputCallback(InputState handler) {
      this.inputHandler = handler;
   }

   @Override
   public final void invoke(long window, int codepoint) {
      // Characters in the 0xF700 block are ignored
      if((codepoint & 0xff00) != 0xf700) {
         InputState state = this.inputHandler;
         // Casting to char keeps only the low 16 bits, so code points above the basic plane are
         // truncated.
         char character = (char)codepoint;
         state.lastChar = character;
         // Every accepted character asks the window for a redraw.
         state.window.requestRedraw();
         this.inputHandler.eventQueue.push(character, System.nanoTime());
      }

   }
}
