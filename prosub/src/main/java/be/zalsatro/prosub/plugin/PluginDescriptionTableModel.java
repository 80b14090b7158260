/*
 * Adapts an array of PluginDescription objects to a Swing table with four string columns: proposal
 * type name, version, bug fix number and build date. The headers are read once through
 * ResourceManager from the ProTool resource file. setData swaps the array and fires a full
 * data-changed event so that attached tables redraw.
 */
package be.zalsatro.prosub.plugin;

import be.zalsatro.prosub.managers.ResourceManager;

import javax.swing.table.AbstractTableModel;

public class PluginDescriptionTableModel extends AbstractTableModel
{
	private static final String RES_FILE="ProTool"; 
	private PluginDescription[] pluginToShow;
	private String[] columnNames= {ResourceManager.getLabel(RES_FILE,"PDESC_PROP_TYPE_NAME"),
								   ResourceManager.getLabel(RES_FILE,"PDESC_VERSION_NUMBER"),
								   ResourceManager.getLabel(RES_FILE,"PDESC_BUG_FIX_NUMBER"),
								   ResourceManager.getLabel(RES_FILE,"PDESC_BUILDDATE")} ; 
	
	public PluginDescriptionTableModel(PluginDescription[] pdesc)
	{
		pluginToShow = pdesc;
	}
	
	
	public PluginDescription getRow(int row)
	{
		return pluginToShow[row];
	}
	
	public void setData(PluginDescription[] data)
	{
		pluginToShow=data;
		// Without this event, an attached JTable would keep showing the old rows and row count.
		fireTableDataChanged();
	}
	
	
    public int getColumnCount() 
    {
        return columnNames.length;
    }

    public int getRowCount() 
    {
        return pluginToShow.length;
    }
    
    public String getColumnName(int col) 
    {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col) 
    {
        // Column indexes follow the order of columnNames, and any other index gives null.
        switch(col)
        {
        	case 0: return pluginToShow[row].getProposalTypeName();
        	case 1: return pluginToShow[row].getVersionNumber(); 
        	case 2: return pluginToShow[row].getBugFixNumber();
       		case 3: return pluginToShow[row].getBuildDate(); 
        }
        return null;
    }

    /*
     * All columns hold strings.
     */
    public Class getColumnClass(int c) 
    {
        return String.class;
    }

	
}
