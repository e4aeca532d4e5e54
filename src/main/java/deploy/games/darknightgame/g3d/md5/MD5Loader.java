package deploy.games.darknightgame.g3d.md5;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Reads the md5mesh and md5anim text formats, version 10. Both methods close the stream and
 * throw GdxRuntimeException on a file they cannot read.
 */
public class MD5Loader {

	/**
	 * With allocateNormals each mesh also keeps a normal per vertex (see MD5Mesh.vertices).
	 */
	public static MD5Model loadModel(InputStream in, boolean allocateNormals) {
		Tokenizer tk = new Tokenizer(in);
		MD5Model model = new MD5Model();
		ArrayList<MD5Mesh> meshes = new ArrayList<MD5Mesh>();
		int numJoints = -1, numMeshes = -1;
		String t;
		while ((t = tk.next()) != null) {
			if (t.equals("MD5Version")) checkVersion(tk.nextInt());
			else if (t.equals("commandline")) tk.word();
			else if (t.equals("numJoints")) numJoints = tk.nextInt();
			else if (t.equals("numMeshes")) numMeshes = tk.nextInt();
			else if (t.equals("joints")) model.baseSkeleton = readJoints(tk, numJoints);
			else if (t.equals("mesh")) meshes.add(readMesh(tk, numJoints, allocateNormals));
			else throw tk.error("unexpected '" + t + "'");
		}
		if (model.baseSkeleton == null) throw tk.error("no joints");
		if (numMeshes >= 0 && meshes.size() != numMeshes) throw tk.error("numMeshes is " + numMeshes + " but " + meshes.size() + " meshes were read");
		model.meshes = meshes.toArray(new MD5Mesh[meshes.size()]);
		return model;
	}

	public static MD5Animation loadAnimation(InputStream in) {
		Tokenizer tk = new Tokenizer(in);
		int numFrames = -1, numJoints = -1, numComponents = -1;
		float frameRate = 0;
		int[] hierarchy = null;
		float[] baseframe = null;
		float[][] frames = null;
		String t;
		while ((t = tk.next()) != null) {
			if (t.equals("MD5Version")) checkVersion(tk.nextInt());
			else if (t.equals("commandline")) tk.word();
			else if (t.equals("numFrames")) {
				numFrames = tk.nextInt();
				if (numFrames < 1) throw tk.error("numFrames must be at least 1");
				frames = new float[numFrames][];
			} else if (t.equals("numJoints")) numJoints = tk.nextInt();
			else if (t.equals("frameRate")) frameRate = tk.nextFloat();
			else if (t.equals("numAnimatedComponents")) numComponents = tk.nextInt();
			else if (t.equals("hierarchy")) {
				// Per joint: parent, flags, start index
				hierarchy = new int[need(tk, numJoints, "numJoints") * 3];
				tk.expect("{");
				for (int i = 0; i < numJoints; i++) {
					tk.word();
					int parent = tk.nextInt(), flags = tk.nextInt(), start = tk.nextInt();
					if (parent >= i) throw tk.error("joint " + i + " has parent " + parent);
					if (start < 0 || start + Integer.bitCount(flags & 63) > need(tk, numComponents, "numAnimatedComponents"))
						throw tk.error("joint " + i + " reads past the animated components");
					hierarchy[i * 3] = parent;
					hierarchy[i * 3 + 1] = flags;
					hierarchy[i * 3 + 2] = start;
				}
				tk.expect("}");
			} else if (t.equals("bounds")) {
				// Not used: read to check the layout
				tk.expect("{");
				for (int i = 0; i < need(tk, numFrames, "numFrames") * 2; i++) tk.vector(new float[3], 0, 3);
				tk.expect("}");
			} else if (t.equals("baseframe")) {
				// Per joint: position and orientation x, y, z, local to the parent
				baseframe = new float[need(tk, numJoints, "numJoints") * 6];
				tk.expect("{");
				for (int i = 0; i < numJoints; i++) {
					tk.vector(baseframe, i * 6, 3);
					tk.vector(baseframe, i * 6 + 3, 3);
				}
				tk.expect("}");
			} else if (t.equals("frame")) {
				int index = tk.nextInt();
				if (index < 0 || index >= need(tk, numFrames, "numFrames")) throw tk.error("frame " + index + " out of range");
				float[] components = new float[need(tk, numComponents, "numAnimatedComponents")];
				tk.expect("{");
				for (int i = 0; i < components.length; i++) components[i] = tk.nextFloat();
				tk.expect("}");
				frames[index] = components;
			} else throw tk.error("unexpected '" + t + "'");
		}
		if (hierarchy == null || baseframe == null || frames == null) throw tk.error("hierarchy, baseframe or frames missing");
		if (!(frameRate > 0)) throw tk.error("frameRate must be positive");

		MD5Animation anim = new MD5Animation();
		anim.secondsPerFrame = 1 / frameRate;
		anim.frames = new MD5Joints[numFrames];
		for (int f = 0; f < numFrames; f++) {
			if (frames[f] == null) throw tk.error("frame " + f + " missing");
			anim.frames[f] = buildFrame(hierarchy, baseframe, frames[f], numJoints);
		}
		return anim;
	}

