package deploy.games.darknightgame.g3d;

import com.badlogic.gdx.graphics.Texture;

/**
 * A texture and the texture unit it is bound on.
 */
public class TextureAttribute {
	public Texture texture;
	public int unit;
	public String name;

	public TextureAttribute(Texture texture, int unit, String name) {
		this.texture = texture;
		this.unit = unit;
		this.name = name;
	}

	public void bind() {
		texture.bind(unit);
	}
}
