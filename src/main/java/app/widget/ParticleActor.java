/*
 * Passes the effect and integer position straight to TextureHolder's constructor and adds nothing
 * else.
 */
package app.widget;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

/** The particle-effect actor under the name MainMenuScreen uses. */
public class ParticleActor extends game.farm.TextureHolder {
	public ParticleActor(ParticleEffect effect, int x, int y) {
		super(effect, x, y);
	}
}
