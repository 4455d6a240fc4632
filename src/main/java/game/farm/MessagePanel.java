package game.farm;

/** The sliding panel under the name LessonScreen uses. */
public class MessagePanel extends PausableImage {
}
