package core;

/** SightWordsScreen's name for the static members of app.billing.Game (its game object is the Game itself). */
public interface MainGame extends app.billing.GameConstants {
}
