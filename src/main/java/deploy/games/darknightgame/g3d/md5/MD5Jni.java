/*
 * Declares one native static method taking weight, joint matrix and vertex arrays plus a weight
 * count.
 */
package deploy.games.darknightgame.g3d.md5;

public class MD5Jni {
	native public static void calculateVertices(float[] outputWeights, float[] jointMatrices, 
			float[] weights, float[] outputVertices, int numWeights);
}
