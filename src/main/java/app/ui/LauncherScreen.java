/*
 * Loading screen with three panels: status text with an optional progress bar, a message with
 * retry and exit buttons, and a retry footer. On each update, onUpdate runs advanceState, a state
 * machine on the int state field. It reacts once to each new value by comparing it with lastState,
 * and otherwise polls while state is -2, -1 or 0. The state field is also written by executor
 * tasks and button handlers. Text changes go through showProgress, which posts updateStatus to the
 * platform thread. Reaching state 1 may post openMainScreen, which removes this screen and builds
 * the main screen once.
 */
package app.ui;

import java.text.DecimalFormat;

public final class LauncherScreen extends Widget3 {

   public final GameRoot frame;
   /**
    * States advanceState handles: -2 waits for config, -1 waits for the level and shows load
    * progress, 0 waits for PlayStateAnimator, 1 leaves or goes to 6, 2 connects, 3 shows the
    * message panel, 5 hides all panels; no branch handles 4 or 6.
    */
   public int state = -2;
   /**
    * Last state whose entry actions ran; starting equal to state means the initial value is
    * polled, not entered.
    */
   public int lastState = -2;
   /**
    * Counts advanceState calls made while polling state -2.
    */
   public int idleTicks = 0;
   public final ActionButton mainPanel;
   public final TextLabel statusLabel;
   /**
    * Joins mainPanel's layout only when updateStatus gets a non-negative progress.
    */
   public final Condition progressBar;
   public final ActionButton buttonPanel;
   public final TextLabel messageLabel;
   public final Button retryButton;
   public final Button exitButton;
   public final ActionButton footerPanel;
   /**
    * Two decimals, shared by the progress bar text and the loading message, e.g. 45.678 formats as
    * "45.68".
    */
   public final DecimalFormat percentFormat = new DecimalFormat("0.00");

   static {
      LogFactory.getLogger(LauncherScreen.class);
   }

   public LauncherScreen(GameRoot frame) {
      this(frame, -2);
   }

   /**
    * The status panel starts hidden on non-mobile platforms, and the button and footer panels
    * start hidden. Whichever panels a state change shows are made visible later by advanceState or
    * retryLoad.
    */
   public LauncherScreen(GameRoot frame, int initialState) {
      this.setStyleName("logingui");
      this.frame = frame;
      this.state = initialState;
      this.lastState = initialState;
      ActionButton main = new ActionButton();
      this.mainPanel = main;
      main.setStyleName("login-panel");
      this.statusLabel = new TextLabel(Text.getText(74));
      this.progressBar = new Condition();
      main.setHorizontalGroup(main.createParallelGroup(this.statusLabel));
      main.setVerticalGroup(main.createSequentialGroup(this.statusLabel));
      if (!GameGlobals.isMobile()) {
         main.setVisible(false);
      }

      this.addChild(main);
      ActionButton buttons = new ActionButton();
      this.buttonPanel = buttons;
      buttons.setStyleName("login-panel");
      this.messageLabel = new TextLabel("");
      this.retryButton = new Button(Text.getText(Keys.retryKey));
      this.exitButton = new Button(Text.getText(Keys.exitKey));
      // Starts with both buttons; state 3 may rebuild the layout without exit.
      this.layoutButtons(true);
      buttons.setVisible(false);
      this.addChild(buttons);
      ActionButton footer = new ActionButton();
      this.footerPanel = footer;
      footer.setStyleName("login-panel");
      TextLabel footerLabel = new TextLabel("");
      Button footerButton = new Button(Text.getText(Keys.retryKey));
      // Its only action is ending the application loop; the footer label and button are not kept
      // in fields.
      footerButton.setOnClick(LauncherScreen::onFooterRetry);
      GroupBase verticalGroup = footer.createSequentialGroup();
      ProportionalGroup horizontalGroup = footer.createSequentialGroup();
      horizontalGroup.addGroup(footer.createSequentialGroup().addWidget(footerLabel).addGroup(footer.createSequentialGroup().addGap().addWidgets(footerButton).addGap()));
      verticalGroup.addGroup(footer.createParallelGroup(footer.createSequentialGroup().addWidget(footerLabel), footer.createSequentialGroup().addWidgets(footerButton)));
      footer.setVerticalGroup(verticalGroup);
      footer.setHorizontalGroup(horizontalGroup);
      footer.setVisible(false);
      this.addChild(footer);
   }

