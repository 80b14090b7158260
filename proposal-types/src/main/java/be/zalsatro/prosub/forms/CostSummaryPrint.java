package be.zalsatro.prosub.forms;

import java.util.Vector;

/**
 * The print object of the cost summaries: their participants print as their tab shows them
 * (CostSummaryGUI.getRows), a box a column, found under the form's class, the field and the
 * column's getter, whose text is the column's values, one a line, the total last. The boxes
 * continue on copies of their page together, so that the rows stand level.
 */
public class CostSummaryPrint extends FormPrint {

	private final String[] columns;

	public CostSummaryPrint(ProposalForm pf, String[] columns) {
		super(pf);
		this.columns = columns;
	}

	public int getPrintNumber(FieldDescription fd) {
		return columns.length;
	}

	public String getParamKey(FieldDescription fd, Object val, int no) {
		return getParamKey(fd, val) + "." + columns[no];
	}

	public String getText(FieldDescription fd, Object val, int no) {
		Vector rows = CostSummaryGUI.getRows((Vector) val, columns);
		StringBuffer text = new StringBuffer();
		for (int r = 0; r < rows.size(); r++) {
			Object cell = ((Object[]) rows.elementAt(r))[no];
			// An empty cell is a no-break space: the font trims a box's text, which would lift
			// the lines below an empty first one.
			text.append(cell == null || cell.toString().equals("") ? "\u00a0" : cell.toString()).append('\n');
		}
		return text.toString();
	}
}
