/*
 * Clickable actor that draws a released region, or a pressed region while a pointer holds it,
 * tracking the press through a scene2d ClickListener. A completed click runs buttonBehavior when
 * set, and otherwise calls ClickListener.onClick with ID, but only while enabled. Disabled buttons
 * always draw the released region; semiAlpha halves the batch alpha.
 */
package deploy.games.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import deploy.games.core.DeployGame;
import deploy.games.interfaces.IButtonBehavior;
import deploy.games.interfaces.IButtonClickListener;

public class ImageButton extends DeployActor {
   
    protected ImageButton currentButton; 
    public IButtonClickListener ClickListener;
    public IButtonBehavior buttonBehavior;     
    Color tempColor;
	private TextureRegion tempRegion;
	private TextureRegion releaseRegion;
	private TextureRegion pressedRegion;
	private boolean isPressed = false;
	/**
	 * This class keeps its own flag, read by the overridden isEnabled and setEnabled; it gates
	 * both clicks and the pressed drawing.
	 */
	private boolean enabled = true;
	private boolean semiAlpha = false;	
	public boolean textureOnce = false;  
	public boolean useColorOnPress = false;
	public Color pressColor = Color.GRAY;
	public int ID = 0;
    
    /**
     * With one region, press feedback comes from halving alpha instead of swapping images, hence
     * textureOnce.
     */
    public ImageButton(TextureRegion releaseRegion){
    	this.releaseRegion = releaseRegion;
    	this.pressedRegion = releaseRegion;
    	this.textureOnce = true;
    	initialize();
    }
    
    public ImageButton(TextureRegion releaseRegion, TextureRegion pressedRegion){
    	this.releaseRegion = releaseRegion;
    	this.pressedRegion = pressedRegion;
    	initialize();
    }
    
    @Override
    public boolean isEnabled() {
    	return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
    	// Passes semiAlpha as true whichever way enabled is set; use the two-argument form to
    	// choose it.
    	setEnabled(enabled,true);
    }
    public void setEnabled(boolean enabled, boolean semiAlpha) {
    	this.enabled = enabled;
    	this.semiAlpha = semiAlpha;
    }
        
    private void initialize() { 
    	
    	currentButton = this;
    	this.setBounds(0, 0, releaseRegion.getRegionWidth(), releaseRegion.getRegionHeight());   
    	this.setOrigin(releaseRegion.getRegionWidth() * 0.5f, releaseRegion.getRegionHeight() * 0.5f);
    	
        //some listeners
        this.addListener(new ClickListener(){
        	
			@Override
		    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		    	// ClickListener.touchDown reports whether it accepted the press, so isPressed
		    	// follows it.
		    	isPressed = super.touchDown(event, x, y, pointer, button);
		    	return isPressed;
		    }
            
			@Override
		    public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		    	super.touchUp(event, x, y, pointer, button);
		    	isPressed = false ;
		    }
		    
		    @Override 
		    public void exit (InputEvent event, float x, float y, int pointer, Actor toActor) { 
		    	super.exit(event, x, y, pointer, toActor);
		    	//the pointer left the button
		    	isPressed = false ;		    	
		    }
			
			@Override
			public void clicked (InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				ExecuteBehavior();
			}	
        });
    }
    
    /**
     * Both regions become the same image; textureOnce is left as it was.
     */
    public void setTexture(TextureRegion releaseRegion){
    	this.releaseRegion = releaseRegion;
    	this.pressedRegion = releaseRegion;
    }
    
    public void ExecuteBehavior() {
		if(enabled) {
			// buttonBehavior takes priority: the listener fires only when no behaviour is set.
			if(buttonBehavior != null){
				buttonBehavior.Execute();
			} else {
				if(ClickListener != null)
				    ClickListener.onClick(ID);
			}
		}
    }
    
    public void setCenterX(float y) {
    	this.setPosition(DeployGame.HALF_VIRTUAL_WIDTH - this.getWidth() / 2f,y);
    }
    
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {	
		
    	if(this.isVisible()){
	    	if(enabled){
				if(isPressed){
					tempRegion = pressedRegion;
					// A single-image button shows its press by drawing at half alpha, unless a
					// press colour is used instead.
					if(textureOnce && !useColorOnPress) {
						tempColor = batch.getColor();
						tempColor.a = 0.5f;
						batch.setColor(tempColor);
					}	
					if(useColorOnPress) {
						tempColor = batch.getColor();
						batch.setColor(pressColor);
					}	
				}else{
					tempRegion = releaseRegion;
				}
			} else {
				tempRegion = releaseRegion;
			}
			if(semiAlpha)	{
				tempColor = batch.getColor();
				tempColor.a = 0.5f;
				batch.setColor(tempColor);
			}
			// Draws with the actor's origin, scale and rotation, so transforms on the actor apply
			// to the region.
			batch.draw(tempRegion, 
					   this.getX(), this.getY(), 
					   this.getOriginX(),this.getOriginY(), 
					   this.getWidth(),this.getHeight(), 
					   this.getScaleX(),this.getScaleY(),  
					   this.getRotation());
			// puts back the tint read before the press colour, and only when that colour was set
			if(useColorOnPress && enabled && isPressed) {
				batch.setColor(tempColor);
			}
			// Forces the batch alpha back to 1 after any half-alpha draw, whatever it was before
			// this actor drew.
			if(semiAlpha || textureOnce) {
				tempColor = batch.getColor();
				tempColor.a = 1f;
				batch.setColor(tempColor);
			}
			super.draw(batch, parentAlpha);
		}
	}
}
