/*
 * Checks the three map classes as mazes without running the game. Each map needs 32 by 32
 * collision and model grids, a collision grid of only 0 and 1 with a border of 1s, a start and
 * exit on floor, and an exit that breadth-first search from the start can reach. Every other floor
 * cell's model code must match its surrounding walls. Each event must lie on a reachable floor
 * cell with its monster on floor and, in directions 0 to 3, one step ahead and turned back.
 */
package deploy.games.darknightgame.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayDeque;

import org.junit.Test;

import com.badlogic.gdx.utils.Array;

import deploy.games.darknightgame.gameObjects.BaseStageData;
import deploy.games.darknightgame.gameObjects.BaseStageEvent;

public class MapsTest {

	// Model code by wall mask: +X = 1, -Z = 2, -X = 4, +Z = 8
	private static final int[] CODES = {0, 13, 14, 7, 11, 1, 10, 4, 12, 8, 2, 5, 9, 3, 6, 15};
	// Row and column step for directions 0..3 (+Z, -X, -Z, +X)
	private static final int[] DR = {1, 0, -1, 0}, DC = {0, -1, 0, 1};
	// Monster model direction for player directions 0..3
	private static final int[] FACE = {1, 0, 3, 2};

	@Test
	public void mapsAreConsistentMazes() throws Exception {
		Field size = BaseStageData.class.getDeclaredField("eventListSize");
		size.setAccessible(true);
		for (BaseStageData map : new BaseStageData[] {new Mapa001(), new Mapa002(), new Mapa003()}) {
			String name = map.getClass().getSimpleName();
			int[][] c = map.getStageCollisionMap();
			int[][] m = map.getStageModelMap();
			assertTrue(name + " name", map.MapName != null && !map.MapName.isEmpty());
			assertTrue(name + " textures", map.TextureCount >= 1 && map.TextureCount <= 4);
			assertEquals(name, 32, c.length);
			assertEquals(name, 32, m.length);

			// border walls, only 0 and 1
			for (int r = 0; r < 32; r++) {
				assertEquals(name, 32, c[r].length);
				assertEquals(name, 32, m[r].length);
				for (int col = 0; col < 32; col++) {
					assertTrue(name + " value " + r + "," + col, c[r][col] == 0 || c[r][col] == 1);
					// The border of 1s also keeps the neighbour reads below in range, because only
					// floor cells, all of them inside the border, read their neighbours.
					if (r == 0 || r == 31 || col == 0 || col == 31)
						assertEquals(name + " border " + r + "," + col, 1, c[r][col]);
				}
			}

			// start and exit
			int sx = (int) map.PlayerStartPosition.x, sy = (int) map.PlayerStartPosition.y;
			int ex = (int) map.ExitPosition.x, ey = (int) map.ExitPosition.y;
			// The start's z holds its facing direction, and the cell one step that way must be
			// floor.
			int sd = (int) map.PlayerStartPosition.z;
			assertEquals(name + " start", 0, c[sy][sx]);
			assertEquals(name + " exit", 0, c[ey][ex]);
			assertTrue(name + " start direction", sd >= 0 && sd <= 3);
			assertEquals(name + " start faces floor", 0, c[sy + DR[sd]][sx + DC[sd]]);

			// exit reachable (BFS)
			boolean[][] seen = new boolean[32][32];
			ArrayDeque<int[]> queue = new ArrayDeque<int[]>();
			queue.add(new int[] {sy, sx});
			seen[sy][sx] = true;
			while (!queue.isEmpty()) {
				int[] p = queue.poll();
				for (int d = 0; d < 4; d++) {
					int r = p[0] + DR[d], col = p[1] + DC[d];
					if (c[r][col] == 0 && !seen[r][col]) {
						seen[r][col] = true;
						queue.add(new int[] {r, col});
					}
				}
			}
			assertTrue(name + " exit reachable", seen[ey][ex]);

			// model codes
			for (int r = 0; r < 32; r++) {
				for (int col = 0; col < 32; col++) {
					String at = name + " model " + r + "," + col;
					// Walls and the exit cell must carry model 0.
					if (c[r][col] == 1 || (r == ey && col == ex)) {
						assertEquals(at, 0, m[r][col]);
						continue;
					}
					// For example, walls at +X and +Z only give mask 1 + 8 = 9, so the code must
					// be CODES[9] = 8. A stored 68 is code 68 % 30 = 8 on texture 68 / 30 = 2.
					int mask = c[r][col + 1] + 2 * c[r - 1][col] + 4 * c[r][col - 1] + 8 * c[r + 1][col];
					assertEquals(at, CODES[mask], m[r][col] % 30);
					assertTrue(at + " texture", m[r][col] / 30 < map.TextureCount);
				}
			}

			// events
			Array<BaseStageEvent> events = map.EventList();
			assertEquals(name + " event count", events.size, size.getInt(map));
			assertTrue(name + " events", events.size >= 3 && events.size <= 6);
			for (BaseStageEvent ev : events) {
				String at = name + " event " + ev.X + "," + ev.Y;
				assertEquals(at, 0, c[ev.Y][ev.X]);
				assertTrue(at + " reachable", seen[ev.Y][ev.X]);
				assertTrue(at + " model", ev.Model == 0 || ev.Model == 1);
				assertTrue(at + " direction", ev.Direction >= 0 && ev.Direction <= 4);
				assertTrue(at + " not on the exit", ev.X != ex || ev.Y != ey);
				// The ModelDistance offsets place the monster relative to the event cell.
				// Direction 4 skips the placement checks.
				assertEquals(at + " monster on floor", 0, c[ev.Y + ev.ModelDistanceY][ev.X + ev.ModelDistanceX]);
				if (ev.Direction < 4) {
					assertEquals(at + " monster ahead", DC[ev.Direction], ev.ModelDistanceX);
					assertEquals(at + " monster ahead", DR[ev.Direction], ev.ModelDistanceY);
					// For example, direction 0 (+Z) puts the monster one row down, and FACE turns
					// it to model direction 1.
					assertEquals(at + " monster faces player", FACE[ev.Direction], ev.ModelDirection);
				}
			}
		}
	}
}
