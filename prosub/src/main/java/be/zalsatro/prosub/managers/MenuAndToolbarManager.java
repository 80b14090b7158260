/*
 * Builds a Swing menu bar and toolbar from an action tree and routes menu and button events to
 * handler methods on the application. setHierarchy makes fresh bars and walks the tree recursively
 * with buildMenu: inner nodes become menus, and leaves become separators, plain items or check box
 * items. Leaves with a resolvable icon also get a toolbar button that shares the item's Action.
 * Each Action finds its handler by name through reflection when it fires. Check box items are
 * routed through this listener instead.
 */
package be.zalsatro.prosub.managers;

import be.zalsatro.prosub.Application;
import be.zalsatro.prosub.util.ProsubUtils;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.tree.DefaultMutableTreeNode;

public class MenuAndToolbarManager implements ActionListener
{
	private JMenuBar			menubar;
	private JToolBar			toolbar;

	private int					nLeaf;
	/**
	 * One row per non-separator leaf, filled in tree order by buildMenu: the ActionDefinition in
	 * column 0 and its Action in column 1. nLeaf counts the filled rows.
	 */
	private Object[][]			actionslist;

	private Application			application = null;
	private static final Insets	ZERO_INSETS	= new Insets(0, 0, 0, 0);

	/**
	 * Maps each check box menu item to its Action, so actionPerformed can forward events from that
	 * item.
	 */
	Hashtable	actionsMap = new Hashtable();

	public MenuAndToolbarManager(Application app, ActionHierarchy ah)
	{
		setHierarchy(app, ah);
	}

	public void setHierarchy(Application app, ActionHierarchy ah)
	{		
		application = app;
		toolbar = new JToolBar();
		menubar = new JMenuBar();
		nLeaf = 0;
		actionslist = new Object[ah.getLeafCount()][2];
		buildMenu(ah.getRoot(), null);
	}

	public void setActionEnabled(ActionDefinition ad, boolean enable)
	{
		boolean found = false;
		// Linear search over the filled rows only. It stops at the first row whose definition
		// equals ad, and does nothing if none matches.
		for (int i = 0; i < nLeaf && !found; i++)
		{
			if (found = ((ActionDefinition) actionslist[i][0]).equals(ad))
				((Action)actionslist[i][1]).setEnabled(enable);
		}
	}

	/**
	 * Build the menu and toolbar.
	 * Check box menu items are not bound directly to their action :
	 * this manager listens to them and forwards the event to the
	 * action stored in actionsMap.
	 */
	private void buildMenu(DefaultMutableTreeNode tn, JMenu currentmenu)
	{		
		if (tn.isLeaf())
		{
		  // Retrieving ActionDefinition
		  // If it is null, there's something wrong with the hierarchy !
			ActionDefinition ad = (ActionDefinition) tn.getUserObject();
			if (ad == null)
			{
				throw new RuntimeException("MTBM : actiondefinition is null !");
			}
			else if (currentmenu == null)
			{
				// The root passes a null menu to its children, so a leaf placed directly under the
				// root ends up here.
				throw new RuntimeException("MTBM : currentmenu is null !");
			}
			// We need to check if we need to put a separator
			else
			{			
				if (ad.isSeparator())
				{
					currentmenu.addSeparator();
				}
				// We need to create a menuitem with an associated action 
				else
				{
					JMenuItem jmi;
					// Rows are recorded before the item is built, so setActionEnabled can reach
					// plain items and check box items alike.
					Action a = createAction(ad);
					actionslist[nLeaf][0] = ad;
					actionslist[nLeaf][1] = a;
					nLeaf++;

					// A leaf with a button group becomes a check box item that is not bound to the
					// Action. Its label, group membership and initial selection are set here, and
					// its clicks reach the Action through this manager.
					if (ad.getButtonGroup() == null) // No CheckBox
					{
						jmi = currentmenu.add(a);
					}
					else
					{
						jmi = new JCheckBoxMenuItem(application.getLabel(application, ad.getLabel()));
						currentmenu.add(jmi);
						ad.getButtonGroup().add(jmi);
						jmi.setSelected(ad.isSelected());
						jmi.addActionListener(this);
						actionsMap.put(jmi,a);
					}

					char mnemo = application.getMnemonic(application, ad.getMnemonic());
					// '#' is treated as "no mnemonic found", so the item keeps none.
					if (mnemo != '#')
					{
						jmi.setMnemonic(mnemo);
					}
		
					// Images strategy
		      if (application.getImageIcon(ad.getImageIcon()) != null)
		      {
		      	// The button and the menu item share the same Action, so enabling or disabling it
		      	// affects both.
		      	addToolBarButton(ad, a);
		      }
		    } 
			}
		}
		else
		{
		  // We have to build a new JMenu item !
			JMenu newmenu = null;

			// The root gets no JMenu of its own, so its children receive null as their menu.
			if (!tn.isRoot())
			{
			 // Build the menu containter (if the node is root it's the one!)
			 // and add it to its parent menu
				String uo = (String) tn.getUserObject();
				String menuname = application.getLabel(application, uo);
				if (menuname == null)
				{
					throw new RuntimeException("MTBM : menuname is null !");
				}
				newmenu = new JMenu(menuname);
				char m = application.getMnemonic(application, uo);
				if (m != '#')
				{
					newmenu.setMnemonic(m);
				}

				String hid = application.getHelpId(application, uo);
				if (hid != null && !hid.equals(""))
				{
					HelpManager.associateHelp(newmenu, hid);
				}

				// Discriminating toolbar/menubar strategy 
				if ( ( (DefaultMutableTreeNode) tn.getParent()).isRoot())
				{
					// Each top-level menu adds a toolbar separator before its children are walked.
					// For example, File with two icon actions and Edit with one gives: separator,
					// button, button, separator, button.
					menubar.add(newmenu);
					toolbar.addSeparator();
				}
				else
				{
					currentmenu.add(newmenu);
				}
			}
			// assume the menu is built and call this very method on each leave of
			// the current node
			for (int i = 0; i < tn.getChildCount(); i++)
				buildMenu( (DefaultMutableTreeNode) tn.getChildAt(i), newmenu);
		}
	}

