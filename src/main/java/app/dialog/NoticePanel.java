/*
 * Subclasses PromoBanner unchanged, so it builds and behaves exactly like the store overlay.
 */
package app.dialog;

import app.billing.Game;
import app.promo.PromoBanner;

/** The store overlay under the name LessonScreen uses. */
public class NoticePanel extends PromoBanner {
	public NoticePanel(Game game) {
		super(game);
	}
}
