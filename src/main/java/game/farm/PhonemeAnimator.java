/*
 * Actor whose update() (or tick()) picks one frame index from elapsed time, and whose draw paints
 * that frame. Nothing changes unless the owner calls update each render. speak and playAnimation
 * both reset the clock. Speaking takes priority: while letters remain, a mouth frame is chosen,
 * and once the text runs out the animation and expression logic takes over on the same clock.
 */
package game.farm;

import java.util.Map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The talking mascot. It shows its expression frame when idle, blinks to the frame of a body
 * animation for the asked number of loops, and while speaking shows, letter by letter, the mouth
 * frame that the phoneme map gives for each letter (an Integer frame index; frame 1 when absent).
 */
public class PhonemeAnimator extends com.badlogic.gdx.scenes.scene2d.Actor {
	/**
	 * Length of one body-animation step; the animation frame and the expression alternate every
	 * step.
	 */
	private static final float FRAME_TIME = 0.25f;
	/**
	 * Seconds each letter's mouth shape is held.
	 */
	private static final float LETTER_TIME = 0.12f;
	private final TextureRegion[] frames;
	private final Map<?, ?> phonemes;
	private int frame;
	private int expression;
	private int animation;
	private int loops;
	private String speech;
	private float time;

	public PhonemeAnimator(TextureRegion[] frames, Map<?, ?> phonemes) {
		this.frames = frames;
		this.phonemes = phonemes;
		// Size comes from the first frame, so frames must not be empty.
		setSize(frames[0].getRegionWidth(), frames[0].getRegionHeight());
	}

	public void playAnimation(int animation, int loops) {
		this.animation = animation;
		// At least one loop, so a count of 0 or below still shows the animation frame once.
		this.loops = Math.max(loops, 1);
		// Cancels any speech in progress, because speech would otherwise override the animation.
		speech = null;
		time = 0;
	}

	public void setState(int animation, int loops) {
		playAnimation(animation, loops);
	}

	/** Moves the mouth through the letters of the text; the voice only matters to the sound. */
	public void speak(String text, Object voice) {
		speech = text;
		time = 0;
	}

	/** Shows one mouth shape for a letter's time. */
	public void setMouth(String shape, float random) {
		speak(shape, null);
	}

	public void setExpression(int expression) {
		// Wrapped by the frame count, so any non-negative value picks a valid frame.
		this.expression = expression % frames.length;
	}

	/** Advances by the frame's delta time; called once per render. */
	public void update() {
		time += Gdx.graphics.getDeltaTime();
		if (speech != null) {
			// Example: 0.3 seconds into speaking gives letter 2, the third character.
			int letter = (int) (time / LETTER_TIME);
			if (letter < speech.length()) {
				// Looked up as a single lower-case character, so map keys must be lower-case
				// one-letter strings.
				Object mouth = phonemes.get(speech.substring(letter, letter + 1).toLowerCase());
				frame = (mouth instanceof Integer index ? index : 1) % frames.length;
				return;
			}
			// Text finished: speech is dropped and the code below picks the frame from the same
			// clock, which is not reset, so after a five-letter text (0.6 s) the animation is
			// already at step 2.
			speech = null;
		}
		int step = (int) (time / FRAME_TIME);
		// Even steps show the animation frame and odd steps the expression, for 2*loops steps;
		// animation 0 means none. Example: loops 2 shows the animation from 0 to 0.25 s and from
		// 0.5 to 0.75 s, then the expression from 1 second on.
		frame = animation != 0 && step < 2 * loops && step % 2 == 0 ? animation % frames.length : expression;
	}

	public void tick() {
		update();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(frames[frame], getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
				getScaleY(), getRotation());
	}
}