	// The baseframe with the frame's components put in, each joint then moved into model space
	// by its parent.
	private static MD5Joints buildFrame(int[] hierarchy, float[] baseframe, float[] components, int numJoints) {
		MD5Joints skeleton = new MD5Joints();
		float[] j = skeleton.joints = new float[numJoints * MD5Joints.STRIDE];
		float[] local = new float[6];
		for (int i = 0; i < numJoints; i++) {
			int parent = hierarchy[i * 3], flags = hierarchy[i * 3 + 1], k = hierarchy[i * 3 + 2];
			System.arraycopy(baseframe, i * 6, local, 0, 6);
			for (int c = 0; c < 6; c++)
				if ((flags & (1 << c)) != 0) local[c] = components[k++];
			int o = i * MD5Joints.STRIDE;
			j[o] = parent;
			setJoint(j, o, local[0], local[1], local[2], local[3], local[4], local[5]);
			if (parent >= 0) toParentSpace(j, parent * MD5Joints.STRIDE, o);
		}
		return skeleton;
	}

	private static MD5Joints readJoints(Tokenizer tk, int numJoints) {
		MD5Joints skeleton = new MD5Joints();
		float[] j = skeleton.joints = new float[need(tk, numJoints, "numJoints") * MD5Joints.STRIDE];
		float[] v = new float[6];
		tk.expect("{");
		for (int i = 0; i < numJoints; i++) {
			tk.word();
			int parent = tk.nextInt();
			if (parent >= i) throw tk.error("joint " + i + " has parent " + parent);
			tk.vector(v, 0, 3);
			tk.vector(v, 3, 3);
			int o = i * MD5Joints.STRIDE;
			j[o] = parent;
			setJoint(j, o, v[0], v[1], v[2], v[3], v[4], v[5]);
		}
		tk.expect("}");
		return skeleton;
	}

	private static MD5Mesh readMesh(Tokenizer tk, int numJoints, boolean allocateNormals) {
		MD5Mesh mesh = new MD5Mesh();
		mesh.floatsPerVertex = allocateNormals ? 8 : 5;
		int numWeights = 0;
		tk.expect("{");
		String t;
		while (!(t = tk.word()).equals("}")) {
			if (t.equals("shader")) mesh.shader = tk.word();
			else if (t.equals("numverts")) {
				mesh.numVertices = tk.nextInt();
				if (mesh.numVertices < 0 || mesh.numVertices > 65536) throw tk.error("numverts out of range");
				mesh.vertexWeights = new int[mesh.numVertices * 2];
				mesh.vertices = new float[mesh.numVertices * mesh.floatsPerVertex];
			} else if (t.equals("vert")) {
				int i = index(tk, mesh.vertices == null ? 0 : mesh.numVertices, "vert");
				int st = i * mesh.floatsPerVertex + mesh.floatsPerVertex - 2;
				tk.vector(mesh.vertices, st, 2);
				mesh.vertexWeights[i * 2] = tk.nextInt();
				mesh.vertexWeights[i * 2 + 1] = tk.nextInt();
			} else if (t.equals("numtris")) {
				int n = tk.nextInt();
				if (n < 0) throw tk.error("numtris out of range");
				mesh.indices = new short[n * 3];
			} else if (t.equals("tri")) {
				int i = index(tk, mesh.indices == null ? 0 : mesh.indices.length / 3, "tri");
				for (int k = 0; k < 3; k++)
					mesh.indices[i * 3 + k] = (short) index(tk, mesh.numVertices, "tri vertex");
			} else if (t.equals("numweights")) {
				numWeights = tk.nextInt();
				if (numWeights < 0) throw tk.error("numweights out of range");
				mesh.weights = new float[numWeights * MD5Mesh.WEIGHT_SIZE];
			} else if (t.equals("weight")) {
				int o = index(tk, numWeights, "weight") * MD5Mesh.WEIGHT_SIZE;
				mesh.weights[o] = index(tk, numJoints, "weight joint");
				mesh.weights[o + 1] = tk.nextFloat();
				tk.vector(mesh.weights, o + 2, 3);
			} else throw tk.error("unexpected '" + t + "' in mesh");
		}
		if (mesh.vertices == null) mesh.vertices = new float[0];
		if (mesh.vertexWeights == null) mesh.vertexWeights = new int[0];
		if (mesh.indices == null) mesh.indices = new short[0];
		if (mesh.weights == null) mesh.weights = new float[0];
		for (int v = 0; v < mesh.numVertices; v++) {
			int start = mesh.vertexWeights[v * 2], count = mesh.vertexWeights[v * 2 + 1];
			if (start < 0 || count < 0 || start + count > numWeights) throw tk.error("vert " + v + " has weights out of range");
		}
		return mesh;
	}

	private static void checkVersion(int version) {
		if (version != 10) throw new GdxRuntimeException("MD5 version " + version + " not supported, only 10");
	}

	private static int need(Tokenizer tk, int count, String name) {
		if (count < 0) throw tk.error(name + " missing");
		return count;
	}

