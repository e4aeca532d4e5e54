/*
 * Tests the MD5 loader on small inline mesh and animation texts, with each test parsing its own
 * copy, and on the shipped models. Joints are flat float arrays of MD5Joints.STRIDE values each:
 * parent index, position x, y, z, then quaternion x, y, z, w. assertJoint checks one joint and
 * accepts either sign of the quaternion. Other tests skin vertices to the bind pose, blend two
 * joint sets, and step MD5AnimationInfo's frame clock.
 */
package deploy.games.darknightgame.g3d.md5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

public class MD5Test {
	private static final float E = 1e-4f;
	/**
	 * H is both sin and cos of 45 degrees, so it supplies the quaternion components of a 90 degree
	 * turn.
	 */
	private static final float H = (float) Math.sqrt(0.5);

	// Joint 1 turns -90 degrees about Z: the file's w is negative. One vertex has two weights.
	private static final String MESH = "MD5Version 10\ncommandline \"x\"\nnumJoints 2\nnumMeshes 1\n"
		+ "joints {\n\"root\" -1 ( 0 0 0 ) ( 0 0 0 ) // comment\n\"arm\" 0 ( 10 0 0 ) ( 0 0 0.7071068 )\n}\n"
		+ "mesh {\nshader \"tex.jpg\"\nnumverts 3\nvert 0 ( 0.25 0.75 ) 0 2\nvert 1 ( 0 0 ) 2 1\nvert 2 ( 1 1 ) 1 1\n"
		+ "numtris 1\ntri 0 0 1 2\nnumweights 3\n"
		+ "weight 0 1 0.5 ( 2 0 0 )\nweight 1 0 0.5 ( 0 0 4 )\nweight 2 1 1 ( 0 1 0 )\n}\n";

	// The root turns -90 degrees about Z; frame 1 moves it along x and z and turns the child too.
	private static final String ANIM = "MD5Version 10\ncommandline \"\"\nnumFrames 2\nnumJoints 2\n"
		+ "frameRate 4\nnumAnimatedComponents 3\nhierarchy {\n\"root\" -1 5 0\n\"arm\" 0 32 2\n}\n"
		+ "bounds {\n( 0 0 0 ) ( 1 1 1 )\n( 0 0 0 ) ( 1 1 1 )\n}\n"
		+ "baseframe {\n( 0 0 0 ) ( 0 0 0.7071068 )\n( 10 0 0 ) ( 0 0 0 )\n}\n"
		+ "frame 0 {\n0 0 0\n}\nframe 1 {\n5 2 0.7071068\n}\n";

	private static InputStream text(String s) {
		return new ByteArrayInputStream(s.getBytes());
	}

	// Quaternions q and -q are the same turn.
	private static void assertJoint(float[] j, int joint, int parent, float[] pos, float[] quat) {
		// o is the index of the joint's first float, its parent.
		int o = joint * MD5Joints.STRIDE;
		assertEquals(parent, j[o], 0);
		assertArrayEquals(pos, new float[] { j[o + 1], j[o + 2], j[o + 3] }, E);
		// The sign of the dot product with the expected quaternion chooses between j and -j. A dot
		// of exactly 0 gives sign 0, which makes every component compare against 0.
		float sign = Math.signum(quat[0] * j[o + 4] + quat[1] * j[o + 5] + quat[2] * j[o + 6] + quat[3] * j[o + 7]);
		for (int i = 0; i < 4; i++) assertEquals(quat[i], sign * j[o + 4 + i], E);
	}

	@Test
	public void parsesMeshAndAnimation() {
		MD5Model model = MD5Loader.loadModel(text(MESH), false);
		float[] j = model.baseSkeleton.joints;
		assertEquals(2 * MD5Joints.STRIDE, j.length);
		// The loader derives each joint's w as negative: the root's (0, 0, 0) becomes (0, 0, 0,
		// -1), and the arm's (0, 0, 0.7071068) becomes (0, 0, H, -H).
		assertArrayEquals(new float[] { -1, 0, 0, 0, 0, 0, 0, -1, 0, 10, 0, 0, 0, 0, H, -H }, j, E);
		assertEquals(1, model.meshes.length);
		assertEquals("tex.jpg", model.meshes[0].shader);
		assertArrayEquals(new short[] { 0, 1, 2 }, model.meshes[0].indices);

		MD5Animation anim = MD5Loader.loadAnimation(text(ANIM));
		assertEquals(2, anim.getNumFrames());
		// frameRate 4 gives 0.25 s per frame, and the 2 frames give a length of 0.5 s.
		assertEquals(0.25f, anim.secondsPerFrame, E);
		assertEquals(0.5f, anim.getLength(), E);
		// Frame 0 is the baseframe: the child sits 10 along the root's turned x axis
		assertJoint(anim.frames[0].joints, 1, 0, new float[] { 0, -10, 0 }, new float[] { 0, 0, -H, H });
		// Frame 1: root at (5, 0, 2), child turned another -90 degrees, so -180 in all
		assertJoint(anim.frames[1].joints, 0, -1, new float[] { 5, 0, 2 }, new float[] { 0, 0, -H, H });
		// The child's position is the root's (5, 0, 2) plus (10, 0, 0) turned -90 degrees about Z,
		// which is (0, -10, 0). That makes (5, -10, 2), and (0, 0, 1, 0) is a half turn.
		assertJoint(anim.frames[1].joints, 1, 0, new float[] { 5, -10, 2 }, new float[] { 0, 0, 1, 0 });
	}

