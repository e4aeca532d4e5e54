package deploy.games.darknightgame.g3d.md5;

/**
 * One mesh of an md5mesh file. calculateVertices skins it on a skeleton into vertices, the
 * array the renderer uploads.
 */
public class MD5Mesh {
	// Floats per weight: joint, bias, x, y, z
	public static final int WEIGHT_SIZE = 5;
	// Floats per vertex: x, y, z, s, t
	public static final int VERTEX_SIZE = 5;

	// Only informative: the game binds its own texture.
	public String shader;
	public int numVertices;
	// Per vertex: first weight, weight count
	public int[] vertexWeights;
	public float[] weights;
	public short[] indices;
	public float[] vertices;

	/**
	 * Each vertex is the sum over its weights of bias * (joint position + joint orientation
	 * applied to the weight position).
	 */
	public void calculateVertices(MD5Joints skeleton) {
		for (int v = 0; v < numVertices; v++) {
			int o = v * VERTEX_SIZE;
			vertices[o] = vertices[o + 1] = vertices[o + 2] = 0;
			int w = vertexWeights[v * 2] * WEIGHT_SIZE;
			int end = w + vertexWeights[v * 2 + 1] * WEIGHT_SIZE;
			for (; w < end; w += WEIGHT_SIZE)
				rotate(skeleton.joints, (int) weights[w] * MD5Joints.STRIDE, weights[w + 2], weights[w + 3], weights[w + 4], vertices, o, weights[w + 1]);
		}
	}

	/**
	 * Adds scale * (joint position + joint orientation applied to (x, y, z)) to out at o. The
	 * orientation q turns p as p + qw * c + q x c, with c = 2 * (q x p).
	 */
	static void rotate(float[] j, int ji, float x, float y, float z, float[] out, int o, float scale) {
		float qx = j[ji + 4], qy = j[ji + 5], qz = j[ji + 6], qw = j[ji + 7];
		float cx = 2 * (qy * z - qz * y);
		float cy = 2 * (qz * x - qx * z);
		float cz = 2 * (qx * y - qy * x);
		float rx = j[ji + 1] + x + qw * cx + qy * cz - qz * cy;
		float ry = j[ji + 2] + y + qw * cy + qz * cx - qx * cz;
		float rz = j[ji + 3] + z + qw * cz + qx * cy - qy * cx;
		out[o] += scale * rx;
		out[o + 1] += scale * ry;
		out[o + 2] += scale * rz;
	}
}