   /**
    * Packs each panel, then sets its position with Layout4.scaleIndex from the frame's width or
    * height, the panel's packed size, the constant 2 and the frame's inset origin.
    */
   @Override
   public final void layout() {
      Widget3 main = this.mainPanel;
      // Packed before its width and height are read, so the position uses the current size.
      main.pack();
      Widget3 mainTarget = this.mainPanel;
      Widget3 mainFrame = this.frame;
      mainTarget.setPosition(
         Layout4.scaleIndex(mainFrame.getWidth(), this.mainPanel.width, 2, mainFrame.insetLeft + mainFrame.x),
         Layout4.scaleIndex(mainFrame.getHeight(), this.mainPanel.height, 2, mainFrame.insetTop + mainFrame.y)
      );
      Widget3 buttons = this.buttonPanel;
      buttons.pack();
      Widget3 buttonsTarget = this.buttonPanel;
      Widget3 buttonsFrame = this.frame;
      buttonsTarget.setPosition(
         Layout4.scaleIndex(buttonsFrame.getWidth(), this.buttonPanel.width, 2, buttonsFrame.insetLeft + buttonsFrame.x),
         Layout4.scaleIndex(buttonsFrame.getHeight(), this.buttonPanel.height, 2, buttonsFrame.insetTop + buttonsFrame.y)
      );
      Widget3 footer = this.footerPanel;
      footer.pack();
      Widget3 footerTarget = this.footerPanel;
      Widget3 footerFrame = this.frame;
      footerTarget.setPosition(
         Layout4.scaleIndex(footerFrame.getWidth(), this.footerPanel.width, 2, footerFrame.insetLeft + footerFrame.x),
         Layout4.scaleIndex(footerFrame.getHeight(), this.footerPanel.height, 2, footerFrame.insetTop + footerFrame.y)
      );
   }

   /**
    * Can be called from executor threads, because the label and layout work is deferred to the
    * platform thread.
    */
   public final void showProgress(String text, float progress) {
      ServiceRegistry.platformInfo.post(() -> this.updateStatus(text, progress));
   }

   /**
    * Shows the busy text with no bar, swaps the button panel for the status panel, and then sets
    * state 4 and deactivates the score state on the executor.
    */
   public final void retryLoad() {
      this.showProgress(Text.getText(904), -1.0F);
      this.buttonPanel.setVisible(false);
      this.mainPanel.setVisible(true);
      // advanceState has no branch for 4, so the screen stays as set here until another writer
      // changes state.
      TaskRunner.scheduler.executor.execute(() -> {
         this.state = 4;
         GameGlobals.scoreState.setActive(false);
      });
   }

   /**
    * State is advanced before the base update so a change takes effect in the same frame.
    */
   @Override
   public final void onUpdate(Event event) {
      this.advanceState();
      super.onUpdate(event);
   }

   @Override
   public final void paintBackground(Event event) {
      if (GameConfig.applyInsets && GameGlobals.isTouchOrMobile()) {
         ServiceRegistry.assetLoader.getClass();
         ServiceRegistry.assetLoader.getClass();
      }
      // Draws the background paint over this widget's own bounds; with no paint, nothing is drawn.
      Paint paint = this.background;
      if (paint != null) {
         paint.draw(event.canvas, this.animState, this.x, this.y, this.width, this.height);
      }
   }

