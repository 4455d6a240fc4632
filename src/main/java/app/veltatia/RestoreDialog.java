/*
 * Shows a full-screen purchase-restore dialog: a dark backdrop and a centred panel holding a
 * title, a message, an optional icon row and a row with restore and close buttons. show() resets
 * the state, has relayout() build the panel for the given mode and fades the backdrop in.
 * updateStatus() rebuilds the panel rows for each restore stage, and onPurchaseRestored() reports
 * success and closes the dialog 2.5 s later. hideDialog() slides the panel away and fades the
 * backdrop. Between showings the group sits at scale 0, which the constructor and the end of
 * hideDialog set and show() undoes.
 */
package app.veltatia;

import app.billing.Game;
import app.ui.Assets;
import game.farm.PausableImage;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StringBuilder;

public class RestoreDialog extends Group {

    private boolean pending = false;

    boolean dirty = true;
    /**
     * Read by updateStatus: appended to the failure message, and a value of "0" or empty picks the
     * no-icon branch of purchaseRestored, so set it before reporting a result.
     */
    public String purchaseCount = "0";

    String messageKey = "Lesson will continue after ad";
    /**
     * True from show() until the hide animation's final step runs, so it stays true while the
     * panel is still sliding away.
     */
    boolean showing = false;
    String statusText = "";
    StringBuilder actionQueue = new StringBuilder();
    /**
     * Branch selector for relayout(): 1 slides the panel in near the bottom edge, 2 centres it;
     * any other value leaves the panel with no rows.
     */
    int mode = 0;

    private Game game;
    private TextButton restoreButton, closeButton;
    private Image background, doneIcon, loadingIcon;
    private Group iconGroup;
    private Label titleLabel, messageLabel;
    private Table buttonRow;
    private PausableImage panel;
    private Group root;
    private final Assets assets;

    /**
     * Integer.parseInt throws NumberFormatException if the stored flag is not a plain integer,
     * which would abort the constructor.
     */
    private final int languageMode;


