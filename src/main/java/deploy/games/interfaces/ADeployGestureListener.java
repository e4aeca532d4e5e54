/*
 * Abstract actor gesture listener that fixes the tap-count interval at 0.4 s and the long-press
 * time at 1.1 s.
 */
package deploy.games.interfaces;

import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public abstract class ADeployGestureListener extends ActorGestureListener
{
	public ADeployGestureListener(float halfTapSquareSize, float maxFlingDelay)
	{
		super(halfTapSquareSize, 0.4f, 1.1f, maxFlingDelay);
	}
}
