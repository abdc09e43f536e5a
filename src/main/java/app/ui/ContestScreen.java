/*
 * Runs a contest screen on top of BattleScreen2. The constructor builds one row and one hidden
 * indicator per contest column, refreshSlots copies each contestant's stats into its row, and
 * layout places every widget relative to the screen centre. onUpdate steps a text sequence through
 * phases 0 to 3, gated on resultText's fader, and rewrites the score header whenever contest.score
 * changes. The row widgets move toward the values refreshSlots gives them, and canCancel reports
 * whether they have settled.
 */
package app.ui;

public final class ContestScreen extends BattleScreen2
{
    /**
     * The same step delay AnimatedCounter uses; canCancel waits more than this long after a row's
     * last step before it allows cancelling.
     */
    private static final int STEP_DELAY = 250;
    public final TeamRow[] teamRows;
    public final TextLabel titleLabel;
    public final ScrollingPanel timerBar;
    public final TextLabel resultLabel;
    public final TextLabel resultText;
    public final Widget3 contestFrame;
    public final ContestInfo contest;
    public final Indicator[] teamIndicators;
    public long startedAt;
    public boolean firstLayout;
    public short selectedIndex2;
    
    /**
     * True unless the contest is ready or the viewer is a spectator; layout shows the team rows
     * only when this is false.
     */
    public boolean interactive;
    /**
     * Starts at -1 so the first onUpdate always formats the header, because the score it compares
     * against is clamped to at least 1.
     */
    public int lastScore;
    private static final short TEXT_APPEAR_TIME = 100;
    private static final int EVENT_DESCRIPTION_TIME = 2000;
    private static final int NUM_CHOOSE_MOVE_SCORE = 310266;
    /**
     * -1 means no sequence is running; 0 to 3 are the steps onUpdate handles, and any other value
     * makes onUpdate skip the sequence.
     */
    public byte phase;
    /**
     * Phase 0 keeps its text up until 2000 ms after this time.
     */
    public long phaseStart;
    /**
     * Chooses whose slot and first tile give the names in the phase 3 text.
     */
    public byte teamIndex;

    public ContestScreen(GameRoot root, ContestInfo battleinfo)
    {
        super(root, battleinfo);
        this.lastScore = -1;
        this.phase = -1;
        this.phaseStart = 0L;
        this.teamIndex = 0;
        this.selectedIndex2 = -1;
        this.startedAt = 0L;
        this.firstLayout = true;
    
        this.contest = battleinfo;
        setStyleName("contestgui");
    
        this.interactive = !(battleinfo.ready || battleinfo.spectator);
    
        // refreshSlots indexes these rows by unit index, so contest.units must not be longer than
        // columnCount().
        this.teamRows = new TeamRow[battleinfo.columnCount()];
        for (int i = 0; i < battleinfo.columnCount(); i++) {
            this.teamRows[i] = new TeamRow(this, (byte) i);
        }
    
        this.teamIndicators = new Indicator[battleinfo.columnCount()];
    
        // The indicators start hidden; phases 1 and 2 reveal them.
        for (int i = 0; i < battleinfo.columnCount(); i++) {
            this.teamIndicators[i] = new Indicator(this.contest.getTile((byte) i, (byte) 0), this.contest.getSlot((byte) i).getColor());
            this.addChild(this.teamIndicators[i]);
            this.teamIndicators[i].setVisible(false);
        }
    
        this.resultText = new TextLabel();
        this.resultText.setStyleName("contestresulttext");
        this.addChild(this.resultText);
        this.resultText.setVisible(false);
    
        this.contestFrame = new Widget3();
        this.contestFrame.setStyleName("contest-frame");
        this.contestFrame.setSize(800, 28);
    
        screen.setStyleName("contest-panel");
        actionPanel2.setStyleName("contest-panel");
        cancelTarget.setStyle("contest-button-return");
        bottomLeftWidget.setStyle("contest-button");
    
        titleLabel = new TextLabel(Text.get(1136));
        timerBar = new ScrollingPanel(5).setEffect((short) 21, (short) 0);
        resultLabel = new TextLabel();
        resultLabel.setAlign(Align.RIGHT);
    
        addChild(contestFrame);
        addChild(titleLabel);
        addChild(timerBar);
        addChild(resultLabel);
        // Passing false snaps every bar and counter to its value, so nothing animates when the
        // screen first appears.
        refreshSlots(false);
    }
    

