/*
 * Drives the real game through GameDriver to check a monster event. The monster appears when the
 * player steps onto the event's cell, then attacks, walks off and adds fear once. The event then
 * sits out its respawn wait, and enough fear leads to the game over screen and back to the title.
 * The three tests share one running game and one chosen event. They run in name order because each
 * relies on the state the one before it leaves.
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

import deploy.games.darknightgame.g3d.MD5ModelComplex;
import deploy.games.darknightgame.gameObjects.BaseStageEvent;
import deploy.games.darknightgame.screens.GameOverScreen;
import deploy.games.darknightgame.screens.PresentationScreen;

/**
 * A monster event through the real MD5 models, its respawn wait, and the game over it leads to.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EventsTest {
	private static BaseStageEvent event;

	@BeforeClass
	public static void startGame() throws Exception {
		startAndPlay();
		// Keeps the last event whose Direction is below 4, the range that GameDriver's DX and DY
		// cover for stepOnto.
		for (BaseStageEvent candidate : root().currentBaseData.EventList())
			if (candidate.Direction < 4)
				event = candidate;
	}

	private static MD5ModelComplex monster() throws Exception {
		// Which RootStage field is read depends on the event's Model: 0 means archvile, and any
		// other value means imp.
		return (MD5ModelComplex) field(root(), event.Model == 0 ? "archvile" : "imp");
	}

	/** Steps onto the event's cell and waits until the monster has gone and the controls are back. */
	private static void meetTheMonster() throws Exception {
		stepOnto(event.X, event.Y, event.Direction);
		assertTrue("the monster did not come", monster().Enabled);
		assertFalse(root().isEnableMove());
		waitFor("the attack, the turn and the walk", 10, () -> !monster().Enabled);
	}

	@Test
	public void a_theMonsterAttacksLeavesAndAddsFearOnce() throws Exception {
		meetTheMonster();
		assertEquals(0.1f, GameRoot.PlayerFear, 0.0001f);
		assertTrue(root().isEnableMove());
		// Dividing the position by 32 gives a cell, so the monster must end on the event's cell
		// shifted by the model offsets.
		assertEquals(event.X + event.ModelDistanceX, monster().ModelPosition.x / 32, 0);
		assertEquals(event.Y + event.ModelDistanceY, monster().ModelPosition.z / 32, 0);
		// For example, ModelDirection 1 expects (90 + 180) % 360 = 270.
		assertEquals((event.ModelDirection * 90 + 180) % 360, monster().AngleDirection);
		// Waits half a second longer so that a repeated fear addition would show.
		Thread.sleep(500);
		assertEquals("fear was added more than once", 0.1f, GameRoot.PlayerFear, 0.0001f);
	}

	@Test
	public void b_theEventWaitsItsRespawnTimeBeforeItFiresAgain() throws Exception {
		// Relies on test a having just fired the event.
		assertTrue(event.InRespanwWait);
		stepOnto(event.X, event.Y, event.Direction);
		assertFalse(monster().Enabled);
		assertTrue(root().isEnableMove());
		// Shortens the wait so that it ends within the 3-second timeout.
		event.RespawnTime = 5;
		waitFor("half a second of respawn wait", 3, () -> !event.InRespanwWait);
	}

	@Test
	public void c_fullFearShowsTheGameOverScoreAndATapReturnsToTheTitle() throws Exception {
		// With the 0.1 that one meeting adds, as test a shows, fear goes from 0.95 past 1. The
		// monster can come again because test b let the respawn wait end.
		GameRoot.PlayerFear = 0.95f;
		GameRoot.GameCurrentScore = 1234;
		meetTheMonster();
		waitScreen(GameOverScreen.class);
		Object text = field(game.currentScreen.stages[0], "txtGameOver");
		// The score is shown padded with zeros to nine digits.
		assertEquals("Your Score: 000001234", field(text, "actorText"));
		tap(GameRoot.HALF_VIRTUAL_WIDTH, GameRoot.HALF_VIRTUAL_HEIGHT);
		waitScreen(PresentationScreen.class);
	}
}
