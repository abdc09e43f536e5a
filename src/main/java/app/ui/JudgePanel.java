/*
 * Centred popup that compares two sides row by row and keeps a running score for each. The
 * constructor builds a grid inside an ActionButton: its columns are left side, headers and right
 * side, and its rows pair each header with that row's cards. judgeRound updates the scores and
 * labels at once but posts the card frame changes through platformInfo, so the visuals follow
 * later. layout keeps the panel centred and lifted above the middle of the screen.
 */
package app.ui;

public final class JudgePanel extends Widget3 {

    public final ActionButton dialog;

    public final TextLabel leftText;
    public final TextLabel rightText;
    public final TextLabel leftScore;
    public final TextLabel rightScore;
    public final Badge[][] cards;
    /**
     * Running totals, index 0 for the left side and 1 for the right; judgeRound adds 2 for a win
     * and 1 to each side for a tie.
     */
    public final int[] scores = new int[2];

    public JudgePanel(String leftName, String rightName) {
        setName("setko-judge");

        dialog = new ActionButton();
        dialog.setName("setko-judge-dialog");
        dialog.resize(450, 270);
        // The panel takes the same 450 by 270 size as the dialog it wraps.
        resize(450, 270);

        leftText = new TextLabel(leftName);
        rightText = new TextLabel(rightName);
        leftScore = new TextLabel("0");
        rightScore = new TextLabel("0");
        TextLabel headerType = new TextLabel(Text.get(206101));
        TextLabel headerTime = new TextLabel(Text.get(206103));
        TextLabel headerWeather = new TextLabel(Text.get(206104));
        TextLabel headerTerrain = new TextLabel(Text.get(206105));
        TextLabel headerOther = new TextLabel(Text.getFormatted(206106, new byte[] {0, 1}, new String[] { "", "" }));

        // Indexed as cards[side][row]: side 0 is left and side 1 is right; rows 0 to 2 line up
        // with the time, weather and terrain headers in the secondary layout.
        cards = new Badge[2][3];
        for (int i = 0; i < 3; i++) {
            cards[0][i] = new Badge(16, 16);
            cards[1][i] = new Badge(16, 16);

            // Each 16 by 16 card is drawn at double scale and shifted 10 to the left.
            cards[0][i].getLayout().setScale(2f);
            cards[1][i].getLayout().setScale(2f);

            cards[0][i].getLayout().setOffset(-10, 0);
            cards[1][i].getLayout().setOffset(-10, 0);
        }

        // Columns: left side, headers, right side
        dialog.setLayout(dialog.createSequentialGroup().stack(
                dialog.horizontalLayout().group(leftText, cards[0][0], cards[0][1], cards[0][2], leftScore),
                dialog.horizontalLayout().group(headerType, headerTime, headerWeather, headerTerrain, headerOther),
                dialog.horizontalLayout().group(rightText, cards[1][0], cards[1][1], cards[1][2], rightScore)));

        // Rows: one per header
        dialog.setSecondaryLayout(dialog.createSequentialGroup().stack(
                dialog.horizontalLayout().group(leftText, headerType, rightText),
                dialog.horizontalLayout().group(cards[0][0], headerTime, cards[1][0]),
                dialog.horizontalLayout().group(cards[0][1], headerWeather, cards[1][1]),
                dialog.horizontalLayout().group(cards[0][2], headerTerrain, cards[1][2]),
                dialog.horizontalLayout().group(leftScore, headerOther, rightScore)));

        // The dialog is attached only after both layouts are set, and its children are added after
        // that.
        addChild(dialog);

        dialog.add(Align.TOP, headerType);
        dialog.add(Align.TOP, headerTime);
        dialog.add(Align.TOP, headerWeather);
        dialog.add(Align.TOP, headerTerrain);
        dialog.add(Align.TOP, headerOther);

        dialog.add(Align.TOP, leftScore);
        dialog.add(Align.TOP, rightScore);

        for (int i = 0; i < 3; i++) {
            dialog.add(Align.TOP, cards[0][i]);
            dialog.add(Align.TOP, cards[1][i]);
        }

        invalidateLayout();
    }

    public final void judgeRound(int i, byte[][] judgeScores) {
        // Compares the two sides' values at index i. For example, left 3 and right 5 from zero
        // totals gives the right side 2 and leaves the scores at 0 to 2.
        if (judgeScores[0][i] == judgeScores[1][i]) {
            scores[0]++;
            scores[1]++;
            // Each lambda captures its own i; frame swaps run later, while the score labels below
            // change immediately.
            ServiceRegistry.platformInfo.post(() -> showTie(i));
        }
        else if (judgeScores[0][i] > judgeScores[1][i]) {
            scores[0] += 2;
            ServiceRegistry.platformInfo.post(() -> showLeftWin(i));
        }
        else {
            scores[1] += 2;
            ServiceRegistry.platformInfo.post(() -> showRightWin(i));
        }
        leftScore.setText2(scores[0] + "");
        rightScore.setText2(scores[1] + "");
    }

    @Override
    public final void layout() {
        // Centres on tutorialState's size and then moves up by 100. For example, a 1280 by 720
        // screen with a 450 by 270 preferred size puts the panel at (415, 125).
        setPosition(
                (GameGlobals.tutorialState.getWidth() / 2) - prefWidth / 2,
                (GameGlobals.tutorialState.getHeight() / 2) - prefHeight / 2 - 100);
    }

    /**
     * Frame 2 marks the winning card and frame 0 the losing one; showTie gives both cards frame 1.
     */
    public final void showRightWin(int i) {
        Registry5 t = Registry5.INSTANCE;
        cards[0][i].layout.setFrames(t.shaders[0]);
        cards[1][i].layout.setFrames(t.shaders[2]);
    }

    public final void showLeftWin(int i) {
        Registry5 t = Registry5.INSTANCE;
        cards[0][i].layout.setFrames(t.shaders[2]);
        cards[1][i].layout.setFrames(t.shaders[0]);
    }

    public final void showTie(int i) {
        Registry5 t = Registry5.INSTANCE;
        cards[0][i].layout.setFrames(t.shaders[1]);
        cards[1][i].layout.setFrames(t.shaders[1]);
    }
}
