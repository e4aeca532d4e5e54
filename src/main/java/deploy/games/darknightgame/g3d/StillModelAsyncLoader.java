/*
 * Plugs still models into the libgdx AssetManager; loadAsync does nothing, so all loading happens
 * in loadSync, which the manager runs on the rendering thread.
 */
package deploy.games.darknightgame.g3d;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class StillModelAsyncLoader extends AsynchronousAssetLoader<StillModel, StillModelAsyncLoader.StillModelParameters> {

	public StillModelAsyncLoader (FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public void loadAsync (AssetManager manager, String fileName, FileHandle file, StillModelParameters parameter) {
	}

	@Override
	public StillModel loadSync (AssetManager manager, String fileName, FileHandle file, StillModelParameters parameter) {
		// Resolves the name to a file and hands it to ModelLoaderRegistry; the cast throws
		// ClassCastException if the registry returns a model of another kind.
		return (StillModel) ModelLoaderRegistry.load(resolve(fileName));
	}

	@Override
	public Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, StillModelParameters parameter) {
		return null;
	}
	
	public static class StillModelParameters extends AssetLoaderParameters<StillModel>{
		
	}
}
