/*
 * Gives part of a model a name and a material; subclasses compute its bounds.
 */
package deploy.games.darknightgame.g3d;

import com.badlogic.gdx.math.collision.BoundingBox;

public abstract class SubMesh {

	public String name;
	public Material material;
	
	public abstract void getBoundingBox(BoundingBox bbox);

	
}
