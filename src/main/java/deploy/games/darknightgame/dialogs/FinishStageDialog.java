/*
 * End-of-stage dialog that lists fear, time and total score as centred text actors, with a header
 * at the top and a tap prompt at the bottom. The values come from the game-wide GameRoot fields in
 * the command assigned to onShowCommand, which also adds this stage's score to
 * GameRoot.GameCurrentScore. A full-screen touch area closes the dialog on any tap.
 */
package deploy.games.darknightgame.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import deploy.games.core.DeployGame;
import deploy.games.core.ui.DeployActor;
import deploy.games.core.ui.TextActor;
import deploy.games.darknightgame.GameRoot;
import deploy.games.darknightgame.screens.RootScreen;
import deploy.games.interfaces.ICommandBehavior;

public class FinishStageDialog extends CustomBaseDialog<RootScreen>{

	
	
	//Components to show fear and time
	private TextActor headerText=new TextActor(currentFont, DeployGame.getWord("exitHeaderMessage"),true);
	private TextActor tapToExitText;
	private TextActor fearText;
	private TextActor timeText;
	private TextActor totalText;
	
	
	public FinishStageDialog(RootScreen deployScreen) {
		super(deployScreen);
				
		
		headerText.setPositionAt(DeployActor.TOP_CENTER, 0,-64);
		addActor(headerText);			
		
		tapToExitText=new TextActor(detailsFont, DeployGame.getWord("exitTapMessage"),true);
		tapToExitText.setPositionAt(DeployActor.BOTTOM_CENTER, 0, 64);
		addActor(tapToExitText);
		
		fearText=new TextActor(detailsFont, DeployGame.getWord("exitFearMessage"),true);
		fearText.setPositionAt(DeployActor.MIDDLE_CENTER, 0, 64);
		addActor(fearText);
		
		timeText=new TextActor(detailsFont, DeployGame.getWord("exitTimeMessage"),true);
		timeText.setPositionAt(DeployActor.MIDDLE_CENTER, 0, 24);
		addActor(timeText);
		
		
		totalText=new TextActor(detailsFont, DeployGame.getWord("exitTotalMessage"),true);
		totalText.setPositionAt(DeployActor.MIDDLE_CENTER, 0, -20);
		addActor(totalText);
		
		onShowCommand=new ICommandBehavior() {
			
			@Override
			public void ExecuteCommand(int... id) {
				// Fear is shown as PlayerFear times ten, rounded, which is the same amount the
				// score formula below subtracts.
				fearText.setText(DeployGame.getWord("exitFearMessage") + Math.round(GameRoot.PlayerFear*10));
				// After each setText the position is set again with the same offsets the
				// constructor used.
				fearText.setPositionAt(DeployActor.MIDDLE_CENTER, 0, 64);
				
				timeText.setText(DeployGame.getWord("exitTimeMessage")+GameRoot.GameTime + " * 100");
				timeText.setPositionAt(DeployActor.MIDDLE_CENTER, 0, 24);
				
				// Score is GameTime*100 minus PlayerFear*10, clamped at zero so the total never
				// decreases. For example, GameTime 30 and PlayerFear 12.5 give 3000 - 125 = 2875.
				// Each run of this command adds to the total again.
				GameRoot.GameCurrentScore+=(int)Math.max((GameRoot.GameTime*100 - GameRoot.PlayerFear*10),0);
				totalText.setText(DeployGame.getWord("exitTotalMessage") + GameRoot.GameCurrentScore);
				totalText.setPositionAt(DeployActor.MIDDLE_CENTER, 0, -20);
				
				
			
			}
		};
		
		
		//Add an area to exit from dialog
		DeployActor touchArea=new DeployActor();
		// The area covers the whole virtual screen. It is added after the text actors, so scene2d
		// hit-tests it before them and any tap reaches this listener.
		touchArea.setBounds(0, 0, DeployGame.VIRTUAL_WIDTH, DeployGame.VIRTUAL_HEIGHT);
		touchArea.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The dialog is hidden before the default ClickListener handling runs.
				hide(true);
				super.clicked(event, x, y);
			}
		});
		addActor(touchArea);
		
	}
	
	

	
	
	

}
