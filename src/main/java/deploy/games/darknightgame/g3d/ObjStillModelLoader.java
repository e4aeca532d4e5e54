package deploy.games.darknightgame.g3d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g3d.loader.ObjLoader;

/**
 * Reads Wavefront OBJ through libGDX's own parser and wraps each of its meshes as a sub mesh.
 * The sub meshes share one empty material, so the texture bound before drawing stays in effect.
 */
public class ObjStillModelLoader implements StillModelLoader {

	@Override
	public StillModel load(FileHandle handle, ModelLoaderHints hints) {
		com.badlogic.gdx.graphics.g3d.Model objModel = new ObjLoader().loadObj(handle, hints.flipV);
		Material material = new Material(handle.nameWithoutExtension());
		StillSubMesh[] subMeshes = new StillSubMesh[objModel.meshes.size];

		for (int i = 0; i < subMeshes.length; i++)
			subMeshes[i] = new StillSubMesh(objModel.meshParts.get(i).id, objModel.meshes.get(i), GL10.GL_TRIANGLES, material);

		return new StillModel(subMeshes);
	}
}
