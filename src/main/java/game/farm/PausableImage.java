/*
 * Table with three small setters: visibility, padding on all sides, and the default spacing for
 * cells added after the call.
 */
package game.farm;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** A table used as a sliding panel: hidden while it sits off screen. */
public class PausableImage extends Table {

	/** Hidden panels are neither drawn nor touched. */
	public void setHidden(boolean hidden) {
		setVisible(!hidden);
	}

	public void setPadding(int padding) {
		pad(padding);
	}

	public void setSpacing(int spacing) {
		defaults().space(spacing);
	}
}
