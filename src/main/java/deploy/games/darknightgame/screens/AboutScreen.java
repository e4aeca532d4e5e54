/*
 * Builds the about page in stage slot 0 on the first BeforeTransition call and reuses it
 * afterwards. The page holds a background, a logo, a centred block of credits text and a back
 * button. The back button calls RevokeScreen with the presentation screen ID.
 */
package deploy.games.darknightgame.screens;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import deploy.games.core.DeployGame;
import deploy.games.core.DeployScreen;
import deploy.games.core.DeployStage;
import deploy.games.core.ui.DeployActor;
import deploy.games.core.ui.ImageActor;
import deploy.games.core.ui.TextActor;
import deploy.games.darknightgame.GameResource;
import deploy.games.darknightgame.GameRoot;
import deploy.games.darknightgame.gameObjects.DefaultButton;
import deploy.games.interfaces.IButtonClickListener;

public class AboutScreen extends DeployScreen {
	
	public AboutScreen(DeployGame currentGame, int id) {
		super(currentGame, id);
	}

	@Override
	public void BeforeTransition(){
		// The actors are created only once; every later entry keeps them and calls Reset on the
		// existing stage instead.
		if(stages[0] == null){
			stages[0] = new DeployStage(this){
				{
					ImageActor imgBack = new ImageActor(GameResource.Textures.TutorialBackground());
					imgBack.isBackground = true; 
					imgBack.setPositionAt(DeployActor.BOTTOM_CENTER);
					addActor(imgBack);
					
					ImageActor imgDeploy = new ImageActor(GameResource.Textures.LogoDeploy());
					imgDeploy.setPositionAt(DeployActor.TOP_CENTER);
					addActor(imgDeploy);
					
					TextActor txtDescription = new TextActor(
							GameResource.Fonts.BlueHighway32(), 
							"The Studio Team:\n" +
							"Alex Doe - Game Design and Development\n" +
							"Sam Roe - Art and Visual Design\n\n" +
							"http://studio.example",
							BitmapFont.HAlignment.CENTER, 
							GameRoot.VIRTUAL_WIDTH-100);
					// The width VIRTUAL_WIDTH-100 and x = 50 leave a 50 unit margin on each side,
					// since the right edge is at 50 + (VIRTUAL_WIDTH - 100) = VIRTUAL_WIDTH - 50.
					txtDescription.setPosition(50, GameRoot.HALF_VIRTUAL_HEIGHT + 40f);
					
					addActor(txtDescription);
					
					DefaultButton btBack = new DefaultButton("backTutorial", 0, new IButtonClickListener(){
						@Override
						public void onClick(int ID) {
							// The listener ignores the button ID and always goes back to the title.
							AboutScreen.this.CurrentGame.RevokeScreen(GameRoot.PRESENTATION_SCREEN);
						}
					});
					// The button is anchored at the bottom centre and raised 16 units, with no
					// horizontal offset.
					btBack.setPositionAt(DeployActor.BOTTOM_CENTER, 0,16);
					addActor(btBack);
				}
			};
		}else{
			stages[0].Reset();
		}
	}
}
