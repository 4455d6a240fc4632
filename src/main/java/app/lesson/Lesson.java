/*
 * Lets a WordScene row read and set its lesson's shared tap state (STATE_IDLE or STATE_ACTIVE),
 * and read the lesson's styles, row height and mute flag.
 */
package app.lesson;

import app.assets.AssetStore;

/** The lesson a WordScene row belongs to: its assets, tap state, row height (getRowHeight) and mute flag. */
public interface Lesson {
    int STATE_IDLE = 0;
    int STATE_ACTIVE = 1;

    AssetStore getAssets();

    int getState();

    void setState(int state);

    float getRowHeight();

    boolean isMuted();
}
