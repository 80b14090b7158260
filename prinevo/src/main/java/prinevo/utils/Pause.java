/*
 * Thread that, once started, sleeps for the given milliseconds and then ends.
 */
package prinevo.utils;

public class Pause extends Thread
{
	int time;
	
	public Pause(int t)
	{
		this.time = t;
	}
	
	public void run()
	{
		try
		{
			// Any exception, including an interrupt, is swallowed, so the thread just ends early.
			this.sleep(time);
		}
		catch (Exception ee)
		{
			
		}
	}

}
