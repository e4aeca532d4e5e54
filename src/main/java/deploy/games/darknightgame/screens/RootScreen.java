/*
 * Starts the background music on every entry, then builds a RootStage once or resets the existing
 * one.
 */
package deploy.games.darknightgame.screens;

import deploy.games.core.DeployGame;
import deploy.games.core.DeployScreen;
import deploy.games.darknightgame.GameResource;
import deploy.games.darknightgame.stages.RootStage;

public class RootScreen  extends DeployScreen{
	/**
	 * This typed reference lets ResetToStart reach the RootStage-specific method.
	 */
	private RootStage root;
	
	public RootScreen(DeployGame currentGame,int id) {
		super(currentGame, id);
	}

	@Override
	public void BeforeTransition(){
		GameResource.GameAudio.PlayBackground();
		
		if(stages[0] == null){
			stages[0] = root = new RootStage(this);
		}else{
			stages[0].Reset();
		}
	}
	
	public void ResetToStart(){
		// Before the first BeforeTransition call, root is still null and the call does nothing.
		if(root != null){
			root.ResetToStart();
		}
	}
}
