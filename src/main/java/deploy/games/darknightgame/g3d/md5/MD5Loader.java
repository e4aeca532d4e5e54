/*
 * Parses the md5mesh and md5anim text formats into MD5Model and MD5Animation. A Tokenizer reads
 * the whole stream into one string up front, and both loaders walk its tokens, matching keywords
 * and reading the blocks that follow them. Mesh joints are stored as read. Each animation frame is
 * rebuilt by buildFrame from the baseframe and that frame's animated components, then every joint
 * is moved into model space through toParentSpace. setJoint serves both paths and fills in the
 * quaternion w that the files leave out. Header counts size the arrays, so they must come before
 * the blocks that use them.
 */
package deploy.games.darknightgame.g3d.md5;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Reads the md5mesh and md5anim text formats, version 10. Both methods close the stream.
 */
public class MD5Loader {

	/**
	 * Normals are not kept (allocateNormals is ignored): the game draws the models unlit.
	 */
	public static MD5Model loadModel(InputStream in, boolean allocateNormals) {
		Tokenizer tk = new Tokenizer(in);
		MD5Model model = new MD5Model();
		ArrayList<MD5Mesh> meshes = new ArrayList<MD5Mesh>();
		int numJoints = 0;
		String t;
		// A null token means the end of the text. numJoints must come before the joints block, or
		// readJoints gets 0 and builds an empty skeleton.
		while ((t = tk.next()) != null) {
			if (t.equals("numJoints")) numJoints = tk.nextInt();
			else if (t.equals("joints")) model.baseSkeleton = readJoints(tk, numJoints);
			else if (t.equals("mesh")) meshes.add(readMesh(tk));
			else tk.next(); // MD5Version, commandline, numMeshes
		}
		model.meshes = meshes.toArray(new MD5Mesh[meshes.size()]);
		return model;
	}

	public static MD5Animation loadAnimation(InputStream in) {
		Tokenizer tk = new Tokenizer(in);
		int numFrames = 0, numJoints = 0, numComponents = 0;
		// This value is used when the file has no frameRate line; 24 gives a secondsPerFrame of
		// 1/24, about 0.0417 s.
		float frameRate = 24;
		int[] hierarchy = null;
		float[] baseframe = null;
		float[][] frames = null;
		String t;
		while ((t = tk.next()) != null) {
			// Sizes the frames table. Each later "frame N" block fills row N, so numFrames has to
			// come before any frame.
			if (t.equals("numFrames")) frames = new float[numFrames = tk.nextInt()][];
			else if (t.equals("numJoints")) numJoints = tk.nextInt();
			else if (t.equals("frameRate")) frameRate = tk.nextFloat();
			else if (t.equals("numAnimatedComponents")) numComponents = tk.nextInt();
			else if (t.equals("hierarchy")) {
				// Per joint: parent, flags, start index
				hierarchy = new int[numJoints * 3];
				// Skips the opening brace, just as the tk.next() after the loop skips the closing
				// one.
				tk.next();
				for (int i = 0; i < hierarchy.length; i += 3) {
					// Skips the joint's quoted name, which is not kept.
					tk.next();
					hierarchy[i] = tk.nextInt();
					hierarchy[i + 1] = tk.nextInt();
					hierarchy[i + 2] = tk.nextInt();
				}
				tk.next();
			} else if (t.equals("bounds")) {
				// Not used by the game
				while (!tk.next().equals("}"));
			} else if (t.equals("baseframe")) {
				// Per joint: position and orientation x, y, z, local to the parent
				baseframe = new float[numJoints * 6];
				tk.next();
				// Each joint has two ( x y z ) groups, position then orientation, hence the step
				// of 3 through 6 floats per joint.
				for (int i = 0; i < baseframe.length; i += 3) tk.vector(baseframe, i, 3);
				tk.next();
			} else if (t.equals("frame")) {
				// The frame index picks the row. numAnimatedComponents must already have been
				// read, or the row is empty.
				float[] components = frames[tk.nextInt()] = new float[numComponents];
				tk.next();
				for (int i = 0; i < numComponents; i++) components[i] = tk.nextFloat();
				tk.next();
			} else tk.next(); // MD5Version, commandline
		}

		MD5Animation anim = new MD5Animation();
		anim.secondsPerFrame = 1 / frameRate;
		anim.frames = new MD5Joints[numFrames];
		// Each frame is turned into a complete model-space skeleton here, so playback only blends
		// between ready-made frames.
		for (int f = 0; f < numFrames; f++)
			anim.frames[f] = buildFrame(hierarchy, baseframe, frames[f], numJoints);
		return anim;
	}

