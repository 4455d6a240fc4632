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
import app.view.SpeechView;

import game.farm.AdPanel;
import game.farm.AnswerPad;
import game.farm.PausableImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import n1.Interpolation;

import q0.Gdx;
import q0.InputMultiplexer;

import q1.Actor;
import q1.Group;
import q1.InputEvent;
import q1.Stage;
import q1.Touchable;

import r1.Actions;

import s1.Image;

import u1.Array;
import u1.TimeUtils;

import y0.Color;

public class ClockScreen
extends BaseScreen{

    Array<Image> premiumLocks;
    private u1.q0_2 sentenceBuilder = new u1.q0_2();
    private int spokenTens;
    private int spokenOnes;
    private u0.b_2 currentSound;

    private boolean busy;

    private s1.g_2 shuffleButton;

    private s1.g_2 modeToggle;
    ArrayList minuteAngles=new ArrayList<>();
    ArrayList hourAngles=new ArrayList<>();

    private u0.b_2 clickSound;
    private Group actionGroup;
    private AdPanel adPanel;
    private PausableImage dialogPanel;
    private Image closeButton;
    private Image dialogBackground;

    private s1.i_2 messageLabel;
    private Image dialFace;

    private s1.s_2 shuffleLabel;
    private s1.s_2 adjustLabel;
    private s1.s_2 digitalOffLabel;
    private SkinFactory skinFactory;

    private Stage stage;

    private Image background;

    private Image headerLabel;

    private Image cloudOne;

    private Image cloudTwo;

    private Image cloudThree;

    private Image cloudFour;

    private Image hourHand;
    private Image minuteHand;
    private s1.g_2 minusButton;

    private s1.g_2 plusButton;

    private s1.g_2 playButton;

    private s1.g_2 clockButton;

    private q0.l_2 inputListener;

    private InputMultiplexer inputMultiplexer;

    private s1.s_2 digitalLabel;
    private s1.g_2 digitalToggle;

    private s1.g_2 questionButton;

    private s1.g_2 infoButton;

    private Group digitGroup;

    private float hourAngle =0;
    private int minuteAngle =0;

    private int hrs = 12;
    private int mm = 0;

    private SpeechView ads;

    private u0.b_2 tickSound;

    private AnswerPad answerPad;

    private int[] hourAnchors = {9,3};
    private int minuteAnchors[]={47,0,15};

    // drives the word-by-word speech sequence
    private Actor speechActor = new q1.e_2();

    int wordIndex = 0;

    private String timeText;

    private s1.g_2 youtubeButton;

    private int mode;

    private BannerAd bannerAd;

    private s1.i_2 voiceLabel;

    float cloudSpeed = 0.2f;

    private float screenWidth;
    private float screenHeight;

    private float scaleFactor = 1.71f;

    /**
     * All three factors are long, so the product 10,000,000,000 is computed without overflow; as
     * plain ints 10000 * 1000 * 1000 would wrap past 2,147,483,647. update() compares it with
     * TimeUtils.c(lastTick) and sets timedOut only once.
     */
    private long idleTimeout = 10000 * 1l * 1000l * 1000l;
    private boolean timedOut = false;

    private long hintInterval = 500 * 1l * 1000l * 1000l;


    private Game game;
    private boolean canInteract=true; 
    private boolean digitalMode;
    private boolean soundOn=false;

    private AdConfig platform;

    private ConsentParams purchases;

    private boolean ready=true;
   private HashMap<Integer,String> numberLookup;

   private HashMap<String,u0.b_2> wordSounds;
    /**
     * numberLookup maps each index 0-19 to the word at that position.
     */
    private String ones[] = { "oh", "one", "two", "three", "four", "five",
                             "six", "seven", "eight", "nine", "ten", "eleven", "twelve", "thirteen",
                             "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen" };
    /**
     * Entries 0-3 are the tens words used by spellMinutes, and the rest are connecting words.
     * show() loads one sound per entry from its spelling, so each string must match an audio file
     * name under /watch/.
     */
    private String tens[]={"twenty","thirty","fourty","fifty", "minute", "minutes", "past","to","oclock", "its"};
    private String speech="";
    /**
     * These starting words match the 12:00 start until buildSentence replaces them.
     */
    private String words[]={"its","twelve", "oclock"};
    private boolean accelerating=false;

    private boolean holding;
    private long holdStart = 0;

    private long idleStart = 0;
    private long lastTick = 0;

    /**
     * holdStep is applied to the minute hand and holdSpeed to the hour hand, both in degrees. The
     * defaults equal a plus press in minute mode.
     */
    private int holdStep = -6;
    private float holdSpeed = -0.5f;
    private long holdDelay = 500 * 1l * 1000l * 1000l;

    private boolean panelOpen = false;
    private boolean disposed=false;
    private boolean adFinished=true;

    private boolean animating = false;


    public ClockScreen(Game game,
                       AdConfig platform,
                       ConsentParams purchases) {
        super();

        this.game = game;
        this.purchases = purchases;
        this.platform = platform;
        platform.release();
        
    }
    /**
     * The first call spins questionButton a full turn, then fans the info, YouTube and shuffle
     * buttons out from it. The next call spins it back and moves them to questionButton's M()/O()
     * position. animating records which half runs next.
     */
    private void animateFlip(){

        float turn;
        Runnable afterTurn;
        if(!animating){
            animating = true;
            shuffleButton.t0(-90);
            infoButton.t0(-90);
            youtubeButton.t0(-90);

            turn = 360;
            afterTurn = new Runnable() {
                        @Override
                        public void run() {

                            infoButton.l(Actions.t(
                                    Actions.x(90, 0.8f, Interpolation.C),
                                    Actions.D(1f, 1f, 0.8f, Interpolation.C),
									Actions.F(Actions.q((infoButton.M()-infoButton.L()*2f)-20, infoButton.O(), 0.8f, Interpolation.C), Actions.A(new Runnable() {
										@Override
										public void run() {
										}
									}))));

							youtubeButton.l(Actions.t(
									Actions.x(90, 0.8f, Interpolation.C),
									Actions.D(1f, 1f, 0.8f, Interpolation.C),
									Actions.F(Actions.q(youtubeButton.M(), (youtubeButton.O()+youtubeButton.B())+10, 0.8f, Interpolation.C), Actions.A(new Runnable() {
										@Override
										public void run() {
										}
									}))));

														shuffleButton.l(Actions.t(
																Actions.x(90, 0.8f, Interpolation.C),
																Actions.D(1f, 1f, 0.8f, Interpolation.C),
																Actions.F(Actions.q((shuffleButton.M()-shuffleButton.L())-10, shuffleButton.O(), 0.8f, Interpolation.C), Actions.A(new Runnable() {
									@Override
									public void run() {

										questionButton.Q1(false);
									}
								}))
                            ));

                        }
                    };
        }else{

            animating = false;
            turn = -360;
            afterTurn = new Runnable() {
                        @Override
                        public void run() {

                            infoButton.l(Actions.t(
                                    Actions.x(-90, 0.8f, Interpolation.C),
                                    Actions.D(1f, 1f, 0.8f, Interpolation.C),
									Actions.F(Actions.q(questionButton.M(), questionButton.O(), 0.8f,  Interpolation.B), Actions.A(new Runnable() {
										@Override
										public void run() {

											questionButton.Q1(false);
										}
									}))));

							youtubeButton.l(Actions.t(
									Actions.x(-90, 0.8f, Interpolation.C),
									Actions.D(1f, 1f, 0.8f, Interpolation.C),
									Actions.F(Actions.q(youtubeButton.M(), questionButton.O(), 0.8f,  Interpolation.B), Actions.A(new Runnable() {
										@Override
										public void run() {
										}
									}))));

														shuffleButton.l(Actions.t(
																Actions.x(-90, 0.8f, Interpolation.C),
																Actions.D(0.95f, 0.95f, 0.8f, Interpolation.B),
																Actions.F(Actions.q(questionButton.M(), questionButton.O(), 0.8f,  Interpolation.B), Actions.A(new Runnable() {
									@Override
									public void run() {

										questionButton.Q1(false);
									}
								}))
                            ));

                        }
                    };
        }

        // The three button animations start only after the spin, through afterTurn.
        questionButton.l(Actions.s(Actions.x(turn, 0.8f, Interpolation.C),
                Actions.A(afterTurn)));
    }


    /**
     * id 0 is the digital hint, 1 the minute/hour hint and 2 the shuffle hint. Any other id does
     * nothing.
     */
    private  void showLabel(int id)
    {


        if(id==0){

            // This runs before toggleDigital, so the text names the state being switched to.
            if(digitalMode){
                digitalOffLabel.Y1("Digital OFF");
            }else{
                digitalOffLabel.Y1("Digital ON");
            }
            digitalOffLabel.q();
            digitalOffLabel.r0(((digitalLabel.M()+digitalLabel.L() /  2)  - digitalOffLabel.L() /2),digitalLabel.O()- digitalOffLabel.B());
            digitalOffLabel.l(Actions.J(Actions.l(),Actions.K(),Actions.g(1), Actions.e(1.0f),Actions.s(Actions.m(0,-50,1), Actions.i(1f)), Actions.l()));

        }
if(id==1){
    // This runs before the toggle flips at the end of its press animation, so the text names the
    // mode being switched to.
    if(!modeToggle.L1()){
        adjustLabel.Y1("Adjust Minute");
    }else{
        adjustLabel.Y1("Adjust Hour");
    }
adjustLabel.g1();


    adjustLabel.q();
    adjustLabel.r0(((modeToggle.M()+modeToggle.L() /  2)  - adjustLabel.L() /2),modeToggle.O()+ modeToggle.B());
    adjustLabel.l(Actions.J(Actions.l(),Actions.K(),Actions.g(1), Actions.e(1.0f), Actions.s(Actions.m(0,50,1), Actions.i(1f)), Actions.l()));

}
        if(id==2){
            shuffleLabel.q();
            shuffleLabel.r0(((shuffleButton.M()+shuffleButton.L() /  2)  - shuffleLabel.L() /2),shuffleButton.O()+ shuffleButton.B());
            shuffleLabel.l(Actions.J(Actions.l(),Actions.K(),Actions.g(1), Actions.e(1.0f), Actions.s(Actions.m(0,50,1), Actions.i(1f)), Actions.l()));

        }



    }



   
    private void speakNext(){

        // Speaks words[wordIndex], waits, then calls itself for the next word. The whole chain
        // runs as actions on speechActor. Pauses are 1 s for "seven", 1.2 s for the teens, 1.3 s
        // for "past" and "minutes", and 1 s otherwise.
        speechActor.l(Actions.G(
                Actions.A(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("000000: " + words[wordIndex].trim());
                        currentSound = wordSounds.get(words[wordIndex].trim());
                        currentSound.f();
                    }
                }),
                // longer words get a longer pause before the next one
                Actions.e(((words[wordIndex].trim().equalsIgnoreCase("seven")))?1f:
                        (  (words[wordIndex].trim().equalsIgnoreCase("eleven")) ||
                                    (words[wordIndex].trim().equalsIgnoreCase("sixteen")) ||
                                    (words[wordIndex].trim().equalsIgnoreCase("nineteen")) ||
                                    (words[wordIndex].trim().equalsIgnoreCase("seventeen")) ||(words[wordIndex].trim().equalsIgnoreCase("eighteen")) ||  (words[wordIndex].trim().equalsIgnoreCase("thirteen"))  ||
                                 words[wordIndex].trim().equalsIgnoreCase("fifteen")||words[wordIndex].trim().equalsIgnoreCase("fourteen")
                )
                        ?1.2f:  (words[wordIndex].trim().equalsIgnoreCase("past"))?1.3f:(words[wordIndex].trim().equalsIgnoreCase("minutes"))?1.3f:1f)
                ,Actions.A(new Runnable() {
            @Override
            public void run() {



                wordIndex++;

                if(wordIndex<words.length){
                    speakNext();
                }else{

                    // After the last word the index returns to 0 and busy is cleared. The mode,
                    // shuffle and plus/minus handlers check busy before acting.
                    wordIndex=0;
                    playButton.Q1(false);
                    busy=false;


                }


            }
        })));
    }
    private void resetHands(){

        minuteHand.d0(holdStep);
        hourHand.d0(holdSpeed);
    }


    private void showInterstitial()
    {
        if (game.isInfoDialogOpen())
        {
            game.getInfoDialog().dismiss();
        }

        if (game.isLinkDialogOpen())
        {
            game.getLinkDialog().hide();
        }

        platform.clear();


        // The digital setting is saved as "1" or "0" before leaving; show() reads it back by
        // comparing with "0".
        game.settings.setShowDigitalClock(""+ ((digitalMode)?1:0));


        stage.V(Actions.F(Actions.i(0.5f), Actions.A(new Runnable()
        {
            @Override
            public void run()
            {
                // Return targets 0 and 1 both go to StarMenuScreen; target 1 waits for
                // platform.runWhenReady first. Target 3 goes to VeltaTiaScreen only when
                // adFinished is true, and to StarMenuScreen otherwise. Any other target switches
                // no screen.
                game.setScreenId(0);
                if(game.getReturnTarget()==0){
                    game.getNavigator().switchTo(new StarMenuScreen(game, platform, purchases), new AdLoadingScreen(game, "Loading..", -1, true, platform, purchases));
                }else if(game.getReturnTarget()==3){

                    if(adFinished){

                        game.getNavigator().switchTo(new VeltaTiaScreen(game, platform, purchases, 1), new AdLoadingScreen(game, "Loading..", -1, true, platform, purchases));
                    }else{
                        game.getNavigator().switchTo(new StarMenuScreen(game, platform, purchases), new AdLoadingScreen(game, "Loading..", -1, true, platform, purchases));
                    }
                }else if(game.getReturnTarget()==1){


                    platform.runWhenReady(new Runnable(){

                        @Override
                        public void run() {

                            game.getNavigator().switchTo(new StarMenuScreen(game, platform, purchases), new AdLoadingScreen(game, "Loading..", -1, true, platform, purchases));

                        }

                    });


                }

            }
        })));
    }

    /**
     * digitalLabel shows ":" when the mode is off and "hrs : mm" when it is on.
     */
    private void toggleDigital(){
        if(digitalMode){ digitalMode=false;
            digitalLabel.Y1(":");
            digitalToggle.Q1(true);
        }else{digitalMode=true;
            digitalLabel.Y1(hrs+" : "+mm);
            digitalToggle.Q1(false);
        }
    }


    private void buildDialog(){ dialogBackground =new Image(skinFactory.getDialogShade());
        dialogBackground.i0(new Color(0, 0,
                0, 0));
        dialogBackground.w0(0, 0);

        messageLabel=     new s1.i_2("Message", skinFactory.getMessageLabelStyle());
        messageLabel.P0(1);
        messageLabel.i0(Color.i);
        messageLabel.W0(true);
        dialogPanel = new PausableImage();
        dialogPanel.F1(skinFactory.getPanelBackground());
        dialogPanel.w0(420, 280);
        dialogPanel.c1(true);
        dialogPanel.n0(4);

        dialogPanel.r0((screenWidth / 2) -dialogPanel.L() /2, screenHeight+50);
        dialogPanel.u0(0);
        dialogPanel.D1(80);
        dialogPanel.i1(messageLabel).l(85).E(300).t(5);
        closeButton = new Image(game.getAtlas().A("closeButton"));
        closeButton.n0(1);
        closeButton.r0(screenWidth, screenHeight);
        closeButton.n(new t1.d_2(){

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                // canInteract is one gate shared by the buttons. Each handler clears it when its
                // action starts, and the matching completion sets it again; here that is
                // hideDialog.
                if(!canInteract){
                    super.k(event, x, y, pointer, button);
                    return;
                }
                canInteract=false;
                tickSound.f();
                closeButton.l(Actions.G(Actions.B(0.95f, 0.95f), Actions.D(1f, 1f, 0.8f, Interpolation.R), Actions.A(new Runnable() {
                    @Override
                    public void run() {

                        hideDialog();

                        dialogBackground.l(Actions.F(Actions.e(1.3f), Actions.A(new Runnable() {
                            @Override
                            public void run() {
                                dialogBackground.l(Actions.F(Actions.d(0, 0.8f, Interpolation.F), Actions.L(0, 0)));

                            }
                        })));

                    };


                }  )));



                super.k(event, x, y, pointer, button);
            }
        });
    }

    private void setupContinueAd(){
        adPanel =game.getAdPanel();
        actionGroup.I0(adPanel);
        actionGroup.l(Actions.F(Actions.e(game.getAdDelay()), Actions.A(new Runnable() {
            @Override
            public void run() {

                // The prompt fires after getAdDelay(). hide() sets disposed, so a delay that ends
                // after leaving the screen does nothing.
                if(!disposed) {
                    adPanel.showPrompt(AdTypes.CONTINUE,game.getStrings().get("continueAfterAd", 0),clockButton.M(), clockButton.O());
                }
            }
        })));

    }
    private void buildLocks(int iterations){
        premiumLocks = new Array<>();

        for(int i=0; i<iterations; i++){

            premiumLocks.g(new Image(game.getAtlas().A("premiumlocksmall")));
            premiumLocks.peek().y0(Touchable.disabled);

            premiumLocks.peek().n0(1);

        }
    }
    // Maps a hand rotation to its minute (6 degree) or hour (30 degree) step.
    private int nearestStep(float n, boolean minute){
        if(minute){
            // Both lists are rebuilt on every call, so the value inserted by the previous call
            // never stays behind.
            this.minuteAngles.clear();
             // Hands turn clockwise with negative rotations, as the animations use -minuteAngle
             // and -hourAngle. A negative value is negated and a positive one becomes 360 minus
             // it, so -90 and 270 both give 90. A rotation of 0 becomes -0.0f here.
             if(n>0){
                 n = 360-n;
             }else{
               n=n*-1;
        }

                 // The 61 marks 0, 6 ... 360 plus n are sorted and n's index is the minute. An
                 // exact mark such as 90 appears twice and indexOf finds the first, giving 15; 93
                 // sorts just after 90 at index 16, so values between marks round up. Anything
                 // above 354 returns 60. -0.0f sorts before 0.0f under Float ordering and returns
                 // 0.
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

            for (int i=0; i < 12; i++ ) {
                this.hourAngles.add(i*30f);

            }
            // Hours use only the 12 marks 0 ... 330 and look for an exact match first. Otherwise n
            // is inserted and one is subtracted from its index, so hours round down: 45 lands at
            // index 2 and returns 1, and anything above 330 returns 11.
            if(this.hourAngles.contains(n)){
                return this.hourAngles.indexOf(n);
            }else{
                this.hourAngles.add(n);
                Collections.sort(this.hourAngles);
                for(int j=0; j<this.hourAngles.size(); j++){
                    System.out.println("==: "+this.hourAngles.get(j));
                }
                // Index 0 is only reached by -0.0f, which Float ordering puts before 0.0f;
                // returning the index directly gives 0 rather than -1.
                if(this.hourAngles.indexOf(n)==0){
                    return this.hourAngles.indexOf(n);
                }else{
                    return this.hourAngles.indexOf(n)-1;
                }

            }

    }

    }

    private void resumeTicker(){

        platform.release();
    }

    private void hideDialog(){
        dialogPanel.l(Actions.F(Actions.q(dialogPanel.M(), screenHeight+10, 0.8f, Interpolation.C), Actions.A(new Runnable() {
            @Override
            public void run() {

                dialogPanel.H1(true);
                panelOpen = false;
                canInteract=true;

            }
        })));

    }


    /**
     * buildSentence only passes 1 to 30, because the "to" branch sends 60 - mm for mm above 30.
     * Under 20, multiples of five are bare words ("ten"), and the others get "minute" or "minutes"
     * ("one minute", "seven minutes"). From 20 the tens word is tens[mins / 10 - 2], so 25 gives
     * "twenty five" and 23 "twenty three minutes"; in this range the index is only 0 or 1.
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
        spokenTens=(int) mins/10;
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
    private void randomizeTime(boolean random){

        if (!purchases.getPreferences().isPurchased(game.getPremiumId())) {

            // Without the premium purchase the time comes from randomInRange(3, 6) and
            // randomInRange(15, 30), the same window the plus and minus handlers enforce.
            hourAngle = Game.random.randomInRange(3, 6);
            minuteAngle = Game.random.randomInRange(15, 30);
        }else{
            hourAngle = Game.random.randomInRange(0, 12);
            minuteAngle  = Game.random.randomInRange(0, 60);

        }


        // minuteAngle is an int field, so randomInRange yields whole numbers and hrs equals
        // hourAngle. Hour 0 is shown as 12 while hourAngle stays 0, which points the hand at the
        // same place.
        hrs = (int) hourAngle;
        mm = (int) minuteAngle;
        if(hrs==0){
            hrs=12;
        }

        // The hour hand also moves half a degree per minute: 4:20 gives 4 * 30 + 20 * 0.5 = 130
        // degrees, and the minute hand 20 * 6 = 120 degrees.
        hourAngle =(hourAngle*30) + mm*0.5f ;
        minuteAngle = mm*6;

        buildSentence();
        minuteHand.t0(minuteHand.G() % 360);
        hourHand.t0(hourHand.G() % 360);
        // The targets are negative because clockwise is negative here; nearestStep depends on that
        // sign when reading the hands back.
        minuteHand.l(Actions.G(Actions.z(-minuteAngle, 1.0f, Interpolation.w), Actions.e(0.3f), Actions.A(new Runnable()
        {
            @Override
            public void run()
            {
                if(digitalMode) {
                    digitalLabel.Y1(hrs+" : "+mm);
                }


                canInteract=true;
                shuffleButton.Q1(false);

            }
        })));
        hourHand.l(Actions.G(Actions.z(-hourAngle, 1.0f, Interpolation.w), Actions.e(0.3f), Actions.A(new Runnable()
        {
            @Override
            public void run()
            {
                if(digitalMode) {
                    digitalLabel.Y1(hrs+" : "+mm);
                }
                canInteract=true;
                shuffleButton.Q1(false);

            }
        })));

    }
    private void buildSentence(){
        this.sentenceBuilder.I(0);

        // On the hour this builds "its <hour> oclock". Up to 30 minutes it builds "its <minutes>
        // past <hour>". Above 30 it counts the minutes left to the next hour with "to", and 12
        // wraps to one. So 4:45 gives "its fifteen to five", 4:30 "its thirty past four" and 12:50
        // "its ten to one".
        if(this.mm==0){
            this.sentenceBuilder.m("its ");
            this.sentenceBuilder.m(numberLookup.get(hrs));
            this.sentenceBuilder.m( " oclock");
        }else {
            if (this.mm > 30) {

                this.sentenceBuilder.m("its ");
                this.sentenceBuilder.m(spellMinutes(60 - mm) + " ");
                this.sentenceBuilder.m("to ");
                if (hrs == 12) {
                    this.sentenceBuilder.m(numberLookup.get(1) + " ");
                } else {
                    this.sentenceBuilder.m(numberLookup.get(hrs + 1) + " ");
                }
            } else {


                this.sentenceBuilder.m("its ");
                this.sentenceBuilder.m(spellMinutes(mm) + " ");
                this.sentenceBuilder.m("past ");
                this.sentenceBuilder.m(numberLookup.get(hrs) + " ");

            }
        }

        System.out.println( "jam: "+ this.sentenceBuilder.toString());
        // speakNext looks up every word from here in wordSounds, so each one must be a key loaded
        // in show().
        words = this.sentenceBuilder.toString().trim().split(" ");


    }
    private void readHandsTime(){

        // Both hands are read back as whole minutes and hours, with hour 0 shown as 12. The
        // digital text has no zero padding, so 4:05 reads "4 : 5".
        mm = nearestStep(minuteHand.G() % 360, true);


        hrs = nearestStep(hourHand.G() % 360, false);
        if(hrs==0){
            hrs=12;
        }
        if(digitalMode) {
            digitalLabel.Y1(hrs+" : "+mm);
        }

    }

    /**
     * With premium, release() is always called. Otherwise pause() is called only in test mode, and
     * outside test mode neither is called.
     */
    private void syncPlayback() {
        if (purchases.getPreferences().isPurchased(game.getPremiumId())) {
            platform.release();
        } else {
            if (platform.isTestMode()) {
                platform.pause();
            }
        }
    }

    @Override
    public void show() {
        scaleFactor = game.getScaleFactor();
        game.assets.loadCommon();
        game.assets.loadClockScreen();


        // Only a stored "0" turns the voice label off; any other value turns it on.
        if(game.settings.getShowConsole().equalsIgnoreCase("0")){
            soundOn=false;
        }else{
            soundOn=true;
        }
        game.assets.manager.r();
        skinFactory = new SkinFactory(game);


        stage = new Stage(new x1.b_2(game.getWorldWidth(), game.getWorldHeight()));
        // Integer.parseInt throws NumberFormatException if the stored language mode is not a
        // number. With mode 0 the info dialog uses the current language index; any other mode uses
        // index 0.
        mode = Integer.parseInt(game.settings.getLanguageMode());

        screenWidth = stage.r0();
        screenHeight = stage.n0();

        if(game.settings.getShowDigitalClock().equalsIgnoreCase("0")){ digitalMode=false;}else{digitalMode=true;}
        syncPlayback();

        lastTick=TimeUtils.b();


        background = new Image(skinFactory.getBackground());
        background.w0(screenWidth, background.B());
        background.r0(0, 0);

        dialFace = new Image(skinFactory.getClockFace(purchases.getPreferences().isPurchased(game.getPremiumId())));
        dialFace.n(new t1.d_2() {
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                return super.i(event, x, y, pointer, button);
            }
        });

        headerLabel = new Image(skinFactory.getHeader());

        headerLabel.r0(stage.r0() / 2 - headerLabel.L() / 2, 0);
        // Layout types up to 1 place the dial just under the header, and the rest centre it
        // vertically.
        if(game.getLayoutType()<=1){
            dialFace.r0(stage.r0() / 2 - dialFace.L() / 2, headerLabel.O()+headerLabel.B()-20);

        }else{
            dialFace.r0(stage.r0() / 2 - dialFace.L() / 2, stage.n0() / 2 - dialFace.B() / 2);
        }
        hourHand = new Image(skinFactory.getHourHand());


        hourHand.o0(hourHand.L() / 2);
        hourHand.p0(hourHand.L() / 2);
        hourHand.r0((dialFace.M() + dialFace.L() / 2) - hourHand.D(), (dialFace.O() + dialFace.B() / 2) - hourHand.D());
        hourHand.y0(Touchable.disabled);

        minuteHand = new Image(skinFactory.getMinuteHand());

        minuteHand.o0(minuteHand.L() / 2);
        minuteHand.p0(minuteHand.L() / 2);
        minuteHand.r0((dialFace.M() + dialFace.L() / 2) - minuteHand.D(),(dialFace.O() + dialFace.B() / 2) - minuteHand.D());

        tickSound = game.assets.manager.u(AssetPaths.TICK_SOUND, u0.b_2.class);
        clickSound = game.assets.manager.u(AssetPaths.CLICK_SOUND, u0.b_2.class);


        clockButton = new s1.g_2(skinFactory.getBackButtonStyle());
        clockButton.n0(1);
        clockButton.c1(true);

        clockButton.n(new t1.d_2(){
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                if(clockButton.L1() || (!canInteract )){

                    return super.i(event, x, y, pointer, button);
                }

               canInteract=false;
                if(tickSound!=null){
                    tickSound.f();
                }
                clockButton.l(Actions.G(Actions.B(0.85f, 0.85f), Actions.D(1f, 1f, 0.7f, Interpolation.R), Actions.A(new Runnable(){
                    @Override
                    public void run() {
                        showInterstitial();
                    }
                })));


                return super.i(event, x, y, pointer, button);
            }
        });
        clockButton.r0(20, 20);
        clockButton.Q1(false);

        modeToggle = new s1.g_2(skinFactory.getModeButtonStyle());
        modeToggle.n0(1);
        modeToggle.c1(true);
        modeToggle.n(new t1.d_2(){
            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                if((!canInteract) || shuffleButton.L1() || busy){
                    super.k(event, x, y, pointer, button);
                    return;
                }
                canInteract=false;
                if(tickSound!=null){
                    tickSound.f();
                }


                showLabel(1);
                if(modeToggle.L1()){
                    hourHand.q();

                    hourHand.l(Actions.F(Actions.B(1.2f, 1.2f), Actions.D(1f, 1f, 0.75f, Interpolation.R)));
                }else{
                    minuteHand.q();

                    minuteHand.l(Actions.F(Actions.B(1.2f, 1.2f), Actions.D(1f, 1f, 0.7f, Interpolation.R)));
                }
                modeToggle.l(Actions.G(Actions.B(0.85f, 0.85f), Actions.D(1f, 1f, 0.7f, Interpolation.R), Actions.A(new Runnable(){
                        @Override
                        public void run() {
                            if(modeToggle.L1()){
                                modeToggle.Q1(false);
                            }else{
                                modeToggle.Q1(true);
                            }
                            canInteract=true;
                        }
                }
                    )
                ));
                super.k(event, x, y, pointer, button);
            }
        });

        modeToggle.r0(clockButton.M()+clockButton.L()+20, 20);
        modeToggle.Q1(true);


        questionButton = new s1.g_2(skinFactory.getQuestionButtonStyle());

        questionButton.n0(1);
        questionButton.c1(true);
        questionButton.n(new t1.d_2(){
            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                if(questionButton.L1()){
                    super.k(event, x, y, pointer, button);
                    return;
                }
                if(tickSound!=null){
                    tickSound.f();
                }
                questionButton.Q1(true);
                animateFlip();
                super.k(event, x, y, pointer, button);
            }
        });

        questionButton.r0(screenWidth-questionButton.L()-20, 20);



        shuffleButton = new s1.g_2(skinFactory.getShuffleButtonStyle());

        shuffleButton.n0(1);
        shuffleButton.c1(true);
        shuffleButton.n(new t1.d_2(){
            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                if(shuffleButton.L1() || (!canInteract ) || busy){

                    super.k(event, x, y, pointer, button);
                    return;
                }


                shuffleButton.Q1(true);
                canInteract=false;
                if(tickSound!=null){
                    tickSound.f();
                }

                showLabel(2);

                randomizeTime(true);

                super.k(event, x, y, pointer, button);
            }
        });

        shuffleButton.r0(screenWidth-shuffleButton.L()-20, 20);

        infoButton = new s1.g_2(game.getInfoButtonStyle());
        infoButton.n0(1);
        infoButton.d0(-90);
        infoButton.c1(true);
        infoButton.n(new t1.d_2(){
            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);

                if((!canInteract)){
                    return;
                }
                // The info and YouTube handlers leave canInteract false. Only MSG_DIALOG_CLOSED in
                // onMessage sets it true again.
                canInteract=false;
                if(tickSound!=null){
                    tickSound.f();
                }

                infoButton.l(Actions.G(Actions.B(0.9f, 0.9f), Actions.D(1f, 1f, 0.7f, Interpolation.R), Actions.A(new Runnable(){
                    @Override
                    public void run() {
                        game.getInfoDialog().display(0, game.getStrings().get("gameWordMakerInfoTitle", (mode == 0) ? game.getLanguageIndex() : 0), game.getStrings().get("learningTimeInfo", (mode == 0) ? game.getLanguageIndex() : 0), AdStrings.INFO);

                    }
                })));
            }
        });

        infoButton.r0(screenWidth-infoButton.L()-20, 20);

        youtubeButton = new s1.g_2(game.getYoutubeButtonStyle());
        youtubeButton.n0(1);
        youtubeButton.d0(-90);
        youtubeButton.c1(true);
        youtubeButton.n(new t1.d_2(){
            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);

                if((!canInteract)){
                    return;
                }
                canInteract=false;
                if(tickSound!=null){
                    tickSound.f();
                }

                youtubeButton.l(Actions.G(Actions.B(0.9f, 0.9f), Actions.D(1f, 1f, 0.7f, Interpolation.R), Actions.A(new Runnable(){
                    @Override
                    public void run() {
                        game.getLinkDialog().show(0, "\nto Youtube.",game.getLinks().getTutorialVideoUrl());

                    }
                })));
            }
        });

        youtubeButton.r0(screenWidth-youtubeButton.L()-20, 20);

        digitalToggle = new s1.g_2(skinFactory.getDigitalButtonStyle());
        digitalToggle.n0(1);
        digitalToggle.c1(true);
        digitalToggle.n(new t1.d_2(){
            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                if(tickSound!=null){
                    tickSound.f();
                }
                showLabel(0);
                toggleDigital();

                super.k(event, x, y, pointer, button);
            }
        });

        digitalToggle.r0(clockButton.M()+clockButton.L()+20, clockButton.O());
        if(digitalMode){
            digitalToggle.Q1(false);
        }else{
            digitalToggle.Q1(true);   }

        digitalOffLabel = new s1.s_2("Digital OFF", skinFactory.getHintLabelStyle());
        digitalOffLabel.r0(questionButton.M()-10-(digitalToggle.L()*1) + digitalToggle.L()/2 - digitalOffLabel.L()/2, digitalToggle.O()+digitalToggle.B());

        digitalOffLabel.i0(new Color( TextUtil.hexToColor( "fdf064", 0.5f)));
        digitalOffLabel.l(Actions.l());

        adjustLabel = new s1.s_2("Adjust Minute", skinFactory.getHintLabelStyle());
        adjustLabel.r0(modeToggle.M()-10-(adjustLabel.L() * 1) + adjustLabel.L() / 2 - modeToggle.L() / 2, adjustLabel.O() + adjustLabel.B());
        adjustLabel.i0(new Color(TextUtil.hexToColor("fdf064", 0.5f)));
        adjustLabel.l(Actions.l());

        shuffleLabel = new s1.s_2("Shuffle", skinFactory.getHintLabelStyle());
        shuffleLabel.r0(shuffleLabel.M()-10-(shuffleLabel.L() * 12) + shuffleLabel.L() / 2 - shuffleLabel.L() / 2, shuffleLabel.O() + shuffleLabel.B());
        shuffleLabel.i0(new Color(TextUtil.hexToColor("fdf064", 0.5f)));
        shuffleLabel.l(Actions.l());



        inputListener =  new q0.l_2()
        {
            @Override
            public boolean A(int keycode)
            {
                clockButton.L1();
                return false;
            }
        };

 
        inputMultiplexer = new InputMultiplexer();




        cloudOne = new Image(skinFactory.getClouds()[0]);
        cloudTwo = new Image(skinFactory.getClouds()[1]);
        cloudThree = new Image(skinFactory.getClouds()[2]);
        cloudFour = new Image(skinFactory.getClouds()[3]);
        cloudOne.r0(0, screenHeight - 220);
        cloudTwo.r0(screenWidth/2 - cloudTwo.L()/2, screenHeight - 220);
        cloudThree.r0(screenWidth-cloudThree.L(), screenHeight - 220);
        cloudFour.r0(screenWidth-(cloudFour.L()*2), screenHeight - 220);
        cloudOne.u0(0.8f);
        cloudTwo.u0(0.8f);
        cloudThree.u0(0.8f);
        cloudFour.u0(0.8f);

            bannerAd = new BannerAd(game);

        answerPad = new AnswerPad(bannerAd.getRegion(), 40, ((int)screenHeight - 220));
        answerPad.u0(0.8f);
        answerPad.r0(20, ((int)screenHeight - 120));
        answerPad.n0(1);
        answerPad.l(Actions.k(Actions.v(0.3f)));

        currentSound = null;
        busy=false;
        playButton = new s1.g_2(skinFactory.getPlayButtonStyle());
        playButton.r0(screenWidth / 2 - playButton.L() / 2, clockButton.O());
        playButton.n(new t1.d_2(){
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                if((pointer>0) || busy || (shuffleButton.L1()) || (!canInteract )){
                    return super.i(event, x, y, pointer, button);
                }

                return super.i(event, x, y, pointer, button);

            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                if ((pointer>0) || (!canInteract ) || (shuffleButton.L1())) {
                    super.k(event, x, y, pointer, button);
                   return;
                }
                // A second press while speaking stops the sequence and resets wordIndex, so the
                // next press starts again from the first word.
                if(busy) {

                    busy = false;
                    speechActor.q();
                    playButton.Q1(false);
                    wordIndex = 0;

                }else{

                    busy = true;
                    playButton.Q1(true);

                    speakNext();
                }


                super.k(event, x, y, pointer, button);
            }
        });



        plusButton = new s1.g_2(skinFactory.getPlusButtonStyle());

        plusButton.c1(true);
        plusButton.n0(1);
        plusButton.r0(playButton.M()+playButton.L() + 20, playButton.O());
        plusButton.n(new t1.d_2(){
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                if((pointer>0) || busy  || (!canInteract)){
                    return super.i(event, x, y, pointer, button);
                }

                // the free version only allows a limited range
                if(!purchases.getPreferences().isPurchased(game.getPremiumId())) {
                    // Free limits match randomizeTime: plus stops at 30 minutes or at hour 6, and
                    // minus stops at 15 minutes or at hour 3.
                    if (modeToggle.L1()) {
                        if (mm >= 30) {
                            return super.i(event, x, y, pointer, button);

                        }
                    } else {
                        if (hrs >= 6) {
                            return super.i(event, x, y, pointer, button);

                        }
                    }
                }
                // When modeToggle.L1() is true, each step moves the minute hand 6 degrees (one
                // minute) and the hour hand 0.5 degrees. Otherwise the minute hand stays and the
                // hour hand moves 30 degrees (one hour). Plus uses negative values because
                // clockwise is negative.
                if(modeToggle.L1()){
                    holding = true;
                    holdStart = TimeUtils.b();
                    holdStep = -6;
                    holdSpeed=-0.5f;
                }else{
                    holding = true;
                    holdStart = TimeUtils.b();
                    holdStep = 0;
                    holdSpeed=-30f;
                }
                // One step is taken right away on touch-down, so a tap moves exactly one unit.
                // Holding longer than holdDelay hands over to the accelerating loop in update().
                resetHands();
                readHandsTime();
                plusButton.u0(0.9f);
                return super.i(event, x, y, pointer, button);
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                if((pointer>0) || busy  || (!canInteract)){
                    super.k(event, x, y, pointer, button);
                    return;
                }

                clickSound.f();
                modeToggle.L1();

                // Release ends holding and acceleration, restores the starting interval, and
                // rebuilds the sentence from the mm and hrs last read from the hands.
                holding=false;holdStart=0;plusButton.u0(1f);accelerating=false;
                lastTick = TimeUtils.b();
                hintInterval = 500 * 1l * 1000l * 1000l;
                buildSentence();
                super.k(event, x, y, pointer, button);
            }
        });

        minusButton = new s1.g_2(skinFactory.getMinusButtonStyle());
        minusButton.c1(true);
        minusButton.n0(1);
        minusButton.r0(playButton.M()-playButton.L() - 20, playButton.O());
        minusButton.n(new t1.d_2(){
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                if((pointer>0) || busy  || (!canInteract)){
                    return super.i(event, x, y, pointer, button);
                }

                // the free version only allows a limited range
                if(!purchases.getPreferences().isPurchased(game.getPremiumId())) {
                    if (modeToggle.L1()) {
                        if (mm <= 15) {
                            return super.i(event, x, y, pointer, button);

                        }
                    } else {
                        if (hrs <= 3) {
                            return super.i(event, x, y, pointer, button);

                        }
                    }
                }
                if(modeToggle.L1()){
                    holding = true;
                    holdStart = TimeUtils.b();
                    holdStep = 6;
                    holdSpeed=0.5f;
                }else{
                    holding = true;
                    holdStart = TimeUtils.b();
                    holdStep = 0;
                    holdSpeed=30f;
                }
                resetHands();
                readHandsTime();
                minusButton.u0(0.9f);
                return super.i(event, x, y, pointer, button);
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                if((pointer>0) || busy  || (shuffleButton.L1()) || (!canInteract)){
                    super.k(event, x, y, pointer, button);
                    return;
                }

                clickSound.f();
                modeToggle.L1();

                holding=false;holdStart=0;minusButton.u0(1f);accelerating=false;
                lastTick = TimeUtils.b();
                hintInterval = 500 * 1l * 1000l * 1000l;
                buildSentence();
                super.k(event, x, y, pointer, button);
            }
        });



        digitalLabel = new s1.s_2("12:0", skinFactory.getDigitalLabelStyle());
        digitalLabel.U1().u(10).v(10);
        digitalLabel.l1(1);
        digitalLabel.g1();
        digitalLabel.r0(screenWidth-digitalLabel.L()-20, screenHeight - digitalLabel.B() - 20);
        digitalLabel.n(new t1.d_2() {
            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                if(tickSound!=null){
                    tickSound.f();
                }


                showLabel(0);
                toggleDigital();

                super.k(event, x, y, pointer, button);
            }
        });
        if(digitalMode){
            digitalLabel.Y1("12:0");
        }else{
            digitalLabel.Y1(":");
        }


        numberLookup = new HashMap<>();
        wordSounds = new HashMap<>();
        for(int j=0; j<ones.length; j++){
            numberLookup.put(j,ones[j]);
        }

        for(int k=0; k<tens.length; k++){
            // Sounds are keyed by the same strings buildSentence emits. Each is loaded from
            // getAudioPath() + "/watch/" + word + getAudioExtension().
            wordSounds.put(tens[k],game.assets.manager.u(game.getAudioPath() + "/watch/"+tens[k]+game.getAudioExtension(), u0.b_2.class));
        }

        for(int l=0; l<ones.length; l++){
            wordSounds.put(ones[l],game.assets.manager.u(game.getAudioPath() + "/watch/"+ones[l]+game.getAudioExtension(), u0.b_2.class));
        }

        buildDialog();
        if (!purchases.getPreferences().isPurchased(game.getPremiumId())) {
        buildLocks(3);}
        actionGroup = new Group();



        digitGroup = new Group();
        digitGroup.r0(0, 0);
        stage.W(cloudOne);
        stage.W(cloudTwo);
        stage.W(cloudThree);
        stage.W(cloudFour);
        stage.W(background);
        stage.W(answerPad);
        stage.W(headerLabel);
        stage.W(dialFace);
        stage.W(minuteHand);
        stage.W(hourHand);

        stage.W(playButton);
        stage.W(minusButton);
        stage.W(plusButton);
        // The info button is added only for free users.
        if (!purchases.getPreferences().isPurchased(game.getPremiumId())) {
            stage.W(infoButton);
        }
        stage.W(youtubeButton);
        stage.W(shuffleButton);
        stage.W(modeToggle);
        stage.W(questionButton);

        stage.W(speechActor);
        stage.W(actionGroup);
        stage.W(clockButton);
        stage.W(digitalOffLabel);

        stage.W(digitalLabel);
        stage.W(adjustLabel);
        stage.W(shuffleLabel);

        stage.W(dialogBackground);
        stage.W(dialogPanel);
        stage.W(closeButton);
        stage.W(game.getLinkDialog());
        stage.W(game.getInfoDialog());
        stage.W(digitGroup);
        digitGroup.I0(game.getOverlay());
        ads=game.getSpeechView();
        stage.W( ads);
        if (!purchases.getPreferences().isPurchased(game.getPremiumId())) {
        setupContinueAd();}


        voiceLabel = game.getInfoLabel();
        if(soundOn) {
            stage.W(voiceLabel);
        }


        Gdx.d.i(null);
        inputMultiplexer.b(stage);
        inputMultiplexer.b(inputListener);
        Gdx.d.i(inputMultiplexer);

            Gdx.d.b(true);

        game.setScreenId(1);



        // The screen opens on a random time, not on the 12:00 the labels start with.
        randomizeTime(false);
        timeText = game.getInfoText();


        stage.V(Actions.I(Actions.i(0),Actions.e(1F),Actions.h(1.8f, Interpolation.a), Actions.e(8f), Actions.A(new Runnable() {
            @Override
            public void run() {

                platform.setAdUnit("LearningTime");
            }

        })));

        resumeTicker();

    }

    @Override
    public void hide() {
        // This is set first so that delayed ad prompts see it before the stage and assets go away.
        disposed=true;
        skinFactory.dispose();

        game.assets.unloadCommon();
        game.assets.unloadClockScreen();
        game.assets.unloadSounds();
        game.assets.unloadTextures();

       stage.d();

    }

    @Override
    public void onMessage(int msg) {
        if (msg == Game.MSG_SHOW_AD) {
                if (!game.getPurchases().isPurchased(game.getPremiumId())) {
                    game.getAds().showInterstitial();


                }
        }
        if (msg == Game.MSG_BACK) {
            showInterstitial();

        }
        if (msg == Game.MSG_OVERLAY) {
            game.getOverlay().j1(Game.OVERLAY_EVENT);
        }
        if (msg == Game.MSG_RESET_SPEECH) {
            ads.F1(0);
        }

        if (msg == Game.MSG_DIALOG_CLOSED) {
            canInteract=true;
        }
        if (msg == Game.MSG_REWARD_SHOWN) {
            Gdx.a.f("IAB", "POST_REWARDED_AD_SHOW");
            game.getOverlay().j1(Game.OVERLAY_EVENT);
        }
        // adFinished becomes false while an ad shows and true again 20 seconds after it closes.
        // showInterstitial uses it to choose between VeltaTiaScreen and StarMenuScreen.
        if (msg == Game.MSG_AD_SHOWING) {
                adFinished=false;
        }
        if (msg == Game.MSG_AD_CLOSED) {

            // actionGroup is created in show(), so a close message that arrives before then is
            // ignored.
            if(actionGroup!=null) {
                actionGroup.l(Actions.F(Actions.e(20f), Actions.A(new Runnable() {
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

        stage.T(Gdx.b.h());
        stage.f0();


    }

    @Override
    public void resize(int width, int height) {
        stage.q0().n(width, height, true);
    }

    @Override
    public void resume()
    {
        game.assets.manager.o0();
        game.assets.manager.r();

    }


    @Override
    public void update()
    {


        if(!timedOut && (TimeUtils.c(lastTick) > idleTimeout * 1l )) {
            timedOut = true;
            idleStart = TimeUtils.b();
            System.out.println("asd");
        }


        // while a +/- button is held, keep stepping the hands faster and faster
        if(accelerating &&  (TimeUtils.c(lastTick) > hintInterval * 1l)){

            minuteHand.d0(holdStep);
            hourHand.d0(holdSpeed);

            lastTick = TimeUtils.b();
            // The compound assignment casts the float quotient back to long, so the gap shrinks
            // geometrically: 500,000,000, about 277,777,777, about 154,320,987 and so on. Once it
            // first drops under 100 it stops shrinking and stays there until a release resets it.
            if(hintInterval>=100)hintInterval /=1.8f;

            readHandsTime();

        }

         // accelerating only turns on after the button has been held for holdDelay. Before that, a
         // press gives only the single step from the touch-down handler.
         if (holding && (TimeUtils.c(holdStart) > holdDelay * 1l )) {
            accelerating = true;
                    holdStart = TimeUtils.b();

        }


        // While the panel is open, the close button follows it every frame.
        if(panelOpen){
            closeButton.r0(dialogPanel.M()+ dialogPanel.L()-closeButton.L() *0.7f, dialogPanel.O() + dialogPanel.B() * dialogPanel.I()-closeButton.B() *0.9f);
        }
// Each cloud drifts left by cloudSpeed per frame and jumps back past the right edge once it is
// fully off the left.
cloudOne.r0(cloudOne.M()-cloudSpeed, cloudOne.O());
        if(cloudOne.M()<=-cloudOne.L()){
            cloudOne.r0(screenWidth+cloudOne.L(), cloudOne.O());
        }
        cloudTwo.r0(cloudTwo.M()-cloudSpeed, cloudTwo.O());
        if(cloudTwo.M()<=-cloudTwo.L()){
            cloudTwo.r0(screenWidth, cloudTwo.O());
        }
        cloudThree.r0(cloudThree.M()-cloudSpeed, cloudThree.O());
        if(cloudThree.M()<=-cloudThree.L()){
            cloudThree.r0(screenWidth+cloudThree.L(), cloudThree.O());
        }
        cloudFour.r0(cloudFour.M()-cloudSpeed, cloudFour.O());
        if(cloudFour.M()<=-cloudFour.L()){
            cloudFour.r0(screenWidth+cloudFour.L(), cloudFour.O());
        }
        answerPad.O0();

        if(soundOn)voiceLabel.U0(timeText + game.getInfoValue());

        // show() runs buildLocks(3) under the same condition, so indexes 0-2 exist here. The locks
        // follow the minus, plus and shuffle buttons every frame.
        if (!purchases.getPreferences().isPurchased(game.getPremiumId())) {
            premiumLocks.get(0).r0(minusButton.M(), minusButton.O());
            premiumLocks.get(1).r0(plusButton.M(), plusButton.O());
            premiumLocks.get(2).r0(shuffleButton.M(),shuffleButton.O());

        }
    }
    }
