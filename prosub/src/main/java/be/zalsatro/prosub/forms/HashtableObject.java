package be.zalsatro.prosub.forms;

import java.util.Hashtable;

/**
 * A ProposalObject that keeps the values of a form in a Hashtable, under the keys its typed
 * getters and setters use.
 */
public class HashtableObject extends Hashtable implements ProposalObject
{
	static final long serialVersionUID = 2735518246931802394L;

	public HashtableObject()
	{
	}

	/** Hashtable refuses null values, so storing null removes the key instead. */
	public synchronized Object put(Object key, Object value)
	{
		if (value == null)
			return remove(key);
		return super.put(key, value);
	}
}
