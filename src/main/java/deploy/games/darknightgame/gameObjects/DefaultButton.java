package deploy.games.darknightgame.gameObjects;

import deploy.games.core.DeployGame;
import deploy.games.core.ui.TextActor;
import deploy.games.darknightgame.GameResource;
import deploy.games.interfaces.IButtonBehavior;
import deploy.games.interfaces.IButtonClickListener;

/// <summary>
/// Default Button Text Actor
/// </summary>
public class DefaultButton extends TextActor {
	/// <summary>
	/// Constructor which instances a default button
	/// </summary>
	/// <param name="dictionaryID">The dictionary identifier.</param>
	/// <param name="id">The identifier of button.</param>
	/// <param name="clickListener">The click listener for button behavior.</param>
	public DefaultButton(String dictionaryID,int id, IButtonClickListener clickListener) {
		// The text is looked up once, when the button is built.
		super(GameResource.Fonts.BlueHighway78(), DeployGame.getWord(dictionaryID), true);
		//Sets the button as a button
		setworkAsButton();
		//Sets the id of button
		ID = id;
		//Enables shadow display
		setDrawShadow(true);
		//Linking the default click listener
		ClickListener =  clickListener;
		
		//Defining the default behavior of the button
		buttonBehavior = new IButtonBehavior() {			
			// The tick plays before the click is passed on. ClickListener is read when the button
			// runs, so it must be non-null by then.
			public void Execute() {
				GameResource.GameAudio.Tick();	
				DefaultButton.this.ClickListener.onClick(DefaultButton.this.ID);
			}
		};
	}
}
