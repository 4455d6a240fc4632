/*
 * Runs a learn-to-tell-time screen. It shows an analog dial whose hands the player turns with plus
 * and minus buttons, randomizes with a shuffle button, and hears spoken as a sentence built from
 * per-word sound clips. show() loads assets, builds every actor and listener, and then draws the
 * first random time. nearestStep reads the hand rotations back into hrs and mm, buildSentence
 * turns those into the words array, and speakNext plays that array one clip at a time on
 * speechActor. The shared canInteract and busy flags gate most buttons while animations, dialogs
 * or speech run, and users without the premium purchase get narrower plus, minus and shuffle
 * limits.
 */
package app.game;

import app.billing.AdConfig;
import app.billing.ConsentParams;
import app.billing.Game;
import app.lesson.StarMenuScreen;
import app.menu.AdLoadingScreen;
import app.veltatia.AdStrings;
import app.veltatia.AdTypes;
import app.veltatia.VeltaTiaScreen;
import app.screen.BaseScreen;
import app.settings.AssetPaths;
import app.settings.TextUtil;
import app.ui.BannerAd;
import app.ui.SkinFactory;
import app.promo.PromoBanner;
import app.widget.AnimatedCharacter;

import game.farm.AdPanel;
import game.farm.PausableImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StringBuilder;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;







/**
 * A BaseScreen whose work is split across its lifecycle methods. show() builds everything,
 * update() holds the per-tick hold-repeat, cloud and lock logic, render() acts and draws the
 * stage, and hide() releases assets. onMessage reacts to game-wide messages such as back and ad
 * events.
 */
