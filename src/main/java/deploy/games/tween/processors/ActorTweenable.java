/*
 * Adapts libGDX actors to the tween engine. Each constant picks which properties a tween drives.
 * getValues copies the current values into the engine's buffer and returns how many it filled, and
 * setValues writes interpolated values back in the same slot order. Position goes through Actor
 * methods, while both alpha types cast the target to DeployActor, so they throw ClassCastException
 * for any other actor.
 */
package deploy.games.tween.processors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.Actor;

import deploy.games.core.ui.DeployActor;

public class ActorTweenable implements TweenAccessor<Actor> {

    public static final int POS_X = 0;
    public static final int POS_Y = 1;
    public static final int POS_XY = 2;
    public static final int ALPHA = 3;
    public static final int POS_XY_ALPHA = 4;
    
    @Override
    public int getValues(Actor target, int tweenType, float[] returnValues) {
        // Single-value types keep this count of one; multi-value cases overwrite it.
        int returnValue = 1;
        switch (tweenType) {
	        case POS_X: returnValues[0] = target.getX(); break;
	    	case POS_Y: returnValues[0] = target.getY(); break;
	        case POS_XY:
	        returnValues[0] = target.getX();
	        returnValues[1] = target.getY();
	        returnValue = 2;
		    break;
	        case ALPHA: returnValues[0] = ((DeployActor)target).getAlpha(); break;
	        // Slots are x, y and alpha, matching the order setValues reads.
	        case POS_XY_ALPHA:
	            returnValues[0] = target.getX();
	            returnValues[1] = target.getY();
	            returnValues[2] = ((DeployActor)target).getAlpha();
	            returnValue = 3;
	    	    break;	    	    
		    // Unknown types report zero values; the assert only fires when assertions are enabled.
		    default: assert false; returnValue = 0; break;
        }
        
        return returnValue;
    }

    @Override
    public void setValues(Actor target, int tweenType, float[] newValues) {
        switch (tweenType) {
	        case POS_X: target.setX(newValues[0]); break;
	        case POS_Y: target.setY(newValues[0]); break;
	        case POS_XY: target.setPosition(newValues[0], newValues[1]);break;
	        case ALPHA: ((DeployActor)target).setAlpha(newValues[0]); break;
	        case POS_XY_ALPHA:
	            target.setPosition(newValues[0], newValues[1]);
	            ((DeployActor)target).setAlpha(newValues[2]);
	        break;	        
	        default: assert false; break;
        }
    }
}
