package deploy.games.darknightgame.g3d.md5;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

/**
 * Shares textures by file name. Each loadTexture must be matched by one TextureRef.unload.
 */
public class TextureDict {
	private static final HashMap<String, TextureRef> textures = new HashMap<String, TextureRef>();

	/**
	 * Returns the shared ref with one more reference, or loads the texture from the internal
	 * files (this needs a GL context).
	 */
	public static TextureRef loadTexture(String name) {
		TextureRef ref = textures.get(name);
		if (ref != null) {
			ref.addRef();
			return ref;
		}
		ref = new TextureRef(name, new Texture(Gdx.files.internal(name)));
		textures.put(name, ref);
		return ref;
	}

	/**
	 * Forgets the name. It does not dispose the texture: TextureRef.unload does that.
	 */
	public static void removeTexture(String name) {
		textures.remove(name);
	}
}
