/*
 * Table model backed by two lists, assignment rows and column names. A cell's content is picked by
 * matching its column name against the translated LEFT and RIGHT labels: the first gives the row's
 * title, the second a completers-over-students count from EduAssignmentHelper. addAssignment
 * appends a row and fires an insert event for it. setColumns empties both lists before adding
 * names and fires no event, so refreshTableStructure is what tells the view about new columns.
 */
package veltavel.server.gui.servergui.components;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import veltavel.global.localization.Localization;
import veltavel.server.EduAssignment;
import veltavel.server.EduAssignmentHelper;

public class AssignmentTableModel extends AbstractTableModel {

    private List<EduAssignment> assignments;
    private List<String> columns;

    private String languageShortFormat = "en";


    public AssignmentTableModel() {
        assignments = new ArrayList<EduAssignment>();
        columns = new ArrayList<String>();
    }

    public void setLanguageShortFormat(String langShortFormat) {
        languageShortFormat = langShortFormat;
    }

    public String getLanguageShortFormat() {
        return languageShortFormat;
    }

    public void addAssignment(EduAssignment assignment) {
        assignments.add(assignment);
        // Fires an insert for just the new last index; for example, size 3 after the add gives
        // rows 2 to 2.
        rowsInserted(1);
    }

    protected EduAssignment getAssignment(int rowIndex) {
        return assignments.get(rowIndex);
    }

    public int getAssignmentCount() {
        return assignments.size();
    }

    /**
     * Returns the live list, so edits made through it fire no table events.
     */
    public List<EduAssignment> getAssignments() {
        return assignments;
    }

    public void removeAllAssignments() {
        if (assignments.isEmpty())
            return;
        int size = assignments.size();
        assignments.clear();
        // Reports rows 0 to size-1 as deleted; the empty check avoids firing with a last index of
        // -1.
        fireTableRowsDeleted(0, size - 1);
    }

    public void setColumns(ArrayList<String> newColumns) {
        // Existing assignments are dropped as well as columns.
        clearContent();

        for (Object column : newColumns) {
            String columnName = (String) column;
            columns.add(columnName);
        }
    }

    private void rowsInserted(int numRows) {
        fireTableRowsInserted(assignments.size() - numRows, assignments.size() - 1);
    }

    public void refreshTableStructure() {
        if (assignments.isEmpty()) {
        }
        fireTableStructureChanged();
    }

    /**
     * Leaves no rows and a single column titled with the translated no-assignments text.
     */
    private void createEmptyTable() {
        if (!columns.isEmpty())
            columns.clear();

        if (!assignments.isEmpty())
            assignments.clear();

        ArrayList<String> cols = new ArrayList<String>();
        cols.add(Localization.getS().tr("NoassignmentsFound"));

        setColumns(cols);
    }

    private void clearContent() {
        columns.clear();
        assignments.clear();
    }

    @Override
    public int getColumnCount() {
        return columns.size();
    }

    @Override
    public int getRowCount() {
        return assignments.size();
    }

    public String getColumnName(int col) {
        return columns.get(col);
    }

    private Object getAssignmentTitle(int row, int col) {
        return " " + assignments.get(row).title;
    }

    private Object getAssignmentCompleters(int row, int col) {
        // Both counts come as strings; for example, 3 completers and 12 students give " 3/12".
        String completeramount = EduAssignmentHelper.getCompleterAmount(assignments.get(row).id);
        String studentamount = EduAssignmentHelper.getStudentAmountOnServer();
        completeramount += "/" + studentamount;
        return " " + completeramount;
    }

    public Object getValueAt(int row, int col) {
        // Out-of-range cells yield an empty string instead of throwing.
        if (col >= columns.size())
            return "";

        if (row >= assignments.size())
            return "";

        // Left side
        if (columns.get(col).equals(Localization.getS().tr("LEFT"))) {
            return getAssignmentTitle(row, col);
        } else if (columns.get(col).equals(Localization.getS().tr("RIGHT"))) {
            return getAssignmentCompleters(row, col);
        }

        // Columns matching neither translated label show as empty.
        return "";
    }

    public void translateComponents() {
    }

    public Class getColumnClass(int col) {
        // Every branch of getValueAt returns a String, including "" when there are no rows, so
        // this always yields String.class.
        getValueAt(0, col).getClass();
        return getValueAt(0, col).getClass();
    }


    public boolean isCellEditable(int row, int col) {
        // Cells are read-only, and setValueAt below ignores writes.
        return false;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {

    }
}
