/*
 * Loads an MD5 mesh with idle, walk and two attack animations plus a texture, and plays a one-shot
 * sequence. The sequence is: a random attack with camera shake and optional vibration, one
 * standing frame after which the facing turns 180 degrees, a walk, and finally
 * currentStage.ProcessFear before disabling itself. currentStep drives the sequence; it advances
 * when an animation reaches its wrap point (next frame 0) or after the single stand call. There
 * are two parallel render paths: a shader path taking a ShaderProgram and camera, and a GL10
 * fixed-function path using the matrix stack. PrepareAndEnable starts a run.
 */
package deploy.games.darknightgame.g3d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import deploy.games.darknightgame.GameCamera;
import deploy.games.darknightgame.GameRoot;
import deploy.games.darknightgame.g3d.md5.MD5Animation;
import deploy.games.darknightgame.g3d.md5.MD5AnimationInfo;
import deploy.games.darknightgame.g3d.md5.MD5Joints;
import deploy.games.darknightgame.g3d.md5.MD5Loader;
import deploy.games.darknightgame.g3d.md5.MD5Model;
import deploy.games.darknightgame.g3d.md5.MD5Renderer;
import deploy.games.darknightgame.stages.RootStage;

import java.util.Random;

public class MD5ModelComplex {

	private MD5Model model = null;
	private MD5Animation animIdle = null;
	private MD5Animation animWalk = null;
	private MD5Animation animAttack = null;
	
	private MD5Animation animAttack2 = null;
	
	
	
	private MD5AnimationInfo animInfoIdle = null;
	private MD5AnimationInfo animInfoWalk = null;
	private MD5AnimationInfo animInfoAttack = null;
	private MD5AnimationInfo animInfoAttack2 = null;
	
	
	private MD5Joints skeletonIdle = null;
	private MD5Joints skeletonWalk = null;
	private MD5Joints skeletonAttack = null;
	private MD5Joints skeletonAttack2 = null;
	
	
	private MD5Renderer renderer = null;
	private Texture modelTexture = null;
	
	public float ScaleFactor = 1;
	public float SpeedFactor = 2;
	/**
	 * Facing in degrees. setAngle stores multiples of 90, and the flip in step 1 handles only 0,
	 * 90, 180 and 270.
	 */
	public int AngleDirection = 90;

	public boolean Enabled = false; 
	/**
	 * Scratch value written by each animated render call.
	 */
	private int nextFrame = 0;

	
	/**
	 * Sequence step: 0 attack, 1 stand and flip, 2 walk, 3 finish. Any other value renders
	 * nothing.
	 */
	private int currentStep = 0;


	
	/**
	 * Makes the shake and vibration fire only on the first call of step 0 in each run.
	 */
	private boolean startShake=false;
	
	/**
	 * Selects the attack: 0 uses the first attack animation and 1 the second. Other values make
	 * the attack and stand methods draw with no animation set up.
	 */
	public int currentAttack = 0;
	private Matrix4 transform;
	
	public Vector3 ModelPosition = new Vector3();
	
	private Random randomGenerator;
	public RootStage currentStage;

