package deploy.games.darknightgame.g3d.md5;

/**
 * Playback clock of one animation. The time loops over frames * secondsPerFrame.
 */
public class MD5AnimationInfo {
	private final int numFrames;
	private final float secondsPerFrame;
	private float time;

	public MD5AnimationInfo(int frames, float secondsPerFrame) {
		this.numFrames = frames;
		this.secondsPerFrame = secondsPerFrame;
	}

	public void update(float delta) {
		float length = numFrames * secondsPerFrame;
		time += delta;
		if (length > 0) {
			time %= length;
			if (time < 0) time += length;
		}
	}

	public int getCurrentFrame() {
		int frame = (int) (time / secondsPerFrame);
		return Math.max(0, Math.min(frame, numFrames - 1));
	}

	/**
	 * The frame after the current one. It is 0 while the last frame plays, which the caller
	 * takes as the end of the animation.
	 */
	public int getNextFrame() {
		return numFrames > 0 ? (getCurrentFrame() + 1) % numFrames : 0;
	}

	/**
	 * The fraction of the current frame that has passed, from 0 up to 1.
	 */
	public float getInterpolation() {
		float t = (time - getCurrentFrame() * secondsPerFrame) / secondsPerFrame;
		return Math.max(0, Math.min(t, 1));
	}

	public void reset() {
		time = 0;
	}
}
