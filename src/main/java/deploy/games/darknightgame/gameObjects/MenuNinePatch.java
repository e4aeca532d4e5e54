/*
 * Lazily builds one shared nine-patch from the menu skin region and draws it at any requested
 * size, centered on the virtual screen.
 */
package deploy.games.darknightgame.gameObjects;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import deploy.games.darknightgame.GameResource;
import deploy.games.darknightgame.GameRoot;

public class MenuNinePatch extends NinePatch {
	private static MenuNinePatch instance;
	
	//Constructor
    private MenuNinePatch() 
    {    
		// The four 8-pixel borders keep their size while the center stretches.
		super(GameResource.Textures.getRegion(GameResource.Textures.ATLAS_MENU_SKIN), 8, 8, 8,8);
    }
    
    //This class is implemented with a singleton pattern
	public static MenuNinePatch getInstance() 
	{
	    if (instance == null) 
	    {
	        instance = new MenuNinePatch(); 
	    }
	    return instance;
	}
	
	public void drawMenu(SpriteBatch spriteBatch, float width, float height){
		// Centering subtracts half the size, so a 400-wide menu starts 200 left of center.
		instance.draw(spriteBatch, GameRoot.HALF_VIRTUAL_WIDTH-(width*.5f),GameRoot.HALF_VIRTUAL_HEIGHT-(.5f*height),width,height);
	}
}
