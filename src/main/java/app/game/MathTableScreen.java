/*
 * Shows a slide-in counting panel: a toolbar column beside a colored box, and a group of ball
 * buttons that can be dragged one at a time and snapped back into a grid. The constructor sizes
 * the screen to the game world and calls buildUi, which creates the toolbar buttons, the labels
 * and the ball area, then calls createBalls. createBalls picks 50 or 7 balls depending on whether
 * the premium item is purchased and works out columns and rows, and arrangeBalls uses those to
 * tween each ball to its grid cell. The refresh, toggle and info buttons each play a short scale
 * pulse before their action runs, and onSettingsChanged rebuilds the balls once the purchase
 * applies.
 */
package app.game;

import app.billing.Game;
import app.settings.Settings;
import app.settings.TextUtil;

import game.farm.PausableGroup;
import game.farm.PausableImage;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;






public class MathTableScreen extends PausableGroup {

    private PausableImage toolbar;
    private Image boxImage;
    private Image closeButton;
    private Image refreshButton;
    private Group ballArea;
    /**
     * columns and rows are set only in createBalls and read by arrangeBalls; rows is rounded up so
     * rows * columns is at least ballCount and every ball gets a cell.
     */
    private int columns, rows;
    private int ballCount;
    private Image moveButton;
    private ImageButton toggleButton;
    private ImageButton.ImageButtonStyle ballStyle;
    private Image infoButton;
    private Label infoPanel;
    private int levelIndex;
    private Label dragHint;
    private Label closeHint;
    /**
     * The drag listeners look their ball up by index in this array, so it must hold the buttons of
     * the latest createBalls call in creation order.
     */
    private Array<ImageButton> balls = new Array<ImageButton>();
    private boolean tutorialEnabled = false;
    /**
     * onSettingsChanged compares balls.size with largeBallCount to tell whether the large set is
     * already built.
     */
    private int largeBallCount = 50;
    private int smallBallCount = 7;
    /**
     * bottomMargin keeps a dragged ball this far below the top of the ball area; createBalls
     * lowers it to 40 when purchased and nothing sets it back. topMargin is both the lowest y a
     * dragged ball may reach and the y of the first grid row.
     */
    int bottomMargin = 80;
    int topMargin = 30;
    private Game game;
    /**
     * root holds the toolbar and the colored box; createBalls derives the usable width from its
     * width.
     */
    private final PausableImage root;
    private final Sound tapSound;//for sfx

    public MathTableScreen(Game game) {
        this.game = game;
        root = new PausableImage();
        root.setSize(game.getWorldWidth(), game.getWorldHeight());
        setSize(game.getWorldWidth(), game.getWorldHeight());

        // With required set to false, AssetManager.get returns null instead of throwing when the
        // sound is not loaded.
        tapSound = game.assets.manager.get(Settings.ANIMATION_KEY, Sound.class, false);

        // buildUi reads root's size and position, so root must be created and sized first.
        buildUi();
    }

