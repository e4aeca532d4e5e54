package deploy.games.darknightgame.gameObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import deploy.games.core.ui.DeployActor;
import deploy.games.darknightgame.GameResource;
import deploy.games.darknightgame.GameRoot;

/// <summary>
/// GameRoot Time Display
/// </summary>
public class GameTimeDisplay extends DeployActor {
	private float fearCounter;
	private float timecounter	;
	//Current Font used to draw the score and time
	private BitmapFont currentFont = GameResource.Fonts.BlueHighway32();
	//Score X position and Y position
	private float scoreX;
	private float scoreY;
	public GameTimeDisplay() {		
		
			//Positions the time display over the top right corner of the screen
			setPosition(GameRoot.VIRTUAL_WIDTH - 80, GameRoot.VIRTUAL_HEIGHT - 35);
			//Selects the display position for the score
			scoreX = 74;
			// The score is drawn 10 units below the top, and the time is drawn at the actor's Y,
			// 35 units below the top.
			scoreY = GameRoot.VIRTUAL_HEIGHT - 10;
		
		// The display starts disabled, so the clock does not count until it is enabled, but the
		// time and score are still drawn.
		setEnabled(false);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (isEnabled()) {
			timecounter += Gdx.graphics.getDeltaTime();
			// The counting happens in draw, so the clock only runs while the actor is drawn. Any
			// time past one second is dropped when the counter resets.
			if (timecounter >= 1) {
				//Each second will reduce the game time
				timecounter = 0;
				// GameTime stops at 0, while TotalGameTime keeps counting every second.
				GameRoot.GameTime = Math.max(GameRoot.GameTime - 1, 0);
				//Total Game Time will add the second to the game
				GameRoot.TotalGameTime++;
			}
		}

		//Takes the current time from the root and draws through the current font
		
			currentFont.draw(batch,GameRoot.getProcessedGameTime(), scoreX, getY());
			//Takes the current score and draws it withthe current font
			currentFont.draw(batch,GameRoot.getProcessedGameScore(), scoreX,scoreY);
		
	}
}
