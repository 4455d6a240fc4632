package actors;

/** The sliding panel under the name SightWordsScreen uses. */
public class PanelTable extends game.farm.PausableImage {
}
