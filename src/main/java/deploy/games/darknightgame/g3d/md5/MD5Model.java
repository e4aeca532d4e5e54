package deploy.games.darknightgame.g3d.md5;

/**
 * A model read from an md5mesh file: the bind pose and the meshes skinned on it.
 */
public class MD5Model {
	public MD5Joints baseSkeleton;
	public MD5Mesh[] meshes;
}
