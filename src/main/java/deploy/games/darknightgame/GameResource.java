/*
 * Registers the game's UI strings and queues its fonts and textures for background loading, then
 * builds the static lookup arrays that the rest of the game reads by fixed index once loading
 * ends. StartLoadResources must run first. FinishLoadResources copies textures and fonts out of
 * the inherited asset manager and creates sounds, music and 3D models directly from internal
 * files. It then clears the manager, except on WebGL. In each nested class the order of the name
 * array must match the accessors and index constants, and the accessors fail until the matching
 * finish step has filled their array.
 */
package deploy.games.darknightgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import deploy.games.core.DeployGame;
import deploy.games.core.DeployGameResources;
import deploy.games.darknightgame.g3d.Material;
import deploy.games.darknightgame.g3d.ModelLoaderRegistry;
import deploy.games.darknightgame.g3d.StillModel;
import deploy.games.darknightgame.g3d.TextureAttribute;

public class GameResource extends DeployGameResources 
{
	/**
	 * Stores text under keys with DeployGame.addWord, then queues the font and texture files.
	 * Audio and models are not queued here; they are created later in FinishLoadResources.
	 */
	public static void StartLoadResources(AssetErrorListener listener)
	{
		// The listener is handed to the base loader before anything is queued.
		DeployGameResources.LoadResources(listener);
		
		DeployGame.addWord("startGame", "Start");
		DeployGame.addWord("aboutGame", "About");
		DeployGame.addWord("exitGame" , "Exit");
		
		DeployGame.addWord("backTutorial" , "Back");
		DeployGame.addWord("skipTutorial" , "Play!");
		DeployGame.addWord("nextTutorial" , "Next");
		DeployGame.addWord("prevTutorial" , "Prev.");
		
		DeployGame.addWord("menuTitle" , "Game Paused");
		DeployGame.addWord("menuContinue" , "Continue");
		DeployGame.addWord("menuGotoTitle" , "Go to Title");
		
		DeployGame.addWord("audioOnOff"   , "Audio:");
		DeployGame.addWord("vibrateOnOff" , "Vibrate:");

		DeployGame.addWord("exitHeaderMessage" , "You Find the Exit!");
		DeployGame.addWord("exitTapMessage" , "Tap to Continue");

		DeployGame.addWord("exitFearMessage" , "Fear:");
		DeployGame.addWord("exitTimeMessage" , "Time:");
		DeployGame.addWord("exitTotalMessage" , "Total:");
				
		DeployGame.addWord("tutorial_a", "Caution! This game is not recommended for people with heart problems, who have a history of epileptic seizures and pregnant.");
		DeployGame.addWord("tutorial_b", "The objective of the game is to find the exit of the maze, before the fear bar is full."); 
		DeployGame.addWord("tutorial_c", "Be careful, if your Fear bar is full it's game over.");
		DeployGame.addWord("tutorial_d", "Use earphones for more immersion, and hold tight your device.");
		
		Fonts.LoadFonts();
		Textures.LoadTextures();
	}
	
	/**
	 * Call this only after the queued loads have completed; GameRoot calls it once progress
	 * reaches 1. Textures and fonts read from the asset manager, so the clear at the end must come
	 * after them.
	 */
	public static void FinishLoadResources()
	{
		Textures.FinishLoadTextures();
		Fonts.FinishLoadFonts();
		
		GameAudio.FinishLoadAudio();
		Models.FinishLoadModels();
		
		// Limpar resources desnecessarios.
		if(!GameRoot.isWebGL())
		{
			assetManager.clear();
		}
	}
	
	/************************************************************************************************/	
	
	public static class Textures
	{
		/**
		 * Indexes into atlasRegions. Each value is the position of its name in atlasNames, so
		 * ATLAS_MINIMAP_BORDER (6) looks up the region "minimap".
		 */
		public static final int ATLAS_JOY_LEFT=0;
		public static final int ATLAS_JOY_RIGHT=1;
		public static final int ATLAS_JOY_UP=2;
		public static final int ATLAS_JOY_DOWN=3;

		public static final int ATLAS_MINIMAP_WALL=4;
		public static final int ATLAS_MINIMAP_PLAYER=5;
		public static final int ATLAS_MINIMAP_BORDER=6;
		public static final int ATLAS_MINIMAP_EXIT=7;