	/**
	 * Each skeleton's joint array is sized from frame 0 of its animation, so every animation file
	 * needs at least one frame. The renderer starts with the mesh's base skeleton. Creating the
	 * Texture needs a live GL context.
	 */
	public MD5ModelComplex(String _modelMesh, String _modelAnimIdle, String _modelAnimWalk, String _modelAnimAttack,String _modelAnimAttack2, String _modelTexture) {
		// Create the skeletons
		skeletonIdle = new MD5Joints();
		skeletonWalk = new MD5Joints();
		skeletonAttack = new MD5Joints();		
		skeletonAttack2=new MD5Joints();
		

		// Load all components
		model = MD5Loader.loadModel(Gdx.files.internal(_modelMesh).read(),
				false);
		
		animIdle = LoadAnimation(_modelAnimIdle);
		skeletonIdle.joints = new float[animIdle.frames[0].joints.length];
		animInfoIdle = new MD5AnimationInfo(animIdle.frames.length,
				animIdle.secondsPerFrame);
	
		animWalk = LoadAnimation(_modelAnimWalk);
		skeletonWalk.joints = new float[animWalk.frames[0].joints.length];
		animInfoWalk = new MD5AnimationInfo(animWalk.frames.length,
				animWalk.secondsPerFrame);

		animAttack = LoadAnimation(_modelAnimAttack);
		skeletonAttack.joints = new float[animAttack.frames[0].joints.length];
		animInfoAttack = new MD5AnimationInfo(animAttack.frames.length,
				animAttack.secondsPerFrame);
		
		
		animAttack2 = LoadAnimation(_modelAnimAttack2);
		skeletonAttack2.joints = new float[animAttack2.frames[0].joints.length];
		animInfoAttack2 = new MD5AnimationInfo(animAttack2.frames.length,
				animAttack2.secondsPerFrame);
		

		// Initialize gl stuff
		renderer = new MD5Renderer(model, false, false);		
		renderer.setSkeleton(model.baseSkeleton);

		modelTexture = new Texture(Gdx.files.internal(_modelTexture));
		randomGenerator=new Random();
	}
	
	public MD5ModelComplex(String modelName,RootStage rootStage) {
		
		// Asset paths follow a naming scheme. For a name N: models/meshs/N.md5mesh,
		// models/anims/N_idle.md5anim (and _walk, _attack, _attack2), and textures/N_texture.jpg.
		this("models/meshs/"+modelName + ".md5mesh", 
				"models/anims/"+modelName +"_idle.md5anim" ,
				"models/anims/"+modelName +"_walk.md5anim"  ,
				"models/anims/"+modelName +"_attack.md5anim",
				"models/anims/"+modelName +"_attack2.md5anim",
				"textures/"+modelName+"_texture.jpg");
		
		// Only this constructor sets currentStage. Step 3 calls ProcessFear on it, so with the
		// other constructor the sequence must not reach step 3.
		currentStage=rootStage;
		
	}
	

	private MD5Animation LoadAnimation(String filename) {
		return MD5Loader.loadAnimation(Gdx.files.internal(filename).read());
	}

	/**
	 * Resetting all four animation clocks makes every run start from the beginning. nextInt(2)
	 * yields 0 or 1, one for each attack.
	 */
	public void PrepareAndEnable(){
		animInfoWalk.reset();
		animInfoIdle.reset();
		animInfoAttack.reset();		
		animInfoAttack2.reset();
		currentAttack=randomGenerator.nextInt(2);
		currentStep=0;			
		startShake=false;
		Enabled=true;	
	}
	
	
	private Matrix4 getTransform (PerspectiveCamera currentCamera) {
		// The matrix is allocated once and reused. Setting it from camera.combined on each call
		// stops translate, rotate and scale from piling up across frames.
		if (transform == null) transform = new Matrix4();
		transform.set(currentCamera.combined);
		return transform;
	}
	
	public void RenderModel(ShaderProgram shader,PerspectiveCamera currentCamera){
	
		
		if(Enabled){
			switch (currentStep) {
			case 0:
				if(!startShake){
					startShake=true;
					if(GameRoot.VibrateOn)
						Gdx.input.vibrate(1000);
					GameCamera.StartShake(1);
				}
				RenderModelAttack(shader,currentCamera);
				break;
			case 1:
				RenderModelStand(shader,currentCamera);	
				
				// Turns the model around: 90 and 270 swap, as do 0 and 180. For example,
				// setAngle(1) gives 90, which becomes 270. Other angles stay as they are.
				switch (AngleDirection) {
				case 90:
					AngleDirection=270;
					break;
				case 270:
					AngleDirection=90;
					break;
				case 180:
					AngleDirection=0;
					break;
				case 0:
					AngleDirection=180;
					break;
				default:
					break;
				}
				// Step 1 therefore lasts exactly one call.
				currentStep++;
				break;
			case 2:
				RenderModelWalk(shader,currentCamera);
				break;
			case 3:
				currentStage.ProcessFear();
				Enabled = false;
				break;
			default:
				break;
			}			
		}
	}
		
