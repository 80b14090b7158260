package be.zalsatro.prosub.forms;

import be.zalsatro.prosub.managers.ResourceManager;
import be.zalsatro.prosub.util.ProsubUtils;

import java.awt.BorderLayout;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The cost summary of a proposal: a row a participant (the coordinator first), with the values
 * the column getters give of its object, and a last row with the totals of the number columns.
 * The column titles come from the bundle CostSummaryGUI_RES, keyed by the getter names.
 */
public class CostSummaryGUI extends ProposalGUI {

	/** The participant's number, role, short name, total costs and requested contribution. */
	public static final String[] PARTICIPANT_COLUMNS = { "getparticipant_number", "getparticipant_role", "getshort_name",
		"getTotalCosts", "getRequestedContribution" };

	private final String[] columns;
	private final DefaultTableModel model;
	private Vector participants;

	public CostSummaryGUI(ProposalForm form, String[] columns) {
		super(form);
		this.columns = columns;
		String[] titles = new String[columns.length];
		for (int i = 0; i < columns.length; i++)
			titles[i] = ResourceManager.getLabel(this, columns[i]);
		model = new DefaultTableModel(titles, 0) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		setLayout(new BorderLayout());
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
	}

	public Vector getParticipants() {
		return participants;
	}

	/** Shows the participants; the last entry of the vector is the total line. */
	public void setParticipants(Vector participants) {
		this.participants = participants;
		model.setRowCount(0);
		Vector rows = getRows(participants, columns);
		for (int r = 0; r < rows.size(); r++)
			model.addRow((Object[]) rows.elementAt(r));
	}

	/**
	 * The rows that the table shows and the cost summary prints: a row a participant, with the
	 * values the column getters give of its object, and the total line in place of the vector's
	 * last entry.
	 */
	public static Vector getRows(Vector participants, String[] columns) {
		Vector rows = new Vector();
		long[] totals = new long[columns.length];
		boolean[] numbers = new boolean[columns.length];
		for (int p = 0; p < participants.size() - 1; p++) {
			ProposalObject object = ((ProposalForm) participants.elementAt(p)).getObject();
			Object[] row = new Object[columns.length];
			for (int c = 0; c < columns.length; c++) {
				try {
					Method getter = ProsubUtils.findMethod(object, columns[c]);
					row[c] = getter.invoke(object, (Object[]) null);
				} catch (Exception e) {
					row[c] = null;
				}
				if (c > 0 && row[c] instanceof Number) {
					totals[c] += ((Number) row[c]).longValue();
					numbers[c] = true;
				}
			}
			rows.addElement(row);
		}
		Object[] totalRow = new Object[columns.length];
		totalRow[0] = ResourceManager.getLabel("CostSummaryGUI", "total");
		for (int c = 1; c < columns.length; c++)
			totalRow[c] = numbers[c] ? new Long(totals[c]) : null;
		rows.addElement(totalRow);
		return rows;
	}
}