    public RestoreDialog(final Game game) {
        this.game = game;
        languageMode = Integer.parseInt(game.prefs.getAdFlag());
        assets = new Assets(game);

        setSize(game.getScreenWidth(), game.getScreenHeight());
        // The backdrop is made this much larger than the group and centred on the screen, so it
        // overhangs each edge by 20 and no gap shows at the borders.
        int backdropMargin = 40;
        setOrigin(Align.center);

        restoreButton = new TextButton(game.getStrings().get("restore", 0), assets.getRestoreButtonStyle());
        restoreButton.setOrigin(Align.center);

        restoreButton.setTransform(true);
        restoreButton.getLabelCell().pad(0, 40.0f, 0, 40.0f);
        restoreButton.setColor(Color.valueOf("ff5353"));
        restoreButton.getLabel().setColor(Color.WHITE);

        // The disabled check makes taps ignored while a restore is running; updateStatus
        // re-enables the button when a later stage needs it.
        restoreButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (restoreButton.isDisabled()) {
                    return;
                }

                restoreButton.setDisabled(true);
                restoreButton.setColor(Color.GRAY);
                // updateStatus first re-enables the button and then, in this branch, disables it
                // again and starts the spinner.
                updateStatus("restoringPurchase");
                restoreButton.setDisabled(true);

                // Start the restore after a short delay so the loading state is visible
                restoreButton.addAction(
                        Actions.sequence(
                                Actions.delay(1.5f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs as an action on restoreButton, so it fires only
                                        // after the 1.5 s delay, once the stage has acted on the
                                        // button.
                                        game.getBilling().restorePurchases(false, true);

                                    }
                                })
                        )
                );
            }
        });

        closeButton = new TextButton(game.getStrings().get("close", 0), assets.getCloseButtonStyle());

        closeButton.setOrigin(Align.center);
        closeButton.setTransform(true);
        closeButton.getLabelCell().pad(0, 40.0f, 0, 40.0f);
        closeButton.getLabel().setColor(Color.BLACK);

        closeButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                hideDialog(Game.SCREEN_CURRENT);
            }
        });


        background = new Image(assets.getOverlay());
        background.setSize(getWidth() + backdropMargin, getHeight() + backdropMargin);
        background.setOrigin(Align.center);
        background.setPosition(
                game.getScreenWidth() / 2 - background.getWidth() / 2,
                game.getScreenHeight() / 2 - background.getHeight() / 2
        );
        background.setColor(Color.BLACK);
        background.debug();


        doneIcon = new Image(game.getAtlas().getRegion("done"));
        doneIcon.setColor(Color.valueOf("1DA1F2"));
        doneIcon.setOrigin(Align.center);

        // Centred origin makes the endless rotateBy in updateStatus spin the icon about its
        // middle.
        loadingIcon = new Image(game.getAtlas().getRegion("loadingRainbow"));
        loadingIcon.setOrigin(Align.center);
        // Holds at most one icon at a time: updateStatus empties it on every call and then adds
        // the spinner or the done mark.
        iconGroup = new Group();

        titleLabel = new Label(Game.DIALOG_TITLE, assets.getLabelStyle());
        titleLabel.setColor(Color.BLACK);
        titleLabel.addListener(new ClickListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

            }
        });

        // The offline ad count is passed to the text lookup only when languageMode is 0. Any other
        // value passes 0.
        messageLabel = new Label(game.getStrings().get("veltaTiaText", (languageMode == 0) ? game.getLanguage() : 0), assets.getLabelStyle());
        messageLabel.setColor(Color.DARK_GRAY);

        messageLabel.setWrap(true);
        messageLabel.setAlignment(Align.center);
        // Padding of 10 on each side of each button leaves 20 between the two buttons and 10 at
        // the outer ends.
        int buttonPad = 10;
        buttonRow = new Table();
        panel = new PausableImage();
        panel.setBackground(assets.getPanelBackground());
        panel.setColor(Color.WHITE);
        game.getSizeClass();
        // At 500 wide, the message row gets 500 - 60 = 440 so the wrapped text keeps 30 of margin
        // on each side.
        panel.setSize(
                500,
                260);
        panel.add(titleLabel).row();
        panel.add(messageLabel).width(panel.getWidth() - 2 * 30).expandX().row();
        buttonRow.add(restoreButton).padRight(buttonPad).padLeft(buttonPad);
        buttonRow.add(closeButton).padRight(buttonPad).padLeft(buttonPad);
        panel.add(buttonRow);
        panel.setPosition(
                getWidth() / 2 - panel.getWidth() / 2,
                getHeight() / 2 - panel.getHeight() / 2
        );
        // root spans the whole group with a centred origin, so scaling it affects the panel about
        // the screen centre.
        root = new Group();
        root.addActor(panel);
        root.setOrigin(Align.center);
        root.setSize(getWidth(), getHeight());
        addActor(background);
        addActor(root);
        // Hidden until show() sets the scale back to 1; the group's centred origin keeps it
        // collapsed about the screen centre.
        setScale(0);

    }

    /**
     * Swaps in the restore background, resizes the panel to 500 by 280 and re-adds the rows for
     * the current mode; mode 1 always adds the icon row, mode 2 only when iconGroup has an actor.
     */
    private void relayout() {

        panel.setBackground(assets.getRestoreBackground());
        panel.setColor(Color.WHITE);
        // The same actors are re-added on every call, so the old cells are dropped first;
        // otherwise rows would pile up across showings.
        panel.clearChildren();
        panel.top();
        game.getSizeClass();
        int buttonPad = 10;
        panel.setSize(
                500,
                280);

        // Worked numbers with buttonPad 10: the panel starts at -panel.getHeight() - 20 on the second axis
        // and the step moves it to -30.
        if (mode == 1) {
            // Start above the screen and slide down
            panel.setPosition(
                    getWidth() / 2 - panel.getWidth() / 2,
                    -panel.getHeight() - buttonPad * 2
            );

            panel.add(titleLabel).padTop(20).row();
            panel.add(messageLabel).width(panel.getWidth() - 2 * 30).expandX().row();
            panel.add(iconGroup).row();
            // The 50 bottom pad lifts the buttons clear of the part of the panel that stays below
            // the stage edge once it settles at -30.
            panel.add(buttonRow).padBottom(50);
            // After a 0.4 s pause the panel moves over 0.4 s with pow5Out, so most of the travel
            // happens early and it eases into place.
            panel.addAction(Actions.sequence(Actions.delay(0.4f), Actions.moveTo(getWidth() / 2 - panel.getWidth() / 2, -buttonPad * 3, 0.4f, Interpolation.pow5Out)));

        } else if (mode == 2) {
            panel.setPosition(
                    getWidth() / 2 - panel.getWidth() / 2,
                    getHeight() / 2 - panel.getHeight() / 2
            );
            panel.add(titleLabel).padTop(20).row();
            panel.add(messageLabel).width(panel.getWidth() - 2 * 30).expandX().row();

            // The icon row is added only when this check on iconGroup passes, and it is sized from
            // its first child, so getChild(0) is read only in that case.
            if (iconGroup.getChildren().notEmpty()) {
                // The icon cell takes the first child's own size, so the row is exactly as large
                // as the spinner or done mark it holds.
                panel.add(iconGroup).width(iconGroup.getChild(0).getWidth()).height(iconGroup.getChild(0).getHeight()).row();
            }


            // Mode 2 is centred on screen and needs no extra bottom pad, unlike mode 1.
            panel.add(buttonRow).padBottom(0);

        }


    }

    /**
     * The panel slides to y = -height over 0.3 s, while the backdrop waits 0.2 s and fades over
     * 0.6 s, so the cleanup step runs about 0.8 s after the call, once the slide has ended.
     */
    public void hideDialog(int screenId) {
        panel.setOrigin(Align.center);

        panel.addAction(
                Actions.sequence(
                        Actions.moveTo(panel.getX(), -panel.getHeight(), 0.3f, Interpolation.pow5Out),
                        Actions.run(
                                new Runnable() {
                                    @Override
                                    public void run() {


                                    }
                                }
                        )
                )
        );
        background.addAction(Actions.sequence(
                Actions.delay(0.2f),
                Actions.alpha(0, 0.6f, Interpolation.pow5Out),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Only now is the dialog collapsed, marked not showing and game input
                        // re-enabled, so input stays blocked for the whole fade.
                        setScale(0);
                        showing = false;
                        game.setInputEnabled(true);
                        // Stops the endless spin so it does not keep running on the detached
                        // spinner between showings.
                        loadingIcon.clearActions();

                    }
                })
        ));
    }


    /**
     * Set purchaseCount before calling, since updateStatus picks its branch from it; the delayed
     * close is attached to closeButton and runs 2.5 s later.
     */
    public void onPurchaseRestored() {
        updateStatus("purchaseRestored");
        closeButton.addAction(Actions.sequence(Actions.delay(2.5f), Actions.run(new Runnable() {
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
     * The panel is put back under root after root.clearChildren().
     */
    public void show(String messageKey, int mode) {
        this.messageKey = messageKey;
        dirty = true;
        showing = true;
        // Records on the shared game object that this dialog has been shown at least once.
        game.restoreDialogHasShown = true;
        actionQueue.clear();
        this.mode = mode;
        // Resets the label in case an earlier showing changed it.
        restoreButton.setText(game.getStrings().get("restore", 0));
        // messageKey is a string key. Its looked-up text becomes statusText and the message
        // label text.
        statusText = game.getStrings().get(messageKey, 0);
        background.setOrigin(Align.center);
        relayout();
        root.clearChildren();
        messageLabel.setColor(Color.DARK_GRAY);
        root.addActor(panel);
        root.setOrigin(Align.center);
        root.setSize(getWidth(), getHeight());
        // relayout() has already placed messageLabel, so this sets its text for the new showing.
        messageLabel.setText(statusText);
        setScale(1);
        root.setScale(1);
        // The backdrop is first set fully transparent and then faded to 0.7 alpha over 0.6 s, so
        // every showing starts from clear.
        background.addAction(Actions.sequence(
                Actions.alpha(0.0f),
                Actions.alpha(
                        0.7f,
                        0.6f
                )
        ));


    }

    /**
     * Every call starts by enabling the red restore button, emptying iconGroup and stopping the
     * spinner; the branch then rebuilds the rows. Keys are compared ignoring case, and an unknown
     * key only replaces the message text and keeps the current rows.
     */
    public void updateStatus(String statusKey) {
        System.out.println("updateDialog: " + statusKey);
        restoreButton.setColor(Color.valueOf("ff5353"));
        restoreButton.setDisabled(false);
        iconGroup.clearChildren();
        loadingIcon.clearActions();

        if (statusKey.equalsIgnoreCase("restoreFailed")) {
            // The failure text is the looked-up string, a newline and the raw purchaseCount, for
            // example "...\n0".
            messageLabel.setText(game.getStrings().get(statusKey, 0) + "\n" + purchaseCount);
            restoreButton.setColor(Color.valueOf("ff5353"));
            restoreButton.setDisabled(false);
            messageLabel.pack();
            panel.clearChildren();
            panel.add(titleLabel).padTop(20).row();
            panel.add(messageLabel).width(panel.getWidth() - 2 * 30).expandX().padBottom(20).row();
            panel.add(buttonRow).padBottom(50);
        } else if (statusKey.equalsIgnoreCase("restoringPurchase")) {
            iconGroup.addActor(loadingIcon);
            messageLabel.pack();
            panel.clearChildren();
            panel.add(titleLabel).padTop(20).row();
            // The icon row is sized from the spinner and placed above the message with 30 of top
            // pad.
            panel.add(iconGroup).width(loadingIcon.getWidth()).height(loadingIcon.getHeight()).padTop(30).row();
            panel.add(messageLabel).width(panel.getWidth() - 2 * 30).expandX().row();

            panel.add(buttonRow).padBottom(50);
            restoreButton.setColor(Color.GRAY);
            restoreButton.setDisabled(true);
            messageLabel.setText(game.getStrings().get("restoringPurchase", 0));

            // rotateBy without a duration finishes at once, so forever repeats it on each act
            // call: 12 degrees per frame, 720 degrees a second at 60 fps.
            loadingIcon.addAction(
                    Actions.forever(Actions.rotateBy(12f))
            );


        } else if (statusKey.equalsIgnoreCase("purchaseRestored")) {
            // A zero or empty count shows no icon and leaves restore enabled so the user can try
            // again; the text ends with the count, as in "...\n0 purchase(s)".
            if (purchaseCount.equalsIgnoreCase("0") || purchaseCount.isEmpty()) {
                messageLabel.pack();
                panel.clearChildren();
                panel.add(titleLabel).padTop(20).row();
                panel.add(messageLabel).width(panel.getWidth() - 2 * 30).expandX().row();
                panel.add(buttonRow).padBottom(50);
                restoreButton.setColor(Color.valueOf("ff5353"));
                restoreButton.setDisabled(false);
                closeButton.setDisabled(false);
                messageLabel.setText(game.getStrings().get("purchaseRestored", 0) + "\n" + purchaseCount + " purchase(s)");
            } else {
                iconGroup.addActor(doneIcon);
                messageLabel.pack();
                panel.clearChildren();
                panel.add(titleLabel).padTop(20).row();
                panel.add(iconGroup).width(doneIcon.getWidth()).height(doneIcon.getHeight()).padTop(20).row();
                panel.add(messageLabel).width(panel.getWidth() - 2 * 30).expandX().row();
                panel.add(buttonRow).padBottom(50);
                restoreButton.setColor(Color.GRAY);
                restoreButton.setDisabled(true);
                closeButton.setDisabled(false);
                messageLabel.setText(game.getStrings().get("purchaseRestored", 0));
                // The done mark starts at 0.8 scale and bounces back to full size over 0.2 s.
                doneIcon.addAction(
                        Actions.sequence(
                                Actions.scaleTo(0.8f, 0.8f),
                                Actions.scaleTo(1, 1, 0.2f, Interpolation.bounceOut)
                        )
                );

                // With required set to false the manager returns null for a sound that is not
                // loaded, so the sound plays only when it is already in memory.
                if (game.loader.manager.get(game.getSoundDir() + "/done" + game.getSoundExt(), Sound.class, false) != null) {
                    game.loader.manager.get(game.getSoundDir() + "/done" + game.getSoundExt(), Sound.class, false).play();
                }


            }
        } else {
            messageLabel.setText(game.getStrings().get(statusKey, 0));
        }


    }

}