    @Override
    public final void setupBattleUi()
    {
        // A click on the single button runs SelectTask on this screen.
        bottomLeftWidget = new Command2("", "");
        bottomLeftWidget.setStyle("contest-button");
        bottomLeftWidget.setOnClick(new SelectTask(this));
        mapPanels = (new Button[] { bottomLeftWidget });
        setButtons(mapPanels, 1, false, true);
        setActive(false);
        refreshSlots(false);
        // The panel holds the one button, which the selection below looks up among its children.
        screen.setHorizontalGroup(screen.createSequentialGroup(bottomLeftWidget));
        screen.setVerticalGroup(screen.createParallelGroup(bottomLeftWidget));
        screen.setSelectedColumn(screen.columnOf(bottomLeftWidget));
        screen.setSelectedRow(screen.rowOf(bottomLeftWidget));
    }

    @Override
    public final void layout()
    {
        super.layout();
        // Everything hangs off the screen centre; e.g. a 1024x740 screen gives x = 512 and y =
        // (740 - 500) / 4 = 60, so the 800-wide panels start at 112, 396.
        int x = GameGlobals.tutorialState.getScreenWidth() / 2;
        int y = (GameGlobals.tutorialState.getScreenHeight() - 500) / 4;
        
        screen.setSize(800, 115);
        screen.setPosition(x - 400, y + 336);
        actionMenu.setSize(800, 115);
        actionMenu.setPosition(x - 400, y + 336);
        bottomPanel.setSize(800, 115);
        bottomPanel.setPosition(x - 400, y + 336);
        bottomPanel2.setSize(800, 115);
        bottomPanel2.setPosition(x - 400, y + 336);
        battleText.setAlign(Align.TOPLEFT);
        battleText.setPosition(screen.x + 10, screen.y + 20);
        actionPanel2.setSize(800, 115);
        actionPanel2.setPosition(x - 400, y + 336);
        cancelTarget.pack();
        cancelTarget.setPreferredSize(128, 24);
        // Keeps the return button in the bottom-right corner of the action panel after packing it
        // to 128x24.
        cancelTarget.setPosition(actionPanel2.getRight() - cancelTarget.width, actionPanel2.getBottom() - cancelTarget.height);
        
        contestFrame.setPosition(x - 400, y - 26);
        titleLabel.setPosition(-395 + x, -11 + y);
        // Placed 5 px after the title text, so it shifts when the title's width changes.
        timerBar.setPosition(5 + titleLabel.getTextWidth() + (-395 + x), -13 + y - 5);
        // Right-aligned so the label ends 392 px right of centre, whatever the score text's width.
        resultLabel.setPosition(x + 392 - resultLabel.getTextWidth(), -11 + y);
        
        for (byte i = 0; i < this.teamRows.length; i++) {

            TeamRow team = this.teamRows[i];
            // rowIndex comes from the contestant's priority in refreshSlots, so each priority step
            // moves a row down 84 px; the row's other widgets are offset from this frame.
            team.frame.setPosition(100 + x + 4, y + (team.rowIndex * 84));
            team.marker.setPosition(team.frame.x + 150, team.frame.y + 12);
            team.nameLabel.setPosition(team.frame.x + 5, team.frame.y + 12);
            team.iconView.setPosition(team.frame.x + 40, team.frame.y + 30);
            team.scoreBar.setPosition(team.frame.x + 80, team.frame.y + 30);
            team.positionLabel.setPosition(team.frame.x + 220, team.frame.y + 44);
            team.statusIcon.setPosition(team.frame.x + 2, team.frame.y + 67);
            team.counter.setPosition(team.frame.x + 12, team.frame.y + 20);
            team.progressBar.setPosition(team.frame.x + 40, team.frame.y + 70);
            // Rows are shown only to a non-interactive viewer while no phase is running.
            this.teamRows[i].setRowVisible((!interactive && phase == -1));
        }
        for (int i = 0; i < moveButtons.length; i++)
        {
            moveButtons[i].setPreferredSize(200, 50);
            moveButtons[i].setSize(200, 50);
        }
        for (byte j = 0; j < this.teamIndicators.length; j++) {
            // Indicators use the same rowIndex but a 72 px spacing, starting 120 px lower.
            this.teamIndicators[j].setPosition(x + 100, y + 120 + (this.teamRows[j].rowIndex * 72));
        }
        
        // Centred using the current text width, then packed.
        resultText.setPosition(GameGlobals.tutorialState.getScreenWidth() / 2 - resultText.getTextWidth() / 2, y + 420);
        resultText.pack();
    }

