/*
 * Draws a single line or wrapped block of bitmap-font text as a scene2d actor whose size is taken
 * from the font's measured bounds of the text. In fixed mode the glyphs are laid out once into a
 * BitmapFontCache and laid out again whenever the text or position changes. Otherwise the font
 * draws the text directly on every frame. Each draw can add a drop shadow and tint the text with
 * pressedColor while the actor is pressed or useCustomColor is set. Calling setworkAsButton makes
 * the actor clickable and routes clicks to ExecuteBehavior.
 */
package deploy.games.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import deploy.games.core.DeployGame;
import deploy.games.interfaces.IButtonBehavior;
import deploy.games.interfaces.IButtonClickListener;

public class TextActor  extends DeployActor{
	
	//Attributes
	private BitmapFont actorFont;
	private String actorText;
	private BitmapFont.TextBounds actorTextBounds;
	private BitmapFontCache actorFontCache;
	private boolean isWrapped = false;
	private BitmapFont.HAlignment textAlign;
	private float wrapWidth;
	private boolean isFixed = false;
	private boolean drawShadow = false;
	private Texture currentTexture;
	/**
	 * Colors are stored as packed float bits, so they can be handed straight to setColor on the
	 * font and the cache.
	 */
	public float textColor = Color.toFloatBits(1.0f, 1.0f,1.0f, 1.0f);
	public float pressedColor = Color.toFloatBits(.7f, .7f,.7f, 1.0f);
	public float ShadowColor = Color.toFloatBits(0f, 0f, 0f, 1f);
	public boolean workAsButton = false;
	protected boolean isPressed = false;
	public boolean useCustomColor = false;
	/**
	 * Vertical offset added to the y of the cached layout; the constructor sets it to the text
	 * height. For example, at y 100 with a height of 20, the cache lays the text out at 120.
	 */
	public float HeightComplement = 0.0f;
	
	public boolean isDrawShadow() {
		return drawShadow;
	}

	public void setDrawShadow(boolean drawShadow) {
		this.drawShadow = drawShadow;
	}

	public TextActor( BitmapFont actorFont, String actorText, boolean isFixed ) {
		this.actorFont = actorFont;
		this.actorText = actorText;
				
		//Set the bounds based on the text
		this.actorTextBounds = this.actorFont.getBounds(this.actorText);
    	this.setBounds( 0, 0, this.actorTextBounds.width, this.actorTextBounds.height);
    	this.setOrigin(getWidth() * .5f, getHeight() * .5f);
    	this.isFixed = isFixed;
    	// isFixed is assigned only after setBounds and setOrigin, and the cache is created just
    	// below, so setFontCache runs only once the cache exists.
    	this.HeightComplement = this.actorTextBounds.height;
    	//if the textActor is fixed we need a bitmap font cache
    	if (isFixed) {
    		// The true flag makes the cache snap glyphs to integer positions.
    		this.actorFontCache = new BitmapFontCache(actorFont, true);
    		setFontCache();
    	}    	
    		
    	currentTexture =  DeployGame.CreateBlackPixel();
	}
	
	public TextActor( BitmapFont actorFont, String actorText, BitmapFont.HAlignment textAlign, float wrapWidth, boolean isFixed) {
		this(actorFont,actorText,isFixed);
		this.isWrapped = true;
		this.textAlign = textAlign;
		this.wrapWidth = wrapWidth;
		// the cache built by the constructor above had no wrap yet
		setFontCache();
	}
	
	
	public TextActor( BitmapFont actorFont, String actorText, BitmapFont.HAlignment textAlign, float wrapWidth) {
		this(actorFont,actorText,textAlign,wrapWidth,false);
	}
	
