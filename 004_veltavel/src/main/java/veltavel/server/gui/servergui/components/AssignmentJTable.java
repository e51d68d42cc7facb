/*
 * Swing table listing assignments from its own AssignmentTableModel, with single-row selection,
 * custom cell shading and per-column tooltips. Lookups by unique ID parse the given string into an
 * Integer and compare it with each assignment's id. When a selection settles on a row,
 * valueChanged stores that row's assignment in the static EduAssignmentHelper.selectedAssignment
 * and enables the GUI's modify and remove assignment buttons.
 */
package veltavel.server.gui.servergui.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;

import veltavel.server.EduAssignment;
import veltavel.server.EduAssignmentHelper;
import veltavel.server.gui.servergui.EduServerGui;

import unnamed.de;

public class AssignmentJTable extends JTable {
    public static final String TABLE_CLIENT_NAME = "jxtableLeft";
    public static final String TABLE_SERVER_NAME = "jxtableRight";
    public static final String TABLE_TRAFFIC_NAME = "trafficTable";
    private AssignmentTableModel datamodel = new AssignmentTableModel();
    private String tableName = "test";
    private EduServerGui serverGui;

    public AssignmentJTable(EduServerGui serverGui) {
        super();
        setModel(datamodel);
        this.serverGui = serverGui;
        setStylesForTable();
        setAdditionalTableFormatting();
        addActionListeners();
    }

    /**
     * Additional formatting for table models
     */
    private void setAdditionalTableFormatting() {
        /*
         * Only full rows can be selected in table model
         */
        setRowSelectionAllowed(true);
        setColumnSelectionAllowed(false);

        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // UIManager holds application-wide defaults, so this tooltip colour applies beyond this
        // table to tooltips whose UI reads it later.
        UIManager.put("ToolTip.background", new Color(210, 230, 247));
    }

    public boolean setAssignmentSelected(String uniqueID) {
        try {
            List<EduAssignment> assignments = datamodel.getAssignments();
            for (int i = 0; i < assignments.size(); i++) {
                // A non-numeric uniqueID throws NumberFormatException here; the catch below prints
                // it and the method returns false.
                if (assignments.get(i).id == Integer.valueOf(uniqueID)) {
                    setRowSelectionInterval(i, i);
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            System.out.println("Error selecting row: " + e);
            e.printStackTrace();
        }
        return false;
    }

    public EduAssignment getSelectedAssignment() {
        try {
            // With nothing selected getSelectedRow() is -1, so the list lookup throws and the
            // catch returns null.
            return (EduAssignment) datamodel
                    .getAssignment(convertRowIndexToModel(getSelectedRow()));
        } catch (Exception e) {
            return null;
        }
    }

    public boolean deleteAssignmentWithUniqueID(String uniqueID) {
        EduAssignment deletableMap = null;
        // Unlike setAssignmentSelected, a non-numeric uniqueID throws NumberFormatException to the
        // caller here; when several assignments share the ID, the last match is the one removed.
        for (EduAssignment map : datamodel.getAssignments())
            if (map.id == Integer.valueOf(uniqueID))
                deletableMap = map;
        if (deletableMap == null)
            return false;
        // The model's live list is changed directly, so no table-model event is fired for this
        // removal.
        datamodel.getAssignments().remove(deletableMap);
        return true;
    }

    public EduAssignment getMapInTableRow(int row) {
        return datamodel.getAssignment(convertRowIndexToModel(row));
    }

    private void addActionListeners() {
    }

    public AssignmentTableModel getDataModel() {
        return datamodel;
    }

    /**
     * Every cell gets black text and a 2-pixel grey (214,217,223) bottom border. A selected row
     * takes that grey as background. Column 0 wraps the border with a 1-pixel black left edge and
     * column 2 with a grey one. Unselected rows use a lighter grey (242,242,242).
     */
    @Override
    public java.awt.Component prepareRenderer(TableCellRenderer renderer,
                                              int rowIndex, int vColIndex) {
        Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
        JComponent jc = (JComponent) c;
        jc.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, new Color(214,217,223))); //middle border
        jc.setForeground(Color.black);

        if (isRowSelected(rowIndex)) {
            // Row in Table is selected
            c.setBackground(new Color(214,217,223));
            if (vColIndex == 0) {
                jc.setBorder(new CompoundBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Color.BLACK),BorderFactory.createMatteBorder(0, 0, 2, 0, new Color(214,217,223))));
            }
            if (vColIndex == 2) {
                jc.setBorder(new CompoundBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, new Color(214,217,223)),BorderFactory.createMatteBorder(0, 0, 2, 0, new Color(214,217,223))));
            }
        } else {
            // Row in Table is not selected
            c.setBackground(new Color(242, 242, 242));
        }
        return c;
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        int row = rowAtPoint(event.getPoint());
        // Returning null when the pointer is below the last row shows no tooltip; other text is
        // prefixed with <html> so Swing renders it as HTML.
        if (row < 0)
            return null;
        return "<html>" + (String) getToolTipBasedOnColumn(row, columnAtPoint(event.getPoint()));
    }

    /**
     * Column 1 shows a translated label followed by the completers string. Every other column,
     * including -1 when the pointer is past the last column, shows the assignment description. The
     * row is used directly as a model index.
     */
    public Object getToolTipBasedOnColumn(int row, int column) {
        Object value = new Object();
        if(column==1) {
            value = de.a().a("AssignmentJTable.Completers:") + datamodel.getAssignment(row).getCompletersAsString();
        } else {
            value = datamodel.getAssignment(row).description;
        }
        return value;
    }

    @Override
    public Point getToolTipLocation(MouseEvent event) {
        Rectangle r = getCellRect(rowAtPoint(event.getPoint()), columnAtPoint(event.getPoint()), true);
        // Puts the tooltip at the table's right edge, level with the top of the hovered cell.
        return new Point(getWidth(), r.y);
    }

    private void setStylesForTable() {
        // Adds 15 pixels to the current row height.
        setRowHeight(getRowHeight() + 15);

        setFont(new Font("Arial", Font.PLAIN, 14));

        setFillsViewportHeight(true);
        setBackground(Color.white);
    }

    /**
     * The selection changed; remembers the selected assignment and enables
     * the modify and remove buttons.
     */
    @Override
    public void valueChanged(ListSelectionEvent listSelectionEvent) {
        // The superclass call runs first so JTable still updates for the selection. Adjusting
        // events and an empty selection are skipped, so the shared field changes only once a row
        // is settled on.
        super.valueChanged(listSelectionEvent);
        if (listSelectionEvent.getValueIsAdjusting())
            return;
        if (getSelectedRowCount() == 0)
            return;

        if (listSelectionEvent.getSource() == getSelectionModel()) {
            boolean rowSelectionAllowed = getRowSelectionAllowed();
            if (rowSelectionAllowed) {
                try {
                    EduAssignmentHelper.selectedAssignment = datamodel.getAssignment(convertRowIndexToModel(getSelectedRow()));
                } catch (Exception e) { e.printStackTrace(); }
            }
        }

        // Buttons are only enabled here; this method never disables them.
        if (EduAssignmentHelper.selectedAssignment != null) {
            serverGui.EduCommandsAssignmentModifyAssignmentButton.setEnabled(true);
            serverGui.EduCommandsAssignmentRemoveAssignmentButton.setEnabled(true);
        }
    }
}