	private static int index(Tokenizer tk, int count, String name) {
		int i = tk.nextInt();
		if (i < 0 || i >= count) throw tk.error(name + " index " + i + " out of range");
		return i;
	}

	// Stores position and orientation at o, with w recovered from the unit quaternion.
	private static void setJoint(float[] j, int o, float px, float py, float pz, float qx, float qy, float qz) {
		float t = 1 - qx * qx - qy * qy - qz * qz;
		j[o + 1] = px;
		j[o + 2] = py;
		j[o + 3] = pz;
		j[o + 4] = qx;
		j[o + 5] = qy;
		j[o + 6] = qz;
		j[o + 7] = t < 0 ? 0 : -(float) Math.sqrt(t);
	}

	// Joint c is local to joint p: turn and move it by p, which is already in model space.
	private static void toParentSpace(float[] j, int p, int c) {
		float px = j[p + 4], py = j[p + 5], pz = j[p + 6], pw = j[p + 7];
		float x = j[c + 1], y = j[c + 2], z = j[c + 3];
		float cx = 2 * (py * z - pz * y);
		float cy = 2 * (pz * x - px * z);
		float cz = 2 * (px * y - py * x);
		j[c + 1] = j[p + 1] + x + pw * cx + py * cz - pz * cy;
		j[c + 2] = j[p + 2] + y + pw * cy + pz * cx - px * cz;
		j[c + 3] = j[p + 3] + z + pw * cz + px * cy - py * cx;

		float qx = j[c + 4], qy = j[c + 5], qz = j[c + 6], qw = j[c + 7];
		float rx = pw * qx + px * qw + py * qz - pz * qy;
		float ry = pw * qy - px * qz + py * qw + pz * qx;
		float rz = pw * qz + px * qy - py * qx + pz * qw;
		float rw = pw * qw - px * qx - py * qy - pz * qz;
		float len = (float) Math.sqrt(rx * rx + ry * ry + rz * rz + rw * rw);
		if (len > 0) {
			rx /= len; ry /= len; rz /= len; rw /= len;
		}
		j[c + 4] = rx;
		j[c + 5] = ry;
		j[c + 6] = rz;
		j[c + 7] = rw;
	}

	// Splits the text into words, quoted strings and the brackets ( ) { }, skipping // comments.
	private static class Tokenizer {
		private final String text;
		private int pos;
		private int line = 1;

		Tokenizer(InputStream in) {
			StringBuilder sb = new StringBuilder();
			try {
				Reader r = new InputStreamReader(in, "UTF-8");
				char[] buf = new char[8192];
				int n;
				while ((n = r.read(buf)) != -1) sb.append(buf, 0, n);
			} catch (IOException e) {
				throw new GdxRuntimeException("Cannot read MD5 file", e);
			} finally {
				try {
					in.close();
				} catch (IOException e) {
					// nothing to do
				}
			}
			text = sb.toString();
		}

		// The next token, or null at the end of the text.
		String next() {
			int n = text.length();
			while (pos < n) {
				char c = text.charAt(pos);
				if (c == '\n') {
					line++;
					pos++;
				} else if (Character.isWhitespace(c)) pos++;
				else if (c == '/' && pos + 1 < n && text.charAt(pos + 1) == '/') {
					while (pos < n && text.charAt(pos) != '\n') pos++;
				} else break;
			}
			if (pos >= n) return null;
			char c = text.charAt(pos);
			if (c == '"') {
				int end = text.indexOf('"', pos + 1);
				if (end < 0) throw error("unclosed string");
				String s = text.substring(pos + 1, end);
				pos = end + 1;
				return s;
			}
			if ("(){}".indexOf(c) >= 0) {
				pos++;
				return String.valueOf(c);
			}
			int start = pos;
			while (pos < n) {
				c = text.charAt(pos);
				if (Character.isWhitespace(c) || "(){}\"".indexOf(c) >= 0) break;
				if (c == '/' && pos + 1 < n && text.charAt(pos + 1) == '/') break;
				pos++;
			}
			return text.substring(start, pos);
		}

		String word() {
			String s = next();
			if (s == null) throw error("unexpected end of file");
			return s;
		}

		void expect(String s) {
			String t = word();
			if (!t.equals(s)) throw error("expected '" + s + "' but found '" + t + "'");
		}

		int nextInt() {
			String t = word();
			try {
				return Integer.parseInt(t);
			} catch (NumberFormatException e) {
				throw error("expected an integer but found '" + t + "'");
			}
		}

		float nextFloat() {
			String t = word();
			try {
				return Float.parseFloat(t);
			} catch (NumberFormatException e) {
				throw error("expected a number but found '" + t + "'");
			}
		}

		// Reads ( a b ... ) into out from offset.
		void vector(float[] out, int offset, int count) {
			expect("(");
			for (int i = 0; i < count; i++) out[offset + i] = nextFloat();
			expect(")");
		}

		GdxRuntimeException error(String message) {
			return new GdxRuntimeException("MD5 line " + line + ": " + message);
		}
	}
}
