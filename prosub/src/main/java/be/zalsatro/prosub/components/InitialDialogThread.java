package be.zalsatro.prosub.components;

import java.awt.Frame;

/**
 * Thread subclass to display the IntialDialog in a separate thread.
 */

public class InitialDialogThread extends Thread {
	
	/** true if the user doesn't want to see the initial dialog anymore. */
	private static final boolean DO_NOT_SHOW_ANYMORE = true;
	
	/** The frame from which the initial dialog is displayed. */
	private Frame parentFrame;
	
	/** The title to display for this dialog. */
	private String title;
	
	/** The message to display to the user. */
	private StringBuffer msg;
	
	/** true if the user doesn't want to see the initial dialog anymore. */
	private boolean result = false;
	
	/** true if the thread has terminated. */
	private volatile boolean done = false;
	
	
	
	/**
	 * The dialog is shown only when the thread is started.
	 */
	public InitialDialogThread(Frame parent, String title, StringBuffer msg) {
		super();
		this.parentFrame = parent;
		this.title = title;
		this.msg = msg;
	}
	
	
	
	public void run() {
		// Always modal, so this call blocks the thread until the user presses OK.
		this.result = InitialDialog.showInitialDialog(this.parentFrame, this.title, this.msg, true);
		// done is set only after result is stored; getResult waits on it.
		this.done = true;
	}
	
	
	
	/**
	 * Waits until the dialog has been closed and returns the user's choice.
	 */
	public boolean getResult() {
		// poll until the dialog thread has finished
		while(!this.done) {
			try {
				// The thread polls every 300 ms and ignores interruption. If start was never
				// called, done never becomes true and this loop never ends.
				Thread.sleep(300);
			} catch(InterruptedException e) {}
		}
		return result;
	}

}