	public void setworkAsButton()
	{
		this.workAsButton = true;
		this.setTouchable(Touchable.enabled);
		
		// isPressed is raised only when the base listener accepts the touch, and it is cleared on
		// release or when the pointer leaves, so the pressed tint in draw lasts only while the
		// touch is held over the actor.
		this.addListener(new ClickListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				isPressed = super.touchDown(event, x, y, pointer, button);
			    return isPressed ;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
			    super.touchUp(event, x, y, pointer, button);
			    isPressed = false;
			}

			@Override
			public void exit(InputEvent event, float x, float y, int pointer,
					Actor toActor) {
				super.exit(event, x, y, pointer, toActor);
				isPressed = false;
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// A click fires only after a full press and release that the base listener counts
				// as a click.
				ExecuteBehavior();
			}		
			
			
		});
		
		
	}
	
	
	/**
	 * buttonBehavior takes precedence, and ClickListener is used only when no behavior is set.
	 * Nothing runs while enabled is false.
	 */
	public void ExecuteBehavior()
	{
		if (enabled)
		{
			if (buttonBehavior != null)
			{
			  buttonBehavior.Execute();
			}else if (ClickListener != null)
			{
				ClickListener.onClick(ID);
			}
		}
			
		
	}
		
	public IButtonClickListener ClickListener;
	public IButtonBehavior buttonBehavior;
	
	public TextActor( BitmapFont actorFont, String actorText) {
		this(actorFont,actorText,false);
	}
	
	/**
	 * Despite its name, the parameter is the vertical position. x is computed so the actor is
	 * centred on HALF_VIRTUAL_WIDTH. For example, a half width of 400 and an actor width of 100
	 * give x 350.
	 */
	public void setCenterX(float y)
	{
		setPosition((DeployGame.HALF_VIRTUAL_WIDTH - (this.getWidth()/2)), y);		
	}
	
	public void setText(String newText, float x, float y)
	{
		// This calls super.setPosition so the override does not rebuild the cache here, since
		// setText below rebuilds it anyway.
		super.setPosition(x, y);
		setText(newText);		
	}
	
	public void setText(String newText )
	{
		this.actorText = newText;
		// Width and height are measured again for the new text while the position is kept.
		// HeightComplement keeps the value set in the constructor.
		this.actorTextBounds = this.actorFont.getBounds(this.actorText);
    	this.setBounds( this.getX(), this.getY(), this.actorTextBounds.width, this.actorTextBounds.height);
    	this.setOrigin(getWidth() * .5f, getHeight() * .5f);
    	setFontCache();
	}
	
	@Override
	public void setPosition(float x, float y)
	{
		super.setPosition(x, y);
		setFontCache();
	}
	
	/**
	 * Has effect only in fixed mode. The wrapped or single-line layout is chosen by isWrapped, and
	 * both use the current x and y plus HeightComplement.
	 */
	private void setFontCache() {
		if (isFixed) {
			if (isWrapped)
			{			
				this.actorFontCache.setWrappedText(actorText, this.getX(), super.getY() + this.HeightComplement, wrapWidth, textAlign);
			}else
			{
				this.actorFontCache.setText(actorText,  this.getX(), super.getY() + this.HeightComplement);
			}
		}
	}
	
	@Override
	public void setY(float newY)
	{
		super.setY(newY);
		setFontCache();
	}
	
		
	@Override
	public void draw (SpriteBatch batch, float parentAlpha) {
		if (isVisible())
		{
			if (isFixed) {
				if (drawShadow)
				{
					// The shadow pass uses ShadowColor at an offset of 1 right and 2 down, the
					// same offset the direct-draw branches use.
					actorFontCache.setColor(ShadowColor);
					// The whole cache is moved for the shadow pass, then moved back to where it was
					// laid out and set back to textColor before the main pass.
					actorFontCache.setPosition(1, -2);
					actorFontCache.draw(batch, parentAlpha);
					actorFontCache.setPosition(0, 0);
					actorFontCache.setColor(textColor);
				}
				// The tint is restored to textColor right after drawing, so the cache does not
				// keep pressedColor into the next frame.
				if (isPressed || useCustomColor)
				{
					actorFontCache.setColor(pressedColor);
				}
				this.actorFontCache.draw(batch, parentAlpha);
				if (isPressed || useCustomColor)
				{
					actorFontCache.setColor(textColor);
				}
				
			}else {
				if (isWrapped) {
					if (drawShadow)
					{
						// The font is shared state, so every color change here is undone after its
						// draw.
						actorFont.setColor(ShadowColor);
						actorFont.drawWrapped(batch, this.actorText,this.getX() + 1, this.getY() - 2, wrapWidth, textAlign);
						actorFont.setColor(textColor);
					}
					if (isPressed || useCustomColor)
					{
						actorFont.setColor(pressedColor);
					}
					actorFont.drawWrapped(batch, this.actorText,this.getX(), this.getY(), wrapWidth, textAlign);
					if (isPressed || useCustomColor)
					{
						actorFont.setColor(textColor);
					}
				} else {
					if (drawShadow)
					{	
						actorFont.setColor(ShadowColor);
						actorFont.draw(batch, this.actorText, this.getX() + 1, this.getY() - 2);
						actorFont.setColor(textColor);
					}
					if (isPressed || useCustomColor)
					{
						actorFont.setColor(pressedColor);
					}
					actorFont.draw(batch, this.actorText, this.getX(), this.getY());
					if (isPressed || useCustomColor)
					{
						actorFont.setColor(textColor);
					}

				}

			}
			
			super.draw(batch, parentAlpha);
		}
	}

}
