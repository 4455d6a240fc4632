/*
 * Holds sound file paths as string constants: twelve base paths, then aliases that reuse them,
 * then SOUNDS for loading. Every alias is assigned from a base constant, so two names such as
 * SELECT and PRESS_SOUND hold the same string and fetch the same loaded asset.
 */
package app.settings;

/**
 * The sound paths the screens fetch from the asset manager, under every name they use; the other
 * holders (AssetKeys, Settings, SoundPaths, ...) extend this class. SOUNDS lists each path once, for
 * the loader to queue.
 */
public class AssetPaths {
    public static final String CLICK_SOUND = "sndogg/click2.ogg";
    public static final String TAP_SOUND = "sndogg/clickCluck.ogg";
    public static final String ERROR_SOUND = "sndogg/error.ogg";
    public static final String TICK_SOUND = "sndogg/tick.ogg";
    public static final String COMPLETE_SOUND = "sndogg/done.ogg";
    public static final String REWARD_SOUND = "sndogg/reward.ogg";
    public static final String STAR_SOUND = "sndogg/star.ogg";
    public static final String SUCCESS_SOUND = "sndogg/success.ogg";
    public static final String CHEER_SOUND = "sndogg/cheer.ogg";
    public static final String NOTE_SOUND = "sndogg/note.ogg";
    public static final String HIT_SOUND = "sndogg/hit.ogg";
    public static final String MENU_MUSIC = "sndogg/menu.ogg";

    /**
     * Aliases copy a base constant rather than repeating the literal, so changing one base path
     * moves every alias with it. Several aliases share TAP_SOUND, and none of them appears in
     * SOUNDS.
     */
    public static final String CLICK = CLICK_SOUND;
    public static final String SOUND_TAP = CLICK_SOUND;
    public static final String SOUND_SECONDARY = TAP_SOUND;
    public static final String SOUND_TOGGLE = TAP_SOUND;
    public static final String PRESS_SOUND = TAP_SOUND;
    public static final String SELECT = TAP_SOUND;
    public static final String ANIMATION_KEY = TAP_SOUND;
    public static final String COMPLETE = COMPLETE_SOUND;
    public static final String FINISH_SOUND = COMPLETE_SOUND;
    public static final String REWARD = REWARD_SOUND;

    /**
     * Contains only the base paths, so no file is queued twice; a new base path left out of this
     * array is not queued.
     */
    public static final String[] SOUNDS = {CLICK_SOUND, TAP_SOUND, ERROR_SOUND, TICK_SOUND, COMPLETE_SOUND,
            REWARD_SOUND, STAR_SOUND, SUCCESS_SOUND, CHEER_SOUND, NOTE_SOUND, HIT_SOUND, MENU_MUSIC};

    /** Played as Music straight from the internal files, not through the asset manager. */
    public static final String INSTRUCTION_LONG = "sndogg/wordmaker_instruction_long.ogg";
    /**
     * Like INSTRUCTION_LONG, this path is not in SOUNDS.
     */
    public static final String INSTRUCTION_SHORT = "sndogg/wordmaker_instruction_short.ogg";
}
