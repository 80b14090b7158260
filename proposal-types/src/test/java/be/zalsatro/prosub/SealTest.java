/*
 * Checks the sealing wizard end to end, and one edit of its file table. The first test builds a
 * key ring holding the user's private key and imported certificate chain. It then creates and
 * saves an RTD proposal through Main and runs SealWizard on the event thread, while a daemon
 * thread answers each dialog the wizard shows. Afterwards it unpacks the output, decrypts it with
 * the receiving side's key, verifies the signature and reads flat.dat and validation.pdf.
 * ProposalFilesTest.start must run before Main is used and close after it; collect and click find
 * only components that are showing.
 */
package be.zalsatro.prosub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import be.zalsatro.prosub.components.certificates.MultiStoresHolder;
import be.zalsatro.prosub.components.certificates.PKS;
import be.zalsatro.prosub.components.certificates.StoresHolder;
import be.zalsatro.prosub.managers.CertificateManager;
import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.plugin.PluginDescription;
import be.zalsatro.prosub.proposals.ProposalType;
import be.zalsatro.prosub.st.CertificateSelectionPanel;
import be.zalsatro.prosub.st.FileInfo;
import be.zalsatro.prosub.st.SChooseFilePanel;
import be.zalsatro.prosub.st.SOutputDirPanel;
import be.zalsatro.prosub.st.SealWizard;
import be.zalsatro.prosub.st.security.BasicCryptoUtilities;
import be.zalsatro.prosub.util.ProsubUtils;
import prinevo.keygen.RSAPrivateKeyHolder;
import prinevo.utils.coders.DERCoder;
import prinevo.utils.pkcs.PKCS_8;

/**
 * A saved RTD proposal sealed through the wizard by a user whose class 2 certificate (the
 * certificate class in its IA5 extension) was imported: the receiving side opens it with the key
 * of certif/ec.p7c that only the tests hold. The certificate was made once by keytool, as
 * X509Test's (ks.p12 with a CA and jane; jane.cer, issued by the CA for 100 years with
 * -ext 1.3.6.1.4.1.4144.1.1=1607436C6173732032), and is kept in src/test/resources: new keys
 * may hold bytes that the decoder reads as an explicit tag, and the import then fails.
 */
class SealTest
{
	/**
	 * The one password for the PKCS12 file, the key ring's private key store, the certificate
	 * import and the wizard's password prompt; all four must match.
	 */
	private static final String PASSWORD = "secret12";

	/**
	 * Every file the test writes goes here, the key ring included, so each run starts without one.
	 */
	@TempDir
	Path dir;

	/** A user of the key ring with a class 2 certificate, imported as the certificate manager imports a .p7c. */
	private CertificateManager userWithCertificate() throws Exception
	{
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream("../../src/test/resources/ks.p12"))
		{
			store.load(in, PASSWORD.toCharArray());
		}
		CertificateFactory factory = CertificateFactory.getInstance("X.509");
		X509Certificate jane = (X509Certificate) factory.generateCertificate(Files.newInputStream(Path.of("../../src/test/resources/jane.cer")));
		File p7c = dir.resolve("jane.p7c").toFile();
		// The .p7c to import is a PKCS7 certificate path, ordered user certificate first and then
		// the CA that issued it.
		Files.write(p7c.toPath(), factory.generateCertPath(List.of(jane, (X509Certificate) store.getCertificate("ca"))).getEncoded("PKCS7"));

