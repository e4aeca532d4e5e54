package deploy.games.darknightgame.g3d;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.math.collision.BoundingBox;

/**
 * A sub mesh that does not move on its own: one libGDX mesh drawn with one primitive type.
 */
public class StillSubMesh extends SubMesh {
	public Mesh mesh;
	public int primitiveType;

	public StillSubMesh(String name, Mesh mesh, int primitiveType, Material material) {
		this.name = name;
		this.mesh = mesh;
		this.primitiveType = primitiveType;
		this.material = material;
	}

	@Override
	public void getBoundingBox(BoundingBox bbox) {
		mesh.calculateBoundingBox(bbox);
	}
}
