/*
 * Adapts libGDX Sprite to the tween engine for position, rotation, alpha and scale, chosen by the
 * type constants. getValues copies current values into the engine's buffer and returns how many
 * slots it filled, and setValues reads the same slots back. Scale is set through setScale, so the
 * single-axis types re-read the other axis to keep it. SCALE_XY and ALPHA_SCALE_XY drive one
 * uniform scale value for both axes.
 */
package deploy.games.tween.processors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteTweenable implements TweenAccessor<Sprite> {

    public static final int POS_X = 0;
    public static final int POS_Y = 1;
    public static final int POS_XY = 2;
    public static final int ANGLE = 3;
    public static final int ALPHA = 4;
    public static final int SCALE_X = 5;
    public static final int SCALE_Y = 6;
    public static final int SCALE_XY = 7;
    public static final int ALPHA_SCALE_XY = 8;
    

    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {
        int returnValue = 1;
        switch (tweenType) {
	        case POS_X: returnValues[0] = target.getX(); break;
	    	case POS_Y: returnValues[0] = target.getY(); break;
	        case POS_XY:
	            returnValues[0] = target.getX();
	            returnValues[1] = target.getY();
	            returnValue = 2;
	        break;        
	        case ANGLE: returnValues[0] = target.getRotation(); break;
	        case ALPHA: returnValues[0] = target.getColor().a; break;
	        case SCALE_X: returnValues[0] = target.getScaleX(); break;
	        case SCALE_Y: returnValues[0] = target.getScaleY(); break;
	        // Uniform scale uses one slot: only scale x is read, and setValues copies that value
	        // to both axes. For example, tweening from scale 1 to 2 gives (1.5, 1.5) halfway.
	        case SCALE_XY: 
	        	returnValues[0] = target.getScaleX(); 
	        	break;
	        // Slot 0 is alpha and slot 1 is the uniform scale taken from scale x.
	        case ALPHA_SCALE_XY:
	        	returnValues[0] = target.getColor().a;
	        	returnValues[1] = target.getScaleX();
	        	returnValue = 2;
	        	break;
	        default: assert false; returnValue = 0; break;
        }
        
        return returnValue;
    }

    @Override
    public void setValues(Sprite target, int tweenType, float[] newValues) {
    	switch (tweenType) {
	        case POS_X: target.setX(newValues[0]); break;
	        case POS_Y: target.setY(newValues[0]);break;
	        case POS_XY:
			   target.setX(newValues[0]);
			   target.setY(newValues[1]);
			break;
	        case ANGLE: target.setRotation(newValues[0]); break;
		    case ALPHA:
				Color color = target.getColor();
				color.set(color.r, color.g, color.b, newValues[0]);
				target.setColor(color);
			 break;
	        // Keeps the current y scale, because setScale sets both axes.
	        case SCALE_X: target.setScale(newValues[0], target.getScaleY()); break;
	        case SCALE_Y: target.setScale(target.getScaleX(), newValues[0]); break;
	        case SCALE_XY: target.setScale(newValues[0], newValues[0]);
	        	break;
	        case ALPHA_SCALE_XY:
				Color color2 = target.getColor();
				color2.set(color2.r, color2.g, color2.b, newValues[0]);
				target.setColor(color2);
			    target.setScale(newValues[1], newValues[1]);
	        	break;
		    default: assert false; break;
	        
    	}
    }
}