		new BasicCryptoUtilities();
		CertificateManager manager = new CertificateManager(MultiStoresHolder.createMultiStoreHolder(dir.resolve("ring.ats").toFile()));
		StoresHolder holder = manager.getAStoresHolder(null, "jane");
		PKS keys = new PKS(PASSWORD);
		// The key's PKCS#8 encoding is DER-decoded into the key library's RSA holder, the type
		// PKS.add is given.
		keys.add((RSAPrivateKeyHolder) PKCS_8.decodePrivateKeyInfo(DERCoder.decode(store.getKey("jane", PASSWORD.toCharArray()).getEncoded())));
		holder.setPrivateKeyStore(keys);
		manager.importPersonalCertificateFromP7CFile(p7c, "jane", PASSWORD);
		return manager;
	}

	@Test
	void sealedRtdProposalOpensWithTheReceivingSidesKey() throws Exception
	{
		ProposalFilesTest.start();
		// The wizard reads the receiving side's certificate from certif under the working
		// directory, so the installed folder is copied there first.
		ProposalFilesTest.copy(new File("../../../prosub/src/install/certif"), new File("certif"));
		CertificateManager manager = userWithCertificate();
		File annex = dir.resolve("annex.txt").toFile();
		Files.writeString(annex.toPath(), "Workplan");

		Main main = ProposalFilesTest.main;
		PluginDescription rtd = ProposalFilesTest.plugin("RTD Projects - Proposal Submission Form");
		main.newProposal(rtd);
		ProposalType proposal = main.getOpenProposal();
		// Form 0 gets the acronym and form 2 the date; both come back as flat.dat fields below.
		ProposalFilesTest.set(proposal.getForm(0), "setProposalAcronym", "SEALED");
		Date date = new SimpleDateFormat("dd/MM/yyyy").parse("24/12/2026");
		ProposalFilesTest.set(proposal.getForm(2), "setDate", date);
		main.writeProposal(dir.resolve("sealed.xml").toFile());

		File out = dir.resolve("out").toFile();
		Thread user = new Thread(() -> answerWizard(annex, out));
		user.setDaemon(true);
		user.start();
		boolean[] sealed = new boolean[1];
		// invokeAndWait holds the test thread until the wizard returns; the wizard's modal dialogs
		// run their own event loop, which lets the answering thread's invokeAndWait calls reach
		// them meanwhile.
		SwingUtilities.invokeAndWait(() -> sealed[0] = SealWizard.run(main.getMainFrame(), manager, proposal, rtd));
		// Interrupting wakes the answering thread from its sleep, which ends its loop.
		user.interrupt();
		// Closing comes before the assertion, so a wizard that returns false still leaves the
		// shared setup closed.
		ProposalFilesTest.close();
		assertTrue(sealed[0]);

		File sealing = new File(out, "Sealing");
		File contents = new File(sealing, "contents");
		assertEquals(List.of("annex.txt", "flat.dat", "proposal.xml"), sorted(contents.list()));
		assertEquals(List.of("contents", "proposal.zip", "validation.pdf", "validation.zip"), sorted(sealing.list()));

		// proposal.zip: a 54-byte header and the 13-byte footer around the encrypted zip
		byte[] wrapped = Files.readAllBytes(new File(sealing, "proposal.zip").toPath());
		assertEquals("+++PROTOOL+++", new String(wrapped, wrapped.length - 13, 13, "8859_1"));
		// Cutting 54 bytes from the front and 13 from the back leaves the encrypted zip; a
		// 1000-byte file, for example, keeps bytes 54 up to 987.
		List<String> names = unzip(Arrays.copyOfRange(wrapped, 54, wrapped.length - 13), dir.resolve("encrypted").toFile());
		assertEquals(List.of("crypting.der", "yfp", "yk"), sorted(names.toArray(new String[0])));
		File signed = dir.resolve("signed.zip").toFile();
		// yfp is decrypted with 3DES using yk and the receiving side's private key from
		// ec-key.der; the result is another zip.
		BasicCryptoUtilities.decrypt3DES(dir.resolve("encrypted/yfp").toFile(), signed, dir.resolve("encrypted/yk").toFile(),
				PKCS_8.decodePrivateKeyInfo(DERCoder.decode(Files.readAllBytes(new File("../../src/test/resources/ec-key.der").toPath()))));
		File opened = dir.resolve("signed").toFile();
		unzip(Files.readAllBytes(signed.toPath()), opened);
		// The signature over cupof.zip must verify against the certificate packed beside it, and
		// cupof.zip must hold the same three files as the contents folder.
		assertTrue(BasicCryptoUtilities.verifyRSAwithMD5Signature(new File(opened, "cupof.zip"), new File(opened, "signature"),
				CertificateManager.getCertificateFromX509File(new File(opened, "personc.der"))));
		assertEquals(List.of("annex.txt", "flat.dat", "proposal.xml"), sorted(unzip(Files.readAllBytes(new File(opened, "cupof.zip").toPath()), dir.resolve("clear").toFile()).toArray(new String[0])));

		// flat.dat: the summary's and the coordinator's records, their values at the layout's places
		String[] records = new String(Files.readAllBytes(dir.resolve("clear/flat.dat")), "8859_1").split("\n");
		assertEquals(3, records.length, "the file header, the summary and the coordinator");
		// The acronym's field is 27 characters wide in the layout, so SEALED comes back followed
		// by 21 spaces.
		assertEquals(padded("SEALED", 27), field(records[1], "1", "proposal_acronym"));
		assertEquals("24/12/2026", field(records[2], "2", "date"));

		String validation = new String(Files.readAllBytes(new File(sealing, "validation.pdf").toPath()), "8859_1");
		assertTrue(validation.contains("annex.txt"));
		// The checksum of the contents folder's proposal.xml is printed in lowercase hexadecimal,
		// as Long.toString with radix 16 writes it.
		assertTrue(validation.contains("Proposal CRC: " + Long.toString(ProsubUtils.computeCheckSum(new File(contents, "proposal.xml")), 16)));
	}

	private static String padded(String value, int width)
	{
		// Left-justifies value in width characters; a longer value is not cut.
		return String.format("%-" + width + "s", value);
	}

	/** The field's text in a record, by the places the RTD plug-in's layout gives (after the 100-character record header). */
	private static String field(String record, String pageType, String name) throws Exception
	{
		// Records begin with a 100-character header, so the first field of the page type starts at
		// offset 100.
		int offset = 100;
		for (String line : Files.readAllLines(new File("../../src/plugins/pt_rtd/FF_RTD.properties").toPath()))
		{
			// Layout lines read as page type, field name and width; comments, blank lines and
			// other page types are skipped and do not move the offset.
			String[] words = line.trim().split("\\s+");
			if (line.startsWith("#") || !words[0].equals(pageType))
				continue;
			// Each earlier field of the page type adds its width; widths 10 and 5 before the
			// target, for example, put it at offset 115.
			int width = Integer.parseInt(words[2]);
			if (words[1].equals(name))
				return record.substring(offset, offset + width);
			offset += width;
		}
		// A name absent from the layout fails the test with the name as message.
		throw new AssertionError(name);
	}

	private static List<String> sorted(String[] names)
	{
		// A null array, as File.list returns for a missing directory, ends in a
		// NullPointerException here; sort(null) uses natural String order.
		List<String> list = new ArrayList<>(Arrays.asList(names));
		list.sort(null);
		return list;
	}

	private static List<String> unzip(byte[] zip, File to) throws Exception
	{
		// Entries are written flat under to by their names, and the names are returned in archive
		// order.
		to.mkdirs();
		List<String> names = new ArrayList<>();
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip)))
		{
			for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry())
			{
				names.add(e.getName());
				try (FileOutputStream o = new FileOutputStream(new File(to, e.getName())))
				{
					in.transferTo(o);
				}
			}
		}
		return names;
	}

	/** A file removed while its cell is being edited leaves the next row's file as it was. */
	@Test
	void removingTheEditedFileKeepsTheNextOne() throws Exception
	{
		// The whole test runs on the event thread, since it creates, edits and clicks Swing
		// components.
		SwingUtilities.invokeAndWait(() -> {
			SChooseFilePanel panel = new SChooseFilePanel(null);
			JFrame frame = new JFrame();
			frame.add(panel);
			frame.pack();
			// The frame is shown because collect keeps only components that are showing.
			frame.setVisible(true);
			panel.receiveFocus();
			Vector files = (Vector) panel.getObjects()[0];
			files.add(new FileInfo("/annexes/a.txt"));
			files.add(new FileInfo("/annexes/b.txt"));
			List<Component> shown = new ArrayList<>();
			collect(panel, shown);
			for (Component c : shown)
				if (c instanceof JTable)
				{
					((JTable) c).setRowSelectionInterval(1, 1);
					((JTable) c).editCellAt(1, 0);
				}
			click(shown, ResourceManager.getLabel("ProTool", "remove_blabel"));
			panel.stopEditing();
			frame.dispose();
			assertEquals(2, files.size());
			assertEquals("b.txt", ((FileInfo) files.get(1)).getFile().getName());
		});
	}

	/**
	 * Answers the wizard as a user does: Next past the disclaimer, the first certificate, one file
	 * added, the output directory, I agree, then the key store's password and the final OK.
	 */
	private static void answerWizard(File annex, File out)
	{
		String next = ResourceManager.getLabel("ProTool", "BUT_NEXT"), finish = ResourceManager.getLabel("ProTool", "BUT_FINISH");
		try
		{
			while (!Thread.currentThread().isInterrupted())
			{
				// Every 300 ms the last showing JDialog in Window.getWindows order is answered on
				// the event thread.
				Thread.sleep(300);
				SwingUtilities.invokeAndWait(() -> {
					JDialog newest = null;
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && w.isShowing())
							newest = (JDialog) w;
					if (newest != null)
						answer(newest, annex, out, next, finish);
				});
			}
		}
		catch (InterruptedException e)
		{
			// sealing is over
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static void answer(JDialog dialog, File annex, File out, String next, String finish)
	{
		List<Component> shown = new ArrayList<>();
		// The scan follows collect's depth-first order; the chooser, password, Add... and
		// radio-button branches end it, while the certificate and output-directory branches only
		// fill in values and let it go on.
		collect(dialog.getContentPane(), shown);
		for (Component c : shown)
		{
			if (c instanceof JFileChooser)
			{
				((JFileChooser) c).setSelectedFile(annex);
				((JFileChooser) c).approveSelection();
				return;
			}
			if (c instanceof JPasswordField)
			{
				((JPasswordField) c).setText(PASSWORD);
				click(shown, javax.swing.UIManager.getString("OptionPane.okButtonText"));
				return;
			}
			if (c instanceof CertificateSelectionPanel)
				for (Component t : shown)
					if (t instanceof JTable && ((JTable) t).getRowCount() == 1 && ((JTable) t).getColumnCount() == 2)
						((JTable) t).setRowSelectionInterval(0, 0);
			if (c instanceof SChooseFilePanel)
				for (Component t : shown)
					if (t instanceof JTable && ((JTable) t).getRowCount() < 2)
					{
						SwingUtilities.invokeLater(() -> click(shown, "Add..."));
						return;
					}
			if (c instanceof SOutputDirPanel)
				for (Component t : shown)
					if (t instanceof JTextField)
						((JTextField) t).setText(out.getPath());
			// The first radio button found is selected and the scan stops.
			if (c instanceof JRadioButton)
			{
				((JRadioButton) c).setSelected(true);
				break;
			}
		}
		// Next, Finish and OK are each pressed when an enabled button with that text is showing;
		// they run later so a click that opens a modal dialog does not block the answering
		// thread's invokeAndWait.
		SwingUtilities.invokeLater(() -> {
			click(shown, next);
			click(shown, finish);
			click(shown, "OK");
		});
	}

	private static void collect(Container container, List<Component> shown)
	{
		// Descends depth first, skipping any component that is not showing together with
		// everything inside it.
		for (Component c : container.getComponents())
			if (c.isShowing())
			{
				shown.add(c);
				if (c instanceof Container)
					collect((Container) c, shown);
			}
	}

	private static void click(List<Component> shown, String label)
	{
		// Presses the first enabled button whose text equals label exactly; with none, nothing
		// happens.
		for (Component c : shown)
			if (c instanceof AbstractButton && label.equals(((AbstractButton) c).getText()) && c.isEnabled())
			{
				((AbstractButton) c).doClick();
				return;
			}
	}
}
