/*
 * Actor that draws a Sprite and keeps it in step with its own state. The position, origin,
 * rotation and colour setters are overridden to forward each change to the sprite, so the sprite
 * draws wherever the actor is. initialize sizes the actor to the sprite and centres both origins;
 * the halfWidth and halfHeight saved at that moment drive the centring helpers.
 */
package deploy.games.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import deploy.games.core.DeployGame;

public class ImageActor extends DeployActor {
	
	//rotation, position and color are kept in sync with the sprite
	public boolean isBackground = false;
	float halfWidth = 0f;
	float halfHeight = 0f;
    public Sprite currentSprite;    
    
    public ImageActor(Texture imgTexture) {
    	currentSprite = new Sprite(imgTexture);
    	initialize();
    }
    public ImageActor(TextureRegion imgTexture) {
    	currentSprite = new Sprite(imgTexture);
    	initialize();
    }    
    /**
     * Builds a fresh sprite, so size and origin come from the new texture and the sprite colour
     * starts at white; only the position is carried over.
     */
    public void setNewTexture(Texture imgTexture) {
    	float ox = this.getX();
    	float oy = this.getY();
    	currentSprite = new Sprite(imgTexture);
    	initialize();
    	this.setPosition(ox,oy);
    }
    
    @Override
    public void setRotation(float degrees) {
    	super.setRotation(degrees);
    	currentSprite.setRotation(degrees);
    }

    //sets initial values
    private void initialize() {    
    	float w = currentSprite.getWidth();
    	float h = currentSprite.getHeight();
    	halfWidth = w * 0.5f;
    	halfHeight = h * 0.5f;
    	this.setBounds(0, 0, w, h);
    	this.setOrigin(halfWidth, halfHeight);
    	currentSprite.setOrigin(halfWidth, halfHeight);
    }
    
    @Override
    public void setSize(float width, float height) { 
    	this.currentSprite.setBounds(this.getX(), this.getY(), width, height);
    }    
    @Override
    public void setWidth(float width) { 
    	// The actor width and sprite width change together; the sprite keeps its height and is
    	// placed at the actor position.
    	super.setWidth(width);
    	this.currentSprite.setBounds(this.getX(), this.getY(), width, this.currentSprite.getHeight());
    }
    
    /**
     * Uses the half sizes saved by initialize, so it centres by the texture's original size even
     * after setWidth.
     */
    public void setAtCenter() {
    	this.setPosition(DeployGame.HALF_VIRTUAL_WIDTH - halfWidth, DeployGame.HALF_VIRTUAL_HEIGHT - halfHeight);
    }
    public void setAtCenterXTopY() {
    	this.setPosition(DeployGame.HALF_VIRTUAL_WIDTH - halfWidth, DeployGame.VIRTUAL_HEIGHT - this.getHeight());
    }
    /**
     * The argument is the y coordinate; x centres the actor by its current width.
     */
    public void setCenterX(float y) {
    	this.setPosition(DeployGame.HALF_VIRTUAL_WIDTH - this.getWidth() / 2f,y);
    }    
    /**
     * These swap the image on the existing sprite without changing its bounds or origin.
     */
    public void setRegion(TextureRegion imgTexture) {
    	this.currentSprite.setRegion(imgTexture);
    }
    public void setTexture(Texture imgTexture) {
    	this.currentSprite.setTexture(imgTexture);
    }
    
    //needed for fades
    @Override
    public void setAlpha(float alpha) { 
    	// Keeps the sprite's RGB and replaces only alpha, going through setColor so the actor and
    	// the sprite stay matched.
    	Color currColor = this.currentSprite.getColor();
    	this.setColor(currColor.r, currColor.g, currColor.b, alpha);
    } 
    @Override
    public float getAlpha() { 
    	// Reads alpha from the sprite, which setColor keeps equal to the actor's alpha.
    	return currentSprite.getColor().a;
    } 
    
    @Override
    public void setColor(float r, float g, float b, float a) {
    	super.setColor(r, g, b, a);
    	this.currentSprite.setColor(r, g, b, a);
    }
    
    @Override
    public void setOrigin(float originX, float originY) {  
    	super.setOrigin(originX, originY);    
    	this.currentSprite.setOrigin(originX,originY);
    }
    @Override
    public void setX(float x) {
    	super.setX(x);    
    	this.currentSprite.setX(x);
    }
    @Override
    public void setY(float y) {
    	super.setY(y);    
    	this.currentSprite.setY(y);
    } 
    @Override
    public void setPosition(float x, float y) {
    	super.setPosition(x,y);
    	this.currentSprite.setPosition(x,y);
    }
    
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {    
		
		if(this.isVisible()){
			// With blending off, the sprite draws opaque; turning blending back on right after
			// keeps later draws blended.
			if(isBackground) batch.disableBlending();
			currentSprite.draw(batch, parentAlpha);
			if(isBackground) batch.enableBlending();
			super.draw(batch, parentAlpha);
		}
	}
}