    @Override
    public final boolean handleEvent(Event2 e)
    {
        if (!(GameGlobals.tutorialState.allowsInput))
            return super.handleEvent(e);
        // Once the result waits for the player (PenaltyAction's 5084), the confirm key takes it as a click does.
        if (activeOverlay instanceof PenaltyAction.WaitAction)
            return super.handleEvent(e);
        // While a phase runs, a key press accepted by Suit.primary or Suit.secondary is consumed
        // here and never reaches the base handler; all other events still pass through.
        if (phase != -1) {
            if (InputUtil.isKeyEvent(e.type) && e.isPressed())
            {
                if (Suit.primary != null && Suit.primary.accepts(e.keyCode))
                    return true;
                if (Suit.secondary != null && Suit.secondary.accepts(e.keyCode))
                    return true;
            }
        }
        return super.handleEvent(e);
    }

    @Override
    public final void onUpdate(Event dz)
    {
        super.onUpdate(dz);
        // Each phase shows its text once the previous fade is done and advances when its step is complete.
        if (phase >= 0) {
            label0:
            switch (phase) {
            // Phase 0 re-sets its text each update; after 2000 ms it fades out and restarts all
            // four indicator animations. The fixed count of four needs at least four columns.
            case 0: {
                    resultText.fader.fadeTo(Color3.WHITE, TEXT_APPEAR_TIME);
                    resultText.setText2(Text.get(311000));
                    
                    if (Clock.clock > phaseStart +  EVENT_DESCRIPTION_TIME) {
                        resultText.fader.fadeOut(TEXT_APPEAR_TIME);
                        phase++;
                        
                        for (int i = 0; i < 4; i++) {
                            teamIndicators[i].animStart = Clock.clock;
                        }
                    }
                }
                break;
            case 1:  {
                // Phase 1 waits for the fade to end, then calls show(true) on each indicator that
                // is not yet showing that side.
                if (!resultText.fader.fading) {
                    
                    resultText.fader.fadeTo(Color3.WHITE, TEXT_APPEAR_TIME);
                    resultText.setText2(Text.get(311001));
                    
                    int num = 0;
    
                    for (int i = 0; i < 4; i++) {
                        if (!teamIndicators[i].isShown(true))
                            teamIndicators[i].show(true);
                            
                        else
                            num++;
                               
                    }
    
                    // num counts only indicators already shown before this pass, so the phase
                    // advances on a later pass, after every show call has taken effect.
                    if (num == 4) {
                        phase++;
                        for (int i = 0; i < 4; i++) {
                            teamIndicators[i].animStart = Clock.clock;
                        }
    
                        resultText.fader.fadeOut(TEXT_APPEAR_TIME); 
                    }
                }
                break; 
            } 
            case 2: {
                  // Phase 2 does the same for the other side; an indicator counts only when both
                  // sides show.
                  if (!resultText.fader.fading) {
                        resultText.fader.fadeTo(Color3.WHITE, TEXT_APPEAR_TIME);
                        resultText.setText2(Text.get(311002));
                        
                        int num1 = 0;
                        
                        for (int i = 0; i < 4; i++) {
                            if (teamIndicators[i].isShown(true) && teamIndicators[i].isShown(false))
                                    num1++;
                        }
                        
                        for (int i = 0; i < 4; i++) {
                            if (!teamIndicators[i].isShown(false))
                                    teamIndicators[i].show(false);
                        }
    
                        // Unlike the earlier steps, this records the time as it enters phase 3.
                        if (num1 == 4) {
                            phaseStart = Clock.clock;
                            phase = 3;
                            resultText.fader.fadeOut(TEXT_APPEAR_TIME);
                        }
                  }
            }
            
            break;
            case 3: {
                
                // No branch in this method leaves phase 3; its text is set again whenever the
                // fader is idle.
                if (!resultText.fader.fading) {
                    resultText.fader.fadeTo(Color3.WHITE, TEXT_APPEAR_TIME);                    
                    String actorName = "";
                    String unitName = "";
                    
                    BaseActor actor = contest.getSlot(teamIndex);
                    if (actor != null)
                        actorName = actor.getName();
                    
                    Unit unit = contest.getTile(teamIndex, (byte) 0);
                    if (unit != null)
                        unitName = unit.getName();
                        
                        // The names fall back to empty strings when the slot or the tile is null.
                        resultText.setText2(Text.format(311003, new String[] { "", "", actorName, unitName }));
                
                }
                                   
                break;
                
            } 
            default:  {
              break label0;
            } 
          } 
          
        } 
        
        int cs = contest.score;
        
        // A score of 0 or below is shown as 1; e.g. contest.score = -3 displays 1.
        if (cs < 1)
            cs = 1;
        
        // Formats only when the clamped score changes, not on every update.
        if (cs != lastScore) {
            
            lastScore = cs;
            
            String teamText[] = Text.format(NUM_CHOOSE_MOVE_SCORE, new String[] { "", "", cs + "" }).split("\n");
            
            // The format must yield at least two lines; otherwise placeholder text is shown.
            if (teamText.length < 2)
                teamText = (new String[] { "ERROR", "--" });
            
            teamText[0] = teamText[0].toUpperCase();
            resultLabel.setText2(teamText[0]);
            bottomLeftWidget.setTitle(teamText[0]);
            bottomLeftWidget.setSubtitle("");
        } 
    }

    
    