	// The baseframe with the frame's components put in, each joint then moved into model space
	// by its parent, which comes before it.
	private static MD5Joints buildFrame(int[] hierarchy, float[] baseframe, float[] components, int numJoints) {
		MD5Joints skeleton = new MD5Joints();
		float[] j = skeleton.joints = new float[numJoints * MD5Joints.STRIDE];
		float[] local = new float[6];
		for (int i = 0; i < numJoints; i++) {
			// The bits of flags mark which of the six local values this frame overrides: bits 0 to
			// 2 are position x, y, z and bits 3 to 5 are orientation x, y, z. k is where those
			// values start in components. For example, flags 56 takes orientation x, y, z from
			// components[k], [k + 1] and [k + 2] and keeps the baseframe position.
			int parent = hierarchy[i * 3], flags = hierarchy[i * 3 + 1], k = hierarchy[i * 3 + 2];
			System.arraycopy(baseframe, i * 6, local, 0, 6);
			for (int c = 0; c < 6; c++)
				if ((flags & (1 << c)) != 0) local[c] = components[k++];
			int o = i * MD5Joints.STRIDE;
			j[o] = parent;
			setJoint(j, o, local);
			// A root joint (parent -1) is already in model space.
			if (parent >= 0) toParentSpace(j, parent * MD5Joints.STRIDE, o);
		}
		return skeleton;
	}

	private static MD5Joints readJoints(Tokenizer tk, int numJoints) {
		MD5Joints skeleton = new MD5Joints();
		float[] j = skeleton.joints = new float[numJoints * MD5Joints.STRIDE];
		float[] v = new float[6];
		// Unlike buildFrame, these joints get no toParentSpace, because the md5mesh bind pose is
		// already given in model space.
		tk.next();
		for (int o = 0; o < j.length; o += MD5Joints.STRIDE) {
			// Skips the joint's quoted name.
			tk.next();
			j[o] = tk.nextInt();
			tk.vector(v, 0, 3);
			tk.vector(v, 3, 3);
			setJoint(j, o, v);
		}
		tk.next();
		return skeleton;
	}

	private static MD5Mesh readMesh(Tokenizer tk) {
		MD5Mesh mesh = new MD5Mesh();
		// Skips the mesh's opening brace; the loop below stops at its closing one.
		tk.next();
		String t;
		while (!(t = tk.next()).equals("}")) {
			if (t.equals("shader")) mesh.shader = tk.next();
			else if (t.equals("numverts")) {
				mesh.numVertices = tk.nextInt();
				mesh.vertexWeights = new int[mesh.numVertices * 2];
				mesh.vertices = new float[mesh.numVertices * MD5Mesh.VERTEX_SIZE];
			} else if (t.equals("vert")) {
				int i = tk.nextInt();
				// Only s and t are read here, at offset 3 after x, y, z, which calculateVertices
				// fills in later.
				tk.vector(mesh.vertices, i * MD5Mesh.VERTEX_SIZE + 3, 2);
				mesh.vertexWeights[i * 2] = tk.nextInt();
				mesh.vertexWeights[i * 2 + 1] = tk.nextInt();
			} else if (t.equals("numtris")) mesh.indices = new short[tk.nextInt() * 3];
			else if (t.equals("tri")) {
				// The three vertex indices of triangle n go to indices[n * 3] onward, stored as
				// short, the index type libGDX meshes take.
				int i = tk.nextInt() * 3;
				for (int k = 0; k < 3; k++) mesh.indices[i + k] = (short) tk.nextInt();
			} else if (t.equals("numweights")) mesh.weights = new float[tk.nextInt() * MD5Mesh.WEIGHT_SIZE];
			else if (t.equals("weight")) {
				// Follows MD5Mesh.WEIGHT_SIZE: joint index, bias, then position x, y, z.
				int o = tk.nextInt() * MD5Mesh.WEIGHT_SIZE;
				mesh.weights[o] = tk.nextInt();
				mesh.weights[o + 1] = tk.nextFloat();
				tk.vector(mesh.weights, o + 2, 3);
			}
		}
		return mesh;
	}

