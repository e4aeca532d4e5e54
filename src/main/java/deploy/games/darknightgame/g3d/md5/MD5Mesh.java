package deploy.games.darknightgame.g3d.md5;

/**
 * One mesh of an md5mesh file. calculateVertices skins it on a skeleton into vertices, the
 * array the renderer uploads.
 */
public class MD5Mesh {
	// Floats per weight: joint, bias, x, y, z
	public static final int WEIGHT_SIZE = 5;

	// Only informative: the game binds its own texture.
	public String shader;
	public int numVertices;
	// Per vertex: first weight, weight count
	public int[] vertexWeights;
	public float[] weights;
	public short[] indices;
	// Per vertex: x, y, z, then nx, ny, nz if the model was loaded with normals, then s, t.
	// The loader fills s and t.
	public float[] vertices;
	public int floatsPerVertex;

	public boolean hasNormals() {
		return floatsPerVertex == 8;
	}

	/**
	 * Each vertex is the sum over its weights of bias * (joint position + joint orientation
	 * applied to the weight position).
	 */
	public void calculateVertices(MD5Joints skeleton) {
		float[] j = skeleton.joints;
		for (int v = 0; v < numVertices; v++) {
			float x = 0, y = 0, z = 0;
			int w = vertexWeights[v * 2] * WEIGHT_SIZE;
			int end = w + vertexWeights[v * 2 + 1] * WEIGHT_SIZE;
			for (; w < end; w += WEIGHT_SIZE) {
				int ji = (int) weights[w] * MD5Joints.STRIDE;
				float bias = weights[w + 1];
				float wx = weights[w + 2], wy = weights[w + 3], wz = weights[w + 4];
				float qx = j[ji + 4], qy = j[ji + 5], qz = j[ji + 6], qw = j[ji + 7];
				// q turns p as p + qw * c + q x c, with c = 2 * (q x p)
				float cx = 2 * (qy * wz - qz * wy);
				float cy = 2 * (qz * wx - qx * wz);
				float cz = 2 * (qx * wy - qy * wx);
				x += bias * (j[ji + 1] + wx + qw * cx + qy * cz - qz * cy);
				y += bias * (j[ji + 2] + wy + qw * cy + qz * cx - qx * cz);
				z += bias * (j[ji + 3] + wz + qw * cz + qx * cy - qy * cx);
			}
			int o = v * floatsPerVertex;
			vertices[o] = x;
			vertices[o + 1] = y;
			vertices[o + 2] = z;
		}
		if (hasNormals()) calculateNormals();
	}

	// Sums the face normals around each vertex. Triangles are taken as clockwise seen from
	// their front, the md5 winding.
	private void calculateNormals() {
		int n = floatsPerVertex;
		for (int v = 0; v < numVertices; v++)
			vertices[v * n + 3] = vertices[v * n + 4] = vertices[v * n + 5] = 0;
		for (int i = 0; i + 2 < indices.length; i += 3) {
			int a = (indices[i] & 0xffff) * n;
			int b = (indices[i + 1] & 0xffff) * n;
			int c = (indices[i + 2] & 0xffff) * n;
			float ux = vertices[c] - vertices[a], uy = vertices[c + 1] - vertices[a + 1], uz = vertices[c + 2] - vertices[a + 2];
			float vx = vertices[b] - vertices[a], vy = vertices[b + 1] - vertices[a + 1], vz = vertices[b + 2] - vertices[a + 2];
			float nx = uy * vz - uz * vy, ny = uz * vx - ux * vz, nz = ux * vy - uy * vx;
			for (int k = 0; k < 3; k++) {
				int o = (k == 0 ? a : k == 1 ? b : c) + 3;
				vertices[o] += nx;
				vertices[o + 1] += ny;
				vertices[o + 2] += nz;
			}
		}
		for (int v = 0; v < numVertices; v++) {
			int o = v * n + 3;
			float len = (float) Math.sqrt(vertices[o] * vertices[o] + vertices[o + 1] * vertices[o + 1] + vertices[o + 2] * vertices[o + 2]);
			if (len > 0) {
				vertices[o] /= len;
				vertices[o + 1] /= len;
				vertices[o + 2] /= len;
			}
		}
	}
}
