/*
 * Number field whose paste reads the GLFW clipboard and types the text in, splitting multi-line
 * text into separate lines.
 */
package app.ui;

import org.lwjgl.glfw.GLFW;

public final class ClipboardPasteAction extends NumberField {
   @Override
   public final boolean pasteFromClipboard() {
      String text = "";
      // The clipboard is read only when a current window exists; otherwise the empty string is
      // inserted.
      if (ServiceRegistry.platformInfo.currentWindow != null) {
         text = GLFW.glfwGetClipboardString(ServiceRegistry.assetLoader.window.windowHandle);
      }

      if (text != null) {
         // Carriage returns are stripped and key code 66 is pressed after each line, so "a\r\nb"
         // inserts a, presses 66, inserts b and presses 66.
         if (TextFormatter.lineBreakCount(text) > 0) {
            String[] lines = text.replaceAll("\\r", "").split("\\n");
            int count = lines.length;

            for(int i = 0; i < count; ++i) {
               String line = lines[i];
               this.insertText(line);
               this.pressKey(66);
            }

            return true;
         }

         this.insertText(text);
      }

      // Reports true even when the clipboard gave null and nothing was inserted.
      return true;
   }
}
