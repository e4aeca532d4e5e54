package deploy.games.darknightgame.gameObjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

import deploy.games.core.DeployGame;
import deploy.games.core.ui.TintImageButton;
import deploy.games.darknightgame.GameCamera;
import deploy.games.darknightgame.GameResource;
import deploy.games.darknightgame.GameRoot;
import deploy.games.interfaces.IButtonClickListener;

/// <summary>
/// Main Control Board
/// </summary>
public class ControlBoard extends Group {
	private boolean enabled=true;
	/// <summary>
	/// Basic map data which acts as a reference for the controlboard
	/// </summary>
	private BaseStageData baseData;
	
	/// <summary>
	/// Basic Constructor - Initializes the ControlBoard
	/// </summary>
	public ControlBoard(BaseStageData currentBaseData, final IButtonClickListener menuListener){
		// The movement calls read baseData when a click happens, so setBaseData can switch levels
		// without rebuilding the buttons.
		baseData = currentBaseData;
		
		//Creating the click listener for all buttons in the control board
		IButtonClickListener clickListener = new IButtonClickListener() {			
			public void onClick(int ID) {			
				// When disabled, every button is ignored, including the menu button.
				if(isEnabled()){
					// IDs 0 to 4 match the buttons created below, and any other ID does nothing.
					switch (ID) {
					case 0:
						//Rotating the camera to the left
						GameCamera.RotateLeft();
						break;
					case 1:
						//Moving the camera backwards
						GameCamera.MoveBackward(baseData);
						break;
					case 2:
						//Moving the camera forward
						GameCamera.MoveForward(baseData);
						break;
					case 3:
						//Rotating the camera to the right
						GameCamera.RotateRight();
						break;
					case 4:
						//Displaying ingame menu
						menuListener.onClick(0);
						break;		
					}
				}
			}
		};
		//Only adds the control board content if the game is not running in WebGL
		if(!GameRoot.isWebGL()){
			//Adds the actors to the gameboard and links them to the appropriate clicklistener
			//Left arrow button
			TintImageButton imgLeft = new TintImageButton(GameResource.Textures.getRegion(GameResource.Textures.ATLAS_JOY_LEFT),Color.GRAY);
			imgLeft.ID =0;
			// Only the four movement buttons set WorkAsPress; the menu button keeps the default.
			imgLeft.WorkAsPress = true;
			imgLeft.setPosition(4, 38);
			imgLeft.ClickListener = clickListener;		
			
			//Backwards arrow button
			TintImageButton imgDown = new TintImageButton(GameResource.Textures.getRegion(GameResource.Textures.ATLAS_JOY_DOWN),Color.GRAY);
			imgDown.ID =1;
			imgDown.WorkAsPress = true;
			imgDown.setPosition(62,4);
			imgDown.ClickListener = clickListener;
				
			//Up arrow button
			TintImageButton imgUp = new TintImageButton(GameResource.Textures.getRegion(GameResource.Textures.ATLAS_JOY_UP),Color.GRAY);
			imgUp.ID =2;
			imgUp.WorkAsPress = true;
			imgUp.setPosition(62, 72);
			imgUp.ClickListener = clickListener;
			//Right arrow button
			TintImageButton imgRight = new TintImageButton(GameResource.Textures.getRegion(GameResource.Textures.ATLAS_JOY_RIGHT),Color.GRAY);
			imgRight.ID =3;
			imgRight.WorkAsPress = true;
			imgRight.setPosition(120, 38);
			imgRight.ClickListener = clickListener;		
			//Menu button
			TintImageButton imgMenu = new TintImageButton(GameResource.Textures.getRegion(GameResource.Textures.ATLAS_MENU_ICON),Color.GRAY);
			imgMenu.ID =4;			
			// The menu button sits a fixed 68 units below the top of the virtual screen.
			imgMenu.setPosition(4, DeployGame.VIRTUAL_HEIGHT - 68);
			imgMenu.ClickListener = clickListener;		
			//Adding all the actors to this group
			addActor(imgLeft);
			addActor(imgDown);
			addActor(imgUp);
			addActor(imgRight);
			addActor(imgMenu);
		}		
	}
	
	//Link the control board to the map data for the current level
	public void setBaseData(BaseStageData currentBaseData) {
		this.baseData = currentBaseData;
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
}
