package deploy.games.core;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;

import deploy.games.core.ui.ImageButton;
import deploy.games.interfaces.IAndroidCommandListener;
import deploy.games.tween.processors.ActorTweenable;
import deploy.games.tween.processors.ImageButtonTweenable;
import deploy.games.tween.processors.ShakeScreenTweenable;
import deploy.games.tween.processors.SpriteTweenable;
import deploy.games.util.DeployUtil;
import deploy.games.util.StringDictionary;

/**
 * Framework para desenvolvimento de jogos LibGDX
 */
public class DeployGame extends Game implements InputProcessor,
		AssetErrorListener {

	/**
	 * Cor de fundo
	 */
	public static float[] ClearColor = { 0, 0, 0, 1 };

	/**
	 * Versão do jogo
	 */
	public static String GAME_VERSION = "0.0.1";

	/**
	 * Tamanho lógico da largura de tela
	 */
	public static int VIRTUAL_WIDTH = 480;

	/**
	 * Tamanho lógico da altura de tela
	 */
	public static int VIRTUAL_HEIGHT = 320;

	/**
	 * Metade do tamanho virtual de largura
	 */
	public static float HALF_VIRTUAL_WIDTH = VIRTUAL_WIDTH * 0.5f;

	/**
	 * Metade do tamanho virtual de altura
	 */
	public static float HALF_VIRTUAL_HEIGHT = VIRTUAL_HEIGHT * 0.5f;

	/**
	 * Tamanho real da largura de tela
	 */
	public static int REAL_WIDTH = VIRTUAL_WIDTH;

	/**
	 * Tamanho real da altura de tela
	 */
	public static int REAL_HEIGHT = VIRTUAL_HEIGHT;

	/**
	 * Recalcula a largura virtual a partir da proporção real da tela
	 */
	public static boolean ForceMaxSizeWidth = false;

	/**
	 * Tamanho máximo para forçar de largura
	 */
	public static float MaxSizeWidth = 640;

	/**
	 * Recalcula a altura virtual a partir da proporção real da tela
	 */
	public static boolean ForceMaxSizeHeight = false;

	/**
	 * Tamanho máximo para forçar de altura
	 */
	public static float MaxSizeHeight = 400;

	/**
	 * Define se o jogo é a versão free
	 */
	public static boolean isFree = false;

	/**
	 * Variável de auxilio para se o jogo é uma versão Desktop
	 */
	public static boolean isDesktop = false;

	/**
	 * Variável para indicar se o jogo é em modo teste, ou seja, habilita
	 * botões, contadores e afins para auxiliar o programador
	 */
	public static boolean isTest = false;

	/**
	 * Variável que determina se a câmera e o viewport atuais serão aplicados
	 * na renderização
	 */
	public static boolean StretchToFill = false;

	/**
	 * Gerencia todas as interpolações de parâmetros controlado por tempo
	 */
	public static TweenManager tweenManager = null;

	/**
	 * Define se foi escolhido um idioma ainda
	 */
	public static boolean LanguageSelected = false;

	/**
	 * Seta o modo baixo perfil para dispositivos Android
	 */
	public static boolean LOW_PROFILE = false;

	/**
	 * Camera atual da tela
	 */
	public static OrthographicCamera currentCamera = null;

	/**
	 * Comandos para dispositivos Android
	 */
	public static IAndroidCommandListener currentCommandListener = null;

	/**
	 * Retangulo ViewPort de visualização
	 */
	public static Rectangle viewport;

	/**
	 * Vetor para ser utilizado como variável pro unproject
	 */
	public static Vector3 cameraProject;

	/**
	 * Pixel totalmente preto
	 */
	private static Texture stBlackPixel = null;

	/**
	 * Dicionário de Strings para indetificação
	 */
	public static StringDictionary stringDictionary = null;

	// Variáveis privadas
	/**
	 * Armazenador de sprite
	 */
	private Sprite blackSprite;

	/**
	 * Variável que determina se está em transição de tela
	 */
	private boolean onTransition;

	/**
	 * Define se deve renderizar a tela atual
	 */
	protected boolean EnableScreenRender = true;

	/**
	 * SpriteBatch padrão para ser utilizado como Renderer e Painter para os
	 * jogos
	 */
	public SpriteBatch spriteBatch = null;

	/**
	 * Armazenador de todas as telas do jogo
	 */
	public DeployScreen[] gameScreens = new DeployScreen[6];

	/**
	 * Screen armazenado caso precise realizar transições
	 */
	private DeployScreen tempScreen;

	/**
	 * Screen atual
	 */
	public DeployScreen currentScreen = null;

	/**
	 * Índice da tela atual sendo executada
	 */
	protected int screenIndex = 0;

	/**
	 * Eixo X que será forçado shake
	 */
	public float shakeX = 0;
	/**
	 * Eixo Y que será forçado shake
	 */
	public float shakeY = 0;

	/**
	 * Tempo de duração de um shake individual
	 */
	protected float shakeTime = 0.02f;
	/**
	 * Valor de deslocamento do shake
	 */
	protected float shakeAmmount = 5;
	/**
	 * Vezes que irá repetir o shake para cada coordenada x e y
	 */
	protected int shakeRepeat = 4;

	/**
	 * Define se a tela já está executando shake ou não
	 */
	private boolean onShake = false;

	/**
	 * Tempo de transição de tela (silhueta preta)
	 */
	public float TransitionTime = 0.5f;

	// States Values for Screen transition
	/**
	 * Nunhuma translação está ocorrendo
	 */
	public static final int STATE_STOP = 0;
	/**
	 * Começo da translação da tela
	 */
	public static final int STATE_TRANSITE_START = 1;
	/**
	 * Meio da translação da tela
	 */
	public static final int STATE_TRANSITE_MIDDLE = 2;
	/**
	 * Fim da translação da tela
	 */
	public static final int STATE_TRANSITE_END = 3;

	// Values for change screen transition

	public float alpha;

	public float LeftOrTopSize;

	public float RightOrDownSize;

	/**
	 * Evento sem parâmetros que é chamado depois da construção do Game
	 */
	public void onCreate() {

	}

	/**
	 * Evento para ser executado após mudança de Screen
	 * @param screenID ScreenID que retornou
	 */
	public void RevokeScreen(int screenID) {
		// Any exception while switching is passed to DeployUtil.TreatException and is not
		// rethrown.
		try {
			// Screens are chained: returning from screen N asks for slot N + 1, so screen ID 2
			// leads to gameScreens[3]. screenIndex keeps the new value even when that slot is
			// empty or out of range and no switch happens.
			screenIndex = screenID + 1;
			if (gameScreens.length > screenIndex) {
				if (gameScreens[screenIndex] != null) {
					// setScreen only queues the screen; currentScreen changes at the midpoint of
					// the fade.
					this.setScreen(gameScreens[screenIndex]);
				}
			}
		} catch (Exception ex) {
			DeployUtil.TreatException("DeployGame:RevokeScreen", ex);
		}
	}

	/**
	 * Responsável por tratar quando o usuário irá pressionar a tela com
	 * parâmetros especificos de X e Y
	 * @param x Coordenada X da posição da tela
	 * @param y Coordenada Y da posição da tela
	 */
	public void onTouchDown(int x, int y) {
	}

	/**
	 * Responsável por tratar quando o usuário irá liberar o toque da tela com parâmetros
	 * @param x Posição X da coordenada
	 * @param y Posição Y da coordenada
	 */
	public void onTouchUp(int x, int y) {

	}

	/**
	 * Responsável por tratar quando o usuário irá arrastar a tela
	 * @param x Coordenada X da posição do pointer
	 * @param y Coordenada Y da posição do pointer
	 */
	public void onTouchDragged(int x, int y) {

	}

	/**
	 * Depois das transições de tela
	 */
	public void OverTransitionRender() {

	}

	/**
	 * Antes das transições de tela
	 */
	public void BeforeTransitionRender() {

	}

	/**
	 * Evento responsável pela renderização ocorrer depois da execução das telas
	 */
	public void onRender() {

	}

	/**
	 * Evento que ocorre antes da execução da GDXGame.create ter executada
	 */
	public void beforeCreate() {

	}

	// Construtor
	/**
	 * Construtor
	 */
	public DeployGame() {
		// The dictionary is static, so each new DeployGame replaces the words of any previous one.
		stringDictionary = new StringDictionary();
	}

	/**
	 * Cria um pixel totalmente preto
	 * @return Pixel preto
	 */
	public static Texture CreateBlackPixel() {
		if (stBlackPixel == null) {
			// Each call with no stored pixel builds a new texture, which the caller owns and must
			// dispose.
			return CreatePixel(Color.BLACK);
		} else {
			return stBlackPixel;
		}
	}

	/**
	 * Cria um pixel baseado em uma cor especificada
	 * @param cor Cor do pixel
	 * @return Pixel da cor especificada
	 */
	public static Texture CreatePixel(Color cor) {
		// The pixmap is disposed as soon as the texture holds its pixels.
		Pixmap Pix = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
		Pix.setColor(cor);
		Pix.fillRectangle(0, 0, 2, 2);
		Texture Retorno = new Texture(Pix);
		// Nearest filtering keeps the color uniform when this tiny texture is stretched over the
		// whole screen.
		Retorno.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		Pix.dispose();
		return Retorno;
	}

	/**
	 * Verificador se a plataforma atual é WebGL
	 * @return Se a plataforma deste dispositivo é WebGL, retorna verdadeiro. Se não retorna falso
	 */
	public static boolean isWebGL() {
		return Gdx.app.getType() == Application.ApplicationType.WebGL;
	}

	/**
	 * Verificador se a plataforma atual é IOS(Iphone, Ipad)
	 * @return Se a plataforma deste dispositivo é IOS, retorna verdadeiro. Se não retorna falso
	 */
	public static boolean isIOS() {
		return Gdx.app.getType() == Application.ApplicationType.iOS;
	}

	/**
	 * Verificador se a plataforma atual é Android
	 * @return Se a plataforma deste dispositivo é Android, retorna verdadeiro. Se não retorna falso
	 */

	public static boolean isAndroid() {
		return Gdx.app.getType() == Application.ApplicationType.Android;
	}

	/**
	 * Verificador se a plataforma atual é Applet (É quando jogo está sendo
	 * jogado como um Applet)
	 * @return Se a plataforma atual é Applet, retorna verdadeiro, caso contrário retorna falso
	 */
	public static boolean isApplet() {
		return Gdx.app.getType() == Application.ApplicationType.Applet;
	}

	/**
	 * Construtor
	 * @param StretchToFill Define se a câmera e o viewport atuais serão aplicados na renderização
	 * @param isFree Define que o jogo é na versão free
	 * @param isTest Define que o jogo está em modo teste
	 */
	public DeployGame(boolean StretchToFill, boolean isFree, boolean isTest) {
		// this() must run first so the dictionary exists; the flags are static and apply to every
		// DeployGame.
		this();
		DeployGame.StretchToFill = StretchToFill;
		DeployGame.isFree = isFree;
		DeployGame.isTest = isTest;
	}

	/**
	 * Método para executar o comando do menu da tela atual
	 */
	public boolean ExecuteMenuCommand() {
		boolean Retorno = false;
		try {
			// A screenIndex outside gameScreens or an empty slot throws here, is caught, and the
			// method returns false.
			Retorno = gameScreens[screenIndex].CallFunctionForMenu();
		} catch (Exception e) {
			DeployUtil.TreatException("DeployGame:ExecuteMenuCommand", e);
		}
		return Retorno;
	}

	/**
	 * Define a tela atual diretamente, sem realizar transição
	 */
	public void StartScreen(DeployScreen newScreen) {
		// Skips the fade and the input block of setScreen; BeforeTransition and AfterTransition
		// are not called.
		currentScreen = newScreen;
	}

	/**
	 * Define a nova tela
	 * @param newScreen Nova tela
	 */
	public void setScreen(DeployScreen newScreen) {
		// Only the last screen stored before the fade reaches full black is shown.
		this.tempScreen = newScreen;
		StartTransition();
	}

	/**
	 * Verifica se a Screen atual está configurada ou não
	 * @return Se a currentScreen não é nula, retorna verdadeiro, caso contrário retorna falso
	 */
	public boolean isNotScreenNull() {
		return (currentScreen != null);
	}

	/**
	 * Executa o efeito de tremer a tela para direita e esquerda
	 */
	public void ShakeScreenX() {
		// onShake is shared with ShakeScreenY, so a request made while either shake runs is
		// ignored until that timeline completes.
		if (onShake == false) {
			onShake = true;
			// Each push moves to the target and yoyos back once, and repeat(shakeRepeat) adds that
			// many extra runs: with 0.02 s, 4 repeats and 2 pushes the shake lasts
			// 5 × 2 × 2 × 0.02 = 0.4 s.
			Timeline.createSequence()
					.push(Tween.to(this, ShakeScreenTweenable.SHAKE_X, shakeTime).target(shakeAmmount)
							.repeatYoyo(1, 0))
					.push(Tween.to(this, ShakeScreenTweenable.SHAKE_X, shakeTime).target(-shakeAmmount)
							.repeatYoyo(1, 0)).repeat(shakeRepeat, 0)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							// Runs when the whole timeline completes, allowing the next shake.
							onShake = false;
						}
					}).start(tweenManager);
		}
	}

	/**
	 * Executa o efeito de tremer a tela para cima e para baixo
	 */
	public void ShakeScreenY() {
		if (onShake == false) {
			onShake = true;
			// Same timing as ShakeScreenX, on the Y axis.
			Timeline.createSequence()
					.push(Tween.to(this, ShakeScreenTweenable.SHAKE_Y, shakeTime).target(shakeAmmount)
							.repeatYoyo(1, 0))
					.push(Tween.to(this, ShakeScreenTweenable.SHAKE_Y, shakeTime).target(-shakeAmmount)
							.repeatYoyo(1, 0)).repeat(shakeRepeat, 0)
					.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							onShake = false;
						}
					}).start(tweenManager);
		}
	}

	/**
	 * Responsável por criar o jogo
	 */
	@Override
	public void create() {
		if (!Gdx.graphics.isGL20Available()) {
			Texture.setEnforcePotImages(false);
		}

		// Called before platform detection, tween registration and any GL resource creation.
		beforeCreate();
		isDesktop = Gdx.app.getType() == Application.ApplicationType.Desktop;
		// Accessors must be registered before any Tween targets a Sprite, ImageButton, DeployGame
		// or Actor.
		RegisterTweenAcessors();

		// The sprite must exist before CreateAndConfigureCamera, which resizes it.
		blackSprite = new Sprite(CreateBlackPixel());
		blackSprite.setSize(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		// Starts fully transparent; StartTransition raises its alpha to 1 and back to 0.
		blackSprite.setColor(1, 1, 1, 0.0f);

		// Created before onCreate so a screen set there can start its transition tween.
		tweenManager = new TweenManager();

		// ClearColor is read only here; changing it after create has no effect.
		Gdx.gl.glClearColor(ClearColor[0], ClearColor[1], ClearColor[2],
				ClearColor[3]);

		Gdx.gl.glDisable(GL20.GL_DEPTH_TEST);

		// All input reaches the current screen through this class, filtered by canPassEvents.
		Gdx.input.setInputProcessor(this);
		spriteBatch = new SpriteBatch();

		// Must run after the sprite exists and before onCreate, so subclasses see the final
		// virtual size and camera.
		CreateAndConfigureCamera();
		onCreate();
	}

	/**
	 * Libera o SpriteBatch e o pixel preto criados em create
	 */
	@Override
	public void dispose() {
		super.dispose();
		spriteBatch.dispose();
		blackSprite.getTexture().dispose();
	}

	/**
	 * registra as tweens
	 */
	public void RegisterTweenAcessors() {
		// Interpolação de propriedades de Sprite
		Tween.registerAccessor(Sprite.class, new SpriteTweenable());
		// Responsável por fornecer um deslocamento de um ImageButton
		Tween.registerAccessor(ImageButton.class, new ImageButtonTweenable());
		// Responsável por criar efeito de shake para DeployGame
		Tween.registerAccessor(DeployGame.class, new ShakeScreenTweenable());
		// Criar efeito de mover, modificar alpha e etc para ATOR
		Tween.registerAccessor(Actor.class, new ActorTweenable());
	}

	/**
	 * Pega uma palavra do dicionário e caso não tenha valor registrado retorna uma string padrão
	 * @param key Chave do dicionario
	 * @return Palavra configurada
	 */
	public static String getWord(String key) {
		// A missing key comes back as the key plus " Not Find", e.g. "title Not Find".
		return getWord(key, key + " Not Find");
	}

	/**
	 * Pega uma palavra do dicionário e caso não tenha valor registrado retorna string especificada
	 * @param key Chave do dicionário
	 * @param DefaultValue String padrão para retornar
	 * @return Palavra configurada no dicionário
	 */
	public static String getWord(String key, String DefaultValue) {
		// Requires a DeployGame to have been constructed, since stringDictionary is null until
		// then.
		if (stringDictionary.containsKey(key)) {
			return stringDictionary.get(key);
		} else {
			return DefaultValue;
		}
	}

	/**
	 * Adicionar palavra para ser utilizado no dicionário
	 * @param key Indicador da palavra para ser encontrada
	 * @param value Valor da palavra
	 */
	public static void addWord(String key, String value) {
		stringDictionary.put(key, value);
	}

	/**
	 * Pegar aspecto da proporção 
	 * @return Proporção entre largura e altura virtuais
	 */
	public static float getAspectRatio() {
		return (float) VIRTUAL_WIDTH / (float) VIRTUAL_HEIGHT;
	}

	/**
	 * Configura as dimensões da câmera
	 * @param vWidth
	 * @param vHeight
	 */
	public static void ConfigureDimensions(int vWidth, int vHeight) {
		// Keeps the half sizes in step; assigning VIRTUAL_WIDTH or VIRTUAL_HEIGHT directly leaves
		// the halves stale.
		VIRTUAL_WIDTH = vWidth;
		VIRTUAL_HEIGHT = vHeight;
		HALF_VIRTUAL_WIDTH = VIRTUAL_WIDTH * 0.5f;
		HALF_VIRTUAL_HEIGHT = VIRTUAL_HEIGHT * 0.5f;
	}

	/**
	 * Configura as dimensões da câmera baseado em números float
	 * @param vWidth
	 * @param vHeight
	 */
	private static void ConfigureDimensions(float vWidth, float vHeight) {
		// The cast truncates: 568.9 becomes 568.
		ConfigureDimensions((int) vWidth, (int) vHeight);
	}

	// Converts screen coordinates to world coordinates of the current camera.

	public static Vector3 UnprojectCamera(float x, float y) {
		// Returns null until create has built the camera.
		if (currentCamera != null) {
			// One shared vector is reused, so a returned value is overwritten by the next call;
			// copy it to keep it. z keeps its previous value.
			if (cameraProject == null) {
				cameraProject = new Vector3();
			}
			cameraProject.x = x;
			cameraProject.y = y;
			// The viewport spans the real screen, so screen pixels map to virtual world units.
			currentCamera.unproject(cameraProject, viewport.x, viewport.y,
					viewport.width, viewport.height);
			return cameraProject;
		} else {
			return null;
		}
	}

	/**
	 * Executa o processo de UnprojectCamera para o ponteiro do mouse ou tela do Android, dependendo da plataforma
	 * @return Nova posição especificada de acordo com a tela
	 */
	public static Vector3 UnprojectCamera() {
		return UnprojectCamera(Gdx.input.getX(), Gdx.input.getY());
	}

	/**
	 * Aplicar a camera atual sobre o SpriteBatch de desenho
	 * @param spBatch SpriteBatch para ser aplicado a CurrentCamera
	 */
	public static void ApplyCameraOnSpriteBatch(SpriteBatch spBatch) {
		// Verifica se existe uma câmera atual
		if (StretchToFill && currentCamera != null) {
			// Without StretchToFill the batch keeps whatever projection it already has.
			spBatch.setProjectionMatrix(currentCamera.combined);
		}
	}

	private void CreateCurrentCamera() {
		currentCamera = new OrthographicCamera(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		// Centering the camera on half the virtual size puts world (0, 0) at the bottom-left
		// corner.
		currentCamera.position.x = HALF_VIRTUAL_WIDTH;
		currentCamera.position.y = HALF_VIRTUAL_HEIGHT;
		viewport = new Rectangle(0, 0, VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
	}

	// Create Main Camera using viewport. This camera is used for all the
	// application where there is no need to be controlled by the resource
	// manager
	private void CreateAndConfigureCamera() {
		// Real sizes are read once here; resize does not update them.
		REAL_WIDTH = Gdx.graphics.getWidth();
		REAL_HEIGHT = Gdx.graphics.getHeight();

		float tempWidth = VIRTUAL_WIDTH;
		float tempHeight = VIRTUAL_HEIGHT;

		if (ForceMaxSizeWidth) {
			// Keeps the virtual height and fits the width to the real aspect ratio. Example:
			// 480x320 virtual on a 1280x720 screen gives 1280 × 320 / 720 ≈ 568.9.
			float temp = tempHeight / REAL_HEIGHT;
			tempWidth = REAL_WIDTH * temp;
		}
		if (ForceMaxSizeHeight) {
			// Uses the width from the previous step when both flags are set; in the example the
			// height stays 720 × 568.9 / 1280 = 320.
			float temp = tempWidth / REAL_WIDTH;
			tempHeight = REAL_HEIGHT * temp;
		}
		// Must precede CreateCurrentCamera, which sizes the camera from the updated virtual
		// dimensions.
		ConfigureDimensions(tempWidth, tempHeight);

		CreateCurrentCamera();

		// viewport to test
		viewport = new Rectangle(0, 0, REAL_WIDTH, REAL_HEIGHT);
		// Keeps the transition overlay covering the recomputed virtual area.
		blackSprite.setSize(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
	}

	/**
	 * Método para finalizar a aplicação
	 */
	public static void FinishApplication() {
		try {
			// On Android and iOS with a listener set, the back action is handed to the listener
			// instead of exiting.
			if (currentCommandListener != null
					&& (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app
							.getType() == Application.ApplicationType.iOS)) {
				currentCommandListener.callBackPress();
			} else {
				// Se não estiver nenhum evento de alguma tela para o botão de
				// Back, então
				// finaliza a aplicação.
				Gdx.app.exit();
			}
		} catch (Exception tem) {
			// Erros ao finalizar são ignorados.
		}
	}

	/**
	 * Executado quando houver alguma alteração da tela (normalmente mudança de dispositivo ou Orientação do GAME)
	 */
	@Override
	public void resize(int width, int height) {

	}

	/**
	 * Limpa a tela
	 */
	public static void GlClearComplex() {
		// The coverage bit is added only when coverage sampling is active; otherwise 0 leaves the
		// mask unchanged.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT
				| GL20.GL_DEPTH_BUFFER_BIT
				| (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV
						: 0));
	}

	/**
	 * Renderiza uma tela
	 */
	@Override
	public void render() {
		// Tweens advance first so shake offsets and the fade alpha are current for this frame.
		tweenManager.update(Gdx.graphics.getDeltaTime());

		if (StretchToFill) {
			if (currentCamera != null) {
				currentCamera.update();
			}
			if (viewport != null) {
				// The shake is applied by offsetting the GL viewport, and only when StretchToFill
				// is on.
				Gdx.gl.glViewport((int) (viewport.x + shakeX),
						(int) (viewport.y + shakeY), (int) viewport.width,
						(int) viewport.height);
			}
		}

		// Limpa tela
		GlClearComplex();

		// Draw order: this hook, the screen, onRender, the fade overlay, then OverTransitionRender
		// above the overlay.
		BeforeTransitionRender();

		// If currentScreen not null execute Render.
		if (EnableScreenRender) {
			// With EnableScreenRender false only the screen is skipped; the hooks and the overlay
			// still draw.
			if (currentScreen != null) {
				currentScreen.render(Gdx.graphics.getDeltaTime());
			}
		}

		// Chama função chamada no Game de criação
		onRender();

		ProcessTransition();

		OverTransitionRender();

		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			try {
				// Adds a 16 ms pause to every desktop frame, capping it at about 62 frames per
				// second; an interrupt only ends the pause early.
				Thread.sleep(16);
			} catch (InterruptedException e) {
			}
		}

	}

	/**
	 * Inicia uma transição de tela
	 */
	public void StartTransition() {
		// Input is blocked from here until the fade-out ends, 2 × TransitionTime (1 s by default).
		onTransition = true;

		Tween.to(blackSprite, SpriteTweenable.ALPHA, TransitionTime)
				.ease(TweenEquations.easeNone).target(1)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// tempScreen is read at full black, not when setScreen was called; the
						// swap is hidden by the opaque overlay.
						currentScreen = tempScreen;
						if (isNotScreenNull())
							currentScreen.BeforeTransition();
						// The fade-out sets no ease, so it uses the engine's default instead of
						// the linear fade-in.
						Tween.to(blackSprite, SpriteTweenable.ALPHA, TransitionTime)
								.target(0)
								.setCallback(new TweenCallback() {
									@Override
									public void onEvent(int type, BaseTween<?> source) {
										// Cleared before AfterTransition, so the new screen
										// already receives input when that hook runs.
										onTransition = false;
										if (isNotScreenNull())
											currentScreen.AfterTransition();
									}
								}).start(tweenManager);
					}
				}).start(tweenManager);
	}

	/**
	 * Processa e renderiza uma transição da tela
	 */
	private void ProcessTransition() {
		if (onTransition) {
			// The overlay is drawn only during a transition, in its own batch pass after the
			// screen.
			spriteBatch.begin();
			ApplyCameraOnSpriteBatch(spriteBatch);
			blackSprite.draw(spriteBatch);
			spriteBatch.end();
		}
	}

	/**
	 * Evento do error para carregamento de arquivos
	 */
	@Override
	public void error(AssetDescriptor asset, Throwable throwable) {
		// Only logs to standard output; nothing else reacts to the failed asset here.
		System.out.println("Erro ao carregar arquivo.\nNome:"
				+ asset.fileName + "\nErro:" + throwable.getMessage());
	}

	// Can event be passed, currentScreen not null and not On transition
	/**
	 * Se evento pode ser repassado
	 */
	private boolean canPassEvents() {
		// Input arriving during a fade or with no screen is dropped and reported as unhandled.
		return (currentScreen != null && !onTransition);
	}

	/**
	 * Aperta tela
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return (canPassEvents()) ? currentScreen.touchDown(screenX, screenY,
				pointer, button) : false;
	}

	/**
	 * Solta o toque da tela
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return (canPassEvents()) ? currentScreen.touchUp(screenX, screenY,
				pointer, button) : false;
	}

	/**
	 * Arrasta o toque da tela
	 */
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return (canPassEvents()) ? currentScreen.touchDragged(screenX, screenY,
				pointer) : false;
	}

	/**
	 * Mouse está sendo movido
	 */
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return (canPassEvents()) ? currentScreen.mouseMoved(screenX, screenY)
				: false;
	}

	/**
	 * tecla pressionada
	 */
	@Override
	public boolean keyDown(int keycode) {
		return (canPassEvents()) ? currentScreen.keyDown(keycode) : false;
	}

	/**
	 * Tecla liberada
	 */
	@Override
	public boolean keyUp(int keycode) {
		return (canPassEvents()) ? currentScreen.keyUp(keycode) : false;
	}

	/**
	 * Tecla digitada
	 */
	@Override
	public boolean keyTyped(char character) {
		return (canPassEvents()) ? currentScreen.keyTyped(character) : false;
	}

	/**
	 * Rolagem do mouse
	 */
	@Override
	public boolean scrolled(int amount) {
		return (canPassEvents()) ? currentScreen.scrolled(amount) : false;
	}
}
