/*
 * Builds the game over page once, and on each entry fills in the current score and plays two
 * sounds. The page has a background, a full-screen touch area that calls RevokeScreen with the
 * presentation screen ID, and a centred score line. Reset does the per-entry work. The initializer
 * calls it for the first entry, and BeforeTransition calls it on later ones.
 */
package deploy.games.darknightgame.screens;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import deploy.games.core.DeployGame;
import deploy.games.core.DeployScreen;
import deploy.games.core.DeployStage;
import deploy.games.core.ui.DeployActor;
import deploy.games.core.ui.ImageActor;
import deploy.games.core.ui.TextActor;
import deploy.games.darknightgame.GameResource;
import deploy.games.darknightgame.GameRoot;
import deploy.games.util.DeployString;

public class GameOverScreen extends DeployScreen {

	public GameOverScreen(DeployGame currentGame, int id) {
		super(currentGame, id);
	}

	@Override
	public void BeforeTransition() {
		if (stages[0] == null) {
			stages[0] = new DeployStage(this) {
				private TextActor txtGameOver;

				{
					ImageActor imgBack = new ImageActor(GameResource.Textures.GameOverLogo());
					imgBack.isBackground = true;
					imgBack.setPositionAt(DeployActor.BOTTOM_CENTER);
					addActor(imgBack);

					// The actor has no image and covers the whole virtual screen, so a tap
					// anywhere on the page triggers the click listener.
					DeployActor areaButton = new DeployActor();
					areaButton.setBounds(0, 0, DeployGame.VIRTUAL_WIDTH,DeployGame.VIRTUAL_HEIGHT);
					areaButton.addListener(new ClickListener(){
						@Override
						public void clicked(InputEvent event, float x, float y) {
							GameOverScreen.this.CurrentGame.RevokeScreen(GameRoot.PRESENTATION_SCREEN);
						}

					});
					addActor(areaButton);
					
					// The nine-digit placeholder sizes the text like the real score. Reset
					// replaces it before the page is shown.
					txtGameOver = new TextActor(
							GameResource.Fonts.BlueHighway48(),
							"Your Score: 000000000",
							BitmapFont.HAlignment.CENTER,
							GameRoot.VIRTUAL_WIDTH-100);
					addActor(txtGameOver);

					txtGameOver.setPosition(50, GameRoot.HALF_VIRTUAL_HEIGHT + 100f);
		
					// Reset must run after txtGameOver is assigned, because it writes the score
					// into that field.
					Reset();
				}

				@Override
				public void Reset(){
					// DeployString.padLeft gets width 9 and fill "0", which matches the nine-digit
					// placeholder. The sounds follow the text, so they play on every entry.
					txtGameOver.setText("Your Score: " + DeployString.padLeft(GameRoot.GameCurrentScore, 9, "0"));
					GameResource.GameAudio.GameOver();
					GameResource.GameAudio.DeathLaugh();
				}
			};
		} else {
			stages[0].Reset();
		}
	}
}
