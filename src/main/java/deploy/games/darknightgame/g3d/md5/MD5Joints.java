package deploy.games.darknightgame.g3d.md5;

/**
 * A skeleton in model space. Each joint takes STRIDE floats: parent index (-1 for a root),
 * position x, y, z and orientation quaternion x, y, z, w.
 */
public class MD5Joints {
	public static final int STRIDE = 8;

	public float[] joints;
}