   /**
    * Rebuilds the button panel's layout from scratch so it can be called again with a different
    * withExit.
    */
   public final void layoutButtons(boolean withExit) {
      this.buttonPanel.clear();
      GroupBase verticalGroup = WrapperFactory.wrap(this.buttonPanel, this.buttonPanel);
      GroupBase horizontalGroup = WrapperFactory.wrap(this.buttonPanel, this.buttonPanel);
      GroupBase labelRow = StreamFactory.wrapStream(this.buttonPanel, this.buttonPanel).addWidget(this.messageLabel);
      GroupBase buttonRow = new ProportionalGroup(this.buttonPanel).addGap();
      // Without exit the row gets null in the exit slot; the same holds for the column array
      // below.
      Widget3[] rowButtons = new Widget3[]{this.retryButton, withExit ? this.exitButton : null};
      horizontalGroup.addGroup(labelRow.addGroup(buttonRow.addWidgets(rowButtons).addGap()));
      GroupBase column = this.buttonPanel.createSequentialGroup(this.messageLabel);
      // The arguments are 20, 20 and 32767, the last being Short.MAX_VALUE.
      column.addGap(20, 20, 32767);
      Widget3[] columnButtons = new Widget3[]{this.retryButton, withExit ? this.exitButton : null};
      verticalGroup.addGroup(column.addGroup(this.buttonPanel.createParallelGroup(columnButtons)));
      this.buttonPanel.setVerticalGroup(verticalGroup);
      this.buttonPanel.setHorizontalGroup(horizontalGroup);
   }

