package app.widget;

/** The sliding panel under the name MainMenuScreen uses. */
public class PanelTable extends game.farm.PausableImage {
}