    @Override
    public final void setSideButtons(boolean flag, boolean _flag)
    {
        // The caller's second flag is dropped; false is always passed on.
        super.setSideButtons(flag, false);
    }

    @Override
    public final synchronized void refreshSlots(boolean immediate)
    {
        // Does nothing until the rows have been built.
        if (teamRows == null)
            return;

        // Each unit index i uses teamRows[i]; a null first tile hides that row instead.
        for (int i = 0; i < contest.units.length; i++) {
            Unit contestant = this.contest.getTile((byte) i, (byte) 0);

            if (contestant != null) {
                
                TeamRow row = this.teamRows[i];
                this.teamRows[i].nameLabel.setText2(contestant.getName());
                // Priority sets the row's vertical position in layout.
                this.teamRows[i].rowIndex = contestant.stats.priority;

                // Progress runs out of 1000.
                row.progressBar.targetValue = contestant.stats.originY;
                row.progressBar.maxValue = 1000;
                row.progressBar.started = false;
                if (!immediate) {
                    row.progressBar.currentValue = row.progressBar.targetValue;
                    // Integer maths rounds down to a whole percent first; e.g. target 555 gives
                    // 55500 / 1000 = 55, then 0.55F.
                    row.progressBar.setProgress(row.progressBar.targetValue * 100 / row.progressBar.maxValue / 100.0F);
                }
                // Stats are scaled down by ten and cast to byte; e.g. originX 47 gives index 4.
                row.scoreBar.currentIndex = (byte) (contestant.stats.originX / 10);
                // Resetting the step time makes canCancel wait at least STEP_DELAY, even when
                // nothing moves.
                row.scoreBar.lastStepTime = Clock.clock;
                if (!immediate) {
                    // With immediate false the widget has nothing left to animate; with true the
                    // old target stays and the widget moves on its own.
                    row.scoreBar.targetIndex = row.scoreBar.currentIndex;
                }
                // AnimatedCounter draws targetLevel icons and steps them toward currentLevel; e.g.
                // targetLevel 1 and alignX 40 take three steps over more than 750 ms when
                // immediate is true.
                row.counter.currentLevel = (byte) (contestant.stats.alignX / 10);
                row.counter.lastStepTime = Clock.clock;
                if (!immediate) {
                    row.counter.targetLevel = row.counter.currentLevel;
                }
                row.statusIcon.active = contestant.stats.alignY > 0;

                row.progressBar.refresh();

                row.nameLabel.setLabelFor(null);
                // Replaces the getName() text set above with displayName(true).
                row.nameLabel.text = contestant.displayName(true);
                row.nameLabel.invalidate();
                row.nameLabel.textOffset = 0;

                // A negative fillX clears the icon.
                if (contestant.stats.fillX < 0) {
                    row.iconView.sprite.clearFrames();
                } else {
                    TileSheet sheet = TileSheet.INSTANCE;
                    byte cell = contestant.stats.fillX;
                    // Out-of-range cells fall back to the first one.
                    if (cell < 0 || cell >= sheet.cells.length) {
                        cell = 0;
                    }
                    row.iconView.sprite.setFrames(new Entry2[] { sheet.cells[cell] });
                }
                // fillY 0 to 3 shows a position one higher, e.g. 2 gives "3"; 4 shows "???"; any
                // other value leaves the label empty.
                switch (contestant.stats.fillY) {
                case 0:
                case 1:
                case 2:
                case 3:
                    row.positionLabel.setText2(Text.formatSingle(5204, String.valueOf(contestant.stats.fillY + 1)));
                    break;
                case 4:
                    row.positionLabel.setText2(Text.formatSingle(5204, "???"));
                    break;
                default:
                    row.positionLabel.setText2("");
                    break;
                }
            } else {
                this.teamRows[i].setRowVisible(false);
            }
        }

        // All inherited side panels are hidden on this screen.
        for (SidePanel sidePanel : playerSlots) {
            sidePanel.setAllVisible(false);
        }

        // The stage drives the header's timer bar, which follows the same snap-or-animate rule.
        timerBar.currentIndex = contest.stage;
        timerBar.lastStepTime =  Clock.clock;
        if (!immediate) {
            timerBar.targetIndex = timerBar.currentIndex;
        }
    }

    @Override
    public final boolean canCancel()
    {
        // Only once every visible row has finished animating.
        for (byte i = 0; i < this.teamRows.length; i++) {
            TeamRow teamRow = this.teamRows[i];
            // Hidden rows never block cancelling.
            if (!teamRow.frame.visible || !teamRow.scoreBar.visible) {
                continue;
            }
            // The delay test uses <=, so with lastStepTime 1000 cancelling is refused at clock
            // 1250 and first allowed at 1251.
            if (teamRow.scoreBar.currentIndex != teamRow.scoreBar.targetIndex ||  Clock.clock - teamRow.scoreBar.lastStepTime <= (long) STEP_DELAY) {
                return false;
            }
            // The progress bar must also have reached its target exactly.
            if (teamRow.progressBar.currentValue != teamRow.progressBar.targetValue) {
                return false;
            }
            if (teamRow.counter.currentLevel != teamRow.counter.targetLevel || Clock.clock - teamRow.counter.lastStepTime <= (long) STEP_DELAY)  {
                return false;
            }
        } 
        return true;
    }
}
