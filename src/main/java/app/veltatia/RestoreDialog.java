package app.veltatia;

import app.billing.Game;
import app.ui.Assets;
import game.farm.PausableImage;
import n1.g_2;
import q1.e_2;
import r1.a_2;
import s1.i_2;
import s1.r_2;
import s1.s_2;
import t1.d_2;
import u1.q0_2;
import y0.b_2;

/**
 * Dialog with restore and close buttons. show() fills and lays out the panel, updateStatus()
 * rebuilds it for each restore state, and hideDialog() takes it down again.
 */
public class RestoreDialog extends e_2 {

    private boolean pending = false;

    boolean dirty = true;
    /**
     * Kept as a string. updateStatus treats "0" and "" alike as no purchases, and appends the raw
     * text to the failure message.
     */
    public String purchaseCount = "0";

    String lessonMessage = "Lesson will continue after ad";
    boolean showing = false;
    String statusText = "";
    q0_2 actionQueue = new q0_2();
    int mode = 0;

    private Game screen;
    private s_2 restoreButton, closeButton;
    private s1.f_2 background, doneIcon, loadingIcon;
    private e_2 iconGroup;
    private i_2 titleLabel, messageLabel;
    private r_2 buttonRow;
    private PausableImage panel;
    private e_2 root;
    private final Assets assets;

    private final int maxShows;


