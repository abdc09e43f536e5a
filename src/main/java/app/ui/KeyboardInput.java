package app.ui;

import com.badlogic.gdx.Input;

public class KeyboardInput implements Marker3, FlagHandler {
   public static final Logger2 logger = LogFactory.getLogger(KeyboardInput.class);
   public Event target = null;
   public final long[] pressTimes = new long[8];
   public final boolean[] pressed = new boolean[8];
   public final LongIntHashMap pressIntervals = new LongIntHashMap();
   public int releaseCount = 0;
   public int flaggedReleaseCount = 0;
   public int quickReleaseCount = 0;
   public int lastKeycode = 0;
   /** The key code of the last press (TabbedScreen reads it). */
   public static int lastCode;
   public int lastModifiers = 0;
   public double repeatRate = 0.0;
   public int repeatCount = 0;
   public byte pointerId = -1;
   public byte pointerIndex = -1;
   public byte touchSlot = -1;
   public byte activePointer = -1;
   public boolean hasPendingEvent = false;
   public JoystickController controller = null;

   public KeyboardInput() {
   }

   public KeyboardInput(int variant) {
      GameGlobals.flagHandler = this;
   }

   // Indices 0-7 are the keys whose press times are tracked; 8-29 are only checked when extended is set.
   public static int keyIndexOf(int keycode, boolean extended) {
      int i;
      Suit binding0;
      if ((binding0 = Suit.binding0) == null || !binding0.matches(keycode)) {
         Suit binding1;
         if ((binding1 = Suit.binding1) == null || !binding1.matches(keycode)) {
            Suit binding2;
            if ((binding2 = Suit.binding2) == null || !binding2.matches(keycode)) {
               Suit binding3;
               if ((binding3 = Suit.binding3) == null || !binding3.matches(keycode)) {
                  Suit binding4;
                  if ((binding4 = Suit.binding4) == null || !binding4.matches(keycode)) {
                     Suit binding5;
                     if ((binding5 = Suit.binding5) == null || !binding5.matches(keycode)) {
                        Suit binding6;
                        if ((binding6 = Suit.binding6) == null || !binding6.matches(keycode)) {
                           Suit binding7;
                           if ((binding7 = Suit.binding7) == null || !binding7.matches(keycode)) {
                              if (extended) {
                                 Suit binding8;
                                 if ((binding8 = Suit.binding8) != null && binding8.matches(keycode)) {
                                    i = 8;
                                 } else {
                                    Suit binding9;
                                    if ((binding9 = Suit.binding9) != null && binding9.matches(keycode)) {
                                       i = 9;
                                    } else {
                                       Suit binding10;
                                       if ((binding10 = Suit.binding10) != null && binding10.matches(keycode)) {
                                          i = 10;
                                       } else {
                                          Suit binding11;
                                          if ((binding11 = Suit.binding11) != null && binding11.matches(keycode)) {
                                             i = 11;
                                          } else {
                                             Suit binding12;
                                             if ((binding12 = Suit.binding12) != null && binding12.matches(keycode)) {
                                                i = 12;
                                             } else {
                                                Suit binding13;
                                                if ((binding13 = Suit.binding13) != null && binding13.matches(keycode)) {
                                                   i = 13;
                                                } else {
                                                   Suit binding14;
                                                   if ((binding14 = Suit.binding14) != null && binding14.matches(keycode)) {
                                                      i = 14;
                                                   } else {
                                                      Suit binding15;
                                                      if ((binding15 = Suit.binding15) != null && binding15.matches(keycode)) {
                                                         i = 15;
                                                      } else {
                                                         Suit binding16;
                                                         if ((binding16 = Suit.binding16) != null && binding16.matches(keycode)) {
                                                            i = 16;
                                                         } else {
                                                            Suit binding17;
                                                            if ((binding17 = Suit.binding17) != null && binding17.matches(keycode)) {
                                                               i = 17;
                                                            } else {
                                                               Suit binding18;
                                                               if ((binding18 = Suit.binding18) != null && binding18.matches(keycode)) {
                                                                  i = 18;
                                                               } else {
                                                                  Suit binding19;
                                                                  if ((binding19 = Suit.binding19) != null && binding19.matches(keycode)) {
                                                                     i = 19;
                                                                  } else {
                                                                     Suit binding20;
                                                                     if ((binding20 = Suit.binding20) != null && binding20.matches(keycode)) {
                                                                        i = 20;
                                                                     } else {
                                                                        Suit binding21;
                                                                        if ((binding21 = Suit.binding21) != null && binding21.matches(keycode)) {
                                                                           i = 21;
                                                                        } else {
                                                                           Suit binding22;
                                                                           if ((binding22 = Suit.binding22) != null && binding22.matches(keycode)) {
                                                                              i = 22;
                                                                           } else {
                                                                              Suit binding23;
                                                                              if ((binding23 = Suit.binding23) != null && binding23.matches(keycode)) {
                                                                                 i = 23;
                                                                              } else {
                                                                                 Suit binding24;
                                                                                 if ((binding24 = Suit.binding24) != null && binding24.matches(keycode)) {
                                                                                    i = 24;
                                                                                 } else {
                                                                                    Suit binding25;
                                                                                    if ((binding25 = Suit.binding25) != null && binding25.matches(keycode)) {
                                                                                       i = 25;
                                                                                    } else {
                                                                                       Suit binding26;
                                                                                       if ((binding26 = Suit.binding26) != null && binding26.matches(keycode)) {
                                                                                          i = 26;
                                                                                       } else {
                                                                                          Suit binding27;
                                                                                          if ((binding27 = Suit.binding27) != null && binding27.matches(keycode)) {
                                                                                             i = 27;
                                                                                          } else {
                                                                                             Suit binding28;
                                                                                             if ((binding28 = Suit.binding28) != null && binding28.matches(keycode)) {
                                                                                                i = 28;
                                                                                             } else {
                                                                                                Suit binding29;
                                                                                                if ((binding29 = Suit.binding29) != null && binding29.matches(keycode)) {
                                                                                                   i = 29;
                                                                                                } else {
                                                                                                   i = -1;
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              } else {
                                 i = -1;
                              }
                           } else {
                              i = 7;
                           }
                        } else {
                           i = 6;
                        }
                     } else {
                        i = 5;
                     }
                  } else {
                     i = 4;
                  }
               } else {
                  i = 3;
               }
            } else {
               i = 2;
            }
         } else {
            i = 1;
         }
      } else {
         i = 0;
      }

      return i;
   }

   public final void trackKey(int keycode, boolean pressed, long timestamp, boolean counted) {
      int idx = keyIndexOf(keycode, false);
      if (idx >= 0) {
         if (pressed) {
            if (!this.pressed[idx]) {
               this.pressed[idx] = true;
               this.pressTimes[idx] = timestamp;
            }
         } else if (this.pressed[idx]) {
            this.pressed[idx] = false;
            // Timestamps are in nanoseconds; the duration is kept in milliseconds.
            int duration = (int)((timestamp - this.pressTimes[idx]) / 1.0E6);
            if (duration == 0) {
               this.quickReleaseCount++;
            }

            this.releaseCount++;
            if (counted) {
               this.flaggedReleaseCount++;
            }

            // Record the press duration under the wall-clock time of the release.
            synchronized(this.pressIntervals) {
               long key = System.currentTimeMillis();
               boolean isSentinel = false;
               int idx2 = this.pressIntervals.insertKey(key);
               if (idx2 < 0) {
                  idx2 = -idx2 - 1;
                  isSentinel = true;
               }

               this.pressIntervals.values[idx2] = duration;
               if (!isSentinel) {
                  this.pressIntervals.addEntry(this.pressIntervals.added);
               }
            }

            this.pressTimes[idx] = 0L;
         }
      }
   }

   public final boolean isPressed(Suit key) {
      if (this.isFixedKey(key.getKeycode())) {
         return true;
      } else {
         if (GameConfig.nativeControllerSupport) {
            InputSystem.poll();

            for(ControllerInputMap map : InputSystem.inputMaps) {
               Marker4 ctrl;
               if ((ctrl = map.controller) != null) {
                  TouchSession ts;
                  if ((ts = (TouchSession)map.entries.get(key)) != null && ts.isPressedBy(ctrl)) {
                     return true;
                  }
               }
            }
         }

         return false;
      }
   }

   public final boolean isFixedKey(int keycode) {
      JoystickController joy;
      if ((joy = this.controller) != null && joy.active) {
         if (keycode == GameConfig.keyA && joy.buttonA.isHoldActive()) {
            return true;
         }

         if (keycode == GameConfig.keyB && joy.buttonB.isHoldActive()) {
            return true;
         }

         if (joy.angle != 0.0F
            && (keycode == GameConfig.keyUp || keycode == GameConfig.keyDown || keycode == GameConfig.keyRight || keycode == GameConfig.keyLeft)
            && joy.isInDirection(keycode)) {
            return true;
         }
      }

      return ServiceRegistry.audioEngine.isKeyPressed(keycode);
   }

   public final String getKeyName(int keycode) {
      return this.keyNameOrDefault(keycode, Text.get(Keys.noKeyLabel));
   }

   public String keyNameOrDefault(int keycode, String defaultValue) {
      if (keycode <= 0) {
         return defaultValue;
      } else if (keycode < 0) {
         throw new IllegalArgumentException("keycode cannot be negative, keycode: " + keycode);
      } else if (keycode > 255) {
         throw new IllegalArgumentException("keycode cannot be greater than 255, keycode: " + keycode);
      } else {
         String label = switch (keycode) {
            case 0 -> "Unknown";
            case 1 -> "Soft Left";
            case 2 -> "Soft Right";
            case 3 -> "Home";
            case 4 -> "Back";
            case 5 -> "Call";
            case 6 -> "End Call";
            case 7 -> "0";
            case 8 -> "1";
            case 9 -> "2";
            case 10 -> "3";
            case 11 -> "4";
            case 12 -> "5";
            case 13 -> "6";
            case 14 -> "7";
            case 15 -> "8";
            case 16 -> "9";
            case 17 -> "*";
            case 18 -> "#";
            case 19 -> "Up";
            case 20 -> "Down";
            case 21 -> "Left";
            case 22 -> "Right";
            case 23 -> "Center";
            case 24 -> "Volume Up";
            case 25 -> "Volume Down";
            case 26 -> "Power";
            case 27 -> "Camera";
            case 28 -> "Clear";
            case 29 -> "A";
            case 30 -> "B";
            case 31 -> "C";
            case 32 -> "D";
            case 33 -> "E";
            case 34 -> "F";
            case 35 -> "G";
            case 36 -> "H";
            case 37 -> "I";
            case 38 -> "J";
            case 39 -> "K";
            case 40 -> "L";
            case 41 -> "M";
            case 42 -> "N";
            case 43 -> "O";
            case 44 -> "P";
            case 45 -> "Q";
            case 46 -> "R";
            case 47 -> "S";
            case 48 -> "T";
            case 49 -> "U";
            case 50 -> "V";
            case 51 -> "W";
            case 52 -> "X";
            case 53 -> "Y";
            case 54 -> "Z";
            case 55 -> ",";
            case 56 -> ".";
            case 57 -> "L-Alt";
            case 58 -> "R-Alt";
            case 59 -> "L-Shift";
            case 60 -> "R-Shift";
            case 61 -> "Tab";
            case 62 -> "Space";
            case 63 -> "SYM";
            case 64 -> "Explorer";
            case 65 -> "Envelope";
            case 66 -> "Enter";
            case 67 -> "Delete";
            case 68 -> "`";
            case 69 -> "-";
            case 70 -> "=";
            case 71 -> "[";
            case 72 -> "]";
            case 73 -> "\\";
            case 74 -> ";";
            case 75 -> "'";
            case 76 -> "/";
            case 77 -> "@";
            case 78 -> "Num";
            case 79 -> "Headset Hook";
            case 80 -> "Focus";
            case 81 -> "Plus";
            case 82 -> "Menu";
            case 83 -> "Notification";
            case 84 -> "Search";
            case 85 -> "Play/Pause";
            case 86 -> "Stop Media";
            case 87 -> "Next Media";
            case 88 -> "Prev Media";
            case 89 -> "Rewind";
            case 90 -> "Fast Forward";
            case 91 -> "Mute";
            case 92 -> "Page Up";
            case 93 -> "Page Down";
            case 94 -> "PICTSYMBOLS";
            case 95 -> "SWITCH_CHARSET";
            case 96 -> "A Button";
            case 97 -> "B Button";
            case 98 -> "C Button";
            case 99 -> "X Button";
            case 100 -> "Y Button";
            case 101 -> "Z Button";
            case 102 -> "L1 Button";
            case 103 -> "R1 Button";
            case 104 -> "L2 Button";
            case 105 -> "R2 Button";
            case 106 -> "Left Thumb";
            case 107 -> "Right Thumb";
            case 108 -> "Start";
            case 109 -> "Select";
            case 110 -> "Button Mode";
            case 111 -> "Escape";
            case 112 -> "Forward Delete";
            case 113, 114 -> null;
            case 115 -> "Caps Lock";
            case 116 -> "Scroll Lock";
            case 117, 118, 119 -> null;
            case 120 -> "Print";
            case 121 -> "Pause";
            case 122 -> null;
            case 123 -> "End";
            case 124 -> "Insert";
            case 125 -> null;
            case 126 -> null;
            case 127 -> null;
            case 128 -> null;
            case 129 -> "L-Ctrl";
            case 130 -> "R-Ctrl";
            case 131 -> "F1";
            case 132 -> "F2";
            case 133 -> "F3";
            case 134 -> "F4";
            case 135 -> "F5";
            case 136 -> "F6";
            case 137 -> "F7";
            case 138 -> "F8";
            case 139 -> "F9";
            case 140 -> "F10";
            case 141 -> "F11";
            case 142 -> "F12";
            case 143 -> "Num Lock";
            case 144 -> "Numpad 0";
            case 145 -> "Numpad 1";
            case 146 -> "Numpad 2";
            case 147 -> "Numpad 3";
            case 148 -> "Numpad 4";
            case 149 -> "Numpad 5";
            case 150 -> "Numpad 6";
            case 151 -> "Numpad 7";
            case 152 -> "Numpad 8";
            case 153 -> "Numpad 9";
            case 154 -> "Num /";
            case 155 -> "Num *";
            case 156 -> "Num -";
            case 157 -> "Num +";
            case 158 -> "Num .";
            case 159 -> "Num ,";
            case 160 -> "Num Enter";
            case 161 -> "Num =";
            case 162 -> "Num (";
            case 163 -> "Num )";
            case 164, 165, 166, 167, 168, 169, 170, 171 -> null;
            case 172 -> null;
            case 173, 174, 175, 176, 177, 178, 179, 180, 181, 182 -> null;
            case 183 -> "F13";
            case 184 -> "F14";
            case 185 -> "F15";
            case 186 -> "F16";
            case 187 -> "F17";
            case 188 -> "F18";
            case 189 -> "F19";
            case 190 -> "F20";
            case 191 -> "F21";
            case 192 -> "F22";
            case 193 -> "F23";
            case 194 -> "F24";
            case 243 -> ":";
            default -> null;
         };
         return label;
      }
   }

   /**
    * Whether a text line (the chat line) or a modal window (the question a scene asks) holds the
    * keys: then they are its own, not the shown scene's (GameHandler.keyHandler), and Escape in the
    * line gives them back (ChatPanel.closeInput).
    */
   public final boolean widgetHasKeys() {
      Widget3 owner = this.target != null ? this.target.getFocusOwner() : null;
      for (Widget3 w = owner; w != null; w = w.parent) {
         if (w.isModal()) {
            return true;
         }
      }
      return owner instanceof NumberField;
   }

   @Override
   public final boolean keyDown(int keycode) {
      // Numpad enter is handled as enter.
      if (keycode == Input.Keys.NUMPAD_ENTER) {
         keycode = Input.Keys.ENTER;
      }

      long now = ServiceRegistry.audioEngine.eventQueue.currentEventTime;
      this.trackKey(keycode, true, now, false);
      lastCode = keycode;
      this.pressMovedKeys = false;
      if (GameGlobals.versionInfo != null && GameGlobals.versionInfo.keyHandler != null && !widgetHasKeys() && GameGlobals.versionInfo.keyHandler.test(true, keycode)) {
         return true;
      }
      char ch = 0;
      if (keycode == Input.Keys.ENTER) {
         ch = 13;
      } else if (keycode == Input.Keys.BACK) {
         keycode = GameConfig.keyB;
      } else if (keycode == Input.Keys.DEL || keycode == Input.Keys.FORWARD_DEL) {
         return true;
      }

      Widget3 owner = this.target.getFocusOwner();
      boolean taken = this.target.keyEvent(keycode, ch, true);
      this.pressMovedKeys = taken && this.target.getFocusOwner() != owner;
      this.widgetKeys.set(keycode, taken);
      return taken;
   }

   /**
    * The keys whose press a widget took (a window's, menu's, selector's or question's arrows), until
    * their release: while held they move what took them, not the player (GameHandler.walkByKeys).
    */
   public final java.util.BitSet widgetKeys = new java.util.BitSet();

   /**
    * Whether the last press was taken and moved the keys to another widget (a window it closed gave
    * them back to the chat line; Enter opened the line): the character it types next (keyTyped)
    * belongs to the press, so it goes nowhere rather than into the widget that holds the keys now.
    */
   public boolean pressMovedKeys;

   @Override
   public final boolean keyUp(int keycode) {
      if (keycode == Input.Keys.NUMPAD_ENTER) {
         keycode = Input.Keys.ENTER;
      }

      long time = ServiceRegistry.audioEngine.eventQueue.currentEventTime;
      this.trackKey(keycode, false, time, false);
      // The character a press types comes before its release: one after it is none of the press's.
      this.pressMovedKeys = false;
      this.widgetKeys.clear(keycode == Input.Keys.BACK ? GameConfig.keyB : keycode);
      if (GameGlobals.versionInfo != null && GameGlobals.versionInfo.keyHandler != null && !widgetHasKeys() && GameGlobals.versionInfo.keyHandler.test(false, keycode)) {
         return true;
      }
      char ch = 0;
      if (keycode == Input.Keys.ENTER) {
         ch = 13;
      } else if (keycode == Input.Keys.BACK) {
         keycode = GameConfig.keyB;
      }

      return this.target.keyEvent(keycode, ch, false);
   }

   @Override
   public final boolean keyTyped(char character) {
      if (this.pressMovedKeys) {
         return true;
      }
      if (character == '\ufeff') {
         return true;
      } else {
         int saved = 0;
         switch (character) {
            case '\b':
               saved = 67;
               break;
            case '\u007f':
               saved = 112;
         }

         // Temporarily fill the shared input event for the typed character, then restore it.
         Event evt;
         Event2 e = (evt = this.target).inputEvent;
         int oldKeyCode = e.keyCode;
         char oldCharCode = e.character;
         e.keyCode = saved;
         e.character = character;
         e.handled = false;
         e.typed = true;
         int origMod = e.modifiers;
         switch (saved) {
            case 57:
               e.modifiers |= 512;
               break;
            case 58:
               e.modifiers |= 1024;
               break;
            case 59:
               e.modifiers |= 1;
               break;
            case 60:
               e.modifiers |= 8;
               break;
            case 129:
               e.modifiers |= 4;
               break;
            case 130:
               e.modifiers |= 32;
         }

         boolean consumed = evt.dispatch(9);
         consumed |= evt.dispatch(10);
         e = evt.inputEvent;
         e.typed = false;
         e.modifiers = origMod;
         e.keyCode = oldKeyCode;
         e.character = oldCharCode;
         return consumed;
      }
   }

   @Override
   public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
      return this.target.pointerEvent(screenX, screenY, button, true);
   }

   @Override
   public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
      this.target.pointerEvent(screenX, screenY, -1, false);
      return this.target.pointerEvent(screenX, screenY, button, false);
   }

   @Override
   public final boolean touchDragged(int screenX, int screenY, int pointer) {
      return this.target.pointerEvent(screenX, screenY, -1, true);
   }

   @Override
   public final boolean mouseMoved(int screenX, int screenY) {
      return this.target.pointerEvent(screenX, screenY, -1, false);
   }

   @Override
   public final boolean scrolled(float amountX, float amountY) {
      this.target.inputEvent.scrollAmount = -((int)amountY);
      int type = 8;
      Widget3 widget;
      if (this.target.hasScrollFocus) {
         widget = this.target.scrollFocus;
      } else {
         widget = null;
      }

      boolean result = this.target.dispatchTo(type, widget) != null;
      this.target.inputEvent.scrollAmount = 0;
      return result;
   }

   @Override
   public final boolean setFlagged(int keycode, boolean state) {
      if (this.target == null) {
         return false;
      } else if (!GameGlobals.tutorialState.allowsInput && state) {
         return false;
      } else if (state && keyIndexOf(keycode, false) != -1 && this.pressed[keyIndexOf(keycode, false)]) {
         return false;
      } else {
         try {
            this.target.keyEvent(keycode, '\u0000', state);
         } catch (Exception e) {
            logger.error("", e);
         }

         this.trackKey(keycode, state, System.nanoTime(), true);
         return true;
      }
   }

   @Override
   public final boolean clearFlagged(int keycode, boolean state) {
      if (this.target == null) {
         return false;
      } else if (!GameGlobals.tutorialState.allowsInput && state) {
         return false;
      } else if (state && keyIndexOf(keycode, false) != -1 && this.pressed[keyIndexOf(keycode, false)]) {
         return false;
      } else {
         try {
            this.target.keyEvent(keycode, '\u0000', state);
         } catch (Exception e) {
            logger.error("", e);
         }

         this.trackKey(keycode, state, System.nanoTime(), false);
         return true;
      }
   }

   public void reset() {
   }

   public final boolean consumeEventFlag() {
      if (this.hasPendingEvent) {
         this.hasPendingEvent = false;
         return true;
      } else {
         return false;
      }
   }
}