   /**
    * The first part runs entry actions once per new state; the else-if chain polls the states that
    * wait on outside conditions and may set state for the next call.
    */
   public final void advanceState() {
      int current = this.state;
      if (this.lastState != current) {
         this.lastState = current;
         if (current != 1) {
            if (current != 2) {
               if (current != 3) {
                  if (current == 5) {
                     this.buttonPanel.setVisible(false);
                     this.mainPanel.setVisible(false);
                     this.footerPanel.setVisible(false);
                  }
               } else {
                  GameGlobals.scoreState.getClass();
                  // Play can continue once OliveImpl.ticks reaches PlayStateAnimator.minLevel.
                  boolean canContinue = OliveImpl.ticks >= PlayStateAnimator.minLevel;
                  StringBuilder message = new StringBuilder();
                  if (canContinue) {
                     message.append(Text.getText(903));
                  } else {
                     message.append(Text.getText(902));
                  }
                  message.append('\n');
                  this.retryButton.clearListeners();
                  this.retryButton.setOnClick(() -> this.retryLoad());
                  Button exit = this.exitButton;
                  exit.clearListeners();
                  exit.setOnClick(LauncherScreen::onExit);
                  // When play can continue, the exit button becomes a continue button whose click
                  // sets state 1, replacing onExit.
                  if (canContinue) {
                     this.exitButton.setText(Text.getText(921));
                     Button continueButton = this.exitButton;
                     continueButton.clearListeners();
                     continueButton.setOnClick(() -> this.state = 1);
                  }

                  // When online with scores ready, the layout and retry handler stay as set.
                  // Otherwise retry ends the application, and the exit button is dropped
                  // unless play can continue.
                  if (!PlayStateAnimator.offline && GameGlobals.scoreState.isReady()) {
                     message.append(Text.getText(920));
                     message.append("\n\n");
                     message.append(Text.format(918, new StringBuilder().append(PlayStateAnimator.levelTarget).append("").toString()));
                     if (GameGlobals.isAndroid()) {
                        // The key shown uses the fallback key code unless an active achievement
                        // supplies its own.
                        int keyCode = PlayStateAnimator.fallback.keyCode;
                        if (PlayStateAnimator.override != null) {
                           GameGlobals.scoreState.getClass();
                        }

                        AchievementInfo active = PlayStateAnimator.active;
                        if (active != null) {
                           keyCode = active.keyCode;
                        }

                        GameGlobals.scoreState.getClass();
                        message.append("\n\n").append(Text.format(915, Decompressor.keyName(keyCode)));
                     }
                  } else {
                     // This replaces the retryLoad handler set above, so retry here ends the
                     // application.
                     this.retryButton.clearListeners();
                     this.retryButton.setOnClick(LauncherScreen::onRetryDismissed);
                     // With canContinue false, the exit button is left out of the rebuilt layout.
                     this.layoutButtons(canContinue);
                     GameGlobals.selectAndroid();
                     if (!PlayStateAnimator.offline) {
                        message.append(Text.getText(916));
                     } else {
                        message.append(Text.getText(919));
                     }

                     message.append("\n\n");
                     message.append(Text.format(918, new StringBuilder().append(PlayStateAnimator.levelTarget).append("").toString()));
                  }

                  this.messageLabel.setText2(message.toString());
                  this.buttonPanel.setVisible(true);
                  this.mainPanel.setVisible(false);
                  this.footerPanel.setVisible(false);
               }
            } else {
               this.showProgress(Text.getText(Keys.connectingKey), -1.0F);
            }
         } else {
            GameGlobals.scoreState.getClass();
            // With the native bridge loaded, the screen shows offline text and parks in state 6
            // instead of opening the main screen.
            if (PlayStateAnimator.nativeEnabled && NativeBridge.isLoaded()) {
               this.showProgress(Text.getText(Keys.offlineKey), -1.0F);
               this.state = 6;
            } else {
               // Posted because openMainScreen changes the widget tree.
               ServiceRegistry.platformInfo.post(this::openMainScreen);
            }
         }
      } else if (current == -2) {
         // Post-increment compares the old count, so the check first passes on the fifth poll (old
         // value 4 > 3), and only if config is loaded.
         if (this.idleTicks++ > 3 && GameGlobals.defaultConfig.loaded) {
            if (GameGlobals.currentLevel.complete) {
               GameGlobals.defaultConfig.proceed = true;
            } else {
               GameGlobals.defaultConfig.retry();
            }

            this.state = -1;
         }

         // Checked after the branch above, so a failure in the same call overrides state -1 with
         // 5.
         if (GameGlobals.defaultConfig.failed) {
            this.state = 5;
         }
      } else {
         SettingFlags level;
         // Nothing happens in -1 until a current level exists.
         if (current == -1 && (level = GameGlobals.currentLevel) != null) {
            if (level.complete || GameGlobals.defaultConfig.loaded && GameGlobals.defaultConfig.proceed) {
               this.state = 0;
               // With the intro pending and nonzero ticks, state stays 0 while
               // PlayStateAnimator.prepare runs on the executor. Otherwise state jumps straight to
               // 1, so the next call enters 1 from -1 without running state 0's checks.
               if (!IntroFlags.introDone && OliveImpl.ticks != 0) {
                  this.mainPanel.setVisible(true);
                  TaskRunner.scheduler.executor.execute(PlayStateAnimator::prepare);
                  this.showProgress(Text.getText(917), -1.0F);
               } else {
                  this.state = 1;
               }
            }

            if (GameGlobals.defaultConfig.failed) {
               this.state = 5;
            }

            // Progress is shown only when the menu state has registered subsystems, so the inner
            // empty check always sees a non-empty registry.
            ComponentSet2 menu = GameGlobals.menuState;
            if (menu != null && !menu.registry.isEmpty()) {
               this.mainPanel.setVisible(true);
               ComponentSet2 loading = GameGlobals.menuState;
               float progress;
               if (loading.registry.isEmpty()) {
                  progress = 0.0F;
               } else {
                  // Average completion over all subsystems; one without progress data counts as finished.
                  float sum = 0.0F;
                  BagIterator entries = loading.registry.iterator();
                  while (entries.hasNext()) {
                     ProgressState entryProgress = ((Subsystem) entries.next()).progress;
                     if (entryProgress != null) {
                        byte mode = entryProgress.mode;
                        float value;
                        // Modes other than 2 and 4 use step counts. For example, base 3, current
                        // 2, 5 steps and total 5 give (3+2)/(5+5) = 0.5.
                        if (mode != 2 && mode != 4) {
                           if (!entryProgress.done) {
                              int step = entryProgress.current;
                              if (step >= 0) {
                                 value = (float) (entryProgress.base + step) / (entryProgress.steps.length + entryProgress.total);
                              } else {
                                 // Before any step is current, the denominator adds 590 instead of
                                 // total.
                                 value = (float) entryProgress.base / (entryProgress.steps.length + 590);
                              }
                           } else {
                              value = 1.0F;
                           }
                        } else if (!entryProgress.done) {
                           float fraction = 0.0F;
                           int step = entryProgress.current;
                           int total;
                           // Modes 2 and 4 take a fraction current/total when current >= 0 and
                           // total >= 1. For example, bonus 0, current 1, total 2, base 50 and no
                           // steps give ((0+0.5)*100+50)/200 = 0.5.
                           if (step >= 0 && (total = entryProgress.total) >= 1) {
                              fraction = (float) step / total;
                           }
                           float base = entryProgress.base;
                           value = ((entryProgress.bonus + fraction) * 100.0F + base) / (entryProgress.steps.length + 200);
                        } else {
                           value = 1.0F;
                        }
                        sum += value;
                        continue;
                     }
                     // Entries with no progress data add 1.
                     sum += 1.0F;
                  }
                  // Sum divided by subsystem count; three entries at 1, 0.5 and 0 give 0.5.
                  progress = sum / loading.registry.size;
               }

               Runtime runtime = Runtime.getRuntime();
               // Integer division by 1048576 truncates bytes to whole megabytes.
               long usedMb = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;
               long maxMb = runtime.maxMemory() / 1048576L;
               this.showProgress(new StringBuilder().append(Text.format(925, this.percentFormat.format(progress * 100.0F))).append("\nMemory Info: ")
                     .append(usedMb).append(" / ").append(maxMb).append(" MB").toString(), progress);
            }
         } else if (current == 0 && PlayStateAnimator.ready) {
            // Once PlayStateAnimator is ready, state 0 moves to 2 if not yet checked, or to 3 if
            // ticks are below levelTarget and not skipped, or else to 1.
            if (!PlayStateAnimator.checked) {
               this.state = 2;
            } else if (OliveImpl.ticks < PlayStateAnimator.levelTarget && !PlayStateAnimator.skipped) {
               this.state = 3;
            } else {
               this.state = 1;
            }
         }
      }
   }

