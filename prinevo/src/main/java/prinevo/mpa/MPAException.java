package prinevo.mpa;

/**
 * Checked exception, so callers must catch or declare it.
 */
public class MPAException extends Exception 
{
    /** Constructs an mpaException with no detail message. */
    public MPAException () 
    {
        super();
    }
    
    /** Constructs an mpaException with the specified detail message.  
     *  @param s the detail message */
    public MPAException(String s) 
    {
        super(s);
    }
}
