package menu;

import java.awt.Cursor;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

/**
 * Worker that shows a wait cursor on an internal frame from construction until done() runs on the
 * event thread.
 */
public class FileLoader extends SwingWorker<String, Void> {

    private final JInternalFrame frame;
    private final File file;
    /**
     * Shows the wait cursor on the frame until the worker is done.
     *
     * @param frame
     * @param file
     */
    public FileLoader(JInternalFrame frame, File file) {

        // Set in the constructor, so the cursor changes on the creating thread before execute() is
        // called.
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        this.frame = frame;
        this.file = file;
    }

    /**
     * @return always null
     * @throws IOException
     */
    @Override
    public String doInBackground() throws IOException {
        return null;
    }

    @Override
    public void done() {
        try {
            // The result is not used; get() is called only to surface a failure from
            // doInBackground.
            get();
        } catch (ExecutionException | InterruptedException ex) {
            // Any execution failure or interrupt is reported as "file not found", whatever the
            // cause.
            JOptionPane.showMessageDialog(null, "Fichier introuvable");
        } finally {
            // In finally, so the cursor is restored whether or not get() threw.
            frame.setCursor(Cursor.getDefaultCursor()); // turn off the wait cursor
        }
    }
}