	public JMenuBar getMenuBar()
	{
		return menubar;
	}

	public JToolBar getToolBar()
	{
		return toolbar;
	}

	/**
	 * Both branches build the same handler logic and differ only in whether the icon is passed to
	 * the AbstractAction. The handler is looked up by name on every event and invoked on the
	 * application with the ActionEvent as its only argument.
	 */
	private Action createAction(final ActionDefinition actiondefinition)
	{
		final Application app = this.application;
		final ActionDefinition ad = actiondefinition;
		Action result = null;

		if (ad.getImageIcon() == null)
		{
			result = new AbstractAction(app.getLabel(app, ad.getLabel()))
			{
				public void actionPerformed(ActionEvent ae)
				{
					Method handler = ProsubUtils.findMethod(app,ad.getHandler());
					try 
					{
						Object[] args = {ae};
						handler.invoke(app,args);
					} 
					catch (IllegalAccessException e) 
					{
						System.out.println(e.toString());
					} 
					catch (IllegalArgumentException e) 
					{
						System.out.println(e.toString());
					} 
					catch (InvocationTargetException e)
					{
						System.out.println("Handler is: " + handler.toString());
						e.printStackTrace();
					}
					catch (NullPointerException e)
					{
					    // A handler that was not found leaves handler null, so invoke throws
					    // NullPointerException and the developer hints are printed.
					    printDeveloperHelp(ad.getHandler());
							System.out.println(e.toString());
					}
				}
			};
		}
		else
		{
			result = new AbstractAction(app.getLabel(app, ad.getLabel()), app.getImageIcon(ad.getImageIcon()))
			{
				public void actionPerformed(ActionEvent ae)
				{
					Method handler = ProsubUtils.findMethod(app,ad.getHandler());
					try 
					{
						Object[] args = {ae};
						handler.invoke(app,args);
					} 
					catch (IllegalAccessException e) 
					{
						System.out.println(e.toString());
					} 
					catch (IllegalArgumentException e) 
					{
						System.out.println(e.toString());
					} 
					catch (InvocationTargetException e)
					{
						System.out.println("Handler is: " + handler.toString());
						e.printStackTrace();
					}
					catch (NullPointerException e)
					{
					    printDeveloperHelp(ad.getHandler());
						System.out.println(e.toString());
					}
				}
			};
		}

		return result;
	}

	private void printDeveloperHelp(String methodName)
	{
		System.out.println("The Method " + methodName + " does not exist.");
		System.out.println("Is the name of the method correctly spelled in the ActionDefinition ?");
		System.out.println("Is the method defined in the Application Interface ?");
	}

	private void addToolBarButton(ActionDefinition ad, Action a)
	{
		JButton button = toolbar.add(a);
		// With zero margins the buttons stay compact around their icons.
		button.setMargin(ZERO_INSETS);

		String btToolTip = application.getToolTip(application, ad.getToolTip());
		if (btToolTip != null && !btToolTip.equals(""))
		{
			button.setToolTipText(btToolTip);
		}

		// Clears the Action's name from the button so only the icon shows; the tooltip carries the
		// text instead.
		button.setText("");
		String hid = application.getHelpId(application, ad.getLabel());
		if (hid != null && !hid.equals(""))
		{
			HelpManager.associateHelp(button, hid);
		}
	}

	public void actionPerformed(ActionEvent ae)
	{
		// Only check box items register this listener; the event source is the key into
		// actionsMap.
		Action a = (Action)actionsMap.get(ae.getSource());
		if (a != null)
		{
			a.actionPerformed(ae);		
		}
		else
		{
			System.out.println("Can not get the action for this event source : " + ae.getSource());
		}
	}
}