	public void RenderModelAttack(ShaderProgram shader,PerspectiveCamera currentCamera){
		switch (currentAttack) {
		case 0:
			RenderModel(shader,currentCamera,animAttack,animInfoAttack,skeletonAttack);
			break;
		case 1:			
			RenderModel(shader,currentCamera,animAttack2,animInfoAttack2,skeletonAttack2);
			break;
		default:
			break;
		}
	}
	
	public void RenderModelStand(ShaderProgram program,PerspectiveCamera currentCamera) {
	
		switch (currentAttack) {
		case 0:
			// Frame 0 is interpolated with itself, so the pose is the first attack frame whatever
			// interpolation value is passed.
			MD5Animation.interpolate(animAttack.frames[0], animAttack.frames[0],
					skeletonAttack, animInfoAttack.getInterpolation());
			
			renderer.setSkeleton(skeletonAttack);
			break;
		case 1:
			MD5Animation.interpolate(animAttack2.frames[0], animAttack2.frames[0],
					skeletonAttack2, animInfoAttack2.getInterpolation());			
			renderer.setSkeleton(skeletonAttack2);
			break;
		default:
			break;
		}	
		
		modelTexture.bind();		
		getTransform(currentCamera);
		transform.translate(ModelPosition.x, ModelPosition.y, ModelPosition.z);
		transform.rotate(1, 0, 0, -90);
		transform.rotate(0, 0, 1, AngleDirection);
		transform.scale(ScaleFactor,ScaleFactor,ScaleFactor);
		program.setUniformMatrix("u_projView", transform);
		renderer.render(program);
		
		
		
	}
	
	
	
	/**
	 * Renders the model current mesh to the screen
	 */
	public void RenderModelIdle(ShaderProgram shader,PerspectiveCamera currentCamera) {
		RenderModel(shader,currentCamera, animIdle, animInfoIdle, skeletonIdle);
	}

	public void RenderModelWalk(ShaderProgram shader,PerspectiveCamera currentCamera) {
		RenderModel(shader,currentCamera, animWalk, animInfoWalk, skeletonWalk);
	}


	private void RenderModel(ShaderProgram program,PerspectiveCamera currentCamera,MD5Animation anim,MD5AnimationInfo animInfo, MD5Joints skeleton) {
		
		program.setUniformi("u_diffuse", 0);
		// Elapsed time is scaled by SpeedFactor, so the default of 2 plays animations at double
		// speed.
		animInfo.update(Gdx.graphics.getDeltaTime() * SpeedFactor);
		nextFrame = animInfo.getNextFrame();
		
		// interpolate intra frame joints
		// interpolate the frames
		if (nextFrame == 0) {
			
			// the animation ended: show the standing pose
			if (currentStep == 0)
				RenderModelStand(program,currentCamera);
			// A next frame of 0 is treated as the end of the animation. Only in step 0 is the
			// stand pose drawn for that call; otherwise nothing is drawn. The increment moves
			// attack to stand, or walk to finish. Idle rendering also goes through here, so its
			// wrap advances currentStep too.
			currentStep++;
		} else {

			// Blends the current frame toward the next by the animation's fractional progress.
			MD5Animation.interpolate(anim.frames[animInfo.getCurrentFrame()],
					anim.frames[nextFrame], skeleton,
					animInfo.getInterpolation());
			renderer.setSkeleton(skeleton);
			
			modelTexture.bind();
		
			getTransform(currentCamera);
			transform.translate(ModelPosition.x, ModelPosition.y, ModelPosition.z);
			transform.rotate(1, 0, 0, -90);
			transform.rotate(0, 0, 1, AngleDirection);
			transform.scale(ScaleFactor,ScaleFactor,ScaleFactor);
			program.setUniformMatrix("u_projView", transform);
			renderer.render(program);

		}
	}

	
	/**
	 * Renders the model current mesh to the screen
	 */
	public void RenderModel() {
	
		
		// Same sequence as the shader overload, but drawn through GL10. Both overloads share
		// currentStep, startShake and AngleDirection, so a call to either advances the same run.
		if(Enabled){
			switch (currentStep) {
			case 0:
				if(!startShake){
					startShake=true;
					if(GameRoot.VibrateOn)
						Gdx.input.vibrate(1000);
					GameCamera.StartShake(1);
				}
				RenderModelAttack();
				
				
				break;
			case 1:
				RenderModelStand();	
				
				switch (AngleDirection) {
				case 90:
					AngleDirection=270;
					break;
				case 270:
					AngleDirection=90;
					break;
				case 180:
					AngleDirection=0;
					break;
				case 0:
					AngleDirection=180;
					break;
				default:
					break;
				}
				currentStep++;
				break;
			case 2:
				RenderModelWalk();
				break;
			case 3:
				currentStage.ProcessFear();
				Enabled = false;
				break;
			default:
				break;
			}			
		}
	}

