/*
 * Lets the tween engine drive DeployGame's shakeX and shakeY fields, one float per tween type,
 * reading and writing the public fields directly.
 */
package deploy.games.tween.processors;

import aurelienribon.tweenengine.TweenAccessor;

import deploy.games.core.DeployGame;

public class ShakeScreenTweenable implements TweenAccessor<DeployGame>{

    public static final int SHAKE_X = 0;
    public static final int SHAKE_Y = 1;

	@Override
	public int getValues(DeployGame target, int tweenType,
			float[] returnValues) {
		
        int returnValue = 1;
        switch (tweenType) {
	        // Each type handles one axis, so a two-axis shake needs one tween per axis.
	        case SHAKE_X: returnValues[0] = target.shakeX; break;
	    	case SHAKE_Y: returnValues[0] = target.shakeY; break;
	        // Unknown types report zero values.
	        default: assert false; returnValue = 0; break;
        }
        
        return returnValue;
	}

	@Override
	public void setValues(DeployGame target, int tweenType, float[] newValues) {
        switch (tweenType) {
	        case SHAKE_X: target.shakeX = newValues[0]; break;
	        case SHAKE_Y: target.shakeY = newValues[0]; break;
		    default: assert false; break;
        }		
	}
	
	
	
	

}
