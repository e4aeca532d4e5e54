/*
 * Contract for loading a Model from a file, guided by ModelLoaderHints.
 */
package deploy.games.darknightgame.g3d;

import com.badlogic.gdx.files.FileHandle;

public interface ModelLoader {
    public Model load (FileHandle file, ModelLoaderHints hints);
}
