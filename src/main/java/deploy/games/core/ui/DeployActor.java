/*
 * Base actor with an ID, an enabled flag and placeholder alpha accessors. setPositionAt places the
 * actor at one of nine anchor points of the virtual screen, allowing for its own size, plus an
 * offset.
 */
package deploy.games.core.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

import deploy.games.core.DeployGame;

public class DeployActor extends Actor {

	//static values
    public static final int TOP_LEFT = 0;    
	public static final int TOP_CENTER = 1;
	public static final int TOP_RIGHT = 2;
	public static final int MIDDLE_LEFT = 3;
	public static final int MIDDLE_CENTER = 4;
	public static final int MIDDLE_RIGHT = 5;
	public static final int BOTTOM_LEFT = 6;
	public static final int BOTTOM_CENTER = 7;
	public static final int BOTTOM_RIGHT = 8;
	
	public int ID = 0;
	protected boolean enabled = true;
	
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * The first switch picks x from the column, the second picks y from the row. Example:
	 * BOTTOM_RIGHT for a 50×20 actor with offsets 10 and 5 gives x = VIRTUAL_WIDTH − 50 + 10 and y
	 * = 0 + 5. A positionType outside 0–8 matches no case, so the actor lands at just the offsets.
	 */
	public void setPositionAt(int positionType, float complementX, float complementY) {
		
		float nx = 0f;
		float ny = 0f;
		switch (positionType) {
		case TOP_LEFT: case MIDDLE_LEFT: case BOTTOM_LEFT:
			nx = 0; break;
		case TOP_CENTER: case MIDDLE_CENTER: case BOTTOM_CENTER:
			nx = DeployGame.HALF_VIRTUAL_WIDTH - this.getWidth() * 0.5f; break;
			
		case TOP_RIGHT: case MIDDLE_RIGHT: case BOTTOM_RIGHT:
			nx = DeployGame.VIRTUAL_WIDTH - this.getWidth(); break;
		}			
		switch (positionType) {
		case TOP_LEFT: case TOP_CENTER: case TOP_RIGHT:
			ny = DeployGame.VIRTUAL_HEIGHT - this.getHeight(); break;
			
        case MIDDLE_LEFT: case MIDDLE_CENTER: case MIDDLE_RIGHT:
        	ny = DeployGame.HALF_VIRTUAL_HEIGHT - this.getHeight() * 0.5f; break;
			
        case BOTTOM_LEFT: case BOTTOM_CENTER: case BOTTOM_RIGHT:
        	ny = 0; break;
		}			
		
		this.setPosition(nx + complementX, ny + complementY);
	}
	/**
	 * Uses the one offset for both axes.
	 */
	public void setPositionAt(int positionType, float complementXY) {
		this.setPositionAt(positionType,complementXY,complementXY);
    }
	public void setPositionAt(int positionType) {
		this.setPositionAt(positionType,0,0);
    }
	
	//default alpha accessors, overridden by subclasses that support fading
	public float getAlpha() { return 1f; }	
	public void setAlpha(float f) {	}  
}