public class ClockScreen
extends BaseScreen{

    /**
     * Three lock images, built only for non-premium users. update() pins entries 0, 1 and 2 onto
     * the minus, plus and shuffle buttons, so buildLocks must create at least three.
     */
    Array<Image> premiumLocks;
    /**
     * Reused by buildSentence: it is cleared with setLength(0) on each call, then its text is
     * split into words.
     */
    private StringBuilder sentenceBuilder = new StringBuilder();
    /**
     * Set by spellMinutes for minute counts of 20 and above, holding the tens digit and the ones
     * digit; for example, 27 gives 2 and 7.
     */
    private int spokenTens;
    private int spokenOnes;
    /**
     * Clip of the word that speakNext is playing at the moment.
     */
    private Sound currentSound;

    /**
     * True while speakNext's chain is running. It blocks the mode toggle, shuffle and plus/minus,
     * and it makes the next play tap stop the speech instead of starting it.
     */
    private boolean busy;

    private ImageButton shuffleButton;

    /**
     * Its disabled flag doubles as the adjust mode. Disabled, the start state, means plus/minus
     * move the minute hand; enabled means they move the hour hand by whole hours.
     */
    private ImageButton modeToggle;
    /**
     * Scratch lists refilled on every nearestStep call; they are raw lists holding Float values.
     */
    ArrayList minuteAngles=new ArrayList<>();
    ArrayList hourAngles=new ArrayList<>();

    private Sound clickSound;
    /**
     * Holds the shared ad panel and also hosts the delayed actions that show the continue prompt
     * and reset adFinished.
     */
    private Group actionGroup;
    private AdPanel adPanel;
    /**
     * Message panel built by buildDialog. It starts above the top edge at scale 0, and hideDialog
     * slides it back up there.
     */
    private PausableImage dialogPanel;
    private Image closeButton;
    /**
     * Full-screen shade behind the dialog; it starts fully transparent at size zero.
     */
    private Image dialogBackground;

    private Label messageLabel;
    private Image dialFace;

    /**
     * These three hint labels are the ones showLabel flashes for ids 2, 1 and 0 respectively.
     */
    private TextButton shuffleLabel;
    private TextButton adjustLabel;
    private TextButton digitalHint;
    private SkinFactory skinFactory;

    private Stage stage;

    private Image background;

    private Image headerImage;

    private Image cloudOne;

    private Image cloudTwo;

    private Image cloudThree;

    private Image cloudFour;

    /**
     * Both hands turn clockwise with negative degrees; nearestStep converts their rotation back
     * into minutes and hours.
     */
    private Image hourHand;
    private Image minuteHand;
    private ImageButton minusButton;

    private ImageButton plusButton;

    private ImageButton playButton;

    private ImageButton backButton;

    /**
     * Receives keys the stage leaves unhandled, and itself reports every key as unhandled.
     */
    private InputAdapter inputListener;

    private InputMultiplexer inputMultiplexer;

    /**
     * Shows hrs : mm when digitalMode is on and only a colon when it is off; tapping it toggles
     * the mode.
     */
    private TextButton digitalLabel;
    /**
     * Its disabled state mirrors digitalMode: it is disabled when digital mode is off.
     */
    private ImageButton digitalToggle;

    private ImageButton questionButton;

    private ImageButton infoButton;

    /**
     * Top layer that hosts the game's shared overlay actor.
     */
    private Group overlayLayer;

    /**
     * Reused by randomizeTime: these first hold the random hour and minute draws, then the target
     * hand angles in degrees.
     */
    private float hourAngle =0;
    private int minuteAngle =0;

    /**
     * Current time as read from the hands. An hour of 0 is always stored as 12, so hrs runs from 1
     * to 12.
     */
    private int hrs = 12;
    private int mm = 0;

    private PromoBanner promoBanner;

    private Sound tickSound;

    private AnimatedCharacter character;

    private int[] hourAnchors = {9,3};
    private int minuteAnchors[]={47,0,15};

    // drives the word-by-word speech sequence
    private Actor speechActor = new Group();

    /**
     * Index in words of the clip speakNext plays next. It resets to 0 when the sentence ends or
     * when play is tapped again to stop.
     */
    int wordIndex = 0;

    private String fpsPrefix;

    private ImageButton youtubeButton;

    /**
     * Language mode from settings. When it is 0, the info dialog texts use the game's language
     * index; otherwise they use index 0.
     */
    private int mode;

    private BannerAd bannerAd;

    private Label fpsLabel;

    /**
     * Units each cloud moves left per update() call, so cloud speed follows the update rate rather
     * than elapsed time.
     */
    float cloudSpeed = 0.2f;

    private float screenWidth;
    private float screenHeight;

    /**
     * Default value only; show() replaces it with game.getScaleFactor().
     */
    private float scaleFactor = 1.71f;

    /**
     * All three factors are long, so the product 10,000,000,000 is computed without overflow; as
     * plain ints 10000 * 1000 * 1000 would wrap past 2,147,483,647. update() compares it with
     * TimeUtils.timeSinceNanos(lastTick) and sets timedOut only once.
     */
    private long idleTimeout = 10000 * 1l * 1000l * 1000l;
    private boolean timedOut = false;

    /**
     * Delay between hold-repeat steps, in nanoseconds, starting at 500 ms. update() divides it by
     * 1.8 after each step, and a plus/minus release restores it.
     */
    private long repeatInterval = 500 * 1l * 1000l * 1000l;


    private Game game;
    /**
     * Shared input gate. It is set false when a button starts an animation, dialog or screen exit,
     * and set true again when that ends: hand animations finishing, hideDialog, the mode toggle
     * completing, or MSG_DIALOG_CLOSED.
     */
    private boolean canInteract=true; 
    /**
     * Whether the digital readout is shown. It is loaded from and saved to settings, where "0"
     * means off.
     */
    private boolean digitalMode;
    private boolean showFps=false;

    private AdConfig adConfig;

    private ConsentParams purchases;

    private boolean ready=true;
   /**
    * Maps 0 to 19 to the words in ones, with index 0 being "oh". It is built in show() and read by
    * buildSentence and spellMinutes.
    */
   private HashMap<Integer,String> numberLookup;

   /**
    * Maps each word in tens and ones to its clip. Every word of a spoken sentence must be a key
    * here.
    */
   private HashMap<String,Sound> wordSounds;
    private String ones[] = { "oh", "one", "two", "three", "four", "five",
                             "six", "seven", "eight", "nine", "ten", "eleven", "twelve", "thirteen",
                             "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen" };
    /**
     * Mixes the tens words with the linking words. spellMinutes only ever reaches the first two
     * entries, while the others also serve as wordSounds keys.
     */
    private String tens[]={"twenty","thirty","fourty","fifty", "minute", "minutes", "past","to","oclock", "its"};
    private String speech="";
    /**
     * Defaults to the twelve o'clock sentence. randomizeTime replaces it in show() before any play
     * tap can happen.
     */
    private String words[]={"its","twelve", "oclock"};
    /**
     * Becomes true once a plus or minus press has been held longer than holdDelay; update() then
     * repeats steps at a shrinking interval.
     */
    private boolean accelerating=false;

    /**
     * True from a plus or minus touchDown until its touchUp; holdStart records the nanoTime of
     * that touchDown.
     */
    private boolean holding;
    private long holdStart = 0;

    /**
     * Set once, when the idle timeout first fires.
     */
    private long idleStart = 0;
    /**
     * nanoTime of the last plus/minus release or repeat step. update() reads it for both the idle
     * timeout and the repeat clock.
     */
    private long lastTick = 0;

    /**
     * minuteStep is applied to the minute hand and hourStep to the hour hand, both in degrees. The
     * defaults equal a plus press in minute mode.
     */
    private int minuteStep = -6;
    private float hourStep = -0.5f;
    /**
     * How long a plus/minus press must last before repeating begins, in nanoseconds (500 ms).
     */
    private long holdDelay = 500 * 1l * 1000l * 1000l;

    /**
     * While this is true, update() keeps the close button pinned to the dialog panel's corner.
     */
    private boolean panelOpen = false;
    /**
     * Set by hide() so that delayed actions such as the continue-ad prompt do nothing after the
     * screen is left.
     */
    private boolean disposed=false;
    /**
     * leaveScreen reads this to pick VeltaTiaScreen over StarMenuScreen for return target 3.
     */
    private boolean adFinished=true;

    private boolean menuOpen = false;


    /**
     * Stores the shared game, ad and purchase objects and hides the banner ad at once; every actor
     * is built later, in show().
     */
    public ClockScreen(Game game,
                       AdConfig adConfig,
                       ConsentParams purchases) {
        super();

        this.game = game;
        this.purchases = purchases;
        this.adConfig = adConfig;
        adConfig.hideBannerAd();
        
    }
    /**
     * The first call spins questionButton a full turn, then fans the info, YouTube and shuffle
     * buttons out from it. The next call spins it back and moves them to questionButton's getX()/getY()
     * position. menuOpen records which half runs next.
     */
    private void toggleMenu(){

        float turn;
        Runnable afterTurn;
        // The fan-out targets are offsets from each button's position at the moment the runnable
        // runs. menuOpen must therefore alternate opening and closing for the buttons to land on
        // the same spots each time.
        if(!menuOpen){
            menuOpen = true;
            shuffleButton.setRotation(-90);
            infoButton.setRotation(-90);
            youtubeButton.setRotation(-90);

            turn = 360;
            afterTurn = new Runnable() {
                        @Override
                        public void run() {

                            // When opening, info moves left by twice its width plus 20, youtube
                            // moves up by its height plus 10, and shuffle moves left by its width
                            // plus 10. Each move takes 0.8 s while the button rotates upright from
                            // -90.
                            infoButton.addAction(Actions.parallel(
                                    Actions.rotateBy(90, 0.8f, Interpolation.exp10Out),
                                    Actions.scaleTo(1f, 1f, 0.8f, Interpolation.exp10Out),
									Actions.sequence(Actions.moveTo((infoButton.getX()-infoButton.getWidth()*2f)-20, infoButton.getY(), 0.8f, Interpolation.exp10Out), Actions.run(new Runnable() {
										@Override
										public void run() {
										}
									}))));

							youtubeButton.addAction(Actions.parallel(
									Actions.rotateBy(90, 0.8f, Interpolation.exp10Out),
									Actions.scaleTo(1f, 1f, 0.8f, Interpolation.exp10Out),
									Actions.sequence(Actions.moveTo(youtubeButton.getX(), (youtubeButton.getY()+youtubeButton.getHeight())+10, 0.8f, Interpolation.exp10Out), Actions.run(new Runnable() {
										@Override
										public void run() {
										}
									}))));

														// When opening, only shuffle's finishing step
														// re-enables questionButton; the other two end with
														// empty runnables.
														shuffleButton.addAction(Actions.parallel(
																Actions.rotateBy(90, 0.8f, Interpolation.exp10Out),
																Actions.scaleTo(1f, 1f, 0.8f, Interpolation.exp10Out),
																Actions.sequence(Actions.moveTo((shuffleButton.getX()-shuffleButton.getWidth())-10, shuffleButton.getY(), 0.8f, Interpolation.exp10Out), Actions.run(new Runnable() {
									@Override
									public void run() {

										questionButton.setDisabled(false);
									}
								}))
                            ));

                        }
                    };
        }else{

            menuOpen = false;
            turn = -360;
            afterTurn = new Runnable() {
                        @Override
                        public void run() {

                            // When closing, info and shuffle return to questionButton's spot and
                            // youtube drops back to questionButton's y. Both info and shuffle
                            // re-enable questionButton when they finish.
                            infoButton.addAction(Actions.parallel(
                                    Actions.rotateBy(-90, 0.8f, Interpolation.exp10Out),
                                    Actions.scaleTo(1f, 1f, 0.8f, Interpolation.exp10Out),
									Actions.sequence(Actions.moveTo(questionButton.getX(), questionButton.getY(), 0.8f,  Interpolation.exp10In), Actions.run(new Runnable() {
										@Override
										public void run() {

											questionButton.setDisabled(false);
										}
									}))));

							youtubeButton.addAction(Actions.parallel(
									Actions.rotateBy(-90, 0.8f, Interpolation.exp10Out),
									Actions.scaleTo(1f, 1f, 0.8f, Interpolation.exp10Out),
									Actions.sequence(Actions.moveTo(youtubeButton.getX(), questionButton.getY(), 0.8f,  Interpolation.exp10In), Actions.run(new Runnable() {
										@Override
										public void run() {
										}
									}))));

														shuffleButton.addAction(Actions.parallel(
																Actions.rotateBy(-90, 0.8f, Interpolation.exp10Out),
																Actions.scaleTo(0.95f, 0.95f, 0.8f, Interpolation.exp10In),
																Actions.sequence(Actions.moveTo(questionButton.getX(), questionButton.getY(), 0.8f,  Interpolation.exp10In), Actions.run(new Runnable() {
									@Override
									public void run() {

										questionButton.setDisabled(false);
									}
								}))
                            ));

                        }
                    };
        }

        // afterTurn is wrapped in Actions.run inside the same parallel action, so it runs on the
        // first frame and the fan-out plays alongside the 0.8 s spin.
        questionButton.addAction(Actions.parallel(Actions.rotateBy(turn, 0.8f, Interpolation.exp10Out),
                Actions.run(afterTurn)));
    }


    /**
     * Flashes one hint label beside its control. Id 0 is the digital hint below digitalLabel, id 1
     * the adjust hint above modeToggle, and id 2 the shuffle hint above shuffleButton. Each branch
     * clears running actions first, so a repeated tap restarts the animation: show, fade in over 1
     * s, hold 1 s, drift 50 units while fading out over 1 s, then hide.
     */
    private  void showLabel(int id)
    {


        if(id==0){

            // This runs before toggleDigital, so the text names the state being switched to: while
            // digitalMode is still on, it reads Digital OFF.
            if(digitalMode){
                digitalHint.setText("Digital OFF");
            }else{
                digitalHint.setText("Digital ON");
            }
            digitalHint.clearActions();
            digitalHint.setPosition(((digitalLabel.getX()+digitalLabel.getWidth() /  2)  - digitalHint.getWidth() /2),digitalLabel.getY()- digitalHint.getHeight());
            digitalHint.addAction(Actions.sequence(Actions.hide(),Actions.show(),Actions.fadeIn(1), Actions.delay(1.0f),Actions.parallel(Actions.moveBy(0,-50,1), Actions.fadeOut(1f)), Actions.hide()));

        }
if(id==1){
    // This runs before modeToggle flips, so the text names the new mode: a disabled toggle (minute
    // mode) shows Adjust Hour.
    if(!modeToggle.isDisabled()){
        adjustLabel.setText("Adjust Minute");
    }else{
        adjustLabel.setText("Adjust Hour");
    }
// pack resizes the button to fit the new text, so the centering below uses the current width.
adjustLabel.pack();


    adjustLabel.clearActions();
    adjustLabel.setPosition(((modeToggle.getX()+modeToggle.getWidth() /  2)  - adjustLabel.getWidth() /2),modeToggle.getY()+ modeToggle.getHeight());
    adjustLabel.addAction(Actions.sequence(Actions.hide(),Actions.show(),Actions.fadeIn(1), Actions.delay(1.0f), Actions.parallel(Actions.moveBy(0,50,1), Actions.fadeOut(1f)), Actions.hide()));

}
        if(id==2){
            shuffleLabel.clearActions();
            shuffleLabel.setPosition(((shuffleButton.getX()+shuffleButton.getWidth() /  2)  - shuffleLabel.getWidth() /2),shuffleButton.getY()+ shuffleButton.getHeight());
            shuffleLabel.addAction(Actions.sequence(Actions.hide(),Actions.show(),Actions.fadeIn(1), Actions.delay(1.0f), Actions.parallel(Actions.moveBy(0,50,1), Actions.fadeOut(1f)), Actions.hide()));

        }



    }



   
    /**
     * Schedules one word on speechActor: play its clip, wait, then advance wordIndex and schedule
     * the next word by calling itself. The sentence thus becomes a chain of queued actions that
     * clearActions on speechActor can stop at any point. For example, "its twenty five past three"
     * waits 1, 1, 1, 1.3 and 1 s, about 5.3 s in all.
     */
    private void speakNext(){

        speechActor.addAction(Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("000000: " + words[wordIndex].trim());
                        // The lookup uses the trimmed word, so each word must exactly match a key
                        // taken from tens or ones.
                        currentSound = wordSounds.get(words[wordIndex].trim());
                        currentSound.play();
                    }
                }),
                // longer words get a longer pause before the next one
                Actions.delay(((words[wordIndex].trim().equalsIgnoreCase("seven")))?1f:
                        (  (words[wordIndex].trim().equalsIgnoreCase("eleven")) ||
                                    (words[wordIndex].trim().equalsIgnoreCase("sixteen")) ||
                                    (words[wordIndex].trim().equalsIgnoreCase("nineteen")) ||
                                    (words[wordIndex].trim().equalsIgnoreCase("seventeen")) ||(words[wordIndex].trim().equalsIgnoreCase("eighteen")) ||  (words[wordIndex].trim().equalsIgnoreCase("thirteen"))  ||
                                 words[wordIndex].trim().equalsIgnoreCase("fifteen")||words[wordIndex].trim().equalsIgnoreCase("fourteen")
                )
                        ?1.2f:  (words[wordIndex].trim().equalsIgnoreCase("past"))?1.3f:(words[wordIndex].trim().equalsIgnoreCase("minutes"))?1.3f:1f)
                ,Actions.run(new Runnable() {
            @Override
            public void run() {



                wordIndex++;

                // After the last word has played, the chain resets and re-enables play instead of
                // scheduling more words.
                if(wordIndex<words.length){
                    speakNext();
                }else{

                    wordIndex=0;
                    playButton.setDisabled(false);
                    busy=false;


                }


            }
        })));
    }
    /**
     * Applies one plus/minus step by rotating each hand by the current step sizes; callers follow
     * it with readHandsTime.
     */
    private void stepHands(){

        minuteHand.rotateBy(minuteStep);
        hourHand.rotateBy(hourStep);
    }


    /**
     * Closes any open info or link dialog, preloads an interstitial and saves the digital setting.
     * It then fades the stage out over 0.5 s and switches screens in the fade's final runnable.
     */
    private void leaveScreen()
    {
        if (game.isInfoDialogOpen())
        {
            game.getInfoDialog().dismiss();
        }

        if (game.isLinkDialogOpen())
        {
            game.getLinkDialog().hide();
        }

        adConfig.preloadInterstitialAd();


        // Stored as "1" or "0"; show() reads "0" as off and any other value as on.
        game.settings.setShowDigitalClock(""+ ((digitalMode)?1:0));


        stage.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.run(new Runnable()
        {
            @Override
            public void run()
            {
                // Return targets 0 and 1 both go to StarMenuScreen; target 1 waits for
                // adConfig.runAfterInterstitial first. Target 3 goes to VeltaTiaScreen only when
                // adFinished is true, and to StarMenuScreen otherwise. Any other target switches
                // no screen.
                game.setScreenId(0);
                if(game.getReturnTarget()==0){
                    game.getNavigator().switchTo(new StarMenuScreen(game, adConfig, purchases), new AdLoadingScreen(game, "Loading..", -1, true, adConfig, purchases));
                }else if(game.getReturnTarget()==3){

                    if(adFinished){

                        game.getNavigator().switchTo(new VeltaTiaScreen(game, adConfig, purchases, 1), new AdLoadingScreen(game, "Loading..", -1, true, adConfig, purchases));
                    }else{
                        game.getNavigator().switchTo(new StarMenuScreen(game, adConfig, purchases), new AdLoadingScreen(game, "Loading..", -1, true, adConfig, purchases));
                    }
                }else if(game.getReturnTarget()==1){


                    adConfig.runAfterInterstitial(new Runnable(){

                        @Override
                        public void run() {

                            game.getNavigator().switchTo(new StarMenuScreen(game, adConfig, purchases), new AdLoadingScreen(game, "Loading..", -1, true, adConfig, purchases));

                        }

                    });


                }

            }
        })));
    }

    /**
     * Flips digitalMode and keeps digitalLabel and digitalToggle's disabled state in step. Off
     * shows a lone colon; on shows hrs : mm without zero padding, for example 3 : 5.
     */
    private void toggleDigital(){
        if(digitalMode){ digitalMode=false;
            digitalLabel.setText(":");
            digitalToggle.setDisabled(true);
        }else{digitalMode=true;
            digitalLabel.setText(hrs+" : "+mm);
            digitalToggle.setDisabled(false);
        }
    }


    /**
     * Builds the message dialog in a hidden state. The shade is invisible at size 0, and the 420
     * by 280 panel sits above the top edge at scale 0 with its origin at bottom-center (align 4).
     * The close button is parked at the top-right corner until update() moves it onto the panel
     * while panelOpen is true.
     */
    private void buildDialog(){ dialogBackground =new Image(skinFactory.getDialogShade());
        dialogBackground.setColor(new Color(0, 0,
                0, 0));
        dialogBackground.setSize(0, 0);

        messageLabel=     new Label("Message", skinFactory.getMessageLabelStyle());
        messageLabel.setAlignment(1);
        messageLabel.setColor(Color.BLACK);
        messageLabel.setWrap(true);
        dialogPanel = new PausableImage();
        dialogPanel.setBackground(skinFactory.getPanelBackground());
        dialogPanel.setSize(420, 280);
        dialogPanel.setTransform(true);
        dialogPanel.setOrigin(4);

        dialogPanel.setPosition((screenWidth / 2) -dialogPanel.getWidth() /2, screenHeight+50);
        dialogPanel.setScale(0);
        dialogPanel.padTop(80);
        // The message is centered (align 1) and wraps inside a 300 by 85 cell placed below the
        // panel's 80-unit top padding.
        dialogPanel.add(messageLabel).height(85).width(300).padBottom(5);
        closeButton = new Image(game.getAtlas().getRegion("closeButton"));
        closeButton.setOrigin(1);
        closeButton.setPosition(screenWidth, screenHeight);
        closeButton.addListener(new ClickListener(){

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Ignores taps while another interaction is running. Otherwise it blocks input
                // until hideDialog sets canInteract back to true.
                if(!canInteract){
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                canInteract=false;
                tickSound.play();
                closeButton.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f), Actions.scaleTo(1f, 1f, 0.8f, Interpolation.bounceOut), Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        hideDialog();

                        // The shade starts fading 1.3 s later, after the panel's 0.8 s slide-out,
                        // and then shrinks back to size 0.
                        dialogBackground.addAction(Actions.sequence(Actions.delay(1.3f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                dialogBackground.addAction(Actions.sequence(Actions.alpha(0, 0.8f, Interpolation.exp5Out), Actions.sizeTo(0, 0)));

                            }
                        })));

                    };


                }  )));



                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Adds the game's shared ad panel. After game.getAdDelay() seconds, it asks the panel to show
     * the continue prompt at the back button's position. The disposed check drops the prompt if
     * hide() has already run.
     */
    private void setupContinueAd(){
        adPanel =game.getAdPanel();
        actionGroup.addActor(adPanel);
        actionGroup.addAction(Actions.sequence(Actions.delay(game.getAdDelay()), Actions.run(new Runnable() {
            @Override
            public void run() {

                if(!disposed) {
                    adPanel.showPrompt(AdTypes.CONTINUE,game.getStrings().get("continueAfterAd", 0),backButton.getX(), backButton.getY());
                }
            }
        })));

    }
    /**
     * Creates the given number of lock images. They ignore touches so taps reach the buttons they
     * cover, and their origin is centered.
     */
    private void buildLocks(int iterations){
        premiumLocks = new Array<>();

        for(int i=0; i<iterations; i++){

            premiumLocks.add(new Image(game.getAtlas().getRegion("premiumlocksmall")));
            premiumLocks.peek().setTouchable(Touchable.disabled);

            premiumLocks.peek().setOrigin(1);

        }
    }
    // Maps a hand rotation to its minute (6 degree) or hour (30 degree) step.
    private int nearestStep(float n, boolean minute){
        // Rotation is negative for clockwise. A positive remainder n becomes 360 - n and a
        // negative one is negated, giving a clockwise angle from 0 up to 360. For example,
        // rotation -90 gives 90 and rotation 90 gives 270.
        if(minute){
            this.minuteAngles.clear();
             if(n>0){
                 n = 360-n;
             }else{
               n=n*-1;
        }

                 // Adds 0, 6, ..., 360 (61 entries), inserts n and sorts. indexOf finds the first
                 // equal value, so a multiple of 6 returns its minute count: n = 90 returns 15.
                 for(int k=0; k<61; k++) {
             this.minuteAngles.add(k*6f);
                 }
                    this.minuteAngles.add(n);
                   Collections.sort(this.minuteAngles);
                    if(this.minuteAngles.indexOf(n)==0){
                       return  this.minuteAngles.indexOf(n);
                        }else{
                     return  this.minuteAngles.indexOf(n);
                    }
        }else{
             hourAngles.clear();
             if(n>0){
                 n = 360-n;
             }else{
                 n=n*-1;
             }

            // Adds hours at 0, 30, ..., 330. An exact hour returns its index. Otherwise n is
            // inserted, the list is sorted, and the index just before n is returned, which rounds
            // down. At 3:15 the hand sits at 97.5, which sorts after 90 at index 4 and returns 3;
            // an angle past 330 lands at index 12 and returns 11.
            for (int i=0; i < 12; i++ ) {
                this.hourAngles.add(i*30f);

            }
            if(this.hourAngles.contains(n)){
                return this.hourAngles.indexOf(n);
            }else{
                this.hourAngles.add(n);
                Collections.sort(this.hourAngles);
                for(int j=0; j<this.hourAngles.size(); j++){
                    System.out.println("==: "+this.hourAngles.get(j));
                }
                if(this.hourAngles.indexOf(n)==0){
                    return this.hourAngles.indexOf(n);
                }else{
                    return this.hourAngles.indexOf(n)-1;
                }

            }

    }

    }

    /**
     * Hides the banner; show() calls this as its last step.
     */
    private void releaseAds(){

        adConfig.hideBannerAd();
    }

    /**
     * Slides the panel to just above the top edge over 0.8 s, then hides it. It also clears
     * panelOpen, so update() stops tracking the panel, and sets canInteract so buttons respond
     * again.
     */
    private void hideDialog(){
        dialogPanel.addAction(Actions.sequence(Actions.moveTo(dialogPanel.getX(), screenHeight+10, 0.8f, Interpolation.exp10Out), Actions.run(new Runnable() {
            @Override
            public void run() {

                dialogPanel.setHidden(true);
                panelOpen = false;
                canInteract=true;

            }
        })));

    }


    /**
     * Spells a minute count from 1 to 30 the way buildSentence needs it. Under 20, multiples of 5
     * are bare words (15 gives fifteen), 1 gives "one minute", and other values add "minutes" (7
     * gives "seven minutes"). From 20 up, tens[mins/10 - 2] is followed by the ones word, with
     * "minutes" added only when the ones digit is not 0 or 5: 20 gives twenty, 25 gives twenty
     * five, 23 gives twenty three minutes.
     */
    private String spellMinutes(int mins){

        if(mins<20){
           if(mins%5==0){
               return  numberLookup.get(mins);
           }else{
                   if(mins==1){
                       return numberLookup.get(mins)+" minute";
                   }else{
                       return numberLookup.get(mins)+" minutes";
                   }

           }
        }else{
        // Inputs from buildSentence are at most 30, so the tens index here is 0 or 1.
        spokenTens=mins/10;
            spokenOnes=mins%10;
            if(spokenOnes==0){
                return  tens[spokenTens-2];

            }else{
                if(spokenOnes%5==0){
                    return  tens[spokenTens - 2]  + " " + numberLookup.get(spokenOnes);
                }else{
                    return  tens[spokenTens-2] + " " + numberLookup.get(spokenOnes)+" "+"minutes";
                }
            }

        }


    }
    /**
     * Picks a random time, builds its sentence and animates both hands there over 1 s. Free users
     * draw hours with randomInRange(3, 6) and minutes with (15, 30); premium users draw with (0,
     * 12) and (0, 60). Each hand's finishing runnable updates the digital label, sets canInteract
     * and re-enables shuffle, undoing what a shuffle tap disabled.
     */
    private void randomizeTime(boolean random){

        if (!purchases.getPurchaseSettings().isPurchased(game.getPremiumId())) {

            hourAngle = Game.random.randomInRange(3, 6);
            minuteAngle = Game.random.randomInRange(15, 30);
        }else{
            hourAngle = Game.random.randomInRange(0, 12);
            minuteAngle  = Game.random.randomInRange(0, 60);

        }


        // An hour of 0 is displayed as 12.
        hrs = (int) hourAngle;
        mm = (int) minuteAngle;
        if(hrs==0){
            hrs=12;
        }

        // The hour hand gets 30 degrees per hour plus 0.5 per minute, and the minute hand 6 per
        // minute. At 4:20 that gives 130 and 120, which are applied as -130 and -120 because
        // clockwise is negative.
        hourAngle =(hourAngle*30) + mm*0.5f ;
        minuteAngle = mm*6;

        // The sentence is built before the hands move, so words already matches the new time.
        buildSentence();
        // Reducing rotation modulo 360 first keeps rotateTo from unwinding extra full turns left
        // by earlier plus/minus presses.
        minuteHand.setRotation(minuteHand.getRotation() % 360);
        hourHand.setRotation(hourHand.getRotation() % 360);
        minuteHand.addAction(Actions.sequence(Actions.rotateTo(-minuteAngle, 1.0f, Interpolation.pow5Out), Actions.delay(0.3f), Actions.run(new Runnable()
        {
            @Override
            public void run()
            {
                if(digitalMode) {
                    digitalLabel.setText(hrs+" : "+mm);
                }


                canInteract=true;
                shuffleButton.setDisabled(false);

            }
        })));
        hourHand.addAction(Actions.sequence(Actions.rotateTo(-hourAngle, 1.0f, Interpolation.pow5Out), Actions.delay(0.3f), Actions.run(new Runnable()
        {
            @Override
            public void run()
            {
                if(digitalMode) {
                    digitalLabel.setText(hrs+" : "+mm);
                }
                canInteract=true;
                shuffleButton.setDisabled(false);

            }
        })));

    }
    /**
     * Turns hrs and mm into space-separated words and splits them into words for speakNext. On the
     * hour it gives "its three oclock". Past the half hour it counts down to the next hour, with
     * 12 rolling over to one: 3:45 gives "its fifteen to four" and 12:40 gives "its twenty to
     * one". Otherwise it gives, for example, "its twenty five past three".
     */
    private void buildSentence(){
        this.sentenceBuilder.setLength(0);

        if(this.mm==0){
            this.sentenceBuilder.append("its ");
            this.sentenceBuilder.append(numberLookup.get(hrs));
            this.sentenceBuilder.append( " oclock");
        }else {
            if (this.mm > 30) {

                this.sentenceBuilder.append("its ");
                this.sentenceBuilder.append(spellMinutes(60 - mm) + " ");
                this.sentenceBuilder.append("to ");
                if (hrs == 12) {
                    this.sentenceBuilder.append(numberLookup.get(1) + " ");
                } else {
                    this.sentenceBuilder.append(numberLookup.get(hrs + 1) + " ");
                }
            } else {


                this.sentenceBuilder.append("its ");
                this.sentenceBuilder.append(spellMinutes(mm) + " ");
                this.sentenceBuilder.append("past ");
                this.sentenceBuilder.append(numberLookup.get(hrs) + " ");

            }
        }

        System.out.println( "jam: "+ this.sentenceBuilder.toString());
        // Trimming drops the trailing space each branch leaves, so splitting on single spaces
        // yields no empty word at the end.
        words = this.sentenceBuilder.toString().trim().split(" ");


    }
    /**
     * Reads the displayed time back from the hands' rotations through nearestStep, so after
     * plus/minus presses hrs and mm follow the hands rather than a separate counter.
     */
    private void readHandsTime(){

        mm = nearestStep(minuteHand.getRotation() % 360, true);


        hrs = nearestStep(hourHand.getRotation() % 360, false);
        if(hrs==0){
            hrs=12;
        }
        if(digitalMode) {
            digitalLabel.setText(hrs+" : "+mm);
        }

    }

    /**
     * With premium, hideBannerAd() is always called. Otherwise showBannerAd() is called only in test mode, and
     * outside test mode neither is called.
     */
    private void updateAdState() {
        if (purchases.getPurchaseSettings().isPurchased(game.getPremiumId())) {
            adConfig.hideBannerAd();
        } else {
            // Without premium, the banner is requested only when adConfig reports a network
            // connection.
            if (adConfig.isNetworkConnected()) {
                adConfig.showBannerAd();
            }
        }
    }

    /**
     * Builds the whole screen. Assets are loaded synchronously with finishLoading before
     * SkinFactory and the sound lookups use them. The order of the addActor calls sets draw order:
     * clouds, background, dial and hands, buttons, labels, then dialogs and overlays. Later actors
     * draw on top and are hit-tested first.
     */
    @Override
    public void show() {
        scaleFactor = game.getScaleFactor();
        game.assets.loadCommon();
        game.assets.loadClockScreen();


        // A console setting of "0" hides the frame-rate label; any other value shows it.
        if(game.settings.getShowConsole().equalsIgnoreCase("0")){
            showFps=false;
        }else{
            showFps=true;
        }
        game.assets.manager.finishLoading();
        skinFactory = new SkinFactory(game);


        // StretchViewport stretches the fixed world size to fill the window, so screenWidth and
        // screenHeight below are in world units.
        stage = new Stage(new StretchViewport(game.getWorldWidth(), game.getWorldHeight()));
        mode = Integer.parseInt(game.settings.getLanguageMode());

        screenWidth = stage.getWidth();
        screenHeight = stage.getHeight();

        if(game.settings.getShowDigitalClock().equalsIgnoreCase("0")){ digitalMode=false;}else{digitalMode=true;}
        updateAdState();

        lastTick=TimeUtils.nanoTime();


        background = new Image(skinFactory.getBackground());
        background.setSize(screenWidth, background.getHeight());
        background.setPosition(0, 0);

        dialFace = new Image(skinFactory.getClockFace(purchases.getPurchaseSettings().isPurchased(game.getPremiumId())));
        dialFace.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        headerImage = new Image(skinFactory.getHeader());

        headerImage.setPosition(stage.getWidth() / 2 - headerImage.getWidth() / 2, 0);
        // Layout types 0 and 1 stack the dial on the header, overlapping it by 20 units; other
        // layouts center the dial on the stage.
        if(game.getLayoutType()<=1){
            dialFace.setPosition(stage.getWidth() / 2 - dialFace.getWidth() / 2, headerImage.getY()+headerImage.getHeight()-20);

        }else{
            dialFace.setPosition(stage.getWidth() / 2 - dialFace.getWidth() / 2, stage.getHeight() / 2 - dialFace.getHeight() / 2);
        }
        hourHand = new Image(skinFactory.getHourHand());


        // The origin uses width/2 for both x and y, so each hand pivots about a point half its
        // width above its bottom edge. The position then places that pivot at the dial's center.
        hourHand.setOriginX(hourHand.getWidth() / 2);
        hourHand.setOriginY(hourHand.getWidth() / 2);
        hourHand.setPosition((dialFace.getX() + dialFace.getWidth() / 2) - hourHand.getOriginX(), (dialFace.getY() + dialFace.getHeight() / 2) - hourHand.getOriginX());
        hourHand.setTouchable(Touchable.disabled);

        minuteHand = new Image(skinFactory.getMinuteHand());

        minuteHand.setOriginX(minuteHand.getWidth() / 2);
        minuteHand.setOriginY(minuteHand.getWidth() / 2);
        minuteHand.setPosition((dialFace.getX() + dialFace.getWidth() / 2) - minuteHand.getOriginX(),(dialFace.getY() + dialFace.getHeight() / 2) - minuteHand.getOriginX());

        // With required set to false, AssetManager.get returns null for an asset that is not
        // loaded; the listeners null-check tickSound before each play.
        tickSound = game.assets.manager.get(AssetPaths.TICK_SOUND, Sound.class, false);
        clickSound = game.assets.manager.get(AssetPaths.CLICK_SOUND, Sound.class, false);


        backButton = new ImageButton(skinFactory.getBackButtonStyle());
        backButton.setOrigin(1);
        backButton.setTransform(true);

        // On a permitted touch it blocks further input, plays a press bounce and then runs
        // leaveScreen; canInteract stays false because the screen is leaving.
        backButton.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(backButton.isDisabled() || (!canInteract )){

                    return super.touchDown(event, x, y, pointer, button);
                }

               canInteract=false;
                if(tickSound!=null){
                    tickSound.play();
                }
                backButton.addAction(Actions.sequence(Actions.scaleTo(0.85f, 0.85f), Actions.scaleTo(1f, 1f, 0.7f, Interpolation.bounceOut), Actions.run(new Runnable(){
                    @Override
                    public void run() {
                        leaveScreen();
                    }
                })));


                return super.touchDown(event, x, y, pointer, button);
            }
        });
        backButton.setPosition(20, 20);
        backButton.setDisabled(false);

        modeToggle = new ImageButton(skinFactory.getModeButtonStyle());
        modeToggle.setOrigin(1);
        modeToggle.setTransform(true);
        // Refused while another interaction, a shuffle animation or speech is running. It bounces
        // the hand that the new mode will move, then flips modeToggle's disabled flag after the
        // 0.7 s press animation, which switches the plus/minus mode.
        modeToggle.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if((!canInteract) || shuffleButton.isDisabled() || busy){
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                canInteract=false;
                if(tickSound!=null){
                    tickSound.play();
                }


                showLabel(1);
                if(modeToggle.isDisabled()){
                    hourHand.clearActions();

                    hourHand.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f), Actions.scaleTo(1f, 1f, 0.75f, Interpolation.bounceOut)));
                }else{
                    minuteHand.clearActions();

                    minuteHand.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f), Actions.scaleTo(1f, 1f, 0.7f, Interpolation.bounceOut)));
                }
                modeToggle.addAction(Actions.sequence(Actions.scaleTo(0.85f, 0.85f), Actions.scaleTo(1f, 1f, 0.7f, Interpolation.bounceOut), Actions.run(new Runnable(){
                        @Override
                        public void run() {
                            if(modeToggle.isDisabled()){
                                modeToggle.setDisabled(false);
                            }else{
                                modeToggle.setDisabled(true);
                            }
                            canInteract=true;
                        }
                }
                    )
                ));
                super.touchUp(event, x, y, pointer, button);
            }
        });

        modeToggle.setPosition(backButton.getX()+backButton.getWidth()+20, 20);
        // Start in minute mode.
        modeToggle.setDisabled(true);


        questionButton = new ImageButton(skinFactory.getQuestionButtonStyle());

        questionButton.setOrigin(1);
        questionButton.setTransform(true);
        // questionButton stays disabled until toggleMenu's animation re-enables it, so taps during
        // the animation are ignored.
        questionButton.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(questionButton.isDisabled()){
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }
                if(tickSound!=null){
                    tickSound.play();
                }
                questionButton.setDisabled(true);
                toggleMenu();
                super.touchUp(event, x, y, pointer, button);
            }
        });

        questionButton.setPosition(screenWidth-questionButton.getWidth()-20, 20);



        shuffleButton = new ImageButton(skinFactory.getShuffleButtonStyle());

        shuffleButton.setOrigin(1);
        shuffleButton.setTransform(true);
        // Disables shuffle and input until randomizeTime's hand animations finish and restore
        // both.
        shuffleButton.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(shuffleButton.isDisabled() || (!canInteract ) || busy){

                    super.touchUp(event, x, y, pointer, button);
                    return;
                }


                shuffleButton.setDisabled(true);
                canInteract=false;
                if(tickSound!=null){
                    tickSound.play();
                }

                showLabel(2);

                randomizeTime(true);

                super.touchUp(event, x, y, pointer, button);
            }
        });

        shuffleButton.setPosition(screenWidth-shuffleButton.getWidth()-20, 20);

        infoButton = new ImageButton(game.getInfoButtonStyle());
        infoButton.setOrigin(1);
        // Starts rotated -90 so that toggleMenu's fan-out turns it upright; youtubeButton is set
        // up the same way.
        infoButton.rotateBy(-90);
        infoButton.setTransform(true);
        infoButton.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if((!canInteract)){
                    return;
                }
                // canInteract stays false until something else restores it, such as
                // MSG_DIALOG_CLOSED in onMessage.
                canInteract=false;
                if(tickSound!=null){
                    tickSound.play();
                }

                infoButton.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f), Actions.scaleTo(1f, 1f, 0.7f, Interpolation.bounceOut), Actions.run(new Runnable(){
                    @Override
                    public void run() {
                        // Title and body use the game's language index only when mode is 0, and
                        // index 0 otherwise.
                        game.getInfoDialog().display(0, game.getStrings().get("gameWordMakerInfoTitle", (mode == 0) ? game.getLanguageIndex() : 0), game.getStrings().get("learningTimeInfo", (mode == 0) ? game.getLanguageIndex() : 0), AdStrings.INFO);

                    }
                })));
            }
        });

        infoButton.setPosition(screenWidth-infoButton.getWidth()-20, 20);

        youtubeButton = new ImageButton(game.getYoutubeButtonStyle());
        youtubeButton.setOrigin(1);
        youtubeButton.rotateBy(-90);
        youtubeButton.setTransform(true);
        youtubeButton.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if((!canInteract)){
                    return;
                }
                canInteract=false;
                if(tickSound!=null){
                    tickSound.play();
                }

                youtubeButton.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f), Actions.scaleTo(1f, 1f, 0.7f, Interpolation.bounceOut), Actions.run(new Runnable(){
                    @Override
                    public void run() {
                        // Opens the link dialog for the tutorial video URL from game.getLinks().
                        game.getLinkDialog().show(0, "\nto Youtube.",game.getLinks().getTutorialVideoUrl());

                    }
                })));
            }
        });

        youtubeButton.setPosition(screenWidth-youtubeButton.getWidth()-20, 20);

        digitalToggle = new ImageButton(skinFactory.getDigitalButtonStyle());
        digitalToggle.setOrigin(1);
        digitalToggle.setTransform(true);
        digitalToggle.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(tickSound!=null){
                    tickSound.play();
                }
                // Same toggle as a tap on digitalLabel: the hint is flashed first, then the mode
                // flips.
                showLabel(0);
                toggleDigital();

                super.touchUp(event, x, y, pointer, button);
            }
        });

        digitalToggle.setPosition(backButton.getX()+backButton.getWidth()+20, backButton.getY());
        if(digitalMode){
            digitalToggle.setDisabled(false);
        }else{
            digitalToggle.setDisabled(true);   }

        // digitalHint, adjustLabel and shuffleLabel start hidden. showLabel repositions each one
        // before every flash, so these first positions are replaced on first use.
        digitalHint = new TextButton("Digital OFF", skinFactory.getHintLabelStyle());
        digitalHint.setPosition(questionButton.getX()-10-(digitalToggle.getWidth()*1) + digitalToggle.getWidth()/2 - digitalHint.getWidth()/2, digitalToggle.getY()+digitalToggle.getHeight());

        digitalHint.setColor(new Color( TextUtil.hexToColor( "fdf064", 0.5f)));
        digitalHint.addAction(Actions.hide());

        adjustLabel = new TextButton("Adjust Minute", skinFactory.getHintLabelStyle());
        adjustLabel.setPosition(modeToggle.getX()-10-(adjustLabel.getWidth() * 1) + adjustLabel.getWidth() / 2 - modeToggle.getWidth() / 2, adjustLabel.getY() + adjustLabel.getHeight());
        adjustLabel.setColor(new Color(TextUtil.hexToColor("fdf064", 0.5f)));
        adjustLabel.addAction(Actions.hide());

        shuffleLabel = new TextButton("Shuffle", skinFactory.getHintLabelStyle());
        shuffleLabel.setPosition(shuffleLabel.getX()-10-(shuffleLabel.getWidth() * 12) + shuffleLabel.getWidth() / 2 - shuffleLabel.getWidth() / 2, shuffleLabel.getY() + shuffleLabel.getHeight());
        shuffleLabel.setColor(new Color(TextUtil.hexToColor("fdf064", 0.5f)));
        shuffleLabel.addAction(Actions.hide());



        // Comes after the stage in the multiplexer and returns false, so it never marks a key as
        // handled.
        inputListener =  new InputAdapter()
        {
            @Override
            public boolean keyDown(int keycode)
            {
                backButton.isDisabled();
                return false;
            }
        };

 
        inputMultiplexer = new InputMultiplexer();




        cloudOne = new Image(skinFactory.getClouds()[0]);
        cloudTwo = new Image(skinFactory.getClouds()[1]);
        cloudThree = new Image(skinFactory.getClouds()[2]);
        cloudFour = new Image(skinFactory.getClouds()[3]);
        cloudOne.setPosition(0, screenHeight - 220);
        cloudTwo.setPosition(screenWidth/2 - cloudTwo.getWidth()/2, screenHeight - 220);
        cloudThree.setPosition(screenWidth-cloudThree.getWidth(), screenHeight - 220);
        cloudFour.setPosition(screenWidth-(cloudFour.getWidth()*2), screenHeight - 220);
        cloudOne.setScale(0.8f);
        cloudTwo.setScale(0.8f);
        cloudThree.setScale(0.8f);
        cloudFour.setScale(0.8f);

            bannerAd = new BannerAd(game);

        character = new AnimatedCharacter(bannerAd.getRegion(), 40, ((int)screenHeight - 220));
        character.setScale(0.8f);
        character.setPosition(20, ((int)screenHeight - 120));
        character.setOrigin(1);
        // Actions.rotateBy without a duration completes at once, so forever restarts it on every
        // frame and the character turns 0.3 degrees per frame.
        character.addAction(Actions.forever(Actions.rotateBy(0.3f)));

        currentSound = null;
        busy=false;
        playButton = new ImageButton(skinFactory.getPlayButtonStyle());
        playButton.setPosition(screenWidth / 2 - playButton.getWidth() / 2, backButton.getY());
        playButton.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if((pointer>0) || busy || (shuffleButton.isDisabled()) || (!canInteract )){
                    return super.touchDown(event, x, y, pointer, button);
                }

                return super.touchDown(event, x, y, pointer, button);

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Touches from a second pointer, and taps during a shuffle or dialog, are ignored.
                if ((pointer>0) || (!canInteract ) || (shuffleButton.isDisabled())) {
                    super.touchUp(event, x, y, pointer, button);
                   return;
                }
                // A tap during speech stops it. Clearing speechActor's actions cancels the queued
                // chain, and wordIndex resets so the next play starts from the first word.
                if(busy) {

                    busy = false;
                    speechActor.clearActions();
                    playButton.setDisabled(false);
                    wordIndex = 0;

                }else{

                    busy = true;
                    // The button is disabled while speaking, yet the busy branch above still lets
                    // a second tap stop playback.
                    playButton.setDisabled(true);

                    speakNext();
                }


                super.touchUp(event, x, y, pointer, button);
            }
        });



        plusButton = new ImageButton(skinFactory.getPlusButtonStyle());

        plusButton.setTransform(true);
        plusButton.setOrigin(1);
        plusButton.setPosition(playButton.getX()+playButton.getWidth() + 20, playButton.getY());
        plusButton.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if((pointer>0) || busy  || (!canInteract)){
                    return super.touchDown(event, x, y, pointer, button);
                }

                // the free version only allows a limited range
                if(!purchases.getPurchaseSettings().isPurchased(game.getPremiumId())) {
                    // Free limits: plus is refused from minute 30 on in minute mode and from hour
                    // 6 on in hour mode. These match the 3 to 6 and 15 to 30 ranges that
                    // randomizeTime uses for free users.
                    if (modeToggle.isDisabled()) {
                        if (mm >= 30) {
                            return super.touchDown(event, x, y, pointer, button);

                        }
                    } else {
                        if (hrs >= 6) {
                            return super.touchDown(event, x, y, pointer, button);

                        }
                    }
                }
                // When modeToggle.isDisabled() is true, each step moves the minute hand 6 degrees (one
                // minute) and the hour hand 0.5 degrees. Otherwise the minute hand stays and the
                // hour hand moves 30 degrees (one hour). Plus uses negative values because
                // clockwise is negative.
                if(modeToggle.isDisabled()){
                    holding = true;
                    holdStart = TimeUtils.nanoTime();
                    minuteStep = -6;
                    hourStep=-0.5f;
                }else{
                    holding = true;
                    holdStart = TimeUtils.nanoTime();
                    minuteStep = 0;
                    hourStep=-30f;
                }
                // One step is applied at once on touchDown; further steps come from update() once
                // the hold passes holdDelay.
                stepHands();
                readHandsTime();
                plusButton.setScale(0.9f);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Ends the hold: it clears holding and accelerating, restarts the repeat clock at
                // 500 ms, and rebuilds the sentence from the final hrs and mm.
                if((pointer>0) || busy  || (!canInteract)){
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }

                clickSound.play();
                modeToggle.isDisabled();

                holding=false;holdStart=0;plusButton.setScale(1f);accelerating=false;
                // lastTick is also the base of the idle-timeout check in update().
                lastTick = TimeUtils.nanoTime();
                repeatInterval = 500 * 1l * 1000l * 1000l;
                buildSentence();
                super.touchUp(event, x, y, pointer, button);
            }
        });

        minusButton = new ImageButton(skinFactory.getMinusButtonStyle());
        minusButton.setTransform(true);
        minusButton.setOrigin(1);
        minusButton.setPosition(playButton.getX()-playButton.getWidth() - 20, playButton.getY());
        minusButton.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if((pointer>0) || busy  || (!canInteract)){
                    return super.touchDown(event, x, y, pointer, button);
                }

                // the free version only allows a limited range
                if(!purchases.getPurchaseSettings().isPurchased(game.getPremiumId())) {
                    // Free limits for minus: refused at minute 15 or below in minute mode and at
                    // hour 3 or below in hour mode.
                    if (modeToggle.isDisabled()) {
                        if (mm <= 15) {
                            return super.touchDown(event, x, y, pointer, button);

                        }
                    } else {
                        if (hrs <= 3) {
                            return super.touchDown(event, x, y, pointer, button);

                        }
                    }
                }
                // Minus uses positive steps, turning the hands counterclockwise: 6 and 0.5 degrees
                // in minute mode, and 30 degrees for the hour hand only in hour mode.
                if(modeToggle.isDisabled()){
                    holding = true;
                    holdStart = TimeUtils.nanoTime();
                    minuteStep = 6;
                    hourStep=0.5f;
                }else{
                    holding = true;
                    holdStart = TimeUtils.nanoTime();
                    minuteStep = 0;
                    hourStep=30f;
                }
                stepHands();
                readHandsTime();
                minusButton.setScale(0.9f);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Unlike plus, the release is also ignored while a shuffle animation has
                // shuffleButton disabled.
                if((pointer>0) || busy  || (shuffleButton.isDisabled()) || (!canInteract)){
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }

                clickSound.play();
                modeToggle.isDisabled();

                holding=false;holdStart=0;minusButton.setScale(1f);accelerating=false;
                lastTick = TimeUtils.nanoTime();
                repeatInterval = 500 * 1l * 1000l * 1000l;
                buildSentence();
                super.touchUp(event, x, y, pointer, button);
            }
        });



        // The label is padded and packed before positioning, so its width fits its text at the
        // top-right corner.
        digitalLabel = new TextButton("12:0", skinFactory.getDigitalLabelStyle());
        digitalLabel.getLabelCell().padLeft(10).padRight(10);
        digitalLabel.align(1);
        digitalLabel.pack();
        digitalLabel.setPosition(screenWidth-digitalLabel.getWidth()-20, screenHeight - digitalLabel.getHeight() - 20);
        digitalLabel.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(tickSound!=null){
                    tickSound.play();
                }


                showLabel(0);
                toggleDigital();

                super.touchUp(event, x, y, pointer, button);
            }
        });
        // Initial text only; randomizeTime's finishing runnables replace it with the random time
        // when digital mode is on.
        if(digitalMode){
            digitalLabel.setText("12:0");
        }else{
            digitalLabel.setText(":");
        }


        // The maps are filled here, before randomizeTime at the end of show(), because
        // buildSentence and speakNext read them.
        numberLookup = new HashMap<>();
        wordSounds = new HashMap<>();
        for(int j=0; j<ones.length; j++){
            numberLookup.put(j,ones[j]);
        }

        for(int k=0; k<tens.length; k++){
            // Each clip is looked up at audio path + /watch/ + word + extension. With required set
            // to false, a clip that is not loaded comes back null.
            wordSounds.put(tens[k],game.assets.manager.get(game.getAudioPath() + "/watch/"+tens[k]+game.getAudioExtension(), Sound.class, false));
        }

        for(int l=0; l<ones.length; l++){
            wordSounds.put(ones[l],game.assets.manager.get(game.getAudioPath() + "/watch/"+ones[l]+game.getAudioExtension(), Sound.class, false));
        }

        buildDialog();
        // Locks and the continue-ad panel exist only without premium; update() touches
        // premiumLocks under the same purchase check.
        if (!purchases.getPurchaseSettings().isPurchased(game.getPremiumId())) {
        buildLocks(3);}
        actionGroup = new Group();



        overlayLayer = new Group();
        overlayLayer.setPosition(0, 0);
        stage.addActor(cloudOne);
        stage.addActor(cloudTwo);
        stage.addActor(cloudThree);
        stage.addActor(cloudFour);
        stage.addActor(background);
        stage.addActor(character);
        stage.addActor(headerImage);
        stage.addActor(dialFace);
        stage.addActor(minuteHand);
        stage.addActor(hourHand);

        stage.addActor(playButton);
        stage.addActor(minusButton);
        stage.addActor(plusButton);
        // The info button is added to the stage only for users without premium.
        if (!purchases.getPurchaseSettings().isPurchased(game.getPremiumId())) {
            stage.addActor(infoButton);
        }
        stage.addActor(youtubeButton);
        stage.addActor(shuffleButton);
        stage.addActor(modeToggle);
        stage.addActor(questionButton);

        stage.addActor(speechActor);
        stage.addActor(actionGroup);
        stage.addActor(backButton);
        stage.addActor(digitalHint);

        stage.addActor(digitalLabel);
        stage.addActor(adjustLabel);
        stage.addActor(shuffleLabel);

        stage.addActor(dialogBackground);
        stage.addActor(dialogPanel);
        stage.addActor(closeButton);
        stage.addActor(game.getLinkDialog());
        stage.addActor(game.getInfoDialog());
        stage.addActor(overlayLayer);
        overlayLayer.addActor(game.getOverlay());
        promoBanner=game.getPromoBanner();
        stage.addActor( promoBanner);
        if (!purchases.getPurchaseSettings().isPurchased(game.getPremiumId())) {
        setupContinueAd();}


        fpsLabel = game.getInfoLabel();
        if(showFps) {
            stage.addActor(fpsLabel);
        }


        // Input goes to the stage first, then to inputListener. Catching the back key keeps the
        // platform from acting on it directly.
        Gdx.input.setInputProcessor(null);
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(inputListener);
        Gdx.input.setInputProcessor(inputMultiplexer);

            Gdx.input.setCatchBackKey(true);

        // Marks this screen as active; leaveScreen sets the id back to 0.
        game.setScreenId(1);



        // Draws the first random time and sentence and animates the hands there.
        randomizeTime(false);
        fpsPrefix = game.getInfoText();


        // The stage starts fully transparent, fades in over 1.8 s after a 1 s wait, and logs the
        // analytics event 8 s after that.
        stage.addAction(Actions.sequence(Actions.fadeOut(0),Actions.delay(1F),Actions.fadeIn(1.8f, Interpolation.linear), Actions.delay(8f), Actions.run(new Runnable() {
            @Override
            public void run() {

                adConfig.logAnalyticsEvent("LearningTime");
            }

        })));

        // Runs last, so any banner that updateAdState showed above is hidden again.
        releaseAds();

    }

    /**
     * Marks the screen disposed for pending delayed actions, frees the skin, unloads this screen's
     * and the shared assets, and disposes the stage; dispose() itself does nothing.
     */
    @Override
    public void hide() {
        disposed=true;
        skinFactory.dispose();

        game.assets.unloadCommon();
        game.assets.unloadClockScreen();
        game.assets.unloadSounds();
        game.assets.unloadTextures();

       stage.dispose();

    }

    @Override
    public void onMessage(int msg) {
        // MSG_SHOW_AD shows an interstitial only without premium, MSG_BACK leaves the same way the
        // back button does, MSG_RESET_SPEECH opens the promo banner at 0, and MSG_DIALOG_CLOSED
        // re-enables input.
        if (msg == Game.MSG_SHOW_AD) {
                if (!game.getPurchases().isPurchased(game.getPremiumId())) {
                    game.getAds().showInterstitial();


                }
        }
        if (msg == Game.MSG_BACK) {
            leaveScreen();

        }
        if (msg == Game.MSG_OVERLAY) {
            game.getOverlay().setState(Game.OVERLAY_EVENT);
        }
        if (msg == Game.MSG_RESET_SPEECH) {
            promoBanner.open(0);
        }

        if (msg == Game.MSG_DIALOG_CLOSED) {
            canInteract=true;
        }
        if (msg == Game.MSG_REWARD_SHOWN) {
            Gdx.app.log("IAB", "POST_REWARDED_AD_SHOW");
            game.getOverlay().setState(Game.OVERLAY_EVENT);
        }
        // adFinished becomes false while an ad shows and true again 20 seconds after it closes.
        // leaveScreen uses it to choose between VeltaTiaScreen and StarMenuScreen.
        if (msg == Game.MSG_AD_SHOWING) {
                adFinished=false;
        }
        if (msg == Game.MSG_AD_CLOSED) {

            // actionGroup is null before show() builds it, and the delayed reset is skipped in
            // that case.
            if(actionGroup!=null) {
                actionGroup.addAction(Actions.sequence(Actions.delay(20f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        adFinished = true;
                    }
                })));
            }

        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public void render() {

        // Advances all actions by the frame time and then draws; hold-repeat, cloud and lock logic
        // lives in update().
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();


    }

    @Override
    public void resize(int width, int height) {
        // Passing true recenters the camera on the resized viewport.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void resume()
    {
        // Blocks until every queued asset has loaded again.
        game.assets.manager.update();
        game.assets.manager.finishLoading();

    }


    /**
     * Per-tick logic: the idle timeout, hold-to-repeat stepping, close-button tracking, cloud
     * scrolling, character animation, FPS text and lock placement.
     */
    @Override
    public void update()
    {


        // Fires once, after 10 s pass without a plus/minus release or repeat step, and records
        // idleStart.
        if(!timedOut && (TimeUtils.timeSinceNanos(lastTick) > idleTimeout)) {
            timedOut = true;
            idleStart = TimeUtils.nanoTime();
            System.out.println("asd");
        }


        // while a +/- button is held, keep stepping the hands faster and faster
        if(accelerating &&  (TimeUtils.timeSinceNanos(lastTick) > repeatInterval)){

            minuteHand.rotateBy(minuteStep);
            hourHand.rotateBy(hourStep);

            lastTick = TimeUtils.nanoTime();
            // repeatInterval is a long, so /= 1.8f truncates the result: 500 ms becomes about
            // 277.8 ms, then about 154.3 ms, and so on. Once it drops below 100 ns it stops
            // shrinking, and each update() call then steps once.
            if(repeatInterval>=100)repeatInterval /=1.8f;

            // Re-reads hrs and mm after each repeat step; the sentence is rebuilt only on release.
            readHandsTime();

        }

         // After holdDelay of holding, repeating switches on. holdStart is reset, so later passes
         // only restart this timer.
         if (holding && (TimeUtils.timeSinceNanos(holdStart) > holdDelay)) {
            accelerating = true;
                    holdStart = TimeUtils.nanoTime();

        }


        if(panelOpen){
            // Pins the close button near the panel's top-right corner, using scaleY so it follows
            // the panel as it scales.
            closeButton.setPosition(dialogPanel.getX()+ dialogPanel.getWidth()-closeButton.getWidth() *0.7f, dialogPanel.getY() + dialogPanel.getHeight() * dialogPanel.getScaleY()-closeButton.getHeight() *0.9f);
        }
// Clouds drift left by cloudSpeed on each call. Clouds one, three and four restart one width past
// the right edge; cloud two restarts at the right edge itself.
cloudOne.setPosition(cloudOne.getX()-cloudSpeed, cloudOne.getY());
        if(cloudOne.getX()<=-cloudOne.getWidth()){
            cloudOne.setPosition(screenWidth+cloudOne.getWidth(), cloudOne.getY());
        }
        cloudTwo.setPosition(cloudTwo.getX()-cloudSpeed, cloudTwo.getY());
        if(cloudTwo.getX()<=-cloudTwo.getWidth()){
            cloudTwo.setPosition(screenWidth, cloudTwo.getY());
        }
        cloudThree.setPosition(cloudThree.getX()-cloudSpeed, cloudThree.getY());
        if(cloudThree.getX()<=-cloudThree.getWidth()){
            cloudThree.setPosition(screenWidth+cloudThree.getWidth(), cloudThree.getY());
        }
        cloudFour.setPosition(cloudFour.getX()-cloudSpeed, cloudFour.getY());
        if(cloudFour.getX()<=-cloudFour.getWidth()){
            cloudFour.setPosition(screenWidth+cloudFour.getWidth(), cloudFour.getY());
        }
        character.advance();

        if(showFps)fpsLabel.setText(fpsPrefix + game.getInfoValue());

        // Locks are repositioned every tick so they stay on the minus, plus and shuffle buttons
        // while those move, as shuffle does during toggleMenu.
        if (!purchases.getPurchaseSettings().isPurchased(game.getPremiumId())) {
            premiumLocks.get(0).setPosition(minusButton.getX(), minusButton.getY());
            premiumLocks.get(1).setPosition(plusButton.getX(), plusButton.getY());
            premiumLocks.get(2).setPosition(shuffleButton.getX(),shuffleButton.getY());

        }
    }
    }