    public RestoreDialog(final Game screen) {
        this.screen = screen;
        // The preference must be a plain integer string, or Integer.parseInt throws
        // NumberFormatException and the dialog is never built.
        maxShows = Integer.parseInt(screen.prefs.getAdFlag());
        assets = new Assets(screen);

        w0(screen.getScreenWidth(), screen.getScreenHeight());
        int buttonPadH = 40;
        n0(1);

        restoreButton = new s_2(screen.getStrings().get("restore", 0), assets.getRestoreButtonStyle());
        restoreButton.n0(1);

        restoreButton.c1(true);
        restoreButton.U1().q(0, 40.0f, 0, 40.0f);
        restoreButton.i0(b_2.n("ff5353"));
        restoreButton.T1().i0(b_2.e);

        // updateStatus runs before the restore call is chained, so the restoring layout and the
        // disabled look are in place while the call waits.
        restoreButton.n(new d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                if (restoreButton.L1()) {
                    return;
                }

                restoreButton.Q1(true);
                restoreButton.i0(b_2.g);
                updateStatus("restoringPurchase");
                restoreButton.Q1(true);

                // Start the restore after a short delay so the loading state is visible
                restoreButton.l(
                        a_2.F(
                                a_2.e(1.5f),
                                a_2.A(new Runnable() {
                                    @Override
                                    public void run() {
                                        screen.getBilling().restorePurchases(false, true);

                                    }
                                })
                        )
                );
            }
        });

        closeButton = new s_2(screen.getStrings().get("close", 0), assets.getCloseButtonStyle());

        closeButton.n0(1);
        closeButton.c1(true);
        closeButton.U1().q(0, 40.0f, 0, 40.0f);
        closeButton.T1().i0(b_2.i);

        closeButton.n(new d_2() {
            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                hideDialog(Game.SCREEN_CURRENT);
            }
        });


        background = new s1.f_2(assets.getOverlay());
        background.w0(L() + buttonPadH, B() + buttonPadH);
        background.n0(1);
        background.r0(
                screen.getScreenWidth() / 2 - background.L() / 2,
                screen.getScreenHeight() / 2 - background.B() / 2
        );
        background.i0(b_2.i);
        background.u();


        doneIcon = new s1.f_2(screen.getAtlas().A("done"));
        doneIcon.i0(b_2.n("1DA1F2"));
        doneIcon.n0(1);

        loadingIcon = new s1.f_2(screen.getAtlas().A("loadingRainbow"));
        loadingIcon.n0(1);
        iconGroup = new e_2();

        titleLabel = new i_2(Game.DIALOG_TITLE, assets.getLabelStyle());
        titleLabel.i0(b_2.i);
        titleLabel.n(new d_2() {

            @Override
            public void k(q1.f_2 event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);

            }
        });

        // The offline ad count is passed to the text lookup only when maxShows is 0. Any other
        // value passes 0.
        messageLabel = new i_2(screen.getStrings().get("veltaTiaText", (maxShows == 0) ? screen.getVeltaTiaCount() : 0), assets.getLabelStyle());
        messageLabel.i0(b_2.h);

        messageLabel.W0(true);
        messageLabel.P0(1);
        int buttonPad = 10;
        buttonRow = new r_2();
        panel = new PausableImage();
        panel.F1(assets.getPanelBackground());
        panel.i0(b_2.e);
        screen.getSizeClass();
        panel.w0(
                500,
                260);
        panel.i1(titleLabel).y();
        panel.i1(messageLabel).E(panel.L() - 2 * 30).h().y();
        buttonRow.i1(restoreButton).v(buttonPad).u(buttonPad);
        buttonRow.i1(closeButton).v(buttonPad).u(buttonPad);
        panel.i1(buttonRow);
        panel.r0(
                L() / 2 - panel.L() / 2,
                B() / 2 - panel.B() / 2
        );
        root = new e_2();
        root.I0(panel);
        root.n0(1);
        root.w0(L(), B());
        I0(background);
        I0(root);
        u0(0);

    }

    /**
     * Rebuilds the panel rows for the current mode. show() assigns mode before calling this, and
     * any mode other than 1 or 2 gets no rows here.
     */
    private void relayout() {

        panel.F1(assets.getRestoreBackground());
        panel.i0(b_2.e);
        panel.N0();
        panel.G1();
        screen.getSizeClass();
        int buttonPad = 10;
        panel.w0(
                500,
                280);

        // Worked numbers with buttonPad 10: the panel starts at -panel.B() - 20 on the second axis
        // and the step moves it to -30.
        if (mode == 1) {
            // Start above the screen and slide down
            panel.r0(
                    L() / 2 - panel.L() / 2,
                    -panel.B() - buttonPad * 2
            );

            panel.i1(titleLabel).w(20).y();
            panel.i1(messageLabel).E(panel.L() - 2 * 30).h().y();
            panel.i1(iconGroup).y();
            panel.i1(buttonRow).t(50);
            panel.l(a_2.F(a_2.e(0.4f), a_2.q(L() / 2 - panel.L() / 2, -buttonPad * 3, 0.4f, g_2.w)));

        } else if (mode == 2) {
            panel.r0(
                    L() / 2 - panel.L() / 2,
                    B() / 2 - panel.B() / 2
            );
            panel.i1(titleLabel).w(20).y();
            panel.i1(messageLabel).E(panel.L() - 2 * 30).h().y();

            // The icon row is added only when this check on iconGroup passes, and it is sized from
            // its first child, so T0(0) is read only in that case.
            if (iconGroup.U0().B()) {
                panel.i1(iconGroup).E(iconGroup.T0(0).L()).l(iconGroup.T0(0).B()).y();
            }


            panel.i1(buttonRow).t(0);

        }


    }

    /**
     * The screenId argument is not read. showing stays true and input stays disabled until the
     * final runnable on background, so isShowing() reports true during the closing steps.
     */
    public void hideDialog(int screenId) {
        panel.n0(1);

        panel.l(
                a_2.F(
                        a_2.q(panel.M(), -panel.B(), 0.3f, g_2.w),
                        a_2.A(
                                new Runnable() {
                                    @Override
                                    public void run() {


                                    }
                                }
                        )
                )
        );
        background.l(a_2.G(
                a_2.e(0.2f),
                a_2.d(0, 0.6f, g_2.w),
                a_2.A(new Runnable() {
                    @Override
                    public void run() {
                        u0(0);
                        showing = false;
                        screen.setInputEnabled(true);
                        loadingIcon.q();

                    }
                })
        ));
    }


    /**
     * The hide is chained on closeButton behind a 2.5f step, so the restored message stays up
     * before the dialog closes.
     */
    public void onPurchaseRestored() {
        updateStatus("purchaseRestored");
        closeButton.l(a_2.F(a_2.e(2.5f), a_2.A(new Runnable() {
            @Override
            public void run() {
                hideDialog(Game.SCREEN_CURRENT);
            }
        })));
    }

    public String getPurchaseCount() {
        return purchaseCount;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Resets state for a new showing. mode must be set before relayout(), which branches on it.
     * The panel is put back under root after root.N0().
     */
    public void show(String lessonMessage, int mode) {
        this.lessonMessage = lessonMessage;
        dirty = true;
        showing = true;
        screen.restoreDialogHasShown = true;
        actionQueue.clear();
        this.mode = mode;
        restoreButton.Y1(screen.getStrings().get("restore", 0));
        // lessonMessage is a string key. Its looked-up text becomes statusText and the message
        // label text.
        statusText = screen.getStrings().get(lessonMessage, 0);
        background.n0(1);
        relayout();
        root.N0();
        messageLabel.i0(b_2.h);
        root.I0(panel);
        root.n0(1);
        root.w0(L(), B());
        messageLabel.U0(statusText);
        u0(1);
        root.u0(1);
        background.l(a_2.F(
                a_2.b(0.0f),
                a_2.c(
                        0.7f,
                        0.6f
                )
        ));


    }

    /**
     * The parameter shadows the statusText field, so the field keeps what show() set. Every call
     * first resets the restore button and empties iconGroup, so only the chosen branch's icon
     * remains.
     */
    public void updateStatus(String statusText) {
        System.out.println("updateDialog: " + statusText);
        restoreButton.i0(b_2.n("ff5353"));
        restoreButton.Q1(false);
        iconGroup.N0();
        loadingIcon.q();

        // Keys match case-insensitively. Unknown keys fall to the last branch and only show their
        // looked-up string.
        if (statusText.equalsIgnoreCase("restoreFailed")) {
            // purchaseCount goes on its own line, e.g. text + "\n0".
            messageLabel.U0(screen.getStrings().get(statusText, 0) + "\n" + purchaseCount);
            restoreButton.i0(b_2.n("ff5353"));
            restoreButton.Q1(false);
            messageLabel.K0();
            panel.N0();
            panel.i1(titleLabel).w(20).y();
            panel.i1(messageLabel).E(panel.L() - 2 * 30).h().t(20).y();
            panel.i1(buttonRow).t(50);
        } else if (statusText.equalsIgnoreCase("restoringPurchase")) {
            iconGroup.I0(loadingIcon);
            messageLabel.K0();
            panel.N0();
            panel.i1(titleLabel).w(20).y();
            panel.i1(iconGroup).E(loadingIcon.L()).l(loadingIcon.B()).w(30).y();
            panel.i1(messageLabel).E(panel.L() - 2 * 30).h().y();

            panel.i1(buttonRow).t(50);
            restoreButton.i0(b_2.g);
            restoreButton.Q1(true);
            messageLabel.U0(screen.getStrings().get("restoringPurchase", 0));

            loadingIcon.l(
                    a_2.k(a_2.v(12f))
            );


        } else if (statusText.equalsIgnoreCase("purchaseRestored")) {
            // A count of "0" or "" shows the count, e.g. "\n0 purchase(s)", with no icon or sound.
            // Any other string, even one that is not a number, takes the done-icon branch.
            if (purchaseCount.equalsIgnoreCase("0") || purchaseCount.isEmpty()) {
                messageLabel.K0();
                panel.N0();
                panel.i1(titleLabel).w(20).y();
                panel.i1(messageLabel).E(panel.L() - 2 * 30).h().y();
                panel.i1(buttonRow).t(50);
                restoreButton.i0(b_2.n("ff5353"));
                restoreButton.Q1(false);
                closeButton.Q1(false);
                messageLabel.U0(screen.getStrings().get("purchaseRestored", 0) + "\n" + purchaseCount + " purchase(s)");
            } else {
                iconGroup.I0(doneIcon);
                messageLabel.K0();
                panel.N0();
                panel.i1(titleLabel).w(20).y();
                panel.i1(iconGroup).E(doneIcon.L()).l(doneIcon.B()).w(20).y();
                panel.i1(messageLabel).E(panel.L() - 2 * 30).h().y();
                panel.i1(buttonRow).t(50);
                restoreButton.i0(b_2.g);
                restoreButton.Q1(true);
                closeButton.Q1(false);
                messageLabel.U0(screen.getStrings().get("purchaseRestored", 0));
                doneIcon.l(
                        a_2.F(
                                a_2.B(0.8f, 0.8f),
                                a_2.D(1, 1, 0.2f, g_2.R)
                        )
                );

                // The sound plays only when the lookup is non-null. The same path is looked up
                // twice.
                if (screen.loader.manager.u(screen.getSoundDir() + "/done" + screen.getSoundExt(), u0.b_2.class) != null) {
                    screen.loader.manager.u(screen.getSoundDir() + "/done" + screen.getSoundExt(), u0.b_2.class).f();
                }


            }
        } else {
            messageLabel.U0(screen.getStrings().get(statusText, 0));
        }


    }

}
