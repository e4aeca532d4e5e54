package deploy.games.darknightgame.g3d;

import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

/**
 * A 3D object built of named sub meshes, each with its material. Must be disposed.
 */
public interface Model {
	public void render();
	public void render(Vector3 newPosition, float newAngle, PerspectiveCamera currentCamera, ShaderProgram program);
	public Model getSubModel(String... subMeshNames);
	public SubMesh getSubMesh(String name);
	public SubMesh[] getSubMeshes();
	public void setMaterials(Material... materials);
	public void setMaterial(Material material);
	public void getBoundingBox(BoundingBox bbox);
	public void dispose();
}