	// Stores position and orientation at o, with w recovered from the unit quaternion.
	private static void setJoint(float[] j, int o, float[] v) {
		// For a unit quaternion, x² + y² + z² + w² = 1, so t is what is left for w². Rounding can
		// make t slightly negative, and then w is set to 0.
		float t = 1 - v[3] * v[3] - v[4] * v[4] - v[5] * v[5];
		System.arraycopy(v, 0, j, o + 1, 6);
		// w is taken as negative: for example, x = y = z = 0 gives w = -1.
		j[o + 7] = t < 0 ? 0 : -(float) Math.sqrt(t);
	}

	// Joint c is local to joint p: turn and move it by p, which is already in model space.
	private static void toParentSpace(float[] j, int p, int c) {
		float px = j[p + 4], py = j[p + 5], pz = j[p + 6], pw = j[p + 7];
		float x = j[c + 1], y = j[c + 2], z = j[c + 3];
		// rotate adds into its output, so the position is zeroed first. It then becomes the
		// parent's position plus the parent's orientation applied to the local offset.
		j[c + 1] = j[c + 2] = j[c + 3] = 0;
		MD5Mesh.rotate(j, p, x, y, z, j, c + 1, 1);

		float qx = j[c + 4], qy = j[c + 5], qz = j[c + 6], qw = j[c + 7];
		// The orientation becomes the quaternion product parent * child. The child's values are
		// copied to locals first because each of the four lines needs all of them.
		j[c + 4] = pw * qx + px * qw + py * qz - pz * qy;
		j[c + 5] = pw * qy - px * qz + py * qw + pz * qx;
		j[c + 6] = pw * qz + px * qy - py * qx + pz * qw;
		j[c + 7] = pw * qw - px * qx - py * qy - pz * qz;
	}

	// Splits the text into words, quoted strings and the brackets ( ) { }, skipping // comments.
	private static class Tokenizer {
		private final String text;
		private int pos;

		Tokenizer(InputStream in) {
			StringBuilder sb = new StringBuilder();
			try {
				// Reads the stream fully as UTF-8 and then closes it; a read failure becomes a
				// GdxRuntimeException.
				Reader r = new InputStreamReader(in, "UTF-8");
				char[] buf = new char[8192];
				int n;
				while ((n = r.read(buf)) != -1) sb.append(buf, 0, n);
				in.close();
			} catch (IOException e) {
				throw new GdxRuntimeException("Couldn't read MD5 file", e);
			}
			text = sb.toString();
		}

		// The next token, or null at the end of the text.
		String next() {
			int n = text.length();
			while (pos < n) {
				// A // comment runs to the next newline, or to the end of the text if there is
				// none.
				if (text.startsWith("//", pos)) pos = text.indexOf('\n', pos) < 0 ? n : text.indexOf('\n', pos);
				else if (Character.isWhitespace(text.charAt(pos))) pos++;
				else break;
			}
			if (pos >= n) return null;
			char c = text.charAt(pos);
			int start = pos++;
			if (c == '"') {
				// A quoted string is returned without its quotes and may contain spaces.
				pos = text.indexOf('"', start + 1) + 1;
				return text.substring(start + 1, pos - 1);
			}
			// A bracket is a token of its own; any other token runs until whitespace, a bracket or
			// a quote.
			if ("(){}".indexOf(c) < 0)
				while (pos < n && !Character.isWhitespace(text.charAt(pos)) && "(){}\"".indexOf(text.charAt(pos)) < 0) pos++;
			return text.substring(start, pos);
		}

		int nextInt() {
			// At the end of the text next() returns null and parseInt throws
			// NumberFormatException, so a truncated file fails here.
			return Integer.parseInt(next());
		}

		float nextFloat() {
			return Float.parseFloat(next());
		}

		// Reads ( a b ... ) into out from offset.
		void vector(float[] out, int offset, int count) {
			// Skips the opening ( and, after the values, the closing ).
			next();
			for (int i = 0; i < count; i++) out[offset + i] = nextFloat();
			next();
		}
	}
}