	public void setAngle(int newDirection){
		// For example, 3 gives 270 degrees.
		AngleDirection=newDirection * 90;
	}
	
	private void RenderModelStand() {
		GL10 gl=Gdx.graphics.getGL10();
	
		switch (currentAttack) {
		case 0:
			MD5Animation.interpolate(animAttack.frames[0], animAttack.frames[0],
					skeletonAttack, animInfoAttack.getInterpolation());
			
			renderer.setSkeleton(skeletonAttack);
			break;
		case 1:
			MD5Animation.interpolate(animAttack2.frames[0], animAttack2.frames[0],
					skeletonAttack2, animInfoAttack2.getInterpolation());			
			renderer.setSkeleton(skeletonAttack2);
			break;
		default:
			break;
		}	
		
		modelTexture.bind();
		// The push/pop pair keeps this model's transforms off the caller's modelview matrix.
		gl.glPushMatrix();
			gl.glTranslatef(ModelPosition.x, ModelPosition.y, ModelPosition.z);
			gl.glRotatef(-90, 1, 0, 0);
			gl.glRotatef(AngleDirection, 0, 0, 1);
			gl.glScalef(ScaleFactor,ScaleFactor,ScaleFactor);
			renderer.render();
		gl.glPopMatrix();
		
		
		
	}
	
	/**
	 * Renders the model current mesh to the screen
	 */
	public void RenderModelIdle() {
		RenderModel(animIdle, animInfoIdle, skeletonIdle);
	}

	public void RenderModelWalk() {
		RenderModel(animWalk, animInfoWalk, skeletonWalk);
	}

	public void RenderModelAttack() {
		switch (currentAttack) {
		case 0:
			RenderModel(animAttack, animInfoAttack, skeletonAttack);
			break;
		case 1:			
			RenderModel(animAttack2, animInfoAttack2, skeletonAttack2);
			break;
		default:
			break;
		}
		
	}

	private void RenderModel(MD5Animation anim,	MD5AnimationInfo animInfo, MD5Joints skeleton) {
		GL10 gl=Gdx.graphics.getGL10();
		// Same clock scaling and wrap handling as the shader path, including the increment of
		// currentStep when the next frame is 0.
		animInfo.update(Gdx.graphics.getDeltaTime() * SpeedFactor);
		nextFrame = animInfo.getNextFrame();
		
		// interpolate intra frame joints
		// interpolate the frames
		if (nextFrame == 0) {
			
			// the animation ended: show the standing pose
			if (currentStep == 0)
				RenderModelStand();
			currentStep++;
		} else {

			MD5Animation.interpolate(anim.frames[animInfo.getCurrentFrame()],
					anim.frames[nextFrame], skeleton,
					animInfo.getInterpolation());
			renderer.setSkeleton(skeleton);
			
			modelTexture.bind();
			gl.glPushMatrix();
			gl.glTranslatef(ModelPosition.x, ModelPosition.y, ModelPosition.z);
			gl.glRotatef(-90, 1, 0, 0);
			gl.glRotatef(AngleDirection, 0, 0, 1);
			gl.glScalef(ScaleFactor,ScaleFactor,ScaleFactor);
			renderer.render();
			gl.glPopMatrix();

		}
	}
	


}
