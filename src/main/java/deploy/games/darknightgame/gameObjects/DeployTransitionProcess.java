package deploy.games.darknightgame.gameObjects;

import com.badlogic.gdx.Gdx;

import deploy.games.darknightgame.interfaces.ITransitionListener;

/// <summary>
/// Deploy Transition Process
/// </summary>
public class DeployTransitionProcess {
	
	/// <summary>
	/// Gets or sets the delay before the trasition process is started
	/// </summary>
	public int Delay = 0;
	/// <summary>
	/// Gets or sets the time interval between transition steps
	/// </summary>
	public float TimeInterval = 3;
	/// <summary>
	/// Gets or sets the total of frames for the transition
	/// </summary>
	public int TotalFrames = 0;
	/// <summary>
	/// Current time count for the in-between frames
	/// </summary>
	protected int currentTime = 0;
	/// <summary>
	/// Current frame in the transition 
	/// </summary>
	protected float currentFrame = 0;
	/// <summary>
	/// Reference to the current listener processing the transition process
	/// </summary>
	public ITransitionListener CurrentTransitionListener;
	/// <summary>
	/// Is the transition already executed?
	/// </summary>
	public boolean IsExecuted = false;
	/// <summary>
	/// Indicates if this process is currently in execution
	/// </summary>
	public boolean InExecution = false;
	
	/// <summary>
	/// Initializes a new instance of the <see cref="deploy.games.darknightgame.gameObjects.DeployTransitionProcess"/> class.
	/// </summary>
	/// <param name="timeInterval">The time interval between transition steps</param>
	/// <param name="totalFrames">The total of frames for the transition</param>
	public DeployTransitionProcess(int timeInterval, int totalFrames){
		// TimeInterval is in hundredths of a second. Each frame adds delta×100, cut to an int but
		// at least 1, so at 60 fps it adds about 1 per frame, and an interval of 3 advances one
		// frame every 3 frames.
		TimeInterval = timeInterval;
		TotalFrames = totalFrames;
		// Reset clears counters and flags but keeps CurrentTransitionListener.
		Reset();
	}
	
	/// <summary>
	/// Initializes a new instance of the <see cref="deploy.games.darknightgame.gameObjects.DeployTransitionProcess"/> class.
	/// </summary>
	public DeployTransitionProcess(){}
	
	/// <summary>
	/// Resets the current transition
	/// </summary>
	public void Reset(){
		currentTime = 0;
		currentFrame = 0;
		// Resetting mid-run stops the process without calling onTrasitionFinish.
		InExecution = false;
		IsExecuted = false;
	}
	
	/// <summary>
	/// Starts the transition flow
	/// </summary>
	public void Start(){
		// Resetting first means a restart always begins from frame 0. InExecution is set only
		// after onTrasitionStart, so an Update made inside that callback does nothing.
		Reset();
		//Checks if the listener is not referencing to a null object
		if(CurrentTransitionListener!=null){
			//Performs the start step
			CurrentTransitionListener.onTrasitionStart();
		}					
		//Sets the process to be in execution
		InExecution = true;		
	}
	
	/// <summary>
	/// Updates the effect
	/// </summary>
	public void Update(){
		//The update only proceeds while the process is executing
		if(InExecution){
			//Increasing the time count
			//Multiplying by 100 to avoid decimals; at least 1 a frame, so above 100 fps it still advances
			currentTime+=Math.max(1,(int)(100*Gdx.graphics.getDeltaTime()));
			
			//Checks if the time interval is more or equal the set one
			if(currentTime>=TimeInterval){
				//Resets the time count
				currentTime = 0;
				//Updates the current step
				currentFrame++;
				//Checks if it is the final frame
				if(currentFrame == TotalFrames){
					// On the last frame the listener gets one final step and then finish, so it
					// sees TotalFrames steps in all. Finish fires only when the frame count equals
					// TotalFrames exactly.
					if(CurrentTransitionListener!=null){
						CurrentTransitionListener.onTrasitionStep();
						CurrentTransitionListener.onTrasitionFinish();
					}					
					// Once both flags are set, later Update calls do nothing until Start or Reset
					// is called.
					InExecution = false;
					IsExecuted = true;
				}else{
					//Checks if the listener is not referencing to a null object
					if(CurrentTransitionListener!=null){
						//Performs a step on the listener
						CurrentTransitionListener.onTrasitionStep();
					}					
				}
			}
		}
	}		
	
}
