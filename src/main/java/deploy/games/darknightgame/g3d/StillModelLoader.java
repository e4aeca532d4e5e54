/*
 * Narrows a model loader to one that returns StillModel from a file and hints.
 */
package deploy.games.darknightgame.g3d;

import com.badlogic.gdx.files.FileHandle;

public interface StillModelLoader extends ModelLoader {
	public StillModel load(FileHandle handle, ModelLoaderHints hints);
}
