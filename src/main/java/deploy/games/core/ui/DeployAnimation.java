/*
 * Actor that plays a libGDX Animation; the frame-array constructor makes it loop. Size and a
 * centred origin come from the first key frame. Each draw while visible advances its own clock by
 * the frame delta, unless paused, and draws the matching frame, optionally rotated by frameAngle
 * about the frame centre.
 */
package deploy.games.core.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class DeployAnimation extends DeployActor {	

	protected float stateTime = 0;
    public float frameAngle = 0;
    public boolean RotateFrames = false;
    
    private boolean animate = true;
    private float frameWidth = 0;
    private float frameHeight = 0;
    private float frameOriginX = 0;
    private float frameOriginY = 0;
    
    public Animation currentAnimation;
    
    public DeployAnimation(float frameDuration, Array<TextureRegion> keyFrames) {
    	currentAnimation =  new Animation(frameDuration, keyFrames, Animation.LOOP);
    	initialize();
    }
    
    public DeployAnimation(Animation baseAnimation) {
    	currentAnimation = baseAnimation;
    	initialize();   
    }
    
    /**
     * Frame size is taken from key frame 0 and used for every rotated draw; bounds start at 0,0
     * with that size.
     */
    private void initialize() {
    	TextureRegion baseRegion = currentAnimation.getKeyFrame(0);
    	frameWidth = baseRegion.getRegionWidth();
    	frameHeight = baseRegion.getRegionHeight();
    	frameOriginX = frameWidth * 0.5f;
    	frameOriginY = frameHeight * 0.5f;
    	
    	this.setBounds(0, 0, frameWidth, frameHeight);
    	this.setOrigin(frameOriginX,frameOriginY);
    }

    /**
     * Both pausing and resuming reset the clock, so playback restarts from the first frame.
     */
    public void Pause(boolean pause) {
    	animate = !pause;
    	stateTime = 0;
    }
    
    public void setPlayMode(int playMode) {
    	currentAnimation.setPlayMode(playMode);
    }
    
    @Override
	public void draw(SpriteBatch batch, float parentAlpha) {      
    	
    	if(this.isVisible()) {
	    	if(animate) {
	            if(stateTime >= Float.MAX_VALUE)
	            	stateTime = 0;
	    		// Time advances inside draw and only while visible, so a hidden animation does not
	    		// progress.
	    		stateTime += Gdx.graphics.getDeltaTime();
	    	} 
	      
	    	// The rotated branch ignores the actor's own rotation and scale; the plain branch
	    	// draws the frame at its native size.
	    	if(RotateFrames)
			    batch.draw(
			    	currentAnimation.getKeyFrame(stateTime), 
			    	this.getX(), this.getY(), 
			    	frameOriginX, frameOriginY,
			    	frameWidth,frameHeight, 
			    	1f, 1f, 
			    	frameAngle); 
	    	else
	    		batch.draw(currentAnimation.getKeyFrame(stateTime),this.getX(),this.getY());
    	}
	}
}