    /**
     * Rebuilds the ball set from scratch, so it can run again as onSettingsChanged does; it reads
     * toolbar, ballArea and ballStyle, so those must already exist.
     */
    public void createBalls() {

        if(game.getPurchases().isPurchased(game.getPremiumSku())){
            bottomMargin = 40;
        }

        ballCount = game.getPurchases().isPurchased(game.getPremiumSku())
                ? largeBallCount : smallBallCount;

        float areaWidth = root.getWidth() - 50 - toolbar.getWidth();

        // columns is the width divided by the ball count. Example: world width 800 gives areaWidth
        // 800 - 50 - 50 = 700; for 7 balls columns is 100 and rows is 7/100 = 0, raised to 1
        // below, so all 7 sit in one row; for 50 balls columns is 14 and rows is 3, raised to 4
        // for the remaining 8. If areaWidth is below ballCount, columns is 0 and the next division
        // throws ArithmeticException.
        columns = (int) (areaWidth / ballCount);
        rows = ballCount / columns;

        if (ballCount % columns > 0) {
            rows++;
        }

        System.out.println("createBalls totalBall: " + ballCount);

        // Clearing both the group and the array drops the previous balls and their listeners
        // before new ones are made.
        ballArea.clear();
        balls.clear();

        for (int i = 0; i < ballCount; i++) {
            balls.add(new ImageButton(ballStyle));

            // Copied into a final local so each listener keeps its own ball's position in balls.
            final int index = i;
            balls.get(i).addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Bringing the touched ball to the front draws it over the others while it is
                    // dragged.
                    balls.get(index).toFront();
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    super.touchDragged(event, x, y, pointer);

                    // x and y are the pointer position local to the ball, so subtracting half the
                    // width and height puts the ball's center under the finger.
                    balls.get(index).setPosition(balls.get(index).getX() + x - balls.get(index).getWidth() / 2.0f,
                            balls.get(index).getY() + y - balls.get(index).getHeight() / 2.0f);

                    // keep the dragged ball inside the ball area
                    if (balls.get(index).getX() < ballArea.getX() - 20) {
                        balls.get(index).setX(ballArea.getX() - 20);
                    }
                    // The right limit stops 50 px short of the area's right edge, while the left
                    // limit lets the ball go 20 px past the left edge.
                    if (balls.get(index).getX() + balls.get(index).getWidth() > ballArea.getX() + ballArea.getWidth() - 50) {
                        balls.get(index).setX(ballArea.getX() + ballArea.getWidth() - 50 - balls.get(index).getWidth());
                    }

                    // Because y grows upward in scene2d, topMargin bounds the ball's bottom edge
                    // and bottomMargin its top edge; with bottomMargin 80 the ball's top stays 80
                    // px under the area's top.
                    if (balls.get(index).getY() < ballArea.getY() + topMargin) {
                        balls.get(index).setY(ballArea.getY() + topMargin);
                    }

                    if (balls.get(index).getY() + balls.get(index).getHeight() > ballArea.getY() + ballArea.getHeight() - bottomMargin) {
                        balls.get(index).setY(ballArea.getY() + ballArea.getHeight() - balls.get(index).getHeight() - bottomMargin);
                    }
                }
            });

            ballArea.addActor(balls.peek());
        }

        // New buttons start at 0,0 in the group, and arrangeBalls tweens them out to their cells.
        arrangeBalls();
    }

    /**
     * Creates every widget, lays out the toolbar and root table, then adds children to this group
     * in drawing order.
     */
    public void buildUi() {
        toolbar = new PausableImage();
        toolbar.setBackground(game.getSkin().getDrawable("toolbarMathTable"));
        // The same 50 px width is subtracted in createBalls and given to the toolbar's cell in
        // root.
        toolbar.setWidth(50);

        toolbar.top();

        boxImage = new Image(game.getSkin().getRegion("boxWhite"));
        // The move button darkens this color while held and restores this value on release.
        boxImage.setColor(Color.valueOf("119639"));

        // levelIndex decides which language argument the string lookups for the three labels
        // receive.
        levelIndex = game.getLanguageModeNumber();

        moveButton = new Image(game.getSkin().getRegion("moveMathTable"));
        // Origin 1 is Align.center in libGDX, so the scale pulses shrink and grow each button
        // around its center.
        moveButton.setOrigin(1);
        moveButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                boxImage.setColor(Color.valueOf("085c21"));
                return super.touchDown(event, x, y, pointer, button);
            }


            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);

                // Only the pointer's x, local to the button, is added, so the whole screen slides
                // sideways and never vertically.
                MathTableScreen.this.setPosition(MathTableScreen.this.getX() + x, MathTableScreen.this.getY());

                // There is a left limit of 120 but no right limit.
                if (MathTableScreen.this.getX() < 120) {
                    MathTableScreen.this.setX(120);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                boxImage.setColor(Color.valueOf("119639"));
            }
        });

        closeButton = new Image(game.getSkin().getRegion("closeMathTable"));
        closeButton.setOrigin(1);
        closeButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // tapSound may be null, so every use checks it first.
                if (tapSound != null) tapSound.play();

                // The screen slides out past the right edge, 20 px beyond the width given to setSize.
                MathTableScreen.this.addAction(Actions.sequence(
                        Actions.moveBy(game.getWorldWidth() + 20, 0, 0.6f, Interpolation.pow5Out)
                        , Actions.run(new Runnable() {
                            @Override
                            public void run() {

                            }
                        })));
            }
        });

        refreshButton = new Image(game.getSkin().getRegion("refreshMathTable"));
        refreshButton.setOrigin(1);
        refreshButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if (tapSound != null) tapSound.play();

                // The button jumps to 0.9 scale and bounces back over 0.3 s; since a sequence runs
                // its steps in order, arrangeBalls runs only after the bounce ends.
                refreshButton.addAction(Actions.sequence(
                        Actions.scaleTo(0.9f, 0.9f),
                        Actions.scaleTo(1, 1, 0.3f, Interpolation.bounceOut),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                arrangeBalls();
                            }
                        })));
            }
        });

        infoButton = new Image(game.getSkin().getRegion("infoMathTableToolbar"));
        infoButton.setOrigin(1);
        infoButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if (tapSound != null) tapSound.play();

                infoButton.addAction(Actions.sequence(
                        Actions.scaleTo(0.9f, 0.9f),
                        Actions.scaleTo(1, 1, 0.3f, Interpolation.bounceOut),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Stopping earlier actions makes a second tap restart the tooltip
                                // from its start position instead of stacking moves and fades.
                                infoPanel.clearActions();
                                // Snaps the panel beside the toolbar at y 20, makes it fully
                                // visible, holds it 3 s, then floats it up 100 px while fading it
                                // out over 2 s.
                                infoPanel.addAction(Actions.sequence(
                                        Actions.moveTo(root.getX() + toolbar.getWidth() - 16, 20),
                                        Actions.fadeIn(0),
                                        Actions.delay(3),
                                        Actions.parallel(
                                                Actions.moveBy(0, 100, 2f, Interpolation.exp5Out),
                                                Actions.fadeOut(2f, Interpolation.exp5Out)
                                        )
                                ));
                            }
                        })));
            }
        });

        // This one style is shared by infoPanel and both hint labels.
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = Game.fontCache.getFont(18, TextUtil.robotoFontPath);
        labelStyle.background = game.getSkin().getDrawable("tooltips");
        labelStyle.fontColor = Color.BLACK;

        // Only level index 0 passes game.getLanguage() into the text. Every other level passes 0.
        infoPanel = new Label(game.getStrings().get("mathSideboardInfo", levelIndex == 0 ? game.getLanguage() : 0), labelStyle);
        // Starting above root's height keeps the panel out of view until the info button moves it;
        // with touch disabled, hits go to the actors beneath it.
        infoPanel.setPosition(root.getX(), root.getHeight() + 10);
        infoPanel.setColor(Color.valueOf("fdf064"));
        infoPanel.setTouchable(Touchable.disabled);

        // The toggle shows the orange drawable while enabled and the ball drawable while disabled,
        // matching the pair in ballStyle.
        ImageButton.ImageButtonStyle toggleStyle = new ImageButton.ImageButtonStyle();
        toggleStyle.imageUp = game.getSkin().getDrawable("orangeMathTableToolbar");
        toggleStyle.imageDisabled = game.getSkin().getDrawable("ballMathTableToolbar");

        toggleButton = new ImageButton(toggleStyle);
        toggleButton.setOrigin(1);

        toggleButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if (tapSound != null) tapSound.play();

                toggleButton.addAction(Actions.sequence(
                        Actions.scaleTo(0.9f, 0.9f),
                        Actions.scaleTo(1, 1, 0.2f, Interpolation.bounceOut),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Flips the toggle's disabled state, then copies it to every ball
                                // so all balls show the same drawable kind as the toggle.
                                if (toggleButton.isDisabled()) {
                                    toggleButton.setDisabled(false);
                                } else {
                                    toggleButton.setDisabled(true);
                                }

                                for (int i = 0; i < balls.size; i++) {
                                    balls.get(i).setDisabled(toggleButton.isDisabled());
                                }
                            }
                        })));
            }
        });

        // These three empty rows, each one button height plus 10 tall with 20 below, push the real
        // buttons down the toolbar.
        toolbar.add()
                .padTop(toggleButton.getHeight() + 10)
                .padBottom(20)
                .right()
                .bottom()
                .row();
        toolbar.add()
                .padTop(refreshButton.getHeight() + 10)
                .padBottom(20)
                .right()
                .bottom()
                .row();
        toolbar.add()
                .padTop(closeButton.getHeight() + 10)
                .padBottom(20)
                .right()
                .bottom()
                .row();

        // Each button gets its own row in order: move, close, toggle, refresh, info; expandX lets
        // this column take spare width.
        toolbar.add(moveButton)
                .padTop(5)
                .padBottom(5)
                .right()
                .expandX()
                .row();
        toolbar.add(closeButton)
                .padTop(10)
                .padBottom(20)
                .padLeft(15)
                .right()
                .row();
        toolbar.add(toggleButton)
                .padTop(10)
                .padBottom(20)
                .right()
                .row();
        toolbar.add(refreshButton)
                .padTop(10)
                .padBottom(20)
                .right()
                .row();

        toolbar.add(infoButton)
                .padTop(10)
                .padBottom(30)
                .padLeft(15)
                .right()
                .row();

        ballArea = new Group();
        // The ball area width is the world width minus 155, and it feeds the right-hand drag
        // limit.
        ballArea.setSize(game.getWorldWidth() - 120 - 35, game.getWorldHeight());

        // The toolbar cell is 50 wide and right-aligned, followed in the same row by the box
        // spanning the full world size.
        root.add(toolbar)
                .width(50)
                .height(game.getWorldHeight())
                .right();
        root.add(boxImage)
                .width(game.getWorldWidth())
                .height(game.getWorldHeight());

        ballStyle = new ImageButton.ImageButtonStyle();
        ballStyle.imageUp = game.getSkin().getDrawable("orangMathTable");
        ballStyle.imageDisabled = game.getSkin().getDrawable("ballMathTable");

        // The hints get no position here; animateHints places them beside their buttons.
        dragHint = new Label(game.getStrings().get("dragToResize", levelIndex == 0 ? game.getLanguage() : 0), labelStyle);
        dragHint.setColor(Color.valueOf("fdf064"));
        dragHint.setTouchable(Touchable.disabled);

        closeHint = new Label(game.getStrings().get("tapToClose", levelIndex == 0 ? game.getLanguage() : 0), labelStyle);
        closeHint.setColor(Color.valueOf("fdf064"));
        closeHint.setTouchable(Touchable.disabled);

        // Runs here because ballArea, toolbar and ballStyle have just been created.
        createBalls();

        tutorialEnabled = game.getPurchases().isPurchased(game.getPremiumSku());

        // Children added later draw on top, so the balls sit over the box and the labels over the
        // balls.
        addActor(root);
        addActor(ballArea);
        addActor(infoPanel);
        addActor(dragHint);
        addActor(closeHint);

        // One second after build, the hints are placed using the move and close buttons' positions
        // as they are then; the toolbar only hosts the delay.
        toolbar.addAction(Actions.sequence(Actions.delay(1.0f)
                , Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        animateHints();
                    }
                })));

        // The ball area sits 30 px right of the box's x as it is when buildUi ends.
        ballArea.setPosition(boxImage.getX() + 30, boxImage.getY());
    }

    // moves the balls back into a grid of rows x columns
    public void arrangeBalls() {
        // i * columns + j walks the grid row by row, skipping cells past ballCount in the last
        // row. Example: with 14 columns, ball 20 is row 1, column 6 and goes to x = 6 widths + 10,
        // y = one height + topMargin; rows stack upward.
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                if (i * columns + j < ballCount) {

                    // Cancelling a move still in progress keeps repeated refresh taps from leaving
                    // two moves on the same ball.
                    balls.get(columns * i + j).clearActions();
                    balls.get(columns * i + j)
                            .addAction(Actions.sequence(Actions.moveTo(balls.get(columns * i + j).getWidth() * j + 10,
                                    i * balls.get(columns * i + j).getHeight() + topMargin,
                                    0.4f,
                                    Interpolation.bounceOut)));
                }
            }
        }
    }

    public void animateHints() {
        // Each hint overlaps its button's right edge by 15 px and is centered on it vertically,
        // stays 6 s, then rises 70 px while fading out over 1 s.
        dragHint.addAction(Actions.sequence(
                Actions.moveTo(
                        moveButton.getX() + moveButton.getWidth() - 15,
                        moveButton.getY() + moveButton.getHeight() / 2 - dragHint.getHeight() / 2)
                , Actions.delay(6)
                , Actions.parallel(
                        Actions.moveBy(0, 70, 1),
                        Actions.fadeOut(1)
                )));
        closeHint.addAction(Actions.sequence(
                Actions.moveTo(
                        closeButton.getX() + closeButton.getWidth() - 15,
                        closeButton.getY() + closeButton.getHeight() / 2 - closeHint.getHeight() / 2)
                , Actions.delay(6)
                , Actions.parallel(
                        Actions.moveBy(0, 70, 1),
                        Actions.fadeOut(1)
                )));
    }

    /**
     * After the large set is built, balls.size equals largeBallCount, so later calls do nothing.
     */
    public void onSettingsChanged() {
        if (balls.size != largeBallCount) {//rebuild with the large ball count once it applies
            if (game.getPurchases().isPurchased(game.getPremiumSku())) {
                createBalls();
            }
        }
    }
}
