/*
 * Keeps a reference count for each JavaHelp help set name and merges every loaded set into one
 * master HelpSet served by a single HelpBroker. addHelp loads a set or counts it up, removeHelp
 * counts down and unmerges at zero, and chgLocale reloads every set for a new locale. All state is
 * static: the constructor stores the application and the default locale. The broker methods below
 * need at least one successful addHelp first, since mainHB starts null.
 */
package be.zalsatro.prosub.managers;

import be.zalsatro.prosub.Application;

import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.help.BadIDException;
import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;

public class HelpManager {
	
 	private static HelpBroker mainHB = null;
 	private static HelpSet mainHS = null;
	
	private static Locale locale = null;
	private static Hashtable helpSets = new Hashtable();
	
	private static Application app;
					
	
	// <helpId, utilisationQuantity>
	private static Hashtable hsUtilisation = new Hashtable();		
	
	// add-remove : increment-decrement utilisationQuantity > 0
	// remove : remove hs with utilisationQuantity == 0
	
	public HelpManager(Application application) {
			app = application;	
			locale = Locale.getDefault();
	}
	
	public static void addHelp(String [] names) {
		for(int i = 0; i < names.length; i++)
			addHelp(names[i]);	
	}	
		
	public static void addHelp(String name) {
		
		if(name == null || name.equals(""))
			return;

		// A name already present only gains a count, so each addHelp needs a matching removeHelp
		// before the set is unloaded.
		if(hsUtilisation.containsKey(name)) {
			hsUtilisation.put(name, new Integer(((Integer)hsUtilisation.get(name)).intValue()+1));
			return;
		}
		
		HelpSet newHS=null;
		
		try {
			ClassLoader cl = Class.forName(HelpManager.class.getName()).getClassLoader();
			URL url = HelpSet.findHelpSet(cl, name, locale);
			newHS = new HelpSet(cl, url);			
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("Can't load Help Set ".concat(String.valueOf(name)));
			return;
		}
		
		// The first set loaded becomes the master and creates the broker; later sets are merged
		// into it.
		if(mainHS == null) {
			mainHS = newHS;
			mainHB = mainHS.createHelpBroker();
		} else { 						
			mainHS.add(newHS);
		}
				
		helpSets.put(name, newHS);
		hsUtilisation.put(name, new Integer(1));
	}
	
	public static void removeHelp(String [] names) {
		for(int i = 0; i < names.length; i++) {
			removeHelp(names[i]);
		}
	}

	public static void removeHelp(String name) {
		
		if(name == null || name.equals(""))
			return;

		if(!helpSets.containsKey(name))
			return;
			
		int number = ((Integer)hsUtilisation.get(name)).intValue();

		// E.g. a count of 2 drops to 1 and the set stays merged; only a count reaching 0 unloads
		// it.
		if(--number > 0) {
			hsUtilisation.put(name, new Integer(number));
			return;
		}

		try {
			ClassLoader cl = Class.forName(HelpManager.class.getName()).getClassLoader();
			HelpSet.findHelpSet(cl, name, locale);
			HelpSet removed = (HelpSet)helpSets.get(name);
			helpSets.remove(name);
			hsUtilisation.remove(name);
			// The remaining sets are merged in Hashtable enumeration order. If none remain, mainHS
			// stays null and the broker keeps its old set.
			if(removed == mainHS) {
				// The master cannot remove itself, so the remaining sets form a new master.
				mainHS = null;
				Enumeration others = helpSets.elements();
				while(others.hasMoreElements()) {
					HelpSet hs = (HelpSet)others.nextElement();
					if(mainHS == null)
						mainHS = hs;
					else
						mainHS.add(hs);
				}
				if(mainHS != null)
					mainHB.setHelpSet(mainHS);
			} else {
				mainHS.remove(removed);
			}
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("Help Set ".concat(String.valueOf(name)).concat(" cannot be removed"));
		}
		
	}

	public static void chgLocale(Locale newLoc) {
		
		if (newLoc.equals(locale))

		  return;

		// Keys come from the old table while fresh tables are filled, so addHelp loads each name
		// once with count 1, and the old count is copied back afterwards. Names that fail to load
		// in the new locale are dropped.
		Hashtable oldHelpSets = helpSets;
		Enumeration keys = helpSets.keys();		
		locale = newLoc;
		mainHS = null;
    helpSets = new Hashtable();
		// reload every help set, keeping its utilisation count
		Hashtable oldUtilisation = hsUtilisation;
		hsUtilisation = new Hashtable();

    while(keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			addHelp(key);
			if(hsUtilisation.containsKey(key) && oldUtilisation.containsKey(key))
				hsUtilisation.put(key, oldUtilisation.get(key));
		}
		
		if(mainHS != null)
		  mainHB.setHelpSet(mainHS);
	}
	
	public static void getHelp(String id) {
		// A BadIDException is passed to ExceptionManager without ending the program, and the wait
		// cursor is then cleared.
		app.setWaitCursor(true);
		try {
	    mainHB.setCurrentID(id);
		} catch(BadIDException badId) {
			ExceptionManager.handleException(badId);
		}
		app.setWaitCursor(false);
	}
	
	public static void associateHelp(JRootPane root, String id) {	
		mainHB.enableHelpKey(root, id, null);
	}
	
	public static void associateHelp(JComponent comp, String id) {
		CSH.setHelpIDString(comp, id);
		CSH.setHelpSet(comp, mainHS);
	}
	
	public static String getHelpId(JComponent comp) {
		return CSH.getHelpIDString(comp);
	}
	
	public static ActionListener getHelpButtonActionListener() {
		return new CSH.DisplayHelpFromSource(mainHB);	
	}
						
	public static void addHelpListener(AbstractButton button, String id) {
		mainHB.enableHelp(button, id, null);
	}
}