   public final void openMainScreen() {
      this.frame.removeChild(this);
      GameRoot root = this.frame;
      // The main screen is built only once; later calls just remove this screen again.
      if (root.platform == null) {
         // The game data are in: the avatar renderer's sprites from the addons file, on the render
         // thread since they become textures (the code doesn't say where it loads them).
         GameGlobals.profile.loadAddons();
         root.platform = new MainScreen(root);
         root.showScreen(root.currentScreen(), root.platform);
         if (GameGlobals.currentLevel.complete) {
            root.enterGame();
         } else {
            if (!GameConfig.currentLanguageManual) {
               root.enterMenu();
            }
         }
         // With auto-login the saved login settings sign in at once, behind the "logging in" panel.
         if (LoginConfig.autoLogin) {
            ServiceRegistry.platformInfo.post(new ExitRunnable(root));
         }
      }
   }

   /**
    * Runs on the platform thread and does nothing once the status panel is detached from a root.
    */
   public final void updateStatus(String text, float progress) {
      if (this.mainPanel.getRoot() != null) {
         this.statusLabel.setText2(text);
         // Negative progress means text only: an attached bar is dropped by rebuilding the layout
         // with the label alone, and an unattached bar leaves the layout unchanged.
         if (progress < 0.0F && this.progressBar.getRoot() != null) {
            this.mainPanel.clear();
            this.mainPanel.setHorizontalGroup(this.mainPanel.createParallelGroup(this.statusLabel));
            this.mainPanel.setVerticalGroup(this.mainPanel.createSequentialGroup(this.statusLabel));
         } else {
            if (progress >= 0.0F) {
               // The bar is added to the layout only on the first non-negative call, under the
               // label with the same 20, 20, 32767 gap.
               if (this.progressBar.getRoot() == null) {
                  this.mainPanel.setHorizontalGroup(this.mainPanel.createParallelGroup(this.statusLabel, this.progressBar));
                  GroupBase column = this.mainPanel.createSequentialGroup(this.statusLabel);
                  column.addGap(20, 20, 32767);
                  this.mainPanel.setVerticalGroup(column.addWidget(this.progressBar));
               }

               this.progressBar.setProgress(progress);
               // The fraction is shown as a percentage, e.g. 0.4567 becomes "45.67%".
               this.progressBar.setText(new StringBuilder().append(this.percentFormat.format(progress * 100.0F)).append("%").toString());
            }
         }
      }
   }

   /**
    * All three handlers end the application loop.
    */
   public static void onRetryDismissed() {
      ServiceRegistry.platformInfo.running = false;
   }

   public static void onExit() {
      ServiceRegistry.platformInfo.running = false;
   }

   /**
    * Wired only to the footer panel's button.
    */
   public static void onFooterRetry() {
      ServiceRegistry.platformInfo.running = false;
   }

}
