/*
 * Base class for the game's dialogs: it keeps the screen that opened it and, on construction,
 * takes the shared nine-patch frame and two fonts. It overrides baseDraw so that subclasses get a
 * drawing hook after the base dialog has drawn.
 */
package deploy.games.darknightgame.dialogs;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import deploy.games.core.DeployScreen;
import deploy.games.core.ui.BaseDialog;
import deploy.games.darknightgame.GameResource;
import deploy.games.darknightgame.gameObjects.MenuNinePatch;

public class CustomBaseDialog<T extends DeployScreen> extends BaseDialog {

	
	
	
	//The current screen which calls the dialog
	protected T currentScreen;	
	

	
	protected MenuNinePatch ninePatch;
	

	protected BitmapFont currentFont;
	protected BitmapFont detailsFont;
	

	/**
	 * Empty by default. baseDraw calls it after super.baseDraw, so anything an override draws
	 * lands on top of the dialog's own content.
	 */
	public void RenderWhenComplete(SpriteBatch batch , float parentAlpha){
		
	}
	
	public CustomBaseDialog(T deployScreen){
		currentScreen=deployScreen;	

		ninePatch=MenuNinePatch.getInstance();
		currentFont=GameResource.Fonts.BlueHighway78();
		detailsFont=GameResource.Fonts.BlueHighway48();

	}
	
	@Override
	protected void baseDraw(SpriteBatch batch,float parentAlpha){
		super.baseDraw(batch, parentAlpha);
		RenderWhenComplete(batch, parentAlpha);
	}
	
	
	
}