	@Test
	public void skinsBindPoseVertices() {
		MD5Model model = MD5Loader.loadModel(text(MESH), false);
		MD5Mesh mesh = model.meshes[0];
		// Fills mesh.vertices with five floats per vertex: x, y, z, then the u and v from the vert
		// line.
		mesh.calculateVertices(model.baseSkeleton);
		// 0.5 * ((10, 0, 0) + (2, 0, 0) turned -90 about Z) + 0.5 * (0, 0, 4); (10, 0, 0) + (1, 0, 0); 0.5 * (0, 0, 4)
		assertArrayEquals(new float[] { 5, -1, 2, 0.25f, 0.75f, 11, 0, 0, 0, 0, 0, 0, 2, 1, 1 }, mesh.vertices, E);

	}

	@Test
	public void interpolatesHalfway() {
		MD5Joints a = new MD5Joints(), b = new MD5Joints(), out = new MD5Joints();
		out.joints = new float[16];
		// The second joint's target is stored as -q: the blend must still take the short way
		a.joints = new float[] { 3, 0, 0, 0, 0, 0, 0, 1, 3, 0, 0, 0, 0, 0, 0, 1 };
		b.joints = new float[] { 3, 10, 20, -4, 0, 0, H, H, 3, 10, 20, -4, 0, 0, -H, -H };
		MD5Animation.interpolate(a, b, out, 0.5f);
		// Halfway from no turn to 90 degrees about Z is 45 degrees, whose quaternion holds sin and
		// cos of pi/8, while the positions (0, 0, 0) and (10, 20, -4) average to (5, 10, -2).
		float s = (float) Math.sin(Math.PI / 8), c = (float) Math.cos(Math.PI / 8);
		for (int i = 0; i < 2; i++)
			assertJoint(out.joints, i, 3, new float[] { 5, 10, -2 }, new float[] { 0, 0, s, c });
		// A quarter of the way turns 22.5 degrees, where a plain normalised lerp would not
		MD5Animation.interpolate(a, b, out, 0.25f);
		s = (float) Math.sin(Math.PI / 16);
		c = (float) Math.cos(Math.PI / 16);
		assertJoint(out.joints, 0, 3, new float[] { 2.5f, 5, -1 }, new float[] { 0, 0, s, c });
	}

	@Test
	public void animationInfoWraps() {
		// Four frames of 0.5 s make a 2 s loop. Time 0.25 is halfway through frame 0. After the
		// next update, time is 1.5, the start of frame 3, whose next frame wraps to 0.
		MD5AnimationInfo info = new MD5AnimationInfo(4, 0.5f);
		info.update(0.25f);
		assertEquals(0, info.getCurrentFrame());
		assertEquals(1, info.getNextFrame());
		assertEquals(0.5f, info.getInterpolation(), E);
		info.update(1.25f);
		assertEquals(3, info.getCurrentFrame());
		assertEquals(0, info.getNextFrame());
		info.update(0.875f); // 2.375 wraps to 0.375
		assertEquals(0, info.getCurrentFrame());
		assertEquals(0.75f, info.getInterpolation(), E);
		info.reset();
		assertEquals(0, info.getCurrentFrame());
		assertEquals(0, info.getInterpolation(), 0);
	}

	@Test
	public void shippedModelsLoad() {
		// Each shipped mesh needs all four animations. Each animation must match the mesh's joint
		// array length and last within 0.5 s of 2 s.
		for (String name : new String[] { "archvile", "imp" }) {
			MD5Model model = MD5Loader.loadModel(getClass().getResourceAsStream("/models/meshs/" + name + ".md5mesh"), false);
			assertTrue(model.meshes[0].numVertices > 0);
			for (String a : new String[] { "idle", "walk", "attack", "attack2" }) {
				InputStream in = getClass().getResourceAsStream("/models/anims/" + name + "_" + a + ".md5anim");
				assertNotNull(name + "_" + a, in);
				MD5Animation anim = MD5Loader.loadAnimation(in);
				assertTrue(anim.getNumFrames() >= 2);
				assertEquals(model.baseSkeleton.joints.length, anim.frames[0].joints.length);
				assertEquals(2, anim.getLength(), 0.5f);
			}
		}
	}
}
