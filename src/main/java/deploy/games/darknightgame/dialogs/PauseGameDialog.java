/*
 * Pause dialog with two buttons, one to return to the title screen and one to continue. It also
 * shows a minimap built from the stage's collision grid, with markers for the player and the exit.
 * setBaseData must be called before the first draw, because drawMap reads currentBaseData without
 * a null check. baseDraw first paints a nine-patch panel, then the map, and then lets the base
 * dialog draw the header and buttons over both.
 */
package deploy.games.darknightgame.dialogs;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import deploy.games.core.DeployGame;
import deploy.games.core.ui.DeployActor;
import deploy.games.core.ui.TextActor;
import deploy.games.darknightgame.GameCamera;
import deploy.games.darknightgame.GameResource;
import deploy.games.darknightgame.GameRoot;
import deploy.games.darknightgame.gameObjects.BaseStageData;
import deploy.games.darknightgame.gameObjects.DefaultButton;
import deploy.games.darknightgame.screens.RootScreen;
import deploy.games.interfaces.IButtonClickListener;

public class PauseGameDialog extends CustomBaseDialog<RootScreen>{

	//The current base stage data of current stage
	private BaseStageData currentBaseData;
	
	//The current map setting information
	private int blockSize=0;	
	private float mapLeft=0;
	private float mapTop=0;
	
	//The buttons or labels for pausing
	private TextActor headerText=new TextActor(currentFont, DeployGame.getWord("menuTitle"),true);
	private DefaultButton gotoTitle;
	private DefaultButton continueGame;
	
	public PauseGameDialog(RootScreen deployScreen) {
		super(deployScreen);
	
		//Defaults the header text	
		headerText.setPositionAt(DeployActor.TOP_CENTER, 0,-20);
		addActor(headerText);		
		
		
		//Place the map around the center of the screen
		blockSize=6;
		// With blockSize 6, the map origin sits 96 px left of centre and 216 px below the vertical
		// centre. Because drawMap mirrors columns as (32 - j), columns 0 to 31 span mapLeft+192
		// down to mapLeft+6, roughly centring a 32-wide grid.
		mapLeft=DeployGame.HALF_VIRTUAL_WIDTH - blockSize*16;
		mapTop=DeployGame.HALF_VIRTUAL_HEIGHT - blockSize*16 - 120;
				
		//Defaults the click function on buttons.
		 IButtonClickListener clickListener=new IButtonClickListener() {
			
			@Override
			public void onClick(int ID) {
				// The IDs match those given to the buttons below. ID 0 hides the dialog and
				// revokes to the presentation screen, ID 1 only hides it, and other IDs are
				// ignored.
				switch (ID) {
				case 0:
					//Back to title menu
					hide();					
					currentScreen.CurrentGame.RevokeScreen(GameRoot.PRESENTATION_SCREEN);
					break;
				case 1:
					//Continue playing game
					hide(true);
					break;

				default:
					break;
				}
				
			}
		};

		gotoTitle=new DefaultButton("menuGotoTitle", 0, clickListener);
		gotoTitle.setPositionAt(DeployActor.MIDDLE_CENTER, 0, 46);
		addActor(gotoTitle);
		
		continueGame=new DefaultButton("menuContinue", 1, clickListener);
		continueGame.setPositionAt(DeployActor.MIDDLE_CENTER, 0, 106);
		addActor(continueGame);
		
	}

	public void setBaseData(BaseStageData data){
		currentBaseData=data;
	}
	

	
	//The draw map function
	private void drawMap(SpriteBatch batch){

		// Row i is drawn at mapTop + i*blockSize and column j at mapLeft + (32 - j)*blockSize, so
		// the map is mirrored horizontally. Only cells equal to 1 are drawn as walls, so an empty
		// grid draws no walls.
		int [][] collisionModel=currentBaseData.getStageCollisionMap();
		
		for(int i=0;i<collisionModel.length;i++){
			int []currentItem=collisionModel[i];
			
			for(int j=0;j<currentItem.length;j++){
				if(currentItem[j]==1)
					batch.draw(
							GameResource.Textures.getRegion(GameResource.Textures.ATLAS_MINIMAP_WALL), 
							mapLeft + (32 - j)*blockSize, 
							mapTop + (i)*blockSize,
							blockSize,
							blockSize
							);
			}
			
		
		}
		
		
		//Draw current player position
		batch.draw(
				GameResource.Textures.getRegion(GameResource.Textures.ATLAS_MINIMAP_PLAYER), 
				mapLeft + (32 - GameCamera.playerPositionX)*blockSize, 
				mapTop + (GameCamera.playerPositionY)*blockSize,
				blockSize,
				blockSize
				);
		
		//Draw current exit position
		batch.draw(
				GameResource.Textures.getRegion(GameResource.Textures.ATLAS_MINIMAP_EXIT), 
				mapLeft + (32 - currentBaseData.ExitPosition.x)*blockSize, 
				mapTop + (currentBaseData.ExitPosition.y)*blockSize,
				blockSize,
				blockSize
				);

	}
	
	@Override
	protected void baseDraw(SpriteBatch batch,float parentAlpha){

		// The panel is 320x140, starting 160 px left of centre and 4 px above it. Drawing order
		// sets layering: panel first, map over it, then super.baseDraw draws the child actors on
		// top.
		ninePatch.draw(batch, DeployGame.HALF_VIRTUAL_WIDTH - 160, DeployGame.HALF_VIRTUAL_HEIGHT + 4, 320, 140);
		
		drawMap(batch);
		
		super.baseDraw(batch, parentAlpha);
		
		
	}
	
	
	
	
	
}
