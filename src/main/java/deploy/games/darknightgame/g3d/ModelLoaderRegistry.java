package deploy.games.darknightgame.g3d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Picks a model loader by the file's extension. Wavefront OBJ is the one format the game ships.
 */
public class ModelLoaderRegistry {
	private static final ObjectMap<String, StillModelLoader> stillLoaders = new ObjectMap<String, StillModelLoader>();

	static {
		stillLoaders.put("obj", new ObjStillModelLoader());
	}

	public static Model load(FileHandle file) {
		return loadStillModel(file);
	}

	public static StillModel loadStillModel(FileHandle file) {
		StillModelLoader loader = stillLoaders.get(file.extension().toLowerCase());
		if (loader == null)
			throw new GdxRuntimeException("Couldn't find a still model loader for " + file.name());
		return loader.load(file, new ModelLoaderHints(false));
	}
}
