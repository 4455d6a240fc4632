package game.farm;

/** Only named by WordMakerScene's unused list field. */
public class ShaderSprite {
}
