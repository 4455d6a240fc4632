package app.game;

import app.billing.Game;
import app.settings.Settings;
import app.settings.TextUtil;

import game.farm.PausableGroup;
import game.farm.PausableImage;

import q1.Group;
import q1.InputEvent;
import q1.Touchable;

import r1.Actions;

import s1.Image;
import s1.Label;

import u1.Array;

import y0.Color;

import n1.Interpolation;

public class MathTableScreen extends PausableGroup {

    private PausableImage toolbar;
    private Image boxImage;
    private Image closeButton;
    private Image refreshButton;
    private Group ballArea;
    private int columns, rows;
    private int ballCount;
    private Image moveButton;
    private s1.g_2 toggleButton;
    private s1.g_2.a_2 ballStyle;
    private Image infoButton;
    private Label infoPanel;
    private int levelIndex;
    private Label dragHint;
    private Label closeHint;
    private Array<s1.g_2> balls = new Array<s1.g_2>();
    private boolean tutorialEnabled = false;
    private int largeBallSize = 50;
    private int smallBallSize = 7;
    int bottomMargin = 80;
    int topMargin = 30;
    private Game game;
    private final PausableImage root;
    private final u0.b_2 callback;//for sfx

    public MathTableScreen(Game game) {
        this.game = game;
        root = new PausableImage();
        root.w0(game.i0(), game.z());
        w0(game.i0(), game.z());

        callback = game.c.e.u(Settings.ANIMATION_KEY, u0.b_2.class);

        buildUi();
    }

    public void createBalls() {

        // This test is the same one that picks the large ball count, so the larger set gets a
        // smaller bottom margin.
        if(game.I().g(game.M())){
            bottomMargin = 40;
        }

        ballCount = game.I().g(game.M())
                ? largeBallSize : smallBallSize;

        // The usable width is the root width minus 50 px and minus the toolbar width.
        float areaWidth = root.L() - 50 - toolbar.L();

        // Columns are the area width split into steps of ballCount pixels, and rows are enough to
        // hold every ball. With a width of 400 and 50 balls: columns = 8, and 50 / 8 gives 6 rows
        // plus a remainder of 2, so rows becomes 7.
        columns = (int) (areaWidth / ballCount);
        rows = ballCount / columns;

        if (ballCount % columns > 0) {
            rows++;
        }

        System.out.println("createBalls totalBall: " + ballCount);

        // The area and the list are emptied first, so that calling this again from
        // onSettingsChanged replaces the balls instead of adding more.
        ballArea.p();
        balls.clear();

        for (int i = 0; i < ballCount; i++) {
            balls.g(new s1.g_2(ballStyle));

            // The listener needs a final copy of the loop index to find its own ball later.
            final int index = i;
            balls.get(i).n(new t1.d_2() {
                @Override
                public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                    balls.get(index).H0();
                    return super.i(event, x, y, pointer, button);
                }

                @Override
                public void j(InputEvent event, float x, float y, int pointer) {
                    super.j(event, x, y, pointer);

                    // The event position is local to the ball, so subtracting half the ball's size
                    // keeps the ball centred under the pointer.
                    balls.get(index).r0(balls.get(index).M() + x - balls.get(index).L() / 2.0f,
                            balls.get(index).O() + y - balls.get(index).B() / 2.0f);

                    // keep the dragged ball inside the ball area
                    if (balls.get(index).M() < ballArea.M() - 20) {
                        balls.get(index).B0(ballArea.M() - 20);
                    }
                    if (balls.get(index).M() + balls.get(index).L() > ballArea.M() + ballArea.L() - 50) {
                        balls.get(index).B0(ballArea.M() + ballArea.L() - 50 - balls.get(index).L());
                    }

                    if (balls.get(index).O() < ballArea.O() + topMargin) {
                        balls.get(index).C0(ballArea.O() + topMargin);
                    }

                    if (balls.get(index).O() + balls.get(index).B() > ballArea.O() + ballArea.B() - bottomMargin) {
                        balls.get(index).C0(ballArea.O() + ballArea.B() - balls.get(index).B() - bottomMargin);
                    }
                }
            });

            // peek() is the ball added just above.
            ballArea.I0(balls.peek());
        }

