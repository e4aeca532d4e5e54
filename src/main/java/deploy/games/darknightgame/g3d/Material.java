package deploy.games.darknightgame.g3d;

/**
 * A named set of texture attributes. A material without attributes binds nothing, so whatever
 * texture is bound before the draw stays in effect.
 */
public class Material {
	public String name;
	public TextureAttribute[] attributes;

	public Material(String name, TextureAttribute... attributes) {
		this.name = name;
		this.attributes = attributes;
	}

	public void bind() {
		for (TextureAttribute attribute : attributes)
			attribute.bind();
	}
}
