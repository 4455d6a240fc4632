/*
 * Gathers helpers the screens use for text, color, fonts, timing and randomness. Fonts are
 * rasterized from TrueType files through FreeType, and colors come either from six-digit hex
 * strings or from a fixed table of names. Words and syllables can be normalized, stripped of
 * diacritics or title-cased against a stop-word list. Count-based lookups map how many items are
 * shown to a size and a delay, using two five-slot tables that setters can overwrite.
 * getOggDuration reads an Ogg Vorbis file's raw bytes to compute its length, and formatTwoDigits
 * and toTitleCase share one StringBuilder, which each resets before use.
 */
package app.settings;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Random;

import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.scenes.scene2d.Actor;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StringBuilder;

import com.badlogic.gdx.files.FileHandle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TextUtil {
    // font files for use in text generation
    public static String tonduFontPath = "ttf/Tondu_Beta.ttf";
    public static String robotoFontPath = "ttf/Roboto-Regular.ttf";
    public static String cloudyFontPath = "ttf/Cloudy.ttf";
    private Random dieRandom;
    private Random shuffleRandom;
    /**
     * Shared by formatTwoDigits and toTitleCase; each clears it with setLength(0) first, so only
     * the String returned from a call outlives the next call.
     */
    private StringBuilder builder = new StringBuilder();
    private int seed = 0;
    private int lastDieRoll;
    private int pending = 0;
    /**
     * Indexed by the same five count bands as sizes; filled in the constructor from unit and
     * replaceable through setDelays.
     */
    private long[] delays = new long[5];
    /**
     * 1,000,000,000 still fits an int, and because the field is a long, the constructor's 20 *
     * unit is computed as a long: 20,000,000,000.
     */
    private long unit = 1000000000 * 1;
    private int[] sizes = new int[5];

    // clock hand steps in degrees
    private final double hourStep = 0.5 * 60;
    /**
     * Degrees per step: each hour moves the hour hand 30 (0.5*60), each minute moves the minute
     * hand 6 (0.1*60), each minute adds 0.5 to the hour hand and each second adds 0.1 to the
     * minute hand.
     */
    private final double minuteStep = 0.1 * 60;
    private final double hourMinuteRatio = 1d/2d;
    private final double secondRatio = 0.1d;
    private int offset = 0;
    /**
     * Hold the truncated result of the latest hourAngle and minuteAngle calls.
     */
    private int lastHourAngle = 0;
    private int lastMinuteAngle = 0;
    Array<BitmapFont> fonts = new Array<>();

    /**
     * Matched case-insensitively by isNotStopWord, with entries trimmed at comparison time; words
     * found here keep their original case in toTitleCase.
     */
    public String[] stopWords = {"about", "above", "across", "after", "ago", "amid",
            "and", "at", "atop", "before", "below", "beside",
            "by", "down", "during", "for", "from", "in",
            "inside", "into", "off", "on", "onto", "outside",
            "over", "past", "since", "through", "throughout",
            "to", "under", "until", "up", "upon", "with",
            "within", "without",
            "dan", "atau", "yang", "dari", "ke", "di", "walaupun",
            "dengan", "untuk", "hanya"};

    /**
     * -1 means not found yet; getOggDuration resets both, and each search loop stops as soon as
     * its value becomes non-negative.
     */
    int sampleRate = -1;
    int sampleCount = -1;

    // named colors as RGB
    float[] redColor =     new float[]{1f, 0f, 0f};
    float[] greenColor =   new float[]{0f, 1f, 0f};
    /**
     * Components are 0-255 values divided by 255; blue is a light tone (135, 206, 235), not pure
     * (0, 0, 1).
     */
    float[] blueColor =    new float[]{135f/255, 206f/255, 235f/255};
    float[] yellowColor =  new float[]{1f, 1f, 0f};
    float[] cyanColor =    new float[]{0f, 1f, 1f};
    float[] magentaColor = new float[]{1f, 0f, 1f};
    float[] whiteColor =   new float[]{1f, 1f, 1f};
    float[] blackColor =   new float[]{0f, 0f, 0f};
    float[] greyColor =    new float[]{128f/255, 128f/255, 128f/255};
    float[] brownColor =   new float[]{193f/255, 154f/255, 107f/255};
    float[] orangeColor =  new float[]{1f, 165f/255, 0f};
    float[] pinkColor =    new float[]{1f, 192f/255, 203f/255};
    float[] purpleColor =  new float[]{128f/255, 0f, 128f/255};

    /**
     * Set as a side effect of normalizeSyllable to the last sound asset it checked.
     */
    private FileHandle soundFile;

    String lovesShapePath = "spreadoutloves.pe";
    String starsShapePath = "spreadoutstars.pe";
    String eggsShapePath = "spreadouteggs.pe";
    String circlesShapePath = "spreadoutcircles.pe";
    /**
     * Rebuilt from the four path fields above on every pickShapePath call.
     */
    Array<String> shapePaths = new Array<>();

    /**
     * Stores seed for getSeed; the random helpers build their own new Random objects. Default
     * bands: counts up to 3 and 4-5 share size 4, then 5, 6 and 7; delays rise from 10 to 20
     * units.
     */
    public TextUtil(int seed) {
        this.seed = seed;
        this.delays[0] = 10 * unit;
        this.delays[1] = 12 * unit;
        this.delays[2] = 14 * unit;
        this.delays[3] = 16 * unit;
        this.delays[4] = 20 * unit;
        this.sizes[0] = 4;
        this.sizes[1] = 4;
        this.sizes[2] = 5;
        this.sizes[3] = 6;
        this.sizes[4] = 7;
    }

    /**
     * Reads exactly the first six characters as RR GG BB hex pairs, so the string must not start
     * with '#' and needs at least six characters; e.g. "FF8000" gives (1.0, 128/255 ≈ 0.502, 0.0,
     * alpha).
     */
    public static Color hexToColor(String str, float alpha) {
        return new Color(
                Integer.parseInt(str.substring(0, 2), 16) / 255f,
                Integer.parseInt(str.substring(2, 4), 16) / 255f,
                Integer.parseInt(str.substring(4, 6), 16) / 255f,
                alpha
        );
    }

    /**
     * Fills start..end inclusive, then swaps each position with a randomly chosen index, e.g. (3,
     * 6) returns some ordering of 3, 4, 5, 6; a new Random is created on each call.
     */
    public int[] shuffledRange(int start, int end) {
        Random r = new Random();
        int count = end-start+1;
        int[] destination = new int[count];
        for (int i = 0; i < count; i++) {
            destination[i] = start+i;
        }
        for (int i = 0; i < count; i++) {
            int swapIndex = r.nextInt(count);
            int tmp = destination[i];
            destination[i] = destination[swapIndex];
            destination[swapIndex] = tmp;
        }
        return destination;
    }

    // Duration in milliseconds: sample count from the last Ogg page, sample rate from the vorbis header
    public double getOggDuration(FileHandle oggFile) {
        // Reset so values left from an earlier file cannot end this file's searches early.
        sampleRate = -1;
        sampleCount = -1;
        // The whole file is loaded into memory; a read failure is only printed, leaving any unread
        // part of the array as zeros.
        byte[] bytes = new byte[(int) oggFile.length()];
        InputStream is = oggFile.read();
        try {
            new DataInputStream(is).readFully(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Scans backward so the first "OggS" capture pattern hit is the last page, whose granule
        // position (header bytes 6-13, little-endian) is the total sample count; only its low 4
        // bytes are read as an int. Starting at length-15 keeps i+13 inside the array.
        for (int i = bytes.length - 1 - 8 - 2 - 4; i >= 0 && sampleCount < 0; i--) {
            if (bytes[i] == 'O' && bytes[i + 1] == 'g' && bytes[i + 2] == 'g' && bytes[i + 3] == 'S') {
                byte[] by = new byte[8];
                by[0] = bytes[i + 6];
                by[1] = bytes[i + 7];
                by[2] = bytes[i + 8];
                by[3] = bytes[i + 9];
                by[4] = bytes[i + 10];
                by[5] = bytes[i + 11];
                by[6] = bytes[i + 12];
                by[7] = bytes[i + 13];
                ByteBuffer bb = ByteBuffer.wrap(by);
                bb.order(ByteOrder.LITTLE_ENDIAN);
                sampleCount = bb.getInt(0);
            }
        }

        // Forward scan for the first "vorbis" signature, the identification header: 6 signature
        // bytes, 4 version bytes and 1 channel byte come before the 4-byte little-endian sample
        // rate at offset 11. The bound keeps i+14 inside the array.
        for (int i = 0; i < bytes.length - 8 - 2 - 4 && sampleRate < 0; i++) {
            if (bytes[i] == 'v' && bytes[i + 1] == 'o' && bytes[i + 2] == 'r' && bytes[i + 3] == 'b'
                    && bytes[i + 4] == 'i' && bytes[i + 5] == 's') {
                byte[] by = new byte[4];
                by[0] = bytes[i + 11];
                by[1] = bytes[i + 12];
                by[2] = bytes[i + 13];
                by[3] = bytes[i + 14];
                ByteBuffer bb = ByteBuffer.wrap(by);
                bb.order(ByteOrder.LITTLE_ENDIAN);
                sampleRate = bb.getInt(0);
            }
        }

        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // E.g. 441,000 samples at 44,100 Hz gives 10,000 ms.
        return (double) sampleCount * 1000 / sampleRate;
    }

    /**
     * A lone circumflex vowel becomes a y- syllable and a lone diaeresis vowel a w- syllable, in
     * either case ("ô" → "yo", "Ü" → "wu"). Words with acute accents keep them only if a matching
     * sound asset exists; otherwise the acute marks are removed, so "bá" falls back to "ba". All
     * other words come back unchanged.
     */
    public String normalizeSyllable(String word) {
        if (word.equalsIgnoreCase("â")) return "ya";
        else if (word.equalsIgnoreCase("ä")) return "wa";
        else if (word.equalsIgnoreCase("ë")) return "we";
        else if (word.equalsIgnoreCase("ê")) return "ye";
        else if (word.equalsIgnoreCase("ï")) return "wi";
        else if (word.equalsIgnoreCase("î")) return "yi";
        else if (word.equalsIgnoreCase("ô")) return "yo";
        else if (word.equalsIgnoreCase("ö")) return "wo";
        else if (word.equalsIgnoreCase("û")) return "yu";
        else if (word.equalsIgnoreCase("ü")) return "wu";
        else if (word.contains("á") || word.contains("é") || word.contains("í") || word.contains("ó") || word.contains("ú")) {
            // The trimmed word names the asset, but the untrimmed word is what gets returned or
            // stripped.
            soundFile = Gdx.files.internal("sndogg/sukukata/" + word.trim() + ".ogg");
            if (soundFile.exists()) {
                return word;
            }
            return word.replaceAll("á", "a")
                    .replaceAll("é", "e")
                    .replaceAll("í", "i")
                    .replaceAll("ó", "o")
                    .replaceAll("ú", "u");
        }

        return word;
    }

    /**
     * Linear, case-insensitive scan; the argument itself is not trimmed, so "to " with a trailing
     * space counts as a non-stop word.
     */
    public boolean isNotStopWord(String word) {
        for (int i = 0; i < stopWords.length; i++) {
            if (stopWords[i].trim().equalsIgnoreCase(word)) return false;
        }
        return true;
    }

    /**
     * Returns the field array itself, so a caller that writes into it changes that color for every
     * later lookup; unknown names, including other spellings such as "gray", fall back to white.
     */
    public float[] colorByName(String name) {
        if (name.equalsIgnoreCase("red")) return redColor;
        if (name.equalsIgnoreCase("green")) return greenColor;
        if (name.equalsIgnoreCase("blue")) return blueColor;
        if (name.equalsIgnoreCase("yellow")) return yellowColor;
        if (name.equalsIgnoreCase("cyan")) return cyanColor;
        if (name.equalsIgnoreCase("magenta")) return magentaColor;
        if (name.equalsIgnoreCase("white")) return whiteColor;
        if (name.equalsIgnoreCase("black")) return blackColor;
        if (name.equalsIgnoreCase("grey")) return greyColor;
        if (name.equalsIgnoreCase("brown")) return brownColor;
        if (name.equalsIgnoreCase("pink")) return pinkColor;
        if (name.equalsIgnoreCase("purple")) return purpleColor;
        if (name.equalsIgnoreCase("orange")) return orangeColor;
        return whiteColor;
    }

    /**
     * The generator is disposed right after rasterizing at the given pixel size, so each call
     * reopens the TTF; linear filtering smooths the glyph texture when it is scaled.
     */
    public BitmapFont generateFont(int size, String path) {
        System.out.println("generateFont");
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(path));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = size;
        BitmapFont font = generator.generateFont(parameter);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        generator.dispose();
        return font;
    }

    /**
     * Glyph fill takes the shadowColor argument, the border uses borderColor with rounded joins
     * (borderStraight false), and the zero offsets place the shadow directly under the glyphs.
     */
    public BitmapFont generateOutlinedFont(int size, String path, float borderWidth, Color borderColor, Color shadowColor) {
        System.out.println("generateFont");
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(path));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = size;
        parameter.borderStraight = false;
        parameter.color = shadowColor;
        parameter.borderColor = borderColor;
        parameter.borderWidth = borderWidth;
        parameter.shadowOffsetY = 0;
        parameter.shadowOffsetX = 0;
        parameter.shadowColor = new Color(0, 0, 0, 0.75f);
        BitmapFont font = generator.generateFont(parameter);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        generator.dispose();
        return font;
    }

    /**
     * Straight-edged border plus a shadow offset by 3 on x and 4 on y; no shadow color is set
     * here, so the parameter's default is used.
     */
    public BitmapFont generateShadowedFont(int size, String path, float borderWidth, Color borderColor) {
        System.out.println("generateFont");
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(path));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = size;
        parameter.borderStraight = true;
        parameter.borderColor = borderColor;
        parameter.borderWidth = borderWidth;
        parameter.shadowOffsetY = 4;
        parameter.shadowOffsetX = 3;
        BitmapFont font = generator.generateFont(parameter);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        generator.dispose();
        return font;
    }

    /**
     * Bands: ≤3 → sizes[0], 4-5 → sizes[1], 6-10 → sizes[2], 11-20 → sizes[3], above 20 →
     * sizes[4]. Zero and negative counts fall in the first band, and with the defaults a count of
     * 7 gives 5.
     */
    public int sizeForCount(int count) {
        if (count <= 3) {
            return sizes[0];
        } else if (count > 3 && count <= 5) {
            return sizes[1];
        }  else if (count > 5 && count <= 10) {
            return sizes[2];
        } else if (count > 10 && count <= 20) {
            return sizes[3];
        }
        return sizes[4];
    }

    /**
     * Seconds are validated but not used. 3:31:00 gives 3*30 + 31*0.5 = 105.5, truncated to 105
     * and stored in lastHourAngle; hour % 12 makes 15:31 give the same angle.
     */
    public float hourAngle(int hour, int minute, int second) {
        if (hour < 0 || hour > 23 || minute < 0 || minute > 59|| second < 0 || second > 59) {
            throw new IllegalArgumentException("Invalid hours, minutes or seconds value");
        }
        return lastHourAngle = (int)(hour % 12 * hourStep + minute * hourMinuteRatio);
    }

    /**
     * 30 minutes 20 seconds gives 30*6 + 20*0.1 = 182 degrees; the hour is only validated.
     */
    public float minuteAngle(int hour, int minute, int second) {
        if (hour < 0 || hour > 23 || minute < 0 || minute > 59|| second < 0 || second > 59) {
            throw new IllegalArgumentException("Invalid hours, minutes or seconds value");
        }
        return lastMinuteAngle = (int)(minute * minuteStep + second * secondRatio);
    }

    /**
     * Clearing and re-adding before the shuffle keeps exactly four candidates, so first() is a
     * random pick among them.
     */
    public String pickShapePath() {
        shapePaths.clear();
        shapePaths.add(lovesShapePath);
        shapePaths.add(starsShapePath);
        shapePaths.add(eggsShapePath);
        shapePaths.add(circlesShapePath);
        shapePaths.shuffle();
        return shapePaths.first();
    }

    /**
     * Converts the actor's local (0, 0), its bottom-left corner in scene2d, to stage coordinates
     * and returns a new Vector2 on each call.
     */
    public Vector2 originOf(Actor actor) {
        return new Vector2().set(actor.localToStageCoordinates(new Vector2(0, 0)));
    }

    /**
     * Same bands as sizeForCount; with the defaults a count of 7 yields delays[2] = 14 * unit.
     */
    public long delayForCount(int count) {
        if (count <= 3) {
            return delays[0];
        } else if (count > 3 && count <= 5) {
            return delays[1];
        }  else if (count > 5 && count <= 10) {
            return delays[2];
        } else if (count > 10 && count <= 20) {
            return delays[3];
        }
        return delays[4];
    }

    /**
     * Same parsing and input rules as the static hexToColor.
     */
    public Color parseHexColor(String str, float alpha) {
        return new Color(
                Integer.parseInt(str.substring(0, 2), 16) / 255f,
                Integer.parseInt(str.substring(2, 4), 16) / 255f,
                Integer.parseInt(str.substring(4, 6), 16) / 255f,
                alpha
        );
    }

    /**
     * Pads single digits with a leading zero: 7 → "07", 42 → "42".
     */
    public String formatTwoDigits(int n) {
        builder.setLength(0);
        if (n < 10) builder.append("0");
        builder.append(n);
        return builder.toString();
    }

    /**
     * nextInt(7)+1 gives 1..7 and only 1 returns true, so the chance is one in seven; the roll
     * stays in lastDieRoll.
     */
    public boolean rollOneInSeven() {
        dieRandom = new Random();
        lastDieRoll = dieRandom.nextInt(7) + 1;
        return lastDieRoll == 1;
    }

    /**
     * Negative bounds are clamped to 0, and end is exclusive: (2, 5) returns 2, 3 or 4. After
     * clamping, end must exceed start, because nextInt needs a positive bound.
     */
    public int randomInRange(int start, int end) {
        if (start < 0) start = 0;
        if (end < 0) end = 0;
        dieRandom = new Random();
        lastDieRoll = dieRandom.nextInt(end - start) + start;
        return lastDieRoll;
    }

    /**
     * Same shuffle as shuffledRange, but the Random is kept in shuffleRandom.
     */
    public int[] shuffledRangeStored(int start, int end) {
        shuffleRandom = new Random();
        int count = end-start+1;
        int[] destination = new int[count];
        for (int i = 0; i < count; i++) {
            destination[i] = start+i;
        }
        for (int i = 0; i < count; i++) {
            int swapIndex = shuffleRandom.nextInt(count);
            int tmp = destination[i];
            destination[i] = destination[swapIndex];
            destination[swapIndex] = tmp;
        }
        return destination;
    }

    public int getSeed() {
        return seed;
    }

    /**
     * Replaces the circumflex and diaeresis forms of a, e, i, o and u in both cases and leaves
     * acute accents as they are. Each pattern is a single literal character, so replaceAll acts as
     * a plain replacement.
     */
    public String stripDiacritics(String fromString) {
        String s = fromString.replaceAll("û", "u");
        s = s.replaceAll("Û", "U");
        s = s.replaceAll("ü", "u");
        s = s.replaceAll("Ü", "U");
        s = s.replaceAll("ä", "a");
        s = s.replaceAll("Ä", "A");
        s = s.replaceAll("â", "a");
        s = s.replaceAll("Â", "A");
        s = s.replaceAll("ï", "i");
        s = s.replaceAll("Ï", "I");
        s = s.replaceAll("î", "i");
        s = s.replaceAll("Î", "I");
        s = s.replaceAll("ë", "e");
        s = s.replaceAll("Ë", "E");
        s = s.replaceAll("ê", "e");
        s = s.replaceAll("Ê", "E");
        s = s.replaceAll("ô", "o");
        s = s.replaceAll("Ô", "O");
        s = s.replaceAll("ö", "o");
        s = s.replaceAll("Ö", "O");
        return s;
    }

    /**
     * Copies from index 0; fewer than five values leave the later slots unchanged, and more than
     * five throw ArrayIndexOutOfBoundsException.
     */
    public void setSizes(int[] values) {
        for (int i = 0; i < values.length; i++) {
            sizes[i] = values[i];
        }
    }

    /**
     * Same copy rule as setSizes; values must use the same scale as unit to match the defaults.
     */
    public void setDelays(long[] values) {
        for (int i = 0; i < values.length; i++) {
            delays[i] = values[i];
        }
    }

    /**
     * Splits on single spaces, capitalizes the first character of each non-stop word and rejoins
     * with one space: "walk to the park" → "Walk to The Park", since "the" is not in stopWords.
     */
    public String toTitleCase(String input) {
        builder.setLength(0);
        String[] splits = input.trim().split(" ");
        for(int i=0;i<splits.length;i++) {
            if (isNotStopWord(splits[i])) {
                builder.append(splits[i].substring(0, 1).toUpperCase() + splits[i].substring(1) + " ");
            } else {
                builder.append(splits[i] + " ");
            }
        }

        return builder.toString().trim();
    }

    // The names the screens call these helpers by (Game.utils, TOOLS, RANDOM, PALETTE, textHelper, SPEECH)
    public Color hexColor(String str, float alpha) { return hexToColor(str, alpha); }
    /**
     * Copies the parsed color into a second Color, so the caller gets a separate object from the
     * one hexToColor built.
     */
    public Color color(String str, float alpha) { return new Color(hexToColor(str, alpha)); }
    public Vector2 stagePosition(Actor actor) { return originOf(actor); }
    public String titleCase(String text) { return toTitleCase(text); }
    public String withoutDiacritics(String word) { return stripDiacritics(word); }
    public int range(int start, int end) { return randomInRange(start, end); }
    /**
     * Adds one to end so both bounds are inclusive: randomInt(1, 6) returns 1..6. random does the
     * same, while range keeps end exclusive.
     */
    public int randomInt(int start, int end) { return randomInRange(start, end + 1); }
    /**
     * Returns 0..count-1.
     */
    public int randomInt(int count) { return randomInRange(0, count); }
    public int random(int start, int end) { return randomInRange(start, end + 1); }
    /**
     * One of 1000 steps from 0.000 to 0.999.
     */
    public float nextFloat() { return randomInRange(0, 1000) / 1000f; }
    /**
     * Fixed values: the speed is always 1 and getLanguage always returns "en".
     */
    public float voiceSpeed() { return 1f; }
    public float getVoice() { return voiceSpeed(); }
    public String getLanguage() { return "en"; }
}
