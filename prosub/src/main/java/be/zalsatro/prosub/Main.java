/*
 * Starts the program and runs its main window. start builds the user's parameters, the application
 * parameters, the login, help, the frame with its menus, the plug-in manager, the key ring and the
 * certificate manager, in that order; each menu entry then names the handler method here that runs
 * it. One proposal at a time is open, held in openProposal, openPlugin and openFile. These are set
 * together by setOpenProposal and cleared together by closeProposal, and showProposal redraws the
 * frame and enables actions from them after each change. closeProposal runs before new, open and
 * exit, so unsaved changes are offered for saving first.
 */
package be.zalsatro.prosub;

import be.zalsatro.prosub.components.Aboutbox;
import be.zalsatro.prosub.components.DisplayDialog;
import be.zalsatro.prosub.components.InitialDialogThread;
import be.zalsatro.prosub.components.PluginViewer;
import be.zalsatro.prosub.components.ProgressDialog;
import be.zalsatro.prosub.components.PropertiesBox;
import be.zalsatro.prosub.components.certificates.CertificateManagerDialog;
import be.zalsatro.prosub.components.certificates.MultiStoresHolder;
import be.zalsatro.prosub.gwizard.InitialRunWizard;
import be.zalsatro.prosub.managers.ActionDefinition;
import be.zalsatro.prosub.managers.ActionHierarchy;
import be.zalsatro.prosub.managers.CertificateManager;
import be.zalsatro.prosub.managers.HelpManager;
import be.zalsatro.prosub.managers.MenuAndToolbarManager;
import be.zalsatro.prosub.managers.PPTParam;
import be.zalsatro.prosub.managers.ProposalManager;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.plugin.PluginDescription;
import be.zalsatro.prosub.plugin.PluginManager;
import be.zalsatro.prosub.plugin.PluginUser;
import be.zalsatro.prosub.proposals.Communicator;
import be.zalsatro.prosub.proposals.InvalidFileException;
import be.zalsatro.prosub.proposals.NotProToolFileException;
import be.zalsatro.prosub.proposals.PluginNotInstalledException;
import be.zalsatro.prosub.proposals.ProposalDescription;
import be.zalsatro.prosub.proposals.ProposalType;
import be.zalsatro.prosub.proposals.ProposalTypeChoiceDlg;
import be.zalsatro.prosub.proposals.ProposalUtil;
import be.zalsatro.prosub.st.SealWizard;
import be.zalsatro.prosub.util.CRCHash;

import com.sun.xml.tree.XmlDocument;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.EventObject;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.w3c.dom.Element;

/**
 * The start class of ProTool: it creates the parts of the program, opens the main window and
 * handles the actions of its menus. It is the program's Application, the PluginUser of the
 * plug-in manager, the holder of the user's parameters and the Communicator of the proposals.
 */
public class Main implements Application, PluginUser, UserParametersContainer, Communicator
{
	/** The folder of the plug-in zips, under the install directory. */
	public static final String EXTENSION_PATH = "extensions";
	/**
	 * The key ring's file name; the file is kept in the working directory, not the current one.
	 */
	private static final String KEY_RING_FILE = "MultiStoresHolder.ats";
	private static final String HELP_SET = "pptHelp";
	private static final String RES_FILE = "ProTool";

	/**
	 * Pairs of a user-parameter name and a look-and-feel class; a null class stands for the
	 * platform's own, looked up when it is set.
	 */
	private static final String[][] LOOK_AND_FEELS = {
		{ UserParameters.LAF_SYSTEM, null },
		{ UserParameters.LAF_METAL, "javax.swing.plaf.metal.MetalLookAndFeel" },
		{ UserParameters.LAF_MOTIF, "com.sun.java.swing.plaf.motif.MotifLookAndFeel" },
		{ UserParameters.LAF_WINDOWS, "com.sun.java.swing.plaf.windows.WindowsLookAndFeel" } };

	private ProToolUserParameters userParameters;
	private ProposalManager proposalManager;
	private PluginManager pluginManager;
	private MultiStoresHolder keyRing;
	private CertificateManager certificateManager;
	private ProgressDialog progressDialog;
	private JFrame frame;
	private MenuAndToolbarManager menuManager;
	/**
	 * The same hasher is given to both login dialogs; its null hash is what start treats as no
	 * login set.
	 */
	private final CRCHash hasher = new CRCHash();

	/** The actions that need an open proposal, and the form actions of its type. */
	private ActionDefinition[] proposalActions, formActions;
	private ActionDefinition insertAction;

	/**
	 * openFile stays null for a proposal never saved or converted from the old format;
	 * writeProposal sets it on each save.
	 */
	private ProposalType openProposal;
	private PluginDescription openPlugin;
	private File openFile;