		public static final int ATLAS_FEAR_BAR=8;
		public static final int ATLAS_COMPASS=9;
		public static final int ATLAS_COMPASS_BACK=10;
		
		public static final int ATLAS_MENU_ICON=11;
		public static final int ATLAS_MENU_SKIN=12;

		private static TextureAtlas baseAtlas;
		
		/**
		 * Stays empty until FinishLoadTextures, so getRegion throws ArrayIndexOutOfBoundsException
		 * if it is called earlier.
		 */
		private static TextureRegion[] atlasRegions = new TextureRegion[0];
		private static final String[] atlasNames = new String[]
		{
			"joy_left","joy_right","joy_up","joy_down",
			"minimap_wall","minimap_player","minimap","minimap_exit",
			"bar_fear","compass","compass_back",
			"menu_icon","menuSkin"		
		};
	
		private static Texture[] bindTextures = new Texture[0];
		/**
		 * LoadTextures replaces this with TextureNames.length, which is 12. The starting value
		 * only applies before that call.
		 */
		private static int TextureCount = 3;
		private static String rootPath = "";
		/**
		 * The order fixes the ids used by the accessors below: 0-1 are the loading logos, 2-6 the
		 * backgrounds, 7 the floor and 8-11 the walls.
		 */
		private static String[] TextureNames = new String[]
		{
			// Logo DeployG e LibGDX
			"system/load/deployg.png",
			"system/load/libgdx.png",
			
			// Logo do Jogo
			"background/darknight-logo.jpg",
			"background/lanterna.png",
			"background/background-tuto.jpg",
			"background/darknightlogo.png",
			"background/background-gameover.jpg",
			
			// Paredes e Pisos das Stages
			"textures/Floor1-02.jpg", // Chão 1
			"textures/Wall1-13.jpg" , // Parede 1
			"textures/Wall1-14.jpg" , // Parede 2
			"textures/Wall1-15.jpg" , // Parede 3
			"textures/Wall1-16.jpg" , // Parede 4
		};
		
		// Textures ID's
		public static Texture LogoDeploy()
		{
			return getTexture(0);
		}

		public static Texture LogoLibGDX()
		{
			return getTexture(1);
		}
		
		public static Texture DarkNightLogo()
		{
			return getTexture(2);
		}
		
		public static Texture Lantern()
		{
			return getTexture(3);
		}
		
		public static Texture TutorialBackground()
		{
			return getTexture(4);
		}
		
		public static Texture DarkNightLogoUpper()
		{
			return getTexture(5);
		}

		public static Texture GameOverLogo()
		{
			return getTexture(6);
		}

		public static Texture RoofFloorA()
		{
			return getTexture(7);
		}
		
		/**
		 * ID counts from zero within the walls. ID 0 gives index 8 (Wall1-13.jpg) and ID 3 gives
		 * index 11, the last entry, so any higher ID runs past the array.
		 */
		public static Texture GetWall(int ID)
		{
			return getTexture(ID + 8);
		}
		
		/**
		 * There is no bounds check. Valid ids are 0 to 11, and only after FinishLoadTextures has
		 * filled the array.
		 */
		public static Texture getTexture(int id)
		{
			return bindTextures[id];
		}

		public static TextureRegion getRegion(int regionID)
		{
			return atlasRegions[regionID];
		}
		
		/**
		 * Sizes bindTextures to the name list and queues each path on the inherited loader. The
		 * array itself stays empty until FinishLoadTextures.
		 */
		public static void LoadTextures()
		{
			TextureCount = TextureNames.length;
			bindTextures = new Texture[TextureCount];

			for(int i=0; i < TextureCount; i++)
				AddTextureToLoad(rootPath + TextureNames[i]);
		}

