package deploy.games.darknightgame.g3d.md5;

/**
 * An animation read from an md5anim file. Each frame is a whole skeleton in model space.
 */
public class MD5Animation extends Animation {
	public MD5Joints[] frames;
	public float secondsPerFrame;

	@Override
	public float getLength() {
		return frames.length * secondsPerFrame;
	}

	@Override
	public int getNumFrames() {
		return frames.length;
	}

	/**
	 * Blends a into b by t (0 gives a, 1 gives b): positions linearly, orientations by
	 * spherical interpolation, parents copied from a. out.joints must have a's length.
	 */
	public static void interpolate(MD5Joints a, MD5Joints b, MD5Joints out, float t) {
		float[] ja = a.joints;
		float[] jb = b.joints;
		float[] o = out.joints;

		for (int i = 0; i < ja.length; i += MD5Joints.STRIDE) {
			o[i] = ja[i];
			o[i + 1] = ja[i + 1] + (jb[i + 1] - ja[i + 1]) * t;
			o[i + 2] = ja[i + 2] + (jb[i + 2] - ja[i + 2]) * t;
			o[i + 3] = ja[i + 3] + (jb[i + 3] - ja[i + 3]) * t;

			float ax = ja[i + 4], ay = ja[i + 5], az = ja[i + 6], aw = ja[i + 7];
			float bx = jb[i + 4], by = jb[i + 5], bz = jb[i + 6], bw = jb[i + 7];
			float dot = ax * bx + ay * by + az * bz + aw * bw;
			// q and -q are the same turn: take the short way round
			if (dot < 0) {
				bx = -bx; by = -by; bz = -bz; bw = -bw;
				dot = -dot;
			}
			float ka = 1 - t, kb = t;
			if (dot < 0.9999f) {
				double theta = Math.acos(dot);
				double sin = Math.sin(theta);
				ka = (float) (Math.sin((1 - t) * theta) / sin);
				kb = (float) (Math.sin(t * theta) / sin);
			}
			float x = ka * ax + kb * bx, y = ka * ay + kb * by;
			float z = ka * az + kb * bz, w = ka * aw + kb * bw;
			float len = (float) Math.sqrt(x * x + y * y + z * z + w * w);
			if (len > 0) {
				x /= len; y /= len; z /= len; w /= len;
			}
			o[i + 4] = x;
			o[i + 5] = y;
			o[i + 6] = z;
			o[i + 7] = w;
		}
	}
}
