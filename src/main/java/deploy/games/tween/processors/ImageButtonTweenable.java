/*
 * Adapts ImageButton to the tween engine for position, rotation, alpha and scale, chosen by the
 * type constants. getValues fills the engine's buffer and returns the component count, and
 * setValues applies values from the same slots. Position and scale set each axis with its own
 * call, so SCALE_XY tweens x and y scale independently. Alpha is read from and written into the
 * button's color.
 */
package deploy.games.tween.processors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;

import deploy.games.core.ui.ImageButton;

public class ImageButtonTweenable implements TweenAccessor<ImageButton> {

    public static final int POS_X = 0;
    public static final int POS_Y = 1;
    public static final int POS_XY = 2;
    public static final int ANGLE = 3;
    public static final int ALPHA = 4;
    public static final int SCALE_X = 5;
    public static final int SCALE_Y = 6;
    public static final int SCALE_XY = 7;

    @Override
    public int getValues(ImageButton target, int tweenType, float[] returnValues) {
        // One component unless a two-axis case raises the count to 2.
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
	        // Slot 0 is scale x and slot 1 is scale y, so a tween from (1, 1) to (2, 3) can
	        // stretch the button unevenly.
	        case SCALE_XY: 
	        	returnValues[0] = target.getScaleX(); 
	        	returnValues[1] = target.getScaleY(); 
	        	returnValue = 2;
	        	break;
	        default: assert false; returnValue = 0; break;
        }
        
        return returnValue;
    }

    @Override
    public void setValues(ImageButton target, int tweenType, float[] newValues) {
    	switch (tweenType) {
	        case POS_X: target.setX(newValues[0]); break;
	        case POS_Y: target.setY(newValues[0]);break;
	        case POS_XY:
			   target.setX(newValues[0]);
			   target.setY(newValues[1]);
			break;
	        case ANGLE: target.setRotation(newValues[0]); break;
		    // Only the alpha channel changes; r, g and b are copied from the current color before
		    // setColor stores it.
		    case ALPHA:
				Color color = target.getColor();
				color.set(color.r, color.g, color.b, newValues[0]);
				target.setColor(color);
			 break;
	        case SCALE_X: target.setScaleX(newValues[0]); break;
	        case SCALE_Y: target.setScaleY(newValues[0]); break;
	        case SCALE_XY: 
	        	target.setScaleX(newValues[0]);
	        	target.setScaleY(newValues[1]);	        	
	        	break;
		    default: assert false; break;
	        
    	}
    }
}