        // Arranging needs the rows and columns worked out above.
        arrangeBalls();
    }

    public void buildUi() {
        toolbar = new PausableImage();
        toolbar.F1(game.b0().s("toolbarMathTable"));
        toolbar.A0(50);

        toolbar.G1();

        boxImage = new Image(game.b0().A("boxWhite"));
        boxImage.i0(y0.Color.n("119639"));

        // levelIndex has to be set before the labels below are built.
        levelIndex = game.l();

        moveButton = new Image(game.b0().A("moveMathTable"));
        moveButton.n0(1);
        moveButton.n(new t1.d_2() {
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                // The box darkens while the move button is held and gets its normal green back on
                // release.
                boxImage.i0(y0.Color.n("085c21"));
                return super.i(event, x, y, pointer, button);
            }


            @Override
            public void j(InputEvent event, float x, float y, int pointer) {
                super.j(event, x, y, pointer);

                // Dragging moves the whole screen sideways only, and the y position stays the
                // same.
                MathTableScreen.this.r0(MathTableScreen.this.M() + x, MathTableScreen.this.O());

                // The screen's x position is held at 120 or more.
                if (MathTableScreen.this.M() < 120) {
                    MathTableScreen.this.B0(120);
                }
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                boxImage.i0(y0.Color.n("119639"));
            }
        });

        closeButton = new Image(game.b0().A("closeMathTable"));
        closeButton.n0(1);
        closeButton.n(new t1.d_2() {
            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);

                // The callback may be null, so every use checks it first.
                if (callback != null) callback.f();

                // The screen slides out past the right edge, 20 px beyond the width given to w0.
                MathTableScreen.this.l(Actions.F(
                        Actions.n(game.i0() + 20, 0, 0.6f, Interpolation.w)
                        , Actions.A(new Runnable() {
                            @Override
                            public void run() {

                            }
                        })));
            }
        });

        refreshButton = new Image(game.b0().A("refreshMathTable"));
        refreshButton.n0(1);
        refreshButton.n(new t1.d_2() {
            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);

                if (callback != null) callback.f();

                // The balls are re-arranged only at the end of the button's scale animation.
                refreshButton.l(Actions.G(
                        Actions.B(0.9f, 0.9f),
                        Actions.D(1, 1, 0.3f, Interpolation.R),
                        Actions.A(new Runnable() {
                            @Override
                            public void run() {
                                arrangeBalls();
                            }
                        })));
            }
        });

        infoButton = new Image(game.b0().A("infoMathTableToolbar"));
        infoButton.n0(1);
        infoButton.n(new t1.d_2() {
            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);

                if (callback != null) callback.f();

                infoButton.l(Actions.G(
                        Actions.B(0.9f, 0.9f),
                        Actions.D(1, 1, 0.3f, Interpolation.R),
                        Actions.A(new Runnable() {
                            @Override
                            public void run() {
                                infoPanel.q();
                                infoPanel.l(Actions.H(
                                        Actions.o(root.M() + toolbar.L() - 16, 20),
                                        Actions.g(0),
                                        Actions.e(3),
                                        Actions.s(
                                                Actions.n(0, 100, 2f, Interpolation.F),
                                                Actions.j(2f, Interpolation.F)
                                        )
                                ));
                            }
                        })));
            }
        });

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = Game.T0.f(18, TextUtil.robotoFontPath);
        labelStyle.background = game.b0().s("tooltips");
        labelStyle.fontColor = y0.Color.i;

        // Only level index 0 passes game.w() into the text. Every other level passes 0.
        infoPanel = new Label(game.B().a("mathSideboardInfo", levelIndex == 0 ? game.w() : 0), labelStyle);
        infoPanel.r0(root.M(), root.B() + 10);
        infoPanel.i0(y0.Color.n("fdf064"));
        infoPanel.y0(Touchable.disabled);

        s1.g_2.a_2 toggleStyle = new s1.g_2.a_2();
        toggleStyle.p = game.b0().s("orangeMathTableToolbar");
        toggleStyle.s = game.b0().s("ballMathTableToolbar");

        toggleButton = new s1.g_2(toggleStyle);
        toggleButton.n0(1);

        toggleButton.n(new t1.d_2() {
            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);

                if (callback != null) callback.f();

                toggleButton.l(Actions.G(
                        Actions.B(0.9f, 0.9f),
                        Actions.D(1, 1, 0.2f, Interpolation.R),
                        Actions.A(new Runnable() {
                            @Override
                            public void run() {
                                // The toggle's boolean is flipped first. Then every ball gets the
                                // new value, so the balls and the toggle stay in step.
                                if (toggleButton.L1()) {
                                    toggleButton.Q1(false);
                                } else {
                                    toggleButton.Q1(true);
                                }

                                for (int i = 0; i < balls.n; i++) {
                                    balls.get(i).Q1(toggleButton.L1());
                                }
                            }
                        })));
            }
        });

        toolbar.h1()
                .w(toggleButton.B() + 10)
                .t(20)
                .x()
                .b()
                .y();
        toolbar.h1()
                .w(refreshButton.B() + 10)
                .t(20)
                .x()
                .b()
                .y();
        toolbar.h1()
                .w(closeButton.B() + 10)
                .t(20)
                .x()
                .b()
                .y();

        toolbar.i1(moveButton)
                .w(5)
                .t(5)
                .x()
                .h()
                .y();
        toolbar.i1(closeButton)
                .w(10)
                .t(20)
                .u(15)
                .x()
                .y();
        toolbar.i1(toggleButton)
                .w(10)
                .t(20)
                .x()
                .y();
        toolbar.i1(refreshButton)
                .w(10)
                .t(20)
                .x()
                .y();

        toolbar.i1(infoButton)
                .w(10)
                .t(30)
                .u(15)
                .x()
                .y();

        ballArea = new Group();
        ballArea.w0(game.i0() - 120 - 35, game.z());

        root.i1(toolbar)
                .E(50)
                .l(game.z())
                .x();
        root.i1(boxImage)
                .E(game.i0())
                .l(game.z());

        ballStyle = new s1.g_2.a_2();
        ballStyle.p = game.b0().s("orangMathTable");
        ballStyle.s = game.b0().s("ballMathTable");

        dragHint = new Label(game.B().a("dragToResize", levelIndex == 0 ? game.w() : 0), labelStyle);
        dragHint.i0(y0.Color.n("fdf064"));
        dragHint.y0(Touchable.disabled);

        closeHint = new Label(game.B().a("tapToClose", levelIndex == 0 ? game.w() : 0), labelStyle);
        closeHint.i0(y0.Color.n("fdf064"));
        closeHint.y0(Touchable.disabled);

        // This has to come after toolbar, ballArea and ballStyle are built, because createBalls
        // reads all three.
        createBalls();

        // The tutorial flag follows the same test that chooses the large ball count.
        tutorialEnabled = game.I().g(game.M());

        I0(root);
        I0(ballArea);
        I0(infoPanel);
        I0(dragHint);
        I0(closeHint);

        // animateHints reads button positions, so it runs from the toolbar's action sequence
        // instead of being called directly here.
        toolbar.l(Actions.F(Actions.e(1.0f)
                , Actions.A(new Runnable() {
                    @Override
                    public void run() {
                        animateHints();
                    }
                })));

        // The ball area is placed 30 px to the right of the box.
        ballArea.r0(boxImage.M() + 30, boxImage.O());
    }

    // moves the balls back into a grid of rows x columns
    public void arrangeBalls() {
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                // The last row may be partly empty. Ball 50 with 8 columns would be row 6, column
                // 2, so it is skipped. Row i, column j maps to index i * columns + j.
                if (i * columns + j < ballCount) {

                    balls.get(columns * i + j).q();
                    // Targets are relative to ballArea. They use a 10 px left inset and start
                    // topMargin down.
                    balls.get(columns * i + j)
                            .l(Actions.E(Actions.q(balls.get(columns * i + j).L() * j + 10,
                                    i * balls.get(columns * i + j).B() + topMargin,
                                    0.4f,
                                    Interpolation.R)));
                }
            }
        }
    }

    public void animateHints() {
        dragHint.l(Actions.G(
                Actions.o(
                        moveButton.M() + moveButton.L() - 15,
                        moveButton.O() + moveButton.B() / 2 - dragHint.B() / 2)
                , Actions.e(6)
                , Actions.s(
                        Actions.m(0, 70, 1),
                        Actions.i(1)
                )));
        closeHint.l(Actions.G(
                Actions.o(
                        closeButton.M() + closeButton.L() - 15,
                        closeButton.O() + closeButton.B() / 2 - closeHint.B() / 2)
                , Actions.e(6)
                , Actions.s(
                        Actions.m(0, 70, 1),
                        Actions.i(1)
                )));
    }

    public void onSettingsChanged() {
        // The balls are rebuilt only when they are not already at the large count and the
        // large-count test now holds, so repeated calls do not rebuild them again.
        if (balls.n != largeBallSize) {//rebuild with the large ball count once it applies
            if (game.I().g(game.M())) {
                createBalls();
            }
        }
    }
}
