/*
 * Abstract base for animations, exposing a length and a frame count.
 */
package deploy.games.darknightgame.g3d.md5;

public abstract class Animation {
	public abstract float getLength();
	public abstract int getNumFrames();
}