	public static void main(String[] args)
	{
		Main main = new Main();
		// A false start, such as a cancelled first-run wizard or a failed login, ends the program.
		if (!main.start())
			System.exit(0);
	}

	/**
	 * Starts the parts that nothing else creates, in order: the user's parameters with their
	 * language and look and feel, the application parameters (the first-run wizard when there are
	 * none), the login, the help, the main window, the plug-in manager, the key ring and the
	 * start-up note. Returns false when the program must end.
	 */
	boolean start()
	{
		getExtensionPath().mkdirs();
		userParameters = ProToolUserParameters.load();
		ResourceManager.setLocale(new Locale(userParameters.getPreferredLanguage()));
		setLookAndFeel(userParameters.getPreferredLAF());

		// The first run is detected by PPTParam.dat missing from the current directory; the
		// wizard's working directory, login hashes and language are then saved at once.
		boolean firstRun = !new File(".", "PPTParam.dat").exists();
		proposalManager = new ProposalManager();
		if (firstRun)
		{
			if (!InitialRunWizard.run())
				return false;
			PPTParam param = proposalManager.getAppParam();
			param.setWorkingDir(InitialRunWizard.getWorkDirectory());
			param.setLoginNameHash(InitialRunWizard.getLoginNameHash());
			param.setLoginPasswordHash(InitialRunWizard.getLoginPasswordHash());
			param.setPrefLanguage(InitialRunWizard.getLanguage());
			proposalManager.saveParam();
			// An empty language from the wizard keeps the one loaded from the user's parameters.
			if (!InitialRunWizard.getLanguage().equals(""))
			{
				userParameters.setPreferredLanguage(InitialRunWizard.getLanguage());
				ResourceManager.setLocale(new Locale(InitialRunWizard.getLanguage()));
			}
		}

		PPTParam param = proposalManager.getAppParam();
		// The login dialog runs only when the stored name hash differs from the hasher's null
		// hash, which handleChangeLogin stores on clearing; any result but success ends start.
		if (param.getLoginNameHash() != hasher.getNullHash()
				&& LoginDlg.enterLoginNamePassword(null, param.getLoginNameHash(), param.getLoginPasswordHash(), hasher) != LoginDlg.LOGIN_SUCCESS)
			return false;

		new HelpManager(this);
		HelpManager.chgLocale(ResourceManager.getLocale());
		HelpManager.addHelp(HELP_SET);

		frame = new JFrame(ResourceManager.getLabel(this, "frame_title"));
		frame.setIconImage(ResourceManager.getImage("protool.gif"));
		// Closing the window goes through handleFileExit, so unsaved changes are offered for
		// saving and a cancelled save leaves the window open.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				handleFileExit(e);
			}
		});
		// The menu manager must exist before showProposal, which enables the actions that
		// buildHierarchy puts in proposalActions and formActions.
		menuManager = new MenuAndToolbarManager(this, buildHierarchy());
		frame.getContentPane().setLayout(new BorderLayout());
		showMenus();
		showProposal();
		HelpManager.associateHelp(frame.getRootPane(), ResourceManager.getHelpId(this, "help"));
		frame.setSize(900, 700);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);

		pluginManager = new PluginManager(this, this);
		try
		{
			// If the key ring cannot be created, the error is shown, keyRing stays null and the
			// certificate manager is still built with it.
			keyRing = MultiStoresHolder.createMultiStoreHolder(new File(getWorkingDirectory(), KEY_RING_FILE));
		}
		catch (Exception e)
		{
			showMessage(ResourceManager.getLabel(this, "keyring_error_title"), e.toString(), MSG_TYPE_ERROR);
		}
		certificateManager = new CertificateManager(this, keyRing);
		progressDialog = new ProgressDialog(frame, false);

		// The note's result is read on a separate thread; a true result stores INITIAL_NOTE_HIDE
		// in the user's parameters.
		if (userParameters.initialNote())
		{
			InitialDialogThread note = new InitialDialogThread(frame, ResourceManager.getLabel("InitialDialog", "title"),
					new StringBuffer(ResourceManager.getLabel("InitialDialog", "message")));
			note.start();
			new Thread(() -> {
				if (note.getResult())
					userParameters.setInitialNoteShow(UserParameters.INITIAL_NOTE_HIDE);
			}).start();
		}
		return true;
	}

	/** The menus: a level a menu, an action a handler of this class, named in Main_RES. */
	private ActionHierarchy buildHierarchy()
	{
		ActionHierarchy h = new ActionHierarchy();
		// Each createNewLevel opens a menu that the matching endCurrentLevel closes; language and
		// lookandfeel sit inside options, hence the two closes in a row.
		h.createNewLevel("file");
		h.addAction(new ActionDefinition("new", "new.gif", "handleFileNew"));
		h.addAction(new ActionDefinition("open", "open.gif", "handleFileOpen"));
		ActionDefinition close = new ActionDefinition("close", "handleFileClose");
		h.addAction(close);
		h.addAction(new ActionDefinition(true));
		ActionDefinition save = new ActionDefinition("save", "save.gif", "handleFileSave");
		ActionDefinition saveAs = new ActionDefinition("saveas", "handleFileSaveAs");
		h.addAction(save);
		h.addAction(saveAs);
		insertAction = new ActionDefinition("insert", "handleFileInsert");
		h.addAction(insertAction);
		h.addAction(new ActionDefinition(true));
		ActionDefinition print = new ActionDefinition("print", "print.gif", "handleFilePrint");
		ActionDefinition properties = new ActionDefinition("properties", "handleFileProperties");
		ActionDefinition verif = new ActionDefinition("verif", "verif.gif", "handleFileVerif");
		h.addAction(print);
		h.addAction(properties);
		h.addAction(verif);
		h.addAction(new ActionDefinition(true));
		h.addAction(new ActionDefinition("exit", "handleFileExit"));
		h.endCurrentLevel();

		h.createNewLevel("form");
		formActions = new ActionDefinition[] { new ActionDefinition("add_participant", "handleFormAction"),
				new ActionDefinition("remove_participant", "handleFormAction"),
				new ActionDefinition("move_up_participant", "handleFormAction"),
				new ActionDefinition("move_down_participant", "handleFormAction") };
		for (int i = 0; i < formActions.length; i++)
			h.addAction(formActions[i]);
		h.endCurrentLevel();

		h.createNewLevel("tools");
		h.addAction(new ActionDefinition("certificates", "certif.gif", "handleCertificates"));
		ActionDefinition sealing = new ActionDefinition("sealing", "seal.gif", "handleSealing");
		h.addAction(sealing);
		h.addAction(new ActionDefinition(true));
		h.addAction(new ActionDefinition("plugins", "handlePluginManager"));
		h.addAction(new ActionDefinition("login", "handleChangeLogin"));
		h.endCurrentLevel();

		h.createNewLevel("options");
		h.createNewLevel("language");
		ButtonGroup languages = new ButtonGroup();
		String language = ResourceManager.getLocale().getLanguage();
		// The current locale's language picks the selected radio button, so en selects lang_en; a
		// locale other than en or fr selects neither.
		h.addAction(new ActionDefinition("lang_en", null, "handleLangEN", languages, language.equals("en")));
		h.addAction(new ActionDefinition("lang_fr", null, "handleLangFR", languages, language.equals("fr")));
		h.endCurrentLevel();
		h.createNewLevel("lookandfeel");
		ButtonGroup lafs = new ButtonGroup();
		String laf = userParameters.getPreferredLAF();
		// The button matching the preferred name is selected; changeLookAndFeel keeps that name on
		// failure, so a rebuild selects the previous choice again.
		h.addAction(new ActionDefinition("lf_system", null, "handleLFSystem", lafs, laf.equals(UserParameters.LAF_SYSTEM)));
		h.addAction(new ActionDefinition("lf_java", null, "handleLFJava", lafs, laf.equals(UserParameters.LAF_METAL)));
		h.addAction(new ActionDefinition("lf_motif", null, "handleLFMotif", lafs, laf.equals(UserParameters.LAF_MOTIF)));
		h.addAction(new ActionDefinition("lf_windows", null, "handleLFWindows", lafs, laf.equals(UserParameters.LAF_WINDOWS)));
		h.endCurrentLevel();
		h.endCurrentLevel();

		h.createNewLevel("help_menu");
		h.addAction(new ActionDefinition("help", "help.gif", "handleHelp"));
		h.addAction(new ActionDefinition("about", "handleAbout"));
		h.endCurrentLevel();

		// These seven actions need an open proposal; showProposal enables or disables them
		// together.
		proposalActions = new ActionDefinition[] { close, save, saveAs, print, properties, verif, sealing };
		return h;
	}

	/** Puts the manager's menu bar and tool bar in the frame. */
	private void showMenus()
	{
		frame.setJMenuBar(menuManager.getMenuBar());
		// The old tool bar is taken out of NORTH first, so calls after each menu rebuild leave a
		// single tool bar.
		BorderLayout layout = (BorderLayout) frame.getContentPane().getLayout();
		if (layout.getLayoutComponent(BorderLayout.NORTH) != null)
			frame.getContentPane().remove(layout.getLayoutComponent(BorderLayout.NORTH));
		frame.getContentPane().add(menuManager.getToolBar(), BorderLayout.NORTH);
		frame.getRootPane().revalidate();
	}

	/** Shows the open proposal's forms (or an empty panel) and enables the actions that fit. */
	private void showProposal()
	{
		BorderLayout layout = (BorderLayout) frame.getContentPane().getLayout();
		// The previous CENTER panel is removed first so the frame holds one; the title gains the
		// long name and, once saved, the file name, such as frame title - long name - sealed.xml.
		if (layout.getLayoutComponent(BorderLayout.CENTER) != null)
			frame.getContentPane().remove(layout.getLayoutComponent(BorderLayout.CENTER));
		frame.getContentPane().add(openProposal == null ? new JPanel() : openProposal.getMainPanel(true), BorderLayout.CENTER);
		frame.setTitle(ResourceManager.getLabel(this, "frame_title")
				+ (openProposal == null ? "" : " - " + openProposal.getLongName() + (openFile == null ? "" : " - " + openFile.getName())));
		for (int i = 0; i < proposalActions.length; i++)
			menuManager.setActionEnabled(proposalActions[i], openProposal != null);
		// Insert also needs a type that accepts inserts, and the participant actions need a type
		// with participants.
		menuManager.setActionEnabled(insertAction, openProposal != null && openProposal.acceptInsert());
		for (int i = 0; i < formActions.length; i++)
			menuManager.setActionEnabled(formActions[i], openProposal != null && openProposal.hasParticipants());
		frame.getContentPane().validate();
		frame.repaint();
	}

	/** The working directory chosen at the first run (the key ring and logs are kept there). */
	private File getWorkingDirectory()
	{
		String dir = proposalManager.getAppParam().getWorkingDir();
		// An unset or empty working directory falls back to the current directory.
		return new File(dir == null || dir.equals("") ? "." : dir);
	}

	/** Sets the look and feel; false when this platform does not have it. */
	private boolean setLookAndFeel(String name)
	{
		// An unknown name returns false with nothing changed, and a class the platform lacks is
		// caught and also gives false; the frame is redrawn only once it exists, which it does not
		// during start.
		for (int i = 0; i < LOOK_AND_FEELS.length; i++)
			if (LOOK_AND_FEELS[i][0].equals(name))
			{
				try
				{
					UIManager.setLookAndFeel(LOOK_AND_FEELS[i][1] == null ? UIManager.getSystemLookAndFeelClassName() : LOOK_AND_FEELS[i][1]);
					if (frame != null)
						SwingUtilities.updateComponentTreeUI(frame);
					return true;
				}
				catch (Exception e)
				{
					return false;
				}
			}
		return false;
	}

	private void changeLookAndFeel(String name)
	{
		if (setLookAndFeel(name))
			userParameters.setPreferredLAF(name);
		else
		{
			showMessage(ResourceManager.getLabel(this, "lf_unsupported_title"), ResourceManager.getLabel(this, "lf_unsupported"), MSG_TYPE_WARNING);
			// The preferred name is kept on failure, so menus rebuilt from it move the radio
			// selection back to the preferred look and feel.
			menuManager = new MenuAndToolbarManager(this, buildHierarchy());
			showMenus();
			if (openProposal != null)
				openProposal.updateCurrentObject();
			showProposal();
		}
	}

	private void changeLanguage(String language)
	{
		// The locale is set before buildHierarchy, so the rebuilt menus take their labels and
		// selected language button from the new language; the choice goes to both the user's
		// parameters and PPTParam.
		Locale locale = new Locale(language);
		ResourceManager.setLocale(locale);
		HelpManager.chgLocale(locale);
		userParameters.setPreferredLanguage(language);
		proposalManager.getAppParam().setPrefLanguage(language);
		menuManager.setHierarchy(this, buildHierarchy());
		showMenus();
		if (openProposal != null)
			openProposal.updateCurrentObject();
		showProposal();
	}

	/**
	 * When the open proposal has changes, asks whether to save them; false when the user
	 * cancels, so that it stays open.
	 */
	private boolean closeProposal()
	{
		if (openProposal == null)
			return true;
		openProposal.updateCurrentObject();
		if (openProposal.hasChanged())
		{
			int answer = JOptionPane.showConfirmDialog(frame, ResourceManager.getLabel(this, "save_changes"),
					ResourceManager.getLabel(this, "save_changes_title"), JOptionPane.YES_NO_CANCEL_OPTION);
			// Cancel or closing the dialog keeps the proposal open, as does a failed or cancelled
			// save after Yes; Yes asks for a file when there is none, and No drops the changes.
			if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION)
				return false;
			if (answer == JOptionPane.YES_OPTION && !save(openFile == null))
				return false;
		}
		openProposal = null;
		openPlugin = null;
		openFile = null;
		showProposal();
		return true;
	}

	/** Saves the open proposal, asking for the file when askFile or when it has none. */
	private boolean save(boolean askFile)
	{
		File file = openFile;
		// The chooser starts in the last used directory with the current file preselected, and
		// overwriting an existing file needs a Yes; the remembered directory moves only after a
		// successful write.
		if (askFile || file == null)
		{
			JFileChooser chooser = new JFileChooser(getLastUsedDirectory());
			if (file != null)
				chooser.setSelectedFile(file);
			if (chooser.showSaveDialog(frame) != JFileChooser.APPROVE_OPTION)
				return false;
			file = chooser.getSelectedFile();
			if (file.exists() && JOptionPane.showConfirmDialog(frame, ResourceManager.getLabel(RES_FILE, "SAVE_FILE_EXIST_WRN"),
					ResourceManager.getLabel(RES_FILE, "SAVE_FILE_EXIST"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
				return false;
		}
		try
		{
			writeProposal(file);
		}
		catch (IOException e)
		{
			showMessage(ResourceManager.getLabel(this, "save_error_title"), e.toString(), MSG_TYPE_ERROR);
			return false;
		}
		setLastUsedDirectory(file.getParentFile());
		return true;
	}

	/**
	 * Writes the open proposal to the file as SealWizard.saveProposal does, the root tagged with
	 * its plug-in's name, version and patch, and makes it the proposal's file.
	 */
	void writeProposal(File file) throws IOException
	{
		// openPlugin must be set, since the root takes its name, version and patch; openFile is
		// set before showProposal so the title shows it, and the changed flag is cleared last.
		openProposal.updateCurrentObject();
		XmlDocument doc = new XmlDocument();
		Element root = (Element) openProposal.save(doc);
		root.setAttribute("name", openPlugin.getProposalTypeName());
		root.setAttribute("version", openPlugin.getVersionNumber());
		root.setAttribute("patch", openPlugin.getBugFixNumber());
		doc.appendChild(root);
		try (FileOutputStream out = new FileOutputStream(file))
		{
			doc.write(out);
		}
		openFile = file;
		openProposal.setFileName(file);
		showProposal();
		openProposal.setChanged(false);
	}

	private void setOpenProposal(ProposalType proposal, PluginDescription plugin, File file)
	{
		openProposal = proposal;
		openPlugin = plugin;
		openFile = file;
		proposal.setFileName(file);
		showProposal();
	}

	/** Opens a new proposal of the plug-in's type. */
	void newProposal(PluginDescription plugin) throws Exception
	{
		ProposalType proposal = pluginManager.getInstance(plugin);
		proposal.init();
		// The creation date is set before setChanged(false), so an untouched new proposal closes
		// without asking to save.
		proposal.getProposalHeader().setCreationDate(ResourceManager.formatDate(new Date()));
		proposal.setChanged(false);
		setOpenProposal(proposal, plugin, null);
	}

	/**
	 * Opens the proposal of the file; an old serialized proposal is converted and opens without a
	 * file, to be saved anew.
	 */
	void openProposal(File file) throws Exception
	{
		ProposalDescription description = ProposalUtil.getProposal(file, pluginManager, new PrintWriter(new StringWriter()), this, this);
		// A legacy proposal opens with no file and marked changed, so Save asks for a file and
		// closing it offers to save.
		setOpenProposal(description.proposal, description.loader, description.legacyProposal ? null : file);
		if (description.legacyProposal)
			description.proposal.setChanged(true);
	}

	ProposalType getOpenProposal()
	{
		return openProposal;
	}

	PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public void handleFileNew(EventObject e)
	{
		if (!closeProposal())
			return;
		// With no plug-in installed only a message is shown; a cancelled type choice gives null
		// and nothing opens.
		PluginDescription[] plugins = pluginManager.getAvailablePlugins();
		if (plugins.length == 0)
		{
			showMessage(ResourceManager.getLabel(RES_FILE, "PTY_DLG_TITLE"), ResourceManager.getLabel(RES_FILE, "PTY_DLG_NOPROPOSAL")
					+ "\n" + ResourceManager.getLabel(RES_FILE, "PTY_DLG_NOPROPOSAL2"), MSG_TYPE_INFORMATION);
			return;
		}
		ProposalTypeChoiceDlg dialog = new ProposalTypeChoiceDlg(frame, plugins);
		dialog.setVisible(true);
		PluginDescription chosen = dialog.getSelectedProposalType();
		dialog.dispose();
		if (chosen == null)
			return;
		try
		{
			// The wait cursor is cleared in finally, so a failed creation does not leave it on.
			setWaitCursor(true);
			newProposal(chosen);
		}
		catch (Exception ex)
		{
			showMessage(ResourceManager.getLabel(this, "new_error_title"), ex.toString(), MSG_TYPE_ERROR);
		}
		finally
		{
			setWaitCursor(false);
		}
	}

	public void handleFileOpen(EventObject e)
	{
		if (!closeProposal())
			return;
		JFileChooser chooser = new JFileChooser(getLastUsedDirectory());
		if (chooser.showOpenDialog(frame) != JFileChooser.APPROVE_OPTION)
			return;
		File file = chooser.getSelectedFile();
		// The directory is remembered as soon as a file is picked, even when opening it then
		// fails; each known failure gets its own message, and any other shows the exception text.
		setLastUsedDirectory(file.getParentFile());
		try
		{
			setWaitCursor(true);
			openProposal(file);
		}
		catch (NotProToolFileException ex)
		{
			showMessage(ResourceManager.getLabel(this, "open_error_title"), ResourceManager.getLabel(this, "open_not_protool"), MSG_TYPE_ERROR);
		}
		catch (PluginNotInstalledException ex)
		{
			showMessage(ResourceManager.getLabel(this, "open_error_title"), ResourceManager.getLabel(this, "open_no_plugin") + "\n" + ex.getMessage(), MSG_TYPE_ERROR);
		}
		catch (InvalidFileException ex)
		{
			showMessage(ResourceManager.getLabel(this, "open_error_title"), ResourceManager.getLabel(this, "open_unreadable") + "\n" + ex.getMessage(), MSG_TYPE_ERROR);
		}
		catch (Exception ex)
		{
			showMessage(ResourceManager.getLabel(this, "open_error_title"), ex.toString(), MSG_TYPE_ERROR);
		}
		finally
		{
			setWaitCursor(false);
		}
	}

	public void handleFileClose(EventObject e)
	{
		closeProposal();
	}

	public void handleFileInsert(EventObject e)
	{
		if (openProposal == null || !openProposal.acceptInsert())
			return;
		JFileChooser chooser = new JFileChooser(getLastUsedDirectory());
		if (chooser.showOpenDialog(frame) != JFileChooser.APPROVE_OPTION)
			return;
		try
		{
			insertProposal(chooser.getSelectedFile());
		}
		catch (Exception ex)
		{
			// The message joins the refusal text with either the not-ProTool text or the
			// exception's own message.
			showMessage(ResourceManager.getLabel(this, "insert_error_title"), ResourceManager.getLabel(this, "insert_refused") + "\n"
					+ (ex instanceof NotProToolFileException ? ResourceManager.getLabel(this, "open_not_protool") : ex.getMessage()), MSG_TYPE_ERROR);
		}
	}

	/** Saves the open proposal, or the key ring when the event comes from the certificate manager. */
	public void handleFileSave(EventObject e)
	{
		// An event whose source is a CertificateManager stores the key ring instead; any other
		// event, or null, saves the proposal.
		if (e != null && e.getSource() instanceof CertificateManager)
		{
			try
			{
				keyRing.storeToFile();
			}
			catch (IOException ex)
			{
				showMessage(ResourceManager.getLabel(this, "keyring_error_title"), ex.toString(), MSG_TYPE_ERROR);
			}
			return;
		}
		if (openProposal != null)
			save(false);
	}

	public void handleFileSaveAs(EventObject e)
	{
		if (openProposal != null)
			save(true);
	}

	public void handleFilePrint(EventObject e)
	{
		if (openProposal == null)
			return;
		if (!openProposal.canBePrinted())
		{
			showMessage(ResourceManager.getLabel(RES_FILE, "PRN_DLG_TITLE"), ResourceManager.getLabel(this, "print_not_possible"), MSG_TYPE_INFORMATION);
			return;
		}
		JFileChooser chooser = new JFileChooser(getLastUsedDirectory());
		// The suggested name replaces the file's last extension, so budget.xml gives budget.pdf
		// and a.b.c gives a.b.pdf; an unsaved proposal suggests proposal.pdf.
		chooser.setSelectedFile(new File(getLastUsedDirectory(), (openFile == null ? "proposal" : openFile.getName().replaceFirst("\\.[^.]*$", "")) + ".pdf"));
		if (chooser.showSaveDialog(frame) != JFileChooser.APPROVE_OPTION)
			return;
		setLastUsedDirectory(chooser.getSelectedFile().getParentFile());
		openProposal.updateCurrentObject();
		openProposal.printInPdf(this, this, chooser.getSelectedFile());
	}

	public void handleFileProperties(EventObject e)
	{
		if (openProposal == null)
			return;
		Properties props = new Properties();
		props.setProperty("form.name", openPlugin.getProposalTypeName());
		props.setProperty("form.version", openPlugin.getVersionNumber());
		props.setProperty("form.bugfix", openPlugin.getBugFixNumber());
		props.setProperty("form.builddate", openPlugin.getBuildDate());
		props.setProperty("prop.creationdate", String.valueOf(openProposal.getProposalHeader().getCreationDate()));
		props.setProperty("prop.modificationdate", String.valueOf(openProposal.getProposalHeader().getModificationDate()));
		PropertiesBox box = new PropertiesBox(frame, ResourceManager.getLabel(RES_FILE, "PROP_BOX_HEADER"), props);
		box.setVisible(true);
	}

	public void handleFileVerif(EventObject e)
	{
		if (openProposal == null)
			return;
		openProposal.updateCurrentObject();
		// checkData gets the working directory with a trailing separator, so work becomes work/
		// where the separator is a slash.
		Vector messages = openProposal.checkData(getWorkingDirectory().getPath() + File.separator);
		DisplayDialog.showDisplayDialog(frame, this, ResourceManager.getLabel(this, "verif_title"), messages);
	}

	/** Asks to save the open proposal, saves protool.ini and PPTParam.dat, and ends the program. */
	public void handleFileExit(EventObject e)
	{
		// A cancelled close stops the exit; a failure saving the user's parameters is printed and
		// shown, but PPTParam is still saved and the program still ends.
		if (!closeProposal())
			return;
		try
		{
			userParameters.save();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			showMessage(ResourceManager.getLabel(this, "save_error_title"), ex.toString(), MSG_TYPE_ERROR);
		}
		proposalManager.saveParam();
		frame.dispose();
		System.exit(0);
	}

	/** Inserts the participant's profile that the file holds into the open proposal. */
	void insertProposal(File file) throws Exception
	{
		ProposalDescription inserted = ProposalUtil.getProposal(file, pluginManager, new PrintWriter(new StringWriter()), this, this);
		// The other file's proposal is saved into a fresh XML document, and that node is handed to
		// insert; the open proposal is then marked changed.
		openProposal.insert(inserted.proposal.save(new XmlDocument()));
		openProposal.setChanged(true);
		showProposal();
	}

	/** Adds, removes, moves up or moves down a participant, as the action's label tells. */
	public void handleFormAction(EventObject e)
	{
		if (openProposal == null || !openProposal.hasParticipants())
			return;
		String command = ((ActionEvent) e).getActionCommand();
		// The action command is matched against the form actions' localized labels: the first
		// adds, the second removes, and any other moves the selection, up for the third's label
		// and down otherwise.
		if (command.equals(getLabel(this, formActions[0].getLabel())))
			openProposal.addParticipant();
		else if (command.equals(getLabel(this, formActions[1].getLabel())))
			openProposal.removeSelectedParticipant();
		else
			openProposal.moveSelectedParticipant(command.equals(getLabel(this, formActions[2].getLabel())));
		openProposal.setChanged(true);
	}

	public void handleCertificates(EventObject e)
	{
		CertificateManagerDialog.showCertificateManagerDialog(frame, certificateManager);
	}

	public void handleSealing(EventObject e)
	{
		if (openProposal == null)
			return;
		if (!openProposal.canBeSealed())
		{
			showMessage(ResourceManager.getLabel(RES_FILE, "SEAL_ACCESS_TITLE"), ResourceManager.getLabel(RES_FILE, "SEAL_ACCESS_MSG"), MSG_TYPE_INFORMATION);
			return;
		}
		SealWizard.run(frame, certificateManager, openProposal, openPlugin);
	}

	/** The plug-in manager: install and remove plug-ins. */
	public void handlePluginManager(EventObject e)
	{
		PluginViewer viewer = new PluginViewer(frame, this, pluginManager);
		viewer.setVisible(true);
	}

	/** Changes or clears the login name and password. */
	public void handleChangeLogin(EventObject e)
	{
		PPTParam param = proposalManager.getAppParam();
		// Cancel leaves the login as it is; clearing sets both hashes to the null hash, so start
		// skips the login next time, and otherwise the new hashes are stored; PPTParam is saved at
		// once.
		int result = LoginNamePasswordDlg.enterLoginNamePassword(frame, param.getLoginNameHash(), param.getLoginPasswordHash(), hasher);
		if (result == LoginNamePasswordDlg.LNP_CANCEL)
			return;
		if (result == LoginNamePasswordDlg.LNP_CLEAR_LOGIN)
		{
			param.setLoginNameHash(hasher.getNullHash());
			param.setLoginPasswordHash(hasher.getNullHash());
		}
		else
		{
			param.setLoginNameHash(LoginNamePasswordDlg.getNewNameHash());
			param.setLoginPasswordHash(LoginNamePasswordDlg.getNewPasswordHash());
		}
		proposalManager.saveParam();
	}

	public void handleLangFR(EventObject e)
	{
		changeLanguage("fr");
	}

	public void handleLangEN(EventObject e)
	{
		changeLanguage(UserParameters.LNG_ENGLISH);
	}

	public void handleLFSystem(EventObject e)
	{
		changeLookAndFeel(UserParameters.LAF_SYSTEM);
	}

	public void handleLFJava(EventObject e)
	{
		changeLookAndFeel(UserParameters.LAF_METAL);
	}

	public void handleLFMotif(EventObject e)
	{
		changeLookAndFeel(UserParameters.LAF_MOTIF);
	}

	public void handleLFWindows(EventObject e)
	{
		changeLookAndFeel(UserParameters.LAF_WINDOWS);
	}

	/** Opens the help window on the help set's home page. */
	public void handleHelp(EventObject e)
	{
		HelpManager.getHelp(ResourceManager.getHelpId(this, "help"));
		// The help button's listener is fired with the root pane as source, the pane to which
		// start tied the help ID.
		HelpManager.getHelpButtonActionListener().actionPerformed(new ActionEvent(frame.getRootPane(), ActionEvent.ACTION_PERFORMED, "help"));
	}

	public void handleAbout(EventObject e)
	{
		Properties props = new Properties();
		props.put("working_dir", getWorkingDirectory().getAbsolutePath());
		Aboutbox box = new Aboutbox(frame, ResourceManager.getLabel(this, "about_title"), props);
		box.setVisible(true);
	}

	public ProgressDialog getProgressDialog()
	{
		return progressDialog;
	}

	public void setWaitCursor(boolean status)
	{
		if (frame != null)
			frame.setCursor(status ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor());
	}

	public File getLastUsedDirectory()
	{
		String dir = userParameters.getLastUsedDirectory();
		// Without a remembered directory the working directory is used.
		return dir == null ? getWorkingDirectory() : new File(dir);
	}

	public void setLastUsedDirectory(File currentUsedDirectory)
	{
		// A null directory, as getParentFile gives for a bare file name, leaves the remembered one
		// unchanged.
		if (currentUsedDirectory != null)
			userParameters.setLastUsedDirectory(currentUsedDirectory.getAbsolutePath());
	}

	public String getLabel(Object callerComponent, String name)
	{
		return ResourceManager.getLabel(callerComponent, name);
	}

	public String getToolTip(Object callerComponent, String name)
	{
		return ResourceManager.getToolTip(callerComponent, name);
	}

	public char getMnemonic(Object callerComponent, String chr)
	{
		return ResourceManager.getMnemonic(callerComponent, chr);
	}

	public String getHelpId(Object callerComponent, String name)
	{
		return ResourceManager.getHelpId(callerComponent, name);
	}

	public ImageIcon getImageIcon(String name)
	{
		// A null name gives no icon rather than a lookup.
		return name == null ? null : ResourceManager.getImageIcon(name);
	}

	public Frame getMainFrame()
	{
		return frame;
	}

	public File getExtensionPath()
	{
		return new File(EXTENSION_PATH);
	}

	/** The plug-in of the open proposal, which may not be removed. */
	public PluginDescription[] getUsedExtensions()
	{
		// The open proposal's plug-in is the only one reported in use; with none open the array is
		// empty.
		return openPlugin == null ? new PluginDescription[0] : new PluginDescription[] { openPlugin };
	}

	public UserParameters getUserParameters()
	{
		return userParameters;
	}

	public void showMessage(String title, String message, int type)
	{
		// Any type other than error or warning shows as information.
		JOptionPane.showMessageDialog(frame, message, title, type == MSG_TYPE_ERROR ? JOptionPane.ERROR_MESSAGE
				: type == MSG_TYPE_WARNING ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
	}

	public boolean getDecision(String title, String message, boolean defaultValue)
	{
		// defaultValue picks the preselected button and is returned when the dialog is closed
		// without a choice; otherwise true means the first option, Yes.
		Object[] options = { UIManager.getString("OptionPane.yesButtonText"), UIManager.getString("OptionPane.noButtonText") };
		int answer = JOptionPane.showOptionDialog(frame, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
				null, options, options[defaultValue ? 0 : 1]);
		return answer == JOptionPane.CLOSED_OPTION ? defaultValue : answer == 0;
	}
}
