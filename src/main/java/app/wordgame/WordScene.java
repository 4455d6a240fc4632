/*
 * Builds one row of a word lesson: a picture of the word on top and, below it, one tappable label
 * per caret-separated part, with an optional animal-sound button beside them. The constructor
 * derives everything from the word string: carets are stripped to pick the image, sounds and
 * credit, and the split parts become the labels that arrangeWords lays out. Taps on the image, a
 * label or the button each start a scale animation and play a clip looked up by path under the
 * engine's path, with image and label taps ignored while the lesson is in STATE_IDLE.
 * playWholeWord runs one action sequence on the container that ends by calling the callback, and
 * reset cancels that sequence, stops clips and restores scales.
 */
package app.wordgame;

import game.farm.PausableImage;
import game.farm.PausableLabel;

import app.lesson.Lesson;

import app.assets.AssetStore;

import app.billing.Game;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

/**
 * WordScene holds a word on a row, along with its image and its parts
 * as separate labels.
 */
public class WordScene extends PausableImage {
	
	/****************************************************
	 * References
	 ****************************************************/
	private Lesson lesson;
	private Game engine;
	private AssetStore assets;
	/**
	 * One label per word part, in the same order as wordParts; arrangeWords and reset index both
	 * by the same position.
	 */
	private Array<TextButton> wordLabels = new Array<TextButton>();
	/**
	 * Holds the part labels on the second row; playWholeWord and reset run their action sequences
	 * on it, so clearing its actions cancels a pending callback.
	 */
	private PausableImage container = new PausableImage();
	private WordCallback callback;
	public boolean paused = false;
	/**
	 * Goes false when the image is tapped and back to true in reset; playWholeWord hands its value
	 * to the callback at the end of playback.
	 */
	private boolean readyToPlay = true;
	
	/****************************************************
	 * Words tracker
	 ****************************************************/
	private String word;
	/**
	 * Left holding the pre-change text of the last label that applyCase processed.
	 */
	String currentWord;

	/****************************************************
	 * Image credit
	 ****************************************************/
	String artistSource = "artist";
	String websiteSourceKey = "websiteSource";
	/**
	 * Only these names keep animalSoundButton visible; "zebra" maps in toImageName but is not listed here,
	 * so its animalSoundButton is hidden.
	 */
	String[] animalNames = new String[]{
			"elephant","frog","horse","lion","monkey", "tiger", "goat", "pig", "chicken", "dog", "cat"
	};
	private Image mainImage;
	int wordIndex = 0;
	/**
	 * Credit pair filled by setWordInfo: index 0 is the artist and index 1 the website;
	 * getWordInfo returns this same array.
	 */
	String[] wordInfo = new String[2];
	String defaultArtist = "demo-artist";
	String defaultWebsite = "www.freepik.com";

	/** How many parts the word consists of */
	private final String[] wordParts;
	/**
	 * Built in the constructor with the picture style; a tap plays the clip under /animals/ for
	 * the mapped image name.
	 */
	final ImageButton animalSoundButton;
	
