/*
 * Builds the title menu once, with a logo and up to three buttons that share one click listener.
 * Reset runs on every entry: it stops the background music, plays the intro sound and resets the
 * game data. The button stack shifts down when the exit button is left out on iOS and WebGL.
 */
package deploy.games.darknightgame.screens;

import deploy.games.core.DeployGame;
import deploy.games.core.DeployScreen;
import deploy.games.core.DeployStage;
import deploy.games.core.ui.DeployActor;
import deploy.games.core.ui.ImageActor;
import deploy.games.darknightgame.GameResource;
import deploy.games.darknightgame.GameRoot;
import deploy.games.darknightgame.gameObjects.DefaultButton;
import deploy.games.interfaces.IButtonClickListener;

public class PresentationScreen extends DeployScreen {
	public PresentationScreen(DeployGame currentGame, int id) {
		super(currentGame, id);
	}

	@Override
	public void BeforeTransition(){
		if(stages[0] == null){
			stages[0] = new DeployStage(this){ 
				// This local helper sends the about and tutorial choices to RevokeScreen with the
				// given screen ID.
				private void ExecuteCommand(int ID){
					CurrentScreen.CurrentGame.RevokeScreen(ID);
				}	
				{
					IButtonClickListener clickListener = new IButtonClickListener(){
						@Override
						public void onClick(int ID) {
							// ID 0 exits, 1 opens the about page and 2 opens the tutorial. Any
							// other ID falls through the switch and is ignored.
							switch(ID){
								case 0: DeployGame.FinishApplication(); break;
								case 1: ExecuteCommand(GameRoot.ABOUT_SCREEN); break;
								case 2: ExecuteCommand(GameRoot.TUTORIAL_SCREEN); break;
							}
						}
					};
					
					ImageActor imgLogo = new ImageActor(GameResource.Textures.DarkNightLogo());
					addActor(imgLogo);
					
					float base = 16;
					
					// With the exit button, the buttons sit at y = 16 (exit), 76 (about) and 136
					// (start). Without it, base becomes -44, so about drops to 16 and start to 76,
					// and no gap is left.
					if(!GameRoot.isIOS() && !GameRoot.isWebGL()) {
						DefaultButton btExit = new DefaultButton("exitGame",0,clickListener);
						btExit.setPositionAt(DeployActor.BOTTOM_RIGHT,-12,base);
						addActor(btExit);
					}else{
						base -= 60;
					}
					
					DefaultButton btAbout = new DefaultButton("aboutGame",1,clickListener);
					btAbout.setPositionAt(DeployActor.BOTTOM_RIGHT,-12,base + 60);
					addActor(btAbout);
					
					DefaultButton btStart = new DefaultButton("startGame",2,clickListener);
					btStart.setPositionAt(DeployActor.BOTTOM_RIGHT,-12,120+base);
					addActor(btStart);

					// Calling Reset here makes the first entry do the same audio and data reset as
					// later entries.
					Reset();
				}
				
				@Override
				public void Reset(){
					GameResource.GameAudio.StopBackground();
					GameResource.GameAudio.Intro();
					GameRoot.ResetGameData();
					// The game-specific work runs before the base reset.
					super.Reset();
				}
			};
		}else{
			stages[0].Reset();
		}
	}
}
