/*
 * Drives the running game through its menus as one ordered story. The class starts the game once,
 * and NAME_ASCENDING order makes each test begin on the screen the one before left: loading, intro
 * logos, about, tutorial, play, and finally exit. Each step acts through the shared GameDriver
 * helpers, which tap, wait, run code and read fields, then checks the current screen or state. The
 * last test stops the main loop, so it has to stay last.
 */
package deploy.games.darknightgame;

import static deploy.games.darknightgame.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

import deploy.games.core.DeployStage;
import deploy.games.core.ui.DeployActor;
import deploy.games.darknightgame.gameObjects.DefaultButton;
import deploy.games.darknightgame.screens.AboutScreen;
import deploy.games.darknightgame.screens.IntroScreen;
import deploy.games.darknightgame.screens.PresentationScreen;
import deploy.games.darknightgame.screens.TutorialScreen;

/**
 * The start, the intro, the title menu and the tutorial, in the order a player meets them.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenusTest {

	@BeforeClass
	public static void startGame() throws Exception {
		start();
	}

	@Test
	public void a_loadBarFillsThenIntroShows() throws Exception {
		// The progress is read inside a frame, and a value below 1 shows loading was still under
		// way, so the later check that it reaches exactly 1 means something.
		float first = onRender(() -> GameResource.getProgress());
		assertTrue("loading had already ended at the first frame", first < 1);
		waitFor("the intro", 60, () -> game.currentScreen instanceof IntroScreen);
		assertEquals(1, GameResource.getProgress(), 0);
	}

	@Test
	public void b_introFadesTheLogosInTurnAndATapSkipsToTheTitle() throws Exception {
		// The intro stage's actors are captured once as the logos, in stage order, so every wait
		// below polls the same two actors.
		final Actor[] logos = onRender(() -> game.currentScreen.stages[0].getActors().toArray(Actor.class));
		waitFor("the first logo to show", 5, () -> ((DeployActor) logos[0]).getAlpha() > 0.99f);
		// While the first logo is fully shown, the second must still be invisible, which shows the
		// logos fade in turn and not together.
		assertEquals(0, ((DeployActor) logos[1]).getAlpha(), 0);
		waitFor("the first logo to fade", 5, () -> ((DeployActor) logos[0]).getAlpha() < 0.01f);
		waitFor("the second logo to show", 5, () -> ((DeployActor) logos[1]).getAlpha() > 0.5f);
		// The tap lands at the centre of the virtual screen while the second logo is still
		// showing, so reaching the title proves the skip.
		tap(GameRoot.HALF_VIRTUAL_WIDTH, GameRoot.HALF_VIRTUAL_HEIGHT);
		waitScreen(PresentationScreen.class);
	}

	@Test
	public void c_aboutOpensAndBackReturns() throws Exception {
		// Buttons are picked by their index among the DefaultButton actors.
		tap(find(DefaultButton.class, 1));
		waitScreen(AboutScreen.class);
		tap(find(DefaultButton.class, 0));
		waitScreen(PresentationScreen.class);
	}

	@Test
	public void d_tutorialPagesAreHeldAtBothEndsBackAndPlay() throws Exception {
		tap(find(DefaultButton.class, 2));
		waitScreen(TutorialScreen.class);
		DeployStage tutorial = game.currentScreen.stages[0];
		// expected[i] is the page after tapping buttons[i]. From page 0, button 1 leaves the page
		// at 0, three taps of button 0 reach 3, a fourth stays at 3, and button 1 goes back to 2.
		int[] expected = { 0, 1, 2, 3, 3, 2 };
		int[] buttons = { 1, 0, 0, 0, 0, 1 };
		for (int i = 0; i < buttons.length; i++) {
			tap(find(DefaultButton.class, buttons[i]));
			assertEquals("page after tap " + i, expected[i], field(tutorial, "tutorialIndex"));
		}
		tap(find(DefaultButton.class, 2));
		waitScreen(PresentationScreen.class);
		playFromTitle();
	}

	@Test
	public void e_exitOnTheTitleEndsTheApplication() throws Exception {
		// The previous test ended in play, so the title screen is requested again before its exit
		// button is tapped.
		run(() -> game.RevokeScreen(GameRoot.PRESENTATION_SCREEN));
		waitScreen(PresentationScreen.class);
		// The main loop thread is taken before the tap. join waits at most ten seconds, and
		// isAlive then tells whether the loop has stopped.
		Thread loop = (Thread) field(Gdx.app, "mainLoopThread");
		tap(find(DefaultButton.class, 0));
		loop.join(10000);
		assertFalse("the application is still running", loop.isAlive());
	}
}