		public static void FinishLoadTextures()
		{
			Texture txt = null;
			
			for(int i = 0; i < TextureCount; i++)
			{
				txt = GameResource.GetTexture(rootPath + TextureNames[i]);
				// Builds a new Texture from the managed texture's data and gives it linear
				// filtering. bindTextures therefore holds objects separate from the ones the asset
				// manager clears in FinishLoadResources.
				bindTextures[i] = new Texture(txt.getTextureData());
				ConfigureFilterToLinear(bindTextures[i]);
			}
			
			atlasRegions = new TextureRegion[atlasNames.length];
			// The atlas is read straight from its file, not through the asset manager, and
			// baseAtlas keeps it referenced. If a name is missing from the atlas, its slot holds
			// null, because findRegion returns null.
			baseAtlas = new TextureAtlas("system/atlas.atlas");

			for(int i = 0; i < atlasNames.length; i++)
				atlasRegions[i] = baseAtlas.findRegion(atlasNames[i]);
		}
	}

	/************************************************************************************************/

	public static class Fonts
	{
		/**
		 * LoadFonts resizes this to one entry per font name. The accessors index it by position in
		 * fontNames, so index 4 is the size-78 font.
		 */
		private static BitmapFont[] bindedFonts = new BitmapFont[1];
		private static String[] fontNames = 
		{
			"blue_highway_linocut_32",
			"blue_highway_linocut_48",
			"blue_highway_linocut_60",
			"blue_highway_linocut_68",
			"blue_highway_linocut_78"
		};

		public static void LoadFonts()
		{
			bindedFonts = new BitmapFont[fontNames.length];
			for(int i=0; i < fontNames.length; i++)
				AddFontToLoad("fonts/" + fontNames[i] + ".fnt");
		}
		
		/**
		 * Keeps only the glyph data from each loaded .fnt file and pairs it with a new texture
		 * made from the .png of the same name, filtered linearly.
		 */
		public static void FinishLoadFonts()
		{
			String fontName = null;
			for(int i=0; i < fontNames.length; i++)
			{
				fontName = "fonts/" + fontNames[i];
				
				BitmapFont loadFont = GetFont(fontName + ".fnt");
				BitmapFont.BitmapFontData data = loadFont.getData();

				// The .png is loaded by file name here, not through the asset manager.
				Texture fontImage = new Texture(fontName + ".png");
				ConfigureFilterToLinear(fontImage);

				bindedFonts[i] = new BitmapFont(data, new TextureRegion(fontImage), false);
		    }
		}
		
		public static BitmapFont BlueHighway32()
		{
			return bindedFonts[0];
		}
		
		
		public static BitmapFont BlueHighway48()
		{
			return bindedFonts[1];
		}

		public static BitmapFont BlueHighway78()
		{
			return bindedFonts[4];
		}


	}

	/************************************************************************************************/

	public static class GameAudio
	{
		/**
		 * Stays empty until FinishLoadAudio. While AudioOn is true, any play method called before
		 * that throws ArrayIndexOutOfBoundsException.
		 */
		private static Sound[] bindedSounds = new Sound[0];
		private static Music backGroungMusic = null;
		
		private static int audioCount = 0;
		/**
		 * Each position matches the id its play method passes to PlayAudio; for example, Tick
		 * plays index 5, tick.mp3.
		 */
		private static String[] audioNames = 
		{
			"monster_attack.mp3",
			"scream.mp3",
			"footsteps.mp3",
			"laugh.mp3",
			"gameover.mp3",
			"tick.mp3",
			"exit_stage.mp3",
			"intro.mp3"
		};

		public static void MonsterAttack()
		{
			PlayAudio(0);
		}

		public static void Scream()
		{
			PlayAudio(1);
		}

		public static void Footsteps()
		{
			PlayAudio(2);
		}
		
		public static void DeathLaugh()
		{
			PlayAudio(3);
		}
		
		public static void GameOver()
		{
			PlayAudio(4);
		}
		
		public static void Tick()
		{
			PlayAudio(5);
		}
		
		public static void ExitStage()
		{
			PlayAudio(6);
		}
		
		public static void Intro()
		{
			PlayAudio(7);
		}
		
		/**
		 * A sound starts only while GameRoot.AudioOn is true. Turning audio off does not stop
		 * sounds that are already playing.
		 */
		private static void PlayAudio(int id)
		{
			if(GameRoot.AudioOn) bindedSounds[id].play();
		}

