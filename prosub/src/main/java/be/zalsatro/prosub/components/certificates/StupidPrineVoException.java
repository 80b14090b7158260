package be.zalsatro.prosub.components.certificates;

/**
  * This wrapper class is used to identify when the cause for the exception is
  * a PrineVo exception
  */
public class StupidPrineVoException extends Exception{

	private Exception initialException = null;
	
	public StupidPrineVoException(String message, Exception initialException){
		super(message);
		setInitialException(initialException);
	}
	
	
    public void setInitialException(Exception initialException) {
		this.initialException = initialException;
	}
	
	public Exception getInitialException(){
		return initialException;
	}
	
	public void printStackTrace(){
		System.err.println("Trace of this exception:"); 
		super.printStackTrace();
		System.err.println("Trace of original exception:");
		if (getInitialException() != null)
			getInitialException().printStackTrace();
	}
}
