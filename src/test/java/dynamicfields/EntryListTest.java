/*
 * Drives EntryList and Entry through their buttons. A row's remove button is disabled while the
 * list holds a single entry and enabled once a second is added. Add appends a new Entry as a child
 * of the list, and remove takes it out of both the entries and the components. Entries added
 * without constraints are placed below the header in the list's GridBagLayout.
 */
package dynamicfields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Arrays;

import javax.swing.JButton;

import org.junit.Test;

public class EntryListTest {

    /** The row's buttons, in layout order: add, then remove. */
    private static JButton button(Entry row, int index) {
        // Picks the n-th JButton among the row's components, so index 0 is add and 1 is remove.
        return (JButton) Arrays.stream(row.getComponents()).filter(c -> c instanceof JButton).toArray()[index];
    }

    @Test
    public void rowButtonsAddAndRemoveRowsButNeverTheLastOne() {
        // As SaisieDirecteForm builds it: the header, then one first row.
        EntryList list = new EntryList();
        list.addHead();
        Entry first = new Entry(list);
        list.addItem(new GridBagConstraints(), first);
        // A single row starts with remove disabled, so the last row can't be removed.
        assertFalse(button(first, 1).isEnabled());

        button(first, 0).doClick();
        assertEquals(2, list.getEntries().size());
        assertTrue(button(first, 1).isEnabled());
        Entry second = list.getEntries().get(1);
        assertSame(list, second.getParent());

        // Removing the second row re-disables remove on the one left.
        button(second, 1).doClick();
        assertEquals(Arrays.asList(first), list.getEntries());
        assertFalse(Arrays.asList(list.getComponents()).contains(second));
        assertFalse(button(first, 1).isEnabled());
    }

    @Test
    public void entriesAddedWithoutConstraintsGoBelowTheHeaderRow() {
        EntryList list = new EntryList();
        list.setLayout(new GridBagLayout());
        list.addHead();
        Entry third = null;
        // Three entries after the header; the third lands at gridy 6, below the header and earlier
        // rows.
        for (int i = 0; i < 3; i++) list.addItem(third = new Entry(list));
        assertEquals(6, ((GridBagLayout) list.getLayout()).getConstraints(third).gridy);
    }
}