		/**
		 * Audio is never queued on the asset manager, so every sound and the music track are
		 * created here in one blocking pass.
		 */
		public static void FinishLoadAudio()
		{
			audioCount = audioNames.length;
			bindedSounds = new Sound[audioCount];
		
			for(int i=0; i < audioCount; i++)
			{
				bindedSounds[i] = Gdx.audio.newSound(Gdx.files.internal("audio/" + audioNames[i]));
			}

			// Background Music
			backGroungMusic = Gdx.audio.newMusic(Gdx.files.internal("audio/horror_movie_ambiance.mp3"));
		}
		
		/**
		 * Does nothing until FinishLoadAudio has created the music. Looping is set even when
		 * stopping, so the track loops when it is next played.
		 */
		public static void StopBackground()
		{
			if(backGroungMusic != null)
			{
				backGroungMusic.setLooping(true);
				backGroungMusic.stop();
			}
		}
		
		/**
		 * With AudioOn false the music is left as it is, so calling this does not stop music that
		 * is already playing.
		 */
		public static void PlayBackground()
		{
			if(backGroungMusic != null)
			{
				backGroungMusic.setLooping(true);
				if(GameRoot.AudioOn) backGroungMusic.play();
			}
		}
	}

	/************************************************************************************************/
	
	public static class Models
	{
		/**
		 * Seven slots, one for each entry of modelNames, which the accessors read by fixed
		 * position.
		 */
		private static StillModel[] bindedModels = new StillModel[7];
		private static ShaderProgram currentShader = null;
		
		// Only the exit model gets its own texture material.
		private static String modelTextures[] = new String[]
		{
			null,
			null,
			null,
			null,
			null,
			null,
			"exit_four_wall.jpg"
		};

		private static String modelNames[] = new String[]
		{
			"dual_wall.obj",
			"dead_end.obj",
			"corner.obj", 
			"wall.obj", 
			"four_wall.obj",  
			"roof_floor.obj", 
			"exit_four_wall.obj"
		};

		public static StillModel DualWall()
		{
			return bindedModels[0];
		}
		
		public static StillModel DeadEnd()
		{
			return bindedModels[1];
		}
		
		public static StillModel Corner()
		{
			return bindedModels[2];
		}
		
		public static StillModel Wall()
		{
			return bindedModels[3];
		}

		public static StillModel FourWall()
		{
			return bindedModels[4];
		}

		public static StillModel RoofAndFloor()
		{
			return bindedModels[5];
		}

		public static StillModel ExitFourWall()
		{
			return bindedModels[6];
		}

		/**
		 * Compiles the vertex and fragment shader pair on the first call and returns the same
		 * program afterwards. A failed compile throws IllegalArgumentException carrying the shader
		 * log.
		 */
		public static ShaderProgram GetShader()
		{
			if(currentShader == null)
			{
				currentShader = new ShaderProgram(Gdx.files.internal("shaders/tex-vs.glsl"), Gdx.files.internal("shaders/tex-fs.glsl"));
				if(!currentShader.isCompiled()) throw new IllegalArgumentException("couldn't compile shader: " + currentShader.getLog());
			}
			
			return currentShader;
		}
		
		/**
		 * Loads each model in order and sets RotateY on it. A texture material is added only where
		 * modelTextures has a name, which here is only index 6, the exit model. modelTextures must
		 * be at least as long as modelNames.
		 */
		public static void FinishLoadModels()
		{
			int modelCount = modelNames.length;

			for(int i=0; i < modelCount; i++)
			{
				bindedModels[i] = LoadModel(modelNames[i]);

				if(modelTextures[i] != null)
					bindedModels[i].setMaterial(CreateMaterial(0, modelTextures[i]));

				bindedModels[i].RotateY = true;
			}
		}
		
		public static StillModel LoadModel(String pathName)
		{
			return ModelLoaderRegistry.loadStillModel(Gdx.files.internal("models/" + pathName));
		}
		
		/**
		 * Builds a material named "mat" plus the index, e.g. "mat0". Its texture is loaded from
		 * the textures folder without mipmaps and bound to unit 0 and the a_texCoord attribute.
		 */
		public static Material CreateMaterial(int index, String textureName)
		{
			Texture txt = new Texture(Gdx.files.internal("textures/" + textureName), false);
			return new Material("mat" + index, new TextureAttribute(txt, 0, "a_texCoord"));
		}
	}

	/************************************************************************************************/
}