	/**
	 * @param word the given word, its parts separated by '^'
	 * @param lesson the lesson reference
	 * @param engine the engine reference
	 * @param callback notified when the whole word has been played
	 */
	public WordScene(String word, final Lesson lesson, final Game engine, WordCallback callback) {
		this.word = word;
		this.lesson = lesson;
		this.engine = engine;
		this.assets = lesson.getAssets();
		this.callback = callback;
		
		// Transform must be on for the container's scale actions to take effect, and origin 1 is
		// libGDX's Align.center, so scaling happens about the middle.
		container.setTransform(true);
		container.setOrigin(1);
		
		padBottom(10.0f);
		
		// Carets are stripped before lookup, so "ze^bra" looks up region "zebra"; an unlisted word
		// falls back to the "apple" region.
		mainImage = new Image(assets.getSkin().getRegion(toImageName(word.replaceAll("\\^", ""))));
		mainImage.setName(word.replaceAll("\\^",""));

		setWordInfo(word.replaceAll("\\^",""));
		mainImage.setOrigin(1);
		// Resizing happens here so the cell added below can read the final width and height.
		fitImageHeight(mainImage);
		mainImage.addListener(new ClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				
				// Don't even allow interaction in unready state
				if(lesson.getState() == Lesson.STATE_IDLE) return;
				
				mainImage.setOrigin(1);
				mainImage.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f), Actions.scaleTo(1.0f, 1.0f, 0.5f, Interpolation.pow3Out)));

				// Since the idle case already returned, the state here is never STATE_IDLE, so
				// this always sets STATE_IDLE.
				lesson.setState(lesson.getState() == Lesson.STATE_IDLE ?
						Lesson.STATE_ACTIVE : Lesson.STATE_IDLE);
				// Marks this run as started by a tap, so the callback from playWholeWord receives
				// false.
				readyToPlay = false;

				playWholeWord();
			}
		});
		setWidth(engine.getWorldWidth());
		setHeight(lesson.getRowHeight());
		
		// First row: empty cells either side of the image; row() ends it so the part labels sit
		// below.
		add();
		add(mainImage).width(mainImage.getWidth()).height(mainImage.getHeight());
		add().row();

		// Splitting on '^' gives the parts, e.g. "ti^ger" gives {"ti","ger"} and so two labels; a
		// word without carets gives one part.
		this.wordParts = word.split("\\^");
		for(int i = 0; i < wordParts.length; i++){
			wordLabels.add(new PausableLabel(wordParts[i], assets.getWordStyle()));
			// Transform and a centred origin let the 1.2 pulse grow from the label's middle.
			wordLabels.peek().setTransform(true);
			wordLabels.peek().setOrigin(1);
			wordLabels.peek().getLabel().setColor(Color.GOLD);
			wordLabels.peek().pack();
			// Copied to a final local because the listener needs the index of its own label.
			final int labelIndex = i;
			wordLabels.peek().addListener(new ClickListener(){
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);

					// Don't even allow interaction in unready state
					if(lesson.getState() == Lesson.STATE_IDLE) return;
					
					// Pulse: jump to 1.2, hold 0.4 s, ease back over 0.6 s, about 1 s in all; the
					// sound below starts at once, not after the pulse.
					wordLabels.get(labelIndex).addAction(Actions.sequence(
							Actions.scaleTo(1.2f, 1.2f),
							Actions.delay(0.4f),
							Actions.scaleTo(1.0f, 1.0f, 0.6f, Interpolation.pow3Out),
							Actions.run(new Runnable(){
								@Override
								public void run() {
								}
							})
							));

						//Play the sound of this part
					if (engine.context.assets.get(engine.getPath() + "/extrastuff/" + wordLabels.get(labelIndex).getText().toString().toLowerCase() + engine.getExtension(), Sound.class, false) != null)
					{
						// The label text is lowercased, so the same clip is found after applyCase
						// switched to uppercase; the null check skips parts with no clip.
						if (!lesson.isMuted()) {
							engine.context.assets.get(engine.getPath() + "/extrastuff/" + wordLabels.get(labelIndex).getText().toString().toLowerCase() + engine.getExtension(), Sound.class, false).play();
						}
					}
				}
			});
		}
		
		// Labels go into the container with 10 on every side.
		arrangeWords(10.0f);
		animalSoundButton = new ImageButton(assets.getPictureStyle());
		animalSoundButton.setTransform(true);
		animalSoundButton.setOrigin(1);

		animalSoundButton.addListener(new ClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				animalSoundButton.setOrigin(1);
				// The sound runs only after the 0.4 s bounce-back finishes, unlike the part
				// labels, which play at once.
				animalSoundButton.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f), Actions.scaleTo(1.0f, 1.0f, 0.4f, Interpolation.bounceOut),
						Actions.run(new Runnable(){
							@Override
							public void run() {
								//Play the animal sound
								if (engine.context.assets.get(engine.getPath() + "/animals/" + toImageName(word.replaceAll("\\^", "")) + engine.getExtension(), Sound.class, false) != null) {
									if (!lesson.isMuted())
										engine.context.assets.get(engine.getPath() + "/animals/" + toImageName(word.replaceAll("\\^", "")) + engine.getExtension(), Sound.class, false).play();
								}
							}
						})
				));
			}
		});
		// Unlisted animals get animalSoundButton scaled to zero.
		if (!isKnownAnimal(toImageName(word.replaceAll("\\^",""))))
			animalSoundButton.addAction(Actions.scaleTo(0.0f, 0.0f));

		// A spacer as wide as the button on the left balances the button, or its placeholder, on
		// the right, so the container stays centred.
		add().width(animalSoundButton.getWidth()).padRight(20.0f);

		add(container);
		// animalSoundButton is added after the container only for listed animals.
		if (!isKnownAnimal(toImageName(word.replaceAll("\\^",""))))
			add().width(animalSoundButton.getWidth()).padLeft(20.0f);
		else
			add(animalSoundButton).padLeft(20.0f);
	}

	/**
	 * Case-insensitive match against a fixed list, returning the lowercase name used for the image
	 * region and the /animals/ clip; e.g. "Lion" gives "lion", and any word not listed, such as
	 * "dino", gives "apple".
	 */
	public String toImageName(String word)
	{
		if (word.equalsIgnoreCase("apple")) {
			return "apple";
		}
		else if (word.equalsIgnoreCase("banana")) {
			return "banana";
		}
		else if (word.equalsIgnoreCase("watermelon")) {
			return "watermelon";
		}
		else if (word.equalsIgnoreCase("avocado")) {
			return "avocado";
		}
		else if (word.equalsIgnoreCase("grapes")) {
			return "grapes";
		}
		else if (word.equalsIgnoreCase("kiwi")) {
			return "kiwi";
		}
		else if (word.equalsIgnoreCase("strawberry")) {
			return "strawberry";
		}
		else if (word.equalsIgnoreCase("pineapple")) {
			return "pineapple";
		}
		else if (word.equalsIgnoreCase("coconut")) {
			return "coconut";
		}
		else if (word.equalsIgnoreCase("orange")) {
			return "orange";
		}
		else if (word.equalsIgnoreCase("bear")) {
			return "bear";
		}
		else if (word.equalsIgnoreCase("civetcat")) {
			return "civetcat";
		}
		else if (word.equalsIgnoreCase("crocodile")) {
			return "crocodile";
		}
		else if (word.equalsIgnoreCase("deer")) {
			return "deer";
		}
		else if (word.equalsIgnoreCase("elephant")) {
			return "elephant";
		}
		else if (word.equalsIgnoreCase("frog")) {
			return "frog";
		}
		else if (word.equalsIgnoreCase("giraffe")) {
			return "giraffe";
		}
		else if (word.equalsIgnoreCase("hippo")) {
			return "hippo";
		}
		else if (word.equalsIgnoreCase("horse")) {
			return "horse";
		}
		else if (word.equalsIgnoreCase("lion")) {
			return "lion";
		}
		else if (word.equalsIgnoreCase("monkey")) {
			return "monkey";
		}
		else if (word.equalsIgnoreCase("panda")) {
			return "panda";
		}
		else if (word.equalsIgnoreCase("tiger")) {
			return "tiger";
		}
		else if (word.equalsIgnoreCase("zebra")) {
			return "zebra";
		}
		else if (word.equalsIgnoreCase("goat")) {
			return "goat";
		}
		else if (word.equalsIgnoreCase("pig")) {
			return "pig";
		}
		else if (word.equalsIgnoreCase("chicken")) {
			return "chicken";
		}
		else if (word.equalsIgnoreCase("rabbit")) {
			return "rabbit";
		}
		else if (word.equalsIgnoreCase("dog")) {
			return "dog";
		}
		else if (word.equalsIgnoreCase("cat")) {
			return "cat";
		}
		else if (word.equalsIgnoreCase("cow")) {
			return "cow";
		}
		else if (word.equalsIgnoreCase("papaya")) {
			return "papaya";
		}
		else if (word.equalsIgnoreCase("melon")) {
			return "melon";
		}
		else if (word.equalsIgnoreCase("salak")) {
			return "salak";
		}
		else if (word.equalsIgnoreCase("durian")) {
			return "durian";
		}
		else if (word.equalsIgnoreCase("duku")) {
			return "duku";
		}
		else if (word.equalsIgnoreCase("cherry")) {
			return "cherry";
		}
		else if (word.equalsIgnoreCase("lemon")) {
			return "lemon";
		}
		else if (word.equalsIgnoreCase("pear")) {
			return "pear";
		}
		else if (word.equalsIgnoreCase("koala")) {
			return "koala";
		}
		else if (word.equalsIgnoreCase("kangaroo")) {
			return "kangaroo";
		}
		else if (word.equalsIgnoreCase("mangoose")) {
			return "mangoose";
		}
		// Fallback for every unlisted word, so such a word shows the apple image and looks up the
		// apple animal clip.
		return "apple";
	}

	/**
	 * Linear case-insensitive scan of animalNames, printing the result to standard output on each
	 * call.
	 */
	private boolean isKnownAnimal(String word) {
		for (int i = 0; i < animalNames.length; i++) {
			if (animalNames[i].equalsIgnoreCase(word))
			{
				System.out.println(word + " : TRUE");
				return true;
			}
		}
		System.out.println(word + " : false");
		return false;
	}

	/**
	 * Rebuilds the container from scratch, so calling it again with a new padding does not
	 * duplicate labels.
	 */
	public void arrangeWords(float padding) {
		container.clearChildren();
		
		for (int i = 0; i < wordParts.length; i++) {
			// Non-positive padding keeps the given value only left and right and fixes 10 above
			// and below; e.g. 0 gives 0 sideways and 10 vertically, while 10 gives 10 on all
			// sides.
			if(padding <= 0.0f) {
				container.add(wordLabels.get(i)).padRight(padding)
				.padLeft(padding).padTop(10.0f).padBottom(10.0f);
			} else container.add(wordLabels.get(i)).pad(padding);
		}
	}
	
	/**
	 * True if uppercase, false if lowercase.
	 */
	public void applyCase(boolean uppercase) {
		// Rewrites each label's text in place; sound lookups lowercase the text, so the case
		// chosen here doesn't change which clip plays.
		for(int i = 0; i < wordLabels.size; i++) {
			currentWord = wordLabels.get(i).getText().toString();
			wordLabels.get(i).setText(uppercase ? currentWord.toUpperCase() : currentWord.toLowerCase());
			System.out.println("temp: "+currentWord + " | "+uppercase);
		}
	}
	
	/**
	 * The parameter is not read; the array set by setWordInfo in the constructor is returned as
	 * is, so a caller writing into it changes this scene's credit.
	 */
	public String[] getWordInfo(String word)
	{
		return wordInfo;
	}
	
	public void playWholeWord() {
		System.out.println("playWholeWOrd----");
		// Packing first settles the container's size before its origin is centred.
		container.pack();
		// Clearing actions drops a sequence still running from an earlier call, so its onFinished
		// never fires and only the newest run reports back.
		container.clearActions();
		container.setOrigin(1);
		container.addAction(Actions.sequence(
				Actions.run(new Runnable(){
					@Override
					public void run() {
					}
				}),
				Actions.run(new Runnable(){
					@Override
					public void run() {
						// Play the whole word's sound
						if (engine.context.assets.get(engine.getPath() + "/extrastuff/" + word.replaceAll("\\^","").toLowerCase() + engine.getExtension(), Sound.class, false) != null && !lesson.isMuted()) {
							engine.context.assets.get(engine.getPath() + "/extrastuff/" + word.replaceAll("\\^","").toLowerCase() + engine.getExtension(), Sound.class, false).play();
						}
					}
				}),
				Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.pow3Out),
				Actions.delay(
					engine.context.getDuration(word.replaceAll("\\^","").toLowerCase()) / 1000f
				),
				Actions.run(new Runnable(){
					@Override
					public void run() {
						// Runs last, after the delay; readyToPlay is false when started by an
						// image tap and true when started after construction or reset.
						wordIndex = 0;
						container.pack();
						callback.onFinished(readyToPlay);
					}
				})
				));
	}
	
	public void reset()
	{
		// Cancelling the container's actions first keeps a pending playWholeWord sequence from
		// calling the callback later.
		container.clearActions();

		// Stop the clip, by the lowercased path that playback uses, when it is loaded
		if (engine.context.assets.get(engine.getPath() + "/extrastuff/" + word.replaceAll("\\^","").toLowerCase() + engine.getExtension(), Sound.class, false) != null) {
			engine.context.assets.get(engine.getPath() + "/extrastuff/" + word.replaceAll("\\^","").toLowerCase() + engine.getExtension(), Sound.class, false).stop();
		}
		
		// Loops by wordLabels.size but indexes wordParts, which holds because both come from the
		// same split.
		for (int i = 0; i < wordLabels.size; i++) {
			// Stop the clip, by the lowercased path that playback uses, when it is loaded
			if (engine.context.assets.get(engine.getPath() + "/extrastuff/" + wordParts[i].toLowerCase() + engine.getExtension(), Sound.class, false) != null) {
				engine.context.assets.get(engine.getPath() + "/extrastuff/" + wordParts[i].toLowerCase() + engine.getExtension(), Sound.class, false).stop();
			}
			
			// First, remove any actions
			wordLabels.get(i).clearActions();
			// Snaps the label back to full scale at once, ending a pulse midway.
			wordLabels.get(i).addAction(Actions.scaleTo(1.0f, 1.0f));
		}
		// The image eases back over 0.2 s instead of snapping.
		mainImage.addAction(Actions.scaleTo(1.0f, 1.0f, 0.2f, Interpolation.pow3Out));
		container.addAction(Actions.scaleTo(1.0f, 1.0f));
		wordIndex = 0;
		// The next playWholeWord not started by an image tap reports true again.
		readyToPlay = true;
	}

	/**
	 * Adjusts the image using the engine's angle and orientation.
	 * @param img
	 */
	public void fitImageHeight(Image img) {
		float previousHeight = img.getHeight();
		// Screen ratio type 0 or 1 subtracts 360 and higher values subtract 180 from the world
		// height, so a height of 480 gives 120 or 300.
		img.setHeight(
				engine.getWorldHeight()-(engine.getScreenRatioType() <= 1 ? 
						360 : 180));
		// Width is scaled by the same factor as height to keep the aspect ratio; e.g. 200×100 with
		// a new height of 300 becomes 600×300.
		img.setWidth(img.getWidth()*img.getHeight()/previousHeight);
	}

	/**
	 * Starts from the default credit and overrides both entries only for "dino", matched ignoring
	 * case.
	 */
	public void setWordInfo(String word)
	{
		wordInfo[0] = defaultArtist;
		wordInfo[1] = defaultWebsite;
		if (word.equalsIgnoreCase("dino")) {
			wordInfo[0] = "dino";
			wordInfo[1] = "www.image-credit.example";
		}
	}
}
