/*
 * Builds a four-page tutorial once. Next and previous buttons move an index through the pages, and
 * two other buttons leave for the title or the game. The page text is not an actor. The draw
 * override paints the entry selected by tutorialIndex on top of the stage on every frame, so a
 * change to the index shows on the next frame without rebuilding anything.
 */
package deploy.games.darknightgame.screens;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import deploy.games.core.DeployGame;
import deploy.games.core.DeployScreen;
import deploy.games.core.DeployStage;
import deploy.games.core.ui.DeployActor;
import deploy.games.core.ui.ImageActor;
import deploy.games.darknightgame.GameResource;
import deploy.games.darknightgame.GameRoot;
import deploy.games.darknightgame.gameObjects.DefaultButton;
import deploy.games.interfaces.IButtonClickListener;

public class TutorialScreen extends DeployScreen {

	public TutorialScreen(DeployGame currentGame, int id) {
		super(currentGame, id);
	}

	@Override
	public void BeforeTransition() {
		if (stages[0] == null) {
			stages[0] = new DeployStage(this) {
				// The four pages are filled in the initializer from the "tutorial_a" to
				// "tutorial_d" keys of GameRoot.getWord.
				private String[] textTutorial = { "", "", "", "" };
				// The index stays in the range 0 to 3 because of the clamps in the listener, so
				// textTutorial[tutorialIndex] never goes out of bounds.
				public int tutorialIndex = 0;
				private BitmapFont currentFont;

				// Both leave buttons call RevokeScreen with the chosen screen ID.
				private void ExecuteCommand(int ID) {
					CurrentScreen.CurrentGame.RevokeScreen(ID);
				}

				{
					ImageActor imgBack = new ImageActor( GameResource.Textures.TutorialBackground());
					imgBack.isBackground = true;
					imgBack.setPositionAt(DeployActor.BOTTOM_CENTER);
					addActor(imgBack);

					ImageActor imgDNlogo = new ImageActor( GameResource.Textures.DarkNightLogoUpper());
					imgDNlogo.setPositionAt(DeployActor.TOP_LEFT);
					addActor(imgDNlogo);

					currentFont = GameResource.Fonts .BlueHighway48();

					textTutorial[0] = GameRoot.getWord("tutorial_a");
					textTutorial[1] = GameRoot.getWord("tutorial_b");
					textTutorial[2] = GameRoot.getWord("tutorial_c");
					textTutorial[3] = GameRoot.getWord("tutorial_d");

					IButtonClickListener clickListener = new IButtonClickListener() {
						@Override
						public void onClick(int ID) {
							// 0 is next and 1 is previous, both clamped. 2 goes back to the title
							// and 3 starts the game.
							switch (ID) {
							case 0:
								// The upper bound 3 is the last index of textTutorial. If pages
								// are added, this bound must change with the array.
								if (tutorialIndex < 3)
									tutorialIndex++;
								break;
							case 1:
								if (tutorialIndex > 0)
									tutorialIndex--;
								break;
							case 2:
								ExecuteCommand(GameRoot.PRESENTATION_SCREEN);
								break;
							case 3:
								ExecuteCommand(GameRoot.GAME_SCREEN);
								break;
							}
						}
					};

					DefaultButton btNext = new DefaultButton("nextTutorial", 0, clickListener);
					btNext.setPositionAt(DeployActor.BOTTOM_RIGHT, -12, 16);
					addActor(btNext);

					DefaultButton btPrev = new DefaultButton("prevTutorial", 1, clickListener);
					btPrev.setPositionAt(DeployActor.BOTTOM_LEFT, 12, 16);
					addActor(btPrev);

					DefaultButton btBack = new DefaultButton("backTutorial", 2, clickListener);
					btBack.setPositionAt(DeployActor.BOTTOM_LEFT, 12, 80);
					addActor(btBack);

					DefaultButton btSkip = new DefaultButton("skipTutorial", 3, clickListener);
					btSkip.setPositionAt(DeployActor.BOTTOM_RIGHT, -12, 80);
					addActor(btSkip);
				}

				@Override
				public void draw() {
					// The actors are drawn first so that the text lands on top of them. The text
					// then needs its own begin and end on the stage's batch.
					super.draw();

					getSpriteBatch().begin();
					// With x = 10 and width VIRTUAL_WIDTH - 20, the text wraps with a 10 unit
					// margin on each side, centred at height 340.
					currentFont.drawWrapped(getSpriteBatch() , textTutorial[tutorialIndex], 10, 340, GameRoot.VIRTUAL_WIDTH - 20, BitmapFont.HAlignment.CENTER);
					getSpriteBatch().end();
				}
			};
		} else {
			// The actors and textTutorial from the first build are reused on later entries.
			stages[0].Reset();
		}
	}
}
